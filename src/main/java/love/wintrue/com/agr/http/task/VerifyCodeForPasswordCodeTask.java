/*
 * Checks a verification code tied to a mobile number by posting both to
 * verifyCode/verifyPasswordCode, then parses the reply as a String with fastjson.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class VerifyCodeForPasswordCodeTask extends AbstractHttpTask<String> {

    public VerifyCodeForPasswordCodeTask(Context context, String mobile, String verifyCode) {
        super(context);
        mDatas.put("mobile", mobile);
        mDatas.put("verifyCode", verifyCode);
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
        return "verifyCode/verifyPasswordCode";
    }
}
