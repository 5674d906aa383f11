/*
 * Holds the about-us layout's prompt and customer-service text views, each found once by id on the
 * root view in the constructor; a missing id leaves its field null.
 */
package com.lorbemex.btdownload.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.PlainBinding;

import com.lorbemex.btdownload.R;

public class ActivityAboutUsBinding extends PlainBinding {
    public final TextView tvPrompt;
    public final TextView tvKefu;

    public ActivityAboutUsBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvPrompt = root.findViewById(R.id.tv_prompt);
        tvKefu = root.findViewById(R.id.tv_kefu);
    }
}
