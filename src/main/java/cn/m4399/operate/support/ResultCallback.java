package cn.m4399.operate.support;

/** Receives the result of an asynchronous SDK call. */
public interface ResultCallback<T> {
    void onResult(AlResult<T> result);
}
