/*
 * Shows a product's color options and its size or dimension options. Each appears as a horizontal
 * strip with a toggle that swaps the strip for a pager holding all options. onCreateView reads the
 * variants from the arguments and hands them to validateTypeObj, which hides absent sections and
 * fills present ones through chargeAdapterColor, countColorSMLayout, chargeAdapterTag and
 * chargeAllTagLayout. Colors are cut into pages of up to 20, while all tags share one page. Picks
 * from the adapters come back through optionGidUpdateAdapter, which updates the color name and
 * forwards the pick to the listener field.
 */
package mx.com.zaltavan.shoppingapp.optiongid.view;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.OptionGidColorAdapter;
import mx.com.zaltavan.shoppingapp.adapters.OptionGidTagAdapter;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObj;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObjDetail;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.widgets.galleryviewpager.CustomViewPager;
import mx.com.zaltavan.shoppingapp.common.widgets.galleryviewpager.CustomViewPagerTag;
import mx.com.zaltavan.shoppingapp.optiongid.controller.OptionGidInterface;

public class OptionGidFragment extends BaseFragment
        implements OptionGidInterface, View.OnClickListener, TabStacker.TabStackInterface {

    View view;
    TextView tv_title_colors = null;
    TextView tv_title_colors_description = null;
    TextView tv_title_tag = null;
    TextView tv_gid_show_all_color = null;
    TextView tv_gid_show_all_tags = null;
    LinearLayoutManager layoutManager;
    RecyclerView rv_gip_colors = null;
    RecyclerView rv_gip_tag = null;
    LinearLayout ll_gid_colores = null;
    LinearLayout ll_gid_tag = null;
    VariantsObj variantsCO_SM;
    VariantsObj variantsObjSIZ_DIM;
    OptionGidColorAdapter optionGidColorAdapter;
    OptionGidTagAdapter optionGidTagAdapter;
    OptionGidInterface listener;
    List<Object> optionGidTagModelList;
    boolean validateCount = true;
    public static String transparentColor = "#00000000";
    TagLayout count_tag_layout = null;
    CustomViewPager group_all_color = null;
    CustomViewPagerTag group_all_tag = null;
    PageAdapterColor pageAdapterColor = null;
    PageAdapterTAG pageAdapterTAG = null;
    Fragment fragment = null;
    Bundle extras;
    /**
     * Each flag is set when its argument is missing; if both are set, onCreateView hides both
     * sections.
     */
    Boolean noDataColor = false;
    Boolean noDataTag = false;
    /**
     * This is true only when there are more colors than MAX_ITEMS_IN_ROW; otherwise onClick
     * ignores the color toggle.
     */
    Boolean showAll = true;
    /**
     * This is set once the color pages are built, so later calls to countColorSMLayout leave the
     * pager untouched.
     */
    Boolean createPagerColor = false;
    /**
     * While this is false, chargeAdapterTag relabels the tag toggle and chargeAllTagLayout
     * rebuilds the tag pager.
     */
    Boolean createPagerTag = false;

    /**
     * MAX_PAGE_ITEMS is the number of colors per pager page. MAX_PAGE_ITEMS_INCREMENT is the index
     * where the next page starts, and it rises by 20 as each page is cut.
     */
    int MAX_PAGE_ITEMS = 20;
    int MAX_PAGE_ITEMS_INCREMENT = 20;
    /**
     * A count of colors at or below this fits the strip, so no color toggle is shown.
     */
    int MAX_ITEMS_IN_ROW = 5;

    /**
     * These count limits pick the pager height on a single page: up to 9 colors use DP_F_1 and up
     * to 14 use DP_F_2, both in dp.
     */
    int FILA_2_COLOR = 9;
    int FILA_3_COLOR = 14;

    /**
     * This is added before truncating to int, so the dp-to-pixel result rounds to the nearest
     * pixel.
     */
    float PIXEL_F = (float) 0.5;
    float DP_F_1 = (float) (132);
    float DP_F_2 = (float) (192);

    int MAX_PAGE_ROW_TAG = 4;
    int FILA_2_TAG = 2;
    int FILE_3_TAG = 3;

    float FILA_1_DP_TAG = (float) (102);
    float FILA_2_DP_TAG = (float) (156);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_option_gip, container, false);

        tv_title_colors = view.findViewById(R.id.tv_title_colors);
        tv_title_colors_description = view.findViewById(R.id.tv_title_colors_description);
        tv_title_tag = view.findViewById(R.id.tv_title_tag);
        tv_gid_show_all_color = view.findViewById(R.id.tv_gid_show_all_color);
        tv_gid_show_all_tags = view.findViewById(R.id.tv_gid_show_all_tags);
        rv_gip_colors = view.findViewById(R.id.rv_gid_colors);
        rv_gip_tag = view.findViewById(R.id.rv_gid_tag);
        ll_gid_colores = view.findViewById(R.id.ll_gid_colores);
        ll_gid_tag = view.findViewById(R.id.ll_gid_tag);
        count_tag_layout = view.findViewById(R.id.count_tag_layout);
        group_all_color = view.findViewById(R.id.group_all_color);
        group_all_tag = view.findViewById(R.id.group_all_tag);

        tv_gid_show_all_color.setOnClickListener(this);
        tv_gid_show_all_tags.setOnClickListener(this);

        // Both page adapters get the child fragment manager and this fragment as their
        // OptionGidInterface.
        pageAdapterColor = new PageAdapterColor(getChildFragmentManager());
        pageAdapterColor.setOptionGidInterface(this);
        pageAdapterColor.addElementsListener(getContext());

        pageAdapterTAG = new PageAdapterTAG(getChildFragmentManager());
        pageAdapterTAG.setOptionGidInterface(this);
        pageAdapterTAG.addElementsListener(getContext());

        // The parent fragment is handed on to the tag adapter in chargeAdapterTag.
        fragment = getParentFragment();
        extras = getArguments();

        extras = this.getArguments();
        // The color name starts blank. It is filled when a color is selected or when only one
        // color exists.
        tv_title_colors_description.setText("");
        if (extras.getSerializable("color") != null) {
            variantsCO_SM = (VariantsObj) extras.getSerializable("color");
        } else {
            noDataColor = true;
        }

        // Size wins over dimension: dimension is read only when there is no size, and the title
        // follows whichever is used.
        if (extras.getSerializable("size") != null) {
            tv_title_tag.setText(getContext().getString(R.string.gid_size));
            variantsObjSIZ_DIM = (VariantsObj) extras.getSerializable("size");
        } else if (extras.getSerializable("dimension") != null) {
            tv_title_tag.setText(getContext().getString(R.string.gid_dimen));
            variantsObjSIZ_DIM = (VariantsObj) extras.getSerializable("dimension");
        } else {
            noDataTag = true;
        }

        if (noDataColor && noDataTag) {
            ll_gid_colores.setVisibility(View.GONE);
            ll_gid_tag.setVisibility(View.GONE);
        } else {
            validateTypeObj(variantsCO_SM, variantsObjSIZ_DIM);
        }

        return view;
    }

    /**
     * This is public so the options can be replaced after creation. It stores both objects, hides
     * the section of any null one and fills the other. Example: 6 colors exceed MAX_ITEMS_IN_ROW
     * of 5, so showAll becomes true and the toggle shows; 5 colors hide it.
     */
    public void validateTypeObj(VariantsObj variantsCO_SM, VariantsObj variantsObjSIZ_DIM) {

        this.variantsCO_SM = variantsCO_SM;
        this.variantsObjSIZ_DIM = variantsObjSIZ_DIM;

        // This is reset first so that a call with no colors leaves the color toggle disabled.
        showAll = false;
        boolean hiddeColor = (variantsCO_SM == null);
        boolean hiddeTag = (variantsObjSIZ_DIM == null);

        if (hiddeColor) {
            ll_gid_colores.setVisibility(View.GONE);
        } else {
            chargeAdapterColor(variantsCO_SM);
            if (variantsCO_SM.getListVariants().size() <= MAX_ITEMS_IN_ROW) {
                showAll = false;
                tv_gid_show_all_color.setVisibility(View.GONE);
            } else {
                showAll = true;
                tv_gid_show_all_color.setVisibility(View.VISIBLE);
            }
        }
        if (hiddeTag) {
            ll_gid_tag.setVisibility(View.GONE);
        } else {
            chargeAdapterTag(variantsObjSIZ_DIM);
            chargeAllTagLayout(variantsObjSIZ_DIM);
        }

    }

    public void chargeAdapterColor(VariantsObj variantsObjCOL) {

        // With exactly one color, its name is shown at once because there is no choice to make.
        if (variantsObjCOL.getListVariants().size() == 1) {
            tv_title_colors_description.setText(variantsObjCOL.getListVariants().get(0).getColor());
        }

        // The toggle shows the show-all label, then the count minus one, then ")"; with 8 colors
        // it ends in "7)". onClick checks for this label to tell which state the toggle is in.
        tv_gid_show_all_color.setText(getResources().getString(R.string.gid_show_all_color) + (variantsObjCOL.getListVariants().size() - 1) + ")");
        tv_gid_show_all_color.setPaintFlags(tv_gid_show_all_color.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        // The adapter is created only once, so a later call keeps the first adapter and the data
        // it was built with.
        if (optionGidColorAdapter == null) {
            optionGidColorAdapter = new OptionGidColorAdapter(getActivity(), variantsObjCOL, this);
        }

        rv_gip_colors.setLayoutManager(layoutManager);
        rv_gip_colors.setAdapter(optionGidColorAdapter);
        // The full pager pages are built from the same variants.
        countColorSMLayout(variantsObjCOL);

    }

    public void chargeAdapterTag(VariantsObj variantsObjCOL) {

        if (createPagerTag == false) {
            // This uses the same label as the color toggle, followed by the tag count minus one.
            tv_gid_show_all_tags.setText(getResources().getString(R.string.gid_show_all_color) + (variantsObjCOL.getListVariants().size() - 1) + ")");
        }

        for (int i = 0; i < variantsObjCOL.getListVariants().size(); i++) {
            variantsObjCOL.getListVariants().get(i).getSelected();
        }

        tv_gid_show_all_tags.setPaintFlags(tv_gid_show_all_tags.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        optionGidTagModelList = new ArrayList<>();

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        if (optionGidTagAdapter == null) {
            optionGidTagAdapter = new OptionGidTagAdapter(getContext(), variantsObjCOL, fragment, this);
        }

        // Refreshes an adapter kept from an earlier call before it is attached again.
        optionGidTagAdapter.notifyDataSetChanged();

        rv_gip_tag.setLayoutManager(layoutManager);
        rv_gip_tag.setAdapter(optionGidTagAdapter);

        // RecyclerView also calls onScrolled with a dx and dy of 0 after a layout, so the toggle
        // is settled once items are laid out, not only when the user scrolls. Each call to this
        // method adds one more listener.
        rv_gip_tag.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // el contenido no cabe a lo ancho: se muestra "ver todos"
                if (recyclerView.computeHorizontalScrollRange() > recyclerView.getWidth()) {
                    tv_gid_show_all_tags.setVisibility(View.VISIBLE);
                } else {
                    tv_gid_show_all_tags.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void optionGidUpdateAdapter(String type, VariantsObjDetail objDetail) {

        // Only color picks change the description line; tag picks pass straight through to
        // listener.
        if (type.equals("color")) {
            tv_title_colors_description.setText(objDetail.getColor());
        }

        listener.optionGidUpdateAdapter(type, objDetail);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The current label decides the direction of the toggle. Text holding the show-all
            // label expands to the pager and switches to the show-less label. Any other text
            // collapses back to the strip and restores the count label.
            case R.id.tv_gid_show_all_color:

                // hay mas elemento que pintar
                if (showAll) {

                    // SHOW LINEAR/ RECYCLERVIEW
                    if (tv_gid_show_all_color.getText().toString().contains(getResources().getString(R.string.gid_show_all_color))) {
                        group_all_color.setVisibility(View.VISIBLE);
                        rv_gip_colors.setVisibility(View.GONE);
                        tv_gid_show_all_color.setText(getResources().getString(R.string.gid_show_less));
                        // HIDDE LINEAR/ RECYCLERVIEW
                    } else {
                        group_all_color.setVisibility(View.GONE);
                        rv_gip_colors.setVisibility(View.VISIBLE);
                        tv_gid_show_all_color.setText(getResources().getString(R.string.gid_show_all_color) + (variantsCO_SM.getListVariants().size() - 1) + ")");
                    }

                }

                tv_gid_show_all_color.setPaintFlags(tv_gid_show_all_color.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                break;

            // The tag toggle has no showAll guard; its visibility is set by the scroll listener in
            // chargeAdapterTag.
            case R.id.tv_gid_show_all_tags:

                // SHOW LINEAR/ RECYCLERVIEW
                if (tv_gid_show_all_tags.getText().toString().contains(getResources().getString(R.string.gid_show_all_color))) {
                    rv_gip_tag.setVisibility(View.GONE);
                    group_all_tag.setVisibility(View.VISIBLE);
                    tv_gid_show_all_tags.setText(getResources().getString(R.string.gid_show_less));
                    // HIDDE LINEAR/ RECYCLERVIEW
                } else {
                    group_all_tag.setVisibility(View.GONE);
                    rv_gip_tag.setVisibility(View.VISIBLE);
                    tv_gid_show_all_tags.setText(getResources().getString(R.string.gid_show_all_color) + (variantsObjSIZ_DIM.getListVariants().size() - 1) + ")");
                }

                tv_gid_show_all_tags.setPaintFlags(tv_gid_show_all_color.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                break;

        }
    }

    /**
     * Puts all tag variants on a single page of the tag pager. It clears any earlier pages,
     * attaches the pager and adds the whole object as one element.
     */
    public void chargeAllTagLayout(VariantsObj variantsObj) {

        if (createPagerTag == false) {
            List<VariantsObjDetail> list = new ArrayList<>();

            VariantsObj variantsObjSK = new VariantsObj();
            variantsObjSK.setType(variantsObj.getType());

            int createdPager = pageAdapterTAG.getCount();
            if (pageAdapterTAG.getCount() != 0) {
                pageAdapterTAG.clearElements();
            }

            group_all_tag.setPagerAdapter(pageAdapterTAG);

            pageAdapterTAG.addElement(variantsObj);
            pageAdapterTAG.notifyDataSetChanged();

        }
    }

    /**
     * On the first call only, this sets the description to the selected color and splits the
     * colors into pager pages of MAX_PAGE_ITEMS.
     */
    public void countColorSMLayout(VariantsObj variantsObj) {

        List<VariantsObjDetail> list = new ArrayList<>();

        VariantsObj variantsObjCo = new VariantsObj();
        variantsObjCo.setType(variantsObj.getType());

        if (createPagerColor == false) {
            int i = 0;
            // If several colors are selected, the name of the last one is shown.
            while (i < variantsObj.getListVariants().size()) {
                boolean selected = variantsObj.getListVariants().get(i).getSelected();
                if (selected) {
                    tv_title_colors_description.setText(variantsObj.getListVariants().get(i).getColor());
                }
                i++;
            }

            // Todos los colores caben en una sola pagina
            if (variantsObj.getListVariants().size() <= MAX_PAGE_ITEMS) {
                pageAdapterColor.addElement(variantsObj);
                // The height of a single page depends on the count: 1 to 9 colors get 132 dp, 10
                // to 14 get 192 dp, and 15 to 20 keep the layout's height. At density 2.0, 132 dp
                // gives (int)(264 + 0.5) = 264 pixels.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) group_all_color.getLayoutParams();
                DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

                int height;
                if (variantsObj.getListVariants().size() <= FILA_2_COLOR) {
                    height = (int) (displayMetrics.density * DP_F_1 + PIXEL_F);
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = height;
                    group_all_color.setLayoutParams(lp);
                } else if (variantsObj.getListVariants().size() <= FILA_3_COLOR) {
                    height = (int) (displayMetrics.density * DP_F_2 + PIXEL_F);
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = height;
                    group_all_color.setLayoutParams(lp);
                }
            } else {
                // Items go into list until the index reaches MAX_PAGE_ITEMS_INCREMENT. At that
                // point the filled page is added and a new page starts with that item. With 45
                // colors, items 0-19 are added at index 20 and items 20-39 at index 40. The last
                // page, 40-44, is added at index 44, giving pages of 20, 20 and 5.
                int pageNumber = 1;
                for (i = 0; i < variantsObj.getListVariants().size(); i++) {
                    if (i == MAX_PAGE_ITEMS_INCREMENT) {
                        if (i < variantsObj.getListVariants().size()) {
                            variantsObjCo.setListVariants(list);
                            pageAdapterColor.addElement(variantsObjCo);

                            variantsObjCo = new VariantsObj();
                            variantsObjCo.setType(variantsObj.getType());
                            list = new ArrayList<>();
                            list.add(variantsObj.getListVariants().get(i));
                            variantsObjCo.setListVariants(list);
                            // A boundary item that is also the last item forms its own page at
                            // once; with 41 colors, index 40 becomes a one-item page here.
                            if (i == (variantsObj.getListVariants().size() - 1)) {
                                pageAdapterColor.addElement(variantsObjCo);
                            }

                            pageNumber += 1;
                            MAX_PAGE_ITEMS_INCREMENT = (MAX_PAGE_ITEMS * pageNumber);
                        }
                    } else {
                        if (i < variantsObj.getListVariants().size()) {
                            list.add(variantsObj.getListVariants().get(i));
                            variantsObjCo.setListVariants(list);
                            // The last item closes the open page, and the loop ends.
                            if (i == (variantsObj.getListVariants().size() - 1)) {
                                pageAdapterColor.addElement(variantsObjCo);
                                break;
                            }
                        }
                    }
                }
            }
            // The pager gets its adapter only after all pages are added.
            createPagerColor = true;
            group_all_color.setPagerAdapter(pageAdapterColor);
        }
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
}
