/*
 * Shows a product's color and size-or-dimension variant pickers and forwards each selection to a
 * parent listener. onCreate copies the variant lists from the arguments. onCreateView binds the
 * views, and onViewCreated builds each section whose list arrived. Color choices come from a
 * scrolling row or, once that row overflows, a paged grid. Size choices come from a row, a
 * CollectionPicker, or a modal activity whose result returns through onActivityResult. The parent
 * must attach itself with setListener before any selection is forwarded, and it pushes its own
 * state back through rechargeColorAndSizeDimen and selectVariant.
 */
package mx.com.zaltavan.shoppingapp.optiongid.newviewvariants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.Iterator;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.OptionGidColorAdapter;
import mx.com.zaltavan.shoppingapp.adapters.OptionGidTagAdapter;
import mx.com.zaltavan.shoppingapp.browse.pdp.CollectionPicker;
import mx.com.zaltavan.shoppingapp.browse.pdp.OnItemClickListener;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObj;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObjDetail;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalSelectionSizeActivity;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.widgets.galleryviewpager.CustomViewPager;
import mx.com.zaltavan.shoppingapp.optiongid.controller.OptionGidInterface;
import mx.com.zaltavan.shoppingapp.optiongid.view.PageAdapterColor;
import mx.com.zaltavan.shoppingapp.optiongid.view.PageAdapterTAG;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class OptionVariantsFragment extends BaseFragment implements View.OnClickListener, TabStacker.TabStackInterface {
    /**
     * Used as the column width when counting grid columns. calculateNoOfColumns divides a pixel
     * width by screen density, so the value works as density-independent units. It is public,
     * static and not final, so a change affects every instance.
     */
    public static int MAX_COLUMN_PER_PAGE_COLOR_SIZE = 45;
    /**
     * Colors per grid page. A list at or below this size fits on one page. When the list is not
     * smaller than this, the height calculation falls back to MAX_ROW_PER_PAGE rows.
     */
    public static int MAX_PAGE_ITEMS = 128;
    /**
     * Row count used for the grid height when the color list is not smaller than MAX_PAGE_ITEMS.
     */
    public static int MAX_ROW_PER_PAGE = 22;
    /**
     * How many margins are added to each row's height in calculateMaxHeightViewpagerSizeColor.
     */
    public static int NUMBER_OF_MARGIN = 2;
    /**
     * When true, the color row's layout listener switches straight to the paged grid and hides the
     * toggle label.
     */
    private static boolean SHOW_ALL_COLOR_VARIANTS;
    /**
     * Created only in createColorViewpager, once the color row overflows, so it stays null until
     * then and the selection callbacks check for null before refreshing it.
     */
    private PageAdapterColor colorAdapter;
    private View constrainLayoutOptionVariantSize;
    private PageAdapterTAG dimenSizeAdapter;
    /**
     * Bold prefix of the size title, built in saveArguments from the size or dimension string plus
     * a trailing space. It stays null when neither argument is present.
     */
    private String labelSize;
    private LinearLayout line;
    /**
     * Draws the size or dimension items into optionVariantViewpagerSize and is told of outside
     * selections through itemSelected.
     */
    private CollectionPicker optionVariantCollection;
    private View optionVariantContentColor;
    private ImageView optionVariantContentColorIndicator;
    private View optionVariantContentSize;
    private ImageView optionVariantContentSizeIndicator;
    private RecyclerView optionVariantRecyclerColor;
    private RecyclerView optionVariantRecyclerSize;
    private RelativeLayout optionVariantRelativeColor;
    private RelativeLayout optionVariantRelativeSize;
    private TextView optionVariantTextviewColor;
    private TextView optionVariantTextviewShowAllColor;
    private TextView optionVariantTextviewShowAllSize;
    private TextView optionVariantTextviewSize;
    private CustomViewPager optionVariantViewpagerColor;
    private LinearLayout optionVariantViewpagerSize;
    /**
     * Receives every confirmed selection. setListener sets it once, and onDestroyView clears it.
     */
    private OptionGidInterface parentListener;
    private OptionGidColorAdapter rvColorAdapter;
    private OptionGidTagAdapter rvTagAdapter;
    private TextView tvColorTitleSelectIndicator;
    private TextView tvModalSizeTitleSelectIndicator;
    private TextView tvSizeTitleSelectIndicator;
    private TextView txtSelectTalla;
    /**
     * Copies of the argument lists made with new ArrayList. These are shallow copies, so the
     * detail objects are shared, and setSelected or setName calls change the argument's objects
     * too.
     */
    private VariantsObj variantsColor;
    private VariantsObj variantsDimenOrSize;
    private View view;
    /**
     * Last size and color returned by the modal size screen; both are replaced only when both come
     * back non-empty.
     */
    String size = "";
    String color = "";
    /**
     * Currently selected entries. The selection handlers clear the previous entry's selected flag
     * and then store the new one here.
     */
    public VariantsObjDetail colorVariantSelected = null;
    public VariantsObjDetail dimenSizeVariantSelected = null;
    /**
     * Zero when built through the no-argument constructor. A non-zero value makes the size title
     * all caps and is passed on to OptionGidTagAdapter.
     */
    private int selectedSizeColor;

    /**
     * Presentation and dismissal by the tab stack need no handling here.
     */
    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {
    }

    /**
     * The system uses this constructor when it recreates the fragment, and in that case
     * selectedSizeColor keeps its default of 0.
     */
    public OptionVariantsFragment() {
    }

    public OptionVariantsFragment(int selectedSizeColor) {
        this.selectedSizeColor = selectedSizeColor;
    }

    /**
     * The null check allows this to be called before onCreateView has bound the label.
     */
    public void setVisibilityOptionVariantTextviewShowAllSize(int visibility) {
        TextView textView = this.optionVariantTextviewShowAllSize;
        if (textView != null) {
            textView.setVisibility(visibility);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both variant lists stay null, and setVisibilityVariants builds no
        // section.
        if (getArguments() != null) {
            saveArguments();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, which includes coming back from the modal size
        // screen.
        showSelectStore();
    }

    /**
     * The color list is read on its own. A size list takes precedence over a dimension list, so if
     * both arguments are present, the dimension list is ignored and the label uses the size
     * string.
     */
    private void saveArguments() {
        if (getArguments().getSerializable("color") != null) {
            VariantsObj colorArgument = (VariantsObj) getArguments().getSerializable("color");
            this.variantsColor = new VariantsObj(colorArgument.getType(), new ArrayList(colorArgument.getListVariants()));
        }
        if (getArguments().getSerializable("size") != null) {
            this.labelSize = Utilities.getString(R.string.gid_size) + " ";
            VariantsObj sizeArgument = (VariantsObj) getArguments().getSerializable("size");
            this.variantsDimenOrSize = new VariantsObj(sizeArgument.getType(), new ArrayList(sizeArgument.getListVariants()));
        } else if (getArguments().getSerializable("dimension") != null) {
            this.labelSize = Utilities.getString(R.string.gid_dimen) + " ";
            VariantsObj dimensionArgument = (VariantsObj) getArguments().getSerializable("dimension");
            this.variantsDimenOrSize = new VariantsObj(dimensionArgument.getType(), new ArrayList(dimensionArgument.getListVariants()));
        }
    }

    /**
     * Binds every view once per inflation. The three title sections route their clicks to onClick,
     * while the show-all labels get their listeners later, in onViewCreated.
     */
    private void initView(View view) {
        this.line = view.findViewById(R.id.llLine);
        this.optionVariantTextviewColor = view.findViewById(R.id.option_variant_textview_color);
        this.tvColorTitleSelectIndicator = view.findViewById(R.id.textView_colorTitle_selectIndicator);
        this.optionVariantRecyclerColor = view.findViewById(R.id.option_variant_recycler_color);
        this.optionVariantViewpagerColor = view.findViewById(R.id.option_variant_viewpager_color);
        this.optionVariantTextviewShowAllColor = view.findViewById(R.id.option_variant_textview_show_all_color);
        this.optionVariantTextviewSize = view.findViewById(R.id.option_variant_textview_size);
        this.tvSizeTitleSelectIndicator = view.findViewById(R.id.textView_sizeTitle_selectIndicator);
        this.optionVariantRecyclerSize = view.findViewById(R.id.option_variant_recycler_size);
        this.optionVariantViewpagerSize = view.findViewById(R.id.option_variant_viewpager_size);
        this.optionVariantCollection = view.findViewById(R.id.option_variant_collection);
        this.optionVariantTextviewShowAllSize = view.findViewById(R.id.option_variant_textview_show_all_size);
        this.optionVariantRelativeSize = view.findViewById(R.id.option_variant_relative_size);
        this.optionVariantRelativeColor = view.findViewById(R.id.option_variant_relative_color);
        this.constrainLayoutOptionVariantSize = view.findViewById(R.id.constraintLayout_modalSizeTitleSection);
        // The color and size title rows collapse and expand their content, and the modal title row
        // opens the size screen.
        view.findViewById(R.id.constraintLayout_colorTitleSection).setOnClickListener(this);
        view.findViewById(R.id.constraintLayout_sizeTitleSection).setOnClickListener(this);
        view.findViewById(R.id.constraintLayout_modalSizeTitleSection).setOnClickListener(this);
        this.optionVariantContentColor = view.findViewById(R.id.constraintLayout_colorContentSection);
        this.optionVariantContentSize = view.findViewById(R.id.constraintLayout_sizeContentSection);
        this.optionVariantContentColorIndicator = view.findViewById(R.id.imageView_colorSection_collapseIndicator);
        this.optionVariantContentSizeIndicator = view.findViewById(R.id.imageView_sizeSection_collapseIndicator);
        this.txtSelectTalla = view.findViewById(R.id.txtOptionVariantSize);
        this.tvModalSizeTitleSelectIndicator = view.findViewById(R.id.textView_modalSizeTitle_selectIndicator);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflatedView = inflater.inflate(R.layout.fragment_option_variants, container, false);
        // Kept so onSaveTabFragmentInstance can hand the same view back to the tab stack.
        this.view = inflatedView;
        initView(inflatedView);
        return this.view;
    }

    @Override
    public void onViewCreated(View fragmentView, @Nullable Bundle savedInstanceState) {
        // The sections are built before the click listeners are attached, so the building code
        // runs with no listener in place.
        setVisibilityVariants();
        this.optionVariantTextviewShowAllColor.setOnClickListener(this);
        this.optionVariantTextviewShowAllSize.setOnClickListener(this);
        // Tapping the size text opens the same modal as the modal title section.
        this.txtSelectTalla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter and exit calls bracket the handler, and the finally block makes the
                // exit call run even if showListSize throws.
                Callback.onClick_enter(view);
                try {
                    OptionVariantsFragment.this.showListSize();
                } finally {
                    Callback.onClick_exit();
                }
            }
        });
    }

    /**
     * Each section is built only when its list came in the arguments. A missing section keeps the
     * visibility set in the layout.
     */
    private void setVisibilityVariants() {
        if (this.variantsColor != null) {
            showAllColorVariants();
        }
        if (this.variantsDimenOrSize != null) {
            showAllSizeVariants();
        }
    }

    /**
     * Sends the whole size-or-dimension list under the "size" key, whichever type it has. The
     * MODAL ordinal serves as the request code so that onActivityResult can recognise the reply.
     */
    private void showListSize() {
        Intent intent = new Intent(getContext(), ModalSelectionSizeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("size", this.variantsDimenOrSize);
        intent.putExtras(bundle);
        // Starting the activity from the fragment routes the result back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, ScreenManager.Screens.MODAL.ordinal());
        // The new screen slides up while the current one holds still.
        getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Registers the host activity as the current one before anything else in this method runs.
        AppContext.getInstance().setCurrentActivity((BaseActivity) getActivity());
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ScreenManager.Screens.MODAL.ordinal()) {
            if (resultCode == Activity.RESULT_OK) {
                // The indicator appears when no size came
                // back. This runs before the early return, so it is updated even when the result
                // is ignored.
                this.tvModalSizeTitleSelectIndicator.setVisibility(TextUtils.isEmpty(data.getStringExtra("size")) ? View.VISIBLE : View.GONE);
                // Both extras must be non-empty. Otherwise the stored size, the stored color and
                // the title text are left as they were.
                if (data.getStringExtra("size") == null || data.getStringExtra("size").isEmpty() || data.getStringExtra("color") == null || data.getStringExtra("color").isEmpty()) {
                    return;
                }
                this.size = data.getStringExtra("size");
                this.color = data.getStringExtra("color");
                // The value is shown as returned, without lowercasing or capitalising.
                this.txtSelectTalla.setText(getSpannable(Utilities.getString(R.string.size_variants), this.size, false));
                // An entry must match both the size and the color. Each matching entry is
                // forwarded, so duplicate entries reach the parent more than once.
                for (VariantsObjDetail variantsObjDetail : this.variantsDimenOrSize.getListVariants()) {
                    if (variantsObjDetail.getSize() != null && variantsObjDetail.getColor() != null && variantsObjDetail.getSize().equals(data.getStringExtra("size")) && variantsObjDetail.getColor().equals(data.getStringExtra("color"))) {
                        this.parentListener.optionGidUpdateAdapter(this.variantsDimenOrSize.getType(), variantsObjDetail);
                    }
                }
            }
        }
    }

    /**
     * Finds the first entry that is selected and has a non-empty dimension or size, depending on
     * the list type, and uses its text as the title. If none qualifies, the title stays empty, the
     * select indicator shows, and dimenSizeVariantSelected keeps its earlier value. The method
     * then builds the picker and the horizontal tag row.
     */
    private void showAllSizeVariants() {
        Iterator<VariantsObjDetail> it = this.variantsDimenOrSize.getListVariants().iterator();
        String title = "";
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            VariantsObjDetail next = it.next();
            // Only the type "dimension" reads getDimension. Any other type, "size" included, reads
            // getSize.
            if (this.variantsDimenOrSize.getType().equals("dimension")) {
                if (!TextUtils.isEmpty(next.getDimension()) && next.getSelected()) {
                    title = next.getDimension();
                    this.dimenSizeVariantSelected = next;
                    break;
                }
            } else {
                if (!TextUtils.isEmpty(next.getSize()) && next.getSelected()) {
                    this.dimenSizeVariantSelected = next;
                    title = next.getSize();
                    break;
                }
            }
        }
        // The toggle starts hidden. The global layout listener added below shows it again after
        // the row is laid out.
        this.optionVariantTextviewShowAllSize.setVisibility(View.GONE);
        this.optionVariantRelativeSize.setVisibility(View.VISIBLE);
        updateTitleSectionSize(title);
        if (this.selectedSizeColor != 0) {
            this.optionVariantTextviewSize.setAllCaps(true);
        }
        createSizeOrDimenViewpager();
        // Large lists use the modal instead of the inline section. With 10 entries, for example,
        // the modal title section is shown and the inline section is hidden, while a list of 7
        // keeps the inline section.
        if (this.variantsDimenOrSize.getListVariants().size() >= 8) {
            this.constrainLayoutOptionVariantSize.setVisibility(View.VISIBLE);
            this.optionVariantRelativeSize.setVisibility(View.GONE);
        }
        // The title uses the size, or the dimension when the size is empty. After forwarding the
        // choice and expanding both sections, the callback marks the stored
        // dimenSizeVariantSelected; it does not reassign that field to option.
        this.rvTagAdapter = new OptionGidTagAdapter(getContext(), this.variantsDimenOrSize, new OptionGidInterface() {
            @Override
            public void optionGidUpdateAdapter(String type, VariantsObjDetail option) {
                OptionVariantsFragment.this.updateTitleSectionSize(TextUtils.isEmpty(option.getSize()) ? option.getDimension() : option.getSize());
                OptionVariantsFragment.this.parentListener.optionGidUpdateAdapter(type, option);
                OptionVariantsFragment.this.expandAllAttributes();
                OptionVariantsFragment.this.dimenSizeVariantSelected.setTallaNoWidget("true");
            }
        }, this.selectedSizeColor);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.optionVariantRecyclerSize.setAdapter(this.rvTagAdapter);
        this.optionVariantRecyclerSize.setLayoutManager(linearLayoutManager);
        this.optionVariantRecyclerSize.setHasFixedSize(true);
        // The listener is never removed, so it runs on every layout pass and shows the size toggle
        // each time, even after code elsewhere set it to GONE.
        this.optionVariantRecyclerSize.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                OptionVariantsFragment.this.optionVariantTextviewShowAllSize.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Grid height equals rows times (row size plus NUMBER_OF_MARGIN margins). Below MAX_PAGE_ITEMS
     * colors, rows is the ceiling of colors divided by columns. With 20 colors and 6 columns, 20 %
     * 6 = 2 > 0 gives 20 / 6 + 1 = 4 rows, while 18 colors give exactly 3. Larger lists use
     * MAX_ROW_PER_PAGE. A null list, or a null first entry, returns 0.
     */
    private int calculateMaxHeightViewpagerSizeColor() {
        int rows = MAX_ROW_PER_PAGE;
        if (this.variantsColor.getListVariants() != null && this.variantsColor.getListVariants().get(0) != null) {
            if (MAX_PAGE_ITEMS > this.variantsColor.getListVariants().size()) {
                int calculateNoOfColumns = calculateNoOfColumns(getActivity(), MAX_COLUMN_PER_PAGE_COLOR_SIZE);
                rows = this.variantsColor.getListVariants().size() % calculateNoOfColumns > 0 ? (this.variantsColor.getListVariants().size() / calculateNoOfColumns) + 1 : this.variantsColor.getListVariants().size() / calculateNoOfColumns;
            }
            return (getResources().getDimensionPixelSize(R.dimen.gip_size_generic_show_all) + (getResources().getDimensionPixelSize(R.dimen.gip_size_generic_margin) * NUMBER_OF_MARGIN)) * rows;
        }
        return 0;
    }

    private void createSizeOrDimenViewpager() {
        this.optionVariantTextviewShowAllSize.setVisibility(View.GONE);
        if (this.optionVariantViewpagerSize.getVisibility() == View.VISIBLE) {
            this.optionVariantTextviewShowAllColor.setText(Utilities.getString(R.string.gid_show_less));
            this.optionVariantTextviewShowAllColor.setPaintFlags(this.optionVariantTextviewShowAllColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            // The label carries the entry count. For example, 12 entries fill the format's number
            // with 12.
            String format = String.format(getResources().getString(R.string.gid_show_all_tag_), Integer.valueOf(this.variantsDimenOrSize.getListVariants().size()));
            this.optionVariantTextviewShowAllSize.setText(format);
            this.optionVariantTextviewShowAllSize.setPaintFlags(this.optionVariantTextviewShowAllColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        ArrayList arrayList = new ArrayList();
        // Copies each entry's size or dimension into its name, so the picker and updateVariantSize
        // can show one field for both types. Entries of any other type keep their existing name.
        for (VariantsObjDetail variantsObjDetail : this.variantsDimenOrSize.getListVariants()) {
            if (this.variantsDimenOrSize.getType().equals("size")) {
                variantsObjDetail.setName(variantsObjDetail.getSize());
            } else if (this.variantsDimenOrSize.getType().equals("dimension")) {
                variantsObjDetail.setName(variantsObjDetail.getDimension());
            }
            arrayList.add(variantsObjDetail);
        }
        // The picker needs its fragment, its items and the container to draw into before
        // drawItemView is called.
        this.optionVariantCollection.setFragment(this);
        this.optionVariantCollection.setItems(arrayList);
        this.optionVariantCollection.setOptionVariantViewPagerSize(this.optionVariantViewpagerSize);
        this.optionVariantCollection.drawItemView();
        this.optionVariantCollection.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(VariantsObjDetail variant, int position) {
                OptionVariantsFragment.this.updateTitleSectionSize(variant.getName());
                for (VariantsObjDetail candidate : OptionVariantsFragment.this.variantsDimenOrSize.getListVariants()) {
                    // Matching is by SKU, and the list's own entry is the one forwarded, which
                    // need not be the object the picker passed in.
                    if (candidate.getSku().equals(variant.getSku())) {
                        OptionVariantsFragment.this.parentListener.optionGidUpdateAdapter(OptionVariantsFragment.this.variantsDimenOrSize.getType(), candidate);
                    }
                }
            }
        });
    }

    /**
     * Takes the first entry that is selected. For the title, that entry's color is used when it
     * has a color image, then its brand color, then its color, and otherwise the title stays
     * empty. Before any selected entry is reached, the existing default rule below can end the
     * search early. A row adapter is then attached, along with a layout listener that creates the
     * paged grid once the row overflows.
     */
    private void showAllColorVariants() {
        this.optionVariantRecyclerColor.setVisibility(View.VISIBLE);
        this.optionVariantRelativeColor.setVisibility(View.VISIBLE);
        this.optionVariantTextviewColor.setVisibility(View.VISIBLE);
        Iterator<VariantsObjDetail> it = this.variantsColor.getListVariants().iterator();
        String title = "";
        while (it.hasNext()) {
            VariantsObjDetail next = it.next();
            if (!TextUtils.isEmpty(next.getColorImage()) && next.getSelected()) {
                if (!TextUtils.isEmpty(next.getColor())) {
                    title = next.getColor();
                }
                this.colorVariantSelected = next;
                break;
            }
            if (!TextUtils.isEmpty(next.getClothingBrandColor()) && next.getSelected()) {
                if (!TextUtils.isEmpty(next.getClothingBrandColor())) {
                    title = next.getClothingBrandColor();
                }
                this.colorVariantSelected = next;
                break;
            }
            if (!TextUtils.isEmpty(next.getColor()) && next.getSelected()) {
                if (!TextUtils.isEmpty(next.getColor())) {
                    title = next.getColor();
                }
                this.colorVariantSelected = next;
                break;
            }
            if (next.getSelected()) {
                this.colorVariantSelected = next;
                break;
            }
            // Unselected variants without a brand color are taken as the default selection
            if (next.getClothingBrandColor().isEmpty()) {
                if (!TextUtils.isEmpty(next.getColor())) {
                    title = next.getColor();
                }
                this.colorVariantSelected = next;
                break;
            }
        }
        // An empty title leaves the select indicator visible.
        updateTitleSectionsColor(title);
        // A tap in the row updates the title, moves the selected flag, refreshes the row adapter
        // and the grid adapter if it exists, forwards the choice, and opens both sections.
        this.rvColorAdapter = new OptionGidColorAdapter(getContext(), this.variantsColor, new OptionGidInterface() {
            @Override
            public void optionGidUpdateAdapter(String type, VariantsObjDetail option) {
                OptionVariantsFragment.this.updateTitleSectionsColor(option.getColor());
                option.setSelected(true);
                if (OptionVariantsFragment.this.colorVariantSelected != null) {
                    OptionVariantsFragment.this.colorVariantSelected.setSelected(false);
                }
                OptionVariantsFragment.this.colorVariantSelected = option;
                OptionVariantsFragment.this.rvColorAdapter.notifyDataSetChanged();
                if (OptionVariantsFragment.this.colorAdapter != null) {
                    OptionVariantsFragment.this.colorAdapter.notifyDataSetChanged();
                }
                OptionVariantsFragment.this.parentListener.optionGidUpdateAdapter(type, option);
                OptionVariantsFragment.this.expandAllAttributes();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.optionVariantRecyclerColor.setLayoutManager(linearLayoutManager);
        this.optionVariantRecyclerColor.setAdapter(this.rvColorAdapter);
        // The grid is built only once the row's content is wider than the row itself. The
        // null-adapter check stops later layout passes from building it again.
        this.optionVariantRecyclerColor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (OptionVariantsFragment.this.optionVariantRecyclerColor.computeHorizontalScrollRange() > OptionVariantsFragment.this.optionVariantRecyclerColor.getWidth() && OptionVariantsFragment.this.optionVariantViewpagerColor.getPagerAdapter() == null) {
                    OptionVariantsFragment.this.createColorViewpager();
                    if (OptionVariantsFragment.SHOW_ALL_COLOR_VARIANTS) {
                        // In show-all mode the listener is removed first, so the programmatic
                        // click and the visibility change cannot trigger it again.
                        OptionVariantsFragment.this.optionVariantRecyclerColor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        OptionVariantsFragment.this.optionVariantTextviewShowAllColor.performClick();
                        OptionVariantsFragment.this.optionVariantTextviewShowAllColor.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * A null or empty title is shown as an empty value, and the select indicator becomes visible.
     */
    private void updateTitleSectionsColor(String title) {
        this.tvColorTitleSelectIndicator.setVisibility(TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        this.optionVariantTextviewColor.setText(getSpannable(Utilities.getString(R.string.color_variants), TextUtils.isEmpty(title) ? "" : title, false));
    }

    private void updateTitleSectionSize(String title) {
        this.tvSizeTitleSelectIndicator.setVisibility(TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        // Unlike the color title, the value is lowercased and passed through UiUtils.capitalize.
        this.optionVariantTextviewSize.setText(getSpannable(this.labelSize, title, true));
    }

    /**
     * Only opens sections that are collapsed and never collapses one, so a selection always leaves
     * both sections visible.
     */
    private void expandAllAttributes() {
        if (this.optionVariantContentColor.getVisibility() == View.GONE) {
            expandAttributeContent(this.optionVariantContentColor, this.optionVariantContentColorIndicator, true);
        }
        if (this.optionVariantContentSize.getVisibility() == View.GONE) {
            expandAttributeContent(this.optionVariantContentSize, this.optionVariantContentSizeIndicator, true);
        }
    }

    /**
     * Splits the color list into grid pages and sizes the pager. The toggle label is set up only
     * if it is still hidden, so calling this again leaves the current label text alone.
     */
    private void createColorViewpager() {
        if (this.optionVariantTextviewShowAllColor.getVisibility() == View.GONE) {
            String format = String.format(getResources().getString(R.string.gid_show_all_color_), Integer.valueOf(this.variantsColor.getListVariants().size()));
            this.optionVariantTextviewShowAllColor.setVisibility(View.VISIBLE);
            this.optionVariantTextviewShowAllColor.setText(format);
            this.optionVariantTextviewShowAllColor.setPaintFlags(this.optionVariantTextviewShowAllColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        this.colorAdapter = new PageAdapterColor(getChildFragmentManager());
        // Taps in the grid clear the old flag before setting the new one, refresh both adapters
        // and forward the choice, but do not expand the sections.
        this.colorAdapter.setOptionGidInterface(new OptionGidInterface() {
            @Override
            public void optionGidUpdateAdapter(String type, VariantsObjDetail option) {
                OptionVariantsFragment.this.updateTitleSectionsColor(option.getColor());
                if (OptionVariantsFragment.this.colorVariantSelected != null) {
                    OptionVariantsFragment.this.colorVariantSelected.setSelected(false);
                }
                option.setSelected(true);
                OptionVariantsFragment.this.colorVariantSelected = option;
                if (OptionVariantsFragment.this.rvColorAdapter != null) {
                    OptionVariantsFragment.this.rvColorAdapter.notifyDataSetChanged();
                }
                OptionVariantsFragment.this.colorAdapter.notifyDataSetChanged();
                OptionVariantsFragment.this.parentListener.optionGidUpdateAdapter(type, option);
            }
        });
        this.colorAdapter.addElementsListener(getContext());
        if (this.variantsColor.getListVariants().size() <= MAX_PAGE_ITEMS) {
            this.colorAdapter.addElement(this.variantsColor);
            this.optionVariantViewpagerColor.getViewPagerIndicator().setVisibility(View.GONE);
        } else {
            // One page per MAX_PAGE_ITEMS colors, the last page holds the remainder
            for (int i = 1; i <= this.variantsColor.getListVariants().size(); i++) {
                // With 300 colors and 128 per page, i = 128 takes items 0 to 128 and i = 256 takes
                // 128 to 256. At i = 300, the remainder 300 % 128 = 44 takes items 256 to 300.
                // With exactly 256 colors, the modulo test wins at i = 256, which gives two full
                // pages.
                if (i % MAX_PAGE_ITEMS == 0 || i == this.variantsColor.getListVariants().size()) {
                    VariantsObj variantsObj = new VariantsObj();
                    variantsObj.setType(this.variantsColor.getType());
                    variantsObj.setListVariants(i % MAX_PAGE_ITEMS == 0 ? new ArrayList(this.variantsColor.getListVariants().subList(i - MAX_PAGE_ITEMS, i)) : new ArrayList(this.variantsColor.getListVariants().subList(this.variantsColor.getListVariants().size() - (i % MAX_PAGE_ITEMS), this.variantsColor.getListVariants().size())));
                    this.colorAdapter.addElement(variantsObj);
                }
            }
        }
        // The adapter must be set before the pager's height is fixed and the view is redrawn.
        this.optionVariantViewpagerColor.setPagerAdapter(this.colorAdapter);
        // The height is sized to the row count of the largest page.
        this.optionVariantViewpagerColor.getViewPager().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, calculateMaxHeightViewpagerSizeColor()));
        this.optionVariantViewpagerColor.invalidate();
    }

    @Override
    public void onClick(View view) {
        Callback.onClick_enter(view);
        try {
            switch (view.getId()) {
                case R.id.constraintLayout_colorTitleSection:
                    View contentColor = this.optionVariantContentColor;
                    // The section expands when it is currently GONE and collapses otherwise.
                    expandAttributeContent(contentColor, this.optionVariantContentColorIndicator, contentColor.getVisibility() == View.GONE);
                    break;
                case R.id.constraintLayout_modalSizeTitleSection:
                    showListSize();
                    break;
                case R.id.constraintLayout_sizeTitleSection:
                    View contentSize = this.optionVariantContentSize;
                    expandAttributeContent(contentSize, this.optionVariantContentSizeIndicator, contentSize.getVisibility() == View.GONE);
                    break;
                case R.id.option_variant_textview_show_all_color:
                    // Toggles between the single scrolling row and the paged grid, and the label
                    // switches between show-less and a show-all text with the count.
                    if (this.optionVariantRecyclerColor.getVisibility() == View.VISIBLE) {
                        this.optionVariantRecyclerColor.setVisibility(View.GONE);
                        this.optionVariantViewpagerColor.setVisibility(View.VISIBLE);
                        this.optionVariantTextviewShowAllColor.setText(Utilities.getString(R.string.gid_show_less));
                        this.optionVariantTextviewShowAllColor.setPaintFlags(this.optionVariantTextviewShowAllColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    } else {
                        this.optionVariantRecyclerColor.setVisibility(View.VISIBLE);
                        this.optionVariantViewpagerColor.setVisibility(View.GONE);
                        this.optionVariantTextviewShowAllColor.setText(String.format(getResources().getString(R.string.gid_show_all_color_), Integer.valueOf(this.variantsColor.getListVariants().size())));
                        this.optionVariantTextviewShowAllColor.setVisibility(View.VISIBLE);
                        this.optionVariantTextviewShowAllColor.setPaintFlags(this.optionVariantTextviewShowAllColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    }
                    break;
                case R.id.option_variant_textview_show_all_size:
                    // Mirrors the color toggle: the size row swaps places with the picker
                    // container, and the label switches between show-less and a count.
                    if (this.optionVariantRecyclerSize.getVisibility() == View.VISIBLE) {
                        this.optionVariantRecyclerSize.setVisibility(View.GONE);
                        this.optionVariantViewpagerSize.setVisibility(View.VISIBLE);
                        this.optionVariantTextviewShowAllSize.setText(Utilities.getString(R.string.gid_show_less));
                        this.optionVariantTextviewShowAllSize.setPaintFlags(this.optionVariantTextviewShowAllSize.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    } else {
                        this.optionVariantRecyclerSize.setVisibility(View.VISIBLE);
                        this.optionVariantViewpagerSize.setVisibility(View.GONE);
                        this.optionVariantTextviewShowAllSize.setText(String.format(getResources().getString(R.string.gid_show_all_color_), Integer.valueOf(this.variantsDimenOrSize.getListVariants().size())));
                        this.optionVariantTextviewShowAllSize.setVisibility(View.VISIBLE);
                        this.optionVariantTextviewShowAllSize.setPaintFlags(this.optionVariantTextviewShowAllSize.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    }
                    break;
            }
        } finally {
            Callback.onClick_exit();
        }
    }

    /**
     * The up arrow marks an expanded section and the down arrow a collapsed one.
     */
    private void expandAttributeContent(View content, ImageView indicator, boolean expand) {
        content.setVisibility(expand ? View.VISIBLE : View.GONE);
        indicator.setImageResource(expand ? R.drawable.ic_arrow_up_cat : R.drawable.ic_arrow_down_cat);
    }

    /**
     * The label part is styled and the value part is styled separately. For example, label "Size "
     * and value "M" with capitalize false give "Size M", with the label spans covering 0 to 5 and
     * the value spans covering 5 to 6. The colors are read through the application context, so no
     * attached activity is needed.
     */
    private Spannable getSpannable(String label, String value, boolean capitalize) {
        String text;
        if (capitalize) {
            text = label + UiUtils.capitalize(value.toLowerCase());
        } else {
            text = label + value;
        }
        Spannable spannable = new SpannableString(text);
        // The label is bold gray14, and the value is normal gray2.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getInstance().getContext(), R.color.gray14)), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), label.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getInstance().getContext(), R.color.gray2)), label.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * The first non-null listener wins, and later calls are ignored until onDestroyView clears it.
     * The selection callbacks call parentListener without checking for null, so this must be
     * called before the user can choose anything.
     */
    public void setListener(OptionGidInterface optionGidInterface) {
        if (optionGidInterface == null || this.parentListener != null) {
            return;
        }
        this.parentListener = optionGidInterface;
    }

    /**
     * With reload, the size list is replaced by a copy and the section is rebuilt, or the section
     * is hidden when the new list is empty. Without reload, only the selected flag moves from the
     * stored entry to dimenSize, and the row and picker are refreshed to match.
     */
    public void rechargeColorAndSizeDimen(VariantsObjDetail dimenSize, VariantsObj variantsObj, boolean reload) {
        if (reload) {
            this.variantsDimenOrSize = new VariantsObj(variantsObj.getType(), new ArrayList(variantsObj.getListVariants()));
            if (this.variantsDimenOrSize.getListVariants().size() > 0) {
                showAllSizeVariants();
                PageAdapterTAG pageAdapterTAG = this.dimenSizeAdapter;
                if (pageAdapterTAG != null) {
                    // Only when a tag page adapter exists are its elements cleared and the picker
                    // drawn a second time.
                    pageAdapterTAG.clearElements();
                    this.dimenSizeAdapter.notifyDataSetChanged();
                    createSizeOrDimenViewpager();
                    return;
                }
                return;
            }
            this.optionVariantTextviewShowAllSize.setVisibility(View.GONE);
            this.optionVariantRelativeSize.setVisibility(View.GONE);
            this.optionVariantViewpagerSize.setVisibility(View.GONE);
            this.optionVariantTextviewShowAllSize.setVisibility(View.GONE);
            return;
        }
        if (this.rvTagAdapter != null) {
            VariantsObjDetail previousSelected = this.dimenSizeVariantSelected;
            if (previousSelected != null) {
                previousSelected.setSelected(false);
            }
            // A null dimenSize just clears the current selection in the row.
            if (dimenSize != null) {
                dimenSize.setSelected(true);
                this.optionVariantCollection.itemSelected(dimenSize);
            }
            this.dimenSizeVariantSelected = dimenSize;
            this.rvTagAdapter.notifyDataSetChanged();
        }
        // If both adapters exist, this block repeats the move on objects that are already updated.
        // Here dimenSize must be non-null, because it is used without a check.
        if (this.dimenSizeAdapter != null) {
            VariantsObjDetail previousSelected = this.dimenSizeVariantSelected;
            if (previousSelected != null) {
                previousSelected.setSelected(false);
            }
            dimenSize.setSelected(true);
            this.optionVariantCollection.itemSelected(dimenSize);
            this.dimenSizeVariantSelected = dimenSize;
            this.dimenSizeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapters and emptying the pager containers releases the item views.
        // Clearing parentListener lets a later setListener attach a new parent. Any exception is
        // swallowed so that super.onDestroyView always runs.
        try {
            this.optionVariantRecyclerColor.setAdapter(null);
            this.optionVariantRecyclerSize.setAdapter(null);
            CustomViewPager customViewPager = this.optionVariantViewpagerColor;
            if (customViewPager != null) {
                customViewPager.removeAllViews();
            }
            LinearLayout linearLayout = this.optionVariantViewpagerSize;
            if (linearLayout != null) {
                linearLayout.removeAllViews();
            }
            this.parentListener = null;
        } catch (Exception e) {
            e.getMessage();
        }
        super.onDestroyView();
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return this.view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle outState) {
    }

    /**
     * Rounds the usable width in density-independent units divided by the column width. For
     * example, with widthPixels 1080, a 48 px margin and density 3: (1080 − 96) / 3 = 328, then
     * 328 / 45 ≈ 7.29, plus 0.5 gives 7.79, which truncates to 7. A null context gives 6.
     */
    public static int calculateNoOfColumns(Context context, float columnWidth) {
        if (context != null) {
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.dimen_margin_large);
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return (int) ((((displayMetrics.widthPixels - (dimensionPixelSize * 2)) / displayMetrics.density) / columnWidth) + 0.5d);
        }
        return 6;
    }

    /**
     * Sets colorVariantSelected to variant whatever the type. For "color", the first entry with
     * the same color name is updated, and for "size", the first entry with the same size. An
     * enable value is copied only when non-null. The type is compared ignoring case, any other
     * type changes nothing more, and with no match only that field assignment remains.
     */
    public void selectVariant(VariantsObjDetail variant, String type) {
        this.colorVariantSelected = variant;
        if (type.equalsIgnoreCase("color")) {
            Iterator<VariantsObjDetail> it = this.variantsColor.getListVariants().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                VariantsObjDetail next = it.next();
                if (next.getColor().equals(variant.getColor())) {
                    if (variant.getEnable() != null) {
                        next.setEnable(variant.getEnable());
                    }
                    updateVariantColor(next);
                    return;
                }
            }
        } else if (type.equalsIgnoreCase("size")) {
            Iterator<VariantsObjDetail> sizeIterator = this.variantsDimenOrSize.getListVariants().iterator();
            while (true) {
                if (!sizeIterator.hasNext()) {
                    break;
                }
                VariantsObjDetail sizeVariant = sizeIterator.next();
                if (sizeVariant.getSize().equals(variant.getSize())) {
                    if (variant.getEnable() != null) {
                        sizeVariant.setEnable(variant.getEnable());
                    }
                    updateVariantSize(sizeVariant);
                    return;
                }
            }
        }
    }

    /**
     * Sets the color title without touching the select indicator, and lets the row adapter mark
     * the item. rvColorAdapter must already exist, which holds only after showAllColorVariants has
     * run.
     */
    private void updateVariantColor(VariantsObjDetail variantsObjDetail) {
        this.optionVariantTextviewColor.setText(getSpannable(Utilities.getString(R.string.color_variants), variantsObjDetail.getColor(), false));
        this.rvColorAdapter.selectItem(variantsObjDetail);
    }

    /**
     * The title uses the name that createSizeOrDimenViewpager copied from the size or dimension.
     * The selected flag moves only while the tag row adapter exists.
     */
    private void updateVariantSize(VariantsObjDetail variantsObjDetail) {
        updateTitleSectionSize(variantsObjDetail.getName());
        if (this.rvTagAdapter != null) {
            VariantsObjDetail previousSelected = this.dimenSizeVariantSelected;
            if (previousSelected != null) {
                previousSelected.setSelected(false);
            }
            variantsObjDetail.setSelected(true);
            this.optionVariantCollection.itemSelected(variantsObjDetail);
            this.dimenSizeVariantSelected = variantsObjDetail;
            this.rvTagAdapter.notifyDataSetChanged();
        }
    }
}
