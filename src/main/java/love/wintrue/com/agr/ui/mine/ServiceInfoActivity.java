/*
 * Shows one dealer's profile and lets the user open its address, call it, browse its products or
 * yield cases, or unbind from it. onCreate binds the views, styles the action bar and starts
 * DealerInfoTask with the "dealer_id" intent extra. A successful fetch stores the bean in
 * dealerInfo and fills the texts and avatar. Every row except unbind reads dealerInfo and does
 * nothing until the fetch has succeeded. Unbinding goes through a yes/no dialog before
 * SercicesUnbindTask runs, and its success closes the screen.
 */
package love.wintrue.com.agr.ui.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.bean.DealerInfoBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.DealerInfoTask;
import love.wintrue.com.agr.http.task.SercicesUnbindTask;
import love.wintrue.com.agr.ui.increapro.IncreaseCaseListActivity;
import love.wintrue.com.agr.ui.product.ProductListActivity;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.utils.ImageUtils;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.widget.CircleImageView;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;

/**
 * 服务商 信息
 */
public class ServiceInfoActivity extends BaseActivity {

    CommonActionBar commonActionBar;
    TextView serviceinfoName;
    TextView serviceinfoAdd;
    LinearLayout serviceinfoAddLl;
    TextView mineinfoPhone;
    LinearLayout serviceinfoPhoneLl;
    TextView serviceinfoProductTxt;
    LinearLayout serviceinfoProductLl;
    TextView serviceinfoZcalTxt;
    LinearLayout serviceinfoZcalLl;
    CircleImageView serviceinfoAvatar;
    TextView serviceinfoCancle;

    /**
     * The dialog is created on the first unbind click and reused afterwards.
     */
    CommonAlertDialog dialog;
    /**
     * The dealer data stays null until DealerInfoTask succeeds; the click handlers check for that.
     */
    private DealerInfoBean dealerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_serviceinfo);
        ButterKnife.bind(this);

        uiti();
        // The dealer id comes from the starting intent's "dealer_id" extra.
        httpRequestDealerInfo(getIntent().getStringExtra("dealer_id"));
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn((view) -> finish());
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls every bound field through the generated binder.
        ButterKnife.unbind(this);
    }

    /**
     * The binder calls this for the address, phone, product, case and unbind views, and the switch
     * picks the action by the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.serviceinfo_add_ll:// 地址
                // Both coordinates must be non-zero. For example, latitude 0 with longitude 114
                // opens nothing, and neither does a click before data has arrived.
                if (dealerInfo == null || dealerInfo.getLatitude() == 0 || dealerInfo.getLongitude() == 0) {
                    return;
                }
                Bundle addressBundle = new Bundle();
                addressBundle.putString(AddressInfoActivity.INTENT_KEY_TITLE, dealerInfo.getDealerName());
                addressBundle.putString(AddressInfoActivity.INTENT_KEY_ADDRESS, dealerInfo.getAddress());
                addressBundle.putDouble(AddressInfoActivity.INTENT_KEY_LATITUDE, dealerInfo.getLatitude());
                addressBundle.putDouble(AddressInfoActivity.INTENT_KEY_LONGITUDE, dealerInfo.getLongitude());
                ActivityUtil.next(this, AddressInfoActivity.class, addressBundle, false);
                break;
            case R.id.serviceinfo_phone_ll:// 电话
                // A call is placed only when a mobile number is present.
                if (dealerInfo != null && !TextUtils.isEmpty(dealerInfo.getMobile())) {
                    Util.callPhone(this, dealerInfo.getMobile());
                }
                break;
            case R.id.serviceinfo_product_ll:// 商品
                if (dealerInfo == null) {
                    return;
                }
            {
                // The braces scope this bundle, so the next case can declare another variable with
                // the same name.
                Bundle bundle = new Bundle();
                bundle.putString("dealer_id", dealerInfo.getDealerId());
                ActivityUtil.next(this, ProductListActivity.class, bundle, false);
            }
                break;
            case R.id.serviceinfo_zcal_ll:// 增产案例
                if (dealerInfo == null) {
                    return;
                }
            {
                Bundle bundle = new Bundle();
                bundle.putString("dealer_id", dealerInfo.getDealerId());
                ActivityUtil.next(this, IncreaseCaseListActivity.class, bundle, false);
            }
                break;
            case R.id.serviceinfo_cancle:// 取消绑定
                // This only asks for confirmation; the request runs when the user picks yes.
                showCommentDialog();
                break;
        }
    }

    /**
     * 查询 经销商 信息接口
     */
    private void httpRequestDealerInfo(String dealerId) {
        // The task is built with the dealer id from the intent.
        DealerInfoTask task = new DealerInfoTask(this, dealerId);
        task.setCallBack(true, new AbstractHttpResponseHandler<DealerInfoBean>() {
            @Override
            public void onSuccess(DealerInfoBean info) {
                dealerInfo = info;
                // Status 1 puts a deactivated marker in front of the dealer name.
                if (info.getDealerStatus() == 1) {
                    serviceinfoName.setText("(已停用)" + info.getDealerName());
                } else {
                    serviceinfoName.setText(info.getDealerName());
                }
                // The product text is set several times, and only the last write shows. It ends
                // with the product count, and the case text with the case count; for example, 5
                // products displays "5".
                serviceinfoProductTxt.setText(info.getMobile());
                serviceinfoProductTxt.setText("" + info.getProducts());
                serviceinfoZcalTxt.setText("" + info.getCases());
                serviceinfoAdd.setText(info.getAddress());
                mineinfoPhone.setText(info.getMobile());
                serviceinfoProductTxt.setText(info.getProducts() + "");
                serviceinfoZcalTxt.setText(info.getCases() + "");
                // The avatar loads from the dealer's URL, with R.drawable.icon_services passed
                // alongside it.
                ImageUtils.load(serviceinfoAvatar, info.getAvatarUrl(), R.drawable.icon_services);

            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // On failure only a toast appears; dealerInfo stays null, so the rows remain
                // inert.
                showToastMsg(errorMsg);
            }
        });
        task.send();
    }

    /**
     * 解除绑定 接口
     */
    private void httpRequestUnbind() {
        // Only the context is passed; no dealer id goes with the unbind request.
        SercicesUnbindTask task = new SercicesUnbindTask(this);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String info) {
                showToastMsg("解除绑定成功");
                // After a successful unbind the screen closes, since the dealer shown is no longer
                // bound.
                finish();
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                showToastMsg(errorMsg);
            }
        });
        task.send();
    }

    /**
     * 取消绑定 提示框
     */
    private void showCommentDialog() {
        // Title, message and both listeners are set again on every show, even when the dialog
        // object is reused.
        if (dialog == null) {
            dialog = new CommonAlertDialog(this);
        }
        dialog.setTitle("提示");
        dialog.setMessage("是否解除绑定？");
        dialog.setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, so the task runs with the dialog
                // already gone.
                dialog.dismiss();
                httpRequestUnbind();
            }
        });
        dialog.show();
    }
}
