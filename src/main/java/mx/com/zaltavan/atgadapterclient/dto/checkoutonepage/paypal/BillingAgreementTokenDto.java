/*
 * Adds a billing-agreement token and an approval URL, both strings, to the fields inherited from
 * AtgAdapterDto. Gson binds them to the keys billAgreementToken and approvalURL, and both stay
 * null until set.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.paypal;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class BillingAgreementTokenDto extends AtgAdapterDto {
	@SerializedName("billAgreementToken")
	private String billAgreementToken;
	@SerializedName("approvalURL")
	private String approvalURL;

    public String getBillAgreementToken() {
        return billAgreementToken;
    }

    public void setBillAgreementToken(String billAgreementToken) {
        this.billAgreementToken = billAgreementToken;
    }

    public String getApprovalURL() {
        return approvalURL;
    }

    public void setApprovalURL(String approvalURL) {
        this.approvalURL = approvalURL;
    }
}
