package cn.m4399.operate.support;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Text helpers: the clipboard and dates. */
public class CharSequenceUtil {
    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) ContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    /** The time in milliseconds, written in the SimpleDateFormat pattern fmt. */
    public static CharSequence formatDate(long time, String fmt) {
        return new SimpleDateFormat(fmt, Locale.getDefault()).format(new Date(time));
    }
}
