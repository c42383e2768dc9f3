/*
 * Robolectric tests of AbstractHttpTask against the stub server, which setUp starts on a free port
 * for each test and tearDown stops. TestServer.call sends a task and pumps the main looper until
 * its handler runs. One test covers a served endpoint, an unserved one and a stopped server. The
 * other checks that a task sent with an already destroyed lifecycle owner never calls back.
 */
package love.wintrue.com.agr.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.TestServer.Result;
import love.wintrue.com.agr.bean.ConfigInfoBean;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.http.task.GetConfigInfoTask;
import love.wintrue.com.agr.http.task.GetTokenTask;
import love.wintrue.com.agr.http.task.WeatherTask;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AbstractHttpTaskTest {
    private StubServer s;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        s = TestServer.start();
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    @Test
    public void theEnvelopesDataReachesParseAndFailuresReachOnFailure() {
        Result<ConfigInfoBean> r = TestServer.call(new GetConfigInfoTask(ctx));
        // Success: the envelope's data was parsed into a ConfigInfoBean.
        assertEquals("400-800-1234", r.data.getServiceLine());
        // The asserts expect this task's endpoint to be unserved, with the server's 404 code and
        // message passed to onFailure.
        Result<?> missing = TestServer.call(new WeatherTask(ctx, "1", "2", "v", "114", "30", "p", "c", "x"));
        assertEquals("404", missing.code);
        assertEquals("没有这个接口: api", missing.msg);
        // With the server stopped the connection itself fails, and the task reports code -1 with
        // the network error text instead of an HTTP code.
        s.stop();
        Result<ConfigInfoBean> down = TestServer.call(new GetConfigInfoTask(ctx));
        assertEquals("-1", down.code);
        assertEquals("网络连接失败，请检查网络", down.msg);
    }

    @Test
    public void noCallbackOnceTheOwnerIsDestroyed() {
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        ((LifecycleRegistry) owner.getLifecycle()).markState(Lifecycle.State.DESTROYED);
        // An array so that the anonymous handler can set a flag the test reads afterwards.
        boolean[] called = {false};
        GetTokenTask task = new GetTokenTask(ctx, "farmer", TestServer.FARMER_MOBILE, TestServer.PASSWORD);
        task.setCallBack(false, new AbstractHttpResponseHandler<User>() {
            @Override
            public void onSuccess(User data) {
                called[0] = true;
            }

            @Override
            public void onFailure(String code, String msg) {
                called[0] = true;
            }
        });
        task.send(owner);
        long until = System.currentTimeMillis() + 1500;
        // The condition depends only on time, so this pumps the main looper for 1.5 s, well inside
        // idleUntil's 10 s limit, giving any response time to arrive.
        TestServer.idleUntil(() -> System.currentTimeMillis() > until);
        assertFalse(called[0]);
    }
}
