/*
 * Describes a GET to farmFieldAnd/list with no parameters, and fastjson maps the JSON reply onto a
 * FarmFieldBean; the class only supplies the method, path and parser that AbstractHttpTask asks
 * for.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.FarmFieldBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetFarmFieldListTask extends AbstractHttpTask<FarmFieldBean>{

    public GetFarmFieldListTask(Context ctx) {
        super(ctx);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public FarmFieldBean parse(String json) {
        return JSON.parseObject(json, FarmFieldBean.class);
    }

    @Override
    public String getUrl() {
        return "farmFieldAnd/list";
    }

}
