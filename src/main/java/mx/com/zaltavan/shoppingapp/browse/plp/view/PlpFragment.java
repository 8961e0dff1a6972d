/*
 * Shows a product listing page for a category browse or a text search. It draws a product grid or
 * list, empty-result and suggestion panels, quick-refinement tile chips, an express-delivery
 * switch and a sort popup. Arguments read in onCreate fill the listing data, and onCreateView
 * hands that data to a PlpController, which owns the adapter and runs every later search. New
 * results come back through refreshSearch, which swaps the adapter records and rebuilds the chips
 * and the header. The root view is built once and cached, so resumes and tab re-presentations
 * reuse it. Express and filter state is shared through static fields of BrowseFiltersFragment, and
 * analytics bundles are published on resume, chip taps, express toggles and filter arrival.
 */
package mx.com.zaltavan.shoppingapp.browse.plp.view;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.melvalor.android.Context;
import com.melvalor.android.Melvalor;
import com.melvalor.android.promote.Category;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanvotro.instrument.LanvoTro;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.PlpRecord;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.PlpState;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.ProductsListingData;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.Refinement;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.RefinementGroup;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.SearchDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.SuggestionsData;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.TileNavigation;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.common.WaysPdpPreferences;
import mx.com.zaltavan.shoppingapp.browse.filters.BrowseFiltersFragment;
import mx.com.zaltavan.shoppingapp.browse.interfaces.CustomPlpInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.PlpCustomizablePresenter;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.DetailSellerFragment;
import mx.com.zaltavan.shoppingapp.browse.plp.GridDecoration;
import mx.com.zaltavan.shoppingapp.browse.plp.controller.PlpController;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.floatingselectstore.SelectMyStoreWithCPFragment;
import mx.com.zaltavan.shoppingapp.searchbar.controller.SearchBarController;
import mx.com.zaltavan.shoppingapp.searchbar.view.SearchBarFragment;
import mx.com.zaltavan.uicomponents.ViewTooltip;

public class PlpFragment extends BaseFragment
		implements View.OnClickListener, TabStacker.TabStackInterface, CustomPlpInterface.View, ChipsPlpAdapter.ChipsPlpAdapterListener {

	/**
	 * Tag handed to the base fragment in the constructor, so this screen is identified by the PLP
	 * tracking tag.
	 */
	private static final String TagTracking = Constants.TagsTracking.PLP.tag();

	public ProductsListingData data;
	public SearchDto dto;
	public DetailSellerFragment.DetailSellerModel model;
	public PlpController controller;
	public Switch switchExpress;
	public String categoryId;
	public static String search_type = "related queries";
	GridDecoration gridDecoration;

	private SearchBarController controllerSearch;
	private SuggestionsData suggestions;
	private String searchString = "";
	private String searchStringTyped = "";
	/**
	 * true draws a two-column grid and false a single-column list. It is flipped by tapping
	 * typeRecyclerView or set through setTypeRecyclerFilters.
	 */
	private boolean isGrid = true;
	private TextView typeRecyclerView;
	/**
	 * Stays null until the first onCreateView. Once it is set, later onCreateView calls skip the
	 * whole build and return this same view, and onSaveTabFragmentInstance hands it to the tab
	 * stacker.
	 */
	private View viewRoot = null;
	public int numRefinements = 0;
	private String titulo = "";
	private String fromV = "";
	public String sellerPageId = "";
	MainActivity main;

	private String selection = "";

	/**
	 * These three presentation settings arrive through the CustomPlpInterface setters. They only
	 * reach the controller while onCreateView builds the root view, so a value set after that
	 * build is not applied. maxLines starts non-null, so it is always passed, while showSalesPrice
	 * is passed only when it is false.
	 */
	Integer priceColor = null;
	Integer maxLines = 2;
	boolean showSalesPrice = true;
	private RecyclerView recyclerView;
	private boolean isEnableGeoInv = false;
	private LinearLayout ln_view_express_plp;
	private LinearLayout constraint_toolbar_filters_and_sort;
	private CardView emptyResultsScreen;
	private Boolean isGiftRegistry = false;

	/**
	 * Holds the listing's tile list only when that list is non-empty; otherwise it stays null and
	 * the chip row is hidden. minTiles, maxTiles and tilesMinPlpRecords come from integer
	 * resources in onCreate.
	 */
	List<TileNavigation> tilesNavigation;
	private LinearLayout linearTilesNavigation;
	private int minTiles;
	private int maxTiles;
	private int tilesMinPlpRecords;

	/**
	 * Mirrors the express switch and is passed to every doSearch call, so the express filter goes
	 * with each new search.
	 */
	public Boolean isFlashChecked = false;
	private PlpCustomizablePresenter plpCustomizablePresenter;
	/**
	 * itemSelected is the id of the last chosen sort option, which is also its index in
	 * data.getSortOptions(); itemTextSelected is its label. Both survive between popup openings,
	 * so the current choice is highlighted again.
	 */
	int itemSelected = 0;
	PopupMenu popup = null;
	String itemTextSelected = "";
	public String search_origen = "typeahead";
	public int suggestPosition = 0;

	/**
	 * Adapter positions that take a full row (both columns) in grid mode. The span lookup reads
	 * this list each time the layout asks, so changes apply on the next layout pass.
	 */
	public List<Integer> listToBannerContextIndexes = new ArrayList<>();

	public PlpFragment() {
		setTAG(TagTracking);
	}

	private TextView sortMenu;
	private ConstraintLayout clCategoryChipsContainer;
	private ChipsPlpAdapter chipsPlpAdapter;
	private RecyclerView rvCategoryChips;
	private TextView txtMarket;
	private View scrollFilters;
	private SearchBarFragment.OnSearchBarFragmentListener mCallback;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All argument parsing runs inside one try block. If any step throws, the message is
		// logged to Crashlytics and the fields assigned after that step keep their initial values.
		if (getArguments() != null) {
			try {
				data = getArguments().getParcelable("DATA");
				categoryId = getArguments().getString("CATEGORY_ID");
				suggestions = getArguments().getParcelable("SUGGESTIONS");
				searchString = getArguments().getString("SEARCH_STRING");
				dto = (SearchDto) getArguments().getSerializable("Plp");
				selection = getArguments().getString("selection");
				searchStringTyped = getArguments().getString("SEARCH_STRING_TYPED");
				model = getArguments().getParcelable("MODEL");
				search_origen = getArguments().getString("searchOrigen");
				// Absent keys give "" rather than null for these two fields.
				fromV = getArguments().containsKey("fromPlp")?getArguments().getString("fromPlp"):"";
				sellerPageId = getArguments().containsKey("sellerIDPage")? getArguments().getString("sellerIDPage"):"";
				// A PLP_STATE stored by setReferences replaces the state inside DATA. A fragment
				// whose arguments were updated therefore reopens with the last saved state.
				if(getArguments().containsKey("PLP_STATE") && (getArguments().getParcelable("PLP_STATE") instanceof PlpState)){
					data.setPlpState((PlpState)getArguments().getParcelable("PLP_STATE"));
				}

				if(AppContext.getInstance().getCurrentActivity() instanceof MainActivity){
					main = (MainActivity) AppContext.getInstance().getCurrentActivity();
				}

				if(data.getTilesNavigation() != null && !data.getTilesNavigation().isEmpty()){
					tilesNavigation = data.getTilesNavigation();
				}

			} catch (Exception e) {
				e.printStackTrace();
				FirebaseCrashlytics.getInstance().log(e.getMessage());
			}
		}

		// These resources are read outside the try block, so they are set even when argument
		// parsing failed.
		minTiles = requireContext().getResources().getInteger(R.integer.min_tile_navigation_chips);
		maxTiles = requireContext().getResources().getInteger(R.integer.max_tile_navigation_chips);
		tilesMinPlpRecords = requireContext().getResources().getInteger(R.integer.min_plp_results_tile_navigation);

		// A single decoration instance is created, so the identity-based removals in
		// setTypeViewRecyclerView and onDestroy always target the one that was added.
		gridDecoration = new GridDecoration(getActivityContext(), R.dimen.offset_grid);

		if(((MainActivity)getActivity())!=null) {
			((MainActivity)getActivity()).disableDoubleSearchDepartment();
		}

	}

	@Override
	public void onChipItemClick(Refinement refinement) {

		// The filters fragment is looked up on the current activity. When it is not there, the tap
		// does nothing, and no analytics event is sent either.
		BrowseFiltersFragment browseFiltersFragment = (BrowseFiltersFragment) AppContext.getInstance().getCurrentActivity()
                .getSupportFragmentManager().findFragmentById(R.id.frag_browse_filters);

        if(browseFiltersFragment == null)
            return;

        // setPlpFragment runs before changeCategory, so the filters fragment already holds this
        // listing when the category change starts. The left-menu event is published only after
        // both calls.
        browseFiltersFragment.setPlpFragment(this);
		browseFiltersFragment.changeCategory(refinement.getCategoryId());

        saveLeftMenuTag();
	}

	/**
	 * Sección de variables para obtener los datos para poder realizar recorridos de usuario en el Chips
	 */
	private void saveLeftMenuTag(){
		// The session id itself is not sent. The login status is the string "true" when a session
		// id is stored and "false" otherwise.
		String loginSesionFB = "";
		loginSesionFB = !TextUtils.isEmpty(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId)) ? PropertiesManager.getInstance().
				readProperty(PropertiesManager.StoredProperty.SessionId) : "";
		loginSesionFB = !TextUtils.isEmpty(loginSesionFB)? String.valueOf(true): String.valueOf(false);

		SharedPreferences sharedPreferences = AppContext.getInstance().getContext()
				.getSharedPreferences("Site", android.content.Context.MODE_PRIVATE);
		SharedPreferences sharedPreferencesexperimentId = AppContext.getInstance().getContext()
				.getSharedPreferences("experimentId_Search", android.content.Context.MODE_PRIVATE);

		// Every occurrence of "Site" is removed from the stored DCC value; for example, "SiteMain"
		// becomes "Main". A missing preference gives "".
		String site = sharedPreferences.getString("DCC", "");
		site = site.replace("Site","");

		String experimentId = sharedPreferencesexperimentId.getString("experimentId", "");

		String page;

		// The page value is "Search:" plus the term for searches, for example "Search:tenis", and
		// "Navegación" for category browsing.
		if (searchString != null && !searchString.isEmpty()){
			String secondLevelEvent = "Search:" + searchString;
			page = secondLevelEvent;
		}else
		{
			String secondLevelEvent = "Navegación";
			page = secondLevelEvent;
		}

		String optionChoose = AppContext.getInstance().getContext().getString(R.string.google);


		// The path joins the ancestor labels with "/" and then appends the first current
		// refinement's label. For example, ancestors Hogar and Cocina with current Sartenes give
		// "Hogar/Cocina/Sartenes". The current label is only considered when the ancestor list is
		// non-null, so missing ancestors give an empty path.
		StringJoiner selectionPath = new StringJoiner("/");

		if (data.getNavigation() != null && data.getNavigation().getAncester() != null){

			for (Refinement ancester : data.getNavigation().getAncester()) {
				selectionPath.add(ancester.getLabel());
			}

			if (data.getNavigation().getCurrent() != null && data.getNavigation().getCurrent().size() >0) {
				if (data.getNavigation().getCurrent().get(0) != null) {
					selectionPath.add(data.getNavigation().getCurrent().get(0).getLabel());
				}
			}
		}


		// Every key comes from a string resource. The experiment variant is always the google
		// string resource, whatever the experiment id is.
		Bundle bundle = new Bundle();
		bundle.putString(getString(R.string.plp_taggeo_left_menu_experimentID), experimentId);
		bundle.putString(getString(R.string.plp_taggeo_left_menu_experimentVariant), optionChoose);
		bundle.putString(getString(R.string.login_status), loginSesionFB);
		bundle.putString(getString(R.string.plp_taggeo_left_menu_options), getString(R.string.plp_taggeo_left_menu_chips));
		bundle.putString(getString(R.string.plp_taggeo_left_menu_preference), page);

		TrackingManager.setSectionG4Param(bundle, "Ecommerce");
		bundle.putString(getString(R.string.selection), selectionPath.toString());
		bundle.putString(getString(R.string.plp_taggeo_left_menu_site), site);

		LiverpoolAnalytics.publish("LeftMenu", bundle, ShoppingAppApplication.getAppContext());
	}


	private void tagSalesForce(){
		// Tagging happens only when the SDK returns a context for this activity. The category name
		// is "SF_PLP_" plus the state's category id, or just "SF_PLP_" when that id is empty.
		Context sfContext = Melvalor.getInstance().getScreenForActivity(getActivity());
		if(sfContext != null){
			String categoryId = "";
			if(data!=null && data.getPlpState()!=null && !TextUtils.isEmpty(data.getPlpState().getCategoryId())){
				categoryId = data.getPlpState().getCategoryId();
			}
			String sfCategory = "SF_PLP_"+categoryId;
			sfContext.viewCategory(new Category(sfCategory));
		}
	}

	@Override
	public void onAttach(@NonNull android.content.Context context) {
		super.onAttach(context);
		// when the fragment is displayed in an activity, ensure that that activity implements the correct callback (or throw an exception)
		try {
			mCallback = (SearchBarFragment.OnSearchBarFragmentListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString() + " must implement OnHeadlineSelectedListener");
		}
	}

	@Override
	public void onResume() {

		// The preferences are read before super.onResume, and their values are used only in the
		// open-view event below.
		SharedPreferences sharedPreferences = AppContext.getInstance().getContext()
				.getSharedPreferences("Site", android.content.Context.MODE_PRIVATE);
		SharedPreferences sharedPreferencesexperimentId = AppContext.getInstance().getContext()
				.getSharedPreferences("experimentId_Search", android.content.Context.MODE_PRIVATE);
		SharedPreferences sharedPreferencesEngineId = AppContext.getInstance().getContext()
				.getSharedPreferences("sfEngine", android.content.Context.MODE_PRIVATE);


		String site = sharedPreferences.getString("DCC", "");
		String experimentId = sharedPreferencesexperimentId.getString("experimentId", "");
		String sfEngine = sharedPreferencesEngineId.getString("sfEngine", "");

		if (site!=null && site!="") site = site.replace("Site","");

		super.onResume();

		// Entering the listing clears the express (flash) filter held in BrowseFiltersFragment's
		// static fields and turns the switch off, so each resume starts without the express
		// filter. When the filters view does not exist, nothing is reset.
		if(BrowseFiltersFragment.browseFiltersView != null) {
			if (switchExpress!=null){
				switchExpress.setChecked(false);
			}
			BrowseFiltersFragment.flashSelected = false;
			BrowseFiltersFragment.refinementsFlashFilter = "";
			BrowseFiltersFragment.browseFiltersView.clearMoreFiltersFromPlpFragment ();
		}

		// With the express PLP remote flag on, the store prompt runs on every resume, not just the
		// first.
		if(FirebaseManager.getInstance().getIsExpressPLP()) showSelectStore();

		interactionListener.enableMegaMenu(true);
		interactionListener.showNavigation(true);
		interactionListener.moveNavigation(0, true);

		isEnableGeoInv = SelectedStore.getInstance().isEnable;

		// Everything in this block needs listing data with a state. Without one, only the
		// decoration, progress-dialog, performance and page-name steps below run.
		if(data!=null && data.getPlpState()!=null) {
			tagSalesForce();
			String categoryId = "";
			if (!TextUtils.isEmpty(data.getPlpState().getCategoryId())){
				categoryId = data.getPlpState().getCategoryId();
				if (data.getNavigation() != null) {
					if (data.getNavigation().getCurrent() != null) {
						// el titulo es la etiqueta de la primera categoria actual que coincide
						for (Refinement current: data.getNavigation().getCurrent()) {
							if (!TextUtils.isEmpty(current.getCategoryId())) {
								// The category id is compared case-insensitively, and a match with
								// an empty label sets the title to "".
								if (current.getCategoryId().equalsIgnoreCase(categoryId)) {
									titulo = !TextUtils.isEmpty(current.getLabel()) ? current.getLabel() : "";
									break;
								}
							}
						}
					}
				}
			}
			// Java precedence reads this as (search term present and no title found) or (no
			// category id). A search whose category matched a label keeps that label, and any
			// listing without a category id gets the generic plp_title.
			if (!searchString.isEmpty() && titulo.isEmpty() || TextUtils.isEmpty(data.getPlpState().getCategoryId())){
				titulo = getString(R.string.plp_title);
			}

			// When the search came from typed input, the header title is blank. The count suffix
			// is plural only above one: 1 gives "1 artículo " and 24 gives "24 artículos ".
			boolean isSearch = WaysPdpPreferences.Companion.isSearchFromInput();
			String completeTitle = data.getPlpState().getTotalNumRecs() > 1 ? " artículos " : " artículo ";
			interactionListener.initCustomHeader(true, false,false, !isSearch,
					true,false, isSearch? "" : titulo, isSearch, data.getPlpState().getTotalNumRecs()+completeTitle);
			interactionListener.showTitleHeader(0);
			ScreenManager.getInstance().textSearchBar(data.getPlpState() != null && !TextUtils.isEmpty(data.getPlpState().getOriginalSearchTerm())?
					data.getPlpState().getOriginalSearchTerm() :"");

			if(!data.equals(null)){
				Bundle openView = new Bundle();
				openView.putString(getString(R.string.name_open_view), "PLP");
				openView.putString(getString(R.string.result_analytics), null);
				openView.putString("action", "customOpenView");
				openView.putString(getString(R.string.cat_analytics), data.getPlpState().getCategoryId());
				openView.putString(getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
				openView.putString(getString(R.string.user_id_nc), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
				openView.putString("customOpenView", "1");
				openView.putString("site", site);
				openView.putString("experimentId", experimentId);
				openView.putString("sfEngine", sfEngine);

				String section = "Ecommerce";
				openView.putString("seccion", section);

				LiverpoolAnalytics.publish(getString(R.string.customOpenView), openView, ShoppingAppApplication.getAppContext());
			}

			// The click origin is "Search-<term>|principal" for searches and "<label>|principal"
			// for browsing; for example, the term "tenis" gives "Search-tenis|principal".
			String clickPromoOrigin = String.format(
					"%s%s|%s", !TextUtils.isEmpty(data.getPlpState().getOriginalSearchTerm())? "Search-" : "",
					!TextUtils.isEmpty(data.getPlpState().getOriginalSearchTerm()) ? data.getPlpState().getOriginalSearchTerm() : data.getLabel(), "principal");
			TrackingManager.getInstance().trackingViewItemList(
					Utilities.convertFrom(data.getRecords().toArray(new PlpRecord[0])),
					data.getPlpState().getCategoryId(), clickPromoOrigin, null);

			// Only the first five product ids are collected and later joined with commas. When
			// records are null, the list holds one "", so the published content list is an empty
			// string.
			List<String> productsIds = new ArrayList<>();
			if (data.getRecords() != null) {
				data.getRecords().stream()
						.limit(5)
						.forEach((record) -> productsIds.add(record.getProductId()));
			} else {
				productsIds.add("");
			}
			Bundle params = new Bundle();
			String eventFirebase;
			// With an original search term, af_list_view is sent and the term goes under
			// af_content_type. Without one, af_search is sent and the listing label goes under
			// af_search_string.
			if (!TextUtils.isEmpty(data.getPlpState().getOriginalSearchTerm())) {
				params.putString(getString(R.string.af_content_type), data.getPlpState().getOriginalSearchTerm());
				eventFirebase = getString(R.string.af_list_view);
			} else {
				params.putString(getString(R.string.af_search_string), data.getLabel());
				eventFirebase = getString(R.string.af_search);
			}

			params.putString(getString(R.string.af_content_list),String.join(",", productsIds));
			LiverpoolAnalytics.publish(eventFirebase, params, ShoppingAppApplication.getAppContext());
		}

		// The decoration is added only when none is present, so repeated resumes do not stack
		// extra spacing.
		if(recyclerView != null && recyclerView.getItemDecorationCount() == 0)
			recyclerView.addItemDecoration(gridDecoration);

		ScreenManager.getInstance().deleteProgressDialog();
		// The PLP performance measurement ends here, once the listing is resumed on screen.
		PerformanceManager.Companion.getInstance().stop(PerformanceManager.AttributeValue.PLP);

		LanvoTro.sendNewPageNamed("PLP");
	}


	@Override
	public void onPause() {
		super.onPause();

		// Applies the same navigation state as onResume. Hiding the go-to-top button keeps it from
		// lingering over the next screen.
		interactionListener.enableMegaMenu(true);
		interactionListener.showNavigation(true);
		interactionListener.moveNavigation(0, true);

		if(main!=null)
			main.hideGoToTopButton();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The custom-category presenter runs before the root view is built. Any values it passes
        // through setPriceColor, setMaxLines or setShowSalesPrice are therefore in place when they
        // are copied to the controller below.
        if(Utilities.checkCustomCategories(categoryId)){
            plpCustomizablePresenter = new PlpCustomizablePresenter(this, "CHANEL");
            plpCustomizablePresenter.settingsBeforeCreateView();
        }
		if (viewRoot == null) {

			// The controller is created once per fragment instance, and the geo-inventory flag is
			// read at that moment.
			if(controller == null) {
				isEnableGeoInv = SelectedStore.getInstance().isEnable;
				controller = new PlpController(this, getActivityContext(), isEnableGeoInv);
			}

			if(priceColor!=null){
	    		controller.setPriceColor(priceColor);
			}

			if(maxLines!=null){
				controller.setMaxLines(maxLines);
			}
			// The skip value is taken from the data only while the controller has no pager yet, so
			// a later rebuild keeps the controller's own paging.
			if(controller.getNumberPager() == null)
				controller.setSkip(data.getSkip());

			if (!showSalesPrice) {
				controller.setShowSalesPrice(showSalesPrice);
			}

			// A skip above 1 makes the controller run a fresh search with the express flag.
			// Otherwise the adapter is built directly from the argument data.
			if (controller.getSkip() > 1)
				controller.doSearch(isFlashChecked);
			else {
				// The seller from the model wins. If the data still has no seller id, the
				// seller-page id from the arguments is given to the controller instead.
				if(model!=null)
					data.setSellerId(model.getSellerId());
				if(TextUtils.isEmpty(data.getSellerId())  && !TextUtils.isEmpty(getSellerPageId())){
					controller.sellerId = getSellerPageId();
				}
				controller.createAdapter(data, categoryId, suggestions, searchString, isGrid);
			}

			viewRoot = inflater.inflate(R.layout.fragment_plp, container, false);

			// Flash refinements are fetched only when the express remote flag is on and a favorite
			// or nearby store id is set.
			if(FirebaseManager.getInstance().getIsExpressPLP())
			if(!TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore)||
					!TextUtils.isEmpty(SelectedStore.getInstance().idNearbyStore)) {
				controller.getRefinementsFlash();
			}

			switchExpress = viewRoot.findViewById(R.id.switch_express);
			switchExpress.setOnClickListener(v -> {
				// With a store already chosen, the tap toggles the express flag, syncs the filters
				// view, searches again and tags the event only when express was turned on. Without
				// a store, the switch is forced off and the store picker opens instead.
				if(!TextUtils.isEmpty(SelectedStore.getInstance().storeName))
				{
					updateSwitchExpress(!isFlashChecked);

					if(BrowseFiltersFragment.browseFiltersView != null)
						BrowseFiltersFragment.browseFiltersView.setAllFlashSelected(isFlashChecked);
					controller.doSearch(isFlashChecked);

					if(isFlashChecked) saveTaggeo();
				}else{updateSwitchExpress(false);
					final SelectMyStoreWithCPFragment preview = new SelectMyStoreWithCPFragment();
					FragmentManager storeFm = AppContext.getInstance().getCurrentActivity().getSupportFragmentManager();
					preview.show(storeFm, "SelectMyStoreWithCPFragment");
					storeFm.executePendingTransactions();
					preview.setCancelable(false);

					// DialogFragment.show() commits its transaction asynchronously, so pending
					// transactions are executed right away to create the dialog. The dismiss
					// listener is attached 100 ms later, still lets the fragment handle its own
					// dismissal, and the search is repeated once the store picker closes.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (preview.getDialog() == null) return;
							preview.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialog) {
									preview.onDismiss(dialog);
									controller.doSearch(isFlashChecked);
								}
							});
						}
					}, 100);

				}

			});

			// Layouts para cuando no se encontraron resultados en el PLP.
			LinearLayout suggestion_general_no_result_layout = viewRoot.findViewById(R.id.ll_sug_gn);
			LinearLayout no_result_layout_plp = viewRoot.findViewById(R.id.ll_resul);
			LinearLayout suggestions_no_result_layout_plp = viewRoot.findViewById(R.id.ll_sug);
			LinearLayout suggestions_no_result_layout_plp_two = viewRoot.findViewById(R.id.ll_sug_two);
			LinearLayout suggested_search_layout = viewRoot.findViewById(R.id.ll_suggested_search);
			TextView suggested_search = viewRoot.findViewById(R.id.txt_suggested_search);
			TextView search_adjusted_busqueda = viewRoot.findViewById(R.id.txt_bus);
			TextView result_result_plp = viewRoot.findViewById(R.id.text_result_plp);
			View TextSearchBar = viewRoot.findViewById(R.id.text_search_bar_plp);
			emptyResultsScreen = viewRoot.findViewById(R.id.card_empty_result);
			TextView no_result_found = viewRoot.findViewById(R.id.txt_res);
			TextView suggestions_text = viewRoot.findViewById(R.id.txt_sug);
			typeRecyclerView = viewRoot.findViewById(R.id.text_view_recycler_plp_old);
			ln_view_express_plp = viewRoot.findViewById(R.id.ln_view_express_plp);
			constraint_toolbar_filters_and_sort = viewRoot.findViewById(R.id.constraint_toolbar_filters_and_sort);

			recyclerView = viewRoot.findViewById(R.id.recycler_view);
			recyclerView.setHasFixedSize(true);
			linearTilesNavigation = viewRoot.findViewById(R.id.linear_tiles_navigation);
			scrollFilters = viewRoot.findViewById(R.id.scroll_filters_applied_plp);

			// The express row replaces the grid/list toggle only when geo inventory is enabled and
			// the express remote flag is on.
			if (SelectedStore.getInstance().isEnable && FirebaseManager.getInstance().getIsExpressPLP()){
				typeRecyclerView.setVisibility(View.GONE);
				ln_view_express_plp.setVisibility(View.VISIBLE);
			}else{
				typeRecyclerView.setVisibility(View.VISIBLE);
				ln_view_express_plp.setVisibility(View.GONE);
			}

			TextView textFilter = viewRoot.findViewById(R.id.text_filter_plp);
			sortMenu = viewRoot.findViewById(R.id.text_sort_plp);
			textFilter.setOnClickListener(v->{
				if(getActivity() != null)
					((MainActivity) getActivity()).settingFiltersDrawer(data, isGrid);
			});
			sortMenu.setOnClickListener(view -> {
				createSortMenu(view);
			});
			// indicamos el onclick del textseachbar donde se va aponer : field a true etc..
			TextSearchBar.setOnClickListener(v -> {
				FragmentManager fm = null;
				if (getActivity() != null) {
					fm = getActivity().getSupportFragmentManager();
					SearchBarFragment frag = (SearchBarFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fr_search_bar);
					if (frag != null) {
						frag.edtHeaderSerchBar.requestFocus();
						frag.edtHeaderSerchBar.setCursorVisible(true);
						frag.edtHeaderSerchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
						frag.linearNavigation.setVisibility(View.GONE);
						frag.linearNewNavigation.setVisibility(View.VISIBLE);
						((InputMethodManager) getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
						showBottomNavigation(false);
						if (mCallback != null) mCallback.showTypeAHead(true);

					}
				}
			});
			// The grid-change event fires on each view build, before setTypeViewRecyclerView
			// applies the initial layout. The adapter is attached only after a layout manager
			// exists.
			TrackingManager.getInstance().trackingClickChangeGridPlp();
			setTypeViewRecyclerView();
			recyclerView.setAdapter(controller.getPlpAdapter());

			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					closeTooltip();

					showAnimBottomNavigation(dy <= 0);
					showGoToTopBtn(dy <= 0, false);
				}

				@Override
				public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
					// Once the list can scroll no further down and has come to rest, the
					// navigation and the go-to-top button are both forced visible.
					if(!recyclerView.canScrollVertically(+1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
						showAnimBottomNavigation(true);
						showGoToTopBtn(false, true);
					}
				}
			});

			// Posted so it runs after the current layout work; the bottom padding equal to the
			// lower tab height keeps the last row clear of the tab bar.
			recyclerView.post(()->recyclerView.setPadding(0, 0, 0, getLowerTabHeight()));
			typeRecyclerView.setOnClickListener(v -> {
				isGrid = !isGrid;
				setTypeViewRecyclerView();
			});

			txtMarket = viewRoot.findViewById(R.id.txt_market);
			// This must run after txtMarket is looked up, because updateSellerTitle writes to it.
			updateSellerTitle();

			if (data != null) {

				// An empty record list hides the sort and filter toolbar, since there is nothing
				// to sort or filter.
				if(data.getRecords() != null && data.getRecords().size() == 0) hideSortAndFiltersBar();

				// Se oculta el layout de no se encontraron resultados en el PLP.
				emptyResultsScreen.setVisibility(View.GONE);
				if (data.getPlpState() != null) {

					if (data.getPlpState().getSuggestedSearchTerm() != null) {

						// Both terms must be non-empty. The no-result rows are then hidden, and
						// the adjusted-search message is built from two string resources around
						// the original and suggested terms.
						if (data.getPlpState().getOriginalSearchTerm() != null && !data.getPlpState().getSuggestedSearchTerm().equalsIgnoreCase("") && !data.getPlpState().getOriginalSearchTerm().equalsIgnoreCase("")) {

							no_result_layout_plp.setVisibility(View.GONE);
							suggestions_no_result_layout_plp.setVisibility(View.GONE);
							suggested_search.setText(Utilities.getString(R.string.search_adjusted1) + data.getPlpState().getOriginalSearchTerm() + Utilities.getString(R.string.search_adjusted2) + data.getPlpState().getSuggestedSearchTerm() + "\"");

						}

					} else {

						suggestion_general_no_result_layout.setVisibility(View.GONE);

					}

				} else if (suggestions != null) {

					suggested_search_layout.setVisibility(View.GONE);

					if (suggestions.getOriginalSearch() != null) {

						search_adjusted_busqueda.setText("\"" + suggestions.getOriginalSearch() + "\"");
						no_result_found.setText("0");

					} else {
						no_result_layout_plp.setVisibility(View.GONE);
					}

					if (suggestions.getRelatedSearches() != null && suggestions.getRelatedSearches().size() > 0) {

						// Each related search becomes a TextView copying the template's colors and
						// layout params, with the text wrapped in quotes. A tap sends that quoted
						// text, quotes included, to bringSuggestions. The template itself is
						// hidden once the copies are added.
						for (String str : suggestions.getRelatedSearches()) {

							TextView txt = new TextView(getContext());
							txt.setText(suggestions_text.getText());
							txt.setTextColor(suggestions_text.getTextColors());
							txt.setLayoutParams(suggestions_text.getLayoutParams());
							txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
							txt.setText("\"" + str + "\"");
							txt.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									controller.bringSuggestions(txt.getText().toString());
								}
							});
							suggestions_no_result_layout_plp_two.addView(txt);

						}

						suggestions_text.setVisibility(View.GONE);

					} else
						suggestions_no_result_layout_plp.setVisibility(View.GONE);


				} else if (data.getRecords().size() == 0) {
					no_result_layout_plp.setVisibility(View.GONE);
					suggestions_no_result_layout_plp.setVisibility(View.GONE);
					suggested_search_layout.setVisibility(View.GONE);
					suggestion_general_no_result_layout.setVisibility(View.GONE);
					search_adjusted_busqueda.setText("\"" + searchStringTyped + "\"");
					emptyResultsScreen.setVisibility(View.VISIBLE);
					result_result_plp.setText(spannableResult(searchStringTyped, 0));
					no_result_found.setText("0");
					if (data.getPlpState() != null) {
						if (data.getPlpState().getTotalNumRecs() != null) {
							no_result_found.setText("" + data.getPlpState().getTotalNumRecs());
						}
					} else {
						no_result_found.setText("0 ");
					}

				} else {
					suggestion_general_no_result_layout.setVisibility(View.GONE);
				}

			}

			// The chips adapter gets this fragment as its listener, so chip taps arrive in
			// onChipItemClick.
			chipsPlpAdapter = new ChipsPlpAdapter(this);
			clCategoryChipsContainer = viewRoot.findViewById(R.id.constraintLayout_plpFragment_categoryChipsContainer);
			rvCategoryChips = viewRoot.findViewById(R.id.recyclerView_plpFragment_categoryChipList);
			rvCategoryChips.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
			rvCategoryChips.setAdapter(chipsPlpAdapter);
		}

		// The global gift-registry flag is consumed by writing false, so the next listing does not
		// inherit it. The isGiftRegistry field keeps the mode for this fragment on later
		// onCreateView calls. This path also enables the options menu and marks the controller.
		if((AppContext.getInstance().getGlobalParams().containsKey("isGiftRegistry") ||
                (isGiftRegistry)) &&
				(((boolean) AppContext.getInstance().
						getGlobalParams().get("isGiftRegistry")) || isGiftRegistry)) {
			String titleGiftRegistryEvent = String.format(Utilities.getString(R.string.suggestions_list_title), "boda");
			isGiftRegistry = true;
			AppContext.getInstance().getGlobalParams().put("isGiftRegistry", false);
			boolean isSearch = WaysPdpPreferences.Companion.isSearchFromInput();
			String completeTitle = data.getPlpState().getTotalNumRecs() > 1 ? " artículos " : " artículo ";
			interactionListener.initCustomHeader(true, false,false, !isSearch,
					true,false, isSearch? "" : titulo, isSearch, data.getPlpState().getTotalNumRecs()+completeTitle);
			interactionListener.showTitleHeader(0);
			setHasOptionsMenu(true);
			controller.isGiftRegistry = isGiftRegistry;
		}

		// The bottom navigation stays hidden only while the empty-results card is visible.
		showBottomNavigation(emptyResultsScreen == null || emptyResultsScreen.getVisibility() != View.VISIBLE);

		// Tile chips need the ChipOnPlpEnabled remote flag and a non-empty tile list; otherwise
		// both the chip row and its scroll container are hidden. refreshSearch repeats this same
		// check.
		if(FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.ChipOnPlpEnabled)
			&& tilesNavigation != null && !tilesNavigation.isEmpty()){
			initTilesNavigation();
		}else{
			scrollFilters.setVisibility(View.GONE);
			linearTilesNavigation.setVisibility(View.GONE);
		}

		controllerSearch = new SearchBarController();

		return viewRoot;
	}

	private void updateSellerTitle(){
		// With a seller model, its title is shown and the activity is told that marketplace offer
		// mode is on. onDestroy turns the mode off again.
		if(model != null){
			txtMarket.setVisibility(View.VISIBLE);
			txtMarket.setText(model.getTitle());
			main.setOfferMkp(true);
			return;
		}
		txtMarket.setVisibility(View.GONE);
	}

	private void saveTaggeo(){

		Bundle bundle = new Bundle();

		// Sent only after the express switch is turned on. The list origin is "Navegacion:" plus
		// the search string, which is "" when browsing.
		bundle.putString(getString(R.string.listorigin_taggeo), "Navegacion:"+searchString);
		bundle.putString(getString(R.string.filtro_usado_taggeo), "Tipo de entrega");
		bundle.putString(getString(R.string.valor_filtro_taggeo), "entrega express");
		bundle.putString(getString(R.string.alerta_taggeo), "");
		bundle.putString(getString(R.string.selected_store), SelectedStore.getInstance().storeName);

		String section = "Ecommerce";
		bundle.putString("seccion", section);

		LiverpoolAnalytics.publish("quick_filterPLP", bundle, ShoppingAppApplication.getAppContext());
	}



	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		((MainActivity) getActivity()).restoreView(this, view);

        if(Utilities.checkCustomCategories(categoryId)){
            plpCustomizablePresenter = new PlpCustomizablePresenter(this, "CHANEL");
            plpCustomizablePresenter.customizeView();
        }

		trackFilters(data.getRefinementGroups());
		controller.SponsoredWithRecords(data, data.getSkip());
	}

	private void trackFilters(List<RefinementGroup> filters) {
		String valueNavigationOrSearchForTag;
		if (searchString != null && !searchString.isEmpty()) {
			valueNavigationOrSearchForTag = "Búsqueda:" + searchString;
		} else {
			// For browsing, the tag uses the first current refinement's label, for example
			// "Navegación: Cocina", or just "Navegación: " when there is none.
			String categoryNameNavigation = data != null && data.getNavigation() != null
					&& data.getNavigation().getCurrent() != null
					&& data.getNavigation().getCurrent().size() > 0
					&& data.getNavigation().getCurrent().get(0) != null
					? data.getNavigation().getCurrent().get(0).getLabel() : "";

			valueNavigationOrSearchForTag = "Navegación: "+categoryNameNavigation;
		}

		String breadCrumb = "";
		List<String> filtersNames = new ArrayList<>();

		// se agrupan los filtros de dos en dos a partir del segundo
		for (int i = 1; i < filters.size(); i++) {
			if (i+1 < filters.size()) {
				filtersNames.add(filters.get(i).getName() + "|" + filters.get(i+1).getName());
			} else {
				filtersNames.add(filters.get(i).getName());
			}
			i++;
		}

		// A breadcrumb is built only for searches, taken from the SearchDto rather than from the
		// listing data.
		if (!searchString.isEmpty()) {
			breadCrumb = getBreadcrumb(dto);
		}

		TrackingManager.getInstance().trackingFiltersPLP(
				"plp",
				getString(R.string.arrive_plp),
				valueNavigationOrSearchForTag,
				breadCrumb,
				String.valueOf(filters.size()),
				filtersNames
		);
	}

	/**
	 * Labels from the ancestor, current and child refinements are joined in that order with "/",
	 * and the trailing slash is dropped. For example, Hogar, Cocina and no children give
	 * "Hogar/Cocina"; with no labels at all, the result is "".
	 */
	public String getBreadcrumb(SearchDto dto) {
		StringBuilder breadCrumb = new StringBuilder();
		for (Refinement r : dto.getPlpResults().getNavigation().getAncester()) {
			breadCrumb.append(r.getLabel()).append("/");
		}

		for (Refinement r : dto.getPlpResults().getNavigation().getCurrent()) {
			breadCrumb.append(r.getLabel()).append("/");
		}

		for (Refinement r : dto.getPlpResults().getNavigation().getChild()) {
			breadCrumb.append(r.getLabel()).append("/");
		}
		return breadCrumb.length() > 0 ? breadCrumb.substring(0, breadCrumb.length() - 1) : "";
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// This menu only appears after the gift-registry path in onCreateView calls
		// setHasOptionsMenu(true).
		inflater.inflate(R.menu.gift_registry_defult_list_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);

	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		if (id == R.id.plp_filters) {
			controller.goToFilters();
		}
	}

	/**
	 * Lets a caller set the layout mode from outside; it is applied immediately, including the
	 * toggle label and the adapter flag.
	 */
	public void setTypeRecyclerFilters(boolean isGrid){
		this.isGrid = isGrid;
		setTypeViewRecyclerView();
	}

	public void setTypeViewRecyclerView(){
		
		if (isGrid) {
			GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
			// Positions listed in listToBannerContextIndexes span both columns and every other
			// position takes one. A null list makes every item a single cell.
			gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					if (listToBannerContextIndexes != null) {
						return listToBannerContextIndexes.contains(position) ? 2 : 1;
					}
					return 1;
				}
			});
			recyclerView.setLayoutManager(gridLayoutManager);
			int decorationCount = recyclerView.getItemDecorationCount();
			// Removing before adding keeps exactly one copy of the shared decoration, whatever the
			// previous mode was.
			if(recyclerView.getItemDecorationCount() > 0)
				recyclerView.removeItemDecoration(gridDecoration);
			recyclerView.addItemDecoration(gridDecoration);
			typeRecyclerView.setText(getString(R.string.plp_grid));
			typeRecyclerView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.plp_grid, 0);
		} else {

			recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

			typeRecyclerView.setText(getString(R.string.plp_list));
			typeRecyclerView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.plp_list, 0);
		}

		// The adapter's grid flag is kept in step with the layout manager chosen above.
		controller.getPlpAdapter().setGrid(isGrid);
	}

	@Override
	public void onDestroy() {

		if(main!=null) {
			main.hideGoToTopButton();
			// The chips container is hidden only when the main activity reference was captured in
			// onCreate.
			clCategoryChipsContainer.setVisibility(View.GONE);
		}

		if(recyclerView.getItemDecorationCount() > 0 && gridDecoration != null)
			recyclerView.removeItemDecoration(gridDecoration);

		// Applied filters held by the shared filters view are cleared, so the next listing starts
		// without them.
		if(BrowseFiltersFragment.browseFiltersView != null)
			BrowseFiltersFragment.browseFiltersView.clearFiltersApplied();

		if(main!=null)
			main.setOfferMkp(false);

		super.onDestroy();

	}

	@Override
	public void onStop() {
		super.onStop();

		validateIfIsFromScanner();

		if(main!=null)
			main.hideGoToTopButton();

	}

	private void validateIfIsFromScanner(){
		try {
			// Checks the top back-stack entry; when it is named ScanBarcodeFragment, the
			// navigation is hidden. With an empty back stack the index is -1, and the resulting
			// exception is swallowed like any other here.
			int currentIndex = getActivity().getSupportFragmentManager().getBackStackEntryCount() - 1;

			if ("ScanBarcodeFragment"
					.equalsIgnoreCase(getActivity().getSupportFragmentManager().getBackStackEntryAt(currentIndex).getName())) {
				interactionListener.showNavigation(false);
			}
		}catch (Exception ex){

		}
	}


	public String getFromV() {
		return fromV;
	}

	public String getSellerPageId() {
		return sellerPageId;
	}

	public void refreshSearch(ProductsListingData data, List<Refinement> refinements) {
		if (controller != null && controller.getPlpAdapter() != null) {
			// Records pass through validateBannerContent before reaching the adapter, and the
			// field data is replaced only afterwards. Nothing changes when the controller or its
			// adapter is missing.
			controller.getPlpAdapter().setRecords(controller.validateBannerContent(data));
			this.data = data;
			tilesNavigation = this.data.getTilesNavigation();
			controller.getFlags(data.getRecords());
			controller.setData(this.data);

			if(FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.ChipOnPlpEnabled)
					&& tilesNavigation != null && !tilesNavigation.isEmpty()){
				initTilesNavigation();
			}else{
				scrollFilters.setVisibility(View.GONE);
				linearTilesNavigation.setVisibility(View.GONE);
			}

			// Sponsored records are merged only when the new data carries them.
			if(this.data.getSponsoredRecords() != null)
				controller.SponsoredWithRecords(this.data, this.data.getSkip());

			boolean isSearch = WaysPdpPreferences.Companion.isSearchFromInput();
			String completeTitle = this.data.getPlpState().getTotalNumRecs() > 1 ? " artículos " : " artículo ";
			// The header text follows the same rules as in onResume, but is skipped when no
			// interaction listener is attached.
			if (interactionListener != null) {
				interactionListener.initCustomHeader(true, false, false, !isSearch,
						true, false, isSearch ? "" : titulo, isSearch, this.data.getPlpState().getTotalNumRecs() + completeTitle);
			}

			ScreenManager.getInstance().deleteProgressDialog();
		}
	}

	/**
	 * Keeps the isFlashChecked field and the visible switch in step; switchExpress must already
	 * exist, which happens in onCreateView.
	 */
	public void updateSwitchExpress(Boolean value){
		isFlashChecked = value;
		switchExpress.setChecked(value);
	}

	public void initTilesNavigation(){
		android.content.Context ctx = AppContext.getInstance().getContext();
		if(ctx == null) return;

		// The row shows when tiles exist and either some tile is selected or the record count
		// reaches tilesMinPlpRecords. A selected tile therefore keeps the row visible even under
		// that threshold.
		if(tilesNavigation != null && !tilesNavigation.isEmpty() && (isAnyTileSelected() || data.getRecords().size() >= tilesMinPlpRecords) ){
			linearTilesNavigation.setVisibility(View.VISIBLE);
			scrollFilters.setVisibility(View.VISIBLE);
			// Old chips are removed first, so each call rebuilds the row from scratch, with
			// selected tiles always placed before unselected ones.
			linearTilesNavigation.removeAllViews();

			List<TileNavigation> tilesSelected = filterSelectedTiles();

			if(!tilesSelected.isEmpty()){
				for (TileNavigation tilesNavigation: tilesSelected) {
					renderTileChip(tilesNavigation, ctx, LayoutInflater.from(ctx).inflate(R.layout.item_tile_navigation_selected, linearTilesNavigation, false));
				}
			}

			List<TileNavigation> tilesNoSelected = filterNotSelectedTiles();

			if(!tilesNoSelected.isEmpty()){
				// Unselected tiles are capped at maxTiles and dropped entirely when fewer than
				// minTiles remain. With min 3 and max 6, eight unselected tiles show six and two
				// show none, while already rendered selected chips stay.
				tilesNoSelected = tilesNoSelected.subList(0, Math.min(tilesNoSelected.size(), maxTiles));

				if(tilesNoSelected.size() < minTiles) return;

				for (TileNavigation tile: tilesNoSelected){
					renderTileChip(tile, ctx, LayoutInflater.from(ctx).inflate(R.layout.item_tile_navigation, linearTilesNavigation, false));
				}
			}
		}else{
			if(linearTilesNavigation != null){
				linearTilesNavigation.setVisibility(View.GONE);
				scrollFilters.setVisibility(View.GONE);
			}
		}
	}

	private void renderTileChip(TileNavigation tileNavigation, android.content.Context context, View chip){
		// The group title is looked up once, when the chip is rendered, and reused for every tap
		// on it.
		String titleGroup = getGroupTitle(tileNavigation.getRefinementId());

		chip.setOnClickListener(view -> {
			if(BrowseFiltersFragment.browseFiltersView != null){
				if(tileNavigation.getRefinementId() != null){
					String categoryId = "";
					// The category is the first current refinement with a non-null id, falling
					// back to the state's category id. Both lookups run only when navigation and
					// its current list are non-null; otherwise "" is sent.
					if(data.getNavigation() != null && data.getNavigation().getCurrent() != null) {
						for (Refinement refinement : data.getNavigation().getCurrent()) {
							if (refinement.getCategoryId() != null) {
								categoryId = refinement.getCategoryId();
								break;
							}
						}

						if (categoryId == null || categoryId.isEmpty()){
							if(data.getPlpState() != null && !TextUtils.isEmpty(data.getPlpState().getCategoryId())){
								categoryId = data.getPlpState().getCategoryId();
							}
						}
					}

					// Passing the inverse of isSelected makes a tap toggle the tile: a selected
					// tile is removed and an unselected one is applied.
					BrowseFiltersFragment.browseFiltersView.updateFilterFromPlp(tileNavigation.getRefinementId(), !tileNavigation.isSelected(), titleGroup, tileNavigation.getValue(), categoryId);
				}
			}
		});

		((TextView) chip.findViewById(R.id.tile_navigation_chip)).setText(tileNavigation.getValue() != null ? tileNavigation.getValue() : "");
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);

		// 12dp is converted to pixels for this screen's density. Only chips after the first get
		// this left gap, so the row starts flush.
		int marginInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());

		if(linearTilesNavigation.getChildCount() > 0)
			layoutParams.setMargins(marginInPixels, 0, 0, 0);

		chip.setLayoutParams(layoutParams);
		linearTilesNavigation.addView(chip);
	}

	/**
	 * Keeps the server's order among the selected tiles.
	 */
	private List<TileNavigation> filterSelectedTiles() {
		List<TileNavigation> selectedTiles = new ArrayList<>();
		for (TileNavigation tile : tilesNavigation) {
			if (tile.isSelected()) {
				selectedTiles.add(tile);
			}
		}
		return selectedTiles;
	}

	/**
	 * Keeps the server's order among the unselected tiles, which the maxTiles cap then truncates
	 * from the end.
	 */
	private List<TileNavigation> filterNotSelectedTiles() {
		List<TileNavigation> notSelectedTiles = new ArrayList<>();
		for (TileNavigation tile : tilesNavigation) {
			if (!tile.isSelected()) {
				notSelectedTiles.add(tile);
			}
		}
		return notSelectedTiles;
	}

	private boolean isAnyTileSelected() {
		for (TileNavigation tile : tilesNavigation) {
			if (tile.isSelected()) {
				return true;
			}
		}
		return false;
	}

	private String getGroupTitle(String refinementId){
		// Returns the name of the first group holding a refinement whose id equals refinementId,
		// or "" when no group matches.
		for(RefinementGroup refinementGroup: data.getRefinementGroups()){
			for(Refinement refinement: refinementGroup.getRefinement()){
				if(refinement.getRefinementId().equals(refinementId)){
					return refinementGroup.getName();
				}
			}
		}
		return "";
	}

	public void createSortMenu(View view){
		// acá inflamos el layout de sort_options / sort_options es xml creado
		try {

			// The popup is inflated with a themed context, so its items use the
			// PopupMenuNoDividers style.
			android.content.Context themedContext = new ContextThemeWrapper(view.getContext(), R.style.PopupMenuNoDividers);

			popup = new PopupMenu(themedContext, sortMenu);
			MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(R.menu.sort_options, popup.getMenu());

			for (int o = 0; o < data.getSortOptions().size(); o++) {

				// Each item's id is its index o in the sort options, so a click maps straight back
				// to the same option for doSearchWithSortOption and becomes the new itemSelected.
				popup.getMenu().add(0, o, 0, data.getSortOptions().get(o).getLabel()).setOnMenuItemClickListener(item -> {

					itemSelected = item.getItemId();
					itemTextSelected = item.getTitle().toString();
					// acá en itemid al darle clic va hacer la busquéda con el value del indice
					controller.doSearchWithSortOption(data.getSortOptions().get(item.getItemId()));

					return true;
				});

			}

			// Before any choice has been made, the first menu entry's title is taken as the
			// current selection.
			if(itemSelected == 0){
				itemTextSelected = popup.getMenu().getItem(0).getTitle().toString();
			}

			popup.show(); // mostrar el menú emergente.

			// Styling happens after show, on the existing menu items. Any exception during the
			// build is only printed, and the popup may then not appear.
			setItemSelected();

		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Marca en negro el item seleccionado del menú de ordenamiento.
	 * */
	private void setItemSelected() {

		// Does nothing without a label or a popup.
		if(itemTextSelected.isEmpty() || popup == null)
			return;

		MenuItem item = popup.getMenu().getItem(itemSelected);
		Spannable spannable = new SpannableString(itemTextSelected);
		spannable.setSpan(
				new ForegroundColorSpan(Color.BLACK),
				0,
				spannable.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		);
		item.setTitle(spannable);

		// The current option is disabled as well as painted black, so it can't be picked again.
		popup.getMenu().getItem(itemSelected).setEnabled(false);
	}

	private void hideSortAndFiltersBar(){
		constraint_toolbar_filters_and_sort.setVisibility(View.GONE);
	}

	public SpannableString spannableResult(String searchTerm, int noRes){
		String searchComplete = getString(R.string.search_results_complete, searchTerm, noRes);
		String searchAux1 = getString(R.string.search_adjusted1);
		String auxResult = getString(R.string.search_aux_result, searchTerm);
		String auxResultNumber = String.valueOf(noRes);
		SpannableString resultSearchText = new SpannableString(searchComplete);

		if(searchTerm != null && !searchTerm.isEmpty()){
			// Each bold span starts one character before the end of its prefix string and ends one
			// past the inserted value, so a single character on each side is included. This relies
			// on the formatted search_results_complete text beginning with the same prefixes. With
			// no search term, the text is returned unstyled.
			resultSearchText.setSpan(
					new StyleSpan(Typeface.BOLD),
					searchAux1.length()-1,
					searchAux1.length()+searchTerm.length()+1,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			resultSearchText.setSpan(
					new StyleSpan(Typeface.BOLD),
					auxResult.length()-1,
					auxResult.length()+auxResultNumber.length()+1,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}

		return resultSearchText;
	}

	public String getSearchString() {
		return searchString;
	}

	public String getSearchStringTyped() {
		return searchStringTyped;
	}

	public String getTitulo() {
		return titulo;
	}

	public void showTooltip(View view, String text){
		 showTooltip(view, text, ViewTooltip.ALIGN.CENTER, ViewTooltip.Position.TOP);
	}

	public void setReferences(ProductsListingData data) {
		// Writes the state back into the arguments under PLP_STATE, which onCreate applies to the
		// data if the fragment is created again from these arguments.
		if (getArguments()!=null){
			getArguments().putParcelable("PLP_STATE", data.getPlpState());
		}
	}

	@Override
	public void onTabFragmentPresented(@NonNull TabStacker.PresentReason reason) {
		// The lower-tab hiding config is on while this tab is presented and off once it is
		// dismissed.
		setHideLowerTabConfig(true);
		showBottomNavigation(true);
	}

	@Override
	public void onTabFragmentDismissed(@NonNull TabStacker.DismissReason reason) {
		setHideLowerTabConfig(false);
	}

	@Override
	public View onSaveTabFragmentInstance(@NonNull Bundle savedInstanceState) {
		// Returns the cached root view, so the tab stacker restores exactly the view built in
		// onCreateView.
		return viewRoot;
	}

	@Override
	public void onRestoreTabFragmentInstance(@NonNull Bundle savedInstanceState) {

	}

	@Override
	public void setBanner(Integer bannerId) {
		// A null id is ignored. Each call appends another inflated view to the custom header
		// container, so repeated calls stack banners.
		if (bannerId != null) {
			LayoutInflater inflater = LayoutInflater.from(getActivityContext());
			FrameLayout bannerContainer = viewRoot.findViewById(R.id.custom_header_plp);
			View contentHeaderPL = inflater.inflate(bannerId, bannerContainer, false);
			bannerContainer.addView(contentHeaderPL);
		}
	}

	@Override
	public void setPriceColor(int priceColor) {
		this.priceColor = priceColor;
	}

	@Override
	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
	}

	@Override
	public void setShowSalesPrice(boolean show) {
		showSalesPrice = show;
	}

	private void showGoToTopBtn(boolean first, boolean forceShow){

		// Only grid layouts are handled, so list mode never changes the button here, and nothing
		// happens without the main activity reference.
		if(main == null) return;

		if (forceShow){
			main.showGoToTopButton();
			return;
		}

		// On upward or no movement, the button is hidden while the last visible position is 9 or
		// less. On downward scrolling, it is shown once that position passes 9 and it is not
		// already shown; for example, 12 while scrolling down shows it.
		if (first){
			if(recyclerView.getLayoutManager() instanceof  GridLayoutManager) {
				int position = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
				if (position <= 9) main.hideGoToTopButton();
			}
		}else{
			if(recyclerView.getLayoutManager() instanceof  GridLayoutManager) {
				int position = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
				if (position > 9 && !main.goToTopIsShow()) main.showGoToTopButton();
			}
		}
	}

	public void goToTopClickButton(){
		// Scrolls smoothly back to the first item and records the back-to-top tap under the PLP
		// name.
		recyclerView.smoothScrollToPosition(0);

		String controllerName = "PLP";

		TrackingManager.getInstance().trackingClickButtonBackToTop(controllerName, "Back to top");
	}
}
