package cn.m4399.operate.component;

import android.support.v4.app.Fragment;
import android.view.View;

import cn.m4399.operate.support.app.AbsActivity;
import cn.m4399.operate.support.app.AbsFragment;

/** A page that fills the SDK's activity: its layout is inflated, then initView binds it. */
public abstract class AbsFullScreenFragment extends AbsFragment {
    protected View rootView;

    protected abstract void initView();

    @Override
    protected void setupViews() {
        rootView = getView();
        initView();
    }

    protected void setViewVisible(int id, boolean visible) {
        setVisible(id, visible);
    }

    /** Shows the fragment over this page, in the same activity. */
    protected void pushFragment(Fragment fragment, boolean addToBackStack) {
        ((AbsActivity) getActivity()).pushFragment(fragment, addToBackStack);
    }

    /** Back to the page below, or out of the activity when this is the first. */
    protected void goBack() {
        getActivity().onBackPressed();
    }

    /** Closes the SDK's activity with all its pages. */
    protected void exit() {
        finish();
    }
}
