/*
 * Shows one page-by-page list of courses for a single category. The factory stores the category id
 * in the fragment arguments and onAttach reads it back, so it survives recreation. The list base
 * drives the rest: it builds the view with createContentView and the adapter with createAdapter,
 * calls requestList for refresh or load-more, and calls onItemClicked for taps. An id of 0 is
 * passed to the server unchanged; the parent screen uses it for the "all" page.
 */
package love.wintrue.com.agr.ui.fycourses;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import com.quavimex.base.qmui.QMUIDisplayHelper;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseListFragment;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.CourseListBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetCourseListTask;
import love.wintrue.com.agr.ui.fycourses.adapter.CourseListAdapter;
import love.wintrue.com.agr.ui.web.WebActivity;
import love.wintrue.com.agr.ui.web.WebFragment;
import love.wintrue.com.agr.utils.ActivityUtil;

public class CoursesListFragment extends BaseListFragment<ListView, CourseListBean.CourseListContentBean> {

    /**
     * Key under which the factory and onAttach exchange the category id; both must use the same
     * key.
     */
    private static final String ARGUMENT_KEY_COURSE_CATEGORY_ID = "CoursesListFragment.courseCategoryId";
    private long courseCategoryId;


    /**
     * Creating through this factory rather than a constructor argument keeps the id in the
     * arguments bundle that the framework restores.
     */
    public static CoursesListFragment createCourseListFragment(long courseCategoryId) {
        CoursesListFragment fragment = new CoursesListFragment();
        Bundle argument = new Bundle();
        argument.putLong(ARGUMENT_KEY_COURSE_CATEGORY_ID, courseCategoryId);
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        // Falls back to 0 when the key is absent, the same id the parent uses for its "all" page.
        courseCategoryId = arguments.getLong(ARGUMENT_KEY_COURSE_CATEGORY_ID, 0);
    }

    @Override
    protected ListView createContentView(Context context) {
        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        // Top padding with clipToPadding off lets rows scroll up through the padding instead of
        // being cut at it.
        listView.setPadding(0, QMUIDisplayHelper.dp2px(context, 10), 0, 0);
        listView.setClipChildren(false);
        listView.setClipToPadding(false);
        // The divider is transparent, so its 10dp height only adds space between course cards.
        listView.setDividerHeight(QMUIDisplayHelper.dp2px(context, 10));
        return listView;
    }

    @Override
    protected CommonBaseAdapter<CourseListBean.CourseListContentBean> createAdapter() { return new CourseListAdapter(requireContext()); }

    @Override
    public void requestList(boolean isRefresh) {
        // Without this guard requireContext would throw when a request fires after the fragment is
        // detached.
        if (!isAdded()) {
            return;
        }

        // pageFrom and DEFAULT_REQUEST_LIST_SIZE come from the list base; a null search term asks
        // for the whole category rather than a search.
        GetCourseListTask getCourseListTask = new GetCourseListTask(requireContext(),pageFrom, DEFAULT_REQUEST_LIST_SIZE, courseCategoryId, null);
        getCourseListTask.setCallBack(false, new AbstractHttpResponseHandler<CourseListBean>() {
            @Override
            public void onSuccess(CourseListBean responseBean) {
                emptyView.showEmpty(getString(R.string.common_data_empty));
                // A refresh replaces the adapter's data, while a load-more appends the new page
                // after the rows already shown.
                if (isRefresh) {
                    adapter.setList(responseBean.getContent());
                } else {
                    adapter.addList(responseBean.getContent());
                }
                // Passes the server's page info to the base, which uses it for its paging state.
                handleSuccess(responseBean.getPage());
            }

            @Override
            public void onFailure(String failureCode, String errorMsg) {
                // Lets the base end its refresh or load-more state for the same mode before the
                // error is shown.
                handleFail(isRefresh);
                showToastMsg(errorMsg);
            }
        });
        //发送请求
        getCourseListTask.send(getViewLifecycleOwner());
    }

    @Override
    protected void onItemClicked(CourseListBean.CourseListContentBean courseListContentBean) { //跳转
        Bundle bundle = new Bundle();
        bundle.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE, WebFragment.WEB_TYPE_COURSE_INFO);
        bundle.putSerializable(WebFragment.BUNDLE_KEY_WEB_PARAM, courseListContentBean);
        ActivityUtil.next(requireActivity(), WebActivity.class, bundle, false);
    }
}
