/*
 * Start-up walk-through run as a test. It starts the stub server and launches the activity that
 * the manifest marks as launcher. It then follows each activity the current screen starts on its
 * own, for at most ten screens. Each screen is printed and drawn to a PNG under target/, and any
 * dialog still showing is drawn too and then accepted through its positive button. The walk ends
 * when no screen starts within about ten seconds of looper time.
 */
package love.wintrue.com.agr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The start command: the stand-in server, then the app from its manifest's launcher, following the
 * screens the app opens by itself; each is printed and drawn into target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // TestServer.start also sets agr.base.url so that the app's requests go to this server.
        StubServer server = TestServer.start();
        System.out.println("stand-in server: " + server.baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity matching MAIN and LAUNCHER in this package; get(0) fails the run if
        // the manifest declares none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<?> next = Class.forName(launcher.activityInfo.name);
        // The launch intent, now carrying the resolved component, is what the first screen
        // receives.
        Intent intent = launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        for (int step = 1; next != null && step <= 10; step++) {
            // setup() runs create, start and resume and makes the window visible, so the decor
            // view has a size to draw.
            Activity screen = (Activity) Robolectric.buildActivity(next.asSubclass(Activity.class), intent).setup().get();
            idle(500);
            System.out.println("screen " + step + ": " + screen.getClass().getName());
            draw(screen.getWindow().getDecorView(), step + "-" + screen.getClass().getSimpleName());
            // Only a dialog still showing is drawn and accepted; if no positive button is found,
            // the dialog is left open.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                draw(dialog.getWindow().getDecorView(), step + "-dialog");
                View agree = dialog.findViewById(R.id.btn_dialog_positive);
                System.out.println("  dialog shown; accepted");
                if (agree != null) agree.performClick();
            }
            // Cleared so that the wait below sees only activities started by this screen.
            intent = null;
            // Up to 20 rounds of 500 ms looper time, so a start delayed by as much as ten seconds
            // is still caught.
            for (int wait = 0; intent == null && wait < 20; wait++) {
                idle(500);
                intent = shadowOf(screen).getNextStartedActivity();
            }
            next = intent == null ? null : Class.forName(intent.getComponent().getClassName());
        }
        System.out.println("no further screen opens by itself");
        server.stop();
    }

    private static void idle(long ms) {
        // idleFor moves the looper clock forward by ms and runs the tasks that fall due. The real
        // 50 ms sleep gives background threads time to post back, and the final idle runs what
        // they posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void draw(View view, String name) throws Exception {
        // Bitmap.createBitmap rejects a zero width or height, so a view that was never measured
        // still gets a 1×1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs creates target/ on the first
        // picture.
        File file = new File("target", "app-start-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file.getAbsolutePath());
    }
}
