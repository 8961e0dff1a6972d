/*
 * Shows the screen for a service request that could not be created. newInstance packs the ticket
 * parameters, shopping model and service setup data into the fragment arguments. onCreateView
 * reads them back, sends a failure analytics event through ResumeServicesPresenter and wires the
 * one button that returns to the shopping list. onResume configures the shared header through the
 * interaction listener, and the tab-stack callbacks do nothing.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.resumeService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitedor.apigeeshoppings.dto.initService.InitServiceDTO;
import com.mitedor.apigeeshoppings.params.createTicket.CreateTicketParams;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.myPurchasesTab.MyShoppingsFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.services.BaseStepsFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel;

public class ResumenServiceCantCreateFragment extends BaseFragment implements ResumeServiceView, TabStacker.TabStackInterface {

    /**
     * These three fields are filled only in onCreateView from the arguments, so they are null
     * until the view is first created.
     */
    protected InitServiceDTO initServiceDTO;
    protected CreateTicketParams params;
    MyShoppingModel model;

    /**
     * Stores all three objects under the keys BaseStepsFragment defines, and onCreateView must
     * read them back with those same keys.
     */
    public static ResumenServiceCantCreateFragment newInstance(InitServiceDTO initServiceDTO, CreateTicketParams params, MyShoppingModel myShoppingModel) {
        ResumenServiceCantCreateFragment fragment = new ResumenServiceCantCreateFragment();
        Bundle args = new Bundle();
        args.putParcelable(BaseStepsFragment.ARG_CREATE_TICKETS, params);
        args.putParcelable(BaseStepsFragment.ARG_SHOPPING_MODEL, myShoppingModel);
        args.putParcelable(BaseStepsFragment.ARG_INIT_SERVICE, initServiceDTO);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_resumen_service_cant_create, container, false);
        if (getArguments() != null) {
            params = getArguments().getParcelable(BaseStepsFragment.ARG_CREATE_TICKETS);
            initServiceDTO = getArguments().getParcelable(BaseStepsFragment.ARG_INIT_SERVICE);
            model = getArguments().getParcelable(BaseStepsFragment.ARG_SHOPPING_MODEL);
            ResumeServicesPresenter presenter = new ResumeServicesPresenter(this);
            // When any checked value is missing, no failure event is sent and the screen still
            // shows normally.
            if (model!=null && initServiceDTO!=null && initServiceDTO.getContactInfo()!=null && initServiceDTO.getCalendarInfo()!=null && initServiceDTO.getCalendarInfo().getSupplierConfig()!=null && params!=null) {
                // The supplier name comes from the calendar's supplier configuration, and the
                // service quantity is the request's ticket value passed through String.valueOf.
                // This runs on every view creation with arguments, so a recreated view sends the
                // event again.
                presenter.tagErrorService(model,initServiceDTO.getCalendarInfo().getSupplierConfig().getSupplierName(),String.valueOf(params.getStrTickets()));
            }
        }
        // Pops fragments off the screen stack first and then shows a new shopping list, so the
        // list is placed on the trimmed stack rather than on top of this screen.
        v.findViewById(R.id.btn_go_to_my_shoppings).setOnClickListener(view -> {
            ScreenManager.getInstance().popFragment(3);
            ScreenManager.getInstance().showFragmentAnimation(MyShoppingsFragment.newInstance(),"MyShoppingsFragment");
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header shows the summary title with its other options off. The back button is
        // hidden, which leaves the button wired in onCreateView as the way off this screen.
        interactionListener.initCustomHeader(false, false, false, false, false, AppContext.getInstance().getContext().getString(R.string.resume), false);
        interactionListener.showTitleHeader(View.VISIBLE);
        interactionListener.hideBackButton();
        interactionListener.showNavigation(Boolean.TRUE);
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    /**
     * Returning null gives the tab stack no saved view from this fragment.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return null;
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
}
