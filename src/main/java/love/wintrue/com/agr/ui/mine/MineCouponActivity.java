/*
 * Lists the user's coupons in pages of MyCouponListFragment, with a layout that depends on whether
 * the current user is a farmer. A farmer gets three tabbed pages for coupon statuses 0, 1 and 2.
 * Anyone else gets a single untabbed page for status 1, plus a scan button that opens
 * ScanQrCodeActivity for a result. When that scan returns RESULT_OK, onActivityResult asks every
 * fragment in the fragment manager to reload its list.
 */
package love.wintrue.com.agr.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quavimex.base.qmui.tab.QMUITabIndicator;
import com.quavimex.base.qmui.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.BaseFragmentAdapter;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class MineCouponActivity extends BaseActivity {

    /**
     * Request code 0x0B, that is 11, tags the scan launch so onActivityResult can recognise its
     * result.
     */
    private static final int INTENT_SCAN_QRCODE_REQUEST_CODE = 0X0B;

    CommonActionBar commonActionBar;
    ViewPager viewPager;
    QMUITabSegment couponTab;

    private BaseFragmentAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_minecoupon);
        ButterKnife.bind(this);
        uiti();
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(view -> finish());
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));

        List<Fragment> fragments = new ArrayList<>();
        // Titles stay null in the non-farmer branch, where the tab segment is hidden and the
        // adapter gets a single page.
        List<String> titles = null;
        if (MApplication.getInstance().getUser_2().isFarmer()) {
            commonActionBar.setActionBarTitle("我的优惠券");
            couponTab.setVisibility(View.VISIBLE);
            viewPager.setOffscreenPageLimit(1);
            couponTab.setIndicator(new QMUITabIndicator(
                    ContextCompat.getDrawable(this, R.drawable.shape_tab_indicator),
                    false, true));
            // The tab segment is tied to the pager here, before any adapter exists; the adapter is
            // attached only after both branches have run.
            couponTab.setupWithViewPager(viewPager, true);

            fragments.add(MyCouponListFragment.createMyCouponListFragment(0));
            fragments.add(MyCouponListFragment.createMyCouponListFragment(1));
            fragments.add(MyCouponListFragment.createMyCouponListFragment(2));

            titles = new ArrayList<>();
            titles.add(getString(R.string.coupon_status_not_used));
            titles.add(getString(R.string.coupon_status_used));
            titles.add(getString(R.string.coupon_status_expired));

            // With three titles the limit becomes 3, which overrides the earlier value of 1, so
            // all three status pages stay alive once created.
            viewPager.setOffscreenPageLimit(titles.size());
        } else {
            couponTab.setVisibility(View.GONE);
            commonActionBar.setActionBarTitle("优惠券");
            commonActionBar.setRightImgBtn(R.drawable.icon_actionbar_scan, view1 -> ActivityUtil.next(MineCouponActivity.this, ScanQrCodeActivity.class, null, INTENT_SCAN_QRCODE_REQUEST_CODE));

            fragments.add(MyCouponListFragment.createMyCouponListFragment(1));
        }

        // The adapter receives the lists built above, so in the non-farmer case it holds one
        // fragment and a null title list.
        tabAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(tabAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or a result for any other request code, leaves the lists as they are.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == INTENT_SCAN_QRCODE_REQUEST_CODE) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    ((MyCouponListFragment) fragment).requestList(true);
                }
            }
        }
    }
}
