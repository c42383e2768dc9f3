/*
 * Checks two circle screens against the stub server's fixture circles. On the full list, joining
 * must update the row's bean, and tapping a row opens CircleInfoActivity with that circle. On the
 * circle detail screen, the header, join button, post list and like must follow server state. Both
 * tests log in the farmer first, since joining and liking act for the logged-in user.
 */
package love.wintrue.com.agr.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.bean.CircleTrendBean;
import love.wintrue.com.agr.bean.PlantingCircleBean;
import love.wintrue.com.agr.ui.circle.adapter.CirclesTrendListAdapter;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CircleListScreensTest {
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

    @Test
    public void listJoinsAndOpensCircle() {
        AllCirclesActivity a = Robolectric.buildActivity(AllCirclesActivity.class).setup().get();
        ListView list = Views.find(a.getWindow().getDecorView(), ListView.class);
        // Waits for all five circles and at least three laid-out rows, since row 2 is clicked
        // through its child view.
        TestServer.idleUntil(() -> list.getCount() == 5 && list.getChildCount() > 2);
        PlantingCircleBean.PlantingCircleContentBean wheat = (PlantingCircleBean.PlantingCircleContentBean) list.getItemAtPosition(2);
        assertEquals("小麦种植圈", wheat.getCircleName());
        // Joining updates the bean the adapter holds, so isJoined turns true and its farmer count
        // becomes 1.
        list.getChildAt(2).findViewById(R.id.circle_action_btn).performClick();
        TestServer.idleUntil(wheat::isJoined);
        assertEquals(1, wheat.getFarmers());

        // The started intent must carry the tapped circle as a serializable extra, and that
        // circle's circleId is 3.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CircleInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, ((PlantingCircleBean.PlantingCircleContentBean) next.getSerializableExtra(CircleInfoActivity.INTENT_KEY_CIRCLE_CONTENT)).getCircleId());
    }

    @Test
    public void circleInfoShowsHeaderJoinsAndPosts() {
        // Opens the screen with only circle id 1, which it loads itself. The header must match
        // circles_info_format with (2, 2) on load and with (1, 2) once the join leaves one entry
        // in the server's member list.
        Intent in = new Intent().putExtra(CircleInfoActivity.INTENT_KEY_CIRCLE_ID, 1L);
        CircleInfoActivity a = Robolectric.buildActivity(CircleInfoActivity.class, in).setup().get();
        TextView header = a.findViewById(R.id.circle_info_text);
        TestServer.idleUntil(() -> header.getText().length() > 0);
        assertEquals(a.getString(R.string.circles_info_format, 2, 2), header.getText().toString());
        a.findViewById(R.id.circle_action_btn).performClick();
        TestServer.idleUntil(() -> server.find("circles", "circleId", 1).getJSONArray("members").size() == 1);
        TestServer.idleUntil(() -> a.getString(R.string.circles_info_format, 1, 2).equals(header.getText().toString()));

        android.support.v7.widget.RecyclerView rv = a.findViewById(R.id.circle_details_rv);
        CirclesTrendListAdapter posts = (CirclesTrendListAdapter) rv.getAdapter();
        // The test expects the row at adapter position 1 to show data item 0. Liking that row must
        // therefore mark p as liked, and tapping the row opens CircleTrendInfoActivity.
        TestServer.idleUntil(() -> posts.getData().size() == 2 && rv.findViewHolderForAdapterPosition(1) != null);
        CircleTrendBean.CircleTrendContentBean p = posts.getItem(0);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.circle_trend_likes_text).performClick();
        TestServer.idleUntil(p::isLiked);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CircleTrendInfoActivity.class.getName(), next.getComponent().getClassName());
    }
}
