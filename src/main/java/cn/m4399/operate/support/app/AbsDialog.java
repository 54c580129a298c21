package cn.m4399.operate.support.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.m4399.operate.R;

/**
 * Base of the SDK's dialogs: the layout, width and cancelable flag of its options, a title view
 * (m4399_id_tv_title), and helpers that set up the views by id. initFrame runs before initView.
 */
public abstract class AbsDialog extends Dialog {
    protected final Options options;

    public AbsDialog(Activity activity, Options options) {
        super(activity);
        this.options = options;
    }

    /** The dialog of the builder: its options, in the builder's theme. */
    public AbsDialog(Activity activity, Builder builder) {
        super(activity, builder.theme);
        this.options = builder.options;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(options.layout);
        setCancelable(options.cancelable);
        Window window = getWindow();
        if (window != null && options.width != 0) {
            window.setLayout(getContext().getResources().getDimensionPixelSize(options.width),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        initFrame();
        initView();
    }

    protected void initFrame() {
    }

    /** Sets up the views, then their listeners. */
    protected void initView() {
        initViews();
        initListeners();
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    /** Fills the views with the dialog's data, once they and their listeners are set up. */
    protected void initData() {
    }

    protected void bindClick(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }

    /** The button id shows the text and tells the listener of a click as the button which. */
    protected void bindAction(int id, CharSequence text, final DialogInterface.OnClickListener listener, final int which) {
        setViewText(id, text);
        bindClick(id, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(AbsDialog.this, which);
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        setViewText(R.id.m4399_id_tv_title, title);
    }

    protected void setViewVisible(int id, boolean visible) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setViewText(int id, CharSequence text) {
        TextView view = findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }

    protected void setViewText(int id, int textRes) {
        setViewText(id, getContext().getString(textRes));
    }

    /** Inflates the stub once; later calls find it gone and do nothing. */
    protected void inflateStub(int id) {
        ViewStub stub = findViewById(id);
        if (stub != null) {
            stub.inflate();
        }
    }

    /** What a dialog is made of; each setter returns the same options. */
    public static class Options {
        int layout;
        int width;
        boolean cancelable = true;
        int title;
        int positive;
        int negative;
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;

        public Options layout(int layout) {
            this.layout = layout;
            return this;
        }

        /** A dimension resource. */
        public Options width(int width) {
            this.width = width;
            return this;
        }

        public Options cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Options title(int title) {
            this.title = title;
            return this;
        }

        public Options positiveAction(int text, DialogInterface.OnClickListener listener) {
            positive = text;
            positiveListener = listener;
            return this;
        }

        public Options negativeAction(int text, DialogInterface.OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }
    }

    /** Options with a theme and the two buttons' texts, which ActionDialog shows; each setter returns the same builder. */
    public static class Builder {
        final Options options = new Options();
        int theme;
        String positive;
        String negative;

        public Builder width(int width) {
            options.width(width);
            return this;
        }

        public Builder layout(int layout) {
            options.layout(layout);
            return this;
        }

        /** A style resource, the dialog's theme. */
        public Builder style(int style) {
            return theme(style);
        }

        public Builder theme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            options.cancelable(cancelable);
            return this;
        }

        public Builder positive(String text, DialogInterface.OnClickListener listener) {
            positive = text;
            options.positiveListener = listener;
            return this;
        }

        public Builder negative(String text, DialogInterface.OnClickListener listener) {
            negative = text;
            options.negativeListener = listener;
            return this;
        }
    }
}
