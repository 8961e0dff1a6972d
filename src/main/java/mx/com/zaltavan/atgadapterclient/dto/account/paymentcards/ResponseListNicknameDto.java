/*
 * Wraps a list of Status entries with a plain getter and setter.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.paymentcards;

import java.io.Serializable;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class ResponseListNicknameDto extends AtgAdapterDto implements Serializable {
    /**
     * The setter stores the caller's list itself, so later changes to that list show through the
     * getter.
     */
    private List<Status> responseList;

    public List<Status> getResponseList() {
        return responseList;
    }

    public void setResponseList(List<Status> responseList) {
        this.responseList = responseList;
    }
}
