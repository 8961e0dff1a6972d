/*
 * Holds the tax regimen catalog that Gson reads from a JSON remote configuration string, and picks
 * from it the regimens allowed for a person type. getTaxElements fetches and parses the
 * configuration on every call. It chooses the physical or moral id list and keeps the catalog
 * entries whose id is in that list.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.common.Constants;

public class TaxCatalog {

    /**
     * The SerializedName annotations fix the JSON keys, so these must match the remote
     * configuration even if the fields are renamed.
     */
    @SerializedName("physicalCatIds")
    private List<Integer> physicalCatIds;

    @SerializedName("moralCatIds")
    private List<Integer> moralCatIds;

    @SerializedName("catalog")
    private List<TaxElement> catalog;

    public List<Integer> getPhysicalCatIds() {
        return physicalCatIds;
    }

    public void setPhysicalCatIds(List<Integer> physicalCatIds) {
        this.physicalCatIds = physicalCatIds;
    }

    public List<Integer> getMoralCatIds() {
        return moralCatIds;
    }

    public void setMoralCatIds(List<Integer> moralCatIds) {
        this.moralCatIds = moralCatIds;
    }

    public List<TaxElement> getCatalog() {
        return catalog;
    }

    public void setCatalog(List<TaxElement> catalog) {
        this.catalog = catalog;
    }

    /**
     * The result keeps catalog order and ignores the order of the id list: physical ids [605, 601]
     * over a catalog of 601, 603, 605 return 601 then 605. Any person type other than FISICA uses
     * the moral list.
     */
    public static List<TaxElement> getTaxElements(Constants.PersonType personType){
        List<TaxElement> taxElements = new ArrayList<>();

        TaxCatalog taxCatalog = getTaxCatalog();

        List<Integer> availableTaxRegimens;

        if(personType.equals(Constants.PersonType.FISICA)){
            availableTaxRegimens = taxCatalog.getPhysicalCatIds();
        } else {
            availableTaxRegimens = taxCatalog.getMoralCatIds();
        }

        for (TaxElement taxElement:taxCatalog.getCatalog()) {
            if(availableTaxRegimens.contains(taxElement.getId())){
                taxElements.add(taxElement);
            }
        }

        return taxElements;
    }

    /**
     * Reads the TaxRegimens remote value through FirebaseManager on each call with no caching
     * here, so a refreshed configuration shows up on the next call.
     */
    private static TaxCatalog getTaxCatalog(){
        FirebaseManager firebaseManager = FirebaseManager.getInstance();

        String taxCatalogRemoteDefinition =
                firebaseManager.getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.TaxRegimens);

        TaxCatalog taxCatalog = new Gson().fromJson(taxCatalogRemoteDefinition, TaxCatalog.class);

        return taxCatalog;
    }
}
