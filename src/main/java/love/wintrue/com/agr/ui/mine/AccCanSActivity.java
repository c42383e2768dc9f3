/*
 * Confirmation step of account cancellation. It shows a white action bar titled 账号注销 with a back
 * button, and tapping the text view opens a confirmation dialog. Confirming dismisses the dialog
 * and moves on to AccCanSuccessActivity; cancelling only dismisses it. The dialog is created once
 * and reused, and its title, message and buttons are set again each time it is shown.
 */
package love.wintrue.com.agr.ui.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;

public class AccCanSActivity extends BaseActivity {
    CommonActionBar commonActionBar;
    TextView activityAccCancles;

    CommonAlertDialog mDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_acccans);
        // Binding must follow setContentView and come before uiti and the listener setup, because
        // those use the bound fields, which are null until this call.
        ButterKnife.bind(this);
        uiti();
        activityAccCancles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(R.drawable.ic_back_black, v -> {finish();});
        commonActionBar.setActionBarTitle("账号注销");
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_white));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    private void showDialog() {
        // Creating mDialog lazily keeps one dialog per activity, so repeated taps reconfigure the
        // same instance instead of stacking new ones.
        if (mDialog == null) {
            mDialog = new CommonAlertDialog(this);
        }
        mDialog.setTitle("确定要注销吗");
        mDialog.setMessage("注销后您的账户及相关信息将无法被找回");
        mDialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setPositiveButton(R.string.ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                ActivityUtil.next(AccCanSActivity.this,AccCanSuccessActivity.class);
            }
        });
        mDialog.show();
    }
}
