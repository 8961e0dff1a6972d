/*
 * Maps event status labels to constants. fromString compares each constant's label
 * case-insensitively, so "activo" gives Active, while null or any unmatched text gives Unknow.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2._base;

public enum  EventStatus {
    Unknow("unknow"),
    Active ("Activo"),
    ValidityOffActive ("Evento Extemporaneo"),
    Suspended ("Suspendido"),
    Closed ("Cerrado"),
    AdminProcess ("Proceso Administrativo"),
    SuspendedForTime ("Suspendido por Tiempo"),
    Deleted ("Eliminado"),
    DeletedByFraud ("Eliminado por Fraude"),
    TemporaryClosed ("Cierre Temporal");

    private final String status;

    EventStatus(String status) {
        this.status = status;
    }


    public String getStatus() {
        return status;
    }

    public static EventStatus fromString(String status) {
        try {
            for (EventStatus eventStatus : EventStatus.values())
                if (eventStatus.getStatus().equalsIgnoreCase(status))
                    return eventStatus;
            // Reached when no label matches, including for null, since equalsIgnoreCase returns
            // false for null.
            return Unknow;
        } catch (Exception e) {
            return Unknow;
        }
    }




}
