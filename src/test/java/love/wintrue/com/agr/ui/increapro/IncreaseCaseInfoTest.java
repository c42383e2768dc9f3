/*
 * Tests the case detail screen against a local server: reading, liking, commenting and replying,
 * deleting a comment, sharing, the image viewer, video playback, and the owner deleting a pending
 * case. open builds the screen from a bean that holds only the case id and type, so everything
 * else shown comes from the server. layout measures and lays out a view at a fixed size so that
 * RecyclerView rows are bound before findViewById looks for them. Each test chooses its own login,
 * while setUp only starts the server and registers the test for EventBus messages. The static
 * helpers are also used by AddIncreaseCaseTest.
 */
package love.wintrue.com.agr.ui.increapro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavimex.base.adapter.BaseAdapter;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.bean.CaseCommentBean;
import love.wintrue.com.agr.bean.CaseSubCommentBean;
import love.wintrue.com.agr.bean.IncreaseCaseInfoBean;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.widget.dialog.CaseCommentInfoDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IncreaseCaseInfoTest {
    private StubServer server;
    private final List<String> events = new ArrayList<>();

    public void onEvent(MessageEvent e) {
        events.add(e.getType());
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    static IncreaseCaseInfoActivity open(long caseId, int caseType) {
        IncreaseCaseInfoBean bean = new IncreaseCaseInfoBean();
        bean.setCaseId(caseId);
        bean.setCaseType(caseType);
        Intent intent = new Intent().putExtra(IncreaseCaseInfoActivity.INTENT_KEY_INCREASE_CASE_INFO, bean);
        return Robolectric.buildActivity(IncreaseCaseInfoActivity.class, intent).setup().get();
    }

    static View layout(View v) {
        // The exact 480 by 3000 pixel size gives RecyclerView room to create and bind the header
        // and comment rows, since it only binds the rows that fit.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 3000);
        return v;
    }

    static String text(View root, int id) {
        return ((TextView) layout(root).findViewById(id)).getText().toString();
    }

    static void confirm() {
        // Clicks the positive button of the most recent dialog, and throws if no dialog has been
        // shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
    }

    @Test
    public void farmerReadsLikesCommentsRepliesAndShares() {
        TestServer.loginFarmer(server);
        IncreaseCaseInfoActivity act = open(701, 1);
        RecyclerView rv = act.caseInfoRV;
        BaseAdapter<CaseCommentBean.CaseCommentContentBean, ?> comments = (BaseAdapter) rv.getAdapter();
        // Case 701 is seeded with one comment, and its arrival shows that the screen has finished
        // loading.
        TestServer.idleUntil(() -> comments.getData().size() == 1);
        assertEquals("早稻增产案例：新型叶面肥", text(rv, R.id.case_info_title_text));
        assertEquals("绿丰农资服务站", text(rv, R.id.case_info_dealer_name_text));

        act.findViewById(R.id.trend_likes_btn).performClick();
        TestServer.idleUntil(() -> act.getString(R.string.common_like_success).equals(ShadowToast.getTextOfLatestToast()));
        // The first tap raises the like count from 2 to 3 and the second brings it back to 2, so
        // the button toggles the like.
        assertEquals(3, server.find("cases", "caseId", 701).getIntValue("likes"));
        act.findViewById(R.id.trend_likes_btn).performClick();
        TestServer.idleUntil(() -> act.getString(R.string.common_unlike_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.find("cases", "caseId", 701).getIntValue("likes"));

        // Calling onPublish directly skips the input UI; the new comment appears at index 0, which
        // moves the seeded comment to index 1.
        act.onPublish("很有用");
        TestServer.idleUntil(() -> comments.getData().size() == 2);
        assertEquals("很有用", comments.getData().get(0).getCommentText());

        CaseCommentInfoDialog sheet = new CaseCommentInfoDialog(act, comments.getData().get(1));
        sheet.show();
        // Advancing the clock by 300 ms runs the delayed work scheduled when the sheet is shown,
        // before its reply list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        BaseAdapter<CaseSubCommentBean.CaseSubCommentContentBean, ?> replies =
                (BaseAdapter) ((RecyclerView) sheet.findViewById(R.id.trend_comment_info_rv)).getAdapter();
        TestServer.idleUntil(() -> replies.getData().size() == 1);
        assertEquals("店里有货，欢迎来看。", replies.getData().get(0).getCommentText());
        sheet.onPublish("谢谢");
        TestServer.idleUntil(() -> replies.getData().size() == 2);
        sheet.dismiss();

        // The adapter is read again after the sheet closes instead of reusing the earlier
        // reference.
        BaseAdapter<CaseCommentBean.CaseCommentContentBean, ?> reloaded = (BaseAdapter) rv.getAdapter();
        TestServer.idleUntil(() -> reloaded.getData().size() == 2);
        layout(rv);
        // Adapter position 1 maps to data index 0, as the wait below shows, so the row at position
        // 0 is not a comment; a deleted comment stays in the list with its deleted flag set.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.trend_comment_del_btn).performClick();
        confirm();
        TestServer.idleUntil(() -> reloaded.getData().get(0).isDeleted());
        assertTrue(server.find("caseComments", "commentText", "很有用").getBooleanValue("deleted"));

        act.findViewById(R.id.action_bar_right_img2).performClick();
        // Sharing goes through a chooser, so the text is read from the intent wrapped inside it;
        // the link must carry the case id and a dealerId parameter and must not contain "token".
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("/#/article-case-details?id=701&dealerId=") && !shared.contains("token"));
    }

    @Test
    public void commentLeavesThePausedVideoAndTheList() {
        TestServer.loginFarmer(server);
        IncreaseCaseInfoActivity act = open(702, 0);
        TestServer.idleUntil(() -> act.videoView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING);
        RecyclerView.Adapter<?> comments = act.caseInfoRV.getAdapter();
        // Tapping the video pauses it; posting a comment must then keep the same adapter and leave
        // the player paused.
        act.videoView.performClick();
        act.onPublish("学习了");
        TestServer.idleUntil(() -> act.findViewById(R.id.trend_comments_count).getVisibility() == View.VISIBLE);
        assertSame(comments, act.caseInfoRV.getAdapter());
        assertEquals(SuperPlayerDef.PlayerState.PAUSE, act.videoView.getPlayerState());
    }

    @Test
    public void tappingContentImageOpensViewer() {
        TestServer.loginFarmer(server);
        IncreaseCaseInfoActivity act = open(701, 1);
        // The content of case 701 renders as two children, and child 1 is the image whose tap
        // opens the viewer with a "1 / 1" indicator.
        TestServer.idleUntil(() -> ((ViewGroup) layout(act.caseInfoRV).findViewById(R.id.case_info_content_text)).getChildCount() == 2);
        ((ViewGroup) act.caseInfoRV.findViewById(R.id.case_info_content_text)).getChildAt(1).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 / 1", ((TextView) viewer.findViewById(com.quavimex.base.R.id.indicator)).getText().toString());
    }

    @Test
    public void videoCasePlaysAndOwnerDeletesPendingCase() {
        TestServer.loginDealer(server);
        IncreaseCaseInfoActivity video = open(702, 0);
        TestServer.idleUntil(() -> video.videoView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING);

        // The delete action appears for the pending case 705 while logged in as the dealer, and
        // the status line shows the pending text.
        IncreaseCaseInfoActivity pending = open(705, 1);
        TestServer.idleUntil(() -> pending.findViewById(R.id.action_bar_right_img).getVisibility() == View.VISIBLE);
        assertEquals(pending.getString(R.string.trend_status_pending), pending.bottomTrendStatusText.getText().toString());
        pending.findViewById(R.id.action_bar_right_img).performClick();
        confirm();
        TestServer.idleUntil(pending::isFinishing);
        assertTrue(events.contains("MESSAGE_REFRESH_INCREAPRO_DELET"));
        // find returns null once the server has removed the case.
        assertNull(server.find("cases", "caseId", 705));
    }
}
