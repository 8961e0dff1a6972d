/*
 * Holds one person linked to an event: full name, a companion flag, an invitation status and an
 * id. Only the invitation status can change after construction, through its setter; the other
 * fields are fixed by the constructor.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model;

public class CompanionModel {
    private String fullName;
    private boolean isCompanion;
    private String invitationStatus;
    private String idCompanion;

    public CompanionModel(String fullName, boolean isCompanion, String invitationStatus, String idCompanion) {
        this.fullName = fullName;
        this.isCompanion = isCompanion;
        this.invitationStatus = invitationStatus;
        this.idCompanion = idCompanion;
    }

    public String getFullName() {
        return fullName;
    }

    public boolean isCompanion() {
        return isCompanion;
    }

    public String getInvitationStatus() {
        return invitationStatus;
    }

    public void setInvitationStatus(String invitationStatus) {
        this.invitationStatus = invitationStatus;
    }

    public String getIdCompanion() {
        return idCompanion;
    }
}
