package cn.m4399.operate.account;

/** The account part; it comes with the account issue. */
public class AccountManager {
    public static void setServer(String serverId) {
        throw new UnsupportedOperationException("Comes with the account issue");
    }
}
