/*
 * Shows the current user's dealer avatar, dealer name and invitation code, and lets the user copy
 * that code. onCreate sets the layout, binds the view fields, sets up the action bar, then starts
 * a dealer-info request whose success callback fills the three views. A click on the copy button
 * reads the code back from its text view rather than from a stored field.
 */
package love.wintrue.com.agr.ui.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.DealerInfoBean;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.DealerInfoTask;
import love.wintrue.com.agr.utils.ImageUtils;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class InviteFarmersActivity extends BaseActivity {

    CommonActionBar commonActionBar;
    TextView inviteCodeText;
    ImageView inviteAvatarImg;
    TextView inviteNameText;
    View inviteCodeCopyBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_invite_farmers);
        // Binding must follow setContentView so the ids can be found, and must come before uiti
        // and the request, which both use the bound fields.
        ButterKnife.bind(this);
        uiti();
        httpRequestUserInfo();

    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonActionBar.setActionBarTitle(R.string.mine_yqnh);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_code_copy_btn: {
                String content = inviteCodeText.getText().toString();
                // An empty code field copies nothing and shows no toast, so a click before the
                // request has filled the field does nothing visible.
                if (!TextUtils.isEmpty(content)) {
                    Util.copyText(this, content);
                    showToastMsg(getString(R.string.common_copyed));
                }
                break;
            }
        }
    }

    private void httpRequestUserInfo() {
        User currentUser = MApplication.getInstance().getUser_2();
        // The request is keyed by the logged-in user's id, taken from the application singleton.
        DealerInfoTask getDealerInfoTask = new DealerInfoTask(this, currentUser.getUserId());
        getDealerInfoTask.setCallBack(true, new AbstractHttpResponseHandler<DealerInfoBean>() {

            @Override
            public void onSuccess(DealerInfoBean data) {
                // The placeholder drawable is passed so the avatar view has an image even when the
                // URL gives none.
                ImageUtils.load(inviteAvatarImg, data.getAvatarUrl(), R.drawable.icon_farmer_avatar_placeholder);
                inviteNameText.setText(data.getDealerName());
                inviteCodeText.setText(data.getInvitationCode());
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                showToastMsg(strMsg);
            }
        });
        // The callback is registered before send, so the response is handled by it.
        getDealerInfoTask.send();
    }

}
