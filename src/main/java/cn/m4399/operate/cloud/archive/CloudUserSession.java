package cn.m4399.operate.cloud.archive;

/** The user a CloudArchive saves for: uid, sign-in state and level, as they were when it was made. */
public class CloudUserSession {
    final String uid;
    final String state;
    final int level;

    public CloudUserSession(String uid, String state, int level) {
        this.uid = uid;
        this.state = state;
        this.level = level;
    }
}
