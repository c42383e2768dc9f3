/*
 * Robolectric tests for the course list and course search screens against a stub server. The list
 * test seeds 20 extra courses and then checks the category tabs, paging by load-more and refresh,
 * opening a course and the empty view. The search test checks the result count, the row contents
 * and the URL that WebActivity loads. The opened helper asserts where a tap leads, and course
 * reads the course that was passed along.
 */
package love.wintrue.com.agr.ui.fycourses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.bean.CourseListBean;
import love.wintrue.com.agr.ui.web.WebActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CoursesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.loginFarmer(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Depth-first search returning the first view, the root included, of the given class, or null.
     */
    static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * getIntExtra falls back to 0 when the extra is missing, so an intent without a web type fails
     * the check for 4.
     */
    private static Intent opened(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("WebFragment.web_type", 0));
        return next;
    }

    private static CourseListBean.CourseListContentBean course(Intent page) {
        return (CourseListBean.CourseListContentBean) page.getSerializableExtra("WebFragment.web_param");
    }

    @Test
    public void categoryTabsPageTheirCoursesAndOpenOne() {
        // Twenty courses in category 2 push the "all" tab past one page.
        for (int i = 0; i < 20; i++) {
            JSONObject c = new JSONObject();
            c.put("courseId", 1000 + i);
            c.put("courseCategoryId", 2);
            c.put("courseName", "施肥课" + i);
            c.put("courseType", 1);
            server.table("courses").add(c);
        }
        CoursesListActivity a = Robolectric.buildActivity(CoursesListActivity.class).setup().get();
        ViewPager vp = a.findViewById(R.id.course_vp);
        TestServer.idleUntil(() -> vp.getAdapter() != null);
        PagerAdapter tabs = vp.getAdapter();
        // Four tabs: the "all" tab at index 0 plus three categories.
        assertEquals(4, tabs.getCount());
        assertEquals("全部", tabs.getPageTitle(0).toString());
        assertEquals("科学施肥", tabs.getPageTitle(2).toString());

        // instantiateItem hands back the fragment for that page, which is used here to reach its
        // list.
        CoursesListFragment all = (CoursesListFragment) vp.getAdapter().instantiateItem(vp, 0);
        ListView list = find(all.getView(), ListView.class);
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 20);
        all.onLoadMore(null);
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 25);
        all.onRefresh(null);
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 20);

        CoursesListFragment pests = (CoursesListFragment) vp.getAdapter().instantiateItem(vp, 1);
        ListView pestList = find(pests.getView(), ListView.class);
        TestServer.idleUntil(() -> pestList.getAdapter().getCount() == 3);
        pestList.performItemClick(null, 0, 0);
        // The first row of tab 1 must open course 401.
        assertEquals(401, course(opened(a)).getCourseId());

        CoursesListFragment empty = (CoursesListFragment) vp.getAdapter().instantiateItem(vp, 3);
        ListView emptyList = find(empty.getView(), ListView.class);
        TextView emptyText = find(emptyList.getEmptyView(), TextView.class);
        // The empty tab shows the shared "no data" string in its list's empty view.
        TestServer.idleUntil(() -> a.getString(R.string.common_data_empty).contentEquals(emptyText.getText()));
        assertEquals(View.VISIBLE, emptyList.getEmptyView().getVisibility());
    }

    @Test
    public void searchFindsCoursesByKeywordWithCount() {
        CoursesSearchActivity a = Robolectric.buildActivity(CoursesSearchActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.search_edit)).setText("水稻");
        a.findViewById(R.id.search_btn).performClick();
        ListView list = a.findViewById(R.id.search_list);
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("共找到 2 条结果", ((TextView) a.findViewById(R.id.search_result_count_text)).getText().toString());
        // Passing a null convertView makes the adapter build a new row to inspect.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("水稻分蘖期施肥方法", ((TextView) row.findViewById(R.id.course_item_name_txt)).getText().toString());
        // Item 1 is a video course, so its video flag is visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.course_item_video_flag_img).getVisibility());
        list.performItemClick(row, 1, 0);
        Intent page = opened(a);
        assertEquals(403, course(page).getCourseId());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        String url = shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        // The loaded URL uses the video-course-details route with the course id; the url is passed
        // as the message so a failure shows it.
        assertTrue(url, url.contains("video-course-details?id=403"));
        assertEquals(View.VISIBLE, web.findViewById(R.id.action_bar_right_img).getVisibility());
    }
}
