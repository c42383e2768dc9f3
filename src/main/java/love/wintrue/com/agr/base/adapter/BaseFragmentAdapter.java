/*
 * Supplies a ViewPager's pages from a caller-supplied fragment list, with optional titles in a
 * second list. Title i labels fragment i, and the adapter keeps the caller's list references
 * rather than copies.
 */
package love.wintrue.com.agr.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<T> list;// fragment列表
    private List<? extends CharSequence> titles;

    public BaseFragmentAdapter(FragmentManager fm, List<T> list) {
        super(fm);
        this.list = list;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<T> list, List<? extends CharSequence> titles) {
        super(fm);
        this.list = list;
        this.titles = titles;
    }

    @Override
    public int getCount() {// 获取ViewPager中fragment的个数
        // A null fragment list reports zero pages instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Fragment getItem(int position) {// 根据position显示对应位置的fragment
        return list.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With the two-argument constructor titles stays null, so every page title comes back
        // null.
        return titles == null ? null : titles.get(position);
    }

}
