package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;

/**
 * One notification of the gift registry owner (GetNotificationDto).
 */
public class NotificationData {

    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("isread")
    private boolean isread;
    @SerializedName("message")
    private String message;
    @SerializedName("notificationgenerateddate")
    private String notificationgenerateddate;
    @SerializedName("notificationgeneratedtime")
    private String notificationgeneratedtime;
    @SerializedName("notificationid")
    private String notificationid;
    @SerializedName("type")
    private String type;

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getIsread() {
        return isread;
    }

    public void setIsread(boolean isread) {
        this.isread = isread;
    }

    public String getMessage() {
        return message;
    }

    public String getNotificationgenerateddate() {
        return notificationgenerateddate;
    }

    public String getNotificationgeneratedtime() {
        return notificationgeneratedtime;
    }

    public String getNotificationid() {
        return notificationid;
    }

    public String getType() {
        return type;
    }
}
