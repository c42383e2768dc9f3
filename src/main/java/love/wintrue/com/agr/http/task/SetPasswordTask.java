/*
 * Sets a password through verifyCode/setPassword by posting the user type, mobile, verification
 * code and the Md5Util.md5 hash of the password, then parses the reply as a String.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.http.AbstractHttpTask;
import love.wintrue.com.agr.http.Md5Util;

public class SetPasswordTask extends AbstractHttpTask<String> {
    public SetPasswordTask(Context context, String type, String mobile, String password, String verifyCode) {
        super(context);
        mDatas.put("userType", type);
        mDatas.put("mobile", mobile);
        // Only the hash goes into the request data; the plain password is never stored there.
        mDatas.put("password", Md5Util.md5(password));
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
        return "verifyCode/setPassword";
    }
}
