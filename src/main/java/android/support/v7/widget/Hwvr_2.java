package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class Hwvr_2 extends SeekBar {
  private final Hwve_2 Hwat;

  public Hwvr_2(Context context, AttributeSet attrs) {
    super(context, attrs, 2130903234);
    Hwat = new Hwve_2(this);
    Hwat.Hwbr(attrs, 2130903234);
  }

  @Override protected void drawableStateChanged() {
    super.drawableStateChanged();

    Hwat.Hwsw();
  }

  @Override public void jumpDrawablesToCurrentState() {
    super.jumpDrawablesToCurrentState();

    Hwat.Hwrw();
  }

  @Override protected synchronized void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // 在每个刻度位置绘制标记
    Hwat.Hwfw(canvas);
  }
}
