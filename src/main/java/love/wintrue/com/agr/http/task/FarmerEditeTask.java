/*
 * Saves a farmer's profile with a POST to farmer/save and parses the reply into FarmerInfoBean.
 * Two constructors fill mDatas differently: one copies a ready-made map, and the other takes each
 * profile and location field separately and keeps only the non-empty ones. Either way getMethod,
 * getUrl and parse behave the same, so the choice only changes which keys are sent.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import love.wintrue.com.agr.bean.FarmerInfoBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class FarmerEditeTask extends AbstractHttpTask<FarmerInfoBean> {

    public FarmerEditeTask(Context context, Map<String, String> datas) {
        super(context);

        // datas must not be null, since size() is called on it. An empty map leaves mDatas as the
        // base constructor left it.
        if (datas.size() > 0) {
            mDatas.putAll(datas);
        }
    }

    public FarmerEditeTask(Context context, String farmerName, String avatarFileId,
                           String avatarUrl, String longitude, String latitude, String province, String city,
                           String district, String town, String street, String streetNumber, String adcode,
                           String address, String invitationCode) {
        super(context);

        // TextUtils.isEmpty treats both null and "" as empty, so each blank argument leaves its
        // key out. For example, calling with farmerName "A" and every other argument null sends a
        // single farmerName entry, which lets a caller update one field without sending blanks for
        // the rest.
        if (!TextUtils.isEmpty(farmerName))
            mDatas.put("farmerName", farmerName);

        if (!TextUtils.isEmpty(avatarFileId))
            mDatas.put("avatarFileId", avatarFileId);

        if (!TextUtils.isEmpty(avatarUrl))
            mDatas.put("avatarUrl", avatarUrl);

        if (!TextUtils.isEmpty(longitude))
            mDatas.put("longitude", longitude);

        if (!TextUtils.isEmpty(latitude))
            mDatas.put("latitude", latitude);

        if (!TextUtils.isEmpty(province))
            mDatas.put("province", province);

        if (!TextUtils.isEmpty(city))
            mDatas.put("city", city);

        if (!TextUtils.isEmpty(district))
            mDatas.put("district", district);

        if (!TextUtils.isEmpty(town))
            mDatas.put("town", town);

        if (!TextUtils.isEmpty(street))
            mDatas.put("street", street);

        if (!TextUtils.isEmpty(streetNumber))
            mDatas.put("streetNumber", streetNumber);

        if (!TextUtils.isEmpty(adcode))
            mDatas.put("adcode", adcode);

        if (!TextUtils.isEmpty(address))
            mDatas.put("address", address);

        // The invitation code follows the same rule as the profile fields, so it is only sent when
        // the caller supplies one.
        if (!TextUtils.isEmpty(invitationCode))
            mDatas.put("invitationCode", invitationCode);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public FarmerInfoBean parse(String json) {
        return JSON.parseObject(json, FarmerInfoBean.class);
    }

    @Override
    public String getUrl() {
        return "farmer/save";
    }
}
