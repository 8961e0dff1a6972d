package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit;

import mx.com.zaltavan.shoppingapp.common.base.IView;

/**
 * Listener para informar a la Activity o Fragment que la vista ha sido cargada, así
 * se pueden realizar validaciones u cambios no implementados en el layout
 */
public interface AddressFormLoadedListener extends IView {

    /**
     * Called after the address form view has been loaded, so checks or changes not in the layout
     * can run.
     */
    void onFormLoaded();
}
