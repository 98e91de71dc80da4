/*
 * Popup that lists strings, marks one with an icon and reports the chosen index and string when
 * confirmed. Options are copied at construction. makeCenterView builds the list and its adapter
 * from them and seeds the highlight from the current selection. Row clicks update both the
 * picker's selection and the adapter's highlight, and onSubmit hands the result to the listener.
 */
package com.fennolio.huanbaowu.widget.picker;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.ABaseAdapter;
import com.fennolio.huanbaowu.widget.pop.ConfirmPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListPicker extends ConfirmPopup<View> {
    private OnOptionPickListener onOptionPickListener;
    protected ArrayList<String> options = new ArrayList<>();
    /**
     * Index into options. It becomes -1 when setSelection is given a string that is not in the
     * list.
     */
    private int selection = 0;//默认0

    public ListPicker(Activity activity, ArrayList<String> options) {
        super(activity);
        this.options.addAll(options);
    }

    public ListPicker(Activity activity, String[] options) {
        super(activity);
        this.options.addAll(Arrays.asList(options));
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    ListAdapter mListAdapter;
    ListView lv;

    @NonNull
    @Override
    protected View makeCenterView() {
        // An empty list is rejected because there would be nothing to select or submit.
        if (options.size() == 0) {
            throw new IllegalArgumentException(
                    "please initial options at first, can't be empty");
        }
        View layout = View.inflate(activity, R.layout.picker_listview, null);
        lv = layout.findViewById(R.id.lv);
        mListAdapter = new ListAdapter(activity, options);
        // The highlight is seeded from the selection at build time, so a later setSelection call
        // does not move the icon already shown.
        mListAdapter.setSelection(selection);
        lv.setAdapter(mListAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mListAdapter.setSelection(position);
                // The picker keeps its own copy of the index so onSubmit can read it without
                // asking the adapter.
                selection = position;
            }
        });
        return layout;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        // indexOf picks the first match when options repeat. An absent string gives -1, which
        // shows no icon and makes onSubmit skip the listener.
        this.selection = options.indexOf(selection);
    }

    @Override
    protected void onSubmit() {
        super.onSubmit();
        // A null adapter means the view was never built. A negative selection would make
        // options.get throw.
        if (mListAdapter != null && onOptionPickListener != null && selection >= 0) {
            onOptionPickListener.onOptionPicked(selection, options.get(selection));
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }


    public static class ListAdapter extends ABaseAdapter<String> {
        int selection = 0;

        public ListAdapter(Context mContext, List<String> datas) {
            super(mContext, datas);
        }

        public int getSelection() {
            return selection;
        }

        public void setSelection(int selection) {
            this.selection = selection;
            // Redrawing the rows moves the icon to the new position.
            notifyDataSetChanged();
        }

        @Override
        public int getItemResource() {
            return R.layout.picker_item_select;
        }

        @Override
        public View getItemView(int position, View convertView, ViewHolder holder) {
            TextView tvName = holder.get(R.id.tv_name);
            tvName.setText(datas.get(position));
            ImageView ivSelected = holder.get(R.id.iv_selected);
            if (position == getSelection()) {
                ivSelected.setVisibility(View.VISIBLE);
            } else {
                // Hiding the icon on every other row keeps at most one row marked.
                ivSelected.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
