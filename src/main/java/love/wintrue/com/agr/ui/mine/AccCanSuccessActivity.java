/*
 * Final screen of account cancellation. The action bar has its left image hidden and the title
 * 注销申请提交成功, and the text view's click, wired by the binder, runs onClick. onClick clears the
 * stored user and then exits the app through ActivityManager.
 */
package love.wintrue.com.agr.ui.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.ActivityManager;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class AccCanSuccessActivity extends BaseActivity {
    CommonActionBar commonActionBar;
    TextView activityAccCanclesSuc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_acccans_suc);
        ButterKnife.bind(this);
        uiti();
    }
    private void uiti() {
        // Hiding the left image removes the action bar's back control on this screen.
        commonActionBar.hideLeftImg();
        commonActionBar.setActionBarTitle("注销申请提交成功");
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_white));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onClick() {
        // Clearing the user first means it is already null by the time appExit runs.
        MApplication.getInstance().setUser(null);
        ActivityManager.getInstance().appExit();
    }
}
