/*
 * Holds the pay layout's prompt text and pay button, found by id on the root view when built;
 * PayActivity sets the prompt and wires the button's click.
 */
package com.lorbemex.btdownload.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.PlainBinding;

import com.lorbemex.btdownload.R;

public class ActivityPayBinding extends PlainBinding {
    public final TextView tvPrompt;
    public final Button btnPay;

    public ActivityPayBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvPrompt = root.findViewById(R.id.tv_prompt);
        btnPay = root.findViewById(R.id.btn_pay);
    }
}
