package cn.m4399.operate.support.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Opens a web page in a fragment of an SDK activity. The builder's settings become the arguments
 * of the fragment class it is given, which reads them under the keys here.
 */
public class HtmlFragment {
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_STYLE = "style";
    public static final String KEY_MODE = "mode";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Bundle args = new Bundle();
        private Class<? extends Fragment> fragmentClass;

        public Builder url(String url) {
            args.putString(KEY_URL, url);
            return this;
        }

        public Builder fragmentClass(Class<? extends Fragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
            return this;
        }

        public Builder style(int style) {
            args.putInt(KEY_STYLE, style);
            return this;
        }

        /** The string resource of the page's title. */
        public Builder title(Integer title) {
            args.putInt(KEY_TITLE, title);
            return this;
        }

        public Builder mode(int mode) {
            args.putInt(KEY_MODE, mode);
            return this;
        }

        /** Shows the page in the activity; with addToBackStack, going back returns to the page shown before. */
        public void start(AbsActivity activity, boolean addToBackStack) {
            activity.pushFragment(Fragment.instantiate(activity, fragmentClass.getName(), args), addToBackStack);
        }
    }
}
