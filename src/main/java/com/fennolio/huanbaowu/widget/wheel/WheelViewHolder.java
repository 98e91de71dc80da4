/*
 * Plain RecyclerView holder for wheel rows; it only wraps the item view.
 */
package com.fennolio.huanbaowu.widget.wheel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class WheelViewHolder extends RecyclerView.ViewHolder {
    WheelViewHolder(View itemView) {
        super(itemView);
    }
}
