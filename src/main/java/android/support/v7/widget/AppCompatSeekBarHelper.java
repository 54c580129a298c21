/*
 * Adds a tick-mark drawable to a SeekBar. loadFromAttributes reads the thumb, the tick mark and
 * the tick's tint from the style; drawTickMarks paints the tick at evenly spaced points across the
 * content width; the two state methods keep the tick's drawable state in step with the view. Tint
 * values count only when the matching flag is set, and applyTickMarkTint applies them to a
 * mutated, wrapped copy of the tick.
 */
package android.support.v7.widget;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.appcompat.R;
import android.util.AttributeSet;
import android.widget.SeekBar;

class AppCompatSeekBarHelper extends AppCompatProgressBarHelper {
  private ColorStateList mTickMarkTintList = null;
  private PorterDuff.Mode mTickMarkTintMode = null;
  /**
   * The flags tell an unset tint or mode apart from one that was read from attributes.
   */
  private boolean mHasTickMarkTint = false;
  private boolean mHasTickMarkTintMode = false;
  private final SeekBar mView;
  private Drawable mTickMark;

  AppCompatSeekBarHelper(SeekBar view) {
    super(view);
    mView = view;
  }

  private void applyTickMarkTint() {
    if (mTickMark != null && (mHasTickMarkTint || mHasTickMarkTintMode)) {
      // mutate gives this drawable its own state, so tinting it does not change other drawables
      // loaded from the same resource; wrap lets the compat tint calls work on it.
      mTickMark = DrawableCompat.wrap(mTickMark.mutate());
      if (mHasTickMarkTint) {
        DrawableCompat.setTintList(mTickMark, mTickMarkTintList);
      }
      if (mHasTickMarkTintMode) {
        DrawableCompat.setTintMode(mTickMark, mTickMarkTintMode);
      }
      if (mTickMark.isStateful()) {
        mTickMark.setState(mView.getDrawableState());
      }
    }
  }

  @Override void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
    super.loadFromAttributes(attrs, defStyleAttr);

    TintTypedArray values =
        TintTypedArray.obtainStyledAttributes(mView.getContext(), attrs, R.styleable.AppCompatSeekBar,
            defStyleAttr, 0);

    final Drawable drawableThumb =
        values.getDrawableIfKnown(R.styleable.AppCompatSeekBar_android_thumb);
    if (drawableThumb != null) {
      mView.setThumb(drawableThumb);
    }

    final Drawable drawableTick = values.getDrawable(R.styleable.AppCompatSeekBar_tickMark);
    // Detaches the previous tick so it no longer invalidates this view.
    if (mTickMark != null) {
      mTickMark.setCallback(null);
    }
    mTickMark = drawableTick;
    if (drawableTick != null) {
      drawableTick.setCallback(mView);
      DrawableCompat.setLayoutDirection(drawableTick,
          ViewCompat.getLayoutDirection(mView));
      if (drawableTick.isStateful()) {
        drawableTick.setState(mView.getDrawableState());
      }
      // This call uses the tint fields as they stood before; the tint attributes are read below,
      // and the second applyTickMarkTint at the end applies them.
      applyTickMarkTint();
    }
    mView.invalidate();

    if (values.hasValue(R.styleable.AppCompatSeekBar_tickMarkTintMode)) {
      mTickMarkTintMode = DrawableUtils.parseTintMode(
          values.getInt(R.styleable.AppCompatSeekBar_tickMarkTintMode, -1), mTickMarkTintMode);
      mHasTickMarkTintMode = true;
    }
    if (values.hasValue(R.styleable.AppCompatSeekBar_tickMarkTint)) {
      mTickMarkTintList = values.getColorStateList(R.styleable.AppCompatSeekBar_tickMarkTint);
      mHasTickMarkTint = true;
    }
    values.recycle();

    applyTickMarkTint();
  }

  void drawTickMarks(Canvas canvas) {
    if (mTickMark != null) {
      int max = mView.getMax();
      // A max of 0 or 1 draws no ticks.
      if (max > 1) {
        int w = mTickMark.getIntrinsicWidth();
        int h = mTickMark.getIntrinsicHeight();
        // A negative intrinsic size means the drawable has none, so the half-size falls back to 1
        // and the bounds become 2 by 2, centered on the origin.
        int halfW = w >= 0 ? w / 2 : 1;
        int halfH = h >= 0 ? h / 2 : 1;
        mTickMark.setBounds(-halfW, -halfH, halfW, halfH);

        // Example: width 220 with 10 padding on each side and max 4 gives spacing 50, so the max +
        // 1 ticks land at x = 10, 60, 110, 160 and 210.
        float spacing =
            (mView.getWidth() - mView.getPaddingLeft() - mView.getPaddingRight()) / (float) max;

        // Saving and restoring the canvas undoes the translations made in the loop.
        final int saveCount = canvas.save();
        // Canvas will be translated, so 0,0 is where we start drawing
        canvas.translate(mView.getPaddingLeft(), mView.getHeight() / 2);
        for (int i = 0; i <= max; i++) {
          mTickMark.draw(canvas);
          canvas.translate(spacing, 0);
        }
        canvas.restoreToCount(saveCount);
      }
    }
  }

  /**
   * 让 Drawable 直接跳到当前状态
   */
  void jumpDrawablesToCurrentState() {
    if (mTickMark != null) {
      mTickMark.jumpToCurrentState();
    }
  }

  /**
   * 将 SeekBar 的状态同步到 Drawable
   */
  void drawableStateChanged() {
    final Drawable d = mTickMark;
    if (d != null && d.isStateful()) {
      // setState returns true only when the drawable's look changed, and only then is a redraw
      // requested.
      if (d.setState(mView.getDrawableState())) {
        mView.invalidateDrawable(d);
      }
    }
  }
}
