/*
 * Holds the editable details of an event owner as plain strings keyed by owner id: title, first,
 * last and mother's names, phone, permission flag, email, date of birth and nickname. getParams
 * clears the inherited paramsMap and adds ten entries with keys spelled exactly as the fields,
 * including lowercase forms such as ownerfirstName. It then returns BaseParams.getParams. Only the
 * title is changed on the way out; every other value is passed as stored.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import android.text.TextUtils;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class EditOwnerDetailsParams extends BaseParams {

    private String ownerId;
    private String ownerTitle;
    private String ownerfirstName;
    private String ownerlastName;
    private String ownerMotherName;
    private String ownerPhone;
    /**
     * The permission flag and the date of birth are strings, so their format is whatever the
     * caller supplies.
     */
    private String ownerHasPermission;
    private String ownerEmail;
    private String ownerDateofbirth;
    private String nickName;

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        paramsMap.clear();
        appendParameter("ownerId", ownerId);
        // TextUtils.isEmpty is true for null and for a zero-length string, so an unset title and
        // "" are both sent as "Mr", while a title of " " is not empty and is sent unchanged. The
        // field itself is not changed, so getOwnerTitle still returns null or "" afterwards.
        appendParameter("ownerTitle", TextUtils.isEmpty(ownerTitle)? "Mr" : ownerTitle);
        appendParameter("ownerfirstName", ownerfirstName);
        appendParameter("ownerlastName", ownerlastName);
        appendParameter("ownerMotherName", ownerMotherName);
        appendParameter("ownerPhone", ownerPhone);
        appendParameter("ownerHasPermission", ownerHasPermission);
        appendParameter("ownerEmail", ownerEmail);
        appendParameter("ownerDateofbirth", ownerDateofbirth);
        appendParameter("nickName", nickName);
        return super.getParams();
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerTitle() {
        return ownerTitle;
    }

    public void setOwnerTitle(String ownerTitle) {
        this.ownerTitle = ownerTitle;
    }

    public String getOwnerfirstName() {
        return ownerfirstName;
    }

    public void setOwnerfirstName(String ownerfirstName) {
        this.ownerfirstName = ownerfirstName;
    }

    public String getOwnerlastName() {
        return ownerlastName;
    }

    public void setOwnerlastName(String ownerlastName) {
        this.ownerlastName = ownerlastName;
    }

    public String getOwnerMotherName() {
        return ownerMotherName;
    }

    public void setOwnerMotherName(String ownerMotherName) {
        this.ownerMotherName = ownerMotherName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getOwnerHasPermission() {
        return ownerHasPermission;
    }

    public void setOwnerHasPermission(String ownerHasPermission) {
        this.ownerHasPermission = ownerHasPermission;
    }

    public String getOwnerEmail() {
        return ownerEmail;
    }

    public void setOwnerEmail(String ownerEmail) {
        this.ownerEmail = ownerEmail;
    }

    public String getOwnerDateofbirth() {
        return ownerDateofbirth;
    }

    public void setOwnerDateofbirth(String ownerDateofbirth) {
        this.ownerDateofbirth = ownerDateofbirth;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
