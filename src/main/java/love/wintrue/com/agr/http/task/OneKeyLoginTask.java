/*
 * Exchanges a carrier-issued mobile token for a logged-in User by posting token-grant parameters
 * to oauth/token and parsing the reply with fastjson.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class OneKeyLoginTask extends AbstractHttpTask<User> {

    public OneKeyLoginTask(Context context, String carrier, String mobile_token) {
        super(context);
        // grant_type and scope are fixed values, so this task only ever requests a farmer-scoped
        // token with the mobile_token grant.
        mDatas.put("grant_type", "mobile_token");
        mDatas.put("scope", "farmer");
        mDatas.put("carrier", carrier);
        mDatas.put("mobile_token", mobile_token);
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
