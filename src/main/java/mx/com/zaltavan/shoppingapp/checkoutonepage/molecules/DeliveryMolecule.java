/*
 * Renders the delivery section of the one-page checkout. Each updateDelivery call empties the
 * frame container, inflates one layout chosen by the model's holder type, wraps it in the matching
 * holder, binds the model and passes the error hint. The without-address, address-associated and
 * default holders also receive the parent interface; the digital and gift registry holders get
 * only the layout. If initView cannot find the container, updates do nothing.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.molecules;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.IOnePageCheckoutView;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.AbstractHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.delivery.DeliveryAddressAssociatedHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.delivery.DeliveryDigitalHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.delivery.DeliveryGiftRegistryHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.delivery.DeliveryHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.delivery.DeliveryWithoutAddressHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.DeliveryCheckoutModel;

public class DeliveryMolecule extends AbstractMolecule<IOnePageCheckoutView> {

    /**
     * Holds one delivery holder layout at a time; stays null when the root view is null or lacks
     * the container id, which makes updateDelivery a no-op.
     */
    private FrameLayout holderDeliveryView;

    public DeliveryMolecule(View view, IOnePageCheckoutView parentInterface){
        super(view, parentInterface);
    }

    @Override
    protected void initView(View view) {
        if(view==null) return;

        holderDeliveryView = view.findViewById(R.id.frame_delivery_holder_container);
    }

    public void updateDelivery(DeliveryCheckoutModel dataModel, boolean showError, Boolean isOldCheckout){
        if(dataModel!=null && holderDeliveryView!=null){
            // The previous holder is cleared first; without this, each call would stack another
            // layout inside the frame.
            if( holderDeliveryView.getChildCount()>0 ){
                holderDeliveryView.removeAllViewsInLayout();
            }
            addDeliveryHolder(holderDeliveryView, dataModel, showError, isOldCheckout);
        }
    }

    private void addDeliveryHolder(ViewGroup holderContainer, DeliveryCheckoutModel dataModel, boolean showError, Boolean isOldCheckout){

        if(holderContainer==null) return;
        AbstractHolder<DeliveryCheckoutModel, IOnePageCheckoutView> holderData;
        View holderLayout;

        // Every case inflates with attachToRoot true, so inflate returns the container itself and
        // holderLayout is the frame. The holders and findViewById below search the newly added
        // child through it.
        switch (dataModel.getHolderType()){
            case HOLDER_WITHOUT_ADDRESS:{
                holderLayout = LayoutInflater.from(holderContainer.getContext())
                    .inflate(R.layout.holder_delivery_without_address, holderContainer, true);
                holderData = new DeliveryWithoutAddressHolder(holderLayout, getParentInterface());
            } break;

            case HOLDER_DIGITAL:{
                holderLayout = LayoutInflater.from(holderContainer.getContext())
                        .inflate(R.layout.holder_delivery_digital, holderContainer, true);
                holderData = new DeliveryDigitalHolder(holderLayout);
            } break;

            case HOLDER_ONLY_GIFT_REGISTRY:{
                holderLayout = LayoutInflater.from(holderContainer.getContext())
                        .inflate(R.layout.holder_delivery_gift_registry, holderContainer, true);
                holderData = new DeliveryGiftRegistryHolder(holderLayout);
            } break;

            case HOLDER_ADDRESS_ASSOCIATED_TO_GR:{
                holderLayout = LayoutInflater.from(holderContainer.getContext())
                        .inflate(R.layout.holder_delivery_address_event_selector, holderContainer, true);
                holderData = new DeliveryAddressAssociatedHolder(holderLayout, getParentInterface());
            } break;

            // Any other holder type falls back to the standard address layout, and the ship and
            // dash labels are hidden when isOldCheckout is false. isOldCheckout is unboxed here,
            // so it must not be null on this path.
            default:{
                holderLayout = LayoutInflater.from(holderContainer.getContext())
                        .inflate(R.layout.holder_delivery_onepage_address, holderContainer, true);
                if ( !isOldCheckout ){
                    holderLayout.findViewById(R.id.textview_ship_label).setVisibility(View.GONE);
                    holderLayout.findViewById(R.id.textview_guion_label).setVisibility(View.GONE);
                }
                holderData = new DeliveryHolder(holderLayout, getParentInterface());
            }break;

        }

        // Every branch assigns holderData, so bind and hintError always run on the holder just
        // created, and showError is passed through unchanged.
        holderData.bind(dataModel);
        holderData.hintError(showError);
    }

}
