package cn.m4399.operate;

/** Told when the SDK's init has finished, whatever its result. */
public interface OpeInitedListener {
    void onInitFinished();
}
