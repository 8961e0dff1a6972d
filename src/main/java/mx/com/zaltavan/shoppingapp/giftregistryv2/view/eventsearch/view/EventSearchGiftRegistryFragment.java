/*
 * Collects gift registry search criteria and runs either a name-based search or an exact search by
 * event number through EventSearchGiftRegistryController, which reports back through
 * onDataLoadFinished and onEventTypeSelected. The two search buttons call validateParams with
 * KEYCODE_COMMA for a name search or KEYCODE_ENTER for a number search. validationSuccess then
 * builds the EventSearchParams, publishes an analytics event, fills the shared bundle field and
 * starts the query. When results arrive, that same bundle is handed to controller.requestGoTo, so
 * it has to be filled before the response comes back. A "Product" argument switches the screen out
 * of gift registry mode and is forwarded in the bundle.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.google.android.material.textfield.TextInputLayout;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventCategoryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetEventsBySearchableAdvanceDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventSearchParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.DateEventPickerFragment;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.controller.EventSearchGiftRegistryController;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;
import mx.com.zaltavan.shoppingapp.utils.customviews.edittextfield.EditTextField;

public class EventSearchGiftRegistryFragment extends BaseFragment
		implements EventSearchGiftRegistryController.DataLoadListener, TabStacker.TabStackInterface {

	/**
	 * The controller is created only once per fragment instance, so its loaded event types survive
	 * view recreation.
	 */
	private EventSearchGiftRegistryController controller;

	private EditTextField edtName, edtFirstName, edtLastName, edtEvent, edtDate, edtKind;
	private Button btnSearchGift,
			btnSearchGift2;
	private View rootView;
	private Calendar dateEvent;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// If there are no arguments, getArguments returns null and the call throws; the catch then
		// falls back to gift registry mode. Only a "Product" argument turns the mode off.
		try {
			if (getArguments().containsKey("Product")) {
				setGiftRegistry(false);
			} else {
				setGiftRegistry(true);
			}
		}catch(Exception e){
			setGiftRegistry(true);
		}
		rootView = inflater.inflate(R.layout.fragment_event_search_gift_registry, container, false);

		if (controller == null) {
			controller = new EventSearchGiftRegistryController();
			// The fragment registers itself as the listener before any request is made, so both
			// category and search results reach onDataLoadFinished.
			controller.dataLoadListener = this;
		}

		findViews();
		listeners();
        return rootView;	    
			}

	@Override
	public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Categories are requested only while the controller has no event types yet, which avoids
		// a second request when the view is rebuilt.
		if (controller.getEventTypes().isEmpty()) {
			controller.getEventCategories();
		}
	}

    public void findViews() {

        edtName = rootView.findViewById(R.id.edtName);
        edtFirstName = rootView.findViewById(R.id.edtFirstName);
        edtLastName = rootView.findViewById(R.id.edtLastName);
        edtEvent = rootView.findViewById(R.id.edtEvent);
        edtDate = rootView.findViewById(R.id.edtDate);
        edtKind = rootView.findViewById(R.id.edtKind);

        btnSearchGift = rootView.findViewById(R.id.btnSearchGift);
        btnSearchGift2 = rootView.findViewById(R.id.btnSearchGift2);

    }

    public void listeners() {

		edtDate.setOnClickListener(showCalendar);
        edtKind.setOnClickListener(showEvents);
        btnSearchGift.setOnClickListener(searchEventAdvanced);
        btnSearchGift2.setOnClickListener(searchEvent);
		edtLastName.setOnKeyListener(keyEnterLastName);

    }

	@Override
	public void onResume() {
		super.onResume();

        // The mode chosen in onCreateView decides which header variant is shown.
        if(isGiftRegistry()){
            interactionListener.initCustomHeader(true, false, true, true, true, "", false, true, "Búsqueda de festejado");
        }else{
            interactionListener.initCustomHeader(false, false, false, false, false, getString(R.string.title_search_event_one_page), false);
        }
		showBottomNavigation(false);
        interactionListener.enableMegaMenu(false);
	}

    public View.OnClickListener showEvents = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            controller.showEvents();
        }
    };

    /**
     * The first value is rewritten on every search in validationSuccess. The bundle is reused
     * across searches and cleared at the start of each one, and onDataLoadFinished forwards it to
     * the results screen.
     */
    private boolean exactlySearch = false;
    private Bundle bundle = new Bundle();

    public View.OnClickListener searchEventAdvanced = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            // KEYCODE_COMMA is not a real key press here; it only tags the name-based search path
            // in validateParams and validationSuccess.
            validateParams(KeyEvent.KEYCODE_COMMA);
        }
    };

    public View.OnClickListener searchEvent = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            validateParams(KeyEvent.KEYCODE_ENTER);
        }
    };

	public View.OnKeyListener keyEnterLastName = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Enter on the last-name field only hides the keyboard and consumes the event; it does
			// not start a search.
			if(event.getAction() == KeyEvent.ACTION_DOWN) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					hideKeyboard();
					return true;
				}
			}
			return false;
		}
	};

	public View.OnClickListener showCalendar = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            showViewCalendar();
        }
    };

    private void showViewCalendar() {

        final DateEventPickerFragment newFragment = new DateEventPickerFragment();
        try {
            dateEvent = Calendar.getInstance();
            // The field is parsed with Constants.sdfSearch. An empty field fails to parse, so the
            // picker gets a null date.
            Date d = Constants.sdfSearch.parse(edtDate.getText().toString());

            dateEvent.setTime(d);

        } catch (ParseException e) {
            e.printStackTrace();
            dateEvent = null;
        }

        newFragment.setDateBirthday(dateEvent);
        newFragment.setDateListener(new DateEventPickerFragment.DateListener() {

            @Override
            public void onDateSet(int year, int month, int day) {

                // The month is zero-based and both parts are zero-padded: month 8 and day 7 become
                // "/09/07", and month 9 becomes "/10". The result is year/month/day.
                String date = year+"/"+(month<9?"0"+(month+1):(month+1))+"/"+(day<10?"0"+day:day);

                edtDate.setText(date);
            }
        });

        newFragment.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "datePicker");
    }

    private void validateParams(int keyCode) {

		// The text fields sit two levels below their TextInputLayout, which is where the error
		// message is shown.
		final TextInputLayout tilName = (TextInputLayout) edtName.getParent().getParent();
        final TextInputLayout tilFirstName = (TextInputLayout) edtFirstName.getParent().getParent();
        final TextInputLayout tilEventNumber = (TextInputLayout) edtEvent.getParent().getParent();

		// All earlier errors are cleared first, so only the field failing this attempt is marked.
		tilName.setError(null);
        tilFirstName.setError(null);
        tilEventNumber.setError(null);

		switch (keyCode) {
			case KeyEvent.KEYCODE_COMMA:

				// The name search requires the name and the first surname. The mother's name, date
				// and type are optional. Only the first empty required field is reported.
				if (TextUtils.isEmpty(edtName.getText().toString().trim())) {

					tilName.setError(getString(R.string.msg_empty_edittext));
					// The field hint is used as the label in the message, with any "*" marking
					// removed.
					showMessage(getString(R.string.msg_empty_edittext_named,
							tilName.getHint().toString().replace("*", "")));

					return;
				} else if (TextUtils.isEmpty(edtFirstName.getText().toString().trim())) {

					tilFirstName.setError(getString(R.string.msg_empty_edittext));
					showMessage(getString(R.string.msg_empty_edittext_named,
							tilFirstName.getHint().toString().replace("*", "")));

					return;
				}
				break;
			case KeyEvent.KEYCODE_ENTER:

				// The number search needs only the event number.
				if (TextUtils.isEmpty(edtEvent.getText().toString().trim())) {

					tilEventNumber.setError(getString(R.string.msg_empty_edittext));
					showMessage(getString(R.string.msg_empty_edittext_named,
							tilEventNumber.getHint().toString().replace("*", "")));

					return;
				}
				break;
		}
		validationSuccess(keyCode);
	}

	private void validationSuccess(final int keyCode) {

        // The bundle is cleared so that a "Product" entry from an earlier search does not carry
        // over.
        bundle.clear();
		EventSearchParams eventSearchParams = new EventSearchParams();


        switch (keyCode) {

            case KeyEvent.KEYCODE_COMMA:

                // The field is set here and read again below and after the query, so it reflects
                // the path taken in this call.
                exactlySearch = false;

                // Only non-empty fields are copied, so an unset criterion stays at whatever
                // EventSearchParams holds by default.
                if (!TextUtils.isEmpty(edtName.getText().toString())) {
                    eventSearchParams.setFirstNameOrNickName(edtName.getText().toString());
                }

                if (!TextUtils.isEmpty(edtFirstName.getText().toString())) {
                    eventSearchParams.setLastNameOrPaternalName(edtFirstName.getText().toString());
                }

                if (!TextUtils.isEmpty(edtLastName.getText().toString())) {
                    eventSearchParams.setMotherName(edtLastName.getText().toString());
                }

                if (!TextUtils.isEmpty(edtDate.getText().toString())) {
                    eventSearchParams.setEventDate(edtDate.getText().toString());
                }

                if (!TextUtils.isEmpty(edtKind.getText().toString())) {
                    eventSearchParams.setEventType(edtKind.getText().toString());
                }

                if (!TextUtils.isEmpty(edtDate.getText().toString())) {
                    eventSearchParams.setEventDate(edtDate.getText().toString());
                }

                Bundle bundleNombre = new Bundle();

                bundleNombre.putString("selection", "buscar_mesa_nombre");
                // The analytics bundle reads back from the params, so a blank optional field is
                // sent as its unset value.
                bundleNombre.putString("nombre", eventSearchParams.getFirstNameOrNickName());
                bundleNombre.putString("fecha", eventSearchParams.getEventDate());
                bundleNombre.putString("tipo", eventSearchParams.getEventType());
                bundleNombre.putString("seccion", "Mesa de Regalos");

                LiverpoolAnalytics.publish(getString(R.string.mesa_regalos), bundleNombre, ShoppingAppApplication.getAppContext());

                break;

            case KeyEvent.KEYCODE_ENTER:

                exactlySearch = true;

                if (!TextUtils.isEmpty(edtEvent.getText().toString())) {
                    eventSearchParams.setEventNumber(edtEvent.getText().toString());
                }

                Bundle bundleNumero = new Bundle();

                bundleNumero.putString("selection", "buscar_mesa_numero");
                bundleNumero.putString("numero_mesa", eventSearchParams.getEventNumber());
                bundleNumero.putString("seccion", "Mesa de Regalos");

                LiverpoolAnalytics.publish(getString(R.string.mesa_regalos), bundleNumero, ShoppingAppApplication.getAppContext());

                break;
        }

        // Only the name search is paged: page 1 with 30 results per page.
        if(!exactlySearch) {
            eventSearchParams.setPageNum(String.valueOf(1));
            eventSearchParams.setResultsPerPage(String.valueOf(30));
        }

        bundle.putSerializable("keyParamsToSearch", eventSearchParams);
        bundle.putBoolean("keyExactlySearch", exactlySearch);

        try {
            // With a product argument, the product and its origin are forwarded; origin defaults
            // to "shopping bag" when no "FROM" is given. A missing arguments bundle throws and is
            // only logged, so the search still runs.
            if (getArguments().containsKey("Product")) {
                bundle.putParcelable("Product", getArguments().getParcelable("Product"));
                bundle.putString("FROM", getArguments().containsKey("FROM") ?
                        getArguments().getString("FROM") : "shopping bag");
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        hideKeyboard();

        if(!exactlySearch) {
            // The update flag is reset before a name search; the filter screen sets it back to
            // true when its filters change.
            AppContext.getInstance().getGlobalParams().put("updateSearchGiftRegistry", false);
            ScreenManager.getInstance().showProgressDialog("Buscando", R.id.fragment_container);
            eventSearchParams.setPageNum(String.valueOf(1));
            eventSearchParams.setResultsPerPage(String.valueOf(30));

            controller.queryEventInWebService(eventSearchParams);
        }else{
            ScreenManager.getInstance().showProgressDialog("Buscando", R.id.fragment_container);
            controller.querySearchExactlyInWebservice(eventSearchParams);
        }
    }

	/**
	 * Dispatches on the operation the controller finished. Both search results navigate using the
	 * bundle built in validationSuccess.
	 */
	@Override
	public void onDataLoadFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation) {
		switch (operation) {
			case EventCategories:
				handleEventCategoriesResponse((EventCategoryDto) dto);
				break;
			case GetEventsBySearchableAdvance:
				final GetEventsBySearchableAdvanceDto resultsDto = (GetEventsBySearchableAdvanceDto) dto;

				if (resultsDto.isSuccessful()) {
					// An empty or unsuccessful name search shows nothing here and stays on this
					// screen.
					if (!resultsDto.getEvents().isEmpty()) {

                        controller.requestGoTo(bundle, "result_search_gift_registry", "event_search_gift");
					}

				}
				break;
			case GetEventsBySearchableExact:
                final GetEventsBySearchableAdvanceDto resultsExactDto = (GetEventsBySearchableAdvanceDto) dto;

                if (resultsExactDto.isSuccessful()) {
                    if (!resultsExactDto.getEvents().isEmpty()) {

                        // The exact result is checked against the user's own events only when that
                        // list is available. If the user's list holds a "Cerrado" event with the
                        // same id as the first result, the "no events" alert is shown and
                        // navigation stops.
                        if(AppContext.getUserEvents() != null && AppContext.getUserEvents().getEventList() != null) {

                            for (EventInfoDto eventInfoDto : AppContext.getUserEvents().getEventList()) {

                                if(eventInfoDto.getEventStatus().equals("Cerrado")){

                                    if(eventInfoDto.getEventId().equals(resultsExactDto.getEvents().get(0).getEventId())){

                                        AlertUtil.showMessageAccept(getContext(),"", "No existen eventos para los criterios de búsqueda proporcionados, revisa tus datos e intenta nuevamente.", "Aceptar", null);
                                        return;
                                    }
                                }
                            }

                            // Only the first result's status is checked. Both "Active" and
                            // "Activo" count as open; any other status shows the same alert. This
                            // check is also skipped when the user's event list is missing.
                            if (!resultsExactDto.getEvents().get(0).getEventStatus().equals("Active") && !resultsExactDto.getEvents().get(0).getEventStatus().equals("Activo")){
                                AlertUtil.showMessageAccept(getContext(),"", "No existen eventos para los criterios de búsqueda proporcionados, revisa tus datos e intenta nuevamente.", "Aceptar", null);
                                return;
                            }
                        }
                        controller.requestGoTo(bundle, "result_search_gift_registry", "event_search_gift");
                    }
                }
				break;
		}
	}

	private void handleEventCategoriesResponse(EventCategoryDto eventCategoryDto) {
		// A missing or failed category response disables the type field, since there would be no
		// types to choose.
		if (eventCategoryDto != null && eventCategoryDto.isSuccessful()) {
			controller.updateCategories(eventCategoryDto.getOpeneventsdesc(),
					eventCategoryDto.getCelebrationeventsdesc());
		} else {
			setEnableView(edtKind, false);
		}
	}

	@Override
	public void onEventTypeSelected(String eventTypeString) {
		// Called by the controller after the user picks a type from the list opened by showEvents.
		edtKind.setText(eventTypeString);

	}
    @Override
    public View onSaveTabFragmentInstance(Bundle onSavedInstanceState) {
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving this screen for good resets these static tracking flags so later screens start
        // from false.
        TrackingManager.isOPCorTraditional = false;
        TrackingManager.isMyBag = false;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle onSavedInstanceState) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
}
