/*
 * Checks how HighProAdapter formats a dealer's distance, once under the default locale and once
 * under a locale that uses a decimal comma.
 */
package love.wintrue.com.agr.ui.highpro;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.bean.ProductBean;
import love.wintrue.com.agr.ui.highpro.adapter.HighProAdapter;

@RunWith(RobolectricTestRunner.class)
public class HighProAdapterTest {

    @Test public void distanceIsHiddenOrShownInItsUnit() {
        List<ProductBean.ProductContentBean> list = new ArrayList<>();
        // Distances in metres: 0 hides the text, 56.34 shows "<100m", 356.34 shows "356.3m" with
        // one decimal, and 1234.56 shows "1.2km".
        for (double metres : new double[]{0, 56.34, 356.34, 1234.56}) {
            ProductBean.ProductContentBean p = new ProductBean.ProductContentBean();
            p.setDealer(new ProductBean.DealerBean());
            p.getDealer().setDistance(metres);
            list.add(p);
        }
        HighProAdapter adapter = new HighProAdapter(RuntimeEnvironment.getApplication());
        adapter.setList(list);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        String[] shown = new String[4];
        for (int i = 0; i < 4; i++) {
            TextView t = adapter.getView(i, null, parent).findViewById(R.id.highpro_item_jxsdistance);
            // A hidden view is recorded as an empty string, so the joined result starts with "|".
            shown[i] = t.getVisibility() == View.GONE ? "" : t.getText().toString();
        }
        assertEquals("|<100m|356.3m|1.2km", String.join("|", shown));
    }

    /**
     * German formatting uses a decimal comma; the unchanged expectation requires dots whatever the
     * default locale is.
     */
    @Test public void distanceUnderACommaLocale() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            distanceIsHiddenOrShownInItsUnit();
        } finally {
            // Restores the previous default even if the assertion fails, so later tests are not
            // affected.
            Locale.setDefault(locale);
        }
    }
}
