package cn.m4399.operate;

import static org.junit.Assert.assertNotNull;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/** Waits for an answer that the SDK delivers on the main looper (Volley does so). */
public final class MainLooper {
    public static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; answer.get() == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull("no answer in 10 s", answer.get());
        return answer.get();
    }
}
