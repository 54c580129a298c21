package cn.m4399.operate.api;

/** A user of the platform: the signed-in one, or one met in the friend lists. */
public class PtUser {
    private final String uid;
    private final String name;

    public PtUser(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "PtUser{uid=" + uid + ", name=" + name + '}';
    }
}
