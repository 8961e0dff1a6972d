/*
 * Maps lowercase guest-role strings to constants; fromString matches ignoring case, so "Owner"
 * gives OWNER, and returns UNCATEGORIZED for null or unknown text.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2._base.enums;

public enum GuestType {

    UNCATEGORIZED("uncategorized"),
    GUEST("guest"),
    COMPANION("companion"),
    OWNER("owner");
    private String type;

    GuestType(String type) { this.type = type; }

    public String getType(){ return type;}

    public static GuestType fromString(String type) {

        try {
            for (GuestType value : GuestType.values())
                if (value.getType().equalsIgnoreCase(type)) return value;
        } catch (Exception e) {
            return UNCATEGORIZED;
        }
        return UNCATEGORIZED;
    }
}
