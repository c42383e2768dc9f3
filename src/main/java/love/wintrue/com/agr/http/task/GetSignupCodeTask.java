/*
 * Asks for a signup verification code by POST to verifyCode/signupCode, with the mobile number as
 * the only parameter, and reads the reply back as a String through fastjson.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetSignupCodeTask extends AbstractHttpTask<String>{

    public GetSignupCodeTask(Context ctx, String mobile) {
        super(ctx);

        mDatas.put("mobile", mobile);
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
        return "verifyCode/signupCode";
    }

}
