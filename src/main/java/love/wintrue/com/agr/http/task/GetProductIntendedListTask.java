/*
 * Pages through product intentions by GET. It picks productIntended/farmerlist or
 * productIntended/dealerlist from a flag fixed in the constructor, and parses the reply into a
 * ProductIntendedBean whose pageSize becomes the count actually returned.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.ProductIntendedBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetProductIntendedListTask extends AbstractHttpTask<ProductIntendedBean> {

    private boolean isFarmer;


    public GetProductIntendedListTask(Context ctx, int page, int pageSize, long farmerId, boolean isFarmer) {
        super(ctx);
        mDatas.put("page", page + "");
        mDatas.put("size", pageSize + "");
        // A positive farmerId is sent and forces the farmer list whatever the isFarmer argument
        // says: farmerId 5 with isFarmer false still uses farmerlist.
        if (farmerId > 0) {
            mDatas.put("farmerId", farmerId + "");
            this.isFarmer = true;
        } else {
            this.isFarmer = isFarmer;
        }
    }

    @Override
    public String getUrl() {
        if (isFarmer)
            return "productIntended/farmerlist";
        else
            return "productIntended/dealerlist";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public ProductIntendedBean parse(String json) {
        ProductIntendedBean data = JSON.parseObject(json, ProductIntendedBean.class);
        data.getPage().setPageSize(data.getContent().size());
        return data;
    }

}
