/*
 * Asks the server, by POST to verifyCode/retrievePasswordCode, to issue a password-recovery code
 * for the given mobile and userType, and reads the reply body back as a String through fastjson.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetFindPasswordCodeTask extends AbstractHttpTask<String>{

    public GetFindPasswordCodeTask(Context ctx, String mobile, String userType) {
        super(ctx);

        mDatas.put("mobile", mobile);
        mDatas.put("userType", userType);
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
        return "verifyCode/retrievePasswordCode";
    }

}
