package cn.m4399.operate.support.network;

/** A part of the User-Agent header: position 0 puts it in front, any other after. */
public class UserAgent {
    public final int position;
    public final String value;

    public UserAgent(int position, String value) {
        this.position = position;
        this.value = value;
    }
}
