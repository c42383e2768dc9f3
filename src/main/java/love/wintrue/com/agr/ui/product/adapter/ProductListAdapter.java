/*
 * Shows product rows, each with an image, a name, an optional action button and a divider. getView
 * reuses a row's ViewHolder through the view tag, fills the image and name from the item, and
 * picks the button's label and colours from the two constructor flags and the item's isUp value. A
 * tap on the button goes to actionProduct, which each subclass must supply.
 */
package love.wintrue.com.agr.ui.product.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavimex.base.widget.KButton;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.ProductBean;
import love.wintrue.com.agr.utils.ImageUtils;

public abstract class ProductListAdapter extends CommonBaseAdapter<ProductBean.ProductContentBean> {
    /**
     * Only read while showAction is true: when set, the label depends on isUp (listing or
     * shelved); when clear, the label is always the removal one.
     */
    private boolean addProduct;
    /**
     * When false the button is gone and addProduct has no effect.
     */
    private boolean showAction;

    public ProductListAdapter(Context context, boolean showAction, boolean addProduct) {
        super(MApplication.getInstance());
        this.addProduct = addProduct;
        this.showAction = showAction;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductBean.ProductContentBean item = getItem(position);
        ViewHolder holder = null;
        View view = null;
        // Each new row stores its holder in the tag, so a recycled convertView gets its views back
        // without another ButterKnife lookup.
        if (convertView == null) {
            view = mLayoutInflater.inflate(R.layout.adapter_product_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The listener is replaced on every bind, so a recycled row reports its current position
        // and item, not the ones it had when it was inflated.
        holder.productActionBtn.setOnClickListener(v -> {
            actionProduct(getItem(position), position);
        });
        ImageUtils.load(holder.productImage, item.getPicUrl(), R.color.list_item_placeholder);
        holder.productNameText.setText(item.getProductName());
        if (showAction) {
            holder.productActionBtn.setVisibility(View.VISIBLE);
            if (addProduct) {
                // isUp 0 gives the orange listing label; any other value, such as 1, gives the
                // gray shelved label.
                if (item.getIsUp() == 0) {
                    holder.productActionBtn.setText(R.string.product_listing);
                    holder.productActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.orange_100));
                    holder.productActionBtn.setBorderColor(ContextCompat.getColor(mContext, R.color.orange_100));
                } else {
                    holder.productActionBtn.setText(R.string.product_shelved);
                    holder.productActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.gray_500));
                    holder.productActionBtn.setBorderColor(ContextCompat.getColor(mContext, R.color.gray_500));
                }
            } else {
                holder.productActionBtn.setText(R.string.product_removal);
                holder.productActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.gray_500));
                holder.productActionBtn.setBorderColor(ContextCompat.getColor(mContext, R.color.gray_500));
            }
        } else {
            holder.productActionBtn.setVisibility(View.GONE);
        }
        // The divider is hidden only on row 0, so separators appear between rows: row 0 has none
        // and row 1 has one above it.
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Called on a button tap with the item fetched again by the row's position.
     */
    public abstract void actionProduct(ProductBean.ProductContentBean item, int position);

    /**
     * The fields are filled by the generated ViewBinder through ButterKnife.bind, so their names
     * and types must match what that binder assigns.
     */
    static class ViewHolder {
        ImageView productImage;
        TextView productNameText;
        KButton productActionBtn;
        View divider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
