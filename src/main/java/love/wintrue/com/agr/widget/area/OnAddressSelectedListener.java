/*
 * Three callbacks. Two receive the four chosen levels, province through street, and the third
 * reports that the dialog was dismissed.
 */
package love.wintrue.com.agr.widget.area;

import love.wintrue.com.agr.bean.AddressBeaseBean;

public interface OnAddressSelectedListener {
    void onAddressSelected(AddressBeaseBean province, AddressBeaseBean city, AddressBeaseBean county, AddressBeaseBean street);
    void onShopTypeSelected(AddressBeaseBean province, AddressBeaseBean city, AddressBeaseBean county, AddressBeaseBean street);
    void onDialogDismiss();
}
