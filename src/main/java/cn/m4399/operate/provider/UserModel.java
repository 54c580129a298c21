package cn.m4399.operate.provider;

import cn.m4399.operate.ResultChecker;
import cn.m4399.operate.User;
import cn.m4399.operate.support.network.ResponseParser;

import org.json.JSONObject;

/**
 * The signed-in account as the SDK keeps it; an empty uid when nobody is signed in. The sign-in
 * service answers it under "result"; state is the token of that sign-in.
 */
public class UserModel implements ResponseParser {
    public String uid = "";
    public String name = "";
    public String nick = "";
    public String state = "";
    public String phone = "";
    public String server = "";
    public int level;
    public boolean idCheckedReal;
    public int idCardState;
    public boolean idCardEditable;

    @Override
    public boolean isSuccess(int status, JSONObject json) {
        return new ResultChecker().expect(200, "code").require("result").check(json);
    }

    @Override
    public void parse(JSONObject json) {
        uid = json.optString("uid", uid);
        name = json.optString("name", name);
        nick = json.optString("nick", nick);
        state = json.optString("state", state);
        phone = json.optString("phone", phone);
        server = json.optString("server", server);
        level = json.optInt("level", level);
        idCheckedReal = json.optBoolean("id_checked_real", idCheckedReal);
        idCardState = json.optInt("id_card_state", idCardState);
        idCardEditable = json.optBoolean("id_card_editable", idCardEditable);
    }

    public boolean isSignedIn() {
        return !uid.isEmpty();
    }

    /** The account as the game sees it. */
    public User toUser() {
        return new User(uid, name, nick, state, phone, idCheckedReal, idCardState, idCardEditable);
    }
}
