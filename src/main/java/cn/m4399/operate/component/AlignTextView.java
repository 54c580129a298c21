package cn.m4399.operate.component;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.DensityUtils;
import cn.m4399.operate.support.ResultCallback;

/**
 * Justified text from HTML. Its labels (links) do not open by themselves: a click hands the
 * label's target to the listener of setOnALabelClick.
 */
public class AlignTextView extends TextView {
    private ResultCallback<String> labelListener;

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The HTML text in the colour resource, with the line spacing in dp and the size in sp. */
    public void setAlignedText(String html, int colorRes, float lineSpacing, int sp) {
        setTextColor(DensityUtils.getColor(colorRes));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        setLineSpacing(DensityUtils.dpToPx(lineSpacing), 1.0f);
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        for (final URLSpan label : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(label);
            int end = text.getSpanEnd(label);
            text.removeSpan(label);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (labelListener != null) {
                        labelListener.onResult(new AlResult<>(AlResult.OK, label.getURL()));
                    }
                }
            }, start, end, 0);
        }
        setText(text);
    }

    public void setOnALabelClick(ResultCallback<String> listener) {
        labelListener = listener;
    }
}
