/*
 * Drives the address BottomDialog on a Robolectric BaseActivity. The helpers find the first
 * ListView in the dialog's window and click entries by their text. Each click replaces the list
 * with the next level down, until a level ends the pick and fires the listener once with the
 * chosen beans. The tests cover a three-level pick, the static show helper, and a branch that
 * stops at the second level.
 */
package love.wintrue.com.agr.widget.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.bean.AddressBeaseBean;

@RunWith(RobolectricTestRunner.class)
public class BottomDialogTest {

    /**
     * The four beans from the last onAddressSelected call, in argument order; a null slot means
     * the pick ended above that level.
     */
    private final AddressBeaseBean[] picked = new AddressBeaseBean[4];
    private int selections;
    private BottomDialog dialog;

    /**
     * Builds a fresh activity and dialog, using the key "address_selcet" exactly as spelled. It
     * registers the recording listener, shows the dialog, and returns its list.
     */
    private ListView open() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        dialog = new BottomDialog(activity);
        dialog.init("address_selcet");
        dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(AddressBeaseBean p, AddressBeaseBean c, AddressBeaseBean a, AddressBeaseBean s) {
                picked[0] = p;
                picked[1] = c;
                picked[2] = a;
                picked[3] = s;
                selections++;
            }

            @Override
            public void onShopTypeSelected(AddressBeaseBean p, AddressBeaseBean c, AddressBeaseBean a, AddressBeaseBean s) {
            }

            @Override
            public void onDialogDismiss() {
            }
        });
        dialog.show();
        return find((ViewGroup) dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first ListView found under group, or null if there is
     * none.
     */
    private static ListView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
                return find((ViewGroup) child);
            }
        }
        return null;
    }

    /**
     * Matches entries by toString and clicks the first match, passing position i as both position
     * and id. A name that is not listed fails the test with an AssertionError naming it.
     */
    private void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void listsProvincesThenCitiesThenDistrictsAndHandsBackTheAdcode() {
        ListView list = open();
        // 34 top-level entries are expected in the first list.
        assertEquals(34, list.getAdapter().getCount());
        pick(list, "河北省");
        // After a province is clicked, the same ListView now holds that province's cities.
        assertEquals("石家庄市", list.getAdapter().getItem(0).toString());
        pick(list, "石家庄市");
        pick(list, "长安区");

        // The callback fires once, only after the third pick; earlier clicks just reload the list.
        assertEquals(1, selections);
        assertEquals("河北省", picked[0].getArea_name());
        assertEquals("石家庄市", picked[1].getArea_name());
        assertEquals("130102", picked[2].getArea_id());
        assertNull(picked[3]);
    }

    @Test
    public void staticShowBuildsAndShowsTheDialog() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BottomDialog shown = BottomDialog.show(activity, "address_selcet");
        assertTrue(shown.isShowing());
        assertEquals(34, find((ViewGroup) shown.getWindow().getDecorView()).getAdapter().getCount());
    }

    @Test
    public void aLevelWithoutChildrenEndsThePickThere() {
        ListView list = open();
        // This province's second level has no third below it, so picking 灣仔區 ends the pick.
        // picked[2] stays null and the dialog is left showing.
        pick(list, "香港特别行政区");
        pick(list, "灣仔區");
        assertEquals(1, selections);
        assertEquals("810002", picked[1].getArea_id());
        assertNull(picked[2]);
        assertTrue(dialog.isShowing());
    }
}
