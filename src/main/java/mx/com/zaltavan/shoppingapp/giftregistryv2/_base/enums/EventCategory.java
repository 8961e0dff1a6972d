/*
 * Maps the event-category labels shown in the app to constants; fromString compares labels
 * ignoring case and falls back to NON_TYPE when nothing matches, including null input, since
 * equalsIgnoreCase(null) is false.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2._base.enums;

public enum EventCategory {

    NON_TYPE("nonType"),
    CELEBRACIONES("Para El Gran Día"),
    OPENEVENT("Para Toda Ocasión");

    private final String eventType;

    EventCategory(String category){ this.eventType = category; }

    public String getEventType(){ return eventType; }

    public static EventCategory fromString(String category){
        try{
            for( EventCategory value : EventCategory.values())
                if(value.getEventType().equalsIgnoreCase(category)) return value;
        }catch (Exception e){
            return NON_TYPE;
        }
        return NON_TYPE;
    }

}
