/*
 * Presents a screen of extra rows that either open another activity or report a home view id back
 * to the activity that started it. onCreate inflates the layout, lets the generated binder fill
 * the fields and hook rows 1 to 7 to onViewClicked, then sets up the action bar.
 */
package love.wintrue.com.agr.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.ui.circle.CircleTabActivity;
import love.wintrue.com.agr.ui.fycourses.CoursesListActivity;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class HomeMoreActivity extends BaseActivity {

  public static final int RC_HOME_MORE = 22;
  /**
   * Extra key under which onViewClicked stores the chosen home view id in the result Intent.
   */
  public static final String INTENT_KEY_TAB_CLICKED_VIEW_ID = "HomeMoreActivity.tab_clicked_view_id";
  //toolbar
  CommonActionBar commonActionBar;

  /**
   * Filled by HomeMoreActivity$$ViewBinder during ButterKnife.bind and cleared by its unbind; null
   * until onCreate binds.
   */
  TextView mainMoreTable1Txt;
  LinearLayout mainMoreTable1Ll;
  View mainMoreTable1View;
  TextView mainMoreTable2Txt;
  LinearLayout mainMoreTable2Ll;
  View mainMoreTable2View;
  TextView mainMoreTable3Txt;
  LinearLayout mainMoreTable3Ll;
  View mainMoreTable3View;
  TextView mainMoreTable4Txt;
  LinearLayout mainMoreTable4Ll;
  View mainMoreTable4View;
  LinearLayout classificationMoreLayoutOne;
  TextView mainMoreTable5Txt;
  LinearLayout mainMoreTable5Ll;
  View mainMoreTable5View;
  TextView mainMoreTable6Txt;
  LinearLayout mainMoreTable6Ll;
  View mainMoreTable6View;
  TextView mainMoreTable7Txt;
  LinearLayout mainMoreTable7Ll;
  View mainMoreTable7View;
  TextView mainMoreTable8Txt;
  LinearLayout mainMoreTable8Ll;
  View mainMoreTable8View;
  LinearLayout classificationMoreLayoutTwo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before bind because every binder lookup is required; uiti runs after
    // bind since it dereferences commonActionBar.
    super.setContentView(R.layout.activity_home_more);
    ButterKnife.bind(this);
    uiti();

  }

  private void uiti() {
    // The back button finishes without setResult, so the caller gets RESULT_CANCELED and no view
    // id.
    commonActionBar.setLeftImgBtn(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    commonActionBar.setActionBarTitle("全部功能");
    commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
    commonActionBar.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_white));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }


  // Either opens a page directly or hands the matching home tab id back to the caller
  public void onViewClicked(View view) {
    // 0 means no choice; generated resource ids are never 0, so any matched tab case makes it
    // nonzero.
    int selectedViewId = 0;
    switch (view.getId()){
      // Rows 1 and 2 navigate onward and leave this screen open with no result set.
      case R.id.main_more_table1_ll:
        ActivityUtil.next(HomeMoreActivity.this,CoursesListActivity.class);
        break;
      case R.id.main_more_table2_ll:
        /**
         * 更多里界面跳转
         */
        ActivityUtil.next(HomeMoreActivity.this, CircleTabActivity.class);
        break;
      // Example: tapping row 3 sets selectedViewId to R.id.main_increase_case_btn, so the block
      // below stores it under INTENT_KEY_TAB_CLICKED_VIEW_ID, returns RESULT_OK and closes the
      // screen.
      case R.id.main_more_table3_ll:
        selectedViewId = R.id.main_increase_case_btn;
        break;
      case R.id.main_more_table4_ll:
        selectedViewId = R.id.main_fields_btn;
        break;
      case R.id.main_more_table5_ll:
        selectedViewId = R.id.main_highpro_btn;
        break;
      case R.id.main_more_table6_ll:
        selectedViewId = R.id.main_fields_btn;
        break;
      case R.id.main_more_table7_ll:
        selectedViewId = R.id.main_dealer_btn;
        break;
    }
    if(selectedViewId != 0){
      Intent intent = new Intent();
      intent.putExtra(INTENT_KEY_TAB_CLICKED_VIEW_ID,selectedViewId);
      setResult(RESULT_OK,intent);
      finish();
    }
  }
}
