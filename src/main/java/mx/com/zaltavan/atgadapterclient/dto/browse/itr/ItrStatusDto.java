package mx.com.zaltavan.atgadapterclient.dto.browse.itr;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Object which hold status of ITR Product
 * <p>Extends from {@link AtgAdapterDto}</p>
 */

public class ItrStatusDto extends AtgAdapterDto {

    /**
     * Stays null until it is set or a response carries "itrStatuses". Check for null before
     * looping.
     */
    @SerializedName("itrStatuses")
    private List<ITRStatus> itrStatuses = null;

    /**
     * @return list of ITR Product Statuses
     */
    @SerializedName("itrStatuses")
    public List<ITRStatus> getItrStatuses() {
        return itrStatuses;
    }

    /**
     * Sets List of ITR Product Status
     *
     * @param itrStatuses to set
     */
    @SerializedName("itrStatuses")
    public void setItrStatuses(List<ITRStatus> itrStatuses) {
        this.itrStatuses = itrStatuses;
    }
}
