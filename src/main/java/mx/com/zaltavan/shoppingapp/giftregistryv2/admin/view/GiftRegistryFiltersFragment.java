/*
 * Shows the gift registry filter screen, pre-filled from the GiftFilters held by AppContext, and
 * hands the user's choice to whatever screen listens for the filter broadcast. onCreate loads the
 * filters. onCreateView then binds the views, hides rows by purchase flag and filter type, wires
 * the click handlers and shows the current selections, in that order. Choosing a price order
 * writes it into the filters and applies it at once, while the gift mode, category, message and
 * bonification rows open separate picker screens. Applying and clearing both go through
 * onBackAndUpdate, which stores the result in AppContext, broadcasts it and pops this screen.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Category;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters.FiltersContract;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters.GiftFilters;
import mx.com.zaltavan.shoppingapp.giftregistryv2.controller.GiftRegistryFiltersController;

public class GiftRegistryFiltersFragment extends BaseFragment implements TabStacker.TabStackInterface {
    /**
     * Inflated once in onCreateView and returned by onSaveTabFragmentInstance, so the tab stack
     * reuses this same view tree.
     */
    View rootView;

    // UI components.
    private Button clean;
    private LinearLayout lnMaxPrice, lnMinPrice, lnGiftMode, lnCategory, lnMessage, lnBonification;
    /**
     * Ascending and descending price order; the handlers keep only one checked by always setting
     * one to the negation of the other.
     */
    private RadioButton radioButtonMenorPrecio, radioButtonMayorPrecio;
    private GiftRegistryFiltersController controller;
    private TextView textCategories,textDeliveryMode,textMessage,textBonus;



    /**
     * The bundle starts empty, so ownPurchased stays false unless a caller puts an "ownPurchased"
     * boolean into the arguments.
     */
    public static GiftRegistryFiltersFragment newInstance() {
        Bundle bundle = new Bundle();
        GiftRegistryFiltersFragment addRegistryFragment = new GiftRegistryFiltersFragment();
        addRegistryFragment.setArguments(bundle);

        return addRegistryFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setGiftRegistry(true);

        // The screen has nothing to edit without stored filters, so a missing set fails here
        // instead of as a null dereference in customizeByFilters.
        if (AppContext.getInstance().getGiftFilter()==null){
            throw new RuntimeException("No se puede iniciar esta pantalla sin haber almacenado los filtros");
        }

        filters = AppContext.getInstance().getGiftFilter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.interactionListener.initCustomHeader(FALSE, TRUE, FALSE, FALSE, FALSE, getString(R.string.gift_registry_admin_title), FALSE);
        rootView = inflater.inflate(R.layout.fragment_admin_gift_registry_filters, container, false);

        if(controller == null) {
            controller = new GiftRegistryFiltersController();
        }
        // Read before findViews, because findViews hides the gift mode and message rows when this
        // flag is true.
        if (getArguments()!=null && getArguments().containsKey("ownPurchased"))
        {
            ownPurchased=getArguments().getBoolean("ownPurchased",false);
        }

        // Order matters: every later step uses the views found here. customizeFindViews must also
        // run after findViews so that hiding rows by filter type overrides the defaults set there.
        findViews();
        customizeFindViews();
        listeners();
        customizeByFilters();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.interactionListener != null) {
            // Replaces the header set in onCreateView with the nine-argument variant and turns off
            // the mega menu while this screen is shown.
            this.interactionListener.initCustomHeader(TRUE,
                    FALSE,
                    TRUE,
                    TRUE,
                    TRUE,
                    "",
                    FALSE,
                    TRUE,
                    "Mesa de regalos");

            this.interactionListener.enableMegaMenu(FALSE);
        }
    }
    /**
     * Each summary text is filled and made visible only when its filter has a value; otherwise the
     * text keeps the visibility from the layout.
     */
    private void customizeByFilters() {
        if (filters.getOrder()!=null) {
            // Only "ascending" and "descending" are handled; any other order value leaves both
            // radios as the layout defines them.
            switch (filters.getOrder().getValue()) {
                case "ascending":
                    radioButtonMenorPrecio.setChecked(true);
                    radioButtonMayorPrecio.setChecked(!radioButtonMenorPrecio.isChecked());
                    break;
                case "descending":
                    radioButtonMayorPrecio.setChecked(true);
                    radioButtonMenorPrecio.setChecked(!radioButtonMayorPrecio.isChecked());
            }
        }
        // Both summaries read the same category list, told apart by typeCategory: general
        // categories go to textCategories and message categories to textMessage.
        if (isFilterByCategory("generalCategory",filters.getFilterByCategory()))
        {
            textCategories.setText(getStringCategories("generalCategory",filters.getFilterByCategory()));
            textCategories.setVisibility(View.VISIBLE);
        }
        if (isFilterByCategory("messageCategory",filters.getFilterByCategory()))
        {
            textMessage.setText(getStringCategories("messageCategory",filters.getFilterByCategory()));
            textMessage.setVisibility(View.VISIBLE);
        }
        if (filters.getBonus()!=null)
        {
            // A bonus of "1" (ignoring case) shows the applies-bonification label; any other
            // non-null value shows the does-not-apply label.
            textBonus.setText(
                    "1".equalsIgnoreCase(filters.getBonus())?getString(R.string.gift_registry_title_apply_bonification):getString(R.string.gift_registry_title_no_apply_bonification)
            );
            textBonus.setVisibility(View.VISIBLE);
        }
        if (filters.getGiftMode()!=null)
        {

            // Any gift mode other than "physical" is shown as electronic.
            textDeliveryMode.setText(("physical".equalsIgnoreCase(filters.getGiftMode()))?getString(R.string.gift_registry_title_physical):getString(R.string.gift_registry_title_electronic));
            textDeliveryMode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true when at least one category's type equals typeCategory, ignoring case. A null or
     * empty list gives false, which also keeps getStringCategories from being called with such a
     * list.
     */
    public boolean isFilterByCategory(String typeCategory,List<Category> categoryList)
    {

        if (categoryList!=null && !categoryList.isEmpty()){
            for (Category category:categoryList){
                if (category.getTypeCategory().equalsIgnoreCase(typeCategory)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Joins the names of categories whose type matches, separated by ", ". For example, with
     * "generalCategory" and the list [general "Sala", message "Boda", general "Cocina"], the
     * one-element shortcut is skipped and the loop gives "Sala, Cocina". A one-element list
     * returns its name if it matches and "" if not.
     */
    public String getStringCategories(String typeCategory,List<Category> categoryList)
    {
        StringBuilder categories=new StringBuilder();
        if (categoryList.size()==1 && categoryList.get(0).getTypeCategory().equalsIgnoreCase(typeCategory)) //Viene solo una, la regreso
        {
            return categoryList.get(0).getName();
        }

        else if (categoryList.size()>1)
        {
            for (int i=0;i<categoryList.size();i++){
                Category category = categoryList.get(i);
                if (category.getTypeCategory().equalsIgnoreCase(typeCategory))
                {
                    // A separator is added only once a name is already present, so there is no
                    // leading comma even when earlier elements are skipped.
                    if (categories.length()>0){
                        categories.append(", ");
                    }
                    categories.append(category.getName());
                }
            }
        }
        return categories.toString();
    }


    /**
     * Returning the stored root lets the tab stack keep this fragment's views; the other tab
     * callbacks need no work here.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle)
    {
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {}

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {}

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {}

    public void findViews()
    {
        clean = rootView.findViewById(R.id.clean_filters);
        radioButtonMenorPrecio = rootView.findViewById(R.id.radio_menor_precio);
        radioButtonMayorPrecio = rootView.findViewById(R.id.radio_mayor_precio);
        lnGiftMode = rootView.findViewById(R.id.lnGiftMode);
        lnCategory = rootView.findViewById(R.id.lnCategory);
        lnMessage = rootView.findViewById(R.id.lnMessage);
        lnBonification = rootView.findViewById(R.id.lnBonification);
        lnMaxPrice = rootView.findViewById(R.id.lnMaxPrice);
        lnMinPrice = rootView.findViewById(R.id.lnLowPrice);

        textCategories = rootView.findViewById(R.id.text_array_categories);
        textDeliveryMode = rootView.findViewById(R.id.text_select_delivery_mode);
        textMessage = rootView.findViewById(R.id.text_message_selected);
        textBonus = rootView.findViewById(R.id.text_bonus_selected);


        // Both rows start visible and are hidden when ownPurchased is set; customizeFindViews may
        // hide them again by filter type.
        lnGiftMode.setVisibility(View.VISIBLE);
        lnMessage.setVisibility(View.VISIBLE);

        if (ownPurchased){
            lnGiftMode.setVisibility(View.GONE);
            lnMessage.setVisibility(View.GONE);
        }
    }

    public void customizeFindViews()
    {
        if (filters!=null){
            if (filters.getType()!=null)
            {
                // ACCOUNT_STATUS, PREDETERMINATE_LIST and GIFTS_RECIVED all hide the gift mode,
                // message and bonification rows. Any other type keeps the visibility set in
                // findViews, and the category and price rows are never hidden here.
                switch (filters.getType())
                {
                    case ACCOUNT_STATUS:
                        lnGiftMode.setVisibility(View.GONE);
                        lnMessage.setVisibility(View.GONE);
                        lnBonification.setVisibility(View.GONE);

                        break;
                    case PREDETERMINATE_LIST:
                    case GIFTS_RECIVED:
                        lnGiftMode.setVisibility(View.GONE);
                        lnBonification.setVisibility(View.GONE);
                        lnMessage.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }
    public void listeners()
    {
        clean.setOnClickListener(closeView);
        // The radio buttons pass 0 because a click on a RadioButton has already checked it; the
        // price rows pass 1 so the handler toggles the radio itself.
        radioButtonMenorPrecio.setOnClickListener(selectLowPrice(0));
        radioButtonMayorPrecio.setOnClickListener(selectMaxPrice(0));
        lnGiftMode.setOnClickListener(selectGiftMode);
        lnCategory.setOnClickListener(selectCategory);
        lnMessage.setOnClickListener(selectMessage);
        lnBonification.setOnClickListener(selectBonification);
        lnMaxPrice.setOnClickListener(selectMaxPrice(1));
        lnMinPrice.setOnClickListener(selectLowPrice(1));

    }
    /**
     * In both cases the opposite radio is set to the negation and the order becomes LOW_PRICE. The
     * filters are then applied at once through onBackAndUpdate(0), which equals TIPO_APLICAR, and
     * this closes the screen.
     */
    private View.OnClickListener selectLowPrice(int radio) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radio==1) radioButtonMenorPrecio.setChecked(!radioButtonMenorPrecio.isChecked());
                radioButtonMayorPrecio.setChecked(!radioButtonMenorPrecio.isChecked());
                filters.setOrder(FiltersContract.LOW_PRICE);
                onBackAndUpdate(0);

            }
        };
    }
    /**
     * Mirror of selectLowPrice for descending order, storing MAX_PRICE.
     */
    private View.OnClickListener selectMaxPrice(int radio) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radio==1) radioButtonMayorPrecio.setChecked(!radioButtonMayorPrecio.isChecked());
                radioButtonMenorPrecio.setChecked(!radioButtonMayorPrecio.isChecked());
                filters.setOrder(FiltersContract.MAX_PRICE);
                onBackAndUpdate(0);
            }
        };
    }
    View.OnClickListener selectGiftMode = new View.OnClickListener() {
                @Override
        public void onClick(View v) {
            // The gift mode and bonification pickers are created without arguments and pushed with
            // animation through ScreenManager.
            GiftModeFilterFragment giftModeFilterFragment=new GiftModeFilterFragment();
            ScreenManager.getInstance().showFragmentAnimation(giftModeFilterFragment, "GiftModeFilterFragment",
                    true, null);

        }
    };

    View.OnClickListener selectCategory = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The category and message pickers share GiftCategoryFilterFragment, which is given
            // the category type to edit and the name of the screen that opened it.
            ScreenManager.getInstance().showFragmentAnimation(GiftCategoryFilterFragment.newInstance("generalCategory","GiftRegistryFiltersFragment"), "GiftCategoryFilterFragment",
                    true, null);
        }
    };
    View.OnClickListener selectMessage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ScreenManager.getInstance().showFragmentAnimation(GiftCategoryFilterFragment.newInstance("messageCategory","GiftRegistryFiltersFragment"), "GiftCategoryFilterFragment",
                    true, null);
        }
    };
    View.OnClickListener selectBonification = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GiftBonificationFilterFragment giftBonificationFragment=new GiftBonificationFilterFragment();
            ScreenManager.getInstance().showFragmentAnimation(giftBonificationFragment, "GiftBonificationFilterFragment",
                    true, null);

        }
    };
    /**
     * The clean button closes without applying: onBackAndUpdate(TIPO_CIERRE) replaces the filters
     * with a reset set.
     */
    View.OnClickListener closeView = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackAndUpdate(TIPO_CIERRE);
        }
    };

    /**
     * Both handled branches store the result in AppContext and broadcast it with the action
     * "IntentFilter.Receive.Filters_Gift" under the extra
     * "AbstractFilterResultFragment.KEY_FILTER_RESULTS". Any other value sends nothing, but the
     * screen is popped in every case.
     */
    private void onBackAndUpdate(int parametro){
        Intent intent = new Intent();
        intent.setAction("IntentFilter.Receive.Filters_Gift");
        switch (parametro){
            case TIPO_CIERRE://Se cierra la pantalla sin aplicar, seteo los params por defecto
                // Nothing but the type is copied from the current filters, so the reset result
                // still belongs to the same list type.
                GiftFilters tyro = new GiftFilters();
                tyro.setType(filters.getType());
                AppContext.getInstance().setParamsGiftFilter(tyro);
                intent.putExtra("AbstractFilterResultFragment.KEY_FILTER_RESULTS",tyro);
                getActivity().sendBroadcast(intent);
                break;

            case TIPO_APLICAR://Se envian los filtros actuales
                AppContext.getInstance().setParamsGiftFilter(filters);
                intent.putExtra("AbstractFilterResultFragment.KEY_FILTER_RESULTS",filters);
                getActivity().sendBroadcast(intent);
                break;
            default:
                break;
        }
        ScreenManager.getInstance().popFragment();
    }

    private Boolean ownPurchased=false;
    /**
     * These are constant values, so they can serve as case labels in onBackAndUpdate; the price
     * handlers pass the literal 0, which equals TIPO_APLICAR.
     */
    final int TIPO_APLICAR=0, TIPO_CIERRE = 1;
    /**
     * Set in onCreate from AppContext and not null after that, because onCreate throws instead.
     */
    private GiftFilters filters = null;
}
