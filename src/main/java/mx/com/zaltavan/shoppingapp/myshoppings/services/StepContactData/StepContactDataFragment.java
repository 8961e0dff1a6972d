/*
 * Contact-data step of a service booking. On first view creation it prefills email, full name and
 * phone from the init-service contact info. On the next button it checks that none is empty,
 * copies them into the ticket params and calls showNextStep. An unchanged name goes in as the
 * stored first, paternal and maternal names, while an edited one is split on spaces. A presenter
 * is created once per instance and at once sends the analytics tag for this phase.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepContactData;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitedor.apigeeshoppings.dto.initService.InitServiceDTO;
import com.mitedor.apigeeshoppings.params.createTicket.CreateTicketParams;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.myshoppings.services.BaseStepsFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel;

public class StepContactDataFragment extends BaseStepsFragment implements StepContactDataView {

    private StepContactDataPresenter presenter;
    EditText edtEmail, edtName, edtPhone;
    /**
     * Static, so the piece count read from the ticket params on the first inflate is shared by
     * every instance of this fragment.
     */
    public static int quantity = 1;

    public static StepContactDataFragment newInstance(MyShoppingModel shoppingModel, CreateTicketParams model, InitServiceDTO service, int step) {
        StepContactDataFragment fragment = new StepContactDataFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CREATE_TICKETS, model);
        args.putParcelable(ARG_SHOPPING_MODEL, shoppingModel);
        args.putInt(ARG_SHOPPING_STEP, step);
        args.putParcelable(ARG_INIT_SERVICE, service);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the other factory, but it also stores the goToResume flag, which turns the next
     * button's label into the ok string.
     */
    public static StepContactDataFragment newInstance(MyShoppingModel shoppingModel, CreateTicketParams model, InitServiceDTO service, boolean goToResume, int step) {
        StepContactDataFragment fragment = new StepContactDataFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SHOPPING_MODEL, shoppingModel);
        args.putInt(ARG_SHOPPING_STEP, step);
        args.putBoolean(ARG_GO_TO_RESUME, goToResume);
        args.putParcelable(ARG_INIT_SERVICE, service);
        args.putParcelable(ARG_CREATE_TICKETS, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout, prefill and listener setup happen only while rootView is null; later calls
        // return the kept rootView, so the user's edits are not overwritten by the contact info
        // again.
        if (rootView == null) {
            quantity = ticketParams.getStrPiezasSKU();
            rootView = inflater.inflate(R.layout.fragment_step_contact_data, container, false);
            Button btnNext = rootView.findViewById(R.id.btn_next);

            edtEmail = rootView.findViewById(R.id.edt_email);
            edtName = rootView.findViewById(R.id.edt_complete_name);
            edtPhone = rootView.findViewById(R.id.edt_phone_number);

            edtEmail.setText(initServiceDTO.getContactInfo().getEmail());
            edtName.setText(initServiceDTO.getContactInfo().getFullName());
            edtPhone.setText(initServiceDTO.getContactInfo().getPhone());

            if (goToResume) {
                btnNext.setText(getContext().getString(R.string.ok));
            }

            btnNext.setOnClickListener(v -> {
                // validateForm returns true when there is an error, so this block runs only when
                // all three fields are filled.
                if (!validateForm()) {
                    String[] fullName = {""};
                    // The comparison is trimmed and case-insensitive; an unchanged name keeps the
                    // separate name parts from the contact info instead of deriving them from the
                    // text.
                    if (edtName.getText().toString().trim()
                            .equalsIgnoreCase(initServiceDTO.getContactInfo().getFullName().trim())) {
                        ticketParams.setStrNombre(initServiceDTO.getContactInfo().getFirstname());
                        ticketParams.setStrApPaterno(initServiceDTO.getContactInfo().getLastname());
                        ticketParams.setStrApMaterno(initServiceDTO.getContactInfo().getMaternalName());
                    } else {
                        // Splits on single spaces: "first second third" gives first name "first",
                        // paternal "second", maternal "third". A single word leaves both surnames
                        // empty, and words past the third are dropped.
                        fullName = edtName.getText().toString().trim().split(" ");
                        ticketParams.setStrNombre(fullName[0]);
                        ticketParams.setStrApPaterno(fullName.length > 1 ? fullName[1] : "");
                        ticketParams.setStrApMaterno(fullName.length > 2 ? fullName[2] : "");
                    }
                    // The one phone field fills the contact, mobile and office phone parameters
                    // alike.
                    ticketParams.setStrTelContacto(edtPhone.getText().toString());
                    ticketParams.setStrCelular(edtPhone.getText().toString());
                    ticketParams.setStrTelOfi(edtPhone.getText().toString());
                    ticketParams.setStrEmailContacto(edtEmail.getText().toString());
                    showNextStep(model);
                }
            });
        }
        if (presenter == null) {
            presenter = new StepContactDataPresenter(this);
            // The supplier name is sent only when both the calendar info and its supplier config
            // exist; otherwise an empty supplier is tagged.
            if (initServiceDTO.getCalendarInfo() != null && initServiceDTO.getCalendarInfo().getSupplierConfig() != null) {
                presenter.tagNewService(model,
                        initServiceDTO.getCalendarInfo().getSupplierConfig().getSupplierName(),
                        String.valueOf(ticketParams.getStrTickets()),
                        ticketParams.getDetalle2());
            } else {
                presenter.tagNewService(model, "", String.valueOf(ticketParams.getStrTickets()), ticketParams.getDetalle2());
            }
        }
        return rootView;
    }

    /**
     * Checks all three fields without stopping at the first failure, so each empty field shows its
     * required-field error at once; a field holding only spaces passes.
     */
    private boolean validateForm() {
        boolean error = false;
        if (edtEmail.getText() != null && edtEmail.getText().toString().equals("")) {
            edtEmail.setError(getString(R.string.required_field));
            error = true;
        }
        if (edtName.getText() != null && edtName.getText().toString().equals("")) {
            edtName.setError(getString(R.string.required_field));
            error = true;
        }
        if (edtPhone.getText() != null && edtPhone.getText().toString().equals("")) {
            edtPhone.setError(getString(R.string.required_field));
            error = true;
        }

        return error;
    }
}
