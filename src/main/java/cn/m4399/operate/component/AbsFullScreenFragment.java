package cn.m4399.operate.component;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.m4399.operate.support.app.AbsActivity;

/** A page that fills the SDK's activity: its layout is inflated, then initView binds it. */
public abstract class AbsFullScreenFragment extends Fragment {
    protected View rootView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return rootView;
    }

    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    protected void setViewVisible(int id, boolean visible) {
        findView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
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
        getActivity().finish();
    }
}
