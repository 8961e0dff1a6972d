/*
 * Account-linking record whose Gson annotations map JSON keys such as access_token and user_id
 * onto camelCase fields. It extends AtgAdapterDto, so it also carries a Status.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.linking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class LinkingTwoAccountsDto extends AtgAdapterDto {
    @Expose
    @SerializedName("access_token")
    private String accessToken;
    @Expose
    @SerializedName("connection")
    private String connection;
    /**
     * A Boolean wrapper, so a missing isSocial key leaves null rather than false; callers unboxing
     * getIsSocial must check for null.
     */
    @Expose
    @SerializedName("isSocial")
    private Boolean isSocial;
    @Expose
    @SerializedName("profileData")
    private ProfileData profileData;
    @Expose
    @SerializedName("provider")
    private String provider;
    @Expose
    @SerializedName("user_id")
    private String userId;

    public ProfileData getProfileData() {
        return this.profileData;
    }

    public void setProfileData(ProfileData profileData) {
        this.profileData = profileData;
    }

    public String getConnection() {
        return this.connection;
    }

    public void setConnection(String connection) {
        this.connection = connection;
    }

    public String getProvider() {
        return this.provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Boolean getIsSocial() {
        return this.isSocial;
    }

    public void setIsSocial(Boolean isSocial) {
        this.isSocial = isSocial;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
