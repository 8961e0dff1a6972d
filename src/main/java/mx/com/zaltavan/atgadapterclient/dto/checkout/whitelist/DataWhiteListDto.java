/*
 * Pairs an exists flag, which is false until set, with a profile id, which is null until set, each
 * behind a plain getter and setter.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.whitelist;

public class DataWhiteListDto {

    private boolean exists;
    private String profileId;

    public boolean isExists() {
        return exists;
    }

    public void setExists(boolean exist) {
        this.exists = exist;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
