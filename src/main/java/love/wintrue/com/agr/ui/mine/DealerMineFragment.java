/*
 * Shows the dealer's own page. After the view is inflated and bound, it first fills the name and
 * phone from the cached user. On every resume, it then asks UserManager for fresh dealer info and
 * shows the avatar, dealer name, service line and unread-intent badge. Row taps open the profile,
 * invite, intents, coupon and settings screens. The phone row dials the service line only after
 * that info has loaded. The views are unbound in onDestroyView, and a refresh answer that arrives
 * after that is ignored.
 */
package love.wintrue.com.agr.ui.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseFragment;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.DealerInfoBean;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.ui.UserManager;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.widget.CircleImageView;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

/**
 * 描述:经销商我的主页
 */
public class DealerMineFragment extends BaseFragment {
    CommonActionBar commonActionBar;
    CircleImageView fragmentMineImg;
    TextView fragmentMineName;
    TextView fragmentMineType;
    TextView mineGmyxCount;
    TextView minePhoneNumberText;

    /**
     * 经销商信息
     */
    private DealerInfoBean info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dealer_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after the view exists, and is undone in onDestroyView.
        ButterKnife.bind(this, view);
        uiti();

    }

    private void uiti() {
        commonActionBar.hideLeftImg();
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_white));
        // The cached user gives the first name and phone shown. The refresh in onResume overwrites
        // them with the dealer name and service line.
        User user = MApplication.getInstance().getUser_2();
        fragmentMineName.setText(user.getUsername());
        minePhoneNumberText.setText(user.getMobile());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null. The refresh callback checks for that before
        // touching any view.
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_mine_ll:
                ActivityUtil.next(getActivity(), MineInfoActivity.class);
                break;
            case R.id.mine_yaoqing_ll:
                ActivityUtil.next(getActivity(), InviteFarmersActivity.class);
                break;
            case R.id.mine_gmyx_ll:
                ActivityUtil.next(getActivity(), BproductActivity.class);
                break;
            case R.id.mine_yhq_ll:
                ActivityUtil.next(getActivity(), MineCouponActivity.class);
                break;
            case R.id.mine_xtsz_ll:
                ActivityUtil.next(getActivity(), SettingActivity.class);
                break;
            case R.id.min_phone_number_ll:
                // Dials only when the info has loaded and carries a non-empty service line.
                if (info != null && !TextUtils.isEmpty(info.getServiceLine())) {
                    Util.callPhone(requireActivity(), info.getServiceLine());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including each return from a screen opened here. The passed
        // callback fills the views once the info arrives.
        UserManager.getInstance().refreshUserInfo(requireActivity(), false, person -> {
            // An answer that comes after onDestroyView has unbound the views is dropped.
            if (fragmentMineImg == null) return;
            // The answer is cast to DealerInfoBean, so this page relies on the refresh returning
            // dealer info.
            this.info = (DealerInfoBean) person;
            Glide.with(fragmentMineImg).load(info.getAvatarUrl()).into(fragmentMineImg);
            fragmentMineName.setText(info.getDealerName());
            minePhoneNumberText.setText(info.getServiceLine());
            // A count of 3 shows the badge with "3"; a count of 0 or less hides it.
            if (info.getUnReadedIntended() > 0) {
                mineGmyxCount.setVisibility(View.VISIBLE);
                // Adding "" turns the count into text, because setText with an int would be read
                // as a string resource id.
                mineGmyxCount.setText(info.getUnReadedIntended() + "");
            } else {
                mineGmyxCount.setVisibility(View.GONE);
            }
        });
    }
}
