/*
 * Deletes a farming record by posting its id, already a string, to farmingRecord/delete.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class RecordDeleteTask extends AbstractHttpTask<String> {
    public RecordDeleteTask(Context context, String recordId) {
        super(context);
        mDatas.put("recordId", recordId);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String getUrl() {
        return "farmingRecord/delete";
    }

    @Override
    public String parse(String json) {
        // The raw response body is returned unparsed, so callers get the server's text as is.
        return json;
    }
}
