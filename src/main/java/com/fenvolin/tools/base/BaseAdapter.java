/*
 * Subclasses report a view type for each item and the binding class for that type.
 * onCreateViewHolder inflates the binding by reflection, and onBindViewHolder attaches the click
 * handlers before passing the holder's binding to onBindView. getData returns the same list the
 * adapter uses, and each mutator notifies RecyclerView after changing it.
 */
package com.fenvolin.tools.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: each subclass names the ViewBinding class of a view type and
 * binds an item into it. A tap on a row goes to the click listener, a long press to the long-click
 * listener, each with the row's view, position and item.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder> {
    public ArrayList<T> data;
    public Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemSelectListener onLongItemClickListener;

    public BaseAdapter(ArrayList<T> data) {
        // A null list becomes an empty one, so data is never null after construction. A non-null
        // list is kept rather than copied, so outside changes to it show up without any
        // notification.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract int getItemViewType(int position, T item);

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> data);

    @Override
    public int getItemViewType(int position) {
        // Looks the item up by position; a position out of range throws IndexOutOfBoundsException.
        return getItemViewType(position, data.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // context comes from the parent and stays null until the first holder is created.
        context = parent.getContext();
        try {
            // The returned class must have the static inflate(LayoutInflater, ViewGroup, boolean)
            // method that generated ViewBindings have. Passing false leaves attaching the view to
            // RecyclerView.
            ViewBinding binding = (ViewBinding) onCreateView(parent, viewType)
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(context), parent, false);
            return new BaseViewHolder(binding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        T item = data.get(position);
        // The item is captured when the row is bound, but the position is read when the row is
        // clicked. After moves the position is current while the item may be out of date until the
        // row is rebound. A removed row reports NO_POSITION (-1).
        holder.itemView.setOnClickListener(view -> dispatchItemClick(this, item, holder.getBindingAdapterPosition(), view));
        holder.itemView.setOnLongClickListener(view -> {
            // Without a long-click listener the press is left unconsumed; with one, it is always
            // consumed.
            if (onLongItemClickListener == null) {
                return false;
            }
            onLongItemClickListener.onItemClick(view, holder.getBindingAdapterPosition(), item);
            return true;
        });
        onBindView(holder.binding, item, position, getItemViewType(position), data);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public int getDataSize() {
        return data.size();
    }

    public ArrayList<T> getData() {
        return data;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<T> list) {
        // The list is copied, so later changes to the caller's list are not seen.
        data = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void removeData(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound so that positions stay in step. For example,
        // removing index 2 of 6 items leaves 5, so 3 rows are rebound starting at index 2.
        notifyItemRangeChanged(position, data.size() - position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void removeDataAll() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnLongItemClickListener(OnItemSelectListener listener) {
        onLongItemClickListener = listener;
    }

    public static void dispatchItemClick(BaseAdapter adapter, Object item, int position, View view) {
        // With no click listener set, a tap does nothing.
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(view, position, item);
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public BaseViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object item);
    }

    public interface ItemClickListener extends OnItemClickListener {
    }

    public interface CueListener extends OnItemClickListener {
    }

    /** A long-press listener. */
    public interface OnItemSelectListener extends OnItemClickListener {
    }

    /** A long-press listener whose handler is named onItemChildClick. */
    public interface ItemChildClickListener extends OnItemSelectListener {
        void onItemChildClick(View view, int position, Object item);

        /**
         * Maps the base callback onto onItemChildClick, so an implementation needs to write only
         * that method.
         */
        @Override
        default void onItemClick(View view, int position, Object item) {
            onItemChildClick(view, position, item);
        }
    }

    public interface ChildClickListener extends ItemChildClickListener {
    }

    public interface ViewBinder {
        void bindView(View view, int position, Object item);
    }
}
