/*
 * Stand-in for the game platform's server, which cannot be had: a small HTTP server on loopback
 * for the URLs the SDK calls. It knows the games registered with it, answers the SDK config of
 * a game (every section and switch that provider.ConfigModel reads) and keeps the crash reports
 * sent to it. Point the SDK at it with the system property operate.platform.server = url().
 * It also stands in for the platform's sign-in page and service: the run gives it the accounts
 * that may sign in and the one its person signs in as; it refuses any other, keeps the state token
 * of each sign-in, and answers the real-name and phone pages from the signed-in account's data.
 * It also keeps, per game and signed-in account, the cloud saves, the achievements of each role
 * (its rules: add, set, max), the follows between accounts and the best chart score of each role,
 * and answers from them.
 * It also keeps the click stats sent to it, and offers an upgrade of a game (upgrade check, package
 * and patch files made for the run).
 * It also keeps the quit dialog's content and the notices, with the ones each user closed.
 * For the recharge it answers each game's pay config and pay channels and each account's coupons
 * for an amount (those given to it by addCoupon), and serves the billing stand-in (billing.Billing),
 * which answers every order unpaid.
 * It serves the pages the SDK opens from its config (plain HTML saying which page) and the cloud-game
 * coupon page, whose script asks the SDK through its opeNativeApi bridge; the run may set the
 * config's section switches (setSwitch).
 * A game may be paid (paidGame: its config's paid switch is on); it keeps the play-time reports.
 */
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.sigpipe.jbsdiff.Diff;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

import billing.Billing;

public class PlatformServer {
    /** A crash report as received: the game, the SDK version and the report's JSON. */
    public static class Crash {
        public final String gameKey;
        public final String sdkVersion;
        public final String json;

        Crash(String gameKey, String sdkVersion, String json) {
            this.gameKey = gameKey;
            this.sdkVersion = sdkVersion;
            this.json = json;
        }
    }

    /** An account that may sign in, with what its person gives on the real-name and phone pages. */
    private static class Account {
        final String uid;
        final String name;
        final String nick;
        final String phone;
        final String idCard;
        volatile boolean phoneBound;
        volatile boolean idChecked;
        volatile String server = "";

        Account(String uid, String name, String nick, String phone, String idCard) {
            this.uid = uid;
            this.name = name;
            this.nick = nick;
            this.phone = phone;
            this.idCard = idCard;
        }
    }

    public final List<Crash> crashes = new CopyOnWriteArrayList<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** The state token of each live sign-in, and the name of its account. */
    private final Map<String, String> states = new ConcurrentHashMap<>();
    /** The account names the person enters on the sign-in page, one a sign-in; the last one stays. */
    private final List<String> people = new CopyOnWriteArrayList<>();
    /** The SDK's click and event stats as received, each "game key:event id". */
    public final List<String> events = new CopyOnWriteArrayList<>();
    private final Map<String, String[]> games = new ConcurrentHashMap<>();
    /** The switches of the SDK config's sections that the run set, over the ones it answers by default. */
    private final Map<String, Boolean> switches = new ConcurrentHashMap<>();
    /** The pages the SDK opens from its config (path, title), each plain HTML saying which page it is. */
    private static final String[][] PAGES = {{"/openapiv2/protocol.html", "Game protocol"},
            {"/openapiv2/assist.html", "Assistant"}, {"/openapiv2/customer.html", "Customer service"},
            {"/box/download.html", "Game box download"}, {"/box/circle.html", "Game forum"},
            {"/box/raiders.html", "Game strategy"}, {"/box/gift.html", "Game gifts"}, {"/dujia/gift.html", "Exclusive gifts"},
            {"/dujia/activity.html", "Exclusive activity"}, {"/coupon/my.html", "My coupons"}, {"/coupon/more.html", "More coupons"}};
    /** The games that are sold (their config's fufei switch is on). */
    private final List<String> paidGames = new CopyOnWriteArrayList<>();
    /** The play-time reports as received, each "uid:game package:seconds". */
    public final List<String> playReports = new CopyOnWriteArrayList<>();
    /** Per game: version code, version name, forced, the package, the installed package it patches. */
    private final Map<String, Object[]> upgrades = new ConcurrentHashMap<>();
    /**
     * The quit dialog's items as the platform's editors set them, each {type, title, desc}; the
     * item's page is /exit/{type}.html. Tests and the example may change the list.
     */
    public final List<String[]> quitItems = new CopyOnWriteArrayList<>(Arrays.asList(
            new String[]{"1", "Forum", "What players say today"}, new String[]{"2", "Gifts", "Three gifts to take"},
            new String[]{"3", "Coupons", "Coupons for your next recharge"}));
    /** The notices the platform's editors put up, each {id, title, content}; the newest last. */
    public final List<String[]> notices = new CopyOnWriteArrayList<>();
    /** The notice ids each user closed ("do not show again"): by account name, or by device when signed out. */
    public final Map<String, List<String>> closedNotices = new ConcurrentHashMap<>();
    private final HttpServer server;

    private PlatformServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/openapiv2/sdk-config.html", exchange -> reply(exchange, 200, config(query(exchange))));
        server.createContext("/openapiv2/sdk-crash.html", exchange -> reply(exchange, 200, crash(form(exchange))));
        server.createContext("/openapiv2/user-login.html", exchange -> reply(exchange, 200, login(query(exchange))));
        server.createContext("/openapiv2/user-check.html", exchange -> reply(exchange, 200, signedIn(query(exchange), null)));
        server.createContext("/openapiv2/user-logout.html", exchange -> reply(exchange, 200, logout(query(exchange))));
        server.createContext("/openapiv2/user-server.html", exchange -> reply(exchange, 200, signedIn(query(exchange), "server")));
        server.createContext("/openapiv2/user-realname.html", exchange -> reply(exchange, 200, signedIn(query(exchange), "realname")));
        server.createContext("/openapiv2/user-bind-phone.html", exchange -> reply(exchange, 200, signedIn(query(exchange), "bind")));
        server.createContext("/openapiv2/user-phone.html", exchange -> reply(exchange, 200, signedIn(query(exchange), "phone")));
        server.createContext("/openapiv2/exit-index.html", exchange -> reply(exchange, 200, exit()));
        server.createContext("/exit/", exchange -> page(exchange, "Quit dialog page " + exchange.getRequestURI().getPath(),
                "The platform stand-in's page of an item or button of the quit dialog."));
        server.createContext("/openapiv2/complaint-notice.html", exchange -> reply(exchange, 200, notice(query(exchange))));
        server.createContext("/openapiv2/complaint-closeNotice.html", exchange -> {
            Map<String, String> form = form(exchange);
            closedNotices.computeIfAbsent(reader(form), k -> new CopyOnWriteArrayList<>()).add(form.get("nid"));
            reply(exchange, 200, "{\"code\":200,\"message\":\"closed\"}");
        });
        apis();
        recharge();
        server.createContext("/openapiv2/sdk-click.html", exchange -> {
            Map<String, String> form = form(exchange);
            events.add(form.get("game_key") + ":" + form.get("event"));
            reply(exchange, 200, "{\"code\":200,\"message\":\"ok\"}");
        });
        for (String[] page : PAGES) {
            server.createContext(page[0], exchange -> page(exchange, page[1], "The platform stand-in's page: " + page[1] + "."));
        }
        server.createContext("/coupon/my2.html", this::couponPage);
        server.createContext("/openapiv2/sdk-upgrade.html", exchange -> reply(exchange, 200, upgrade(query(exchange))));
        server.createContext("/upgrade/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/upgrade/".length());
            byte[] file = upgradeFile(name.replaceFirst("\\.apk(\\.patch)?$", ""), name.endsWith(".patch"));
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file == null ? new byte[0] : file);
            }
        });
        server.createContext("/pay/faq.html", exchange -> page(exchange, "Recharge FAQ",
                "The platform stand-in's page of answers to recharge questions."));
        server.createContext("/box/play-time.html", exchange -> {
            Map<String, String> query = query(exchange);
            playReports.add(query.get("uid") + ":" + query.get("packag") + ":" + query.get("duration"));
            reply(exchange, 200, "{\"code\":200,\"message\":\"ok\"}");
        });
        server.createContext("/", exchange -> reply(exchange, 404, "{\"code\":404,\"message\":\"no such page\"}"));
    }

    /** Starts a server on a free loopback port. */
    public static PlatformServer start() throws IOException {
        PlatformServer platform = new PlatformServer();
        platform.server.start();
        return platform;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL that stands in for the SDK's hosts. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Registers a game with the platform, as its developer does on the platform's site. */
    public PlatformServer addGame(String gameKey, String name, String packageName) {
        games.put(gameKey, new String[]{name, packageName});
        return this;
    }

    /** Turns a section of the SDK config on or off, for every game from now on. */
    public PlatformServer setSwitch(String section, boolean on) {
        switches.put(section, on);
        return this;
    }

    /** Sells a registered game: its config's paid (fufei) switch is on, so the SDK runs the paid check. */
    public PlatformServer paidGame(String gameKey) {
        paidGames.add(gameKey);
        return this;
    }

    /**
     * Gives an account the right to sign in. phone and idCard are what its person gives on the
     * phone-binding and real-name pages ("" for none); the account starts with neither done.
     */
    public PlatformServer addAccount(String uid, String name, String nick, String phone, String idCard) {
        accounts.put(name, new Account(uid, name, nick, phone, idCard));
        return this;
    }

    /** The account names the person enters on the sign-in page from now on, one a sign-in. */
    public PlatformServer signInAs(String... names) {
        people.clear();
        people.addAll(Arrays.asList(names));
        return this;
    }

    private String login(Map<String, String> query) {
        if (!games.containsKey(String.valueOf(query.get("game_key")))) {
            return "{\"code\":10404,\"message\":\"unknown game key\"}";
        }
        String person = people.size() > 1 ? people.remove(0) : people.isEmpty() ? "" : people.get(0);
        Account account = accounts.get(person);
        if (account == null) {
            return "{\"code\":10401,\"message\":" + quote("account '" + person + "' may not sign in") + "}";
        }
        String state = UUID.randomUUID().toString();
        states.put(state, account.name);
        return user(account, state, "signed in");
    }

    private String logout(Map<String, String> query) {
        if (states.remove(String.valueOf(query.get("state"))) == null) {
            return "{\"code\":10403,\"message\":\"not signed in\"}";
        }
        return "{\"code\":200,\"message\":\"signed out\"}";
    }

    /** Answers a call of a signed-in account (by its state token) with the account's data. */
    private String signedIn(Map<String, String> query, String page) {
        String state = String.valueOf(query.get("state"));
        Account account = accounts.get(String.valueOf(states.get(state)));
        if (account == null) {
            return "{\"code\":10403,\"message\":\"not signed in\"}";
        }
        if ("server".equals(page)) {
            account.server = String.valueOf(query.get("server"));
        } else if ("realname".equals(page)) {
            if (account.idCard.isEmpty()) {
                return "{\"code\":10601,\"message\":\"no identity given\"}";
            }
            account.idChecked = true;
            return user(account, state, "real name checked");
        } else if ("bind".equals(page)) {
            if (account.phone.isEmpty()) {
                return "{\"code\":10602,\"message\":\"no phone given\"}";
            }
            account.phoneBound = true;
            return user(account, state, "phone bound");
        } else if ("phone".equals(page)) {
            return account.phoneBound ? user(account, state, "phone bound")
                    : "{\"code\":10603,\"message\":\"no phone bound\"}";
        }
        return user(account, state, "signed in");
    }

    private static String user(Account account, String state, String message) {
        return "{\"code\":200,\"message\":" + quote(message) + ",\"result\":{\"uid\":" + quote(account.uid)
                + ",\"name\":" + quote(account.name) + ",\"nick\":" + quote(account.nick) + ",\"state\":" + quote(state)
                + ",\"phone\":" + quote(account.phoneBound ? account.phone : "") + ",\"server\":" + quote(account.server)
                + ",\"id_checked_real\":" + account.idChecked + ",\"id_card_state\":" + (account.idChecked ? 1 : 0)
                + ",\"id_card_editable\":" + !account.idChecked + "}}";
    }

    private String config(Map<String, String> query) {
        String[] game = games.get(String.valueOf(query.get("game_key")));
        if (game == null) {
            return "{\"code\":10404,\"message\":\"unknown game key\"}";
        }
        return "{\"code\":200,\"message\":\"ok\",\"result\":{"
                + "\"basic\":{\"name\":" + quote(game[0]) + ",\"package\":" + quote(game[1])
                + ",\"client_id\":\"" + Math.abs(query.get("game_key").hashCode()) + "\",\"team\":1},"
                + "\"statistics\":{\"collect_url\":\"" + url() + "/openapiv2/sdk-stat.html\",\"heartbeat_time\":50,"
                + "\"watcher_time\":5,\"foreground_time\":30,\"click_url\":\"" + url() + "/openapiv2/sdk-click.html\"},"
                + "\"update\":{\"auto_update\":1},"
                + "\"maintain\":{\"state\":0,\"title\":\"\",\"url\":\"\",\"duration\":0,\"cancelable\":1},"
                + "\"login\":{\"skip_login\":0,\"auth_login\":1,\"only_auth_login\":0,\"single_login\":0,"
                + "\"is_show_age\":1,\"protocol\":\"" + url() + "/openapiv2/protocol.html\"},"
                + "\"protect\":{\"every_time\":0,\"captcha_switch\":2,\"captcha_type\":1},"
                + "\"assist\":{\"enter_url\":\"" + url() + "/openapiv2/assist.html\"},"
                + "\"gamebox\":{\"basic\":{\"box_id\":1,\"forums_id\":2,\"circle_id\":3,"
                + "\"download_url\":\"" + url() + "/box/download.html\",\"apk_download_url\":\"" + url() + "/box/box.apk\"},"
                + "\"circle\":{\"action\":\"circle\",\"wap\":\"" + url() + "/box/circle.html\"},"
                + "\"raiders\":{\"action\":\"raiders\",\"wap\":\"" + url() + "/box/raiders.html\"},"
                + "\"gift\":{\"action\":\"gift\",\"wap\":\"" + url() + "/box/gift.html\"}},"
                + "\"operate\":{\"activation_check\":0,\"share_switch\":1,\"comment_switch\":1},"
                + "\"dujia\":{\"gift\":[{\"gift_id\":1,\"gift_url\":\"" + url() + "/dujia/gift.html\",\"type\":1}],"
                + "\"activity\":[{\"activity_id\":1,\"activity_url\":\"" + url() + "/dujia/activity.html\",\"type\":1}],"
                + "\"activate\":{\"mode\":1,\"kb_switch\":0,\"popup\":{\"title\":\"Activate\",\"btn_ok\":{\"name\":\"OK\","
                + "\"url\":\"" + url() + "/dujia/activate.html\"}},\"popup_inside\":{\"code_label\":\"Code\",\"tips\":\"\","
                + "\"btn_4399game\":{\"name\":\"Get a code\",\"func\":\"4399game\",\"open_type\":1,\"circle_id\":3,"
                + "\"forums_id\":2,\"tid\":0,\"url\":\"\",\"activity_id\":0,\"activity_url\":\"\",\"gift_id\":0,\"gift_url\":\"\"},"
                + "\"btn_ok\":{\"name\":\"OK\",\"func\":\"activate\"}}},"
                + "\"switched\":{\"gift\":1,\"activity\":1,\"circle\":1,\"update\":1,\"active\":1}},"
                + "\"customer\":{\"enter_url\":\"" + url() + "/openapiv2/customer.html\"},"
                + "\"coupon\":{\"my_enter_url\":\"" + url() + "/coupon/my.html\",\"more_enter_url\":\"" + url()
                + "/coupon/more.html\",\"my_enter_url_v2\":\"" + url() + "/coupon/my2.html\",\"more_enter_url_v2\":\""
                + url() + "/coupon/more2.html\"},"
                + "\"fcm\":{\"ptid\":\"\",\"secret\":\"\",\"default_interval\":75},"
                + "\"health\":{\"url\":\"" + url() + "/openapiv2/health.html\",\"fail_times\":3,\"config\":{\"title\":\"Rest\","
                + "\"content\":\"Time for a break\",\"buttons\":[{\"func\":\"close\",\"name\":\"OK\"}]}}},"
                + "\"switches\":{" + switches(query.get("game_key")) + "}}";
    }

    /** Each section's switch: the run's, else on, but maintain, dujia (exclusive pay) and fufei (paid, unless sold) off. */
    private String switches(String gameKey) {
        StringBuilder text = new StringBuilder();
        for (String section : new String[]{"statistics", "update", "maintain", "login", "protect", "assist", "gamebox",
                "pay", "operate", "dujia", "customer", "coupon", "fcm", "health", "fufei"}) {
            boolean on = switches.getOrDefault(section, section.equals("fufei") ? paidGames.contains(gameKey)
                    : !section.matches("maintain|dujia"));
            text.append(text.length() == 0 ? "" : ",").append(quote(section)).append(":{\"switch\":").append(on ? 1 : 0).append("}");
        }
        return text.toString();
    }

    /** The quit dialog's content: its items, or the empty form when there are none, and its two buttons. */
    private String exit() {
        StringBuilder list = new StringBuilder();
        for (String[] item : quitItems) {
            list.append(list.length() == 0 ? "" : ",").append("{\"type\":").append(item[0]).append(",\"title\":")
                    .append(quote(item[1])).append(",\"desc\":").append(quote(item[2]))
                    .append(",\"url\":\"").append(url()).append("/exit/").append(item[0]).append(".html\"}");
        }
        return "{\"code\":200,\"message\":\"ok\",\"result\":{\"title\":\"Before you go <b>...</b>\","
                + "\"empty_title\":\"See you soon!\",\"isEmpty\":" + (quitItems.isEmpty() ? 1 : 0) + ",\"list\":[" + list + "],"
                + "\"left_button\":{\"name\":\"Quit\",\"func\":\"kill_process\"},"
                + "\"right_button\":{\"name\":\"More games\",\"func\":\"4399game\",\"url\":\"" + url() + "/exit/games.html\"}}}";
    }

    /** The newest notice the user has not closed; 10605 when there is none. */
    private String notice(Map<String, String> query) {
        List<String> closed = closedNotices.getOrDefault(reader(query), List.of());
        for (int i = notices.size() - 1; i >= 0; i--) {
            String[] notice = notices.get(i);
            if (!closed.contains(notice[0])) {
                return "{\"code\":200,\"message\":\"ok\",\"result\":{\"id\":" + notice[0] + ",\"title\":"
                        + quote(notice[1]) + ",\"content\":" + quote(notice[2]) + "}}";
            }
        }
        return "{\"code\":10605,\"message\":\"no notice\"}";
    }

    /** Who reads a notice: the account of the sign-in's state token, or else the device. */
    private String reader(Map<String, String> params) {
        String name = states.get(String.valueOf(params.get("state")));
        return name != null ? name : "device:" + params.get("device");
    }

    /**
     * Offers a new version of the game: its package is the installed one given with the version
     * appended (made for the run), and the check of a device with that installed package also
     * gets the bsdiff patch from it. A later offer takes the place of the earlier one.
     */
    public PlatformServer offerUpgrade(String gameKey, int versionCode, String versionName, boolean compel, byte[] installed) {
        byte[] tail = ("version " + versionName).getBytes(StandardCharsets.UTF_8);
        byte[] apk = Arrays.copyOf(installed, installed.length + tail.length);
        System.arraycopy(tail, 0, apk, installed.length, tail.length);
        upgrades.put(gameKey, new Object[]{versionCode, versionName, compel, apk, installed});
        return this;
    }

    public void withdrawUpgrade(String gameKey) {
        upgrades.remove(gameKey);
    }

    /** The package of the upgrade offered, or null. */
    public byte[] upgradePackage(String gameKey) {
        return upgradeFile(gameKey, false);
    }

    private byte[] upgradeFile(String gameKey, boolean patch) {
        Object[] upgrade = upgrades.get(gameKey);
        if (upgrade == null) {
            return null;
        }
        if (!patch) {
            return (byte[]) upgrade[3];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Diff.diff((byte[]) upgrade[4], (byte[]) upgrade[3], out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String upgrade(Map<String, String> query) throws IOException {
        String gameKey = String.valueOf(query.get("game_key"));
        Object[] upgrade = upgrades.get(gameKey);
        String[] game = games.get(gameKey);
        int current = Integer.parseInt(query.getOrDefault("versioncode", "0"));
        if (game == null || upgrade == null || (Integer) upgrade[0] <= current) {
            return "{\"code\":10501,\"message\":\"already the newest version\"}";
        }
        byte[] apk = (byte[]) upgrade[3];
        byte[] patch = md5((byte[]) upgrade[4]).equals(query.get("md5")) ? upgradeFile(gameKey, true) : null;
        String base = url() + "/upgrade/" + gameKey + ".apk";
        return "{\"code\":200,\"message\":\"ok\",\"result\":{\"id\":\"" + upgrade[0] + "\",\"version\":" + quote((String) upgrade[1])
                + ",\"versioncode\":" + upgrade[0] + ",\"dateline\":" + System.currentTimeMillis() / 1000
                + ",\"is_compel\":\"" + ((Boolean) upgrade[2] ? 1 : 0) + "\",\"applog\":\"New levels\\r\\nFixes\","
                + "\"packag\":" + quote(game[1]) + ",\"md5_file\":\"" + md5(apk) + "\",\"size\":\"" + apk.length / 1024 + "K\","
                + "\"size_byte\":" + apk.length + ",\"downurl\":\"" + base + "\","
                + (patch == null ? "" : "\"patch\":\"" + base + ".patch\",\"patchSize\":\"" + patch.length / 1024 + "K\","
                + "\"patchSizeByte\":" + patch.length + ",\"patchMd5\":\"" + md5(patch) + "\",")
                + "\"config\":{\"alt_url\":\"\",\"game_box_only\":0,\"game_box_show\":1}}}";
    }

    private static String md5(byte[] data) throws IOException {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private String crash(Map<String, String> form) {
        String json = form.get("crash");
        if (json == null || !games.containsKey(String.valueOf(form.get("game_key")))) {
            return "{\"code\":400,\"message\":\"no crash of a known game\"}";
        }
        crashes.add(new Crash(form.get("game_key"), form.get("sdk_version"), json));
        return "{\"code\":200,\"message\":\"ok\"}";
    }

    private static Map<String, String> query(HttpExchange exchange) {
        return decode(exchange.getRequestURI().getRawQuery());
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return decode(body.toString(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> values = new ConcurrentHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n") + "\"";
    }

    /** A web page that the SDK opens: plain HTML saying what it is. */
    private static void page(HttpExchange exchange, String title, String text) throws IOException {
        byte[] body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The cloud-game coupon page: its script asks the SDK through the opeNativeApi bridge for the
     * game, box, user, device and SDK facts, syncs the coupon counts it shows, and writes the
     * answers into the page; the SDK calls back couponRenderRefresh and opeApi.onRecharge.
     */
    private void couponPage(HttpExchange exchange) throws IOException {
        page(exchange, "Cloud-game coupons", "The platform stand-in's coupon page of the cloud game.</p><pre id=\"facts\"></pre>"
                + "<script>\nfunction render() {\n var lines = [];\n"
                + " lines.push('game ' + opeNativeApi.game());\n lines.push('gameBox ' + opeNativeApi.gameBox());\n"
                + " lines.push('user ' + opeNativeApi.user());\n lines.push('device ' + opeNativeApi.device());\n"
                + " lines.push('sdk ' + opeNativeApi.sdk());\n lines.push('sync ' + opeNativeApi.sync('{\"7\":2,\"8\":1}'));\n"
                + " lines.push('hasGameStore ' + opeNativeApi.hasGameStore());\n"
                + " document.getElementById('facts').textContent = lines.join('\\n');\n}\n"
                + "window.couponRenderRefresh = render;\nwindow.opeApi = {onRecharge: render};\nrender();\n</script><p>");
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // Cloud saves, achievements, friends and charts. Each call names the game and the signed-in user
    // (uid and state); the data are kept per game and user.
    private final Map<String, Map<Integer, String>> saves = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object[]>> achievements = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Integer>> progress = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Boolean>> follows = new ConcurrentHashMap<>();
    private final Map<String, Map<Integer, String>> charts = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object[]>> scores = new ConcurrentHashMap<>();

    /** Adds an achievement to a game, reached when a role's value comes to the target. */
    public PlatformServer addAchievement(String gameKey, String key, String name, int target) {
        achievements.computeIfAbsent(gameKey, k -> new LinkedHashMap<>()).put(key, new Object[]{name, target});
        return this;
    }

    /** Adds a chart (leaderboard) to a game. */
    public PlatformServer addChart(String gameKey, int boardId, String name) {
        charts.computeIfAbsent(gameKey, k -> new LinkedHashMap<>()).put(boardId, name);
        return this;
    }

    private void apis() {
        api("cloud-archive-save", (q, who) -> {
            String save = "{\"index\":" + Integer.parseInt(q.get("index")) + ",\"summary\":" + quote(q.get("summary"))
                    + ",\"data\":" + quote(q.get("data")) + ",\"time\":" + System.currentTimeMillis() + "}";
            saves.computeIfAbsent(who, k -> new ConcurrentHashMap<>()).put(Integer.parseInt(q.get("index")), save);
            return ok("{}");
        });
        api("cloud-archive-get", (q, who) -> {
            String save = saves.getOrDefault(who, Map.of()).get(Integer.parseInt(q.get("index")));
            return save == null ? "{\"code\":404,\"message\":\"no save in this slot\"}" : ok(save);
        });
        api("cloud-archive-list", (q, who) -> ok(list(new ArrayList<>(new TreeMap<>(saves.getOrDefault(who, Map.of())).values()))));
        api("achievement-game", (q, who) -> ok(achievementList(q.get("game_key"), Map.of())));
        api("achievement-init", (q, who) -> {
            progress.putIfAbsent(who + "/" + q.get("role_id"), new ConcurrentHashMap<>());
            return ok("{}");
        });
        api("achievement-list", (q, who) -> {
            Map<String, Integer> values = progress.get(who + "/" + q.get("role_id"));
            return values == null ? "{\"code\":404,\"message\":\"role not inited\"}" : ok(achievementList(q.get("game_key"), values));
        });
        api("achievement-update", (q, who) -> {
            Map<String, Integer> values = progress.get(who + "/" + q.get("role_id"));
            if (values == null || !achievements.getOrDefault(q.get("game_key"), Map.of()).containsKey(q.get("key"))) {
                return "{\"code\":404,\"message\":\"role not inited or no such achievement\"}";
            }
            int value = Integer.parseInt(q.get("value"));
            values.merge(q.get("key"), value, "add".equals(q.get("mode")) ? Integer::sum
                    : "max".equals(q.get("mode")) ? Math::max : (old, set) -> set);
            return ok("{}");
        });
        api("friend-follow", (q, who) -> {
            follows.computeIfAbsent(uid(who), k -> new ConcurrentHashMap<>()).put(q.get("target"), true);
            return ok("{}");
        });
        api("friend-unfollow", (q, who) -> {
            follows.getOrDefault(uid(who), new ConcurrentHashMap<>()).remove(q.get("target"));
            return ok("{}");
        });
        api("friend-invite", (q, who) -> {
            if (accounts.values().stream().noneMatch(account -> account.uid.equals(q.get("target")))) {
                return "{\"code\":404,\"message\":\"no such user\"}";
            }
            return ok("{}");
        });
        api("friend-list", (q, who) -> {
            List<String> related = new ArrayList<>();
            for (Account other : accounts.values()) {
                if (relation(uid(who), other.uid) >= 0) {
                    related.add(other.uid);
                }
            }
            for (String followed : follows.getOrDefault(uid(who), Map.of()).keySet()) {
                if (!related.contains(followed)) {
                    related.add(followed);
                }
            }
            int offset = Integer.parseInt(q.get("offset"));
            return friends(uid(who), related.subList(Math.min(offset, related.size()),
                    Math.min(offset + Integer.parseInt(q.get("size")), related.size())), related.size());
        });
        api("friend-search", (q, who) -> {
            List<String> found = new ArrayList<>();
            for (Account other : accounts.values()) {
                if (!other.uid.equals(uid(who)) && (other.uid + " " + other.name).contains(q.get("keyword"))) {
                    found.add(other.uid);
                }
            }
            return friends(uid(who), found, found.size());
        });
        api("chart-game", (q, who) -> {
            List<String> list = new ArrayList<>();
            charts.getOrDefault(q.get("game_key"), Map.of()).forEach((id, name) ->
                    list.add("{\"board_id\":" + id + ",\"name\":" + quote(name) + "}"));
            return ok(list(list));
        });
        api("chart-update", (q, who) -> {
            if (!charts.getOrDefault(q.get("game_key"), Map.of()).containsKey(Integer.parseInt(q.get("board_id")))) {
                return "{\"code\":404,\"message\":\"no such chart\"}";
            }
            Map<String, Object[]> board = scores.computeIfAbsent(q.get("game_key") + "/" + q.get("board_id"), k -> new ConcurrentHashMap<>());
            float score = Float.parseFloat(q.get("score"));
            Object[] kept = board.get(q.get("role_id"));
            boolean best = kept == null || score > (float) kept[2];
            if (best) {
                board.put(q.get("role_id"), new Object[]{q.get("role_name"), q.get("group_name"), score});
            }
            return ok("{\"best\":" + best + "}");
        });
        api("chart-range", (q, who) -> chart(q, Integer.parseInt(q.get("begin")), Integer.parseInt(q.get("end"))));
        api("chart-around", (q, who) -> {
            int rank = ranked(q).indexOf(q.get("role_id")) + 1;
            return rank == 0 ? "{\"code\":404,\"message\":\"role not on the chart\"}"
                    : chart(q, rank - Integer.parseInt(q.get("before")), rank + Integer.parseInt(q.get("after")));
        });
    }

    /** Serves /openapiv2/name.html: the handler gets the params and "game/uid" of a caller whose state is a live sign-in. */
    private void api(String name, BiFunction<Map<String, String>, String, String> handler) {
        server.createContext("/openapiv2/" + name + ".html", exchange -> {
            Map<String, String> q = query(exchange);
            q.putAll(form(exchange));
            Account account = accounts.get(String.valueOf(states.get(String.valueOf(q.get("state")))));
            if (account == null || !account.uid.equals(q.get("uid"))) {
                reply(exchange, 200, "{\"code\":10403,\"message\":\"not signed in\"}");
                return;
            }
            reply(exchange, 200, handler.apply(q, q.get("game_key") + "/" + account.uid));
        });
    }

    private static String uid(String who) {
        return who.substring(who.indexOf('/') + 1);
    }

    /** Friendship.FOLLOW 0, FOLLOWER 1, MUTUAL 2; -1 for none. */
    private int relation(String uid, String other) {
        boolean follows = this.follows.getOrDefault(uid, Map.of()).containsKey(other);
        boolean followed = this.follows.getOrDefault(other, Map.of()).containsKey(uid);
        return follows && followed ? 2 : follows ? 0 : followed ? 1 : -1;
    }

    private String friends(String uid, List<String> page, int total) {
        List<String> list = new ArrayList<>();
        for (String other : page) {
            String name = other;
            for (Account account : accounts.values()) {
                name = account.uid.equals(other) ? account.name : name;
            }
            list.add("{\"uid\":" + quote(other) + ",\"name\":" + quote(name)
                    + ",\"relation\":" + relation(uid, other) + "}");
        }
        return ok("{\"total\":" + total + ",\"list\":" + list + "}");
    }

    private String achievementList(String gameKey, Map<String, Integer> values) {
        List<String> list = new ArrayList<>();
        achievements.getOrDefault(gameKey, Map.of()).forEach((key, def) -> list.add("{\"key\":" + quote(key)
                + ",\"name\":" + quote((String) def[0]) + ",\"target\":" + def[1] + ",\"value\":" + values.getOrDefault(key, 0) + "}"));
        return list(list);
    }

    /** The roles of a chart, best score first. */
    private List<String> ranked(Map<String, String> q) {
        Map<String, Object[]> board = scores.getOrDefault(q.get("game_key") + "/" + q.get("board_id"), Map.of());
        List<String> roles = new ArrayList<>(board.keySet());
        roles.sort(Comparator.comparing((String role) -> (Float) board.get(role)[2]).reversed());
        return roles;
    }

    /** The places of rank begin to end (from 1, both included). */
    private String chart(Map<String, String> q, int begin, int end) {
        Map<String, Object[]> board = scores.getOrDefault(q.get("game_key") + "/" + q.get("board_id"), Map.of());
        List<String> roles = ranked(q);
        List<String> list = new ArrayList<>();
        for (int rank = Math.max(begin, 1); rank <= Math.min(end, roles.size()); rank++) {
            Object[] role = board.get(roles.get(rank - 1));
            list.add("{\"rank\":" + rank + ",\"role_id\":" + quote(roles.get(rank - 1)) + ",\"role_name\":" + quote((String) role[0])
                    + ",\"group_name\":" + quote((String) role[1]) + ",\"score\":" + role[2] + "}");
        }
        return ok(list(list));
    }

    private static String list(List<String> items) {
        return "{\"list\":" + items + "}";
    }

    private static String ok(String result) {
        return "{\"code\":200,\"message\":\"ok\",\"result\":" + result + "}";
    }

    // Recharge: the pay config and channels of each game, the coupons of each account and billing.
    private static final String CHANNELS = "{\"points\":{\"name\":\"Points\",\"sort\":0},"
            + "\"alipay\":{\"name\":\"Alipay\",\"sort\":1},\"wechat\":{\"name\":\"WeChat Pay\",\"sort\":2},"
            + "\"card\":{\"name\":\"Prepaid card\",\"sort\":3,\"card\":1}}";
    private final Map<String, List<Object[]>> coupons = new ConcurrentHashMap<>();
    private volatile Billing billing = new Billing();

    /** The billing stand-in that the pay calls go to; a test may give one of its own. */
    public PlatformServer billing(Billing billing) {
        this.billing = billing;
        return this;
    }

    public Billing billing() {
        return billing;
    }

    /** Gives the account uid a coupon that takes amount yuan off a recharge of at least min yuan. */
    public PlatformServer addCoupon(String uid, String id, String name, int amount, int min) {
        coupons.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(new Object[]{id, name, amount, min});
        return this;
    }

    private void recharge() {
        server.createContext("/openapiv2/pay-config.html", exchange -> reply(exchange, 200, payConfig(query(exchange))));
        server.createContext("/openapiv2/pay-channels.html", exchange -> reply(exchange, 200,
                games.containsKey(String.valueOf(query(exchange).get("game_key")))
                        ? "{\"code\":200,\"message\":\"ok\",\"pay_config\":" + CHANNELS + ",\"perm_num\":3}"
                        : "{\"code\":10404,\"message\":\"unknown game key\"}"));
        server.createContext("/openapiv2/pay-couponList.html", exchange -> reply(exchange, 200, couponList(query(exchange))));
        api("pay-order", (q, who) -> billing.place(uid(who), q, "card".equals(q.get("channel"))));
        api("pay-query", (q, who) -> billing.query(uid(who), q));
        api("pay-deliver", (q, who) -> billing.deliver(uid(who), q));
    }

    private String payConfig(Map<String, String> query) {
        if (!games.containsKey(String.valueOf(query.get("game_key")))) {
            return "{\"code\":10404,\"message\":\"unknown game key\"}";
        }
        return ok("{\"pay\":{\"pay_order_lifetime\":48,\"game_union\":\"union-1\",\"customer_tel\":\"400-000-0000,123\","
                + "\"customer_qq\":\"800000001\",\"common_problem_url\":\"" + url() + "/pay/faq.html\","
                + "\"virtual_recharge_switch\":0,\"virtual_recharge_url\":\"\",\"coupon_select_url\":\"" + url()
                + "/pay/coupons.html\",\"currency_name\":\"Gold\",\"currency_rate\":10}}");
    }

    /** The signed-in account's coupons for the money: the best usable one, the other usable ones, the unusable ones. */
    private String couponList(Map<String, String> query) {
        Account account = accounts.get(String.valueOf(states.get(String.valueOf(query.get("state")))));
        if (account == null) {
            return "{\"code\":10403,\"message\":\"not signed in\"}";
        }
        int money = Integer.parseInt(query.get("money"));
        Object[] best = null;
        List<String> usable = new ArrayList<>();
        List<String> unusable = new ArrayList<>();
        for (Object[] coupon : coupons.getOrDefault(account.uid, List.of())) {
            if ((int) coupon[3] > money) {
                unusable.add(coupon(coupon));
            } else if (best == null || (int) coupon[2] > (int) best[2]) {
                if (best != null) {
                    usable.add(coupon(best));
                }
                best = coupon;
            } else {
                usable.add(coupon(coupon));
            }
        }
        return ok("{\"best\":" + (best == null ? "null" : coupon(best)) + ",\"useAbleList\":" + usable
                + ",\"vipUseAbleList\":[],\"unUseAbleList\":" + unusable + "}");
    }

    private static String coupon(Object[] coupon) {
        return "{\"id\":" + quote((String) coupon[0]) + ",\"name\":" + quote((String) coupon[1]) + ",\"amount\":" + coupon[2] + "}";
    }
}
