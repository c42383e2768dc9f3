/*
 * Callback through which UserManager passes back a FarmerInfoBean or DealerInfoBean.
 */
package love.wintrue.com.agr.ui;

public interface SuccessHandler {

    void onResult(Object obj);
}
