/*
 * Requests a signature with a GET to qvod/signature that carries no parameters of its own, and
 * returns the body parsed by fastjson as a String.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class QvodSignatureTask extends AbstractHttpTask<String> {
    public QvodSignatureTask(Context context) {
        super(context);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String parse(String json) {
        return JSON.parseObject(json, String.class);
    }

    @Override
    public String getUrl() {
        return "qvod/signature";
    }
}
