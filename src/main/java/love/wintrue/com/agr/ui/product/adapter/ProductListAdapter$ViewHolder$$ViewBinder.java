/*
 * Copies the four views of a product list row into a ProductListAdapter.ViewHolder and clears them
 * again. bind looks up each id in the row as required and casts the image, name and button to
 * their field types, while the divider stays a plain View; unbind sets all four fields back to
 * null.
 */
package love.wintrue.com.agr.ui.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavimex.base.widget.KButton;

import love.wintrue.com.agr.R;

public class ProductListAdapter$ViewHolder$$ViewBinder<T extends ProductListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing id makes the required lookup fail with the quoted field description instead of
        // leaving the field null.
        target.productImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.product_item_img, "field 'productImage'"), R.id.product_item_img, "field 'productImage'");
        target.productNameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.product_item_name_txt, "field 'productNameText'"), R.id.product_item_name_txt, "field 'productNameText'");
        target.productActionBtn = (KButton) finder.castView((View) finder.findRequiredView(source, R.id.product_action_btn, "field 'productActionBtn'"), R.id.product_action_btn, "field 'productActionBtn'");
        target.divider = (View) finder.findRequiredView(source, R.id.view_divider, "field 'divider'");
    }

    @Override
    public void unbind(T target) {
        target.productImage = null;
        target.productNameText = null;
        target.productActionBtn = null;
        target.divider = null;
    }
}
