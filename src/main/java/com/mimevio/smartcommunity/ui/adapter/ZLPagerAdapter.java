package com.mimevio.smartcommunity.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments. Only the shown page is resumed, so a page's onResume runs each
 * time its tab is chosen (the door list, for one, is filled there from data loaded meanwhile).
 */
public class ZLPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public ZLPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
