/*
 * Turns a product's variant records into picker groups for color, size, dimension, material and
 * texture, and keeps the current choice for each attribute across rebuilds. variants() filters and
 * deduplicates the records into ordered groups and marks each option enabled or selected against
 * the choices already made in earlier groups. It shows color, size and dimension through an
 * OptionVariantsFragment and material and texture through dropdown dialogs. getActualSku() then
 * matches the choices back to one record, copies that record's images and prices into the product
 * info and reports it to the listener. setProductDetailDto must be called before variants(), and
 * every picker change re-enters variants() to rebuild.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dynatrace.android.callback.Callback;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.IntStream;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.GenericListArrayAdapter;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObj;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObjDetail;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.widgets.CustomDialog;
import mx.com.zaltavan.shoppingapp.optiongid.controller.OptionGidInterface;
import mx.com.zaltavan.shoppingapp.optiongid.newviewvariants.OptionVariantsFragment;


/**
 * State lives on the instance and is reused by every variants() pass. The option lists are cleared
 * and rebuilt on each pass, while the current choices, typeSel, listOrder and the fragment
 * reference carry over between passes.
 */
public class VariantsLogic {

    /**
     * Groups built by variants() in a fixed order: color, then size or dimension (never both),
     * then material, then texture, each added only when it has options. Index 0 is treated as the
     * primary group: its options are always enabled, and changing it resets the choices of all
     * later groups.
     */
    private List<VariantsObj> listVariants = new ArrayList<>();


    // Lista de variantes
    private List<VariantsObjDetail> listVariantColor;
    /**
     * Each attribute has two lists. The main list keeps one entry per trimmed value. The Show list
     * keeps one entry per value and hybrid-seller pair, so a color sold with both flag values
     * appears twice there but once in the main list.
     */
    private List<VariantsObjDetail> listVariantColorShow;

    private List<VariantsObjDetail> listVariantMaterial;
    private List<VariantsObjDetail> listVariantMaterialShow;


    private List<VariantsObjDetail> listVariantSize;
    private List<VariantsObjDetail> listVariantSizeShow;

    private List<VariantsObjDetail> listVariantDimension;
    private List<VariantsObjDetail> listVariantDimensionShow;

    private List<VariantsObjDetail> listVariantTexture;
    private List<VariantsObjDetail> listVariantTextureShow;

    /**
     * Shared with the caller and mutated here: zero-priced records are removed from its variant
     * list, and the chosen record's prices, images and SKU are written into its ProductInfo.
     */
    private ProductDetailDto productDetailDto;
    /**
     * Receives priceUpdate after picker changes and changeVariant each time getActualSku resolves
     * a record.
     */
    private final VariantsLogicListener listener;


    /**
     * Current choice per attribute, read and written only through the string keys of
     * getActualVariant and setActualVariant. Null means nothing is chosen, and several steps
     * depend on that: verifyVariant disables later groups, and getActualSku stops collecting
     * choices at the first null.
     */
    private VariantsObjDetail actualColor;
    private VariantsObjDetail actualSize;
    private VariantsObjDetail actualMaterial;
    private VariantsObjDetail actualTexture;
    private VariantsObjDetail actualDimension;

    /**
     * Used once, to add the variants fragment on the first variants() pass that finds records.
     */
    private FragmentManager manager;

    private View rootView;

    private View variantsView;
    private View variantsDefaults;
    private View variantsMaterial;
    private View variantsTexture;

    private TextView tvMaterial;
    private TextView tvTextura;

    /**
     * Passed unchanged to the OptionVariantsFragment constructor.
     */
    private int selectedSizeColor;

    /**
     * All lists are created empty before setRootView so that the click handlers, the clear() calls
     * in variants() and the public getters never see a null list.
     */
    public VariantsLogic (View view, FragmentManager manager, VariantsLogicListener
            listener , int selectedSizeColor) {
        this.manager= manager;
        listVariantColor = new ArrayList<>();
        listVariantColorShow = new ArrayList<>();

        listVariantMaterial = new ArrayList<>();
        listVariantMaterialShow = new ArrayList<>();

        listVariantSize = new ArrayList<>();
        listVariantSizeShow = new ArrayList<>();

        listVariantDimension = new ArrayList<>();
        listVariantDimensionShow = new ArrayList<>();

        listVariantTexture = new ArrayList<>();
        listVariantTextureShow = new ArrayList<>();
        this.listener = listener;
        this.selectedSizeColor = selectedSizeColor;
        setRootView(view);
    }

    /**
     * Can be called again with a new view: the old references are dropped, then the nested views
     * are looked up as a chain, pdpVariantsInc, then pdp_variants_layout, then the material and
     * texture containers inside it. Each lookup runs on the result of the previous one, so the
     * view must contain all of these ids. The material and texture click handlers are registered
     * here.
     */
    public void setRootView(View rootView) {
        if(this.rootView != null) {
            this.rootView = null;
            this.variantsView = null;
            this.variantsDefaults = null;
            this.variantsMaterial = null;
            this.variantsTexture = null;
            this.tvMaterial =  null;
            this.tvTextura = null;
        }
        this.rootView = rootView;
        this.variantsView = rootView.findViewById(R.id.pdpVariantsInc);
        this.variantsDefaults = variantsView.findViewById(R.id.pdp_variants_layout);
        this.variantsMaterial = variantsDefaults.findViewById(R.id.pdp_variants_layout_material);
        this.variantsTexture = variantsDefaults.findViewById(R.id.pdp_variants_layout_texture);

        this.tvMaterial = this.variantsMaterial.findViewById(R.id.pdp_variants_picker_material);
        // Puts the dropdown drawable at the end of the text, the right-hand slot of
        // setCompoundDrawablesWithIntrinsicBounds.
        if(tvMaterial != null) {
            tvMaterial.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat
                    .getDrawable(AppContext.getInstance().getContext(), R.drawable.dropdown_background), null);
        }
        this.tvTextura = this.variantsTexture.findViewById(R.id.pdp_variants_picker_texture);
        if(tvTextura != null) {
            tvTextura.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat
                    .getDrawable(AppContext.getInstance().getContext(), R.drawable.dropdown_background), null);
        }

        // Opens a CustomDialog listing the materials in the current order of listVariantMaterial.
        // The array is filled in that same order, so the tapped position indexes straight back
        // into listVariantMaterial.
        tvMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls wrap the whole handler, and finally makes the exit run
                // even if building the dialog throws.
                Callback.onClick_enter(v);
                try {
                    String[] variants = new String[listVariantMaterial.size()];

                    for(int i = 0; i < listVariantMaterial.size(); i ++) {
                        variants[i] = listVariantMaterial.get(i).getMaterial();
                    }


                    List<String> listValues = new ArrayList<>();
                    listValues = Arrays.asList(variants);
                    final GenericListArrayAdapter modelAdapter = new GenericListArrayAdapter(v.getContext(), R.layout.generic_list_item, listValues);

                    final CustomDialog.OnItemClickListener listener = new CustomDialog.OnItemClickListener() {
                        @Override public void onItemClick(CustomDialog.GenericModel model, int position) {
                            if(model.getLabel() != null) {
                                // The picked material becomes the current choice, and typeSel
                                // records which group changed so the next variants() pass knows
                                // the origin. The pass then rebuilds enable and selection state,
                                // and priceUpdate is told false for dropdown picks.
                                setActualVariant("material", listVariantMaterial.get(position));
                                typeSel = "material";
                                variants();
                                VariantsLogic.this.listener.priceUpdate(false);
                            }
                        }
                    };

                    CustomDialog customDialog = new CustomDialog();
                    customDialog.setContext(v.getContext());
                    customDialog.setListener(listener);
                    customDialog.setAdapter(modelAdapter);
                    customDialog.create();
                } finally {
                    Callback.onClick_exit();
                }
            }
        });

        // Same flow as the material picker, driven by listVariantTexture and the texture key.
        tvTextura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Callback.onClick_enter(v);
                try {
                    String[] variants = new String[listVariantTexture.size()];

                    for(int i = 0; i < listVariantTexture.size(); i ++) {
                        variants[i] = listVariantTexture.get(i).getTexture();
                    }

                    List<String> listValues = new ArrayList<>();
                    listValues = Arrays.asList(variants);
                    final GenericListArrayAdapter modelAdapter = new GenericListArrayAdapter(v.getContext(), R.layout.generic_list_item, listValues);

                    final CustomDialog.OnItemClickListener listener = new CustomDialog.OnItemClickListener() {
                        @Override public void onItemClick(CustomDialog.GenericModel model, int position) {
                            if(model.getLabel() != null) {
                                setActualVariant("texture", listVariantTexture.get(position));
                                typeSel = "texture";
                                variants();
                                VariantsLogic.this.listener.priceUpdate(false);
                            }
                        }
                    };

                    CustomDialog customDialog = new CustomDialog();
                    customDialog.setContext(v.getContext());
                    customDialog.setListener(listener);
                    customDialog.setAdapter(modelAdapter);
                    customDialog.create();
                } finally {
                    Callback.onClick_exit();
                }
            }
        });
    }


    /**
     * Rebuilds everything from productDetailDto. It drops zero-priced records and collects
     * in-stock values per attribute. It builds and sorts the groups and reconciles each option's
     * enable and selected state, then creates or refreshes the fragment. It ends by updating
     * visibility and publishing the resolved SKU. productDetailDto must be set before the first
     * call.
     */
    public void variants() {
        int activeVariantIndex = 0;
        FirebaseManager firebase = FirebaseManager.getInstance();
        // The remote value is compared with the product's first-level parent. When they are equal,
        // size and dimension groups are left out of the fragment arguments and the fragment
        // refresh.
        String categoryParentMac = firebase.getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.MacCategory);
        // Sino hay variantes mostrar la vista y retornar
        if (CollectionUtils.isEmpty(productDetailDto.getVariantsInfo())) {
            // With no variant records there is nothing to build: visibility is updated from the
            // previous groups and getActualSku falls back to the product's default SKU.
            showOrHideOtherVariants();
            getActualSku();
            return;
        }

        // Records with a sale price of 0.01 or less (for example 0.0) are collected first and
        // removed afterwards, because removing inside forEach would break the iteration. The
        // removal is made in productDetailDto's own list, so getActualSku, verifyVariant and
        // getVariantBySku never see these records. A null sale price keeps the record.
        List<VariantsInfo> listVariantsToDelete = new ArrayList<>();
        productDetailDto.getVariantsInfo().forEach(variantsInfo -> {
            if (variantsInfo.getSalePrice() != null && variantsInfo.getSalePrice() <= 0.01) {
                listVariantsToDelete.add(variantsInfo);
            }
        });

        listVariantsToDelete.forEach(variantsInfo -> productDetailDto.getVariantsInfo().remove(variantsInfo));

        // Every list is cleared so the rebuild starts fresh. The actual* choices are not cleared
        // here; the loops below check them against the new options.
        listVariants.clear();
        listVariantColor.clear();
        listVariantColorShow.clear();
        listVariantMaterial.clear();
        listVariantMaterialShow.clear();
        listVariantSize.clear();
        listVariantSizeShow.clear();
        listVariantDimension.clear();
        listVariantDimensionShow.clear();
        listVariantTexture.clear();
        listVariantTextureShow.clear();

        // agregar las variantes con existencia
        for(int v = 0 ; v < productDetailDto.getVariantsInfo().size() ; v++ ) {
            VariantsInfo variantsInfo = productDetailDto.getVariantsInfo().get(v);
            // Only in-stock records become options, and a record feeds every attribute it has a
            // value for. Color also counts when only the color image is set. addVariant skips
            // values already present, so the first record with a value supplies that option's SKU.
            if(variantsInfo.getHasStock()) {
                if(variantsInfo.getColor() != null || variantsInfo.getColorImage() != null){
                    addVariant("color", variantsInfo);
                }

                if(variantsInfo.getTexture() != null){
                    addVariant("texture", variantsInfo);
                }

                if(variantsInfo.getMaterial() != null){
                    addVariant("material", variantsInfo);
                }

                if(variantsInfo.getDimension() != null){
                    addVariant("dimension", variantsInfo);
                }

                if(variantsInfo.getSize() != null){
                    addVariant("size", variantsInfo);
                }
            }
        }


        // Ordenar lista de colores

        if(listVariantColor.size() > 0) {
            // The comparator replaces null colors with "" on the items themselves before the
            // case-insensitive compare. Entries with an empty color are then left out of the copy
            // given to the group, while listVariantColor itself keeps them.
            VariantsObj variantsObj  = new VariantsObj();
            variantsObj.setType("color");
            Collections.sort(listVariantColor, new java.util.Comparator<VariantsObjDetail>() {
                @Override
                public int compare(VariantsObjDetail variantsObjDetail, VariantsObjDetail variantsObjDetail2) {
                    if(variantsObjDetail.getColor() == null) {
                        variantsObjDetail.setColor("");
                    }
                    if(variantsObjDetail2.getColor() == null) {
                        variantsObjDetail2.setColor("");
                    }

                    return variantsObjDetail.getColor().compareToIgnoreCase(variantsObjDetail2.getColor());
                }
            });
            List<VariantsObjDetail> listVariantRemove = new ArrayList<>(listVariantColor);
            for(VariantsObjDetail variant : listVariantColor) {
                if(variant.getColor() == null || variant.getColor().equals("")) {
                    listVariantRemove.remove(variant);
                }
            }

            variantsObj.setListVariants(listVariantRemove);
            listVariants.add(variantsObj);
        }


        // Size and dimension share the second slot: dimension is grouped only when no in-stock
        // record has a size.
        if(listVariantSize.size() > 0) {
            VariantsObj variantsObj  = new VariantsObj();
            variantsObj.setType("size");
            Collections.sort(listVariantSize, new java.util.Comparator<VariantsObjDetail>() {
                @Override
                public int compare(VariantsObjDetail variantsObjDetail, VariantsObjDetail variantsObjDetail2) {
                    // getSize is non-null here because addVariant("size") runs only for records
                    // with a size. The dimension, material and texture comparators rely on the
                    // same guard.
                    return variantsObjDetail.getSize().compareToIgnoreCase(variantsObjDetail2.getSize());
                }
            });
            variantsObj.setListVariants(listVariantSize);
            listVariants.add(variantsObj);
        }else{

            if(listVariantDimension.size() > 0) {
                VariantsObj variantsObj  = new VariantsObj();
                variantsObj.setType("dimension");
                Collections.sort(listVariantDimension, new java.util.Comparator<VariantsObjDetail>() {
                    @Override
                    public int compare(VariantsObjDetail variantsObjDetail, VariantsObjDetail variantsObjDetail2) {
                        return variantsObjDetail.getDimension().compareToIgnoreCase(variantsObjDetail2.getDimension());
                    }
                });
                variantsObj.setListVariants(listVariantDimension);
                listVariants.add(variantsObj);
            }
        }



        // The group holds listVariantMaterial itself, so the disabled options removed further down
        // are also removed from the list the material dialog reads.
        if(listVariantMaterial.size() > 0) {
            VariantsObj variantsObj  = new VariantsObj();
            variantsObj.setType("material");


            Collections.sort(listVariantMaterial, new java.util.Comparator<VariantsObjDetail>() {
                @Override
                public int compare(VariantsObjDetail variantsObjDetail, VariantsObjDetail variantsObjDetail2) {
                    return variantsObjDetail.getMaterial().compareToIgnoreCase(variantsObjDetail2.getMaterial());
                }
            });

            variantsObj.setListVariants(listVariantMaterial);
            listVariants.add(variantsObj);
        }


        if(listVariantTexture.size() > 0) {
            VariantsObj variantsObj  = new VariantsObj();
            variantsObj.setType("texture");
            Collections.sort(listVariantTexture, new java.util.Comparator<VariantsObjDetail>() {
                @Override
                public int compare(VariantsObjDetail variantsObjDetail, VariantsObjDetail variantsObjDetail2) {
                    return variantsObjDetail.getTexture().compareToIgnoreCase(variantsObjDetail2.getTexture());
                }
            });
            variantsObj.setListVariants(listVariantTexture);
            listVariants.add(variantsObj);
        }
        // Becomes true when the group just changed by the user (typeSel) is the primary group.
        // From then on, the enabled-check on the current choice is skipped for the remaining
        // groups.
        Boolean isAttribute = false;

        // Groups are handled in order, so by the time group x is checked, the choices of groups 0
        // to x-1 have already been updated in this pass. verifyVariant depends on that order.
        for (int x = 0; x < listVariants.size(); x++) {
            VariantsObj variantsObj = listVariants.get(x);
            List< VariantsObjDetail> listOption = variantsObj.getListVariants();
            String activeKey = variantsObj.getType();

            for (int i = 0; i< listOption.size(); i++){
                VariantsObjDetail optionVariantObject = listOption.get(i);
                // verifyVariant sets each option's enable and selected flags from the choices in
                // earlier groups, and may pick or clear this group's current choice.
                verifyVariant(optionVariantObject, activeKey);
            }

            // Changing the primary attribute clears the choices and selected flags of every later
            // group, so they must be picked again. Example with groups [color, size]: after a
            // color pick, actualSize becomes null and no size is shown as selected.
            if(listVariants.size() > 1 && typeSel.equals(activeKey) && x == 0) {
                isAttribute = true;
                for (int i = 1; i < listVariants.size(); i++) {
                    VariantsObj vMask = listVariants.get(i);
                    List<VariantsObjDetail> aMask = vMask.getListVariants();
                    String key = vMask.getType();
                    setActualVariant(key, null);
                    for(int j = 0; j < aMask.size(); j++) {
                        aMask.get(j).setSelected(false);
                    }

                }
            }else if(!isAttribute) {
                // In the other case, a current choice whose value matches an option that is now
                // disabled is dropped, so a choice that the earlier picks exclude does not carry
                // over.
                for(int u = 0; u < listOption.size(); u++){
                    VariantsObjDetail optionVariantObject = listOption.get(u);
                    VariantsObjDetail actualVariant = getActualVariant(activeKey);
                    if(actualVariant != null) {
                        if(variantTT(optionVariantObject, activeKey).equals(variantTT(actualVariant, activeKey))) {
                            if(!optionVariantObject.getEnable()) {
                                setActualVariant(activeKey, null);
                                break;
                            }
                        }
                    }
                }
            }
            // c starts at the option count and drops by one per disabled option, so c == 0 means
            // no option is enabled. The disabled options are collected in list.
            List<String> selected = new ArrayList<>();
            List<VariantsObjDetail> list = new ArrayList<>();
            int c = listOption.size();
            for (int i = 0; i < listOption.size(); i++) {
                VariantsObjDetail enable = listOption.get(i);
                if (enable.getEnable()) {
                    selected.add(String.valueOf(i));
                } else {
                    c--;
                    list.add(enable);
                }
            }
            if(selected.size() == 1 && categoryParentMac != null && productDetailDto.getProductInfo().getFirstLevelParent() != null && categoryParentMac.equals(productDetailDto.getProductInfo().getFirstLevelParent())) {
                int key = Integer.parseInt(selected.get(0));
                VariantsObjDetail enable = listOption.get(key);
            }

            // A later group with no enabled option is emptied, and showOrHideOtherVariants then
            // treats it as absent. Otherwise the disabled material and texture options are removed
            // from their group.
            if(c == 0 && x != 0) {
                listOption.clear();
            } else if(activeKey.equals("material") || activeKey.equals("texture") && list.size() > 0) {
                for(int i = 0; i < list.size(); i ++){
                    listOption.remove(list.get(i));
                }
            }

            // With no choice yet in the primary group, its first option with a non-empty value is
            // chosen and marked selected.
            if(x == 0 && getActualVariant(activeKey) == null) {
                for(int i = 0; i < listOption.size(); i ++) {
                    VariantsObjDetail variantsObjDetail = listOption.get(i);
                    if(!variantTT(variantsObjDetail, activeKey).equals("")) {
                        setActualVariant(activeKey, variantsObjDetail);
                        variantsObjDetail.setSelected(true);
                        break;
                    }
                }
            }

            // A material or texture group left with exactly one option gets that option as its
            // current choice without any pick.
            if((activeKey.equals("material") || activeKey.equals("texture"))) {
                if(listOption.size() == 1) {
                    setActualVariant(activeKey, listOption.get(0) );
                }
            }
        }

        // Runs only on the first pass. If the primary group has more than one option, the first
        // option after index 0 that is both selected and enabled is moved to the front of a
        // snapshot. Example: [Azul, Rojo*, Verde] gives activeVariantIndex 1. add(0, Rojo) makes
        // [Rojo, Azul, Rojo, Verde], and remove(2) leaves [Rojo, Azul, Verde]. If no such option
        // exists, listOrder stays null and no reordering ever happens.
        if(firstTime) {
            firstTime = false;
            if (listVariants.size() > 0) {
                VariantsObj variantsObj = listVariants.get(0);
                if (variantsObj.getListVariants().size() > 1) {
                    List<VariantsObjDetail> options = variantsObj.getListVariants();
                    for (int k = 0; k < options.size(); k++) {
                        if (k != 0) {
                            if (options.get(k).getSelected() && options.get(k).getEnable()) {
                                activeVariantIndex = k;
                                listOrder = new ArrayList(options);
                                break;
                            }
                        }
                    }

                }
            }
            if(listOrder != null) {
                listOrder.add(0, listOrder.get(activeVariantIndex));
                listOrder.remove(activeVariantIndex + 1);
            }
        }

        // On every pass after the snapshot, the primary group is rebuilt to follow listOrder,
        // matching by SKU. The order set on the first pass therefore stays fixed, and options
        // whose SKU is not in the snapshot are dropped from the group.
        if(listOrder != null) {
            if(listVariants.size() > 0) {
                VariantsObj variantsObj = listVariants.get(0);
                if(variantsObj.getListVariants() != null) {
                    List<VariantsObjDetail> ordenado = new ArrayList<>();
                    List<VariantsObjDetail> options = variantsObj.getListVariants();

                    for(int n = 0; n < listOrder.size(); n ++) {
                        for(int b = 0; b < options.size(); b++) {
                            if(listOrder.get(n).getSku().equals(options.get(b).getSku())) {
                                ordenado.add(options.get(b));
                                break;
                            }
                        }
                    }
                    listVariants.get(0).setListVariants(ordenado);
                }
            }
        }

        // The fragment container is visible only for products that are not configurable.
        rootView.findViewById(R.id.fragment_gid).setVisibility((!productDetailDto.getProductInfo().isConfigurableProduct()) ? View.VISIBLE : View.GONE);
        // The fragment is created on the first pass only. Later passes reuse it and push updates
        // through rechargeColorAndSizeDimen instead of replacing it.
        if (fragmentVariants == null) {
            ((FrameLayout) rootView.findViewById(R.id.fragment_gid)).removeAllViews();
            AppContext.getInstance().getCurrentActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            Bundle args = new Bundle();
            // Color is always passed. Size and dimension are passed only when the remote category
            // does not match, and dimension only when no size was added before it. Each value is
            // stored under its group type as the argument key.
            Boolean agreraSize = false;
            for(int i = 0; i < listVariants.size(); i++) {
                VariantsObj obj = listVariants.get(i);
                if(obj.getType().equals("color")) {
                    args.putSerializable(obj.getType(),obj);
                } else if(obj.getType().equals("size") && (categoryParentMac == null || !categoryParentMac.equals(productDetailDto.getProductInfo().getFirstLevelParent()))) {
                    agreraSize = true;
                    args.putSerializable(obj.getType(), obj);
                } else if(obj.getType().equals("dimension") && !agreraSize && (categoryParentMac == null || !categoryParentMac.equals(productDetailDto.getProductInfo().getFirstLevelParent()))) {
                    args.putSerializable(obj.getType(), obj);
                }
            }
            // The listener is set right after commit on the same instance, which the callback
            // below then uses to report grid picks.
            fragmentVariants = new OptionVariantsFragment(this.selectedSizeColor);
            fragmentVariants.setArguments(args);
            transaction.add(R.id.fragment_gid, fragmentVariants);
            transaction.commit();
            ((OptionVariantsFragment) fragmentVariants).setListener(new OptionGidInterface() {
                @Override
                public void optionGidUpdateAdapter(String typeSel, VariantsObjDetail variantSelected) {
                    VariantObjectDetail = variantSelected;
                    VariantsLogic.this.typeSel = typeSel;
                    setActualVariant(typeSel, VariantObjectDetail);
                    variants();
                    VariantsObj firstVarians = listVariants.get(0);
                    Boolean containsVariant = false;
                    for(int i = 1; i < listVariants.size(); i++) {
                        if(verifyContainsVariants(listVariants.get(i).getListVariants(), variantSelected, listVariants.get(i).getType())) {
                            containsVariant = true;
                            break;
                        }
                    }
                    boolean actualizarPrecio =  typeSel.equalsIgnoreCase(firstVarians.getType()) && containsVariant ? true : false;
                    listener.priceUpdate(actualizarPrecio);
                }
            });
        }else{

            // Only grid picks refresh the existing fragment. Material and texture picks never
            // reach this branch.
            if(typeSel.equals("color") || typeSel.equals("dimension") || typeSel.equals("size") ) {

                Boolean agregaColor = false;
                Boolean agreraSize = false;
                Boolean agreraDimension = false;
                int IndexDimension = 0;
                int IndexSize = 0;
                // Finds which grid groups exist and remembers the index of the size or dimension
                // group, using the same category rule as the fragment arguments.
                for (int j = 0; j < listVariants.size(); j++) {
                    VariantsObj obj = listVariants.get(j);
                    if(obj.getType().equals("color")) {
                        agregaColor = true;
                    } else if(obj.getType().equals("size") && (categoryParentMac == null || !categoryParentMac.equals(productDetailDto.getProductInfo().getFirstLevelParent()))) {
                        agreraSize = true;
                        IndexSize = j;
                    } else if(obj.getType().equals("dimension") && !agreraSize && (categoryParentMac == null || !categoryParentMac.equals(productDetailDto.getProductInfo().getFirstLevelParent()))) {
                        agreraDimension = true;
                        IndexDimension = j;
                    }
                }

                // Color with no size or dimension group needs no refresh. In the calls below, the
                // last argument is true when color changed and false when size or dimension
                // changed.
                if (agregaColor && (!agreraSize && !agreraDimension)  && typeSel.equals("color")) {
                }else if(agregaColor && agreraSize && typeSel.equals("color")){
                    VariantsObj obj = listVariants.get(IndexSize);
                    ((OptionVariantsFragment) fragmentVariants).rechargeColorAndSizeDimen(VariantObjectDetail, listVariants.get(IndexSize), true);

                }else if(agregaColor && agreraSize && typeSel.equals("size")){
                    VariantsObj obj = listVariants.get(IndexDimension);
                    ((OptionVariantsFragment) fragmentVariants).rechargeColorAndSizeDimen(VariantObjectDetail, listVariants.get(IndexSize), false);

                }

                else if(agregaColor && agreraDimension  && typeSel.equals("color")){
                    VariantsObj obj = listVariants.get(IndexDimension);
                    ((OptionVariantsFragment) fragmentVariants).rechargeColorAndSizeDimen(VariantObjectDetail, listVariants.get(IndexDimension), true);

                }else if(agregaColor && agreraDimension && typeSel.equals("dimension")){
                    VariantsObj obj = listVariants.get(IndexDimension);
                    ((OptionVariantsFragment) fragmentVariants).rechargeColorAndSizeDimen(VariantObjectDetail, listVariants.get(IndexDimension), false);

                }else if(!agregaColor && agreraDimension && typeSel.equals("dimension")){
                    ((OptionVariantsFragment) fragmentVariants).rechargeColorAndSizeDimen(VariantObjectDetail, listVariants.get(IndexDimension), false);

                }else if(!agregaColor && agreraSize && typeSel.equals("size")){
                    ((OptionVariantsFragment) fragmentVariants).rechargeColorAndSizeDimen(VariantObjectDetail, listVariants.get(IndexDimension), false);
                }



            }
        }
        // Both exit paths of variants() end with these two calls, so visibility and the published
        // SKU always follow the rebuild.
        showOrHideOtherVariants();
        getActualSku();
    }


    /**
     * A group counts as present when it has options. listMask holds the current choices in group
     * order. The grid container is shown if color, size or dimension is present, and the dropdown
     * area only if material or texture is present.
     */
    private void showOrHideOtherVariants() {
        List<VariantsObj> listMask = new ArrayList<>();
        Boolean material  = false;
        Boolean texture  = false;
        Boolean color  = false;
        Boolean dimension  = false;
        Boolean size  = false;
        for(int j = 0; j < listVariants.size(); j++){
            VariantsObj variantsObj = listVariants.get(j);
            String activeKey = variantsObj.getType();
            List< VariantsObjDetail> listOption = variantsObj.getListVariants();
            if(activeKey.equals("material") && listOption.size() > 0) {
                material = true;
            }else if(activeKey.equals("texture") && listOption.size() > 0) {
                texture = true;
            }else if(activeKey.equals("color") && listOption.size() > 0) {
                color = true;
            } else if(activeKey.equals("size") && listOption.size() > 0) {
                size = true;
            }else if(activeKey.equals("dimension") && listOption.size() > 0) {
                dimension = true;
            }

            VariantsObjDetail actualVariant = getActualVariant(activeKey);
            if(actualVariant != null) {
                VariantsObj tmp = new VariantsObj();
                List<VariantsObjDetail> listTmp = new ArrayList<>();
                listTmp.add(actualVariant);
                tmp.setListVariants(listTmp);
                tmp.setType(activeKey);
                listMask.add(tmp);
            }
        }
        variantsView.setVisibility(View.GONE);

        variantsDefaults.setVisibility(View.GONE);
        variantsMaterial.setVisibility(View.GONE);
        variantsTexture.setVisibility(View.GONE);

        if(color || size || dimension) {
            variantsView.setVisibility(View.VISIBLE);
        }

        if(material || texture) {
            variantsDefaults.setVisibility(View.VISIBLE);
            Boolean visibleTexture = false;
            Boolean visibleMaterial = false;

            // Material and texture pickers wait on the grid choices. With color and size, both
            // must be chosen. With color and dimension, they stay hidden. With size or dimension
            // but no color, the size-or-dimension choice must be made; dimension also sets
            // visibleSize, but only the size branch reads it. With color alone or dimension alone,
            // they stay hidden. With no grid group, they are shown right away.
            if(color || dimension || size) {
                Boolean visibleSize = false ;
                Boolean visibleColor =false;

                // listMask has entries only for groups with a choice. Material and texture come
                // after the grid groups, so the scan stops once the grid choices are read.
                for(int y = 0; y < listMask.size(); y++) {
                    VariantsObj variantsObj = listMask.get(y);
                    if(variantsObj.getType().equals("material") || variantsObj.getType().equals("texture")) {
                        break;
                    }else{
                        if(color) {
                            if(variantsObj.getType().equals("color")){
                                if(variantsObj.getListVariants() != null) {
                                    visibleColor = true;
                                }
                            }
                        }

                        if(size) {
                            if(variantsObj.getType().equals("size")){
                                if(variantsObj.getListVariants() != null) {
                                    visibleSize = true;
                                }
                            }
                        }

                        if(dimension) {
                            if(variantsObj.getType().equals("dimension")){
                                if(variantsObj.getListVariants() != null) {
                                    visibleSize = true;
                                }
                            }
                        }

                    }
                }

                if(color && size) {
                    if(visibleColor && visibleSize) {
                        visibleMaterial = material ? true : false;
                        visibleTexture = texture ? true : false;
                    }
                } else if (color && dimension) {
                    // Con color y dimensión no se muestran material ni textura
                } else if(size) {
                    if(visibleSize) {
                        visibleMaterial = material ? true : false;
                        visibleTexture = texture ? true : false;
                    }
                }

            } else {
                visibleMaterial = material ? true : false;
                visibleTexture = texture ? true : false;
            }

            if(visibleTexture) {
                variantsTexture.setVisibility(View.VISIBLE);
                VariantsObjDetail actualVariant = getActualVariant("texture");
                // Shows the chosen texture, or an empty label when none is chosen; the material
                // label below works the same way.
                String txt = actualVariant != null ? actualVariant.getTexture() : "";
                tvTextura.setText(txt);
            }else{
                variantsTexture.setVisibility(View.GONE);
            }

            if(visibleMaterial) {
                variantsMaterial.setVisibility(View.VISIBLE);
                VariantsObjDetail actualVariant = getActualVariant("material");
                String txt = actualVariant != null ? actualVariant.getMaterial() : "";
                tvMaterial.setText(txt);
            }else{
                variantsMaterial.setVisibility(View.GONE);
            }

        }

        // Runs after the branch above and overrides it: a material or texture list with at most
        // one value keeps its picker hidden.
        if(material) {
            if(listVariantMaterial.size() <= 1) {
                variantsMaterial.setVisibility(View.GONE);
            }
        }

        if(texture) {
            if(listVariantTexture.size() <= 1) {
                variantsTexture.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wraps the record and adds it to the main list when the trimmed value is new, and to the Show
     * list when the value and hybrid-seller pair is new. Example: two "Rojo" records with
     * different hybrid flags give one entry in listVariantColor and two in listVariantColorShow.
     */
    private void addVariant(String key, VariantsInfo variantsInfo ){
        VariantsObjDetail optionVariantObject = VariantsObjDetail.createFrom(variantsInfo);

        if(key.equals("color")) {

            if (!verifyContainsVariants(listVariantColor, optionVariantObject, "color")) {
                listVariantColor.add(optionVariantObject);
            }

            if(!verifyContainsVariantsShow(listVariantColorShow, optionVariantObject, "color")) {
                listVariantColorShow.add(optionVariantObject);
            }

        } else if(key.equals("size")) {
            if(!verifyContainsVariants(listVariantSize, optionVariantObject, "size")) {
                listVariantSize.add(optionVariantObject);
            }

            // Lista que se muestra
            if(!verifyContainsVariantsShow(listVariantSizeShow, optionVariantObject,"size")) {
                listVariantSizeShow.add(optionVariantObject);
            }

        }else if(key.equals("dimension")) {
            if(!verifyContainsVariants(listVariantDimension, optionVariantObject, "dimension")) {
                listVariantDimension.add(optionVariantObject);
            }

            // Lista que se muestra
            if(!verifyContainsVariantsShow(listVariantDimensionShow, optionVariantObject, "dimension")) {
                listVariantDimensionShow.add(optionVariantObject);
            }

        } else if(key.equals("material")) {
            if(!verifyContainsVariants(listVariantMaterial, optionVariantObject, "material")) {
                listVariantMaterial.add(optionVariantObject);
            }
            // Lista que se muestra
            if(!verifyContainsVariantsShow(listVariantMaterialShow, optionVariantObject, "material")) {
                listVariantMaterialShow.add(optionVariantObject);
            }

        }else if(key.equals("texture")) {
            if(!verifyContainsVariants(listVariantTexture, optionVariantObject, "texture")) {
                listVariantTexture.add(optionVariantObject);
            }

            // Lista que se muestra
            if(!verifyContainsVariantsShow(listVariantTextureShow, optionVariantObject, "texture")) {
                listVariantTextureShow.add(optionVariantObject);
            }
        }

    }

    /**
     * Resolves one record from the current choices. No records: the product's default SKU. One
     * record: that record. Otherwise, the choices are collected in group order up to the first
     * group without one, and the first record in productDetailDto's list whose values equal all of
     * them is used. That list still holds out-of-stock records, and with no choice collected the
     * first record matches.
     */
    private void getActualSku() {
        String defaultSkuId;
        List<VariantsInfo> lst = productDetailDto.getVariantsInfo();
        VariantsInfo variantSelectedBySKU = null;
        if (productDetailDto.getVariantsInfo() == null || productDetailDto.getVariantsInfo().isEmpty()) {
            defaultSkuId = productDetailDto.getProductInfo().getDefaultSkuId();
            setSku(defaultSkuId);

            listener.changeVariant(productDetailDto.getProductInfo(), getSku(), variantSelectedBySKU);
            return;
        }


        if (lst.size() == 1) {
            variantSelectedBySKU = lst.get(0);
        } else {


            List<VariantsObj> listSelected = new ArrayList<>();
            for(int i = 0; i < this.listVariants.size(); i ++) {
                String key = this.listVariants.get(i).getType();
                VariantsObjDetail actualVariant = getActualVariant(key);
                if(actualVariant != null) {
                    VariantsObj tmp = new VariantsObj();
                    List<VariantsObjDetail> listTmp = new ArrayList<>();
                    listTmp.add(actualVariant);
                    tmp.setListVariants(listTmp);
                    tmp.setType(key);
                    listSelected.add(tmp);
                }else{
                    break;
                }
            }

            for (int i = 0; i< lst.size(); i++){
                VariantsInfo variantSelected = lst.get(i);
                VariantsObjDetail variantTmp = new VariantsObjDetail();
                variantTmp.setHasHybridSeller(variantSelected.getHasHybridSeller());
                variantTmp.setColor(variantSelected.getColor());
                variantTmp.setClothingBrandColor(variantSelected.getClothingBrandColor());
                variantTmp.setColorHex(variantSelected.getColorHex());
                variantTmp.setColorImage(variantSelected.getColorImage());
                variantTmp.setDimension(variantSelected.getDimension());
                variantTmp.setTexture(variantSelected.getTexture());
                variantTmp.setMaterial(variantSelected.getMaterial());
                variantTmp.setEnable(true);
                variantTmp.setSelected(false);
                variantTmp.setSku(variantSelected.getSku());
                variantTmp.setSize(variantSelected.getSize());

                if(variantSelected.getZaltavanPromotions() != null) {
                    variantTmp.setZaltavanPromotions(variantSelected.getZaltavanPromotions());
                }
                if(variantSelected.getOtherPromotions() != null) {
                    variantTmp.setOtherPromotions(variantSelected.getOtherPromotions());
                }

                // One flag per collected choice, comparing trimmed values through variantTT.
                // Example: choices [color Rojo, size M] match a record only if both values equal,
                // and a record with no size gives "" and does not match "M".
                Boolean[] validaArray = new Boolean[listSelected.size()];

                for(int a = 0; a < listSelected.size(); a++) {
                    VariantsObj obj = listSelected.get(a);
                    String tt = variantTT(variantTmp, obj.getType());
                    String tt2 = variantTT(obj.getListVariants().get(0), obj.getType());
                    if(tt != null && tt2 != null && tt.equals(tt2)){
                        validaArray[a] = true;
                    }else {
                        validaArray[a] = false;
                    }


                }
                Boolean valida = true;
                for(int r = 0; r < validaArray.length; r++){
                    if(!validaArray[r]) {
                        valida = false;
                        break;
                    }
                }

                if(valida) {
                    variantSelectedBySKU = variantSelected;
                    break;
                }
            }
        }

        // The matched record's non-null images and prices, and its SKU, overwrite the shared
        // ProductInfo. With no match, the info is left unchanged and its existing default SKU is
        // published.
        ProductInfo infoUpdate =  productDetailDto.getProductInfo();
        if(variantSelectedBySKU != null) {

            if(variantSelectedBySKU.getImages() != null) {
                infoUpdate.setImages(variantSelectedBySKU.getImages());
            }

            if(variantSelectedBySKU.getListPrice() != null) {
                infoUpdate.setListPrice(variantSelectedBySKU.getListPrice());
            }

            if(variantSelectedBySKU.getPromoPrice() != null) {
                infoUpdate.setPromoPrice(variantSelectedBySKU.getPromoPrice());
            }

            if(variantSelectedBySKU.getSalePrice() != null) {
                infoUpdate.setSalePrice(variantSelectedBySKU.getSalePrice());
            }

            infoUpdate.setDefaultSkuId(variantSelectedBySKU.getSku());
        }

        defaultSkuId = infoUpdate.getDefaultSkuId();
        setSku(defaultSkuId);
        listener.changeVariant(infoUpdate, getSku(), variantSelectedBySKU);
    }



    /**
     * The SKU published by the latest getActualSku call, or null before the first one.
     */
    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    private String sku;


    /**
     * Type of the group last changed by a pick. It starts empty, so the primary-group reset and
     * the fragment refresh in variants() do not fire before the first pick.
     */
    private String typeSel ="";
    /**
     * Last picked option, passed to the fragment's refresh and select calls.
     */
    private VariantsObjDetail VariantObjectDetail;



    /**
     * Limits the capture of the primary group's display order to the first variants() pass.
     */
    private Boolean firstTime = true;

    /**
     * Primary-group order captured on the first pass, used on every later pass to reorder that
     * group by SKU.
     */
    private List<VariantsObjDetail> listOrder;

    /**
     * Created once by variants() and cast to OptionVariantsFragment wherever it is used.
     * setVariantSize and updateCurrentVariant assume it already exists.
     */
    private Fragment fragmentVariants;

    /**
     * True when any item's trimmed value for key equals the candidate's. variantTT returns ""
     * rather than null, so items that have no value for that key match each other.
     */
    private Boolean verifyContainsVariants(List<VariantsObjDetail> list, VariantsObjDetail variants, String key) {
        Boolean value = false;
        for(int i = 0; i < list.size(); i++) {
            VariantsObjDetail tmp = list.get(i);
            try {
                if(variantTT(tmp, key.trim()).equals(variantTT(variants, key.trim()))) {
                    value = true;
                    break;
                }
            } catch (Exception e) {
                if(variantTT(tmp, key.trim()).equals(variantTT(variants, key.trim()))) {
                    value = true;
                    break;
                }
            }


        }

        return value;
    }


    /**
     * Same value test as verifyContainsVariants, but both items must also have the same
     * hybrid-seller flag, which is what lets the Show lists hold one entry per value and seller
     * pair.
     */
    private Boolean verifyContainsVariantsShow(List<VariantsObjDetail> list, VariantsObjDetail variants, String key) {
        Boolean value = false;
        for(int i = 0; i < list.size(); i++) {
            VariantsObjDetail tmp = list.get(i);
            try {
                if(variantTT(tmp, key.trim()).equals(variantTT(variants, key.trim())) && variants.getHasHybridSeller() == tmp.getHasHybridSeller()) {
                    value = true;
                    break;
                }
            } catch (Exception e) {
                if(variantTT(tmp, key.trim()).equals(variantTT(variants, key.trim()))) {
                    value = true;
                    break;
                }
            }


        }

        return value;
    }

    /**
     * True when the option's SKU equals the product's current default SKU. The option must carry a
     * non-null SKU.
     */
    private Boolean verifyVariantDefault(VariantsObjDetail variants) {
        if(variants.getSku().equals(productDetailDto.getProductInfo().getDefaultSkuId())) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * Returns the trimmed value for the attribute named by key. A null or empty value, or an
     * unknown key, gives "", so the result is never null. Example: a size of " M " gives "M".
     */
    private String variantTT(@NonNull VariantsObjDetail variants, @NonNull String key) {

        if(key.equals("color")) {
            // Si la variante esta vasia aceptamos
            if(TextUtils.isEmpty(variants.getColor())){
                return "";
            }

            return  variants.getColor().trim();

        }else if(key.equals("size")) {
            // Si la variante esta vasia aceptamos
            if(TextUtils.isEmpty(variants.getSize())) {
                return "";
            }
            return variants.getSize().trim();

        } else if(key.equals("dimension")) {
            // Si la variante esta vasia aceptamos
            if(TextUtils.isEmpty(variants.getDimension())) {
                return "";
            }
            return variants.getDimension().trim();
        }

        else if(key.equals("material")) {
            // Si la variante esta vasia aceptamos
            if(TextUtils.isEmpty(variants.getMaterial())) {
                return "";
            }
            return variants.getMaterial().trim();

        }else if(key.equals("texture")) {
            // Si la variante esta vasia aceptamos
            if(TextUtils.isEmpty(variants.getTexture())) {
                return "";
            }
            return variants.getTexture().trim();
        }

        return "";
    }

    /**
     * Unknown keys are ignored, so a misspelled type leaves every choice unchanged.
     */
    private void setActualVariant(String key, VariantsObjDetail variants) {
        if(key.equals("color")) {
            actualColor = variants;
        }else if(key.equals("size")) {
            actualSize = variants;
        } else if(key.equals("dimension")) {
            actualDimension = variants;
        } else if(key.equals("material")) {
            actualMaterial = variants;
        }else if(key.equals("texture")) {
            actualTexture = variants;
        }
    }

    /**
     * Unknown keys return null, the same as "nothing chosen".
     */
    private VariantsObjDetail getActualVariant(String key) {
        if(key.equals("color")) {
            return actualColor;
        }else if(key.equals("size")) {
            return actualSize;
        } else if(key.equals("dimension")) {
            return actualDimension;
        } else if(key.equals("material")) {
            return actualMaterial;
        }else if(key.equals("texture")) {
            return actualTexture;
        }

        return null;
    }



    /**
     * Sets one option's flags. A primary-group option is always enabled. It is selected when it
     * matches the current choice, or, with no choice, when it is the only option or carries the
     * default SKU. In a later group, every earlier group must have a choice; otherwise the group's
     * choice is cleared and the option stays disabled and unselected.
     */
    private void verifyVariant(@NonNull VariantsObjDetail variantTmp, @NonNull  String key) {


        Boolean selected = false;
        Boolean enable = false;
        for(int i = 0; i < listVariants.size(); i++) {
            VariantsObj variantsObj = listVariants.get(i);
            String activeKey = variantsObj.getType();
            List<VariantsObjDetail> listOption = variantsObj.getListVariants();
            VariantsObjDetail actualVariant = getActualVariant(activeKey);

            if(activeKey.equals(key)) {

                if((i - 1) >= 0) {
                    // Wraps the current choice of every earlier group, null included, so a null
                    // choice can be spotted before any record matching starts.
                    List<VariantsObj> listSelected = new ArrayList<>();
                    for(int j = 0; j <= (i - 1) ; j++) {
                        String tKey = listVariants.get(j).getType();
                        VariantsObjDetail aTr= getActualVariant(tKey);
                        VariantsObj tmp = new VariantsObj();
                        List<VariantsObjDetail> listTmp = new ArrayList<>();
                        listTmp.add(aTr);
                        tmp.setListVariants(listTmp);
                        tmp.setType(tKey);
                        listSelected.add(tmp);
                    }



                    Boolean validaSelected = true;
                    for(int j = 0; j < listSelected.size(); j++) {
                        List<VariantsObjDetail> groupVariants = listSelected.get(j).getListVariants();
                        if(groupVariants == null) {
                            validaSelected = false;
                            break;
                        }else{
                            if( groupVariants.get(0) == null) {
                                validaSelected = false;
                                break;
                            }
                        }
                    }

                    if(validaSelected){
                        List<VariantsInfo> lst = productDetailDto.getVariantsInfo();

                        // The option is enabled when some record in productDetailDto's list has
                        // the option's value and equals every earlier choice. Example: with color
                        // Rojo chosen, size M is enabled only if a record has color Rojo and size
                        // M.
                        for (int k = 0; k< lst.size(); k++){
                            VariantsInfo variantSelected = lst.get(k);
                            VariantsObjDetail variantTmp2 = new VariantsObjDetail();
                            variantTmp2.setColor(variantSelected.getColor());
                            variantTmp2.setClothingBrandColor(variantSelected.getClothingBrandColor());
                            variantTmp2.setColorHex(variantSelected.getColorHex());
                            variantTmp2.setColorImage(variantSelected.getColorImage());
                            variantTmp2.setDimension(variantSelected.getDimension());
                            variantTmp2.setTexture(variantSelected.getTexture());
                            variantTmp2.setMaterial(variantSelected.getMaterial());
                            variantTmp2.setEnable(true);
                            variantTmp2.setSelected(false);
                            variantTmp2.setSku(variantSelected.getSku());
                            variantTmp2.setSize(variantSelected.getSize());

                            Boolean[] validaArray = new Boolean[listSelected.size()];


                            for(int p = 0; p < listSelected.size(); p++) {
                                VariantsObj obj = listSelected.get(p);
                                String tt = variantTT(variantTmp2, obj.getType());
                                String tt3 = variantTT(variantTmp2, key);
                                String tt2 = variantTT(obj.getListVariants().get(0), obj.getType());
                                String tt4 = variantTT(obj.getListVariants().get(0), key);
                                String tt5 = variantTT(variantTmp, key);
                                if(tt != null && tt3 != null && tt2 != null && tt4 != null && tt5 != null ) {
                                    if ((tt3.equals(tt5)) && tt.equals(tt2) && tt4.equals(tt4)) {
                                        validaArray[p] = true;
                                    }else{
                                        validaArray[p] = false;
                                    }

                                } else {
                                    validaArray[p] = false;
                                }
                            }
                            Boolean valida = true;
                            for(int r = 0; r < validaArray.length; r++){
                                if(!validaArray[r]) {
                                    valida = false;
                                    break;
                                }
                            }

                            if(valida) {
                                enable = true;
                                break;
                            }
                        }
                        // An enabled option is selected when it matches this group's current
                        // choice. With no choice and a single option, that option is chosen and
                        // selected.
                        if(enable) {
                            if(actualVariant != null ) {
                                if(variantTT(actualVariant, variantsObj.getType()).equals(variantTT(variantTmp, variantsObj.getType()))) {
                                    selected = true;
                                }
                            } else if(listOption.size() == 1){
                                selected = true;
                                setActualVariant(key, listOption.get(0) );
                            }
                        }

                    }else{

                        setActualVariant(key, null);
                    }


                }else{
                    selected = true;
                    enable = true;


                    if(actualVariant != null ) {
                        if(!variantTT(actualVariant, variantsObj.getType()).equals(variantTT(variantTmp, variantsObj.getType()))) {
                            selected = false;
                        }
                    }else {
                        if(listOption.size() == 1){
                            setActualVariant(key, listOption.get(0) );
                        }else {
                            selected = false;
                            if(listVariants.size() > 0) {
                                for (int l = 0; l < listOption.size(); l++) {
                                    VariantsObjDetail variantTmp2 = listOption.get(l);
                                    if(verifyVariantDefault(variantTmp2)) {
                                       if(variantTmp.getSku().equals(variantTmp2.getSku())) {
                                            selected = true;
                                            setActualVariant(key, variantTmp2);
                                            break;
                                        }
                                    }
                                }
                            }

                        }


                    }
                }
                // Only the group whose type equals key is examined, and the loop stops after it.
                break;

            }
        }


        // The flags are written onto the option itself, which is the object held in the group
        // lists and shown by the pickers.
        variantTmp.setSelected(selected);
        variantTmp.setEnable(enable);
    }

    /**
     * Must be called before variants(), getActualSku or getVariantBySku. The object is modified by
     * this class afterwards.
     */
    public void setProductDetailDto(ProductDetailDto productDetailDto) {
        this.productDetailDto = productDetailDto;
    }


    /**
     * Returns the type of the first group in order that has no choice, or "" when every group has
     * one. It also returns "" when that group has no options to pick. Example: with groups [color,
     * size], color chosen and a non-empty size group left unchosen, the result is "size".
     */
    public String checkVariants() {
        String selectKey = "";
        for(int i = 0; i < listVariants.size(); i++) {
            selectKey = listVariants.get(i).getType();
            if(getActualVariant(selectKey) == null) {
                break;
            }else{
                selectKey = "";
            }

        }

        if(!selectKey.equals("")) {
            for(int j = 0; j < listVariants.size(); j++) {
                VariantsObj  tmp = listVariants.get(j);
                if(tmp.getType().equals(selectKey)) {
                    if(tmp.getListVariants().isEmpty()) {
                        selectKey = "";
                        break;
                    }
                }
            }
        }

        return selectKey;
    }

    /**
     * With exactly one record, that record is returned whatever sku is passed. Otherwise the SKU
     * match ignores case, and null is returned when nothing matches. The variant list must be
     * non-null.
     */
    public VariantsInfo getVariantBySku(String sku) {
        List<VariantsInfo> lst = productDetailDto.getVariantsInfo();
        if (lst.size() == 1) {
            return lst.get(0);
        }

        for(VariantsInfo v :lst) {
            if(v.getSku().equalsIgnoreCase(sku)) return v;
        }
        return null;
    }

    /**
     * These getters return the live lists, which the next variants() pass clears and refills.
     */
    public List<VariantsObjDetail> getListColorVariantsShow() {
        return this.listVariantColorShow;
    }

    public List<VariantsObjDetail> getListVariantSize() {
        return this.listVariantSize;
    }

    public List<VariantsObjDetail> getListVariantSizeShow() {
        return listVariantSizeShow;
    }

    /**
     * Unknown types give a new empty list that is not linked to any state here.
     */
    public List<VariantsObjDetail> getListVariants(String typeVariant) {
        switch(typeVariant) {
            case "color":
                return this.listVariantColor != null ? this.listVariantColor : new ArrayList<>();
            case "size":
                return this.listVariantSize != null ? this.listVariantSize : new ArrayList<>();
            case "dimension":
                return this.listVariantDimension != null ? this.listVariantDimension : new ArrayList<>();
            case "texture":
                return this.listVariantTexture != null ? this.listVariantTexture : new ArrayList<>();
            case "material":
                return this.listVariantMaterial != null ? this.listVariantMaterial : new ArrayList<>();
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Makes object the choice for variantName and marks size as the changed group. If a size group
     * exists, the fragment is refreshed with the last size group found. variants() then rebuilds,
     * and getActualSku runs once inside variants() and once more here.
     */
    public void setVariantSize(String variantName, VariantsObjDetail object) {
        setActualVariant(variantName, object);
        VariantObjectDetail = object;
        Boolean agreraSize = false;
        int indexSize = 0;
        for(int i = 0; i < listVariants.size(); i ++) {

            if(listVariants.get(i).getType().equals("size")) {
                agreraSize = true;
                indexSize = i;
            }
        }
        typeSel = "size";
        if (agreraSize) {
            ((OptionVariantsFragment) fragmentVariants).rechargeColorAndSizeDimen(VariantObjectDetail, listVariants.get(indexSize), false);
        }
        variants();
        getActualSku();
    }
    /**
     * Returns the current size choice, not the last option picked.
     */
    public VariantsObjDetail getVariansObjectDetail() { return actualSize; }

    /**
     * Copies the enable flag from the option in the matching group that has the same size (or, for
     * type "color", the same color). If several match, the last one wins, and with no match the
     * flag is left as it was.
     */
    public void validaSelectedSize(@NonNull VariantsObjDetail variantsObjDetail, @NonNull String type){
        for(VariantsObj variantsObj : listVariants){
            if(variantsObj.getType().equals(type)){
                List<VariantsObjDetail> list = variantsObj.getListVariants();
                if(!list.isEmpty()){
                    for (VariantsObjDetail aux : list){
                        if(variantsObjDetail.getSize().equals(aux.getSize()) && type.equals("size")){
                            variantsObjDetail.setEnable(aux.getEnable());
                        }else if(variantsObjDetail.getColor().equals(aux.getColor()) && type.equals("color")){
                            variantsObjDetail.setEnable(aux.getEnable());
                        }
                    }
                }
            }

        }
    }


    /**
     * First record whose color and size are both non-null and exactly equal to the arguments, with
     * case counted; null when none matches.
     */
    public VariantsInfo findVariantByColorAndSize(List<VariantsInfo> list , String color, String size){
        for(VariantsInfo u : list){
            if((u.getColor() != null && u.getSize()!= null) && (u.getColor().equals(color) && u.getSize().equals(size))){
                return u;
            }
        }
        return null;
    }


    /**
     * Walks the colors in Show-list order and uses the first one that has a record with the given
     * size whose size option is enabled in the size group. It finds that record's index, then on
     * the UI thread applies the color and size as current choices and refreshes visibility and the
     * SKU. Nothing happens if no color qualifies.
     */
    public void updateSizeZaldeNexVariant(String bestFittingSize) {
        List<VariantsInfo> listaVariant = productDetailDto.getVariantsInfo();
        Optional<VariantsObjDetail> selectedVariant = listVariantColorShow.stream()
                    .map(variantObj -> findVariantByColorAndSize(listaVariant, variantObj.getColor(), bestFittingSize))
                    .filter(Objects::nonNull)
                    .map(VariantsObjDetail::createFrom)
                    .filter(variant -> {
                        validaSelectedSize(variant, "size");
                        return variant.getEnable();
                    })
                    .findFirst();

        if (!selectedVariant.isPresent()) {
            return;
        }

        VariantsObjDetail detail = selectedVariant.get();
        int position = getVariantPosition(detail, bestFittingSize);
        if (position != -1) {
            detail.setEnable(true);
        }

        // The view, fragment and listener updates are posted to the current activity's UI thread
        // rather than run on the calling thread.
        AppContext.getInstance().getCurrentActivity().runOnUiThread(() -> {
            VariantsInfo simulateVariant = productDetailDto.getVariantsInfo().get(position);

            if (simulateVariant != null) {
                simulateVariant.setSize(detail.getSize());
                simulateVariant.setColor(detail.getColor());
                simulateVariant.setImages(simulateVariant.getImages());
                // Color is applied before size, and each goes through updateCurrentVariant, which
                // updates the fragment and sends a priceUpdate.
                Arrays.asList("color", "size").forEach(type ->{
                    if(detail.getEnable()){
                        updateCurrentVariant(type, detail);
                    }

                } );

                showOrHideOtherVariants();
                getActualSku();
            }
        });

    }

    /**
     * Index in productDetailDto's variant list of the first record with the option's color and the
     * given size, or -1 when there is none.
     */
    private int getVariantPosition(VariantsObjDetail detail, String zaldeNexSize) {
        List<VariantsInfo> listVariant = productDetailDto.getVariantsInfo();
        return IntStream.range(0, listVariant.size())
                .filter(i -> {
                    VariantsInfo variantInfo = listVariant.get(i);
                    return variantInfo.getColor() != null &&
                            detail.getColor().equals(variantInfo.getColor()) &&
                            variantInfo.getSize() != null &&
                            variantInfo.getSize().equals(zaldeNexSize);
                })
                .findFirst()
                .orElse(-1);
    }
        /**
         * Same flow as the fragment's pick callback, but it pushes the option to the fragment with
         * selectVariant and does not call variants(). priceUpdate is true only when typeSel is the
         * primary group's type and the option's value exists in some later group.
         */
        private void updateCurrentVariant(String typeSel, VariantsObjDetail variantSelected){
            VariantObjectDetail = variantSelected;
            this.typeSel = typeSel;
            setActualVariant(typeSel, VariantObjectDetail);
            ((OptionVariantsFragment) fragmentVariants).selectVariant(variantSelected, typeSel);
            VariantsObj firstVarians = listVariants.get(0);
            Boolean containsVariant = false;
            for (int i = 1; i < listVariants.size(); i++) {
                if (verifyContainsVariants(listVariants.get(i).getListVariants(), VariantObjectDetail, listVariants.get(i).getType())) {
                    containsVariant = true;
                    break;
                }
            }
            boolean actualizarPrecio = typeSel.equalsIgnoreCase(firstVarians.getType()) && containsVariant ? true : false;
            listener.priceUpdate(actualizarPrecio);
        }

}
