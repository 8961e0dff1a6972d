/*
 * Response body listing a user's registered phones and institutional cards, plus a default card,
 * page session id, click-to-buy flag and digital wallet. Gson parses the JSON
 * "institutionalCardsList" array into a staging field. That field is not the one callers use. The
 * first call to getInstitutionalCardsList moves the staged cards into a transient list and clears
 * the staging field, so callers should read cards only through that getter.
 */
package mx.com.zaltavan.atgadapterclient.dto.airtime;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class RegisteredPhonesDto extends AtgAdapterDto {

    @SerializedName("defaultCard")
    private String defaultCard;
    @SerializedName("pageSessionId")
    private String pageSessionId;
    @SerializedName("clickToBuyEnabled")
    private Boolean clickToBuyEnabled;
    /**
     * Staging target for the parsed JSON array; emptied into institutionalCardsList by its getter.
     */
    @SerializedName("institutionalCardsList")
    private List<AirtimeCard> institutionalCardsListAux;
    /**
     * Transient, so Gson neither reads nor writes it; only the getter, setter and constructor set
     * it.
     */
    private transient List<AirtimeCard> institutionalCardsList;
    @SerializedName("registeredPhonesList")
    private List<AirtimePhone> registeredPhonesList;
    @SerializedName("digitalWallet")
    private DigitalWallet digitalWallet;

    public String getDefaultCard() {
        return defaultCard;
    }

    public void setDefaultCard(String defaultCard) {
        this.defaultCard = defaultCard;
    }

    @SerializedName("pageSessionId")
    public String getPageSessionId() {
        return pageSessionId;
    }

    @SerializedName("pageSessionId")
    public void setPageSessionId(String pageSessionId) {
        this.pageSessionId = pageSessionId;
    }

    public Boolean getClickToBuyEnabled() {
        return clickToBuyEnabled;
    }

    public void setClickToBuyEnabled(Boolean clickToBuyEnabled) {
        this.clickToBuyEnabled = clickToBuyEnabled;
    }

    /**
     * Appends every staged card to institutionalCardsList, creating it if null. Example: three
     * staged cards and a null list give a new list of three; if the setter had already stored a
     * list of one, the result is four. Staging non-empty or not, the return may be null.
     */
    public List<AirtimeCard> getInstitutionalCardsList() {

        if (this.institutionalCardsListAux != null && this.institutionalCardsListAux.size() > 0) {
            for (AirtimeCard card : this.institutionalCardsListAux) {

                if (this.institutionalCardsList == null) {
                    this.institutionalCardsList = new ArrayList<>();
                }
                this.institutionalCardsList.add(card);
            }
            // Clearing the staging list makes later calls return the same list without appending
            // the cards again.
            this.institutionalCardsListAux = null;
        }
        return institutionalCardsList;
    }

    /**
     * Replaces the visible list; cards still in staging are appended to this new list on the next
     * get.
     */
    public void setInstitutionalCardsList(List<AirtimeCard> institutionalCardsList) {
        this.institutionalCardsList = institutionalCardsList;
    }

    public List<AirtimePhone> getRegisteredPhonesList() {
        return registeredPhonesList;
    }

    public void setRegisteredPhonesList(List<AirtimePhone> registeredPhonesList) {
        this.registeredPhonesList = registeredPhonesList;
    }

    public RegisteredPhonesDto() {
    }

    public DigitalWallet getDigitalWallet() {
        return digitalWallet;
    }

    public void setDigitalWallet(DigitalWallet digitalWallet) {
        this.digitalWallet = digitalWallet;
    }

    /**
     * Sets the visible list directly and leaves staging null, so the getter returns this list
     * unchanged.
     */
    public RegisteredPhonesDto(String defaultCard, String pageSessionId, Boolean clickToBuyEnabled, List<AirtimeCard> institutionalCardsList, List<AirtimePhone> registeredPhonesList) {
        this.defaultCard = defaultCard;
        this.pageSessionId = pageSessionId;
        this.clickToBuyEnabled = clickToBuyEnabled;
        this.institutionalCardsList = institutionalCardsList;
        this.registeredPhonesList = registeredPhonesList;
    }

    /**
     * Reads institutionalCardsList directly, so after parsing it prints null until the getter has
     * moved the staged cards over.
     */
    @Override
    public String toString() {
        return "RegisteredPhonesDto{" +
                "defaultCard='" + defaultCard + '\'' +
                ", pageSessionId='" + pageSessionId + '\'' +
                ", clickToBuyEnabled=" + clickToBuyEnabled +
                ", institutionalCardsList=" + institutionalCardsList +
                ", registeredPhonesList=" + registeredPhonesList +
                '}';
    }
}
