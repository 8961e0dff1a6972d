package mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectDay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitedor.apigeeshoppings.dto.initService.InitServiceDTO;
import com.mitedor.apigeeshoppings.params.createTicket.CreateTicketParams;

import java.util.Calendar;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.myshoppings.services.BaseStepsFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectDay.adapter.AdapterHour;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel;

/**
 * Date-and-hour step of the service wizard. The chosen values are stored in the ticket as
 * MM/dd/yyyy plus a 24-hour time.
 */
public class StepCalendarDayFragment extends BaseStepsFragment implements StepCalendarDayView {

    private StepCalendarDayPresenter presenter;
    AdapterHour adapter;
    /**
     * Both stay empty until chosen. The next button refuses to advance while either one is empty.
     */
    String dateSelected = "";
    String hourSelected = "";

    public static StepCalendarDayFragment newInstance(MyShoppingModel shoppingModel, CreateTicketParams model, InitServiceDTO service, int step) {
        StepCalendarDayFragment fragment = new StepCalendarDayFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SHOPPING_MODEL, shoppingModel);
        args.putInt(ARG_SHOPPING_STEP, step);
        args.putParcelable(ARG_CREATE_TICKETS, model);
        args.putParcelable(ARG_INIT_SERVICE, service);
        fragment.setArguments(args);
        return fragment;
    }

    public static StepCalendarDayFragment newInstance(MyShoppingModel shoppingModel, CreateTicketParams model, InitServiceDTO service, boolean goToResume, int step) {
        StepCalendarDayFragment fragment = new StepCalendarDayFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SHOPPING_MODEL, shoppingModel);
        args.putBoolean(ARG_GO_TO_RESUME, goToResume);
        args.putInt(ARG_SHOPPING_STEP, step);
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
        // The presenter must exist before the view is built, because the calendar bounds below are
        // computed through it. The analytics event fires once per instance.
        if (presenter == null) {
            presenter = new StepCalendarDayPresenter(this);
            if (initServiceDTO.getCalendarInfo() != null && initServiceDTO.getCalendarInfo().getSupplierConfig() != null) {
                presenter.tagNewService(model,
                        initServiceDTO.getCalendarInfo().getSupplierConfig().getSupplierName(),
                        String.valueOf(ticketParams.getStrTickets()),
                        ticketParams.getAddressName(),
                        ticketParams.getDetalle2());
            } else {
                presenter.tagNewService(model,
                        "", String.valueOf(ticketParams.getStrTickets()),
                        ticketParams.getAddressName(),
                        ticketParams.getDetalle2());
            }
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_step_calendar_day, container, false);
            Button btnNext = rootView.findViewById(R.id.btn_next);
            CalendarView simpleCalendarView = rootView.findViewById(R.id.simpleCalendarView);
            // CalendarView months are zero-based, hence the +1. Day and month are zero-padded, so
            // month index 2 and day 5 give "03/05/" plus the year. This MM/dd/yyyy form must match
            // the holiday list entries for contains to exclude them.
            simpleCalendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
                String day = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                String selectedMonth = month + 1 < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
                String date = selectedMonth + "/" + day + "/" + year;
                Calendar c = Calendar.getInstance();
                c.set(year, month, dayOfMonth);
                // With no calendar info, taps never change the selection. With no supplier config,
                // any day is accepted. Otherwise a day is taken only if it is not a listed holiday
                // and not a weekend day that the supplier marks as off.
                if (initServiceDTO.getCalendarInfo() != null) {
                    if (initServiceDTO.getCalendarInfo().getSupplierConfig() != null &&
                            (initServiceDTO.getCalendarInfo().getSupplierConfig().getHolidays() == null ||
                                    !initServiceDTO.getCalendarInfo().getSupplierConfig().getHolidays().contains(date)) &&
                            (!initServiceDTO.getCalendarInfo().getSupplierConfig().isSaturdayHoliday() || c.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) &&
                            (!initServiceDTO.getCalendarInfo().getSupplierConfig().isSundayHoliday() || c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)) {
                        dateSelected = date;
                    } else if (initServiceDTO.getCalendarInfo().getSupplierConfig() == null) {
                        dateSelected = date;
                    }
                }
            });
            // Preselects the start date in the same MM/dd/yyyy form the listener produces. This
            // lets the user continue without tapping a day.
            if (initServiceDTO.getCalendarInfo() != null) {
                if (initServiceDTO.getCalendarInfo().getStartDate() != null) {
                    simpleCalendarView.setMinDate(presenter.getTimeInMillis(initServiceDTO.getCalendarInfo().getStartDate()));
                    simpleCalendarView.setDate(presenter.getTimeInMillis(initServiceDTO.getCalendarInfo().getStartDate()));
                    dateSelected = presenter.getTimeInFormat(initServiceDTO.getCalendarInfo().getStartDate());
                }
                if (initServiceDTO.getCalendarInfo().getEndDate() != null) {
                    simpleCalendarView.setMaxDate(presenter.getTimeInMillis(initServiceDTO.getCalendarInfo().getEndDate()));
                }
            }
            initRecyclerHours();
            if (goToResume) {
                btnNext.setText(getContext().getString(R.string.ok));
            }
            btnNext.setOnClickListener(v -> {
                if (dateSelected.equals("") || hourSelected.equals("")) {
                    showErrorAlertNotification(AppContext.getInstance().getContext().getString(R.string.choose_date_time_valid));
                } else {
                    // Stored as the date, a space and a 24-hour time, e.g. "MM/dd/yyyy 15:00:00"
                    // for a 3 PM slot.
                    ticketParams.setStrFecInicio(dateSelected + " " + presenter.getTimeSelected(hourSelected));
                    ticketParams.setDate(dateSelected);
                    ticketParams.setHour(hourSelected);
                    showNextStep(model);
                }
            });
        }
        return rootView;
    }

    /**
     * Reads the time slots from the calendar info, so that info must be present here.
     */
    private void initRecyclerHours() {

        RecyclerView rv = rootView.findViewById(R.id.recycler_select_hour);
        adapter = new AdapterHour(initServiceDTO.getCalendarInfo().getServiceTimeSlots(), (pos, hour) -> {
            adapter.setSelectItem(pos);
            hourSelected = hour;
            // Rebinds every slot row after a pick so the selection change is redrawn across the
            // whole list.
            adapter.notifyItemRangeChanged(0, initServiceDTO.getCalendarInfo().getServiceTimeSlots().size());
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mLayoutManager);
        rv.setNestedScrollingEnabled(true);
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
    }
}
