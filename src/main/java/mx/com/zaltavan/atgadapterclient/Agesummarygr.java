/*
 * Holds integer counts for six male and female groups (ninos, bebes and adult) plus a count
 * without information, each filled by Gson from the JSON key named in its SerializedName
 * annotation. GetInvitationAgeDto nests it under ageSummaryGr.
 */
package mx.com.zaltavan.atgadapterclient;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Agesummarygr {
    @SerializedName("ninosMaleCount")
    @Expose
    private int ninosmalecount;

    @SerializedName("bebesMaleCount")
    @Expose
    private int bebesmalecount;

    @SerializedName("bebesFemaleCount")
    @Expose
    private int bebesfemalecount;

    @SerializedName("adultMaleCount")
    @Expose
    private int adultmalecount;

    @SerializedName("adultFemaleCount")
    @Expose
    private int adultfemalecount;

    @SerializedName("ninosFemaleCount")
    @Expose
    private int ninosfemalecount;

    @SerializedName("noInformationCount")
    @Expose
    private int noinformationcount;
}
