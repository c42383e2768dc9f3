/*
 * Binds the QR scanner screen's action bar, camera surface, viewfinder and torch views into the
 * activity's fields. Each lookup fails if the layout lacks that id, and unbind nulls all four
 * fields.
 */
package love.wintrue.com.agr.ui.mine;

import android.view.SurfaceView;
import android.view.View;

import butterknife.ButterKnife;

import com.king.zxing.ViewfinderView;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class ScanQrCodeActivity$$ViewBinder<T extends ScanQrCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup.
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.surfaceView, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.surfaceView, "field 'surfaceView'");
    view = finder.findRequiredView(source, R.id.viewfinderView, "field 'viewfinderView'");
    target.viewfinderView = finder.castView(view, R.id.viewfinderView, "field 'viewfinderView'");
    // The torch is stored as a plain View because the field's type is View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.ivTorch, "field 'ivTorch'");
    target.ivTorch = view;
  }

  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.surfaceView = null;
    target.viewfinderView = null;
    target.ivTorch = null;
  }
}
