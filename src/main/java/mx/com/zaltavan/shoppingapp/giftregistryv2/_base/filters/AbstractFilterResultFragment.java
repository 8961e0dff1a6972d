/*
 * Base for screens that open a filter screen and get the chosen filters back by broadcast. A start
 * method registers the receiver on the host activity. It then takes the shared GiftFilters kept in
 * AppContext when its type equals the subclass's setFilterType(), or a fresh one otherwise, stores
 * it back and shows the filter screen. When that screen sends the
 * "IntentFilter.Receive.Filters_Gift" broadcast, the receiver unregisters itself, unpacks the
 * GiftFilters parcelable and hands it to onFiltersResults with its request code.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Category;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.FiltersAndOrders;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OptionCategory;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.enums.EventCategory;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.GiftRegistryFiltersFragment;

public abstract class AbstractFilterResultFragment extends BaseFragment {


    /**
     * Current filters; replaced on each start and on each received result, and read by
     * getFiltersCount.
     */
    protected GiftFilters mFilters = null;
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter screens send one result each time they close, while this fragment is
            // off screen, so the receiver is released here and registered again by the next start.
            if(registerReceiver){
                context.unregisterReceiver(this);
                registerReceiver = false;
            }

            // Broadcasts without extras or without KEY_FILTER_RESULTS are ignored, although the
            // receiver has already been unregistered above.
            if(intent != null && intent.getExtras() != null){

                if(intent.getExtras().containsKey(KEY_FILTER_RESULTS)){
                    mFilters =  (GiftFilters) intent.getExtras().getParcelable(KEY_FILTER_RESULTS);
                    if(mFilters != null){
                        onFiltersResults(mFilters.getRequestCode(), mFilters);
                    }
                }
            }
        }
    };
    /**
     * Set while the receiver is registered, so repeated calls to either start method register it
     * only once.
     */
    private boolean registerReceiver = false;
    /**
     * Sent to the filter screen as the "ownPurchased" argument; only startFilters sends it, so
     * setOwnSell must be called before that start to take effect.
     */
    private boolean ownSell = false;

    protected abstract void onFiltersResults(int filterTypeRequest, final GiftFilters filters);
    /**
     * Must return a non-null type: both start methods throw otherwise, and the type decides
     * whether the shared AppContext filters are reused.
     */
    protected abstract FiltersContract.Type setFilterType();

    public static final String KEY_FILTER_RESULTS = "AbstractFilterResultFragment.KEY_FILTER_RESULTS";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // Default filters of this screen's type until a start method or a result replaces
            // them; if setFilterType throws, a GiftFilters with no type set is kept instead.
            mFilters = new GiftFilters();
            mFilters.setType(setFilterType());
        }catch (Exception e){
            mFilters = new GiftFilters();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    protected void startFilters(List<Category> categories){

        if(!registerReceiver){
            registerReceiver = true;

            // From API 33 the export flag can be passed; RECEIVER_NOT_EXPORTED keeps broadcasts
            // sent by other apps from reaching this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireActivity().registerReceiver(receiver, getIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(receiver, getIntentFilter());
            }
        }

        if(setFilterType() == null){
            throw new RuntimeException("El tipo de filtro no puede ser nulo, es el encargado de customizar la vista de filtros");
        }

        // Shared filters are reused only when they belong to the same screen type, so an earlier
        // selection survives reopening; filters of another type are replaced by a new instance.
        GiftFilters tempFilters = AppContext.getInstance().getGiftFilter();
        if( tempFilters != null && tempFilters.getType()!= null && tempFilters.getType() == setFilterType()){
            mFilters = tempFilters;
        }else{
            mFilters = new GiftFilters();
            mFilters.setType(setFilterType());
        }
        // A copy is stored, so later changes to the caller's list do not alter the filters'
        // categories.
        List<Category> cats = new ArrayList<>(categories);
        mFilters.setCategoriesToFilter(cats);
        AppContext.getInstance().setParamsGiftFilter(mFilters);

        Bundle bundle = new Bundle();
        bundle.putBoolean("ownPurchased", ownSell);
        ScreenManager.getInstance().showFragmentAnimationWithArguments(GiftRegistryFiltersFragment.newInstance(),"GiftRegistryFiltersFragment", bundle);

    }

    protected void startFiltersGeneric(FiltersAndOrders filters, EventCategory category){

        if(!registerReceiver){
            registerReceiver = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireActivity().registerReceiver(receiver, getIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
            } else {
                requireActivity().registerReceiver(receiver, getIntentFilter());
            }
        }

        if(setFilterType() == null){
            throw new RuntimeException("El tipo de filtro no puede ser nulo, es el encargado de customizar la vista de filtros");
        }

        // Pruning happens before the screen is built, so FiltersGenericFragment receives the
        // already reduced option list.
        filterListByEventCategory(filters, category);

        GiftFilters tempFilters = AppContext.getInstance().getGiftFilter();
        if( tempFilters != null && tempFilters.getType()!= null && tempFilters.getType() == setFilterType()){
            mFilters = tempFilters;
        }else{
            mFilters = new GiftFilters();
            mFilters.setType(setFilterType());
        }

        // FiltersGenericFragment throws in onCreate unless filters are stored in AppContext, so
        // this call must come before showing it.
        AppContext.getInstance().setParamsGiftFilter(mFilters);
        ScreenManager.getInstance().showFragmentAnimationWithArguments(FiltersGenericFragment.newInstance(filters),"FiltersGenericFragment", null);
    }

    /**
     * Edits filters in place: for OPENEVENT each filter option whose type is "bonusApplicable",
     * ignoring case, is removed; every other category leaves the options untouched.
     */
    private void filterListByEventCategory (FiltersAndOrders filters, EventCategory category){

        // A switch on a null enum throws NullPointerException, so null is mapped to NON_TYPE,
        // which falls through to the no-op default.
        if(category == null) category = EventCategory.NON_TYPE;

        if(filters != null)
            switch (category){
                case OPENEVENT:
                    if(filters.getFilterOptions() != null ){
                        List<OptionCategory> optionCategories = filters.getFilterOptions().getOptions();
                        if(optionCategories != null && !optionCategories.isEmpty())
                            for(Iterator<OptionCategory> optionCategoryIterator = optionCategories.iterator(); optionCategoryIterator.hasNext();)
                                if(optionCategoryIterator.next().getType().equalsIgnoreCase("bonusApplicable"))
                                    optionCategoryIterator.remove();
                    }
                    break;

                default:
                    break;
            }
    }

    /**
     * The action must match the one FiltersGenericFragment sets on its result intent, or results
     * never reach the receiver.
     */
    private IntentFilter getIntentFilter(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("IntentFilter.Receive.Filters_Gift");
        return filter;
    }


    /**
     * Returns 0 before any filters exist.
     */
    protected int getFiltersCount(){
        if(mFilters == null) return 0;
        return mFilters.getFilterCount();
    }

    /**
     * Joins category ids: null for null or empty input, the bare id for one category, and
     * otherwise each id followed by a comma, e.g. ids "12" and "15" give "12,15,".
     */
    protected String convertCategoriesToString(List<Category> categories){
        if(categories == null || categories.isEmpty())
            return  null;

        StringBuilder ids = new StringBuilder();
        if(categories.size() == 1)
            return categories.get(0).getId();
        else
            for(int i = 0; i < categories.size(); i ++ )
                ids.append(categories.get(i).getId()).append(",");
        return ids.toString();
    }


    public void setOwnSell(boolean ownSell) {
        this.ownSell = ownSell;
    }
}
