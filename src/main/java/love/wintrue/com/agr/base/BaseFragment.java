/*
 * Base fragment with a toast helper and a findViewById that searches the fragment's root view. It
 * returns null while the fragment has no view.
 */
package love.wintrue.com.agr.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

/**
 * Fragment 基类
 */
public class BaseFragment extends Fragment {

    public void showToastMsg(String msg) {
        // requireContext throws when the fragment is not attached to a context.
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public View findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }
}
