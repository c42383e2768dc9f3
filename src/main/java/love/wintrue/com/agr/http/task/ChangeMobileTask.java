/*
 * Asks the server to switch the account's mobile number by POSTing the new number and its
 * verification code to verifyCode/modifyMobile.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class ChangeMobileTask extends AbstractHttpTask<String> {

    public ChangeMobileTask(Context context, String mobile, String verifyCode) {
        super(context);
        mDatas.put("mobile", mobile);
        mDatas.put("verifyCode", verifyCode);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String getUrl() {
        return "verifyCode/modifyMobile";
    }

    @Override
    public String parse(String json) {
        // The raw body is returned untouched, with no fastjson step.
        return json;
    }
}
