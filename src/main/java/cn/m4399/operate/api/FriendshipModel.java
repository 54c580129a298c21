package cn.m4399.operate.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** A page of the signed-in user's relations: how many there are in all, and this page's users. */
public class FriendshipModel {
    /** The relation of a user who is no follow, follower or friend of the signed-in one. */
    public static final int NONE = -1;

    private final int total;
    private final List<Friend> friends = new ArrayList<>();

    public FriendshipModel(JSONObject result) {
        total = result.optInt("total");
        JSONArray list = result.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            friends.add(new Friend(item.optString("uid"), item.optString("name"), item.optInt("relation", NONE)));
        }
    }

    public int getTotal() {
        return total;
    }

    public List<Friend> getFriends() {
        return friends;
    }

    @Override
    public String toString() {
        return "FriendshipModel{total=" + total + ", friends=" + friends + '}';
    }

    /** A user and its relation to the signed-in one: Friendship.FOLLOW, FOLLOWER, MUTUAL, BLACK or NONE. */
    public static class Friend extends PtUser {
        private final int relation;

        Friend(String uid, String name, int relation) {
            super(uid, name);
            this.relation = relation;
        }

        public int getRelation() {
            return relation;
        }

        @Override
        public String toString() {
            return "Friend{uid=" + getUid() + ", name=" + getName() + ", relation=" + relation + '}';
        }
    }
}
