/*
 * Holds search-bar strings in one shared, lazily created instance: getInstance builds it on the
 * first call and returns that same object afterwards, so every caller reads and writes the same
 * values.
 */
package mx.com.zaltavan.shoppingapp.searchbar.model;

public class SearchBarModel {
    private String txtBusqueda = "";

    private String txtHeaderTitle ="";

    private String searchSuggestion;

    private String landingCatPdp;

    public static SearchBarModel instance;

    private SearchBarModel(){

    }

    public static SearchBarModel getInstance(){
        if (instance == null)
            instance = new SearchBarModel();
        return instance;
    }

    public void setTxtHeaderTitle(String txtHeaderTitle) {
        this.txtHeaderTitle = txtHeaderTitle;
    }

    public String getSearchSuggestion() {
        // A field that was never set, or was set to null, becomes "" and stays that way, so this
        // getter and getLandingCatPdp never return null.
        if (searchSuggestion == null)
            searchSuggestion = "";
        return searchSuggestion;
    }

    public void setSearchSuggestion(String searchSuggestion) {
        this.searchSuggestion = searchSuggestion;
    }

    public String getLandingCatPdp() {
        if (landingCatPdp == null)
            landingCatPdp = "";
        return landingCatPdp;
    }

    public void setLandingCatPdp(String landingCatPdp) {
        this.landingCatPdp = landingCatPdp;
    }
}
