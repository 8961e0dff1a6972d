/*
 * Collects the filters for an orders query and turns them into a JSON object string by hand in
 * toString. Callers fill the fields through the setters. toString then appends one entry for each
 * set value, each followed by a comma, and trims the last comma before closing the brace. Text
 * values are quoted, year and pageNumber are written bare, and the three lists become arrays of
 * quoted strings. The order number passes through getPedidoNumber, so a short number is sent
 * zero-padded.
 */
package com.mitedor.apigeeshoppings.params.orders;

import android.text.TextUtils;

import com.mitedor.apigeeshoppings.params.BaseParams;

import java.util.ArrayList;

public class OrdersParams extends BaseParams {

    /**
     * An empty string, an empty list or a pageNumber of zero counts as unset and is left out of
     * toString. TextUtils.isEmpty also treats a null string as unset.
     */
    String purchaseChannel = "";
    ArrayList<String> purchaseChannelNewVersion = new ArrayList<>();
    String year = "";
    ArrayList<String> orderStatus = new ArrayList<>();
    ArrayList<String> typeOfPurchase = new ArrayList<>();
    String pedidoNumber = "";
    String openPayReference = "";
    String productName = "";
    String fracturacionNumber = "";
    int pageNumber = 0;

    @Override
    public String toString() {
        String res = "{";
        res += !TextUtils.isEmpty(purchaseChannel) ? "\"purchaseChannel\": " + "\"" + getPurchaseChannel() + "\"," : "";
        // year is written without quotes, so it comes out as a JSON number only when the string
        // holds digits.
        res += !TextUtils.isEmpty(year) ? "\"year\": " + getYear() + "," : "";
        // If the purchase channel list is filled, send it as a JSON array
        if (!purchaseChannelNewVersion.isEmpty()) {
            String purchaseChannelParams = "\"purchaseChannel\" : [";
            for (String s : getPurchaseChannelNewVersion()) {
                purchaseChannelParams += "\"" + s + "\",";
            }
            // The loop leaves a comma after the last element, and this strips it, so ["A","B"] is
            // emitted rather than ["A","B",]. The list is non-empty here, so the check always
            // finds that comma.
            purchaseChannelParams = purchaseChannelParams.charAt(purchaseChannelParams.length() -1) == ',' ? purchaseChannelParams.substring(0, purchaseChannelParams.length() - 1) : purchaseChannelParams;
            res += purchaseChannelParams + "],";
        }
        // The size checks here and below call methods on the lists, so any list passed to a setter
        // must not be null.
        if (orderStatus.size() > 0) {
            String orderStatusParams = "\"orderStatus\" : [";
            for (String s : getOrderStatus()) {
                orderStatusParams += "\"" + s + "\",";
            }
            orderStatusParams = orderStatusParams.charAt(orderStatusParams.length() -1) == ',' ? orderStatusParams.substring(0, orderStatusParams.length() - 1) : orderStatusParams;
            res += orderStatusParams + "],";
        }
        if (typeOfPurchase.size() > 0) {
            String typeOfPurchaseParams = "\"typeOfPurchase\" : [";
            for (String s : getTypeOfPurchase()) {
                typeOfPurchaseParams += "\"" + s + "\",";
            }
            typeOfPurchaseParams = typeOfPurchaseParams.charAt(typeOfPurchaseParams.length() -1) == ',' ? typeOfPurchaseParams.substring(0, typeOfPurchaseParams.length() - 1) : typeOfPurchaseParams;
            res += typeOfPurchaseParams + "],";
        }

        // Uses getPedidoNumber rather than the field, so the padded form is what gets sent.
        res += !TextUtils.isEmpty(pedidoNumber) ? "\"pedidoNumber\": " + "\"" + getPedidoNumber() + "\"," : "";
        res += !TextUtils.isEmpty(openPayReference) ? "\"openPayReference\": " + "\"" + getOpenPayReference() + "\"," : "";
        res += !TextUtils.isEmpty(productName) ? "\"productName\": " + "\"" + getProductName() + "\"," : "";
        res += !TextUtils.isEmpty(fracturacionNumber) ? "\"fracturacionNumber\": " + "\"" + getFracturacionNumber() + "\"," : "";

        // Zero is the unset value, so page 0 is never sent. Any other number, negative ones
        // included, is written bare.
        res += pageNumber != 0 ? "\"pageNumber\": " + getPageNumber() + "," : "";

        // Drops the comma after the last entry. With no fields set, res is still "{", nothing is
        // cut, and the result is "{}".
        res = res.charAt(res.length() -1) == ',' ? res.substring(0, res.length() -1) : res;

        res += "}";
        return res;
    }

    /*** Getters and setters ****/

    public String getPurchaseChannel() {
        return purchaseChannel;
    }

    public void setPurchaseChannel(String purchaseChannel) {
        this.purchaseChannel = purchaseChannel;
    }

    /**
     * Returns the live list, so callers may add to it directly instead of calling the setter.
     */
    public ArrayList<String> getPurchaseChannelNewVersion() {
        return purchaseChannelNewVersion;
    }

    /**
     * Keeps the caller's list by reference, so later changes to it show up in toString.
     */
    public void setPurchaseChannelNewVersion(ArrayList<String> purchaseChannelNewVersion) {
        this.purchaseChannelNewVersion = purchaseChannelNewVersion;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public ArrayList<String> getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(ArrayList<String> orderStatus) {
        this.orderStatus = orderStatus;
    }

    public ArrayList<String> getTypeOfPurchase() {
        return typeOfPurchase;
    }

    public void setTypeOfPurchase(ArrayList<String> typeOfPurchase) {
        this.typeOfPurchase = typeOfPurchase;
    }

    /**
     * Pads a number of one to six characters with leading zeros to ten characters. For example,
     * "12345" gets 10 - 5 = 5 zeros and becomes "0000012345". Seven or more characters, an empty
     * string and null come back unchanged, so numbers of seven to nine characters stay unpadded.
     */
    public String getPedidoNumber() {
        if (!TextUtils.isEmpty(pedidoNumber) && pedidoNumber.length() >= 7)
            return pedidoNumber;
        else if (!TextUtils.isEmpty(pedidoNumber) && pedidoNumber.length() < 7) {
            int digits = 10 - pedidoNumber.length();
            String prefix = "";
            for (int i = 0; i < digits; i++) {
                prefix = "0" + prefix;
            }
            return prefix + pedidoNumber;
        } else
            return pedidoNumber;
    }

    public void setPedidoNumber(String pedidoNumber) {
        this.pedidoNumber = pedidoNumber;
    }

    public String getOpenPayReference() {
        return openPayReference;
    }

    public void setOpenPayReference(String openPayReference) {
        this.openPayReference = openPayReference;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getFracturacionNumber() {
        return fracturacionNumber;
    }

    public void setFracturacionNumber(String fracturacionNumber) {
        this.fracturacionNumber = fracturacionNumber;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
