/*
 * Pages through the comments filed under one case comment with a GET to caseComment/subList, and
 * parses them into CaseSubCommentBean.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.CaseSubCommentBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetCaseSubCommentsListTask extends AbstractHttpTask<CaseSubCommentBean> {

    public GetCaseSubCommentsListTask(Context context, int page, int size, long caseCommentId) {
        super(context);
        mDatas.put("page", "" + page);
        mDatas.put("size", "" + size);
        // The parent is identified by caseCommentId, the same key CaseCommentDeleteTask uses. New
        // replies, by contrast, are linked through parentCommentId in CaseCommentTask.
        mDatas.put("caseCommentId", "" + caseCommentId);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public CaseSubCommentBean parse(String json) {
        return JSON.parseObject(json, CaseSubCommentBean.class);
    }

    @Override
    public String getUrl() {
        return "caseComment/subList";
    }
}
