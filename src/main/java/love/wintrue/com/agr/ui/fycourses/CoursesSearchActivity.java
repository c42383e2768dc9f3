/*
 * Searches courses by text, reusing the same row adapter as the category lists. The search base
 * calls httpRequestSearchList with the query and receives the results through handleSearchSuccess
 * or handleSearchFailure. A tapped result opens the course-info web screen exactly as the category
 * list does.
 */
package love.wintrue.com.agr.ui.fycourses;

import android.os.Bundle;

import love.wintrue.com.agr.base.BaseSearchActivity;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.CourseListBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetCourseListTask;
import love.wintrue.com.agr.ui.fycourses.adapter.CourseListAdapter;
import love.wintrue.com.agr.ui.web.WebActivity;
import love.wintrue.com.agr.ui.web.WebFragment;
import love.wintrue.com.agr.utils.ActivityUtil;

public class CoursesSearchActivity extends BaseSearchActivity<CourseListBean.CourseListContentBean> {

    @Override
    public CommonBaseAdapter<CourseListBean.CourseListContentBean> createAdapter() { return new CourseListAdapter(this); }

    @Override
    public void onItemClicked(CourseListBean.CourseListContentBean courseListContentBean) { //跳转
        Bundle bundle = new Bundle();
        bundle.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE, WebFragment.WEB_TYPE_COURSE_INFO);
        bundle.putSerializable(WebFragment.BUNDLE_KEY_WEB_PARAM, courseListContentBean);
        ActivityUtil.next(this, WebActivity.class, bundle, false);
    }

    @Override
    public void httpRequestSearchList(String searchStr) {
        // Asks for only page 1 with a size of 100 and category 0, so a search covers every
        // category but is never paged further.
        GetCourseListTask getCourseListTask = new GetCourseListTask(THIS,1, 100, 0, searchStr);
        getCourseListTask.setCallBack(false, new AbstractHttpResponseHandler<CourseListBean>() {
            @Override
            public void onSuccess(CourseListBean responseBean) {
                handleSearchSuccess(responseBean.getContent());
            }

            @Override
            public void onFailure(String failureCode, String errorMsg) {
                // Hands the server's message to the search base, which decides how the failure is
                // shown.
                handleSearchFailure(errorMsg);
            }
        });
        //发送请求
        getCourseListTask.send(this);
    }
}
