/*
 * Shows the requirements and policy text that comes before a service-booking step, and moves to
 * the next step when the button is pressed. On the first view creation it tags an analytics event,
 * shows a progress dialog and asks the presenter for the static labels of the policy page. The
 * presenter answers through handleSuccessResponse on both success and failure; that method hides
 * the dialog and loads the matching HTML into a WebView. The text shown is the label whose key the
 * presenter builds from the department id and the shopping process.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepShowInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.mitedor.apigeeshoppings.dto.initService.InitServiceDTO;
import com.mitedor.apigeeshoppings.params.createTicket.CreateTicketParams;

import mx.com.zaltavan.atgadapterclient.dto.staticLabels.KeyValue;
import mx.com.zaltavan.atgadapterclient.dto.staticLabels.StaticLabel;
import mx.com.zaltavan.atgadapterclient.dto.staticLabels.StaticLabelsDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.myshoppings.services.BaseStepsFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel;

public class StepShowInfoBeforeFragment extends BaseStepsFragment implements StepShowInfoBeforeView {

    private StepShowInfoBeforePresenter presenter;

    /**
     * Packs the shopping model, ticket parameters, step number and init-service data into the
     * fragment arguments under the base class keys.
     */
    public static StepShowInfoBeforeFragment newInstance(MyShoppingModel model, CreateTicketParams createTickets,
                                                         InitServiceDTO initServiceDTO, int stepNumber) {

        StepShowInfoBeforeFragment fragment = new StepShowInfoBeforeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_SHOPPING_MODEL, model);
        bundle.putParcelable(ARG_CREATE_TICKETS, createTickets);
        bundle.putInt(ARG_SHOPPING_STEP, stepNumber);
        bundle.putParcelable(ARG_INIT_SERVICE, initServiceDTO);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView keeps the inflated layout and its click listener when the view is
        // created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_step_show_info_before, container, false);
            Button btnNext = rootView.findViewById(R.id.btn_next);
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNextStep(model);
                }
            });
        }

        // Because the presenter is created only once, the analytics tag and the label request go
        // out on the first view creation and not again.
        if (presenter == null) {
            presenter = new StepShowInfoBeforePresenter(this);
            if (initServiceDTO.getCalendarInfo() != null && initServiceDTO.getCalendarInfo().getSupplierConfig() != null) {
                presenter.tagNewService(model, initServiceDTO.getCalendarInfo().getSupplierConfig().getSupplierName());
            } else {
                presenter.tagNewService(model, "");
            }
            // The dialog is hidden in handleSuccessResponse, which the presenter also calls with
            // null on error, so a failed request does not leave it showing.
            showProgressDialog(null);
            presenter.getData("pwa-politicas");
        }


        return rootView;
    }

    @Override
    public void handleSuccessResponse(StaticLabelsDto dto) {
        hideProgressDialog();
        String formatKey = presenter.getFormatKey(model, initServiceDTO.getDepartmentId());
        WebView descriptionWebView = rootView.findViewById(R.id.txt_description) ;
        descriptionWebView.getSettings().setJavaScriptEnabled(true);

        if (dto != null && dto.getLabels() != null) {
            for (StaticLabel staticLabel : dto.getLabels()) {
                // Every matching key loads into the same WebView, so if several match, the last
                // one stays shown; with no match the WebView is left as it was.
                if (staticLabel.getPageName() != null && staticLabel.getPageName().equals("pwa-politicas")) {
                    for (KeyValue keyValue : staticLabel.getKeyValues()) {
                        if (keyValue.getKey() != null && keyValue.getKey().equals(formatKey)) {
                            descriptionWebView.loadDataWithBaseURL(null, keyValue.getValue(), "text/html; charset=utf-8", "UTF-8", null);
                        }
                    }
                }
            }
        }
    }
}
