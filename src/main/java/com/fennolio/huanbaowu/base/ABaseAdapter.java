/*
 * Turns a list into ListView rows and reuses recycled row views. getView inflates a row only when
 * the list passes no convertView, stores a new ViewHolder in that view's tag, and on later calls
 * reads the holder back from the tag. It then hands row, holder and position to the subclass's
 * getItemView. The holder remembers findViewById results by id, so rebinding a recycled row skips
 * the view lookups.
 */
package com.fennolio.huanbaowu.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list: each row inflates getItemResource() once and keeps its views in a
 * ViewHolder; subclasses fill the row in getItemView.
 */
public abstract class ABaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> datas;

    public ABaseAdapter(Context mContext, List<T> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public abstract int getItemResource();

    public abstract View getItemView(int position, View convertView, ViewHolder holder);

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before the data arrives.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        // There is no null or range check here: a null list or a position outside 0..getCount()-1
        // throws.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, getItemResource(), null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // This cast holds only because every convertView passed back was tagged in the branch
            // above.
            holder = (ViewHolder) convertView.getTag();
        }
        return getItemView(position, convertView, holder);
    }

    public static class ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();
        private final View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V get(int id) {
            View view = views.get(id);
            // A null lookup result is stored too, but SparseArray.get gives null again for it, so
            // a missing id is searched on every call.
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            // The caller picks V, so asking for the wrong view type throws ClassCastException at
            // the caller's assignment.
            return (V) view;
        }
    }
}
