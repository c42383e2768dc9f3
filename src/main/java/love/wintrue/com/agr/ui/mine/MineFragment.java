/*
 * Shows the current user's profile as a farmer: avatar, name, dealer name, and coupon and comment
 * counts, plus rows that open related screens. Views are bound in onCreateView and unbound in
 * onDestroyView. Each onResume asks UserManager to refresh the user, fills the views from the
 * answer and saves the dealer id. onViewClicked, reached through the binder's listeners, uses that
 * saved id to choose between binding a dealer and showing the bound one.
 */
package love.wintrue.com.agr.ui.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseFragment;
import love.wintrue.com.agr.bean.FarmerInfoBean;
import love.wintrue.com.agr.ui.UserManager;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.widget.CircleImageView;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class MineFragment extends BaseFragment {

    CommonActionBar commonActionBar;

    View view;
    CircleImageView fragmentMineImg;
    TextView fragmentMineName;
    TextView fragmentMineType;
    TextView fragmentMineFwsname;
    LinearLayout mineFwsLl;
    LinearLayout mineSpgmyxLl;
    TextView mineWdyhqTxt;
    LinearLayout mineWdyhqLl;
    TextView mineWdpjTxt;
    LinearLayout mineWdpjLl;
    LinearLayout mineXtszLl;
    /**
     * Set on each successful refresh and read by the dealer row's click; it is null until the
     * first answer arrives.
     */
    String dealerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        uiti();
        return view;
    }

    private void uiti() {
        commonActionBar.hideLeftImg();
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_white));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing in onResume rather than onCreateView updates the counts each time the page is
        // shown again, for example after returning from the coupon or comment screen.
        UserManager.getInstance().refreshUserInfo(requireActivity(), false, user -> {
            // An answer that comes after onDestroyView has unbound the views is dropped.
            if (fragmentMineImg == null) return;
            // The user is cast to FarmerInfoBean, so this page expects a farmer account.
            FarmerInfoBean bean = (FarmerInfoBean) user;
            dealerId = bean.getDealerId();
            Glide.with(fragmentMineImg).load(bean.getAvatarUrl()).into(fragmentMineImg);

            fragmentMineName.setText(bean.getFarmerName());
            // A dealer status of 1 adds a fixed suffix to the dealer name; any other status shows
            // the name alone.
            if (bean.getDealerStatus() == 1) {
                fragmentMineFwsname.setText(bean.getDealerName() + "(已停用)");
            } else {
                fragmentMineFwsname.setText(bean.getDealerName());
            }
            // Each count is concatenated with a fixed suffix, so 3 unused coupons shows as 3
            // followed by that suffix.
            mineWdyhqTxt.setText(bean.getUnusedCoupons() + "张未使用");
            mineWdpjTxt.setText(bean.getComments() + "条");
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }



    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_mine_ll:
                ActivityUtil.next(getActivity(), MineInfoActivity.class);
                break;
            case R.id.mine_fws_ll: {
                // With no dealer id, either because none was returned or because no refresh has
                // answered yet, the row opens the binding screen. Otherwise the id is passed to
                // ServiceInfoActivity under the dealer_id key.
                if (TextUtils.isEmpty(dealerId)) {
                    ActivityUtil.next(getActivity(), BindServiceActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("dealer_id", dealerId);
                    ActivityUtil.next(getActivity(), ServiceInfoActivity.class, bundle, false);
                }
                break;
            }
            case R.id.mine_spgmyx_ll:
                ActivityUtil.next(getActivity(), BproductActivity.class);
                break;
            case R.id.mine_wdyhq_ll:
                ActivityUtil.next(getActivity(), MineCouponActivity.class);
                break;
            case R.id.mine_wdpj_ll:
                ActivityUtil.next(getActivity(), MyCommentsActivity.class);
                break;
            case R.id.mine_xtsz_ll:
                ActivityUtil.next(getActivity(), SettingActivity.class);
                break;
        }
    }

}
