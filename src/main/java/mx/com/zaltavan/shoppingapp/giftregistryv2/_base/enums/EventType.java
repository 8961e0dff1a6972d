/*
 * Maps the Spanish event-type labels to constants, one for each kind of celebration. fromString
 * walks the constants in declaration order and returns the first whose label equals the input
 * ignoring case, so "boda" and "BODA" both give BODA.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2._base.enums;

public enum  EventType {

    UNCATEGORIZED("Uncategory"),
    BODA("Boda"),
    BEBE("Bebé"),
    XVANOS("XV años"),
    BARMITZVAH("Bar Mitzvah"),
    BATMITZVAH("Bat Mitzvah"),
    BAPTISM("Bautizo"),
    FIRST_COMMUNION("Primera Comunión"),
    CONFIRMACION("Confirmación"),
    OTHER_RELIGIOUS("Otras Ceremonias Religiosas"),
    FIESTA("Fiesta/ Reunión"),
    FIESTA_INFANTIL("Fiesta Infantil"),
    CUMPLEANOS("Cumpleaños"),
    DESPEDIDA("Despedida"),
    OPENHOUSE("Open House"),
    ANIVERSARIO("Aniversario"),
    OTHERS("Otros");


    private final String category;

    EventType(String category){ this.category = category; }

    public String getCategory(){ return category; }

    /**
     * A null or unknown label yields UNCATEGORIZED rather than null, so callers can switch on the
     * result without a null check.
     */
    public static EventType fromString(String category){
        try{
            for( EventType value : EventType.values())
                if(value.getCategory().equalsIgnoreCase(category)) return value;
        }catch (Exception e){
            return UNCATEGORIZED;
        }
        return UNCATEGORIZED;
    }
}
