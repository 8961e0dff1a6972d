/*
 * Carries the header data of a cart response: store references, login state, cart count and
 * several Boolean switches, filled by Gson from JSON and read through getters. Fields with
 * @SerializedName bind to the quoted key, and the others bind by field name under Gson's default
 * naming.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.store;

import com.google.gson.annotations.SerializedName;

public class CartHeader {

    /**
     * <li> This variable is used to get the favoriteStore details
     */
    @SerializedName("favoriteStore")
    private FavoriteStore favoriteStore;

    /**
     * <li> This variable is used to get the value of isLoggedIn
     */
    @SerializedName("isLoggedIn")
    private boolean isLoggedIn;

    /**
     * The count arrives as text, so callers convert it before doing arithmetic and must handle a
     * null or non-numeric value.
     */
    @SerializedName("cartCount")
    private String cartCount;

    @SerializedName("nearByStore")
    private NearByStore nearByStore;

    /**
     * The three switches here are Boolean objects, so an absent key leaves them null rather than
     * false, and unboxing one into a boolean then throws NullPointerException.
     */
    private Boolean callDecoupleCartService;

    private Boolean callNewOpcService;

    private Boolean enableNewEddCallForCart;

    /**
     * This is primitive, so a missing key reads as false; it has a getter but no setter, so only
     * Gson's reflective field write sets it.
     */
    @SerializedName("enableMultiSelected")
    private boolean enableMultiSelected;

    private String lastPasswordReset;

    public FavoriteStore getFavoriteStore() {
        return favoriteStore;
    }

    public void setFavoriteStore(FavoriteStore favoriteStore) {
        this.favoriteStore = favoriteStore;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
    }

    public String getCartCount() {
        return cartCount;
    }

    public void setCartCount(String cartCount) {
        this.cartCount = cartCount;
    }

    public NearByStore getNearByStore() {
        return nearByStore;
    }

    public void setNearByStore(NearByStore nearByStore) {
        this.nearByStore = nearByStore;
    }

    public Boolean getCallDecoupleCartService() {
        return callDecoupleCartService;
    }

    public void setCallDecoupleCartService(Boolean callDecoupleCartService) {
        this.callDecoupleCartService = callDecoupleCartService;
    }

    public Boolean getCallNewOpcService() {
        return callNewOpcService;
    }

    public void setCallNewOpcService(Boolean callNewOpcService) {
        this.callNewOpcService = callNewOpcService;
    }

    public Boolean getEnableNewEddCallForCart() {
        return enableNewEddCallForCart;
    }

    public void setEnableNewEddCallForCart(Boolean enableNewEddCallForCart) {
        this.enableNewEddCallForCart = enableNewEddCallForCart;
    }

    public boolean isEnableMultiSelected() {
        return enableMultiSelected;
    }

    public String getLastPasswordReset() {
        return lastPasswordReset;
    }

    public void setLastPasswordReset(String lastPasswordReset) {
        this.lastPasswordReset = lastPasswordReset;
    }
}
