/*
 * Shows a single gift registry event's item list to a guest. The event id arrives through the
 * fragment arguments and is written into one GrListGuestViewParams object. That object is shared
 * with the controller's requests and with the NestedScrollViewPaginator, so each updateParams call
 * changes what the next page request sends. Responses from the controller or the paginator all go
 * to handleResponse. The first response fills the event header, then fetches the celebrants'
 * addresses before passing the items to the controller. Later responses only replace the
 * controller's list. Applying filters resets the params to page 1 and requests the data again.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.AddressInfoGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Category;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.CategoryItemsInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.CelebratedGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.FilterOptions;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.FiltersAndOrders;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetAddressGiftListGuestViewDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetGiftListGuestViewDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OptionCategory;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OptionOrders;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OrderOptions;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Value;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.GrAddressListGuestViewParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.GrListGuestViewParams;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.NestedScrollViewPaginator;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters.AbstractFilterResultFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters.FiltersContract;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters.GiftFilters;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.controller.MyGiftRegistryController;
import mx.com.zaltavan.shoppingapp.utils.customviews.sectionedrecyclerview.SectionedSpanSizeLookup;

public class MyGiftRegistryFragment extends AbstractFilterResultFragment implements MyGiftRegistryController.DataLoadListener,
        NestedScrollViewPaginator.OnPaginatelistener, TabStacker.TabStackInterface {
    private View rootView;
    private TextView edtSelectOption;
    private TextView txtResults;
    private TextView textFilters;
    /**
     * Created once and changed in place; never replace it, or the paginator keeps the old
     * instance.
     */
    private GrListGuestViewParams params = new GrListGuestViewParams();
    private String eventId;
    private LinearLayout lnFilter;
    private View progressPage;
    private RecyclerView recyclerView;
    private MyGiftRegistryController controller;
    private TextView textEventName;

    /**
     * The id is stored under "keyEventId", which onCreate reads back into eventId.
     */
    public static MyGiftRegistryFragment newInstance(String idEvent) {
        Bundle args = new Bundle();
        args.putString("keyEventId", idEvent);
        MyGiftRegistryFragment myGiftRegistryFragment = new MyGiftRegistryFragment();
        myGiftRegistryFragment.setArguments(args);
        return myGiftRegistryFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);
        if ((getArguments() != null) && getArguments().containsKey("keyEventId")) {
            eventId = getArguments().getString("keyEventId");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_gift_registry, container, false);
        // The controller outlives view re-creation, so its loaded list survives when the view is
        // inflated again, and the listener is wired only once.
        if (controller == null) {
        controller = new MyGiftRegistryController(getActivity());
        controller.dataLoadListener = this;
        }
        findViews();
        customizeFindViews();
        listeners();
        setupRecycler();
        return rootView;
    }

    /**
     * Formats R.string.filtrar_label with the filter count, paints the first 7 characters black
     * and the rest in the brand color. The formatted text must be at least 7 characters long, or
     * setSpan throws.
     */
    private void setTextFilter(int count) {
        String textFilter= AppContext.getInstance().getCurrentFragment().getContext().getString(R.string.filtrar_label);
        String formatText = String.format(textFilter,count);
        SpannableString ss = new SpannableString(formatText);

        ForegroundColorSpan fcsBlack = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.black));
        ss.setSpan(fcsBlack, 0, 7, 0);
        ForegroundColorSpan fcsColored = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.moradoZaltavan));
        ss.setSpan(fcsColored, 7, formatText.length(), 0);

        textFilters.setText(ss);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView has already run setupRecycler, which filled params with the event id and
        // page "1". Requesting only when the list is empty avoids a second load when a cached view
        // is shown again.
        if (controller.getList().isEmpty()) {
            controller.requestDataEventDetails(params);
        }
    }

    public void findViews() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        edtSelectOption = rootView.findViewById(R.id.edtSelectOption);
        txtResults = rootView.findViewById(R.id.txtResults);
        lnFilter = rootView.findViewById(R.id.lnFilter);
        textFilters = rootView.findViewById(R.id.textview_filter);
        progressPage = rootView.findViewById(R.id.progress_page);
        textEventName = rootView.findViewById(R.id.text_event_name);
    }

    public void customizeFindViews() {
        // mFilters comes from the base class; with no filters the label shows 0.
        int count =0;
        if (mFilters!=null){
            count=mFilters.getFilterCount();
        }
        setTextFilter(count);
        // The page-loading indicator starts hidden; onLoadPage toggles it later.
        progressPage.setVisibility(View.GONE);
    }

    public void listeners() {
        edtSelectOption.setOnClickListener(showCelebrated);
        lnFilter.setOnClickListener(showFilters);
    }

    protected void setupRecycler() {
        // Reflects the list the controller already holds, so a reused controller shows its old
        // count at once.
        txtResults.setText(controller.getList().size() + " " + getString(R.string.products));
         recyclerView.setAdapter(controller.getAdapter());
        // A one-column grid whose span lookup lets the sectioned adapter size its header and item
        // rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),1);
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(controller.getAdapter(), layoutManager));
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is off so the outer NestedScrollView does the scrolling, and its
        // listener, the paginator, can detect the bottom.
        recyclerView.setNestedScrollingEnabled(false);

        //params
        if (controller.getList().isEmpty()) {
            // Starts from page "1" with no category, no price range and showAll false.
            updateParams(eventId, "1", null, null, false);
        }

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        NestedScrollView nested = rootView.findViewById(R.id.nestedscroll_gift_registry);
        // The paginator gets the same params object, so filters set later also apply to the pages
        // it loads.
        nested.setOnScrollChangeListener(new NestedScrollViewPaginator(getActivity(), layoutManager, this, AtgAdapterClient.Operation.GetGiftListGuestView, params));
    }

    public View.OnClickListener showCelebrated = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Callback.onClick_enter(v);
            try {
                controller.showCelebrated();
            } finally {
                Callback.onClick_exit();
            }
        }
    };

    public View.OnClickListener showFilters = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Callback.onClick_enter(v);
            try {
                // The filter model is rebuilt on each tap, so it reflects the categories the
                // controller holds at that moment.
                startFiltersGeneric(makeFilters(), null);
            } finally {
                Callback.onClick_exit();
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        interactionListener.initCustomHeader(true, false, true, true, true,
                "", false,true,"Lista del festejado");
        interactionListener.enableMegaMenu(false);
        // The bag animation is refreshed only when the current activity is MainActivity.
        if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
            ((MainActivity) AppContext.getInstance().getCurrentActivity()).bagAnimationUpdate();
        }
    }

    @Override
    public void onDataLoadFinished(AtgAdapterDto responseDto, AtgAdapterClient.Operation operation) {
        handleResponse((GetGiftListGuestViewDto) responseDto);
    }

    private void handleResponse(GetGiftListGuestViewDto response) {
        if (response != null && getView() != null) {
            // The flag is cleared before any work. Later responses, from pagination or filters,
            // then take the else branch, and the header is filled only once.
            if (controller.isFisrtTime()) {
                controller.setFisrtTime(false);
                setTableName(response);
                if (response.getEventInfo() != null) {
                    setNumberEvent(response.getEventInfo().getEventId());
                    setShowCelebrated(response.getCelebratedList());
                    setImageEvent(response.getEventInfo().getImageURL());
                    setDateEvent(response.getEventInfo().getEventDate());
                }
                controller.setCategories(response.getCategoryList());
                controller.setCelebrateds(response.getCelebratedList());
                // set address
                List<String> addressId = new ArrayList<>();
                // Collects the celebrants' address ids without duplicates, ignoring case. For
                // example "A1", "a1", "B2" gives ["A1", "B2"]. This assumes getCelebratedList() is
                // not null.
                for (int i = 0; i < response.getCelebratedList().size(); i++) {
                    CelebratedGiftRegistryDto celebratedGiftRegistryDto = response.getCelebratedList().get(i);
                    if (addressId.size() == 0) {
                        addressId.add(celebratedGiftRegistryDto.getAddressId());
                    } else {
                        boolean equalsId = false;
                        for (int j = 0; j < addressId.size(); j++) {
                            if (addressId.get(j).equalsIgnoreCase(celebratedGiftRegistryDto.getAddressId())) {
                                equalsId = true;
                            }
                        }
                        if (!equalsId) {
                            addressId.add(celebratedGiftRegistryDto.getAddressId());
                        }
                    }
                }

                // Joins the ids with commas and trims the trailing one, so ["A1", "B2"] becomes
                // "A1,B2".
                String celebratedIds = "";
                for (int i = 0; i < addressId.size(); i++) {
                    celebratedIds = celebratedIds + addressId.get(i) + ",";
                }
                if (celebratedIds != "") {
                    celebratedIds = celebratedIds.substring(0, celebratedIds.length() - 1);
                }
                GrAddressListGuestViewParams reqAddressParams = new GrAddressListGuestViewParams();
                reqAddressParams.setAddressId(celebratedIds);
                // Both callbacks remove this dialog before showing items.
                ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
                WebServicesManager.getInstance().requestGetAddressGiftListGuestView(reqAddressParams, new AtgAdapterClientController.AtgAdapterClientListener() {
                    @Override
                    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseDto) {
                        ScreenManager.getInstance().deleteProgressDialog();
                        GetAddressGiftListGuestViewDto addressResponse = (GetAddressGiftListGuestViewDto) responseDto;
                        // The items and event info reach the controller only here or in the error
                        // branch, after the address call returns.
                        showEventItems(response, addressResponse.getAddressInfo());
                        }



                    @Override
                    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseDto) {
                        ScreenManager.getInstance().deleteProgressDialog();
                        // An empty address list, not none: the product screen looks the
                        // celebrated's address up in it.
                        showEventItems(response, new ArrayList<>());
                    }
                });
            } else if (controller != null && response.getCategoryItemsInfo() != null) {
                // Later responses with items only pass the new category items to the controller;
                // the header and result count stay as they were.
                controller.setList(response.getCategoryItemsInfo());
            }

        }

        // Refreshes the filter label after every response, including null ones, while the view
        // exists.
        if (getView() != null) {
            // Uses the base class filter count, so the label follows the latest applied filters.
            setTextFilter(getFiltersCount());
        }
    }

    /**
     * Event info and items reach the controller after the address call returns. On error they are
     * set with an empty address list.
     */
    private void showEventItems(GetGiftListGuestViewDto response, List<AddressInfoGiftRegistryDto> address) {
        // The address goes to the controller before the event info and the list.
        controller.setAddress(address);
        controller.setEventInfo(response.getEventInfo());
        List<CategoryItemsInfo> myStickyInfo = response.getCategoryItemsInfo();
        if (myStickyInfo != null) {
            controller.setList(myStickyInfo);
            // The label shows the server's itemsCount, not the size of the list held locally.
            txtResults.setText(response.getItemsCount() + " " + AppContext.getInstance().getCurrentFragment().getContext().getString(R.string.products));
        }
    }


    private void setTableName(GetGiftListGuestViewDto response) {
        if (response != null) {
            TextView name = getView().findViewById(R.id.txtName);
            // The event name is set to null when the response carries no event info.
            textEventName.setText( response.getEventInfo() != null ? response.getEventInfo().getEventName(): null);
            name.setText(getStringCelebrateds(response.getCelebratedList()));
        }
    }

    /**
     * Joins the celebrant names with " & ", each painted black; names "A" and "B" give "A & B". A
     * null or empty list yields an empty string.
     */
    private SpannableString getStringCelebrateds(List<CelebratedGiftRegistryDto> celebratedList) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!(celebratedList == null || celebratedList.isEmpty())) {
            for (int i = 0; i < celebratedList.size(); i++) {
                CelebratedGiftRegistryDto celebratedDto = celebratedList.get(i);
                if (celebratedDto.getCelebratedName() != null) {
                    SpannableString celebrated = new SpannableString(celebratedDto.getCelebratedName());
                    celebrated.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.black)), 0, celebratedDto.getCelebratedName().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.append(celebrated);
                    if (i < celebratedList.size() - 1) {
                        builder.append(new SpannableString(" & "));
                    }
                }
            }
        }
        return SpannableString.valueOf(builder);
    }

    private void setDateEvent(String date) {
        if (getView() != null) {
            if (date != null) {
                TextView dateTextView = getView().findViewById(R.id.txtDate);
                if (dateTextView != null) {
                    // The span from 18 to 18 plus the date's length assumes the formatted string
                    // places the date at index 18.
                    String cad = getString(R.string.gift_registry_date_event, date);
                    SpannableString spannableString = new SpannableString(cad);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.black)), 18, date.length() + 18, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    dateTextView.setText(spannableString);
                }
            }
        }
    }

    private void setNumberEvent(String number) {
        if (!TextUtils.isEmpty(number) && getView() != null) {
            TextView numberTextView = getView().findViewById(R.id.txtDaysTo);
            if (numberTextView != null) {
                String cad = getString(R.string.n_mero_de_evento, number);
                SpannableString spannableString = new SpannableString(cad);
                // Same fixed offset of 18 as setDateEvent: the event number must start at index 18
                // of the formatted string.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.black)), 18, number.length() + 18, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                numberTextView.setText(spannableString);
            }
        }
    }

    /**
     * The same drawable serves as placeholder and error image, so a failed load leaves the
     * placeholder in view.
     */
    private void setImageEvent(String url) {
        if (getView() != null) {
            CircleImageView img = getView().findViewById(R.id.imgCircle);
            if (img != null) {
                try {
                    Picasso.get()
                            .load(url)
                            .placeholder(ContextCompat.getDrawable(AppContext.getInstance().getContext(), 2131232002))
                            .error(ContextCompat.getDrawable(AppContext.getInstance().getContext(), 2131232002))
                            .into(img);
                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * The first celebrant becomes the shown and selected one in the adapter. All names go to the
     * controller, which uses them when showCelebrated is tapped.
     */
    private void setShowCelebrated(List<CelebratedGiftRegistryDto> celebratedList) {
        if (celebratedList != null && !celebratedList.isEmpty()) {
            String[] array = new String[celebratedList.size()];
            for (int i = 0; i < celebratedList.size(); i++) {
                if (i == 0) {
                    edtSelectOption.setText(celebratedList.get(i).getCelebratedName());
                    controller.getAdapter().setCelebratedSelected(celebratedList.get(i).getCelebratedName());
                }
                array[i] = celebratedList.get(i).getCelebratedName();
            }
            controller.setArrayCelebration(array);
        }
    }

    @Override
    public void onEventTypeSelected(String name) {
        edtSelectOption.setText(name);
        controller.getAdapter().setCelebratedSelected(name);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is the MODALADD screen ordinal; only a successful result shows the
        // "added to bag" notice.
        if (requestCode == ScreenManager.Screens.MODALADD.ordinal() && resultCode == Activity.RESULT_OK) {
            showDoneAlertNotification(getString(R.string.message_add_bag), 0);
        }
    }

    @Override
    protected void onFiltersResults(int requestCode, GiftFilters filters) {
        // The price range is the chosen order option's value ("ascending" or "descending" from
        // makeFilters). Filtering always restarts at page "1".
        List<Category> categories = filters.getFilterByCategory();
        String priceRange = filters.getOrder() != null ? filters.getOrder().getValue() : null;
        updateParams(eventId, "1", convertCategoriesToString(categories), priceRange, false);
        controller.requestDataEventDetails(params);
    }

    @Override
    protected FiltersContract.Type setFilterType() {
        return FiltersContract.Type.GIFTS_RECIVED;
    }

    @Override
    public void onLoadPage(boolean loadMore) {
        if (progressPage != null) {
            progressPage.setVisibility(loadMore ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLoadSuccess(AtgAdapterClient.Operation operation, AtgAdapterDto responseDto) {
        // A response without an operation is ignored.
        if (operation != null) {
            handleResponse((GetGiftListGuestViewDto) responseDto);
        }
    }

    @Override
    public void onLoadFailed(String error) {
        // Removes any progress dialog still showing, since a failed page load would otherwise
        // leave it in view.
        ScreenManager.getInstance().deleteProgressDialog();
        AppContext.getInstance().getCurrentActivity().showAlert(false, "", error);
    }

    /**
     * Overwrites all five fields, so passing null clears an earlier category or price range.
     */
    private void updateParams(String eventId, String currentPage, String idCategory, String rangePrice, boolean sApi) {
        params.setEventId(eventId);
        params.setCurrentPage(currentPage);
        params.setCategoryId(idCategory);
        params.setPriceRange(rangePrice);
        params.setShowAll(sApi);
    }

    /**
     * Builds one sort group with two price orders and one filter group, "category", whose values
     * come from the controller's categories.
     */
    private FiltersAndOrders makeFilters() {
        FiltersAndOrders filtersAndOrders = new FiltersAndOrders();
        OrderOptions orderOptions = new OrderOptions();
        FilterOptions filterOptions = new FilterOptions();

        //sort
        orderOptions.setName("Ordenar Por:");
        List<OptionOrders> optionOrders = new ArrayList<>();
        optionOrders.add(new OptionOrders("ascending", "Menor precio", "ascending"));
        optionOrders.add(new OptionOrders("descending", "Mayor precio", "descending"));
        orderOptions.setOptions(optionOrders);

        //Filters
        filterOptions.setName("Filtrar por: ");
        List<OptionCategory> optionCategories = new ArrayList<>();
        optionCategories.add(new OptionCategory("category", "Categoria", valuesFromCategories()));

        filterOptions.setOptions(optionCategories);
        filtersAndOrders.setFilterOptions(filterOptions);
        filtersAndOrders.setOrderOptions(orderOptions);

        return filtersAndOrders;
    }

    private List<Value> valuesFromCategories() {
        List<Value> values = new ArrayList<>();
        // Uses the categories stored by the first response in handleResponse.
        for (Category category : controller.getCategories()) {
            values.add(new Value(category.getName(), category.getId()));
        }
        return values;
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle outState) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason tabDismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason tabPresentReason) {

    }
}
