/*
 * Two field kinds, each holding a string id equal to its constant's name and returned by getId.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore;

public enum CardFormFieldType {

    PickerCountries("PickerCountries"),
    TextFloatLabelRow("TextFloatLabelRow");

    ;
    private final String id;

    public String getId() {
        return id;
    }

    CardFormFieldType(String id){
        this.id = id;
    }
}
