package cn.m4399.operate;

import android.view.View;

/** The views of one list row: bound once to the row's views, then to each record the row shows. */
public abstract class ListItemHolder<T> {

    protected abstract void bindViews(View v);

    protected abstract void bindRecord(int position, T record);
}
