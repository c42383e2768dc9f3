/*
 * Requests a signature with a GET to qvod/signature that has no parameters, and returns the reply
 * body unparsed, as the raw string.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetSignatureTask extends AbstractHttpTask<String> {

    public GetSignatureTask(Context ctx) {
        super(ctx);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getUrl() {
        return "qvod/signature";
    }

    @Override
    public String parse(String json) {
        return json;
    }
}
