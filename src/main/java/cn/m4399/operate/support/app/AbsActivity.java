package cn.m4399.operate.support.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import cn.m4399.operate.R;

/**
 * An activity of the SDK that shows its screens as fragments, one on top of the other. The
 * fragment it starts with is named in the intent that with(...).start() sends.
 */
public abstract class AbsActivity extends FragmentActivity {
    private static final String KEY_FRAGMENT = "cn.m4399.operate.fragment";
    private static final String KEY_ARGUMENTS = "cn.m4399.operate.arguments";

    public static Starter with(Activity from, Class<? extends Activity> activityClass) {
        return new Starter(from, activityClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.m4399_ope_id_fragment_container);
        setContentView(container);

        // After a re-creation the fragment manager restores the screens itself.
        String fragment = getIntent().getStringExtra(KEY_FRAGMENT);
        if (savedInstanceState == null && fragment != null) {
            pushFragment(Fragment.instantiate(this, fragment, getIntent().getBundleExtra(KEY_ARGUMENTS)), false);
        }
    }

    /** Shows the fragment in place of the current one; with addToBackStack, going back shows the current one again. */
    public void pushFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.m4399_ope_id_fragment_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.m4399_ope_id_fragment_container);
        if (!(current instanceof AbsFragment && ((AbsFragment) current).onBackPressed())) {
            super.onBackPressed();
        }
    }

    public static class Starter {
        private final Activity from;
        private final Intent intent;

        Starter(Activity from, Class<? extends Activity> activityClass) {
            this.from = from;
            this.intent = new Intent(from, activityClass);
        }

        public Starter fragment(Class<? extends Fragment> fragmentClass) {
            intent.putExtra(KEY_FRAGMENT, fragmentClass.getName());
            return this;
        }

        public Starter arguments(Bundle arguments) {
            intent.putExtra(KEY_ARGUMENTS, arguments);
            return this;
        }

        public void start() {
            from.startActivity(intent);
        }
    }
}
