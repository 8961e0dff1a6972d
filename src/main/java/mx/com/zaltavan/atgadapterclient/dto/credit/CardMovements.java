/*
 * Carries a card's movement listing for one period: monthly debit and credit totals, due and cut
 * dates, the list of Movement entries and the list of Filter entries, each mapped from its JSON
 * key.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class CardMovements extends AtgAdapterDto {

    /**
     * Boxed totals stay null when absent; unboxing them into double throws NullPointerException,
     * so check them before doing arithmetic.
     */
    @SerializedName("monthlyDebit")
    private Double monthlyDebit;

    @SerializedName("monthlyCredit")
    private Double monthlyCredit;

    /**
     * Dates are kept as text and not parsed, so comparing the due and cut dates means parsing them
     * first.
     */
    @SerializedName("dueDate")
    private String dueDate;

    /**
     * The explicit null matches the default, so an absent movements key leaves the list null
     * rather than empty; iterate only after a null check.
     */
    @SerializedName("movements")
    private List<Movement> movements = null;

    @SerializedName("cutDate")
    private String cutDate;

    @SerializedName("filters")
    private List<Filter> filters = null;


    @SerializedName("monthlyDebit")
    public Double getMonthlyDebit() {
        return monthlyDebit;
    }

    @SerializedName("monthlyDebit")
    public void setMonthlyDebit(Double monthlyDebit) {
        this.monthlyDebit = monthlyDebit;
    }

    @SerializedName("monthlyCredit")
    public Double getMonthlyCredit() {
        return monthlyCredit;
    }

    @SerializedName("monthlyCredit")
    public void setMonthlyCredit(Double monthlyCredit) {
        this.monthlyCredit = monthlyCredit;
    }

    @SerializedName("dueDate")
    public String getDueDate() {
        return dueDate;
    }

    @SerializedName("dueDate")
    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    @SerializedName("movements")
    public List<Movement> getMovements() {
        return movements;
    }

    @SerializedName("movements")
    public void setMovements(List<Movement> movements) {
        this.movements = movements;
    }

    public String getCutDate() {
        return cutDate;
    }

    public void setCutDate(String cutDate) {
        this.cutDate = cutDate;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

}
