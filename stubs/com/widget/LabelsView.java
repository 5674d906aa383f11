/*
 * Puts each label as a text row in one vertical column; a tap gives the listener set at that
 * moment the label's index, its view and its text.
 */
package com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** Stand-in for the label view library: one tappable text per label, in a column. */
public class LabelsView extends LinearLayout {
    public interface OnLabelClickListener {
        void onLabelClick(int position, View label, Object data);
    }

    private OnLabelClickListener onLabelClickListener;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            int position = i;
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setPadding(0, 12, 0, 12);
            label.setOnClickListener(v -> {
                if (onLabelClickListener != null) onLabelClickListener.onLabelClick(position, v, labels.get(position));
            });
            addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }
}
