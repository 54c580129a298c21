package cn.m4399.operate.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import cn.m4399.operate.support.ToastHelper;

/** What a label of the SDK's texts does when clicked: the dialog closes and the label's page opens. */
public class TextRenderer {
    public static void render(Activity activity, Dialog dialog, String data) {
        dialog.dismiss();
        ToastHelper.startActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(data)));
    }
}
