package mx.com.zaltavan.shoppingapp.myshoppings.utils.model;

/**
 * Each type carries a fixed string. That string is stored but not exposed here.
 */
public enum ProcessShoppingType {

    RequestServiceInstall ("requestServiceInstall"), RequestServiceArmed ("requestServiceArmed"),
    RequestServiceConnection ("requestServiceConnection"), ReportDefect ("reportDefect");

    private String typeProcess;

    ProcessShoppingType(String step) {
        this.typeProcess = step;
    }
}
