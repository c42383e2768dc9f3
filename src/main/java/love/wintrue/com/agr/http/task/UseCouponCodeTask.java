/*
 * Redeems a coupon by posting its code to couponFarmer/use and returning the response body
 * unparsed.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class UseCouponCodeTask extends AbstractHttpTask<String> {
    public UseCouponCodeTask(Context context, String couponCode) {
        super(context);
        // The code goes in as given, with no trimming or empty check.
        mDatas.put("couponCode", couponCode);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String getUrl() {
        return "couponFarmer/use";
    }

    @Override
    public String parse(String json) {
        return json;
    }
}
