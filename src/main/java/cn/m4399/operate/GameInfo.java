package cn.m4399.operate;

/** The game that orders are placed for: its name on the platform and its game key. */
public class GameInfo {
    public final String name;
    public final String key;

    public GameInfo(String name, String key) {
        this.name = name;
        this.key = key;
    }
}
