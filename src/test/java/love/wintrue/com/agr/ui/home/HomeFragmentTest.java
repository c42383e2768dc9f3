/*
 * Exercises the home tab inside MainActivity against a local server, logged in as a farmer. It
 * covers the feed sections filled from server tables, the pop-up ad and the banner, card and entry
 * clicks that start other screens, the dealer button with a bound and then an unbound service
 * provider, EventBus location messages, and field entry without a position. setUp builds the whole
 * host activity, finds the HomeFragment among its fragments, waits until the courses and the
 * pop-up dialog exist, and drains the activity starts made during startup, so next() only sees
 * starts caused by the test's own clicks. tearDown unregisters the fragment from the process-wide
 * default EventBus before it destroys the host.
 */
package love.wintrue.com.agr.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import de.greenrobot.event.EventBus;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.CircleTrendBean;
import love.wintrue.com.agr.bean.ContentBean;
import love.wintrue.com.agr.bean.CourseListBean;
import love.wintrue.com.agr.bean.IncreaseCaseInfoBean;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.ui.MainActivity;
import love.wintrue.com.agr.ui.circle.CircleTabActivity;
import love.wintrue.com.agr.ui.circle.CircleTrendInfoActivity;
import love.wintrue.com.agr.ui.fycourses.CoursesListActivity;
import love.wintrue.com.agr.ui.increapro.IncreaseCaseInfoActivity;
import love.wintrue.com.agr.ui.mine.BindServiceActivity;
import love.wintrue.com.agr.ui.mine.ServiceInfoActivity;
import love.wintrue.com.agr.ui.web.WebActivity;
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private StubServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity host;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        // A click's re-enable post is lost when an earlier test ends right after it.
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The field is static, so setBoolean takes a null target; resetting it to true lets the
        // first click of this test through.
        debounce.setBoolean(null, true);
        server = TestServer.start();
        TestServer.loginFarmer(server);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        host = controller.get();
        // The loop keeps the last HomeFragment it finds; if there is none, home stays null and the
        // wait below fails with a NullPointerException.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        // Both the course cards and the pop-up ad dialog appear only after server responses, and
        // every test depends on at least one of them.
        TestServer.idleUntil(() -> home.courseView.getChildCount() > 0 && home.mDialog != null);
        while (shadowOf(host).getNextStartedActivity() != null) ;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(home);
        controller.pause().stop().destroy();
        server.stop();
    }

    private int tab() {
        return ((ViewPager) host.findViewById(R.id.main_viewpager)).getCurrentItem();
    }

    /**
     * Idles first so that a click which posts its startActivity has run; it then takes the oldest
     * queued start and checks its target class, and throws a NullPointerException if nothing was
     * started.
     */
    private Intent next(Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void feedShowsServerItemsAndRefreshes() {
        assertEquals(View.VISIBLE, home.bannerLayout.getVisibility());
        assertEquals(View.VISIBLE, home.mComponentIndicator.getVisibility());
        // These counts match the server's seeded data for cases, courses and circle trends.
        assertEquals(4, home.caseView.getChildCount());
        assertEquals(4, home.courseView.getChildCount());
        assertEquals(2, home.circleView.getChildCount());

        server.table("ads").clear();
        server.table("courses").clear();
        for (int i = 0; i < 4; i++) {
            // Each copy of the first trend gets its own trendId (600 to 603), so the refresh
            // receives four additional trend entries.
            JSONObject t = (JSONObject) server.table("trends").getJSONObject(0).clone();
            t.put("trendId", 600 + i);
            server.table("trends").add(t);
        }
        home.mRefreshView.autoRefresh();
        // Advancing the main looper clock by two seconds runs the delayed work that autoRefresh
        // schedules.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestServer.idleUntil(() -> home.courseView.getVisibility() == View.GONE);
        assertEquals(View.GONE, home.courseTitleView.getVisibility());
        // With the ad table empty, the banner is hidden but keeps its space (INVISIBLE), while the
        // empty course section and its title are removed from the layout (GONE).
        assertEquals(View.INVISIBLE, home.bannerLayout.getVisibility());
        assertEquals(5, home.circleView.getChildCount());
    }

    @Test
    public void popUpAdAndBannerOpenTheirAds() {
        Dialog dialog = home.mDialog;
        assertTrue(dialog.isShowing());
        // The expected width uses integer division before multiplying, for example 1080 / 5 * 4 =
        // 864, and a width of 1084 also gives 216 * 4 = 864.
        assertEquals(love.wintrue.com.agr.utils.DensityUtil.getScreenWidth(host) / 5 * 4,
                ((View) dialog.findViewById(R.id.widget_home_imageview).getParent()).getLayoutParams().width);
        dialog.findViewById(R.id.widget_home_imageview).performClick();
        Intent next = next(WebActivity.class);
        // The pop-up ad opens the web screen with type 5, while a course card opens it with type
        // 4.
        assertEquals(5, next.getIntExtra("WebFragment.web_type", 0));
        assertEquals("303", ((ContentBean) next.getSerializableExtra("WebFragment.web_param")).getAdId());
        assertFalse(dialog.isShowing());

        // A click on banner position 7 with no view and id 0 is expected to open ad 302.
        home.mComponentViewflow.performItemClick(null, 7, 0);
        assertEquals("302", ((ContentBean) next(WebActivity.class).getSerializableExtra("WebFragment.web_param")).getAdId());
    }

    @Test
    public void cardsAndEntriesOpenTheirScreens() {
        home.caseView.getChildAt(0).performClick();
        IncreaseCaseInfoBean aCase = (IncreaseCaseInfoBean) next(IncreaseCaseInfoActivity.class)
                .getSerializableExtra("IncreaseCaseInfoActivity.increase_case_info");
        assertEquals(704, aCase.getCaseId());
        home.courseView.getChildAt(0).performClick();
        Intent course = next(WebActivity.class);
        assertEquals(4, course.getIntExtra("WebFragment.web_type", 0));
        assertEquals(405, ((CourseListBean.CourseListContentBean) course.getSerializableExtra("WebFragment.web_param")).getCourseId());
        home.circleView.getChildAt(0).performClick();
        assertEquals(503, ((CircleTrendBean.CircleTrendContentBean) next(CircleTrendInfoActivity.class)
                .getSerializableExtra("CircleTrendInfoActivity.circle_trend_content")).getTrendId());

        host.findViewById(R.id.main_course_btn).performClick();
        next(CoursesListActivity.class);
        host.findViewById(R.id.main_circle_btn).performClick();
        next(CircleTabActivity.class);
        host.findViewById(R.id.main_increase_case_btn).performClick();
        // This entry starts no screen; instead it switches the main pager to page 2.
        assertEquals(2, tab());

        // ButterKnife's debouncing listener disables clicks until its posted re-enable runs, so
        // the looper is idled before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.main_more_btn).performClick();
        Intent more = next(HomeMoreActivity.class);
        HomeMoreActivity moreScreen = Robolectric.buildActivity(HomeMoreActivity.class, more).setup().get();
        moreScreen.findViewById(R.id.main_more_table1_ll).performClick();
        assertEquals(CoursesListActivity.class.getName(), shadowOf(moreScreen).getNextStartedActivity().getComponent().getClassName());
        // The first table entry starts the course list and leaves the more screen open, whereas
        // the fifth entry below finishes it.
        assertFalse(moreScreen.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        moreScreen.findViewById(R.id.main_more_table5_ll).performClick();
        assertTrue(moreScreen.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // Passing the more screen's result intent back to the host as RESULT_OK switches the pager
        // to page 1.
        shadowOf(host).receiveResult(more, Activity.RESULT_OK, shadowOf(moreScreen).getResultIntent());
        assertEquals(1, tab());
    }

    @Test
    public void dealerButtonOpensTheBoundServiceProvider() {
        host.findViewById(R.id.main_dealer_btn).performClick();
        // The dealer button asks the server first, so the test waits until a start is queued; peek
        // leaves it in the queue for next() to check.
        TestServer.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("8001", next(ServiceInfoActivity.class).getStringExtra("dealer_id"));
    }

    @Test
    public void dealerButtonOpensBindingOnceUnbound() {
        // Unbinds the provider through the service-info screen's cancel button and the confirm
        // dialog, then waits until that screen finishes.
        ServiceInfoActivity info = Robolectric.buildActivity(ServiceInfoActivity.class,
                new Intent().putExtra("dealer_id", "8001")).setup().get();
        info.findViewById(R.id.serviceinfo_cancle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        TestServer.idleUntil(info::isFinishing);
        // Pausing and resuming the host, then waiting until the stored dealer id is empty, makes
        // sure the next dealer-button tap sees the unbound user.
        controller.pause().resume();
        TestServer.idleUntil(() -> TextUtils.isEmpty(MApplication.getInstance().getUser_2().getDealerId()));
        host.findViewById(R.id.main_dealer_btn).performClick();
        TestServer.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        next(BindServiceActivity.class);
    }

    @Test
    public void locationEventsDrivePowerHintAndFieldsTab() {
        // Each assertion follows its post without idling, so the fragment must react while post
        // runs on this thread.
        EventBus.getDefault().post(new MessageEvent("MESSAGE_REFRESH_LOCAL_POWER"));
        assertTrue(home.powerPop.isShowing());
        EventBus.getDefault().post(new MessageEvent("MESSAGE_REFRESH_LOCAL_POWER_OVER"));
        assertFalse(home.powerPop.isShowing());
        EventBus.getDefault().post(new MessageEvent("MESSAGE_TO_FIELD"));
        assertEquals(3, tab());
    }

    @Test
    public void fieldEntryWithoutPositionAsksToTurnOnLocation() {
        // With no latitude stored for the user, the field entry shows a CommonAlertDialog instead
        // of opening the field screen.
        MApplication.getInstance().getUser_2().setLatitude(null);
        host.findViewById(R.id.home_field_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonAlertDialog && dialog.isShowing());
    }

    @Test
    public void recreatedViewStillGetsEvents() {
        // Detaching and attaching the fragment recreates its view, and the event below must still
        // reach it.
        host.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        EventBus.getDefault().post(new MessageEvent("MESSAGE_TO_FIELD"));
        assertEquals(3, tab());
    }
}
