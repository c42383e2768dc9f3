/*
 * Base for the app's activities. It registers each instance with ActivityManager from onCreate
 * until onDestroy and gives subclasses a status-bar hook. It also offers toasts, a progress dialog
 * that is created once and cannot be cancelled, and keyboard hiding.
 */
package love.wintrue.com.agr.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Activity 基类
 */
public class BaseActivity extends AppCompatActivity {

    protected BaseActivity THIS;
    private ProgressDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // THIS is set here, so it is null before onCreate runs.
        THIS = this;
        ActivityManager.getInstance().addActivity(this);
        // Runs after super.onCreate and after registration; subclasses override setStatusBar to
        // change the status bar.
        setStatusBar();
    }

    /**
     * 状态栏: 默认跟随主题, 子类可改为沉浸式
     */
    protected void setStatusBar() {
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity goes away, so it is not left showing over a
        // destroyed window.
        hideWaitDialog();
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showToastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showWaitDialog(String msg) {
        // The dialog is created once per activity and reused. Because it cannot be cancelled, only
        // hideWaitDialog closes it.
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(this);
            waitDialog.setCancelable(false);
        }
        waitDialog.setMessage(msg);
        waitDialog.show();
    }

    public void hideWaitDialog() {
        // Safe to call when the dialog was never created or is already hidden.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public void hideSoftKeyboard() {
        // The focused view supplies the window token; with no focused view nothing is hidden.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
