/*
 * Pairs a guest's full name with an attendance flag. Both are set at construction and are
 * read-only afterwards.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model;

public class NotificacionGuestModel {
    private boolean isAssistance;
    private String fullName;

    public NotificacionGuestModel(String fullName, boolean isAssistance) {
        this.fullName = fullName;
        this.isAssistance = isAssistance;
    }

    public String getFullName() {
        return fullName;
    }

    public boolean isAssistance() {
        return isAssistance;
    }
}
