/*
 * Binds the farmer to a service provider by invitation code. The bind button reads the EditText,
 * and a non-empty code is sent through FarmerEdite, which builds a FarmerEditeTask with every
 * other profile field empty. On success, the returned dealer id is put in a bundle under dealer_id
 * and ServiceInfoActivity is opened. On failure, the server message is shown as a toast.
 */
package love.wintrue.com.agr.ui.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.bean.FarmerInfoBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.FarmerEditeTask;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class BindServiceActivity extends BaseActivity {
    CommonActionBar commonActionBar;
    EditText bindserviceNum;
    TextView bindserviceBind;
    String invitationCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_bindservice);
        ButterKnife.bind(this);
        uiti();
        bindserviceBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is kept exactly as typed, without trimming, so a code made only of
                // spaces passes the emptiness check.
                invitationCode = bindserviceNum.getText().toString();
                if(!TextUtils.isEmpty(invitationCode)){
                    // The code travels in the last argument, invitationCode. The other thirteen are
                    // empty strings.
                    FarmerEdite("","","","","","","","",
                            "","","","","",invitationCode);
                }else {
                    // An empty field sends nothing and only prompts for a code.
                    showToastMsg("请填入邀请码");
                }
            }
        });
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commonActionBar.setActionBarTitle("所属服务商");
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_white));
    }
    /**
     *  信息完善
     */
    private void FarmerEdite(String farmerName, String avatarFileId, String avatarUrl, String longitude,
                                 String latitude, String province, String city, String district,
                                 String town,String street,String streetNumber,String adcode,String address,String invitationCode) {
        // The arguments go to FarmerEditeTask in the order they arrive, after this activity as its
        // context.
        FarmerEditeTask task = new FarmerEditeTask(this, farmerName, avatarFileId,avatarUrl,longitude,latitude,province,
                city, district, town,street,streetNumber,adcode,address,invitationCode);
        // The first argument of setCallBack is true. The handler turns a FarmerInfoBean result
        // into navigation and a failure into a toast of its message.
        task.setCallBack(true, new AbstractHttpResponseHandler<FarmerInfoBean>() {

            @Override
            public void onSuccess(FarmerInfoBean result) {
                showToastMsg("绑定成功");
                Bundle bundle = new Bundle();
                bundle.putString("dealer_id", result.getDealerId());
                // ActivityUtil.next gets the bundle carrying dealer_id together with a trailing
                // true.
                ActivityUtil.next(BindServiceActivity.this, ServiceInfoActivity.class,bundle, true);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                showToastMsg(message);
            }
        });
        task.send();
    }
}
