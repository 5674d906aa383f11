/*
 * Shows any list as plain text rows, getting each row's label from a function passed at
 * construction. A tap reports the adapter, the row view and the row's current position to one
 * optional listener. setNewData swaps in a new list and redraws every row.
 */
package com.lorbemex.btdownload.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.Function;

/** A list of items shown one text row each; a tap reports the row's position. */
public class TextListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(TextListAdapter<?> adapter, View view, int position);
    }

    private List<T> list;
    private final Context context;
    /**
     * Turns an item into its row label, for example MovieDetail.MoviceDownload::getName.
     */
    private final Function<T, String> text;
    /**
     * May stay null, and then taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public TextListAdapter(List<T> list, Context context, Function<T, String> text) {
        this.list = list;
        this.context = context;
        this.text = text;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform's simple_list_item_1 layout has a TextView as its root, which is why
        // binding casts itemView to TextView.
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to hold
        // the row view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(text.apply(list.get(position)));
        // The listener field is read at tap time, so a listener set after binding still gets taps.
        // getAdapterPosition gives the row's position now, which can differ from the bound
        // position after changes, and is NO_POSITION (-1) while the adapter is being updated.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference without comparing items, so every row is rebound.
     */
    public void setNewData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
