/*
 * Adapts a list of records to a ListView and reuses rows. A new row is inflated once, given a
 * holder made by reflection and bound to its views, and the holder is kept in the row's tag. Each
 * getView then binds that holder to the record at the position. Count and items are read from the
 * same list on every call.
 */
package cn.m4399.operate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/** A list's rows, each inflated from one layout and bound by a holder of the given class (made by its no-arg constructor). */
public class HolderListAdapter<T> extends BaseAdapter {
    private final ListView listView;
    private final List<T> records;
    private final Class<? extends ListItemHolder<T>> holderClass;
    private final int itemLayout;

    public HolderListAdapter(ListView listView, List<T> records, Class<? extends ListItemHolder<T>> holderClass, int itemLayout) {
        this.listView = listView;
        this.records = records;
        this.holderClass = holderClass;
        this.itemLayout = itemLayout;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public T getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a record only while the list keeps its
        // order.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // attachToRoot is false because the ListView adds the row itself, while parent still
            // supplies its layout params.
            row = LayoutInflater.from(listView.getContext()).inflate(itemLayout, parent, false);
            ListItemHolder<T> holder;
            try {
                // The holder class needs an accessible no-arg constructor. If creating it fails,
                // the error is rethrown as IllegalStateException and getView ends there.
                holder = holderClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no holder of " + holderClass, e);
            }
            holder.bindViews(row);
            // The tag keeps the holder with the row, so a recycled convertView skips inflation and
            // bindViews.
            row.setTag(holder);
        }
        ((ListItemHolder<T>) row.getTag()).bindRecord(position, getItem(position));
        return row;
    }
}
