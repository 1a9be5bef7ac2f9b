/*
 * Pager adapter serving BaseFragment pages from a list: page i is the list's fragment i, and its
 * tab title comes from that fragment's getTitle(). getCount reports 0 for a null list; the other
 * lookups need a non-null list.
 */
package app.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseFragment;

import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public List<BaseFragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<BaseFragment> data) {
        super(fm);
        this.fragments = data;
    }

    // 返回指定位置的页面
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        if (fragments == null) return 0;
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }


}
