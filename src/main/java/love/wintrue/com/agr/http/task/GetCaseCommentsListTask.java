/*
 * Pages through the comments of one case with a GET to caseComment/list, parsing into
 * CaseCommentBean. The comments under a single comment are fetched by GetCaseSubCommentsListTask
 * instead.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.CaseCommentBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetCaseCommentsListTask extends AbstractHttpTask<CaseCommentBean> {

    public GetCaseCommentsListTask(Context context, int page, int size, long caseId) {
        super(context);
        mDatas.put("page", "" + page);
        mDatas.put("size", "" + size);
        // caseId is sent even when it is 0 or negative. There is no >0 guard like the one on the
        // optional ids in CaseCommentTask.
        mDatas.put("caseId", "" + caseId);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public CaseCommentBean parse(String json) {
        return JSON.parseObject(json, CaseCommentBean.class);
    }

    @Override
    public String getUrl() {
        return "caseComment/list";
    }
}
