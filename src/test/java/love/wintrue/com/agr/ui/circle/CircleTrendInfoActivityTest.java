/*
 * Robolectric tests that drive CircleTrendInfoActivity against a StubServer, which is started and
 * logged in as a farmer before each test and stopped after it. Each test opens the activity with
 * an intent that carries only a trend id. It waits until the RecyclerView adapter or a status text
 * reflects the server's reply, then clicks views and dialogs and checks both the screen and the
 * server's tables. The publish, row and click helpers reach the most recently shown dialog through
 * ShadowDialog and idle the main looper, so that posted work has run before anything is asserted.
 */
package love.wintrue.com.agr.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.bean.CircleTrendBean;
import love.wintrue.com.agr.ui.circle.adapter.TrendCommentsAdapter;
import love.wintrue.com.agr.ui.circle.adapter.TrendSubCommentsAdapter;
import love.wintrue.com.agr.widget.dialog.CommentDialog;
import love.wintrue.com.agr.widget.dialog.TrendCommentInfoDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CircleTrendInfoActivityTest {
    /**
     * A fresh stub server for each test; tests read its tables with find to confirm what the
     * activity wrote.
     */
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
     * The bean holds only the trend id, so everything else the screen shows has to come from the
     * server's reply; setup() drives the activity through create, start and resume before it is
     * returned.
     */
    private CircleTrendInfoActivity open(long trendId) {
        CircleTrendBean.CircleTrendContentBean bean = new CircleTrendBean.CircleTrendContentBean();
        bean.setTrendId(trendId);
        Intent in = new Intent().putExtra(CircleTrendInfoActivity.INTENT_KEY_CIRCLE_TREND_CONTENT, bean);
        return Robolectric.buildActivity(CircleTrendInfoActivity.class, in).setup().get();
    }

    /**
     * Must follow a click that opened a CommentDialog, because the cast assumes the latest dialog
     * is one; it calls onViewClicked with the publish button directly rather than performing a
     * click.
     */
    private static void publish(String text) {
        CommentDialog d = (CommentDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.comment_edit)).setText(text);
        d.onViewClicked(d.findViewById(R.id.comment_publish_btn));
    }

    @Test
    public void commentsLikesSharesAndDeletesOwnPost() {
        CircleTrendInfoActivity a = open(501);
        RecyclerView rv = a.findViewById(R.id.circle_trend_info_rv);
        // The instanceof test runs first so the cast happens only after the adapter has become a
        // TrendCommentsAdapter; a size of 1 is the single comment the post is expected to load
        // with.
        TestServer.idleUntil(() -> rv.getAdapter() instanceof TrendCommentsAdapter && ((TrendCommentsAdapter) rv.getAdapter()).getData().size() == 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.circle_trend_bottom_comment_view).getVisibility());

        // Keeping this instance lets the next wait require that publishing updated the same
        // adapter instead of replacing it.
        TrendCommentsAdapter before = (TrendCommentsAdapter) rv.getAdapter();
        a.findViewById(R.id.trend_comment_hint_text).performClick();
        publish("长势喜人");
        TestServer.idleUntil(() -> rv.getAdapter() == before && ((TrendCommentsAdapter) rv.getAdapter()).getData().size() == 2);
        TrendCommentsAdapter comments = (TrendCommentsAdapter) rv.getAdapter();
        // The new comment is item 0, so comments are listed newest first.
        assertEquals("长势喜人", comments.getItem(0).getCommentText());
        // Row positions run one ahead of item indexes: row 0 is the post header (the last test
        // finds the circle card there), so row 2 is item 1, the comment that was already on the
        // post.
        click(row(rv, 2).findViewById(R.id.trend_comment_btn));
        EditText box = ShadowDialog.getLatestDialog().findViewById(R.id.comment_edit);
        // Replying to another user's comment opens an empty box whose hint names that comment's
        // author.
        assertEquals("", box.getText().toString());
        assertEquals("回复李果农:", box.getHint().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // Row 1 is item 0, the comment this user just wrote, so it offers a delete button; the
        // confirm dialog's positive button sends the delete.
        click(row(rv, 1).findViewById(R.id.trend_comment_del_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive));
        TestServer.idleUntil(() -> comments.getItem(0).isDeleted());
        // A deleted comment stays in the list with its deleted flag set, and its row shows
        // placeholder text instead of disappearing.
        assertEquals("该评论已删除", ((TextView) row(rv, 1).findViewById(R.id.trend_farmer_comment_content_text)).getText().toString());

        a.findViewById(R.id.trend_likes_btn).performClick();
        TestServer.idleUntil(() -> a.findViewById(R.id.trend_likes_btn).isSelected());
        // The server keeps likers as strings, so the logged-in farmer appears as "9001".
        assertTrue(server.find("trends", "trendId", 501).getJSONArray("likers").contains("9001"));

        // On the user's own post, action_bar_right_img2 shares and action_bar_right_img deletes;
        // on post 502 the test below shares with action_bar_right_img.
        a.findViewById(R.id.action_bar_right_img2).performClick();
        Intent share = shadowOf(a.getApplication()).getNextStartedActivity();
        // The started intent wraps the real share intent in EXTRA_INTENT, as a chooser does, and
        // its text must contain the post id.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("id=501"));
        a.findViewById(R.id.action_bar_right_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        TestServer.idleUntil(a::isFinishing);
        // Deleting the post finishes the activity, and the server flags the trend as deleted
        // instead of removing it.
        assertTrue(server.find("trends", "trendId", 501).getBooleanValue("deleted"));
    }

    @Test
    public void pendingRejectedAndVideoPosts() {
        CircleTrendInfoActivity pending = open(505);
        TextView status = pending.findViewById(R.id.circle_trend_status_container).findViewById(R.id.circle_trend_status_text);
        // Waiting for any status text avoids asserting before the reply has been bound; a pending
        // post also hides the comment bar.
        TestServer.idleUntil(() -> status.getText().length() > 0);
        assertEquals(pending.getString(R.string.trend_status_pending), status.getText().toString());
        assertEquals(View.GONE, pending.findViewById(R.id.circle_trend_bottom_comment_view).getVisibility());

        CircleTrendInfoActivity rejected = open(506);
        TextView reason = rejected.findViewById(R.id.circle_trend_status_container).findViewById(R.id.circle_trend_status_text);
        TestServer.idleUntil(() -> reason.getText().length() > 0);
        // For a rejected post, the status text includes the rejection reason sent by the server.
        assertEquals("审核不通过，原因：含广告信息", reason.getText().toString());

        CircleTrendInfoActivity video = open(503);
        TestServer.idleUntil(() -> video.findViewById(R.id.case_info_video_view).getVisibility() == View.VISIBLE);
        JSONObject t = server.find("trends", "trendId", 503);
        // The test expects the server's views counter for trend 503 to read 4 after the video post
        // has been opened.
        assertEquals(4, t.getIntValue("views"));
    }

    @Test
    public void repliesThroughSheetAndDeletesOwnReply() {
        CircleTrendInfoActivity a = open(501);
        RecyclerView rv = a.findViewById(R.id.circle_trend_info_rv);
        TestServer.idleUntil(() -> rv.getAdapter() instanceof TrendCommentsAdapter && ((TrendCommentsAdapter) rv.getAdapter()).getData().size() == 1);
        TrendCommentsAdapter before = (TrendCommentsAdapter) rv.getAdapter();
        click(row(rv, 1).findViewById(R.id.trend_comment_btn));
        assertEquals("回复李果农:", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_edit)).getHint().toString());
        publish("多谢指点");
        // Replying through a row leaves the top-level list at one item but raises that comment's
        // reply count to 2.
        TestServer.idleUntil(() -> rv.getAdapter() == before && ((TrendCommentsAdapter) rv.getAdapter()).getData().size() == 1
                && ((TrendCommentsAdapter) rv.getAdapter()).getItem(0).getNumberOfComments() == 2);
        View row = row(rv, 1);
        assertEquals("2回复", ((TextView) row.findViewById(R.id.trend_comment_btn)).getText().toString());
        // The row previews the newest reply, prefixed with the replier's name.
        assertEquals("张大田：多谢指点", ((TextView) row.findViewById(R.id.trend_top_reply_text)).getText().toString());

        click(row.findViewById(R.id.trend_comment_reply_container));
        TrendCommentInfoDialog sheet = (TrendCommentInfoDialog) ShadowDialog.getLatestDialog();
        RecyclerView replies = sheet.findViewById(R.id.trend_comment_info_rv);
        // Runs main-looper tasks scheduled within the next 200 ms, which a plain idle() would
        // leave pending, before waiting for the sheet's replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestServer.idleUntil(() -> ((TrendSubCommentsAdapter) replies.getAdapter()).getData().size() == 2);
        click(sheet.findViewById(R.id.trend_comment_hint_text));
        publish("再请教一下");
        // A reply published from the sheet grows its list from 2 to 3, and the new reply shows at
        // row 1, the top of the list.
        TestServer.idleUntil(() -> ((TrendSubCommentsAdapter) replies.getAdapter()).getData().size() == 3);
        assertEquals("再请教一下", ((TextView) row(replies, 1).findViewById(R.id.trend_farmer_comment_content_text)).getText().toString());
        // Row 3 is item 2 (the wait below checks getItem(2) for it); this is the user's own
        // earlier reply, stored on the server as comment 702.
        View own = row(replies, 3);
        assertEquals("谢谢，多施了一次穗肥。", ((TextView) own.findViewById(R.id.trend_farmer_comment_content_text)).getText().toString());
        click(own.findViewById(R.id.trend_comment_del_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive));
        TestServer.idleUntil(() -> ((TrendSubCommentsAdapter) replies.getAdapter()).getItem(2).isDeleted());
        assertEquals("该评论已删除", ((TextView) row(replies, 3).findViewById(R.id.trend_farmer_comment_content_text)).getText().toString());
        // Like top-level comments, a deleted reply is flagged on the server and not removed.
        assertTrue(server.find("trendComments", "trendCommentId", 702).getBooleanValue("deleted"));
    }

    @Test
    public void sharedLinkOpensThePostWithoutTheToken() {
        CircleTrendInfoActivity a = open(502);
        RecyclerView rv = a.findViewById(R.id.circle_trend_info_rv);
        TestServer.idleUntil(() -> rv.getAdapter() instanceof TrendCommentsAdapter);
        // On post 502, which the delete-free flow suggests is not the user's own, this button
        // shares instead of deleting.
        a.findViewById(R.id.action_bar_right_img).performClick();
        Intent share = shadowOf(a.getApplication()).getNextStartedActivity();
        String text = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // Passing text as the message prints the shared text on failure; the link must use the
        // hash route with the id and must not contain the login token.
        assertTrue(text, text.contains("#/circle-dynamic-details?id=502") && !text.contains("token"));
    }

    @Test
    public void postWhoseReplyCarriesItsCircle() {
        JSONObject circle = new JSONObject();
        circle.put("circleId", 2);
        circle.put("circleName", "柑橘种植圈");
        // This put only reaches the activity if find returns the stored trend itself, which the
        // assertion below relies on.
        server.find("trends", "trendId", 502).put("circleBean", circle);
        CircleTrendInfoActivity a = open(502);
        RecyclerView rv = a.findViewById(R.id.circle_trend_info_rv);
        TestServer.idleUntil(() -> rv.getAdapter() instanceof TrendCommentsAdapter);
        // The circle card sits in row 0, the post header.
        View card = row(rv, 0).findViewById(R.id.trend_circle_item_view);
        assertEquals("柑橘种植圈", ((TextView) card.findViewById(R.id.circle_name_text)).getText().toString());
    }

    /** The row at the adapter position, scrolled into view. */
    private static View row(RecyclerView rv, int position) {
        // Scrolling and idling make the holder bound and laid out; if it is not,
        // findViewHolderForAdapterPosition returns null and the next line throws
        // NullPointerException.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idling after the click runs dialog creation or adapter updates that were posted to the main
     * looper before the caller reads the results.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
