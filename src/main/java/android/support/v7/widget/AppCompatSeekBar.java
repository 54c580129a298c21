/*
 * A SeekBar that hands attribute loading, drawable-state updates and tick-mark drawing to a
 * helper, calling the SeekBar behavior first in every override.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class AppCompatSeekBar extends SeekBar {
  private final AppCompatSeekBarHelper mAppCompatSeekBarHelper;

  public AppCompatSeekBar(Context context, AttributeSet attrs) {
    // The same default style attribute goes to the superclass and to the helper, so both read
    // their attributes from the same style.
    super(context, attrs, 2130903234);
    mAppCompatSeekBarHelper = new AppCompatSeekBarHelper(this);
    mAppCompatSeekBarHelper.loadFromAttributes(attrs, 2130903234);
  }

  @Override protected void drawableStateChanged() {
    super.drawableStateChanged();

    mAppCompatSeekBarHelper.drawableStateChanged();
  }

  @Override public void jumpDrawablesToCurrentState() {
    super.jumpDrawablesToCurrentState();

    mAppCompatSeekBarHelper.jumpDrawablesToCurrentState();
  }

  /**
   * Ticks are drawn after super.onDraw, so they appear on top of the track and thumb.
   */
  @Override protected synchronized void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // 在每个刻度位置绘制标记
    mAppCompatSeekBarHelper.drawTickMarks(canvas);
  }
}
