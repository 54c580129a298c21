package cn.m4399.operate;

/**
 * Progress of an upgrade step (check, download or install), reported to the game.
 *
 * @param <T> the data the step finishes with
 */
public abstract class UpgradeProgress<T> {
    public abstract void onStart();

    /** Step-specific figures, such as bytes done and bytes in all; steps that have none skip it. */
    public void onProgress(long... stats) {
    }

    public abstract void onFinished(int code, String message, T data);
}
