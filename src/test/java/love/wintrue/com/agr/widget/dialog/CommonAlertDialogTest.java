/*
 * Robolectric tests for CommonAlertDialog's title, message and buttons, for CommonSecretDialog's
 * clickable protocol link, and for CommonTimePickerWheelPanel's minute wheel. JUnit makes a new
 * instance for each test, so each test gets its own BaseActivity from the field initializer.
 */
package love.wintrue.com.agr.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class CommonAlertDialogTest {

    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    /**
     * Works for any id whose view is a TextView or a subclass of it.
     */
    private TextView view(CommonAlertDialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void showsTitleMessageAndButtonsAndRunsTheirActions() {
        CommonAlertDialog dialog = new CommonAlertDialog(activity);
        // A one-element array, so the lambda can record that it ran.
        boolean[] confirmed = {false};
        dialog.setTitle(R.string.common_tips);
        dialog.setMessage("是否解除绑定？");
        dialog.setNegativeButton("否", v -> dialog.dismiss());
        dialog.setPositiveButton("是", v -> {
            confirmed[0] = true;
            dialog.dismiss();
        });
        dialog.show();

        // R.string.common_tips is expected to resolve to 提示.
        assertEquals("提示", view(dialog, R.id.txt_dialog_title).getText().toString());
        assertEquals("是否解除绑定？", view(dialog, R.id.txt_dialog_message).getText().toString());
        assertEquals("否", view(dialog, R.id.btn_dialog_negative).getText().toString());
        assertEquals(View.VISIBLE, view(dialog, R.id.btn_dialog_positive).getVisibility());
        view(dialog, R.id.btn_dialog_positive).performClick();
        assertTrue(confirmed[0]);
        // The positive action dismissed the dialog itself.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void secretDialogOnAThemedActivityOpensTheProtocolPage() {
        CommonSecretDialog dialog = new CommonSecretDialog(new android.view.ContextThemeWrapper(activity, R.style.alert_dialog));
        // 110 characters of 字: the zero chars of new char[110] are each replaced.
        dialog.setMessage(new String(new char[110]).replace('\0', '字'));
        android.text.Spanned text = (android.text.Spanned) dialog.getTxtViewMessage().getText();
        // Expects a ClickableSpan over offsets 93–99 of the 110-character message. It fires the
        // first such span on the message view.
        text.getSpans(93, 99, android.text.style.ClickableSpan.class)[0].onClick(dialog.getTxtViewMessage());
        // The start is recorded on the BaseActivity even though the dialog was built on a themed
        // wrapper around it.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(love.wintrue.com.agr.ui.web.WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("WebFragment.web_type", 0));
    }

    @Test
    public void timePickerGivesTheQuarterHourOfTheMinuteWheel() {
        love.wintrue.com.agr.widget.wheel.CommonTimePickerWheelPanel panel =
                new love.wintrue.com.agr.widget.wheel.CommonTimePickerWheelPanel(activity, true, true, false);
        // Minute index 2 is expected to give 30 (2 × 15). The substring 8–12 of getDatetime then
        // reads hour and minute as "1030".
        panel.initDateTimePicker(2024, 0, 1, 10, 2);
        assertEquals("1030", panel.getDatetime().substring(8, 12));
    }

    /**
     * First, a long button alone hides both regular buttons and dismisses on click. Then a dialog
     * with only a positive button still shows a negative button, which dismisses the dialog on its
     * own.
     */
    @Test
    public void aLongButtonAloneReplacesTheTwoButtonsAndOnlyAPositiveKeepsTheDefaultCancel() {
        CommonAlertDialog forced = new CommonAlertDialog(activity);
        forced.setLongButton("更新", v -> forced.dismiss());
        forced.show();
        assertEquals(View.GONE, view(forced, R.id.btn_dialog_negative).getVisibility());
        assertEquals(View.GONE, view(forced, R.id.btn_dialog_positive).getVisibility());
        view(forced, R.id.btn_dialog_long).performClick();
        assertFalse(forced.isShowing());

        CommonAlertDialog single = new CommonAlertDialog(activity);
        single.setPositiveButton(R.string.common_confirm, v -> { });
        single.show();
        view(single, R.id.btn_dialog_negative).performClick();
        assertFalse(single.isShowing());
    }
}
