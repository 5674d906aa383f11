package com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the tab indicator library: each child view is the tab of the page at its index; a
 * tap selects the page and tells the listener, and the selected tab is marked selected.
 */
public class AlphaTabsIndicator extends LinearLayout {
    public interface OnTabChangedListner {
        void onTabSelected(int position);
    }

    private OnTabChangedListner onTabChangedListner;

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        for (int i = 0; i < getChildCount(); i++) {
            int position = i;
            getChildAt(i).setOnClickListener(v -> {
                viewPager.setCurrentItem(position, false);
                if (onTabChangedListner != null) onTabChangedListner.onTabSelected(position);
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public void setOnTabChangedListner(OnTabChangedListner onTabChangedListner) {
        this.onTabChangedListner = onTabChangedListner;
    }
}
