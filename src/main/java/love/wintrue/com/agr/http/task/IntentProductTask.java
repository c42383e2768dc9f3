/*
 * Sends a POST to product/intended carrying productId, dealerId and intendedAmount exactly as the
 * caller passed them, all as strings with no emptiness check. It reads the reply body back as a
 * String through fastjson.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.http.AbstractHttpTask;

/**
 * 创建产品意向
 */
public class IntentProductTask extends AbstractHttpTask<String> {

    public IntentProductTask(Context ctx, String productId, String dealerId, String intendedAmount) {
        super(ctx);

        mDatas.put("productId", productId);
        mDatas.put("dealerId", dealerId);
        mDatas.put("intendedAmount", intendedAmount);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String parse(String json) {
        return JSON.parseObject(json, String.class);
    }

    @Override
    public String getUrl() {
        return "product/intended";
    }
}
