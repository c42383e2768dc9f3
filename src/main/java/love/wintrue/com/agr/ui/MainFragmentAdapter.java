/*
 * Feeds the main pager one page per tab, in list order. getItem returns the fragment already
 * stored in the tab instead of building a new one, and the count follows the list size.
 */
package love.wintrue.com.agr.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainFragmentAdapter extends FragmentStatePagerAdapter {
    private List<MainBottomTab> tabs;

    public MainFragmentAdapter(FragmentManager fm, List<MainBottomTab> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int i) {
        return tabs.get(i).getTargetFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
}
