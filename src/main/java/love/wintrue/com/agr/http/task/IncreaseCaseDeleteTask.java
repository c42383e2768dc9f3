/*
 * Deletes an increase case by POST to dealer/increaseCase/delete. It sends caseId as a decimal
 * string and returns the reply body as is, without parsing.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class IncreaseCaseDeleteTask extends AbstractHttpTask<String>{

    public IncreaseCaseDeleteTask(Context ctx, long caseId) {
        super(ctx);
        mDatas.put("caseId", caseId+"");
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String getUrl() {
        return "dealer/increaseCase/delete";
    }

    @Override
    public String parse(String json) {
        return json;
    }

}
