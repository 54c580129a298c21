package cn.m4399.operate.support.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A screen of the SDK shown in an AbsActivity: its layout, set up once inflated. */
public abstract class AbsFragment extends Fragment {
    private View root;

    protected abstract int getLayoutId();

    protected void setupViews() {
    }

    /** True when the screen took the back press itself; otherwise the activity goes back. */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(getLayoutId(), container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    public View findView(int id) {
        return root.findViewById(id);
    }

    public void setVisible(int id, boolean visible) {
        findView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Closes the activity that shows the screen. */
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** The result that the activity hands back to the one that started it. */
    public void setResultCode(int resultCode) {
        getActivity().setResult(resultCode);
    }
}
