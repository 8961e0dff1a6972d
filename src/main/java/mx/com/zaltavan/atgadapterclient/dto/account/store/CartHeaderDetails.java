package mx.com.zaltavan.atgadapterclient.dto.account.store;

import com.google.gson.annotations.SerializedName;

public class CartHeaderDetails {

    /**
     * <li> This variable is used to get the firstName
     */
    @SerializedName("firstName")
    private String firstName;

    /**
     * <li> This variable is used to get the firstName_full
     */
    @SerializedName("firstName_full")
    private String firstName_full;

    /**
     * <li> This variable is used to get the lastname
     */
    @SerializedName("lastname")
    private String lastname;

    /**
     * <li> This variable is used to get the firstName_xtra
     */
    @SerializedName("firstName_xtra")
    private String firstName_xtra;

    /**
     * <li> This variable is used to get the profileId
     */
    @SerializedName("profileId")
    private String profileId;

    /**
     * <li> This variable is used to get the systemGeneratedPassword
     */
    @SerializedName("systemGeneratedPassword")
    private String systemGeneratedPassword;

    /**
     * <li> This variable is used to get the favoriteStore
     */
    @SerializedName("favoriteStore")
    private FavoriteStore favoriteStore;


    public String getFirstName_full() {
        return firstName_full;
    }

    public void setFirstName_full(String firstName_full) {
        this.firstName_full = firstName_full;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    /**
     * The accessors say "extra" while the field and JSON key say "firstName_xtra". The key string
     * must stay as it is for the value to be read.
     */
    public String getFirstName_extra() {
        return firstName_xtra;
    }

    public void setFirstName_extra(String firstName_xtra) {
        this.firstName_xtra = firstName_xtra;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getSystemGeneratedPassword() {
        return systemGeneratedPassword;
    }

    public void setSystemGeneratedPassword(String systemGeneratedPassword) {
        this.systemGeneratedPassword = systemGeneratedPassword;
    }

    public FavoriteStore getFavoriteStore() {
        return favoriteStore;
    }

    public void setFavoriteStore(FavoriteStore favoriteStore) {
        this.favoriteStore = favoriteStore;
    }

}
