/*
 * Serves the given fragments to a ViewPager by index, with the page count equal to the list size.
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed.
 */
package com.unicom.tianmaxing.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 描述：ViewPager的Fragment适配器，每页一个Fragment
 */
public class Activity_FragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public Activity_FragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
