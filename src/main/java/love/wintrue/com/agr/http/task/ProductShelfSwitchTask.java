/*
 * Posts a product id either to put the product on shelf or to delete it, chosen by the flag given
 * at construction.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class ProductShelfSwitchTask extends AbstractHttpTask<String> {
    private boolean onShelf;

    public ProductShelfSwitchTask(Context context, long productId, boolean onShelf) {
        super(context);
        mDatas.put("productId", productId + "");
        this.onShelf = onShelf;
    }

    @Override
    public String getUrl() {
        // When the flag is false, the request goes to product/delete.
        return onShelf ? "product/onShelf" : "product/delete";
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String parse(String json) {
        return JSON.parseObject(json, String.class);
    }
}
