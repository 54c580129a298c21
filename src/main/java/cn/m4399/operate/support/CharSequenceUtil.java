package cn.m4399.operate.support;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Builds styled text. */
public class CharSequenceUtil {
    /** True for a text with at least one character; false for null or "". */
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /**
     * The string resource with its placeholders %1$s, %2$s, ... replaced by the texts given, each
     * text carrying its styles.
     */
    @SafeVarargs
    public static CharSequence format(int fmtRes, Pair<String, CharacterStyle[]>... args) {
        SpannableStringBuilder text = new SpannableStringBuilder(ContextHolder.getContext().getString(fmtRes));
        for (int i = 0; i < args.length; i++) {
            String holder = "%" + (i + 1) + "$s";
            int start = text.toString().indexOf(holder);
            if (start < 0) {
                continue;
            }
            text.replace(start, start + holder.length(), args[i].first);
            for (CharacterStyle style : args[i].second) {
                text.setSpan(CharacterStyle.wrap(style), start, start + args[i].first.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) ContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    /** The time in milliseconds, written in the SimpleDateFormat pattern fmt. */
    public static CharSequence formatDate(long time, String fmt) {
        return new SimpleDateFormat(fmt, Locale.getDefault()).format(new Date(time));
    }
}
