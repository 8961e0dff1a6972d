/*
 * Collects the data for confirming a purchase and flattens it into a request parameter map: a
 * package flag, one or two sets of card CVV and expiry, plus source, device id and a commit-order
 * switch. The constructor fills the first card, the package flag and the commit-order switch. The
 * second card, source and device id stay null unless their setters are called before getParams.
 * getParams rebuilds the map from scratch on each call and hands back the inherited map itself.
 */
package mx.com.zaltavan.atgadapterclient.params.checkout.step3;

import android.text.TextUtils;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class ConfirmPurchase3DSParams extends BaseParams{

    private boolean isPackageApplied;
    private String cvv;
    private String month;
    private String year;
    private String month2;
    private String year2;
    private String cvv2;
    private String source;
    private String deviceId;
    /**
     * Boxed Boolean, so it can be null, unlike the primitive isPackageApplied, which defaults to
     * false.
     */
    private Boolean callNewCommitOrderService;

    public ConfirmPurchase3DSParams(boolean isPackageApplied, String cvv, String month,
                                    String year, Boolean callNewCommitOrderService) {
        this.isPackageApplied = isPackageApplied;
        this.cvv = cvv;
        this.month = month;
        this.year = year;
        this.callNewCommitOrderService = callNewCommitOrderService;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();

        appendParameter("isPackageApplied", getIsPackageApplied());
        // Card fields are added only when TextUtils.isEmpty is false, meaning neither null nor
        // zero length. A one-card purchase therefore omits the cvv2, month2 and year2 keys
        // entirely.
        if (!TextUtils.isEmpty(cvv)) {
            appendParameter("cvv", cvv);
        }

        if (!TextUtils.isEmpty(month)) {
            appendParameter("month", month);
        }

        if (!TextUtils.isEmpty(year)) {
            appendParameter("year", year);
        }

        // Example: with year2 "27" the map gets "2027", whereas year is passed as given. An empty
        // year2 adds no key at all.
        if (!TextUtils.isEmpty(cvv2)) {
            appendParameter("cvv2", cvv2);
        }

        if (!TextUtils.isEmpty(month2)) {
            appendParameter("month2", month2);
        }

        // the second card's year is sent with the century prefixed
        if (!TextUtils.isEmpty(year2)) {
            appendParameter("year2", "20" + year2);
        }

        // From here on, entries are appended without emptiness checks, so source, deviceId and
        // callNewCommitOrderService are added even when null. orderChannel is a fixed literal.
        appendParameter("orderChannel", "ANDROID");
        appendParameter("source", source);
        appendParameter("deviceId", deviceId);
        appendParameter("callNewCommitOrderService", callNewCommitOrderService);

        // Returns the inherited map directly instead of going through super.getParams().
        return paramsMap;
    }

    public boolean getIsPackageApplied() {
        return isPackageApplied;
    }

    public void setIsPackageApplied(boolean applied) {
        this.isPackageApplied = applied;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth2() {
        return month2;
    }

    public void setMonth2(String month2) {
        this.month2 = month2;
    }

    public String getYear2() {
        return year2;
    }

    public void setYear2(String year2) {
        this.year2 = year2;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Boolean getCallNewCommitOrderService() {
        return callNewCommitOrderService;
    }

    public void setCallNewCommitOrderService(Boolean callNewCommitOrderService) {
        this.callNewCommitOrderService = callNewCommitOrderService;
    }
}
