/*
 * Defines how address lists are fetched level by level, from provinces down to streets. Each
 * method takes the id of the parent level and returns its result through the receiver's send
 * callback, together with a message string.
 */
package love.wintrue.com.agr.widget.area;

import java.util.List;

import love.wintrue.com.agr.bean.AddressBeaseBean;

public interface AddressProvider{

    void provideProvinces(AddressReceiver<AddressBeaseBean> receiver);

    void provideCitiesWith(int provinceId, AddressReceiver<AddressBeaseBean> receiver);

    void provideCountiesWith(int cityId, AddressReceiver<AddressBeaseBean> receiver);

    void provideStreetsWith(int countyId, AddressReceiver<AddressBeaseBean> receiver);

    interface AddressReceiver<T> {
        void send(List<T> data, String message);
    }
}
