/*
 * Hosts a ProductFragment in a FrameLayout built in code and passes the activity's intent extras
 * unchanged to ProductFragment.createProductFragment.
 */
package love.wintrue.com.agr.ui.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.quavimex.base.qmui.QMUIViewHelper;

import love.wintrue.com.agr.base.BaseActivity;

public class ProductListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentLayout = new FrameLayout(this);
        // A generated id lets the fragment transaction target the container without a layout file.
        int id = QMUIViewHelper.generateViewId();
        contentLayout.setId(id);
        setContentView(contentLayout);
        // replace runs on every onCreate, including after recreation. commitAllowingStateLoss lets
        // the commit proceed even if the state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(id,ProductFragment.createProductFragment(getIntent().getExtras()))
                .commitAllowingStateLoss();
    }
}
