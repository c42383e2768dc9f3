package love.wintrue.com.agr;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.AbstractHttpTask;
import love.wintrue.com.agr.http.task.GetTokenTask;
import stubserver.StubServer;

/** Starts the stand-in server for a test and logs seeded accounts in through the app's own task. */
public final class TestServer {
    public static final String FARMER_MOBILE = "13800000001";
    public static final String DEALER_MOBILE = "13900000001";
    public static final String PASSWORD = "123456";

    /** What a task's handler got: data on success, else code and msg. */
    public static class Result<T> {
        public boolean done;
        public boolean ok;
        public T data;
        public String code;
        public String msg;
    }

    private TestServer() {
    }

    /** Starts a server on a free port and points the app's requests at it. */
    public static StubServer start() throws Exception {
        StubServer s = StubServer.start(0);
        System.setProperty("agr.base.url", s.baseUrl());
        return s;
    }

    public static User loginFarmer(StubServer s) {
        return login("farmer", FARMER_MOBILE);
    }

    public static User loginDealer(StubServer s) {
        return login("dealer", DEALER_MOBILE);
    }

    /** As LoginPasswordActivity does: a new User from the token answer, stored in MApplication. */
    private static User login(String type, String mobile) {
        Result<User> r = call(new GetTokenTask(RuntimeEnvironment.getApplication(), type, mobile, PASSWORD));
        if (!r.ok) throw new AssertionError("login failed: " + r.msg);
        User user = new User();
        user.setAccess_token(r.data.getAccess_token());
        user.setUsername(r.data.getUsername());
        user.setToken_type(r.data.getToken_type());
        user.setScope(r.data.getScope());
        user.setUserId(r.data.getUserId());
        user.setUserType(r.data.getUserType());
        user.setRefresh_token(r.data.getRefresh_token());
        user.setMobile(mobile);
        user.setNewFarmer(r.data.getNewFarmer());
        user.setLongitude(r.data.getLongitude());
        user.setLatitude(r.data.getLatitude());
        MApplication.getInstance().setUser(user);
        return user;
    }

    /** Sends the task and runs the main looper until its handler has been called. */
    public static <T> Result<T> call(AbstractHttpTask<T> task) {
        Result<T> r = new Result<>();
        task.setCallBack(false, new AbstractHttpResponseHandler<T>() {
            @Override
            public void onSuccess(T data) {
                r.done = r.ok = true;
                r.data = data;
            }

            @Override
            public void onFailure(String code, String msg) {
                r.done = true;
                r.code = code;
                r.msg = msg;
            }
        });
        task.send();
        idleUntil(() -> r.done);
        return r;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void idleUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
