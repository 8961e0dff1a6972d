/*
 * Holds a notification type string and a nullable needsNotification flag. Gson is the only thing
 * that fills them, since there are no setters.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.nip;

import com.google.gson.annotations.SerializedName;

public class DataGetNotification {

    @SerializedName("type")
    String type;

    @SerializedName("needsNotification")
    Boolean needsNotification;

    public DataGetNotification() {
    }

    public String getType() {
        return type;
    }

    public Boolean getNeedsNotification() {
        return needsNotification;
    }

    /**
     * GetNotificationsDto.toString embeds this text. A null type prints as type='null'.
     */
    @Override
    public String toString() {
        return "DataGetNotification{" +
                "type='" + type + '\'' +
                ", needsNotification=" + needsNotification +
                '}';
    }

}
