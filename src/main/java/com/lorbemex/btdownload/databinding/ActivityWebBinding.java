/*
 * Holds the web layout's WebView, found by id on the root view when the binding is built;
 * WebActivity loads its page into it.
 */
package com.lorbemex.btdownload.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.PlainBinding;

import com.lorbemex.btdownload.R;

public class ActivityWebBinding extends PlainBinding {
    public final WebView webview;

    public ActivityWebBinding(DataBindingComponent component, View root) {
        super(component, root);
        webview = root.findViewById(R.id.webview);
    }
}
