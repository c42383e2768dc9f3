/*
 * Implements AddressProvider by storing each receiver it is given in a public field, one field per
 * address level. It does not read the id arguments and sends no data itself. A later call for the
 * same level replaces the receiver stored earlier.
 */
package love.wintrue.com.agr.widget.area;

import android.content.Context;

import java.util.List;

import love.wintrue.com.agr.bean.AddressBeaseBean;

public class DefaultAddressProvider implements AddressProvider {

    private Context context;
    private String regionId = "",in_type;
    private String typeId = "0";
    public int type = 0;
    public int shop_type = 0;

    public DefaultAddressProvider(Context context, String in_type) {
        this.context = context;
        this.in_type = in_type;
    }

    private List<AddressBeaseBean> provinces;
    private List<AddressBeaseBean> cities;
    private List<AddressBeaseBean> counties;
    private List<AddressBeaseBean> streets;

    /**
     * Public, so other code can call send on each level's receiver. Each field is null until the
     * matching provide method has run.
     */
    public  AddressReceiver<AddressBeaseBean> addressReceiver_province;
    public  AddressReceiver<AddressBeaseBean> addressReceiver_city;
    public  AddressReceiver<AddressBeaseBean> addressReceiver_county;
    public  AddressReceiver<AddressBeaseBean> addressReceiver_street;


    @Override
    public void provideProvinces(AddressReceiver<AddressBeaseBean> addressReceiver) {

            this.addressReceiver_province = addressReceiver;

    }

    @Override
    public void provideCitiesWith(int provinceId, AddressReceiver<AddressBeaseBean> addressReceiver) {

        this.addressReceiver_city = addressReceiver;

    }

    @Override
    public void provideCountiesWith(int cityId, AddressReceiver<AddressBeaseBean> addressReceiver) {

            this.addressReceiver_county = addressReceiver;

    }

    @Override
    public void provideStreetsWith(int countyId, AddressReceiver<AddressBeaseBean> addressReceiver) {

            this.addressReceiver_street = addressReceiver;
    }
}
