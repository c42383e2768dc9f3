/*
 * A screen for editing the user's display name. A watcher keeps a character counter and the save
 * button in step with the input, and save sends the trimmed name under a farmer or dealer key
 * depending on the cached user, then updates the cached username when the call succeeds.
 */
package love.wintrue.com.agr.ui.mine;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.ui.UserManager;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class EditNameActivity extends BaseActivity {
    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.edit_name_edit)
    EditText nameEdit;
    @Bind(R.id.edit_name_count_text)
    TextView nameCountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);
        uiti();
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(view -> {
            finish();
        });
        commonActionBar.setActionBarTitle("编辑名称");
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(new ColorDrawable(0xffffffff));
        commonActionBar.setRightTxtBtn2(R.string.common_save, view -> {
            save();
        });
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so for example "ab" shows 2/10 and enables save,
                // while 11 characters disables it.
                int length = s.toString().length();
                nameCountText.setText(length + "/10");
                commonActionBar.getRightBtn().setEnabled(length >= 2 && length <= 10);
            }
        });
        // Setting empty text runs the watcher once, so the screen opens showing 0/10 with save
        // disabled.
        nameEdit.setText("");
    }

    private void save() {
        // Rechecks on the trimmed text, because surrounding spaces can enable the button: " a "
        // has length 3 but trims to 1, so nothing is sent.
        String name = nameEdit.getText().toString().trim();
        int length = name.length();
        if (length < 2 || length > 10) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The cached user's role decides the parameter key, so one screen serves both farmer and
        // dealer accounts.
        if (MApplication.getInstance().getUser_2().isFarmer()) {
            params.put("farmerName", name);
        } else {
            params.put("dealerName", name);
        }
        // Only the success callback updates the cached username and closes the screen; otherwise
        // the screen stays open.
        UserManager.getInstance()
                .editUserInfo(this, true, params, result -> {
                    User user = MApplication.getInstance().getUser_2();
                    user.setUsername(name);
                    MApplication.getInstance().setUser(user);
                    finish();
                });
    }
}
