/*
 * Binding shared by the list screens: a recycler view for the rows and an empty-state text view,
 * both found by id on the root view at construction.
 */
package com.lorbemex.btdownload.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.PlainBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbemex.btdownload.R;

public class ActivityListBinding extends PlainBinding {
    public final RecyclerView recyclerview;
    public final TextView tvEmpty;

    public ActivityListBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerview = root.findViewById(R.id.recyclerview);
        tvEmpty = root.findViewById(R.id.tv_empty);
    }
}
