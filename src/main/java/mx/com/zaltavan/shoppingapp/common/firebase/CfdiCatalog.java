/*
 * Reads the CFDI catalog as JSON from a remote configuration value, parses it with Gson and
 * filters it by person type. Each static call fetches and parses the value again, so nothing is
 * cached between calls. The parsed object holds the full element list plus two id lists that name
 * which elements apply to physical (FISICA) persons and which to moral persons.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.common.Constants;

public class CfdiCatalog {

    /**
     * Ids from the catalog that apply to physical persons; null if the JSON lacks the key.
     */
    @SerializedName("physicalCatIds")
    private List<String> physicalCatIds;

    @SerializedName("moralCatIds")
    private List<String> moralCatIds;

    @SerializedName("catalog")
    private List<CfdiElement> catalog;

    public List<String> getPhysicalCatIds() {
        return physicalCatIds;
    }

    public void setPhysicalCatIds(List<String> physicalCatIds) {
        this.physicalCatIds = physicalCatIds;
    }

    public List<String> getMoralCatIds() {
        return moralCatIds;
    }

    public void setMoralCatIds(List<String> moralCatIds) {
        this.moralCatIds = moralCatIds;
    }

    public List<CfdiElement> getCatalog() {
        return catalog;
    }

    public void setCatalog(List<CfdiElement> catalog) {
        this.catalog = catalog;
    }

    /**
     * Keeps catalog order and returns only elements whose id is in the permitted list; any person
     * type other than FISICA uses the moral list. E.g. physicalCatIds ["A","C"] over catalog A, B,
     * C gives A, C.
     */
    public static List<CfdiElement> getCfdiElements(Constants.PersonType personType) {
        List<CfdiElement> cfdiElements = new ArrayList<>();
        CfdiCatalog cfdiCatalog = getCfdiCatalog();
        List<String> cfdiPermittedIds = personType.equals(Constants.PersonType.FISICA)
                ? cfdiCatalog.getPhysicalCatIds()
                : cfdiCatalog.getMoralCatIds();

        for (CfdiElement cfdiElement : cfdiCatalog.getCatalog()) {
            if (cfdiPermittedIds.contains(cfdiElement.getId())) {
                cfdiElements.add(cfdiElement);
            }
        }

        return cfdiElements;
    }

    public static List<CfdiElement> getAllCfdiElements() {
        return getCfdiCatalog().getCatalog();
    }

    /**
     * Gson fills the fields by the keys in their SerializedName annotations; a key missing from
     * the JSON leaves its field null.
     */
    private static CfdiCatalog getCfdiCatalog() {
        String cataJson = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.CfdiCatalog2022);
        return new Gson().fromJson(cataJson, CfdiCatalog.class);
    }

}
