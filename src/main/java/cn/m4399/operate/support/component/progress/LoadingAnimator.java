/*
 * Starts an endless spin on an ImageView after swapping in the loading ring drawable.
 */
package cn.m4399.operate.support.component.progress;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import cn.m4399.operate.R;

/** The SDK's loading mark: a ring that turns. */
public class LoadingAnimator {
    public static void start(ImageView view) {
        view.setImageResource(R.drawable.m4399_support_loading);
        // Both pivots at 0.5 relative to the view itself turn the ring about its own centre.
        RotateAnimation turn = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn every 800 ms, repeated forever at constant speed.
        turn.setDuration(800);
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        view.startAnimation(turn);
    }
}
