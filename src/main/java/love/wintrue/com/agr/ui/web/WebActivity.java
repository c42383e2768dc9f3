/*
 * Hosts a WebFragment chosen by a web type and parameter from the intent, with an action bar set
 * up for that type. onCreate reads both extras, configures the bar through uiti, and adds the
 * fragment only on first creation. hideActionBar and visibleActionBar let other code toggle the
 * bar while keeping the content container's top margin in step with it.
 */
package love.wintrue.com.agr.ui.web;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import java.io.Serializable;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.CourseListBean;
import love.wintrue.com.agr.bean.ProductBean;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.ui.product.ProductSearchActivity;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.utils.WechatShareUtil;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class WebActivity extends BaseActivity {
    CommonActionBar commonActionBar;
    FrameLayout webContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // With no type extra, the dealer home type is used.
        int web_type = intent.getIntExtra(WebFragment.BUNDLE_KEY_WEB_TYPE, WebFragment.WEB_TYPE_DEALER_HOME);
        // For the course and product types, this must be the matching bean, because the share
        // buttons cast it when tapped.
        Serializable param = intent.getSerializableExtra(WebFragment.BUNDLE_KEY_WEB_PARAM);
        // The bar is configured before the fragment is added.
        uiti(web_type, param);

        // commitAllowingStateLoss lets the fragment be added even after state was saved. The
        // transaction can then be lost if the activity is restored. A restored activity keeps the
        // restored fragment.
        if (savedInstanceState == null) getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.web_content_container, WebFragment.createWebView(web_type, param))
                .commitAllowingStateLoss();
    }

    public CommonActionBar getCommonActionBar() {
        return commonActionBar;
    }

    public void hideActionBar() {
        commonActionBar.setVisibility(View.GONE);
        // With the bar gone, a zero top margin lets the content take the space the bar used.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webContainer.getLayoutParams();
        params.topMargin = 0;
        webContainer.setLayoutParams(params);
    }

    public void visibleActionBar() {
        commonActionBar.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webContainer.getLayoutParams();
        // getHeight reads the bar's laid-out height at call time; before the first layout pass it
        // is 0.
        params.topMargin = commonActionBar.getHeight();
        webContainer.setLayoutParams(params);
    }


    /**
     * Every branch except the product one posts a margin update that sets the container's top
     * margin to the bar's height. The product branch gives the bar a transparent background and
     * leaves the margin unchanged.
     */
    private void uiti(int web_type, Serializable param) {
        switch (web_type){
            case WebFragment.WEB_TYPE_COURSE_INFO:
                commonActionBar.setActionBarTitle(R.string.courses_info);
                commonActionBar.setLeftImgBtn(view -> {
                    finish();
                });
                commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
                commonActionBar.setBackground(new ColorDrawable(Color.WHITE));
                commonActionBar.setRightImgBtn(R.drawable.icon_actionbar_share, view -> {
                    CourseListBean.CourseListContentBean product = (CourseListBean.CourseListContentBean) param;
                    String pd;
                    // Course type 0 shares the video page and any other type shares the article
                    // page; for example, type 0 with id 42 gives video-course-details?id=42.
                    if (product.getCourseType() == 0) {
                        pd = "https://app.example/#/video-course-details?id=%d";
                    } else {
                        pd = "https://app.example/#/article-course-details?id=%d";
                    }
                    String sharePdUrl = String.format(pd, product.getCourseId());
                    WechatShareUtil.share(product.getCourseName(), null, sharePdUrl, product.getPicUrl());
                });

                // Posting waits until the bar has been laid out, so getHeight returns its real
                // height instead of 0.
                commonActionBar.post(() -> {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webContainer.getLayoutParams();
                    params.topMargin = commonActionBar.getHeight();
                    webContainer.setLayoutParams(params);
                });
                break;
            case WebFragment.WEB_TYPE_AD_INFO:
            case WebFragment.WEB_TYPE_USER_AGREEMENT:
            case WebFragment.WEB_TYPE_PRIVACY_AGREEMENT:
                commonActionBar.setLeftImgBtn(view -> {
                    finish();
                });
                commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
                commonActionBar.setBackground(new ColorDrawable(Color.WHITE));
                // Only the title differs among the three agreement and ad types.
                switch (web_type){
                    case WebFragment.WEB_TYPE_PRIVACY_AGREEMENT:
                        commonActionBar.setActionBarTitle(R.string.privacy_agreement);
                        break;
                    case WebFragment.WEB_TYPE_USER_AGREEMENT:
                        commonActionBar.setActionBarTitle(R.string.user_agreement);
                        break;

                    case WebFragment.WEB_TYPE_AD_INFO:
                        commonActionBar.setActionBarTitle(R.string.ad_info);
                        break;
                }
                commonActionBar.post(() -> {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webContainer.getLayoutParams();
                    params.topMargin = commonActionBar.getHeight();
                    webContainer.setLayoutParams(params);
                });
                break;
            case WebFragment.WEB_TYPE_PRODUCT_INFO:
                commonActionBar.setLeftImgBtn(R.drawable.icon_actionbar_back_product, view -> {
                    finish();
                });
                commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
                commonActionBar.setBackground(new ColorDrawable(Color.TRANSPARENT));
                commonActionBar.setRightImgBtn(R.drawable.icon_actionbar_share_product, view -> {
                    ProductBean.ProductContentBean product = (ProductBean.ProductContentBean) param;

                    User user = MApplication.getInstance().getUser_2();
                    String longitude;
                    String latitude;
                    // Current coordinates are used when latitude_now is non-empty, otherwise the
                    // stored ones; only the latitude is tested, for both values.
                    if (TextUtils.isEmpty(user.getLatitude_now())) {
                        longitude = user.getLongitude();
                        latitude = user.getLatitude();
                    } else {
                        longitude = user.getLongitude_now();
                        latitude = user.getLatitude_now();
                    }
                    // For example, product 7, dealer d1 and coordinates 113.2, 23.1 give
                    // ?id=7&dealerId=d1&longitude=113.2&latitude=23.1&isOpenApp=true.
                    String sharePdUrl = String.format("https://app.example/#/commodity-details?id=%d&dealerId=%s&longitude=%s&latitude=%s", product.getProductId(), product.getDealer().getDealerId(), longitude, latitude) + "&isOpenApp=true";

                    WechatShareUtil.share(product.getProductName(), product.getDesciption(), sharePdUrl, product.getPicUrl());
                });
                break;
            case WebFragment.WEB_TYPE_CREATE_PARCRLS:
                // The bar is hidden, then this falls through to the default setup. A gone bar that
                // was never laid out reports height 0, so the posted margin becomes 0.
                commonActionBar.setVisibility(View.GONE);
                // falls through to the default setup
            default:
                commonActionBar.setLeftImgBtn(view -> finish());
                commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
                commonActionBar.setBackground(new ColorDrawable(Color.WHITE));
                commonActionBar.setRightImgBtn(R.drawable.icon_actionbar_share, view -> {
                    // In the default setup, the right button opens product search instead of
                    // sharing.
                    ActivityUtil.next(this, ProductSearchActivity.class);
                });
                commonActionBar.post(() -> {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webContainer.getLayoutParams();
                    params.topMargin = commonActionBar.getHeight();
                    webContainer.setLayoutParams(params);
                });
                break;
        }
    }
}
