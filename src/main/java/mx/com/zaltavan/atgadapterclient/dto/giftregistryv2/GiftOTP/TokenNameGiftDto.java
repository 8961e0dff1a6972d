package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GiftOTP;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * la respuesta del servicio contiene el identificador de perfil (propiedad profileId) y
 * la información correspondiente al token (propiedad tokenList).
 **/
public class TokenNameGiftDto extends AtgAdapterDto {

    @SerializedName("profileId")
    private String profileId;

    /**
     * Despite the field name, this holds the list under the "tokenList" key, one ItemTokenList per
     * token; it stays null when the key is absent.
     */
    @SerializedName("tokenList")
    private List<ItemTokenList> tokenName;

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public List<ItemTokenList> getTokenName() {
        return tokenName;
    }

    public void setTokenName(List<ItemTokenList> tokenName) {
        this.tokenName = tokenName;
    }


}
