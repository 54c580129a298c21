package android.support.v7.widget;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.SeekBar;

class Hwve_2 extends Hwcq_2 {
  private ColorStateList Hwsw = null;
  private PorterDuff.Mode Hwrw = null;
  private boolean Hwdo = false;
  private boolean Hwin = false;
  private final SeekBar Hwfr;
  private Drawable Hwfw;

  Hwve_2(SeekBar view) {
    super(view);
    Hwfr = view;
  }

  private void Hwfr() {
    if (Hwfw != null && (Hwdo || Hwin)) {
      Hwfw = DrawableCompat.wrap(Hwfw.mutate());
      if (Hwdo) {
        DrawableCompat.setTintList(Hwfw, Hwsw);
      }
      if (Hwin) {
        DrawableCompat.setTintMode(Hwfw, Hwrw);
      }
      if (Hwfw.isStateful()) {
        Hwfw.setState(Hwfr.getDrawableState());
      }
    }
  }

  @Override void Hwbr(AttributeSet attrs, int defStyleAttr) {
    super.Hwbr(attrs, defStyleAttr);

    t_2 values =
        t_2.d(Hwfr.getContext(), attrs, Hwvr.Hwat_2.Hwcq,
            defStyleAttr, 0);

    final Drawable drawableThumb = values.Hwrw(0);
    if (drawableThumb != null) {
      Hwfr.setThumb(drawableThumb);
    }

    final Drawable drawableTick = values.Hwsw(1);
    if (Hwfw != null) {
      Hwfw.setCallback(null);
    }
    Hwfw = drawableTick;
    if (drawableTick != null) {
      drawableTick.setCallback(Hwfr);
      DrawableCompat.setLayoutDirection(drawableTick,
          ViewCompat.getLayoutDirection(Hwfr));
      if (drawableTick.isStateful()) {
        drawableTick.setState(Hwfr.getDrawableState());
      }
      Hwfr();
    }
    Hwfr.invalidate();

    if (values.a(3)) {
      Hwrw = d_2.Hwbr(values.Hwlo(3, -1),
          Hwrw);
      Hwin = true;
    }
    if (values.a(2)) {
      Hwsw = values.Hwde(2);
      Hwdo = true;
    }
    values.e();

    Hwfr();
  }

  void Hwfw(Canvas canvas) {
    if (Hwfw != null) {
      int max = Hwfr.getMax();
      if (max > 1) {
        int w = Hwfw.getIntrinsicWidth();
        int h = Hwfw.getIntrinsicHeight();
        int halfW = w >= 0 ? w / 2 : 1;
        int halfH = h >= 0 ? h / 2 : 1;
        Hwfw.setBounds(-halfW, -halfH, halfW, halfH);

        float spacing =
            (Hwfr.getWidth() - Hwfr.getPaddingLeft() - Hwfr.getPaddingRight()) / (float) max;

        final int saveCount = canvas.save();
        // Canvas will be translated, so 0,0 is where we start drawing
        canvas.translate(Hwfr.getPaddingLeft(), Hwfr.getHeight() / 2);
        for (int i = 0; i <= max; i++) {
          Hwfw.draw(canvas);
          canvas.translate(spacing, 0);
        }
        canvas.restoreToCount(saveCount);
      }
    }
  }

  /**
   * 让 Drawable 直接跳到当前状态
   */
  void Hwrw() {
    if (Hwfw != null) {
      Hwfw.jumpToCurrentState();
    }
  }

  /**
   * 将 SeekBar 的状态同步到 Drawable
   */
  void Hwsw() {
    final Drawable d = Hwfw;
    if (d != null && d.isStateful()) {
      if (d.setState(Hwfr.getDrawableState())) {
        Hwfr.invalidateDrawable(d);
      }
    }
  }
}
