/*
 * Lets the user pick a quantity of one product and submit it as a purchase intention. onCreate
 * takes the product from the intent extra, shows it at once, then fetches product info whose unit
 * text replaces the passed one. The quantity lives in num. The minus and plus buttons change it
 * and write it into the EditText, and a text watcher parses the EditText back into num, so both
 * stay in step whichever side changes. The submit button sends num, and a successful reply closes
 * the screen.
 */
package love.wintrue.com.agr.ui.highpro;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.bean.ProductBean;
import love.wintrue.com.agr.bean.ProductRespBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetProductInfoTask;
import love.wintrue.com.agr.http.task.IntentProductTask;
import love.wintrue.com.agr.utils.ImageUtils;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class IntentionButActivity extends BaseActivity {

    public static final String INTENT_KEY_PRODUCT_CONTENT = "IntentionButActivity.product_content";

    /**
     * Must be supplied through INTENT_KEY_PRODUCT_CONTENT, because every request and refreshUI
     * read its ids, name and unit.
     */
    private ProductBean.ProductContentBean productBean;
    /**
     * Chosen quantity, starting at 1. The minus button and the empty-text reset never take it
     * below 1, though typed text is parsed as it stands.
     */
    private long num = 1;

    CommonActionBar commonActionBar;

    ImageView intentionbuyPic;
    TextView intentionbuyName;
    View intentionbuyJian;
    EditText intentionbuyNum;
    View intentionbuyJia;
    TextView intentionbuyUnit;
    TextView intentionbuyBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_intentionbuy);
        ButterKnife.bind(this);
        productBean = (ProductBean.ProductContentBean) getIntent().getSerializableExtra(INTENT_KEY_PRODUCT_CONTENT);

        uiti();

        getProductInfo();

        intentionbuyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field resets it to 1. The setText call re-enters this watcher once,
                // which then finds "1" and parses it.
                if (TextUtils.isEmpty(intentionbuyNum.getText().toString().trim())) {
                    num = 1;
                    intentionbuyNum.setText("" + num);
                } else {
                    num = Long.valueOf(intentionbuyNum.getText().toString().trim());
                }
                // Keeps the cursor after the last digit after each change, including the setText
                // calls made from code.
                intentionbuyNum.setSelection(intentionbuyNum.length());
            }
        });
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(v -> finish());
        commonActionBar.setActionBarTitle("提交需求计划");
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.intentionbuy_jian:
                // Subtracting and then clamping keeps the floor: at num 1 a tap gives 0, which is
                // raised back to 1.
                num = num - 1;
                if (num < 1) {
                    num = 1;
                }
                intentionbuyNum.setText("" + num);
                break;
            case R.id.intentionbuy_jia:
                // There is no upper bound here. The new text also passes through the watcher,
                // which parses the same value back into num.
                num = num + 1;
                intentionbuyNum.setText("" + num);
                break;
            case R.id.intentionbuy_btn:
                submit("" + num);
                break;
        }
    }

    private void refreshUI() {
        ImageUtils.load(intentionbuyPic, productBean.getPicUrl());
        intentionbuyName.setText(productBean.getProductName());
        intentionbuyNum.setText("" + num);
        intentionbuyUnit.setText(productBean.getUnitText());
    }

    private void getProductInfo() {
        // Drawing from the intent data first fills the screen before the request returns.
        refreshUI();
        GetProductInfoTask getProductInfoTask = new GetProductInfoTask(this, "" + productBean.getProductId(), productBean.getDealerIdEx());
        getProductInfoTask.setCallBack(true, new AbstractHttpResponseHandler<ProductRespBean>() {
            @Override
            public void onSuccess(ProductRespBean resp) {
                ProductBean.ProductContentBean bean = resp.getProductResp();
                // Only the unit text is copied from the reply. The picture, name and ids stay as
                // received in the intent.
                productBean.setUnitText(bean.getUnitText());
                refreshUI();
            }

            @Override
            public void onFailure(String respCode, String errMsg) {
                showToastMsg(errMsg);
            }
        });
        getProductInfoTask.send(this);
    }

    private void submit(String num) {
        // The quantity goes as a decimal string, together with the product id and dealer id read
        // from productBean.
        IntentProductTask intentProductTask = new IntentProductTask(this, "" + productBean.getProductId(), productBean.getDealerIdEx(), num);
        intentProductTask.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String resp) {
                showToastMsg("提交成功");
                finish();
            }

            @Override
            public void onFailure(String respCode, String errMsg) {
                showToastMsg(errMsg);
            }
        });
        intentProductTask.send(this);
    }
}
