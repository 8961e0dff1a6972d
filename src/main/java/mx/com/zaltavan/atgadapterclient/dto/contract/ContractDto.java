/*
 * Carries the contract details of an adapter response as a single string mapped from the
 * contractDetails JSON key.
 */
package mx.com.zaltavan.atgadapterclient.dto.contract;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class ContractDto extends AtgAdapterDto {

    @SerializedName("contractDetails")
    private String contractDetails;

    public String getContractDetails() {
        return contractDetails;
    }

    public void setContractDetails(String contractDetails) {
        this.contractDetails = contractDetails;
    }

    /**
     * Null details print as the word null, for example ContractDto{contractDetails='null'},
     * because string concatenation renders a null reference that way.
     */
    @Override
    public String toString() {
        return "ContractDto{" +
                "contractDetails='" + contractDetails + '\'' +
                '}';
    }

}
