/*
 * Account management screen. It shows a white action bar titled 账号管理 with a back button that
 * finishes the activity, and a clickable layout that leads to AccCanSActivity, the cancellation
 * confirmation step. The activity keeps no state beyond its bound views.
 */
package love.wintrue.com.agr.ui.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class AccountCancleActivity extends BaseActivity {
    CommonActionBar commonActionBar;
    LinearLayout activityAccCancle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_accountcancle);
        ButterKnife.bind(this);
        uiti();
        // The listener is set after ButterKnife.bind because activityAccCancle is null before
        // binding. The click passes this activity and AccCanSActivity to ActivityUtil.next.
        activityAccCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.next(AccountCancleActivity.this, AccCanSActivity.class);
            }
        });
    }
    private void uiti() {
        commonActionBar.setLeftImgBtn(R.drawable.ic_back_black, v -> {finish();});
        commonActionBar.setActionBarTitle("账号管理");
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_white));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
