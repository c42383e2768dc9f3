/*
 * Shows one product intention in detail. onCreate reads the list item passed in the intent, binds
 * the views, sets up the action bar and row labels, then requests the full record by its id. The
 * logged-in user's role decides which party is shown: a farmer sees the service provider's
 * (dealer's) name, address, phone and avatar, and any other user sees the farmer's. The fetched
 * record is kept in productIntendedInfo so the phone row can dial the same party. Until the
 * request succeeds, a tap on that row does nothing.
 */
package love.wintrue.com.agr.ui.product;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Date;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.ProductIntendedBean;
import love.wintrue.com.agr.bean.ProductIntendedInfoBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetProductIntendedInfoTask;
import love.wintrue.com.agr.utils.DateUtil;
import love.wintrue.com.agr.utils.ImageUtils;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class ProductInIntendedInfoActivity extends BaseActivity {
    /**
     * The caller must put a Serializable ProductIntendedContentBean under this key, because
     * onCreate casts the extra to that type and httpRequestInfo reads its id.
     */
    public static final String INTENT_KEY_PRODUCT_INTENDED = "ProductInIntendedInfoActivity.product_intended";
    private ProductIntendedBean.ProductIntendedContentBean productIntendedContentBean;
    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.product_intended_info_avatar_img)
    ImageView userAvatarImg;    //用户头像
    @Bind(R.id.product_intended_info_user_name_text)
    TextView userNameText;      //用户名称
    @Bind(R.id.product_intended_info_location_title_text)
    TextView userLocationTitleText; //用户所在地标题
    @Bind(R.id.product_intended_info_location_text)
    TextView userLocationText;  //用户所在地
    @Bind(R.id.product_intended_info_phone_title_text)
    TextView userTelephoneTitleText;
    @Bind(R.id.product_intended_info_phone_text)
    TextView userTelephoneText; //用户电话
    @Bind(R.id.adapter_bproduct_item_img)
    ImageView productImg;
    @Bind(R.id.adapter_bproduct_item_name)
    TextView productName;
    @Bind(R.id.adapter_bproduct_item_num)
    TextView productNum;
    @Bind(R.id.product_intended_info_time_text)
    TextView productTime;   //发布时间

    /**
     * Stays null until the details request succeeds. onViewClicked checks it before dialing.
     */
    private ProductIntendedInfoBean productIntendedInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read first because the request started at the end of onCreate needs its id.
        productIntendedContentBean = (ProductIntendedBean.ProductIntendedContentBean) getIntent().getSerializableExtra(INTENT_KEY_PRODUCT_INTENDED);

        // The layout must be set before ButterKnife.bind, since bind looks views up in it. uiti
        // and httpRequestInfo run after bind because they use the bound fields.
        super.setContentView(R.layout.activity_product_intended_info);
        ButterKnife.bind(this);
        uiti();
        httpRequestInfo();
    }

    /**
     * Sets up the back button to finish the screen, the title "demand intention details", a white
     * background with no separator line, and the location and phone labels for the party being
     * shown.
     */
    private void uiti() {
        commonActionBar.setLeftImgBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonActionBar.setActionBarTitle("需求意向详情");
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));

        // The same role check is repeated in onSuccess and onViewClicked so that the labels, the
        // displayed values and the dialed number all refer to one party. getUser_2() is
        // dereferenced directly, so a user must be set.
        if (MApplication.getInstance().getUser_2().isFarmer()) {
            //如果是农户查看，那么显示服务商信息
            userLocationTitleText.setText("服务商位置");
            userTelephoneTitleText.setText("服务商电话");
        } else {
            userLocationTitleText.setText("农户位置");
            userTelephoneTitleText.setText("农户电话");
        }
    }

    @OnClick({R.id.product_intended_info_phone_ll, R.id.product_intended_info_location_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.product_intended_info_phone_ll:
                // details not loaded yet
                if (productIntendedInfo == null) {
                    break;
                }
                // A farmer dials the dealer's mobile and any other user dials the farmer's, which
                // matches the number shown in userTelephoneText.
                if (MApplication.getInstance().getUser_2().isFarmer()) {
                    Util.callPhone(this, productIntendedInfo.getDealerMobile());
                } else {
                    Util.callPhone(this, productIntendedInfo.getFarmerMobile());
                }
                break;
            case R.id.product_intended_info_location_ll:
                if (MApplication.getInstance().getUser_2().isFarmer()) {
                } else {
                }
                break;
        }

    }


    private void httpRequestInfo() {
        GetProductIntendedInfoTask task = new GetProductIntendedInfoTask(this, productIntendedContentBean.getProductIntendedId());
        task.setCallBack(true, new AbstractHttpResponseHandler<ProductIntendedInfoBean>() {
            @Override
            public void onSuccess(ProductIntendedInfoBean productIntendedInfoBean) {
                // The record is stored before the views are filled, so the phone row works as soon
                // as this callback runs.
                productIntendedInfo = productIntendedInfoBean;
                //如果是农户查看，那么显示服务商信息
                if (MApplication.getInstance().getUser_2().isFarmer()) {
                    userNameText.setText(productIntendedInfoBean.getDealerName());
                    userLocationText.setText(productIntendedInfoBean.getDealerAddress());
                    userTelephoneText.setText(productIntendedInfoBean.getDealerMobile());
                    ImageUtils.load(userAvatarImg, productIntendedInfoBean.getDealerAvatarUrl(), R.drawable.icon_dealer_avatar_placeholder);
                } else {
                    userNameText.setText(productIntendedInfoBean.getFarmerName());
                    userLocationText.setText(productIntendedInfoBean.getFarmerAddress());
                    userTelephoneText.setText(productIntendedInfoBean.getFarmerMobile());
                    ImageUtils.load(userAvatarImg, productIntendedInfoBean.getFarmerAvatarUrl(), R.drawable.icon_farmer_avatar_placeholder);
                }
                ImageUtils.load(productImg, productIntendedInfoBean.getProductPicUrl(), R.color.list_item_placeholder);
                productName.setText(productIntendedInfoBean.getProductName());
                // Builds the label, a full-width colon, the amount and the unit with no spaces
                // between them. For example, an amount of 50 and a unit of "kg" give
                // "<label>：50kg".
                productNum.setText(getString(R.string.product_purchase_quantity) + "：" + productIntendedInfoBean.getIntendedAmount() + productIntendedInfoBean.getUnitText());

                // getCreatedDate is passed to new Date(long), so it is taken as epoch
                // milliseconds.
                productTime.setText(DateUtil.dateToStrLong(new Date(productIntendedInfoBean.getCreatedDate())));
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // On failure only the server message is toasted. The views keep their layout
                // defaults and productIntendedInfo stays null.
                showToastMsg(errMsg);
            }
        });
        task.send();
    }


}
