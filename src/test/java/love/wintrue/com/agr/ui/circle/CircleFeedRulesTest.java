/*
 * Adds 25 posts in circle 1 by farmer 9002 to the server before CircleTabActivity is built, giving
 * the tab's feeds more than one page of data. The tests call CircleListFragment's load-more and
 * circle-filter methods directly and read the results from the adapter of the RecyclerView in its
 * view. Each test first waits for the first page of 20 posts.
 */
package love.wintrue.com.agr.ui.circle;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.bean.CircleTrendBean;
import love.wintrue.com.agr.bean.PlantingCircleBean;
import love.wintrue.com.agr.ui.circle.adapter.CirclesTrendListAdapter;
import stubserver.StubServer;

/** The feed's paging with a filter, and a like the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class CircleFeedRulesTest {
    private StubServer server;
    private CircleTabActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.loginFarmer(server);
        // Ids 900 to 924 and createdDate values one millisecond apart keep the seeded posts
        // distinct and ordered.
        for (int i = 0; i < 25; i++) {
            JSONObject t = new JSONObject();
            t.put("trendId", 900 + i);
            t.put("circleId", 1);
            t.put("farmerId", "9002");
            t.put("trendText", "动态" + i);
            t.put("trendStatus", 1);
            t.put("createdDate", 1800000000000L + i);
            server.table("trends").add(t);
        }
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

    private static PlantingCircleBean.PlantingCircleContentBean circle(long id) {
        return com.alibaba.fastjson.JSON.parseObject("{\"circleId\":" + id + ",\"circleName\":\"c\"}", PlantingCircleBean.PlantingCircleContentBean.class);
    }

    @Test
    public void filterAfterLoadMoreStartsAtFirstPageAndClearsBack() {
        // The first load shows 20 posts and one load-more brings 30. Filtering to circle 4 must
        // then replace the list with that circle's two posts rather than add to it, and the second
        // of them has id 504.
        TestServer.idleUntil(() -> feed(1).getData().size() == 20);
        page(1).onLoadMore(null);
        TestServer.idleUntil(() -> feed(1).getData().size() == 30);
        page(1).setSelectedCircle(circle(4));
        TestServer.idleUntil(() -> feed(1).getData().size() == 2);
        assertEquals(504, feed(1).getItem(1).getTrendId());
    }

    @Test
    public void likeRefusedByServerKeepsCountAndSaysWhy() {
        TestServer.idleUntil(() -> feed(0).getData().size() == 20);
        RecyclerView rv = Views.find(page(0).getView(), RecyclerView.class);
        TestServer.idleUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        CircleTrendBean.CircleTrendContentBean top = feed(0).getItem(0);
        // Listing farmer 9001 as a liker on the server before the tap makes the server refuse the
        // like. The app must show the 已点赞 toast and keep the local count at 0.
        server.find("trends", "trendId", top.getTrendId()).put("likers", JSONArray.parseArray("[\"9001\"]"));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.circle_trend_likes_text).performClick();
        TestServer.idleUntil(() -> "已点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, top.getLikes());
    }
}
