/*
 * Shows courses grouped by category as tabs over a ViewPager. onCreate binds the views, sets up
 * the action bar and tab segment, then requests the category list. On success it builds one
 * CoursesListFragment per category, with an extra leading "all" page whose category id is 0, and
 * installs them in a fragment adapter. The search button opens CoursesSearchActivity.
 */
package love.wintrue.com.agr.ui.fycourses;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quavimex.base.qmui.tab.QMUITabIndicator;
import com.quavimex.base.qmui.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.adapter.BaseFragmentAdapter;
import love.wintrue.com.agr.bean.CourseCategoryBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetCourseCategoryListTask;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class CoursesListActivity extends BaseActivity {

    CommonActionBar commonActionBar;
    QMUITabSegment tabLayout;
    ViewPager viewPager;

    private BaseFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_courses_list);
        // Must run before uiti, which reads the bound view fields; they are null until binding.
        ButterKnife.bind(this);

        uiti();
        httpRequestCourseCategory();
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(view -> finish());
        commonActionBar.setActionBarTitle(R.string.courses_title);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));
        commonActionBar.setRightImgBtn(R.drawable.icon_search, view -> ActivityUtil.next(THIS, CoursesSearchActivity.class));

        tabLayout.setIndicator(new QMUITabIndicator(ContextCompat.getDrawable(this, R.drawable.shape_tab_indicator), false, false));
        // The segment is linked to the pager before any adapter exists; pages and titles arrive
        // only when onSuccess sets the adapter.
        tabLayout.setupWithViewPager(viewPager,true);
    }


    private void httpRequestCourseCategory() {
        GetCourseCategoryListTask getCourseCategoryListTask = new GetCourseCategoryListTask(this);
        getCourseCategoryListTask.setCallBack(true,  new AbstractHttpResponseHandler<CourseCategoryBean>() {

            @Override
            public void onSuccess(CourseCategoryBean responseBean) {
                // Fragments and titles are built in parallel, so index i of each list belongs to
                // the same category.
                List<CourseCategoryBean.CourseCategoryContentBean> dataList = responseBean.getContent();
                List<CoursesListFragment> fragments = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    CourseCategoryBean.CourseCategoryContentBean courseCategoryBean = dataList.get(i);
                    fragments.add(CoursesListFragment.createCourseListFragment(courseCategoryBean.getCourseCategoryId()));
                    titles.add(courseCategoryBean.getCategoryName());
                }
                // Inserting at index 0 shifts every category right: categories A (id 5) and B (id
                // 7) give pages [all(0), A(5), B(7)] and titles [all, A, B].
                fragments.add(0, CoursesListFragment.createCourseListFragment(0));
                titles.add(0, getString(R.string.common_all));
                adapter = new BaseFragmentAdapter(CoursesListActivity.this.getSupportFragmentManager(), fragments, titles);
                // A limit equal to the page count keeps every category page alive while swiping,
                // so pages are not rebuilt and refetched.
                viewPager.setOffscreenPageLimit(titles.size());
                viewPager.setAdapter(adapter);
            }

            @Override
            public void onFailure(String failureCode, String errorMsg) {
                // On failure only a toast is shown and the pager keeps no adapter, leaving the
                // tabs empty.
                showToastMsg(errorMsg);
            }
        });
        //发送请求
        getCourseCategoryListTask.send();
    }

    @Override
    protected void onDestroy() { super.onDestroy(); ButterKnife.unbind(this); }

}
