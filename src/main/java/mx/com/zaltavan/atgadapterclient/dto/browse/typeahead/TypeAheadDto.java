/*
 * Holds a type-ahead response that Gson fills from JSON: a list of suggestion entries read from
 * the key "results" and a total count read from "totalNumResults".
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.typeahead;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class TypeAheadDto extends AtgAdapterDto {
    @SerializedName("results")
    private List<TypeAheadSuggestions> suggestions;
    /**
     * A boxed Integer, so it stays null when the response has no totalNumResults key.
     */
    @SerializedName("totalNumResults")
    private Integer totalNumResults;

    public Integer getTotalNumResults() {
        return totalNumResults;
    }

    public void setTotalNumResults(Integer totalNumResults) {
        this.totalNumResults = totalNumResults;
    }

    public List<TypeAheadSuggestions> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<TypeAheadSuggestions> suggestions) {
        this.suggestions = suggestions;
    }
}
