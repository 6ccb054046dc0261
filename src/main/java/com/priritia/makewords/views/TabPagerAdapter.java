/*
 * Serves a ViewPager one page per fragment in the given list, and can also supply tab titles from
 * a parallel list.
 */
package com.priritia.makewords.views;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments; the optional titles feed TabLayout.setupWithViewPager.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;
    private List<String> titleList;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        this(fm, fragmentList);
        this.titleList = titleList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Built with the two-argument constructor, titleList stays null, so every page has no
        // title; otherwise the title list must be at least as long as the fragment list, or get
        // throws.
        return titleList == null ? null : titleList.get(position);
    }
}
