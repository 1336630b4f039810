/*
 * Serves a caller-built list of fragments as ViewPager pages, page i being the fragment at index
 * i.
 */
package cn.fenvonor.uv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Description : 首页五个页面
 */
public class HomePageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public HomePageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a fragment only when the FragmentManager holds none for
        // this position. Otherwise it reattaches the one it kept.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
