package cn.m4399.operate;

/** The answer of an SDK call to the game: a code and a message. */
public interface OpeResultListener {
    void onResult(int code, String message);
}
