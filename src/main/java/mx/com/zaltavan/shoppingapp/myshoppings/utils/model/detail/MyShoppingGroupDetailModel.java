/*
 * Describes one group within a purchase: its order number, invoice code, item list, gift-registry
 * and pay-info blocks, a return code, email and channel strings, and flags for what to show. Like
 * the parent detail model, it only stores values and hands them back, and it holds the item list
 * and nested blocks by reference.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail;

import java.util.ArrayList;

public class MyShoppingGroupDetailModel {

    String orderNumber;
    String paymentCodeInvoice;
    ArrayList<MyShoppingGroupDetailItemModel> items;
    MyShoppingGroupGiftRegistryModel giftRegistry;
    MyShoppingGroupPayInfoModel payInfo;
    String codeDevolution;
    boolean showInvoice;
    boolean showInfo;
    /**
     * The field keeps its is-prefix, while its accessors are isMarketPlace and setMarketPlace,
     * which is the usual Java bean form for a boolean property named marketPlace.
     */
    boolean isMarketPlace;
    String email;
    String canal;
    boolean existsGiftRegistry;

    /**
     * showInfo and showInvoice are independent flags; nothing here ties showInvoice to whether
     * paymentCodeInvoice is set.
     */
    public boolean isShowInfo() {
        return showInfo;
    }

    public void setShowInfo(boolean showInfo) {
        this.showInfo = showInfo;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPaymentCodeInvoice() {
        return paymentCodeInvoice;
    }

    public void setPaymentCodeInvoice(String paymentCodeInvoice) {
        this.paymentCodeInvoice = paymentCodeInvoice;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this group.
     */
    public ArrayList<MyShoppingGroupDetailItemModel> getItems() {
        return items;
    }

    public void setItems(ArrayList<MyShoppingGroupDetailItemModel> items) {
        this.items = items;
    }

    public MyShoppingGroupGiftRegistryModel getGiftRegistry() {
        return giftRegistry;
    }

    public void setGiftRegistry(MyShoppingGroupGiftRegistryModel giftRegistry) {
        this.giftRegistry = giftRegistry;
    }

    public MyShoppingGroupPayInfoModel getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(MyShoppingGroupPayInfoModel payInfo) {
        this.payInfo = payInfo;
    }

    public String getCodeDevolution() {
        return codeDevolution;
    }

    public void setCodeDevolution(String codeDevolution) {
        this.codeDevolution = codeDevolution;
    }

    public boolean isShowInvoice() {
        return showInvoice;
    }

    public void setShowInvoice(boolean showInvoice) {
        this.showInvoice = showInvoice;
    }

    public boolean isMarketPlace() {
        return isMarketPlace;
    }

    public void setMarketPlace(boolean marketPlace) {
        isMarketPlace = marketPlace;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCanal() {
        return canal;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    /**
     * Stored on its own; nothing here derives it from whether giftRegistry is null.
     */
    public void setExistsGiftRegistry(boolean existsGiftRegistry) {
        this.existsGiftRegistry = existsGiftRegistry;
    }
}
