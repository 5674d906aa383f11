/*
 * Holds the main layout's view pager and tab indicator, each found once by id on the root view
 * when the binding is built; a field is null if its id is missing from the layout.
 */
package com.lorbemex.btdownload.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.PlainBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorbemex.btdownload.R;
import com.widget.AlphaTabsIndicator;

public class ActivityMainBinding extends PlainBinding {
    public final ViewPager viewPager;
    public final AlphaTabsIndicator alphaIndicator;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        viewPager = root.findViewById(R.id.view_pager);
        alphaIndicator = root.findViewById(R.id.alpha_indicator);
    }
}
