/*
 * Wraps the list of available statements returned by the adapter, with each element an
 * AvailableStatement mapped from the availableStatementsList key.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class AvailableStatementsListDto extends AtgAdapterDto {

    @SerializedName("availableStatementsList")
    private List<AvailableStatement> availableStatementsList;


    /*
     *  Constructor
     */
    public AvailableStatementsListDto() {
        this.availableStatementsList = null;
    }

    public AvailableStatementsListDto(List<AvailableStatement> availableStatementsList) {
        this.availableStatementsList = availableStatementsList;
    }

    /*
     *  Getters and Setters
     */
    public List<AvailableStatement> getAvailableStatementsList() {
        return availableStatementsList;
    }

    public void setAvailableStatementsList(List<AvailableStatement> availableStatementsList) {
        this.availableStatementsList = availableStatementsList;
    }

    /**
     * The list is concatenated directly, so a null list prints as null, and a standard List prints
     * each AvailableStatement through that class's own toString.
     */
    @Override
    public String toString() {
        return "AvailableStatementsListDto{" +
                "availableStatementsList=" + availableStatementsList +
                '}';
    }

}
