/*
 * Supplies the main screen's pager pages, where position 0 gets a new search fragment and every
 * other position a new settings fragment, up to the count the caller passes.
 */
package com.lorbemex.btdownload.ui.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorbemex.btdownload.ui.fragmengs.MineFragment;
import com.lorbemex.btdownload.ui.fragmengs.SearchFragment;

/** Main's pages: 0 search, then settings. */
public class MainPageAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    private final int count;

    public MainPageAdapter(FragmentManager fm, int count) {
        // With this behaviour only the visible page reaches the resumed state, while pages kept in
        // memory beside it stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count = count;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its fragment manager holds no fragment for the
        // position yet. With a count of 3, positions 1 and 2 would both be settings pages.
        return position == 0 ? new SearchFragment() : new MineFragment();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
