/*
 * Shows the confirmation screen that DealerAddActivity opens after a successful application.
 * onCreate inflates the layout, binds commonActionBar through ButterKnife, and styles the action
 * bar in uiti with a white title, the title background and no separator line.
 */
package love.wintrue.com.agr.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.utils.ActivityConfig;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

@ActivityConfig
public class DealerAddSuccessActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate; uiti relies on it being set.
     */
    CommonActionBar commonActionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_dealeraddsuccess);
        ButterKnife.bind(this);
        uiti();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * The back button only finishes this screen; the form that opened it has already finished
     * itself, so going back leaves the application flow.
     */
    private void uiti() {

        commonActionBar.setLeftImgBtn(R.drawable.icon_back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DealerAddSuccessActivity.this.finish();
                    }
                });
        commonActionBar.setActionBarTitle("填报成功");
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.title_bg));
        commonActionBar.setTitleColor(Color.WHITE);



    }

}
