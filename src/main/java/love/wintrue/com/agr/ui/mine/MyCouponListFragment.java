/*
 * Shows one tab of the user's coupons, chosen by an int status passed through the fragment
 * arguments. createMyCouponListFragment stores the status, onAttach reads it back, and both
 * requestList and the adapter use it. Farmers fetch coupons filtered by that status, while dealers
 * use the request without a status. With status 0, tapping a row or its use action opens a single
 * shared MineCouponDialog with the coupon code and dealer details.
 */
package love.wintrue.com.agr.ui.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import com.quavimex.base.qmui.QMUIDisplayHelper;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseListFragment;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.CouponBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetCouponListTask;
import love.wintrue.com.agr.ui.mine.adapter.MineCouponAdapter;
import love.wintrue.com.agr.widget.dialog.MineCouponDialog;

public class MyCouponListFragment extends BaseListFragment<ListView, CouponBean.CouponContentBean> {


    private static final String ARGUMENT_KEY_COUPON_USED_STATUS = "MyCouponListFragment.couponUsedStatus";
    private int couponStatus;


    /**
     * Use this factory rather than the constructor: onAttach expects the status in the arguments,
     * and arguments are kept when the fragment is recreated.
     */
    public static MyCouponListFragment createMyCouponListFragment(int couponUsedStatus) {
        MyCouponListFragment myCouponListFragment = new MyCouponListFragment();
        Bundle arg = new Bundle();
        arg.putInt(ARGUMENT_KEY_COUPON_USED_STATUS, couponUsedStatus);
        myCouponListFragment.setArguments(arg);
        return myCouponListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A missing key falls back to 0, the only status that enables the coupon dialog.
        couponStatus = getArguments().getInt(ARGUMENT_KEY_COUPON_USED_STATUS, 0);
    }

    @Override
    protected ListView createContentView(Context context) {
        ListView contentListView = new ListView(context);
        contentListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        // A transparent 10dp divider spaces the rows apart without drawing a line.
        contentListView.setDividerHeight(QMUIDisplayHelper.dp2px(context, 10));
        return contentListView;
    }

    @Override
    protected CommonBaseAdapter<CouponBean.CouponContentBean> createAdapter() {
        return new MineCouponAdapter(getActivity(),couponStatus){
            @Override
            public void useCoupon(CouponBean.CouponContentBean couponContentBean) {
                // Both the use action and a row click open the dialog only for status 0; other
                // tabs ignore them.
                if(MyCouponListFragment.this.couponStatus==0){
                    MyCouponListFragment.this.showDialog(couponContentBean.getCouponCode(),couponContentBean.getDealerName(),couponContentBean.getDealerStatus());
                }
            }
        };
    }

    @Override
    protected void onItemClicked(CouponBean.CouponContentBean couponContentBean) {
        if(couponStatus==0){
            showDialog(couponContentBean.getCouponCode(),couponContentBean.getDealerName(),couponContentBean.getDealerStatus());
        }
    }

    @Override
    public void requestList(final boolean isRefresh) {

        // Skips the request when the fragment is not attached, since requireContext would throw.
        if (!isAdded()) return;

        GetCouponListTask getCouponListTask;
        // Only farmers pass couponStatus; dealers use the constructor that takes no status,
        // whatever tab they are on.
        if(MApplication.getInstance().getUser_2().isFarmer()){
            getCouponListTask = new GetCouponListTask(requireContext(), pageFrom, 20, couponStatus);
        }else{
            getCouponListTask = new GetCouponListTask(requireContext(), pageFrom, 20);
        }
        getCouponListTask.setCallBack(false, new AbstractHttpResponseHandler<CouponBean>() {
            @Override
            public void onSuccess(CouponBean couponBean) {
                emptyView.showEmpty(getString(R.string.common_data_empty));
                if (isRefresh) {
                    adapter.setList(couponBean.getContent());
                } else {
                    adapter.addList(couponBean.getContent());
                }
                handleSuccess(couponBean.getPage());
            }

            @Override
            public void onFailure(String code, String msg) {
                handleFail(isRefresh);
                showToastMsg(msg);
            }
        });
        getCouponListTask.send(getViewLifecycleOwner());
    }

    private MineCouponDialog mDialog;
    /**
     * One dialog instance is reused. While it is showing, further taps are ignored, so a quick
     * second tap cannot replace the coupon on display. refresh is called after show with the
     * tapped coupon's code and dealer details.
     */
    private void showDialog(String couponCode, String dealerName, String dealerStatus) {

        if (null == mDialog) {
            mDialog = new MineCouponDialog(requireContext());
        }

        if (!mDialog.isShowing()) {
            mDialog.show();
            mDialog.refresh(couponCode, dealerName, dealerStatus);
        }
    }


}
