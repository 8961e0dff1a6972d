/*
 * Holds seven guest head counts, split by age band and gender plus one count for guests with no
 * data. Gson fills them from a JSON object whose keys match the @SerializedName values, and
 * Invitationage holds one instance under the key ageSummaryGr. The class has no logic, so any
 * total or check over these counts is left to the caller.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Agesummarygr implements Serializable {

    /**
     * Every count is a primitive int, so a key missing from the JSON leaves it at 0, and a caller
     * cannot tell an absent count from a reported zero.
     */
    @SerializedName("bebesFemaleCount")
    @Expose
    private int bebesFemaleCount;

    public int getAdultfemalecount() {
        return adultFemaleCount;
    }

    public void setAdultfemalecount(int adultFemaleCount) {
        this.adultFemaleCount = adultFemaleCount;
    }

    /**
     * This field is declared after its accessors, but Gson matches fields by their annotated name,
     * so where a field sits in the class has no effect on parsing.
     */
    @SerializedName("adultFemaleCount")
    @Expose
    private int adultFemaleCount;

    @SerializedName("adultMaleCount")
    @Expose
    private int adultMaleCount;

    @SerializedName("bebesMaleCount")
    @Expose
    private int bebesMaleCount;



    public int getNoinformationcount() {
        return noInformationCount;
    }

    public int getBebesmalecount() {
        return bebesMaleCount;
    }

    public void setBebesmalecount(int bebesMaleCount) {
        this.bebesMaleCount = bebesMaleCount;
    }

    public void setNoinformationcount(int noInformationCount) {
        this.noInformationCount = noInformationCount;
    }

    public int getAdultmalecount() {
        return adultMaleCount;
    }

    public void setAdultmalecount(int adultMaleCount) {
        this.adultMaleCount = adultMaleCount;
    }

    public int getNinosmalecount() {
        return ninosMaleCount;
    }

    public void setNinosmalecount(int ninosMaleCount) {
        this.ninosMaleCount = ninosMaleCount;
    }

    public int getBebesfemalecount() {
        return bebesFemaleCount;
    }

    public void setBebesfemalecount(int bebesFemaleCount) {
        this.bebesFemaleCount = bebesFemaleCount;
    }

    public int getNinosfemalecount() {
        return ninosFemaleCount;
    }

    public void setNinosfemalecount(int ninosFemaleCount) {
        this.ninosFemaleCount = ninosFemaleCount;
    }

    @SerializedName("ninosMaleCount")
    @Expose
    private int ninosMaleCount;
    @SerializedName("ninosFemaleCount")
    @Expose
    private int ninosFemaleCount;
    /**
     * This is read from the noInformationCount key and is kept apart from the six age and gender
     * fields. It is not added into any of them.
     */
    @SerializedName("noInformationCount")
    @Expose
    private int noInformationCount;

}
