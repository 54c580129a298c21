/*
 * Turns a configuration response into typed, read-only sections that the rest of the SDK reads
 * through public fields. The two steps must run in order: parse stores the raw JSON, then
 * loadSections builds each section from that raw JSON plus a separate switches object, and finally
 * drops the raw JSON. Each section class reads its own key through getJsonOrEmpty, so a missing
 * section yields defaults instead of failing. Most sections extend SwitchBase, which turns the
 * matching switches entry into one on/off flag. Basic has no switch; Pay and FuFei carry only the
 * switch.
 */
package cn.m4399.operate.provider;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.ResultChecker;
import cn.m4399.operate.BoxInfoStore;
import cn.m4399.operate.support.network.ResponseParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parse sdk config
 */
public class ConfigModel implements ResponseParser {
    public Basic basic;
    public Statistics statistics;
    public Update update; // NOSONAR
    public Maintain maintain;
    public Login login;
    public Protect protect;
    public Assist assist;
    public GameBox gamebox;
    public Pay pay;
    public Operate operate;
    public DuJia dujia;
    public Customer customer;
    public Coupon coupon;
    public Fcm fcm;
    public Health health;
    public FuFei fufei;
    /**
     * Not read from the response: loadSections copies it from the OperateCenter configuration each
     * time it runs.
     */
    public String gameKey;

    /**
     * Holds the response between parse and loadSections only; loadSections sets it back to null
     * when it finishes.
     */
    private JSONObject rawConfig;

    /**
     * Every section constructor goes through this helper, so an absent key or a non-object value
     * gives an empty object and each optX call below falls back to its default. For example, a
     * response without "update" still builds an Update with autoUpdate false.
     */
    @NonNull
    private static JSONObject getJsonOrEmpty(JSONObject json, String key) {
        JSONObject result = json.optJSONObject(key);
        if (result == null) {
            result = new JSONObject();
        }

        return result;
    }

    /**
     * The code argument is not used. The decision rests on the JSON: a ResultChecker is set to
     * expect 200 in the "code" field and to require a "result" field, and its check result is
     * returned.
     */
    @Override
    public boolean isSuccess(int code, JSONObject result) {
        return new ResultChecker().expect(200, "code").require("result").check(result);
    }

    /**
     * Only stores the object. No section fields are filled until loadSections is called, so they
     * all stay null until then.
     */
    @Override
    public void parse(JSONObject result) {
        rawConfig = result;
    }

    /**
     * The label reads "ConfigModelNew". After loadSections the rawConfig part prints as null, and
     * before it every section prints as null. health, fufei and gameKey are not included.
     */
    @Override
    @NonNull
    public String toString() {
        return "ConfigModelNew{"
                + "basic=" + basic
                + ", statistics=" + statistics
                + ", update=" + update
                + ", maintain=" + maintain
                + ", login=" + login
                + ", protect=" + protect
                + ", assist=" + assist
                + ", gamebox=" + gamebox
                + ", pay=" + pay
                + ", operate=" + operate
                + ", dujia=" + dujia
                + ", customer=" + customer
                + ", coupon=" + coupon
                + ", fcm=" + fcm
                + ", rawConfig=" + rawConfig
                + '}';
    }

    /**
     * Must run after parse and only once per parse, because it reads rawConfig and then clears it.
     * The switches object is passed to every section except Basic and must not be null, since
     * SwitchBase calls optJSONObject on it directly. Sections are built in the order listed.
     * GameBox's constructor also writes its basic sub-object to BoxInfoStore, so that write
     * happens during this call.
     */
    void loadSections(JSONObject switches) {
        gameKey = OperateCenter.getInstance().getConfig().getGameKey();

        basic = new Basic(rawConfig, "basic");
        statistics = new Statistics(rawConfig, switches, "statistics");
        update = new Update(rawConfig, switches, "update");
        maintain = new Maintain(rawConfig, switches, "maintain");
        login = new Login(rawConfig, switches, "login");
        protect = new Protect(rawConfig, switches, "protect");
        assist = new Assist(rawConfig, switches, "assist");
        gamebox = new GameBox(rawConfig, switches, "gamebox");
        pay = new Pay(switches, "pay");
        operate = new Operate(rawConfig, switches, "operate");
        dujia = new DuJia(rawConfig, switches, "dujia");
        customer = new Customer(rawConfig, switches, "customer");
        coupon = new Coupon(rawConfig, switches, "coupon");
        fcm = new Fcm(rawConfig, switches, "fcm");
        health = new Health(rawConfig, switches, "health");
        fufei = new FuFei(switches, "fufei");

        // Dispose it after all done!
        rawConfig = null;
    }

    /**
     * Identity fields of the game, read from the "basic" object. There is no switch flag here. A
     * missing string gives "" and a missing team gives 0.
     */
    public static class Basic {
        public final String gameName;
        public final String gamePackage;
        public final String clientId;
        public final int team;

        Basic(JSONObject rawConfig, String key) { // NOSONAR
            JSONObject basic = getJsonOrEmpty(rawConfig, key);

            gameName = basic.optString("name");
            gamePackage = basic.optString("package");
            clientId = basic.optString("client_id");
            team = basic.optInt("team");
        }

        @Override
        @NonNull
        public String toString() {
            return "Basic{" +
                    "gameName='" + gameName + '\'' +
                    ", gamePackage='" + gamePackage + '\'' +
                    ", clientId='" + clientId + '\'' +
                    ", team='" + team + '\'' +
                    '}';
        }
    }

    /**
     * Shared switch logic. switched is true only when the switches object has a JSON object under
     * the section key whose "switch" value is exactly 1. A missing entry, a missing "switch", or
     * any other number gives false. For example, {"pay":{"switch":1}} turns Pay on, while
     * {"pay":{"switch":2}} leaves it off.
     */
    private static class SwitchBase {
        public final boolean switched;

        public SwitchBase(JSONObject switches, String key) {
            JSONObject switchItem = switches.optJSONObject(key);
            if (switchItem != null) {
                switched = switchItem.optInt("switch", 0) == 1;
            } else {
                switched = false;
            }
        }
    }

    /**
     * Timing values fall back to 50, 5 and 30 when the keys are absent or not numeric. Both URLs
     * fall back to "".
     */
    public static class Statistics extends SwitchBase {
        public final String collectUrl;
        public final int heartbeatTime;
        public final int watcherTime;
        public final int foregroundTime;
        public final String clickUrl;

        Statistics(JSONObject rawConfig, JSONObject switches, String key) {
            super(switches, key);
            JSONObject statistics = getJsonOrEmpty(rawConfig, key);

            collectUrl = statistics.optString("collect_url");
            heartbeatTime = statistics.optInt("heartbeat_time", 50);
            watcherTime = statistics.optInt("watcher_time", 5);
            foregroundTime = statistics.optInt("foreground_time", 30);
            clickUrl = statistics.optString("click_url");
        }

        /**
         * foregroundTime is not printed. The trailing super.toString() is the default Object form,
         * since SwitchBase does not override it.
         */
        @Override
        @NonNull
        public String toString() {
            return "Statistics{" +
                    "switched=" + switched +
                    ", collectUrl='" + collectUrl + '\'' +
                    ", heartbeatTime=" + heartbeatTime +
                    ", watcherTime=" + watcherTime +
                    ", clickUrl=" + clickUrl +
                    "} " + super.toString();
        }
    }

    /**
     * autoUpdate is true only for "auto_update" equal to 1. An absent key reads as 0, so the flag
     * is false.
     */
    public static class Update extends SwitchBase {
        public final boolean autoUpdate;

        Update(JSONObject rawConfig, JSONObject switches, String key) {
            super(switches, key);
            JSONObject update = getJsonOrEmpty(rawConfig, key);

            autoUpdate = update.optInt("auto_update", 0) == 1;
        }

        @Override
        @NonNull
        public String toString() {
            return "Update{" +
                    "switched=" + switched +
                    ", autoUpdate=" + autoUpdate +
                    "} " + super.toString();
        }
    }

    /**
     * state and cancelable are true only for the value 1. duration falls back to 0 and the strings
     * fall back to "".
     */
    public static class Maintain extends SwitchBase {
        public final boolean state;
        public final String title;
        public final String url;
        public final int duration;
        public final boolean cancelable;

        Maintain(JSONObject rawConfig, JSONObject switches, String key) {
            super(switches, key);
            JSONObject maintain = getJsonOrEmpty(rawConfig, key);

            state = maintain.optInt("state", 0) == 1;
            title = maintain.optString("title");
            url = maintain.optString("url");
            duration = maintain.optInt("duration");
            cancelable = maintain.optInt("cancelable", 0) == 1;
        }

        @Override
        @NonNull
        public String toString() {
            return "Maintain{" +
                    "switched=" + switched +
                    ", state=" + state +
                    ", title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    ", duration=" + duration +
                    ", cancelable=" + cancelable +
                    "} " + super.toString();
        }
    }

    /**
     * Every flag is true only when its key holds exactly 1. A missing login section therefore
     * leaves all of them false and protocol empty.
     */
    public static class Login extends SwitchBase {
        public final boolean skipLogin; // NOSONAR
        public final boolean authLogin; // NOSONAR
        public final boolean onlyAuthLogin;
        public final boolean singleLogin;
        public final boolean isShowAge;
        public final String protocol;

        Login(JSONObject rawConfig, JSONObject switches, String key) {
            super(switches, key);
            JSONObject login = getJsonOrEmpty(rawConfig, key);

            skipLogin = login.optInt("skip_login", 0) == 1;
            authLogin = login.optInt("auth_login", 0) == 1;
            onlyAuthLogin = login.optInt("only_auth_login", 0) == 1;
            singleLogin = login.optInt("single_login", 0) == 1;
            // The key is "is_show_age"; the field keeps the is-prefix of that key.
            isShowAge = login.optInt("is_show_age", 0) == 1;
            protocol = login.optString("protocol");
        }

        /**
         * singleLogin and protocol are left out of this text.
         */
        @Override
        @NonNull
        public String toString() {
            return "Login{" +
                    "switched=" + switched +
                    ", authLogin=" + authLogin +
                    ", onlyAuthLogin=" + onlyAuthLogin +
                    ", skipLogin=" + skipLogin +
                    ", isShowAge=" + isShowAge +
                    "} " + super.toString();
        }
    }

    /**
     * Reads the captcha settings. everyTime and captchaType default to 0 when absent.
     */
    public static class Protect extends SwitchBase {
        public final int everyTime;
        public final boolean kickCheckEnabled;
        public final int captchaType;

        Protect(JSONObject rawConfig, JSONObject switches, String key) {
            super(switches, key);
            JSONObject protect = getJsonOrEmpty(rawConfig, key);

            everyTime = protect.optInt("every_time");
            // captcha_switch is read twice. Only the values 2 and 3 enable the check. For example,
            // 1 gives false, 3 gives true, and an absent key reads as 0 and gives false.
            kickCheckEnabled =
                    protect.optInt("captcha_switch") == 3 || protect.optInt("captcha_switch") == 2;
            captchaType = protect.optInt("captcha_type");
        }

        /**
         * switched is not printed here, unlike most sections.
         */
        @Override
        @NonNull
        public String toString() {
            return "Protect{" +
                    "everyTime=" + everyTime +
                    ", kickCheckEnabled=" + kickCheckEnabled +
                    ", captchaType=" + captchaType +
                    "} " + super.toString();
        }
    }

    /**
     * Holds a single entry URL; an absent section or key leaves it "".
     */
    public static class Assist extends SwitchBase {
        public final String enterUrl;

        Assist(JSONObject rawConfig, JSONObject switches, String key) {
            super(switches, key);
            JSONObject assist = getJsonOrEmpty(rawConfig, key);

            enterUrl = assist.optString("enter_url");
        }

        @Override
        @NonNull
        public String toString() {
            return "Assist{" +
                    "enterUrl='" + enterUrl + '\'' +
                    "} " + super.toString();
        }
    }

    /**
     * The section is split into four nested objects: basic, circle, raiders and gift. Each is
     * fetched through getJsonOrEmpty, so a missing one only empties its own fields.
     */
    public static class GameBox extends SwitchBase {
        public final int boxId;
        public final int forumsId;
        public final boolean hasForums;
        public final int circleId;
        public final String downloadUrl;
        public final String apkDownloadUrl;
        public final String circleAction;
        public final String circleWap;
        public final String raiderAction;
        public final String raiderWap;
        public final String giftAction;
        public final String giftWap;

        GameBox(JSONObject rawConfig, JSONObject switches, String key) {
            super(switches, key);
            JSONObject gameBox = getJsonOrEmpty(rawConfig, key);

            JSONObject basic = getJsonOrEmpty(gameBox, "basic");
            boxId = basic.optInt("box_id");
            forumsId = basic.optInt("forums_id");
            // Derived rather than read. For example, forums_id 12 gives true, while 0, a negative
            // value, or an absent key gives false.
            hasForums = forumsId > 0;
            circleId = basic.optInt("circle_id");
            downloadUrl = basic.optString("download_url");
            apkDownloadUrl = basic.optString("apk_download_url");

            // Each of the three link groups below stores an "action" string and a "wap" string;
            // absent values become "".
            JSONObject circle = getJsonOrEmpty(gameBox, "circle");
            circleAction = circle.optString("action");
            circleWap = circle.optString("wap");

            JSONObject raiders = getJsonOrEmpty(gameBox, "raiders");
            raiderAction = raiders.optString("action");
            raiderWap = raiders.optString("wap");

            JSONObject gift = getJsonOrEmpty(gameBox, "gift");
            giftAction = gift.optString("action");
            giftWap = gift.optString("wap");

            // Runs inside the constructor, so every loadSections call passes the basic object to
            // BoxInfoStore. This happens even when that object is empty.
            new BoxInfoStore().save(basic);
        }

        @Override
        @NonNull
        public String toString() {
            return "GameBox{" +
                    "boxId=" + boxId +
                    ", forumsId=" + forumsId +
                    ", circleId=" + circleId +
                    ", downloadUrl='" + downloadUrl + '\'' +
                    ", apkDownloadUrl='" + apkDownloadUrl + '\'' +
                    ", circleAction='" + circleAction + '\'' +
                    ", circleWap='" + circleWap + '\'' +
                    ", raiderAction='" + raiderAction + '\'' +
                    ", raiderWap='" + raiderWap + '\'' +
                    ", giftAction='" + giftAction + '\'' +
                    ", giftWap='" + giftWap + '\'' +
                    "} " + super.toString();
        }
    }

    /**
     * Only the switch flag is kept; rawConfig is not consulted, which is why the constructor takes
     * no config argument.
     */
    public static class Pay extends SwitchBase {
        public Pay(JSONObject switches, String key) {
            super(switches, key);
        }

        @Override
        @NonNull
        public String toString() {
            return "Pay{" +
                    "switched=" + switched +
                    "} " + super.toString();
        }
    }

    /**
     * Three feature flags, each true only for the value 1 and false when the key is absent.
     */
    public static class Operate extends SwitchBase {
        public final boolean activationCheck;
        public final boolean shareSwitch;
        public final boolean commentSwitch;

        Operate(JSONObject rawConfig, JSONObject switches, String key) {
            super(switches, key);
            JSONObject operate = getJsonOrEmpty(rawConfig, key);

            activationCheck = operate.optInt("activation_check", 0) == 1;
            shareSwitch = operate.optInt("share_switch", 0) == 1;
            commentSwitch = operate.optInt("comment_switch", 0) == 1;
        }

        @Override
        @NonNull
        public String toString() {
            return "Operate{" +
                    "switched=" + switched +
                    ", activationCheck=" + activationCheck +
                    ", shareSwitch=" + shareSwitch +
                    ", commentSwitch=" + commentSwitch +
                    "} " + super.toString();
        }
    }

    /**
     * One element of the DuJia "gift" array. id and url are read as strings and default to "".
     * type defaults to 0, the same value as TYPE_DEFAULT.
     */
    public static class DuJiaGift {
        public final String id;
        public final String url;
        public final int type;

        DuJiaGift(JSONObject item) {
            id = item.optString("gift_id");
            url = item.optString("gift_url");
            type = item.optInt("type");
        }

        /**
         * type is printed inside quotes even though it is an int.
         */
        @Override
        @NonNull
        public String toString() {
            return "DuJiaGift{" +
                    "id='" + id + '\'' +
                    ", url='" + url + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }

        public static final int TYPE_DEFAULT = 0;
        public static final int TYPE_ALTERNATE = 1;
    }

    /**
     * One element of the DuJia "activity" array, read the same way as DuJiaGift but from the
     * activity_id and activity_url keys. A missing type gives 0.
     */
    public static class DuJiaActivity {
        public final String id;
        public final String url;
        public final int type;

        DuJiaActivity(JSONObject item) {
            id = item.optString("activity_id");
            url = item.optString("activity_url");
            type = item.optInt("type");
        }

        @Override
        @NonNull
        public String toString() {
            return "DuJiaActivity{" +
                    "id='" + id + '\'' +
                    ", url='" + url + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }

        public static final int TYPE_DEFAULT = 0;
        public static final int TYPE_ALTERNATE = 1;
    }

    /**
     * The largest section: two lists, a nested activation dialog description, and a block of
     * per-feature flags. Its per-feature flags default to true, unlike the switch-style flags
     * elsewhere that default to false.
     */
    public static class DuJia extends SwitchBase {
        public final boolean activitySwitched;
        /**
         * Filled during construction and never replaced. It is empty when the "activity" key is
         * absent or not an array.
         */
        public final List<DuJiaActivity> activityList = new ArrayList<>();

        public final boolean activateSwitched;
        public final int activateMode;
        public final boolean activateKbSwitch;
        public final String activatePopupTitle;
        public final String activatePopupBtnText;
        public final String activatePopupBtnUrl;
        public final String activateCodeLabel;
        public final String activateTips;
        public final String activateGetCdkBtnText;
        public final String activateGetCdkFunc;
        public final int activateGetCdkOpenType;
        public final String activateGetCdkCircleId;
        public final String activateGetCdkForumsId;
        public final String activateGetCdkTid;
        public final String activateGetCdkUrl;
        public final int activateGetCdkActivityId;
        public final String activateGetCdkActivityUrl;
        public final int activateGetCdkGiftId;
        public final String activateGetCdkGiftUrl;
        public final String activateBtnOkText;
        public final String activateBtnOkFunc;
        public final boolean giftSwitched;
        public final List<DuJiaGift> giftList = new ArrayList<>();
        public final boolean circleSwitched;
        public final boolean updateSwitched;

        DuJia(JSONObject rawConfig, JSONObject switches, String key) {
            super(switches, key);
            JSONObject source = getJsonOrEmpty(rawConfig, key);

            // Elements that are not JSON objects are skipped, so the list can be shorter than the
            // array. For example, [{...}, 5, {...}] yields two gifts.
            JSONArray giftItems = source.optJSONArray("gift");
            if (giftItems != null) {
                for (int i = 0; i < giftItems.length(); i++) {
                    JSONObject gift = giftItems.optJSONObject(i);
                    if (gift != null) {
                        giftList.add(new DuJiaGift(gift));
                    }
                }
            }
            // Same filtering as the gift array: non-object elements are dropped and order is kept.
            JSONArray activityItems = source.optJSONArray("activity");
            if (activityItems != null) {
                for (int i = 0; i < activityItems.length(); i++) {
                    JSONObject activity = activityItems.optJSONObject(i);
                    if (activity != null) {
                        activityList.add(new DuJiaActivity(activity));
                    }
                }
            }
            // The activation settings are nested several levels deep: activate, then popup with
            // btn_ok, and popup_inside with a game button and its own btn_ok. A missing level
            // empties only the fields below it.
            JSONObject activate = getJsonOrEmpty(source, "activate");
            // An absent mode gives 0, which matches neither MODE_1 nor MODE_2.
            activateMode = activate.optInt("mode");
            activateKbSwitch = activate.optInt("kb_switch", 0) == 1;

            JSONObject popup = getJsonOrEmpty(activate, "popup");
            activatePopupTitle = popup.optString("title");
            JSONObject popupOk = getJsonOrEmpty(popup, "btn_ok");
            activatePopupBtnText = popupOk.optString("name");
            // The explicit "" default gives the same result as plain optString for an absent key.
            activatePopupBtnUrl = popupOk.optString("url", "");

            JSONObject popupInside = getJsonOrEmpty(activate, "popup_inside");
            activateCodeLabel = popupInside.optString("code_label");
            activateTips = popupInside.optString("tips");

            // Every field read from this button object falls back to "" or 0 when the object is
            // missing. For example, an absent open_type gives 0, which equals none of OPEN_TYPE_1
            // to OPEN_TYPE_5.
            JSONObject get4399GameBtn = getJsonOrEmpty(popupInside, "btn_4399game");
            activateGetCdkBtnText = get4399GameBtn.optString("name");
            activateGetCdkFunc = get4399GameBtn.optString("func");
            activateGetCdkOpenType = get4399GameBtn.optInt("open_type");
            activateGetCdkCircleId = get4399GameBtn.optString("circle_id"); //圈子id
            activateGetCdkForumsId = get4399GameBtn.optString("forums_id"); //版块id
            activateGetCdkTid = get4399GameBtn.optString("tid"); //帖子Id
            activateGetCdkUrl = get4399GameBtn.optString("url"); //活动页url
            activateGetCdkActivityId = get4399GameBtn.optInt("activity_id");//活动ID
            activateGetCdkActivityUrl = get4399GameBtn.optString("activity_url"); //活动url
            activateGetCdkGiftId = get4399GameBtn.optInt("gift_id");//礼包ID
            activateGetCdkGiftUrl = get4399GameBtn.optString("gift_url");//礼包url
            JSONObject popupOkInside = getJsonOrEmpty(popupInside, "btn_ok");
            activateBtnOkText = popupOkInside.optString("name");
            activateBtnOkFunc = popupOkInside.optString("func");

            // These flags use a default of 1, so an absent "switched" object or key turns the
            // feature on. Only an explicit value other than 1, such as 0, turns it off.
            JSONObject switched = getJsonOrEmpty(source, "switched");
            giftSwitched = switched.optInt("gift", 1) == 1;
            activitySwitched = switched.optInt("activity", 1) == 1;
            circleSwitched = switched.optInt("circle", 1) == 1;
            updateSwitched = switched.optInt("update", 1) == 1;
            // The JSON key is "active", not "activate", even though the field is activateSwitched.
            activateSwitched = switched.optInt("active", 1) == 1;
        }

        /**
         * True only when activateMode is 2. A missing mode (0), or mode 1, gives false.
         */
        public boolean isModeTwo() {
            return MODE_2 == activateMode;
        }

        /**
         * Unlike the other sections, this text does not include the base switched flag or
         * super.toString().
         */
        @Override
        @NonNull
        public String toString() {
            return "DuJia{" +
                    "activitySwitched=" + activitySwitched +
                    ", activityList=" + activityList +
                    ", activateSwitched=" + activateSwitched +
                    ", activateMode=" + activateMode +
                    ", activateKbSwitch=" + activateKbSwitch +
                    ", activatePopupTitle='" + activatePopupTitle + '\'' +
                    ", activatePopupBtnText='" + activatePopupBtnText + '\'' +
                    ", activatePopupBtnUrl='" + activatePopupBtnUrl + '\'' +
                    ", activateCodeLabel='" + activateCodeLabel + '\'' +
                    ", activateTips='" + activateTips + '\'' +
                    ", activateGetCdkBtnText='" + activateGetCdkBtnText + '\'' +
                    ", activateGetCdkFunc='" + activateGetCdkFunc + '\'' +
                    ", activateGetCdkOpenType=" + activateGetCdkOpenType +
                    ", activateGetCdkCircleId='" + activateGetCdkCircleId + '\'' +
                    ", activateGetCdkForumsId='" + activateGetCdkForumsId + '\'' +
                    ", activateGetCdkTid='" + activateGetCdkTid + '\'' +
                    ", activateGetCdkUrl='" + activateGetCdkUrl + '\'' +
                    ", activateGetCdkGiftId=" + activateGetCdkGiftId +
                    ", activateGetCdkGiftUrl='" + activateGetCdkGiftUrl + '\'' +
                    ", activateGetCdkActivityId=" + activateGetCdkActivityId +
                    ", activateGetCdkActivityUrl='" + activateGetCdkActivityUrl + '\'' +
                    ", activateBtnOkText='" + activateBtnOkText + '\'' +
                    ", activateBtnOkFunc='" + activateBtnOkFunc + '\'' +
                    ", giftSwitched=" + giftSwitched +
                    ", giftList=" + giftList +
                    ", circleSwitched=" + circleSwitched +
                    ", updateSwitched=" + updateSwitched +
                    '}';
        }

        public static final int OPEN_TYPE_1 = 1;
        public static final int OPEN_TYPE_2 = 2;
        public static final int OPEN_TYPE_3 = 3;
        public static final int OPEN_TYPE_4 = 4;
        public static final int OPEN_TYPE_5 = 5;
        public static final int MODE_1 = 1;
        public static final int MODE_2 = 2;
    }

    /**
     * Holds a single entry URL, taken from "enter_url"; it defaults to "" when the key is absent.
     */
    public static class Customer extends SwitchBase {
        public final String enterUrl;

        Customer(JSONObject rawConfig, JSONObject switches, String key) {
            super(switches, key);
            JSONObject customer = getJsonOrEmpty(rawConfig, key);

            enterUrl = customer.optString("enter_url");
        }

        @Override
        @NonNull
        public String toString() {
            return "Customer{" +
                    "switched=" + switched +
                    ", enterUrl='" + enterUrl + '\'' +
                    "} " + super.toString();
        }
    }

    /**
     * Holds two URL pairs, a plain one and a V2 one. Each is read independently, so one may be
     * present while the other is "".
     */
    public static class Coupon extends SwitchBase {
        public final String myEnterUrl;
        public final String moreEnterUrl;
        public final String myEnterUrlV2;
        public final String moreEnterUrlV2;

        Coupon(JSONObject rawConfig, JSONObject switches, String key) {
            super(switches, key);
            JSONObject coupon = getJsonOrEmpty(rawConfig, key);

            myEnterUrl = coupon.optString("my_enter_url");
            moreEnterUrl = coupon.optString("more_enter_url");
            myEnterUrlV2 = coupon.optString("my_enter_url_v2");
            moreEnterUrlV2 = coupon.optString("more_enter_url_v2");
        }

        @Override
        @NonNull
        public String toString() {
            return "Coupon{" +
                    "switched=" + switched +
                    ", myEnterUrl='" + myEnterUrl + '\'' +
                    ", moreEnterUrl='" + moreEnterUrl + '\'' +
                    ", myEnterUrlV2='" + myEnterUrlV2 + '\'' +
                    ", moreEnterUrlV2='" + moreEnterUrlV2 + '\'' +
                    "} " + super.toString();
        }
    }

    /**
     * Unlike most sections, the fields here are not all final: secretKey, defaultInterval and
     * hasSecret start with initial values that the constructor overrides only when the response
     * supplies usable ones.
     */
    public static class Fcm extends SwitchBase {
        public String secretKey = "{FCM_SECRET_PLACEHOLDER}";
        public int defaultInterval = 75;
        public final String ptId;
        public boolean hasSecret;

        Fcm(JSONObject rawConfig, JSONObject switches, String key) {
            super(switches, key);
            JSONObject fcm = getJsonOrEmpty(rawConfig, key);

            ptId = fcm.optString("ptid");
            // This local variable shadows the field, so the field is written through this. A
            // non-empty secret is stored wrapped in braces and sets hasSecret. An absent or empty
            // secret keeps the initial value and leaves hasSecret false.
            String secretKey = fcm.optString("secret");
            if (!TextUtils.isEmpty(secretKey)) {
                this.secretKey = "{" + secretKey + "}";
                hasSecret = true;
            }
            // Only positive values replace the initial 75. For example, 120 gives 120, while 0,
            // -5, or an absent key keep 75.
            int defaultInterval = fcm.optInt("default_interval", 0) ;
            if (defaultInterval > 0) {
                this.defaultInterval = defaultInterval;
            }
        }

        /**
         * Only switched and ptId are printed; the secret and the interval are not.
         */
        @Override
        @NonNull
        public String toString() {
            return "Fcm{" +
                    "switched=" + switched +
                    ", ptId=" + ptId +
                    "} "
                    + super.toString();
        }
    }

    /**
     * url and failTimes are final and always set. title, content and buttons are set only when the
     * nested data exists, otherwise they stay null. Callers must therefore check them for null
     * before use.
     */
    public static class Health extends SwitchBase {
        public final String url;
        public final int failTimes;
        public String title;
        public String content;
        public ButtonEntity[] buttons;

        Health(JSONObject rawConfig, JSONObject switches, String key) {
            super(switches, key);

            JSONObject body = getJsonOrEmpty(rawConfig, key);
            url = body.optString("url");
            failTimes = body.optInt("fail_times");

            // Returning early leaves title, content and buttons null when there is no "config"
            // object.
            JSONObject config = body.optJSONObject("config");
            if (config == null) {
                return;
            }

            title = config.optString("title");
            content = config.optString("content");
            // When "buttons" is absent or not an array, buttons stays null rather than an empty
            // array, while title and content are already set.
            JSONArray buttonsArray = config.optJSONArray("buttons");
            if (buttonsArray == null) {
                return;
            }

            // One entry is created per array slot, so the array length equals the JSON array
            // length. For example, two JSON items give buttons.length 2.
            int count = buttonsArray.length();
            buttons = new ButtonEntity[count];
            for (int idx = 0; idx < count; idx++) {
                buttons[idx] = new ButtonEntity();
                // Each slot is passed straight to readFrom, which calls optString on it without a
                // null check.
                buttons[idx].readFrom(buttonsArray.optJSONObject(idx));
            }
        }

        /**
         * Arrays.toString prints "null" when buttons was never created. failTimes is not printed.
         */
        @Override
        @NonNull
        public String toString() {
            return "Health{" +
                    "switched=" + switched +
                    ", url='" + url + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", buttons=" + Arrays.toString(buttons) +
                    '}';
        }

        /**
         * One dialog button. action is filled from the "func" key and name from "name"; both are
         * "" when the key is absent.
         */
        public static class ButtonEntity {
            public String action;
            public String name;

            @Override
            @NonNull
            public String toString() {
                return "ButtonEntity{" +
                        "action='" + action + '\'' +
                        ", name='" + name + '\'' +
                        '}';
            }

            private void readFrom(JSONObject raw) {
                action = raw.optString("func");
                name = raw.optString("name");
            }
        }
    }

    /**
     * Like Pay, it reads only the switches object, so its single flag depends on the "fufei" entry
     * there.
     */
    public static class FuFei extends SwitchBase {

        FuFei(JSONObject switches, String key) {
            super(switches, key);
        }

        @Override
        @NonNull
        public String toString() {
            return "FuFei{" +
                    "switched=" + switched +
                    "} " + super.toString();
        }
    }
}
