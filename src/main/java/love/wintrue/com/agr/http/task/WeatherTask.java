/*
 * Fetches weather data with a GET to the relative path api, passing app credentials, a version and
 * a location, and parses the reply into a WeatherListBean.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.WeatherListBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class WeatherTask extends AbstractHttpTask<WeatherListBean> {
    public WeatherTask(Context context, String appId, String appSecret, String version,
                       String lng, String lat, String point, String callback, String vue) {
        super(context);
        // All eight values are put under the lowercase keys shown exactly as received, with no
        // empty checks, unlike the optional filters in ProductListTask.
        mDatas.put("appid", appId);
        mDatas.put("appsecret", appSecret);
        mDatas.put("version", version);
        mDatas.put("lng", lng);
        mDatas.put("lat", lat);
        mDatas.put("point", point);
        mDatas.put("callback", callback);
        mDatas.put("vue", vue);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public WeatherListBean parse(String json) {
        return JSON.parseObject(json, WeatherListBean.class);
    }

    @Override
    public String getUrl() {
        return "api";
    }
}
