/*
 * Obtains a User by POST to oauth/token in one of two grant modes, chosen by constructor: password
 * login or refresh_token renewal. Both send the userType as scope plus a fixed tokenTag value, and
 * the reply is parsed into a User.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.http.AbstractHttpTask;
import love.wintrue.com.agr.http.Md5Util;

public class GetTokenTask extends AbstractHttpTask<User> {

    public GetTokenTask(Context ctx, String userType, String username, String password) {
        super(ctx);

        mDatas.put("grant_type", "password");//grant_type=password (登录)
        mDatas.put("scope", userType);
        mDatas.put("username", username);
        // The password goes out as Md5Util.md5 of the input, not as typed.
        mDatas.put("password", Md5Util.md5(password));//密码
        mDatas.put("tokenTag", "tokenTag");
    }

    public GetTokenTask(Context ctx, String userType, String refreshToken) {
        super(ctx);

        mDatas.put("grant_type", "refresh_token");
        mDatas.put("scope", userType);
        mDatas.put("refresh_token", refreshToken);
        mDatas.put("tokenTag", "tokenTag");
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
        return "oauth/token";
    }

}
