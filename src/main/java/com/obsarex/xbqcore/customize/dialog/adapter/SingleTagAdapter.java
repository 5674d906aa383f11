/*
 * Lists strings in a RecyclerView, one row per string, and reports a tapped row's string through a
 * DialogCallback. setItems replaces the whole list and refreshes every row; each bound row keeps
 * its position in its root view's tag, and the click listener reads that tag to look up the string
 * at click time. With no callback set, taps are ignored.
 */
package com.obsarex.xbqcore.customize.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obsarex.xbqcore.R;
import com.obsarex.xbqcore.customize.dialog.DialogCallback;

import java.util.ArrayList;
import java.util.List;

public class SingleTagAdapter extends RecyclerView.Adapter<SingleTagAdapter.SingleTag> {
    private List<String> myTags=new ArrayList<>();
    private final Context context;

    private DialogCallback<String> callback;

    public SingleTagAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public SingleTag onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_single_select_item, parent, false);
        return new SingleTag(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull SingleTag holder, int position) {
        String tag = myTags.get(position);
        holder.tv_content.setText(tag);
        // The position is stored on the view and the listener rebuilt on every bind, so a recycled
        // row always reports its current item.
        holder.ll_root.setTag(position);
        holder.ll_root.setOnClickListener(v -> {
            int tagPosition = (int) v.getTag();
            if (callback != null) {
                // Looks up the string from the list at click time rather than the value captured
                // when the row was bound.
                callback.call(myTags.get(tagPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return myTags.size();
    }

    class SingleTag extends RecyclerView.ViewHolder{

        final LinearLayout ll_root;
        final TextView tv_content;

        public SingleTag(@NonNull View itemView) {
            super(itemView);
            ll_root=itemView.findViewById(R.id.ll_root);
            tv_content=itemView.findViewById(R.id.tv_content);
        }
    }

    public void  setCallback(DialogCallback<String> callback) {
        this.callback = callback;
    }
    public void setItems(List<String> myTags) {
        // Copies the input before clearing, so the list given is not emptied even if it is the
        // adapter's own; a null list throws here.
        List<String> tmp=new ArrayList<>(myTags);
        this.myTags.clear();
        this.myTags.addAll(tmp);
        // Rebinds every row, with no per-item change animations.
        notifyDataSetChanged();

    }
}
