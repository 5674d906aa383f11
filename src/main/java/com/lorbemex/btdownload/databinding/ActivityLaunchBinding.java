/*
 * Holds the launch layout's splash ad view, found by id on the root view when the binding is
 * built; null if the layout lacks that id.
 */
package com.lorbemex.btdownload.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.PlainBinding;

import com.lorbemex.btdownload.R;
import com.xbq.xbqad.widget.SplashAdView;

public class ActivityLaunchBinding extends PlainBinding {
    public final SplashAdView adview;

    public ActivityLaunchBinding(DataBindingComponent component, View root) {
        super(component, root);
        adview = root.findViewById(R.id.adview);
    }
}
