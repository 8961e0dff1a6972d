/*
 * Drives a gift-table search screen. After a context, a root view and an event index are set,
 * loadViews binds an event-type picker and four search forms found in the root view: name, event
 * number, date, and a nine-character code field. Each form's button validates its inputs and shows
 * errors on the surrounding TextInputLayout. The first three forms then build request params with
 * the 1-based event type, show a progress dialog and call WebServicesManager, and a zero status
 * code pushes an events-list or event-detail fragment carrying the response DTO. The fourth form
 * instead opens a PDF fragment on a URL built from Firebase remote configuration.
 */
package mx.com.zaltavan.shoppingapp.gifttable.controller;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.gifttable.GetEventDetailsResponseDto;
import mx.com.zaltavan.atgadapterclient.dto.gifttable.GetEventsResponseDto;
import mx.com.zaltavan.atgadapterclient.params.gifttable.GetEventDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.gifttable.GetEventsByDateParams;
import mx.com.zaltavan.atgadapterclient.params.gifttable.GetEventsByNameParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.GenericListArrayAdapter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.widgets.CustomDialog;
import mx.com.zaltavan.shoppingapp.gifttable.view.GiftTableDetailFragment;
import mx.com.zaltavan.shoppingapp.gifttable.view.GiftTableEventsFragment;
import mx.com.zaltavan.shoppingapp.showPDF.view.ShowPdfFragment;
import mx.com.zaltavan.shoppingapp.utils.customviews.edittextfield.EditTextField;

public class GiftTableSearchController extends BaseController {

    /**
     * Used for resources, dialog creation and error strings; must be set through setContext before
     * loadViews, which dereferences it on its first line.
     */
    private Context context;
    /**
     * Parent view that every input and button is looked up in; must be set before loadViews.
     */
    private View rootView;
    // Inputs
    private EditTextField etEventType;
    private EditTextField etEventName;
    private EditTextField etEventPat;
    private EditTextField etEventMat;
    private TextInputLayout etEventNameBox;
    private TextInputLayout etEventPatBox;
    private EditTextField etEventDate;
    private TextInputLayout etEventDateBox;
    private EditTextField etEventFestejado;
    private TextInputLayout etEventFestejadoBox;
    private EditTextField etEventNumber;
    private TextInputLayout etEventNumberBox;
    // Controls
    private DatePickerDialog datePickerDialog;
    /**
     * Formats the picked date for display only; request fields are built from vYear, vMonth and
     * vDayOfMonth, never parsed back from this text.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Patrones de caracteres permitidos en los campos de texto y numéricos
     */
    private String blockCharacterSet = Utilities.getString(R.string.str_allowed_gift_table);
    /**
     * Regex that each single typed character of the event-number field must match.
     */
    private String blockCharacterSetNumber = Utilities.getString(R.string.str_allowed_gift_table_number);
    /**
     * Tests every inserted character on its own against blockCharacterSetNumber. If any one fails,
     * returning an empty string drops the whole inserted chunk, so a pasted string with one bad
     * character is rejected entirely. Returning null keeps the input unchanged.
     */
    private InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        for (int i = start; i < end; i++) {
            if (!Pattern.compile(blockCharacterSetNumber).matcher(String.valueOf(source.charAt(i))).matches()) {
                return "";
            }
        }
        return null;
    };
    /**
     * Same rule as filter but with blockCharacterSet, used for the three name fields.
     */
    private InputFilter filterField = (source, start, end, dest, dstart, dend) -> {
        for (int i = start; i < end; i++) {
            if (!Pattern.compile(blockCharacterSet).matcher(String.valueOf(source.charAt(i))).matches()) {
                return "";
            }
        }
        return null;
    };
    // Attrs
    private int event_id;
    /**
     * Last date chosen in the picker, with vMonth already 1-based; all three stay 0 until the
     * picker callback runs.
     */
    private int vYear;
    private int vMonth;
    private int vDayOfMonth;

    /**
     * Builds the display formatter once per controller from the Toolbox pattern and the Mexico
     * locale.
     */
    public GiftTableSearchController() {

        dateFormatter = new SimpleDateFormat(Toolbox.formatToDate(), Toolbox.mexicoLocale);

    }

    public void setContext(final Context context) {

        this.context = context;

    }

    public void setRootView(final View rootView) {

        this.rootView = rootView;

    }

    public int getEvent_id() {

        return event_id;

    }

    /**
     * Stores a 0-based index into the gift-table type array; each web request and fragment bundle
     * uses it plus one.
     */
    public void setEvent_id(final int event_id) {

        this.event_id = event_id;

    }

    /**
     * Binds all views and listeners. Call it once, after setContext, setRootView and any
     * setEvent_id, because event_id indexes the type array immediately and must be within its
     * bounds.
     */
    public void loadViews() {

        final String[] GIFT_TABLE = context.getResources().getStringArray(R.array.string_array_gift_table);
        etEventType = rootView.findViewById(R.id.gt_tv_type);
        // Removing the key listener, input type and touch focus makes the field act like a button,
        // so its text comes only from the chooser dialog.
        etEventType.setKeyListener(null);
        etEventType.setInputType(0);
        etEventType.setFocusableInTouchMode(false);
        // event_id defaults to 0, so without setEvent_id the first array entry is shown.
        etEventType.setText(GIFT_TABLE[event_id]);
        // Opens a list dialog over the same array, so a chosen position maps directly to event_id
        // and to the displayed label.
        etEventType.setOnClickListener(v -> {
            final List<String> dialogList;
            dialogList = Arrays.asList(GIFT_TABLE);

            final GenericListArrayAdapter adapter = new GenericListArrayAdapter(context,
                    R.layout.generic_list_item,
                    dialogList);
            final CustomDialog.OnItemClickListener listener = (item, position) -> {

                // Items without a label leave the current selection unchanged.
                if (item.getLabel() != null) {

                    setEvent_id(position);
                    etEventType.setText(GIFT_TABLE[position]);

                }

            };

            final CustomDialog dialog = new CustomDialog();
            dialog.setContext(etEventType.getContext());
            dialog.setListener(listener);
            dialog.setAdapter(adapter);
            dialog.create();
        });
        etEventName = rootView.findViewById(R.id.gt_tv_name);
        etEventPat = rootView.findViewById(R.id.gt_tv_pat);
        etEventMat = rootView.findViewById(R.id.gt_tv_mat);

        // The character filter runs before the 40-character length cap on each field.
        etEventName.setFilters(new InputFilter[]{filterField, new InputFilter.LengthFilter(40)});
        etEventPat.setFilters(new InputFilter[]{filterField, new InputFilter.LengthFilter(40)});
        etEventMat.setFilters(new InputFilter[]{filterField, new InputFilter.LengthFilter(40)});

        etEventNameBox = rootView.findViewById(R.id.gt_tv_name_box);
        etEventPatBox = rootView.findViewById(R.id.gt_tv_pat_box);
        // Validate
        final Button btFest = rootView.findViewById(R.id.gt_btn_fest);
        btFest.setOnClickListener(view -> {
            boolean isError = false;

            // etEventName and etEventPat are both checked before deciding, so both errors can
            // appear at once; etEventMat is not checked and is sent trimmed, possibly empty.
            if (etEventName.getText().toString().equals("")) {
                etEventNameBox.setError(context.getString(R.string.gt_required_name));
                isError = true;
            } else {
                etEventNameBox.setError(null);
            }
            if (etEventPat.getText().toString().equals("")) {
                etEventPatBox.setError(context.getString(R.string.gt_required_pat));
                isError = true;
            } else {
                etEventPatBox.setError(null);
            }

            if (!isError) {

                GetEventsByNameParams params = new GetEventsByNameParams();
                // Example: array index 0 is sent as event type "1", index 2 as "3".
                params.setEvent_type(String.valueOf(getEvent_id() + 1));
                params.setName(etEventName.getText().toString().trim());
                params.setP_surname(etEventPat.getText().toString().trim());
                params.setM_surname(etEventMat.getText().toString().trim());


                // The progress dialog is removed in both callbacks, whatever the outcome.
                ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);

                Resources resources = context.getResources();
                WebServicesManager.getInstance().getEventsByName(new AtgAdapterClientController.AtgAdapterClientListener() {
                    @Override
                    public void onSuccessResponse(final AtgAdapterClient.Operation operation, final AtgAdapterDto result) {
                        ScreenManager.getInstance().deleteProgressDialog();
                        if (result != null) {

                            // Only status code 0 navigates; any other code just clears the
                            // progress dialog with no message to the user.
                            if (result.getStatus().getStatusCode() == 0) {
                                final GetEventsResponseDto getEventsResponseDto = (GetEventsResponseDto) result;

                                Fragment fragment = new GiftTableEventsFragment();
                                Bundle selection = new Bundle();
                                // The events fragment receives the 1-based type and the whole
                                // response DTO under these keys, so renaming a key changes what
                                // the destination must read.
                                selection.putInt("GiftTableSelection", getEvent_id() + 1);
                                selection.putSerializable("GiftTableDto", getEventsResponseDto);
                                fragment.setArguments(selection);
                                ScreenManager.getInstance().showFragmentAnimation(fragment, "GiftTableSelection", true, null);
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(final AtgAdapterClient.Operation operation, final AtgAdapterDto result) {
                        ScreenManager.getInstance().deleteProgressDialog();
                        // An alert appears only when the status carries an error description;
                        // otherwise the failure is silent.
                        if (result.getStatus().getErrorDescription() != null) {
                            AppContext.getInstance().getCurrentActivity().showAlert(true, context.getString(R.string.aviso), result.getStatus().getErrorDescription());
                        }
                    }
                }, params);

            }

        });
        etEventNumber = rootView.findViewById(R.id.gt_tv_event);
        // Uses the event-number character pattern together with an 8-character cap.
        etEventNumber.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(8)});
        etEventNumberBox = rootView.findViewById(R.id.gt_tv_event_box);
        // Validate
        final Button btEvent = rootView.findViewById(R.id.gt_btn_event);
        btEvent.setOnClickListener(view -> {
            boolean isError = false;

            // Unlike the name form, the progress dialog and the request are started directly in
            // the else branch.
            if (etEventNumber.getText().toString().equals("")) {
                etEventNumberBox.setError(context.getString(R.string.gt_required_event));
                isError = true;
            } else {
                ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
                etEventNumberBox.setError(null);

                GetEventDetailsParams params = new GetEventDetailsParams();
                params.setEvent_type(String.valueOf(getEvent_id() + 1)); // El servicio espera el tipo de evento con base 1
                params.setEvent_no(etEventNumber.getText().toString().trim());


                WebServicesManager.getInstance().getEventDetails(new AtgAdapterClientController.AtgAdapterClientListener() {
                    @Override
                    public void onSuccessResponse(final AtgAdapterClient.Operation operation, final AtgAdapterDto result) {
                        ScreenManager.getInstance().deleteProgressDialog();
                        if (result != null) {

                            if (result.getStatus().getStatusCode() == 0) {
                                // Event-detail responses go to the detail fragment rather than the
                                // events list, under the same bundle keys.
                                final GetEventDetailsResponseDto getEventDetailsResponseDto = (GetEventDetailsResponseDto) result;

                                Fragment fragment = new GiftTableDetailFragment();
                                Bundle selection = new Bundle();
                                selection.putInt("GiftTableSelection", getEvent_id() + 1);
                                selection.putSerializable("GiftTableDto", getEventDetailsResponseDto);
                                fragment.setArguments(selection);
                                ScreenManager.getInstance().showFragmentAnimation(fragment, "GiftTableSelection", true, null);
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(final AtgAdapterClient.Operation operation, final AtgAdapterDto result) {
                        ScreenManager.getInstance().deleteProgressDialog();
                        if (result.getStatus().getErrorDescription() != null) {
                            AppContext.getInstance().getCurrentActivity().showAlert(true, context.getString(R.string.aviso), result.getStatus().getErrorDescription());
                        }
                    }
                }, params);

            }

        });
        // Fecha actual del dispositivo como valor inicial del selector
        final Calendar calendar = Calendar.getInstance();
        // The date field is read-only like the type field. Its text is set only in the picker
        // callback, so a non-empty field means vYear, vMonth and vDayOfMonth hold a picked date.
        etEventDate = rootView.findViewById(R.id.gt_tv_date);
        etEventDate.setKeyListener(null);
        etEventDate.setInputType(0);
        etEventDate.setFocusableInTouchMode(false);
        etEventDateBox = rootView.findViewById(R.id.gt_tv_date_box);
        // Validate
        final Button btDate = rootView.findViewById(R.id.gt_btn_date);
        btDate.setOnClickListener(view -> {
            boolean isError = false;
            if (etEventDate.getText().toString().equals("")) {
                etEventDateBox.setError(context.getString(R.string.gt_required_date));
                isError = true;
            } else {
                ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
                etEventDateBox.setError(null);

                GetEventsByDateParams params = new GetEventsByDateParams();
                params.setEvent_type(String.valueOf(event_id + 1)); // El servicio espera el tipo de evento con base 1

                // Day and month are zero-padded to two digits: day 5 becomes "05", while day 12
                // stays "12".
                int day = this.vDayOfMonth;
                if (day <= 9) {
                    params.setEvent_day("0" + this.vDayOfMonth);
                } else {
                    params.setEvent_day(String.valueOf(this.vDayOfMonth));
                }
                // vMonth is already 1-based, so picking March (monthOfYear 2) sends "03".
                int month_ = this.vMonth;
                if (month_ <= 9) {
                    params.setEvent_month("0" + this.vMonth);
                } else {
                    params.setEvent_month(String.valueOf(this.vMonth));
                }
                // The year is sent unpadded, exactly as the picker delivered it.
                params.setEvent_year(String.valueOf(this.vYear));

                WebServicesManager.getInstance().getEventsByDate(new AtgAdapterClientController.AtgAdapterClientListener() {
                    @Override
                    public void onSuccessResponse(final AtgAdapterClient.Operation operation, final AtgAdapterDto result) {
                        ScreenManager.getInstance().deleteProgressDialog();
                        if (result != null) {

                            if (result.getStatus().getStatusCode() == 0) {
                                final GetEventsResponseDto getEventsResponseDto = (GetEventsResponseDto) result;

                                Fragment fragment = new GiftTableEventsFragment();
                                Bundle selection = new Bundle();
                                selection.putInt("GiftTableSelection", getEvent_id() + 1);
                                selection.putSerializable("GiftTableDto", getEventsResponseDto);
                                fragment.setArguments(selection);
                                ScreenManager.getInstance().showFragmentAnimation(fragment, "GiftTableSelection", true, null);
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(final AtgAdapterClient.Operation operation, final AtgAdapterDto result) {
                        ScreenManager.getInstance().deleteProgressDialog();
                        if (result.getStatus().getErrorDescription() != null) {
                            AppContext.getInstance().getCurrentActivity().showAlert(true, context.getString(R.string.aviso), result.getStatus().getErrorDescription());
                        }
                    }
                }, params);

            }


        });

        // The picker opens on the device date captured when loadViews ran, not on the date at each
        // show.
        datePickerDialog = new DatePickerDialog(context, R.style.datepicker, (view, year, monthOfYear, dayOfMonth) -> {
            vYear = year;
            // DatePickerDialog months are 0-based; adding one here gives the padding step calendar
            // months 1 to 12.
            vMonth = monthOfYear + 1;
            vDayOfMonth = dayOfMonth;
            Calendar newDate = Calendar.getInstance();
            // A fresh Calendar is set to the picked date so the formatter can render it for the
            // field.
            newDate.set(year, monthOfYear, dayOfMonth);
            etEventDate.setText(dateFormatter.format(newDate.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Tapping the read-only field is the only way the date is entered.
        etEventDate.setOnClickListener(view -> datePickerDialog.show());
        // Validate
        etEventFestejado = rootView.findViewById(R.id.gt_tv_festejado);
        etEventFestejadoBox = rootView.findViewById(R.id.gt_tv_festejadoBox);
        final Button btFestejado = rootView.findViewById(R.id.gt_btn_festejado);
        btFestejado.setOnClickListener(view -> {
            boolean isError = false;
            // Empty text and a trimmed length other than 9 produce different messages; only
            // exactly 9 characters after trimming proceed, for example "123456789".
            if (etEventFestejado.getText().toString().equals("")) {
                etEventFestejadoBox.setError(context.getString(R.string.gt_required_fest));
                isError = true;
            } else {
                if (etEventFestejado.getText().toString().trim().length() != 9) {
                    etEventFestejadoBox.setError(context.getString(R.string.gt_required_fest_low));
                    isError = true;
                } else {
                    etEventFestejadoBox.setError(null);

                    // The URL is the remote-config string with the trimmed code appended directly,
                    // with no separator added, so the configured value must end where the code
                    // should begin.
                    String preUrl = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.GiftRegistryPdf);
                    String finalUrl = preUrl + etEventFestejado.getText().toString().trim();

                    Fragment fragment = new ShowPdfFragment();
                    Bundle selection = new Bundle();
                    selection.putString("url_pdf", finalUrl);
                    // The base64 arguments are passed as empty strings, with only the URL filled
                    // in.
                    selection.putString("base64_pdf", "");
                    selection.putString("base64_pdf_file_name", "");
                    fragment.setArguments(selection);
                    ScreenManager.getInstance().showFragmentAnimation(fragment, "ShowPdfFragment", true, null);

                }
            }

        });

    }

}
