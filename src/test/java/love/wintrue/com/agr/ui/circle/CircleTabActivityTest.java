/*
 * Drives CircleTabActivity against the stub server's fixture circles and posts. It checks the
 * circle strip's join button and its all-circles button, the two feed pages and the circle filter
 * popup, likes, the screens a feed row opens, picture preview and refresh. page and feed reach
 * each CircleListFragment and its list adapter through the pager adapter, and openFilter reaches
 * the popup through a private field. setUp logs in the farmer before the activity is built.
 */
package love.wintrue.com.agr.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.bean.CircleTrendBean;
import love.wintrue.com.agr.bean.PlantingCircleBean;
import love.wintrue.com.agr.ui.circle.adapter.CirclesTrendListAdapter;
import love.wintrue.com.agr.ui.circle.adapter.RandomCirclesAdapter;
import love.wintrue.com.agr.widget.NiceGridView;
import love.wintrue.com.agr.widget.circle.AllTrendPop;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CircleTabActivityTest {
    private StubServer server;
    private CircleTabActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.loginFarmer(server);
        activity = Robolectric.buildActivity(CircleTabActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private CircleListFragment page(int i) {
        ViewPager vp = activity.findViewById(R.id.circle_vp);
        return (CircleListFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
    }

    private CirclesTrendListAdapter feed(int i) {
        return (CirclesTrendListAdapter) Views.find(page(i).getView(), RecyclerView.class).getAdapter();
    }

    /**
     * Clicks the filter button, then reads the private circlesPop field by reflection to get the
     * popup's list. It returns only after that list has three entries.
     */
    private ListView openFilter() throws Exception {
        activity.findViewById(R.id.circle_all_trend_btn).performClick();
        java.lang.reflect.Field f = CircleTabActivity.class.getDeclaredField("circlesPop");
        f.setAccessible(true);
        ListView list = ((AllTrendPop) f.get(activity)).getContentView().findViewById(R.id.listview);
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 3);
        return list;
    }

    @Test
    public void stripJoinsAndTabsFilterMyCircles() throws Exception {
        RecyclerView strip = activity.findViewById(R.id.circle_random_rv);
        RandomCirclesAdapter circles = (RandomCirclesAdapter) strip.getAdapter();
        // Four circles are expected. The all-circles button is reached later by scrolling to
        // position 4, after them.
        TestServer.idleUntil(() -> circles.getData().size() == 4 && strip.findViewHolderForAdapterPosition(0) != null);
        PlantingCircleBean.PlantingCircleContentBean first = circles.getItem(0);
        // The join button toggles, so the starting state and count are recorded first and the
        // check holds either way. For example, 3 members and not joined must become 4, and the
        // server's member array must end up the same size.
        boolean joined = first.isJoined();
        int farmers = first.getFarmers();
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.circle_action_btn).performClick();
        TestServer.idleUntil(() -> first.isJoined() != joined);
        assertEquals(farmers + (joined ? -1 : 1), first.getFarmers());
        assertEquals(first.getFarmers(), ((JSONObject) server.find("circles", "circleId", first.getCircleId())).getJSONArray("members").size());

        // The scroll is repeated inside the poll until the all-circles button has been laid out
        // and can be found by id.
        TestServer.idleUntil(() -> {
            strip.scrollToPosition(4);
            return activity.findViewById(R.id.circle_all_btn) != null;
        });
        activity.findViewById(R.id.circle_all_btn).performClick();
        assertEquals(AllCirclesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Page 0 must hold four posts. On page 1 the filter button is visible, and once that feed
        // holds at least five posts, choosing the third popup entry must narrow it to circle 4's
        // two posts and show that circle's name on the button.
        TestServer.idleUntil(() -> feed(0).getData().size() == 4);
        ((ViewPager) activity.findViewById(R.id.circle_vp)).setCurrentItem(1);
        Button filter = activity.findViewById(R.id.circle_all_trend_btn);
        assertEquals(View.VISIBLE, filter.getVisibility());
        TestServer.idleUntil(() -> feed(1).getData().size() >= 5);
        ListView list = openFilter();
        // The entry is chosen by position and id 2 only, with no row view passed.
        list.performItemClick(null, 2, 2);
        TestServer.idleUntil(() -> feed(1).getData().size() == 2);
        assertEquals("蔬菜种植圈", filter.getText().toString());
        for (CircleTrendBean.CircleTrendContentBean t : feed(1).getData()) assertEquals(4, t.getCircleId());
    }

    @Test
    public void feedLikesOpensScreensAndRefreshes() {
        TestServer.idleUntil(() -> feed(0).getData().size() == 4);
        RecyclerView rv = Views.find(page(0).getView(), RecyclerView.class);
        TestServer.idleUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        CircleTrendBean.CircleTrendContentBean top = feed(0).getItem(0);
        // The count is recorded before the tap, so the check is one more than whatever the fixture
        // held. A successful like also shows the common_like_success toast.
        int likes = top.getLikes();
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.circle_trend_likes_text).performClick();
        TestServer.idleUntil(top::isLiked);
        assertEquals(likes + 1, top.getLikes());
        assertEquals(activity.getString(R.string.common_like_success), ShadowToast.getTextOfLatestToast());

        // Tapping the circle name opens that circle, passing its id as a long extra. Tapping the
        // row itself opens the post detail, which carries the same trendId.
        row.findViewById(R.id.circle_name_text).performClick();
        Intent circle = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleInfoActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals(top.getCircleId(), circle.getLongExtra(CircleInfoActivity.INTENT_KEY_CIRCLE_ID, 0));
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleTrendInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(top.getTrendId(), ((CircleTrendBean.CircleTrendContentBean) detail.getSerializableExtra(CircleTrendInfoActivity.INTENT_KEY_CIRCLE_TREND_CONTENT)).getTrendId());

        // Row 3 is scrolled into view, and tapping the second picture in its grid must show a
        // dialog. That fixture post therefore needs at least two pictures.
        rv.scrollToPosition(3);
        TestServer.idleUntil(() -> rv.findViewHolderForAdapterPosition(3) != null);
        View pics = Views.find(rv.findViewHolderForAdapterPosition(3).itemView, NiceGridView.class);
        ((ViewGroup) pics).getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A post with the current time is added in circle 2. Refresh must then reload page 0 to
        // five posts, with id 599 first.
        JSONObject t = new JSONObject();
        t.put("trendId", 599);
        t.put("circleId", 2);
        t.put("farmerId", "9002");
        t.put("trendText", "新动态");
        t.put("trendStatus", 1);
        t.put("createdDate", System.currentTimeMillis());
        server.table("trends").add(t);
        page(0).onRefresh(null);
        TestServer.idleUntil(() -> feed(0).getData().size() == 5);
        assertEquals(599, feed(0).getItem(0).getTrendId());
        assertTrue(rv.getAdapter().getItemCount() >= 5);
    }
}
