/*
 * Shows one predetermined gift list: its header values, a paged list of its articles, a filter
 * entry and a button that adds the whole list to the current event. A single params object carries
 * the request state. The fragment passes it to the controller for the first and filtered requests,
 * and to the scroll paginator for later pages, while updateParams rewrites it in place. Results
 * come back through showArticles, and the appendPage flag decides whether they replace or extend
 * the rows. A successful add opens a result modal whose answer may send the user to the event home
 * screen.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.AddPredeterminatedListDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ArticleDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Category;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetPredeterminedProductListDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.PredeterminateListProductParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.RecyclerviewPaginate;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters.AbstractFilterResultFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters.FiltersContract;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters.GiftFilters;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.DefaultListDetailController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.ArticleModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.ListArticleModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.adapter.RVArticleAdapter;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.defaultlist.ModalResultDefaultListActivity;

public class DefaultListDetailFragment extends AbstractFilterResultFragment implements
        DefaultListDetailController.DefaultListDetailInterface, RecyclerviewPaginate.OnPaginatelistener, TabStacker.TabStackInterface {
    /**
     * Inflated root, kept so onSaveTabFragmentInstance can hand it back.
     */
    private View view;
    private TextView textviewListTitle;
    private TextView textviewListArticles;
    private TextView textviewPrices;
    private TextView textviewListValue;
    private Button btnAddToList;
    private TextView textviewFilter;
    private RecyclerView recyclerDetailList;
    /**
     * The adapter is built over models, and showArticles changes that list in place before
     * notifying the adapter, so models must stay the same instance.
     */
    private RVArticleAdapter mAdapter = null;
    private List<ArticleModel> models = null;
    private DefaultListDetailController controller;
    private ListArticleModel listArticleModel;
    private ProgressBar progressPage;
    /**
     * True only while onLoadSuccess handles a paginated response; showArticles then appends
     * instead of replacing.
     */
    private boolean appendPage = false;

    /**
     * Request state holding the current page, list id, category and price order; the paginator is
     * given a reference to this same instance.
     */
    private PredeterminateListProductParams params = new PredeterminateListProductParams();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);
        // listArticleModel is read without null checks in initRecycler, onFiltersResults and
        // showArticles, so the LIST_ARTICLE_MODEL argument is expected to be present.
        if (getArguments() != null) {
            listArticleModel = getArguments().getParcelable("LIST_ARTICLE_MODEL");
        }
        controller = new DefaultListDetailController(this);
        // Created only when absent, so rows and adapter held in fields outlive a re-creation of
        // this instance's view.
        if (models == null) {
            models = new ArrayList<>();
        }
        if (mAdapter == null) {
            mAdapter = new RVArticleAdapter(models);
        }
    }

    @Override
    protected void onFiltersResults(int giftRegistrytype, GiftFilters filters) {
        // Only the first selected category is sent; a null or empty selection sends a null
        // category, and a null order sends a null price order.
        List<Category> categories = filters.getFilterByCategory();
        String id = listArticleModel.getId();
        String priceOrder = filters.getOrder() != null ? filters.getOrder().getValue() : null;
        final String idCategory = categories != null && !categories.isEmpty() ? categories.get(0).getId() : null;
        // The page is reset to 1 so the filtered result starts over; appendPage is false at this
        // point, so showArticles replaces the rows.
        updateParams(1, id, idCategory, priceOrder);
        controller.requestProductList(params);
    }

    @Override
    protected FiltersContract.Type setFilterType() {
        return FiltersContract.Type.PREDETERMINATE_LIST;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_default_list_detail, container, false);
        initView();
        initRecycler();
        // Fetches only when no rows are held; initRecycler has just pointed params at page 1 of
        // this list.
        if (models.isEmpty())
            controller.requestProductList(params);
        setTextFilter(getFiltersCount());
        return view;
    }

    private void showData() {
        if (listArticleModel != null) {
            textviewListTitle.setText(listArticleModel.getTitle());
            textviewListArticles.setText(listArticleModel.getArticlesString());
            textviewPrices.setText(listArticleModel.getRangePrices());
            textviewListValue.setText(listArticleModel.getListValue());
        }
    }

    private void initView() {
        textviewListTitle = view.findViewById(R.id.textview_list_title);
        textviewListArticles = view.findViewById(R.id.textview_list_articles);
        textviewPrices = view.findViewById(R.id.textview_prices);
        textviewListValue = view.findViewById(R.id.textview_list_value);
        btnAddToList = view.findViewById(R.id.btn_add_to_list);
        textviewFilter = view.findViewById(R.id.textview_filter);
        recyclerDetailList = view.findViewById(R.id.recycler_detail_list);
        progressPage = view.findViewById(R.id.progress_page);
    }

    private void initRecycler() {
        // Full wiring runs only for a recycler without an adapter; otherwise the existing adapter
        // is just given the kept models list.
        if (recyclerDetailList.getAdapter() == null) {
            recyclerDetailList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recyclerDetailList.setAdapter(mAdapter);
            recyclerDetailList.setLayoutManager(layoutManager);
            // Params are filled before the paginator is built because it receives this.params;
            // category and order start as null.
            updateParams(1, listArticleModel.getId(), null, null);
            recyclerDetailList.addOnScrollListener(new RecyclerviewPaginate(
                    getActivity(),
                    layoutManager,
                    this,
                    AtgAdapterClient.Operation.GetPredeterminedProductList
                    , this.params));
            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
            mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.linear_divider_gray));
            recyclerDetailList.addItemDecoration(mDividerItemDecoration);
        } else {
            ((RVArticleAdapter) recyclerDetailList.getAdapter()).setList(models);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        interactionListener.initCustomHeader(true, false, true, true,true,"", false,true, getString(R.string.add_gift_table_title));
        interactionListener.enableMegaMenu(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        showData();
        // Adds the whole list to the current event, so AppContext.getCurrentEvent() must be
        // non-null when the button is tapped.
        btnAddToList.setOnClickListener(v -> controller.requestAddProductList(AppContext.getCurrentEvent().getEventId(), listArticleModel.getId()));
        recyclerDetailList.setNestedScrollingEnabled(false);
        textviewFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_flecha_gris_derecha, 0);
        textviewFilter.setOnClickListener(v -> {
            // Own-sell mode is cleared before the filter screen opens with the categories the
            // controller holds.
            setOwnSell(false);
            startFilters(controller.getCategories());
        });
    }

    private void setTextFilter(int filters) {
        // filtrar_label is formatted with the active filter count; the first 7 characters get the
        // black color and the rest the moradoZaltavan color, so the formatted text must be at
        // least 7 characters long or setSpan throws.
        final String defaultText = String.format(getString(R.string.filtrar_label), filters);
        Spannable wordToSpan = new SpannableString(defaultText);
        wordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.black)), 0, 7, 0);
        wordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.moradoZaltavan)), 7, defaultText.length(), 0);
        textviewFilter.setText(wordToSpan);
    }

    /**
     * Replaces the shown rows, or appends them when a later page is loaded by scrolling. The
     * list's article count becomes the number of shown rows. products must not be null.
     */
    @Override
    public void showArticles(List<ArticleDto> products) {
        if (!appendPage)
            models.clear();
        // getModelsByDto returns an empty list for null or empty input, so an empty page leaves
        // appended rows as they are and clears them in replace mode.
        models.addAll(getModelsByDto(products));
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        setTextFilter(getFiltersCount());
        // addProductListSuccess sends this model to the modal, so its article count follows the
        // rows loaded so far, e.g. 20 after one page of 20 and 40 after the next.
        listArticleModel.setArticles(models.size());
    }

    @Override
    public void addProductListSuccess(AddPredeterminatedListDto dto) {
        Intent intent = new Intent(getActivity(), ModalResultDefaultListActivity.class);
        intent.putExtra("keyListArticle", listArticleModel);
        mGetContent.launch(intent);
    }

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is created.
     */
    ActivityResultLauncher<Intent> mGetContent = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    Bundle b = result.getData().getExtras();
                    // Navigation happens only for RESULT_OK with a keyGoTo extra equal to
                    // HomeAdminGiftRegistryFragment's simple name and a current event. An event
                    // whose status matches SuspendedForTime, ignoring case, opens the suspended
                    // screen instead, still under the home tag.
                    if (b != null && b.containsKey("keyGoTo") && AppContext.getCurrentEvent() != null) {
                        if (HomeAdminGiftRegistryFragment.class.getSimpleName().equals(result.getData().getExtras().getString("keyGoTo"))) {
                            ScreenManager.getInstance().showFragmentAnimation(AppContext.getCurrentEvent().getEventStatus().equalsIgnoreCase(EventStatus.SuspendedForTime.getStatus()) ? SuspendedGiftRegistryFragment.newInstance() : new HomeAdminGiftRegistryFragment(), HomeAdminGiftRegistryFragment.class.getSimpleName());
                        }
                    }
                    }
            });


    private List<ArticleModel> getModelsByDto(List<ArticleDto> products) {
        List<ArticleModel> articles = new ArrayList<>();
        // Maps each DTO through ArticleModel.bindData in order; null or empty input yields an
        // empty list.
        if (products != null && !products.isEmpty()) {
            for (ArticleDto article : products) {
                articles.add(ArticleModel.bindData(article));
            }
        }
        return articles;
    }

    @Override
    public void onStart() {
        super.onStart();
        setHasOptionsMenu(true);
    }

    @Override
    public void onLoadPage(boolean show) {
        // progressPage stays null until initView runs during view creation.
        if (progressPage != null)
            progressPage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadSuccess(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        // Only the product-list operation is handled. appendPage is set for the duration of the
        // controller call and reset in finally, so a failed cast or a throwing handler still
        // leaves the next filter request in replace mode.
        if (operation != null && operation == AtgAdapterClient.Operation.GetPredeterminedProductList) {
            appendPage = true;
            try {
                controller.handleProductListResponse((GetPredeterminedProductListDto) response);
            } finally {
                appendPage = false;
            }
        }
    }

    @Override
    public void onLoadFailed(String errorMessage) {

    }

    private void updateParams(int currentPage, String id, String idCategory, String priceOrder) {
        // The page is stored as a decimal string, e.g. 1 becomes "1".
        this.params.setCurrentPage(String.valueOf(currentPage));
        this.params.setPredeterminedListId(id);
        this.params.setCategoryId(idCategory);
        this.params.setPriceOrder(priceOrder);
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        // Gives TabStacker the current inflated view; nothing is written to outState.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }
}
