/*
 * Registers a user through verifyCode/signup by posting mobile, verification code and an
 * Md5Util.md5 hash of the password, and parses the reply into a User.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.http.AbstractHttpTask;
import love.wintrue.com.agr.http.Md5Util;

public class SignUpTask extends AbstractHttpTask<User> {
    public SignUpTask(Context context, String mobile, String password, String verifyCode) {
        super(context);
        mDatas.put("mobile", mobile);
        // The password is hashed with the same call as in SetPasswordTask, so both tasks send
        // matching values for the same input.
        mDatas.put("password", Md5Util.md5(password));
        mDatas.put("verifyCode", verifyCode);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public User parse(String json) {
        return JSON.parseObject(json, User.class);
    }

    @Override
    public String getUrl() {
        return "verifyCode/signup";
    }
}
