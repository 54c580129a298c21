/*
 * Immutable, serializable account snapshot read through getters: uid, name, nick, state, phone and
 * the real-name check fields. The no-argument constructor yields a blank user with empty strings,
 * false flags and id card state 0. toString prints only uid, name, nick and state, which keeps
 * phone and the id card fields out of log text.
 */
package cn.m4399.operate;

import util.LogBuilder;

import android.support.annotation.NonNull;

import java.io.Serializable;

public final class User implements Serializable {
    private final String uid;
    private final String name;
    private final String nick;
    private final String state;
    private final String phone;
    private final boolean idCheckedReal;
    private final int idCardState;
    private final boolean idCardEditable;

    /**
     * Every string is empty rather than null, so the getters of a blank user can be used without
     * null checks.
     */
    public User() {
        this.uid = "";
        this.name = "";
        this.nick = "";
        this.state = "";
        this.phone = "";
        this.idCheckedReal = false;
        this.idCardState = 0;
        this.idCardEditable = false;
    }

    public User(String uid, String name, String nick, String state, String phone, boolean idCheckedReal,
                int idCardState, boolean idCardEditable) {
        this.uid = uid;
        this.name = name;
        this.nick = nick;
        this.state = state;
        this.phone = phone;
        this.idCheckedReal = idCheckedReal;
        this.idCardState = idCardState;
        this.idCardEditable = idCardEditable;
    }

    public int getIdCardState() {
        return idCardState;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getPhone() {
        return phone;
    }

    public String getState() {
        return state;
    }

    public String getUid() {
        return uid;
    }

    public boolean isIdCardEditable() {
        return idCardEditable;
    }

    public boolean isIdCheckedReal() {
        return idCheckedReal;
    }

    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = LogBuilder.start("User: [");
        sb.append(getUid()).append(",").append(name).append(", ").append(nick).append(", ");
        return sb.append(state).append("]").toString();
    }
}
