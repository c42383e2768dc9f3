package love.wintrue.com.agr.observer;

/**
 * 观察者模式 操作
 */
public interface ObsAction {

    /**
     * 刷新商品编辑的工厂信息
     */
    String ACTION_UPDATE_PRODUCT_EDIT_FACTORY_INFO = "update_product_edit_factory_info";
    /**
     * 更新购物车数据
     */
    String ACTION_UPDATE_SHOPPING_CAR_TOTAL = "update_shopping_car_total";
}
