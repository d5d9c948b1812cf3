// A small stand-in for EasyAdapter's MultiItemTypeAdapter (EasyAdapter library), written from this
// app's calls: a RecyclerView adapter whose item clicks go to its listener.
package com.lxj.easyadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MultiItemTypeAdapter extends RecyclerView.Adapter<ViewHolder> {
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    /** Passes a click on an item's view to the listener, with the item's position (named as ClipboardCopyListener calls it). */
    public static void dispatchItemClick(MultiItemTypeAdapter adapter, ViewHolder holder, View view) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(view, holder, holder.getAdapterPosition());
        }
    }
}
