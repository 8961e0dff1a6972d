/*
 * Builds and drives the delivery-mode toggle and the attribute list on a product detail page.
 * reloadData turns the hybrid data, or the product's default SKU when that data is absent, into a
 * DynamicAttributesModel through the inner DynamicWrapper. It then rebinds the views and runs
 * verifyAttributes, which picks the active delivery mode and reports it to tracking. The adapter,
 * the click listeners and selectAttribute all share that model: they update it and ask
 * ProductDetailController to reload the page for the chosen SKU or product id. Views and listeners
 * are set only inside reloadData, so it must run before any click arrives.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.HybridAttribute;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.HybridPdpData;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.AttributeDynamicObj;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.AttributeDynamicObjDetail;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DynamicAttributesAdapter;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DynamicAttributesModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;

public class DynamicAttributesLogic {
    /**
     * Section container found under the view passed to reloadData; every other view here is looked
     * up inside it.
     */
    private View rootView;

    private View layoutPhysical;
    private View layoutDigital;
    private ImageView radioPhysical;
    private ImageView radioDigital;
    private RecyclerView listView;
    private View layoutDownload;
    /**
     * Recreated on every initUI, so it always holds the current model and the shared row listener.
     */
    private DynamicAttributesAdapter adapter;

    private RecyclerView.LayoutManager mLayoutManager;
    private ProductDetailController controller;
    private PdpFragment fragment;
    private DynamicAttributesModel model;
    /**
     * Created once in the constructor and reused by every reloadData.
     */
    DynamicWrapper wrapper;
    /**
     * Title shown on the download terms web view.
     */
    private static String DESCARGA = "Descarga";

    /**
     * Filled by parseData from ProductInfo on every reload. defaultSkuId also decides whether the
     * section stays visible when no hybrid data is given.
     */
    private String defaultSkuId;
    private String displayName;
    private String salePrice;

    /**
     * The collaborators are stored first because reloadData, called last, wires listeners that use
     * controller and fragment.
     */
    public DynamicAttributesLogic(View view, ProductDetailController controller, PdpFragment fragment, HybridPdpData hybridData, ProductInfo productInfoObj) {
        this.controller = controller;
        this.fragment = fragment;

        wrapper = new DynamicWrapper();
        reloadData(view, hybridData, productInfoObj);
    }

    /**
     * productInfoObj is dereferenced directly, so it must not be null. A null sale price becomes
     * an empty string rather than the text "null".
     */
    private void parseData(ProductInfo productInfoObj) {
        defaultSkuId = productInfoObj.getDefaultSkuId();
        displayName = productInfoObj.getDisplayName();

        salePrice = (productInfoObj.getSalePrice() == null) ? "" : String.valueOf(productInfoObj.getSalePrice());
    }

    /**
     * Looks up the toggle views, sets their click listeners, and binds a fresh adapter and layout
     * manager to the recycler. It reads model, so model must be assigned before this runs.
     */
    private void initUI() {
        layoutPhysical = rootView.findViewById(R.id.dynamic_pdp_layout_physical);
        layoutDigital = rootView.findViewById(R.id.dynamic_pdp_layout_digital);
        layoutDownload = rootView.findViewById(R.id.dynamic_pdp_layout_download);
        radioPhysical = layoutPhysical.findViewById(R.id.dynamic_pdp_radio_physical);
        radioDigital = layoutDigital.findViewById(R.id.dynamic_pdp_radio_digital);

        layoutDownload.setOnClickListener(onClickDownload);

        // Drop the previous list state before building the new one
        if (this.listView != null) {
            this.listView = null;
            mLayoutManager = null;
            this.adapter = null;
        }

        adapter = new DynamicAttributesAdapter(rootView.getContext(), model, listener);
        layoutDigital.setOnClickListener(onClickDigital);
        layoutPhysical.setOnClickListener(onClickPhysical);
        mLayoutManager = new LinearLayoutManager(rootView.getContext());


        // Nested scrolling is turned off so the list does not scroll separately from the page
        // around it.
        listView = rootView.findViewById(R.id.dynamic_pdp_recycler);
        listView.setHasFixedSize(true);
        listView.setNestedScrollingEnabled(false);
        listView.setLayoutManager(mLayoutManager);
        listView.setAdapter(adapter);
    }

    /**
     * There are three outcomes. With hybrid data, the full model is built. With no hybrid data but
     * a non-empty default SKU, a digital-only model with an empty attribute list is built.
     * Otherwise the section is hidden and model keeps its previous value.
     */
    public void reloadData(View view, HybridPdpData hybridData, ProductInfo productInfoObj) {
        rootView = view.findViewById(R.id.pdpDynamicAtt);

        // Setting other parameters to variables
        this.parseData(productInfoObj);

        if (hybridData != null) {
            model = wrapper.wrappToModel(hybridData);
            rootView.setVisibility(View.VISIBLE);
            initUI();
            verifyAttributes();
        } else {
            // Example: hybridData null and defaultSkuId "123" gives digitalAvailable true,
            // physicalAvailable false, default option "Digital" and digital SKU "123", so
            // verifyAttributes takes its digital-only branch.
            if (!TextUtils.isEmpty(this.defaultSkuId)) {
                model = wrapper.wrappToModel(null);
                model.setDefaultOption("Digital");
                model.setDigitalSku(this.defaultSkuId);

                rootView.setVisibility(View.VISIBLE);
                initUI();
                verifyAttributes();
            } else {
                // On this hidden path initUI and verifyAttributes are skipped, so no tracking
                // event is sent.
                rootView.setVisibility(View.GONE);
            }
        }
    }

    public DynamicAttributesModel getModel() {
        return model;
    }

    /**
     * Converts service data into the model. Missing delivery-mode strings become empty strings and
     * missing flags become false, so the later equalsIgnoreCase and isEmpty checks do not meet
     * null there.
     */
    private class DynamicWrapper {

        public DynamicWrapper() {
        }

        public DynamicAttributesModel wrappToModel(HybridPdpData hybridPdpData) {
            DynamicAttributesModel model = new DynamicAttributesModel();

            // Null input yields a digital-only model with empty SKUs and an empty list; reloadData
            // then fills in the default option and the digital SKU.
            if(hybridPdpData == null) {
                model.setDefaultOption("");
                model.setDigitalAvailable(true);
                model.setPhysicalAvailable(false);
                model.setDigitalSku("");
                model.setPhysicalSku("");

                model.setList(new ArrayList<>());

                return model;
            }

            // Without a deliveryMode block both modes are unavailable, so verifyAttributes matches
            // none of its branches and changes neither toggle.
            if (hybridPdpData.getDeliveryMode() != null) {
                model.setDefaultOption(!TextUtils.isEmpty(hybridPdpData.getDeliveryMode().getDefaultOption()) ? hybridPdpData.getDeliveryMode().getDefaultOption() : "");
                model.setDigitalAvailable(hybridPdpData.getDeliveryMode().getDigitalAvailable() != null ? hybridPdpData.getDeliveryMode().getDigitalAvailable() : false);
                model.setPhysicalAvailable(hybridPdpData.getDeliveryMode().getPhysicalAvailable() != null ? hybridPdpData.getDeliveryMode().getPhysicalAvailable() : false);
                model.setDigitalSku(!TextUtils.isEmpty(hybridPdpData.getDeliveryMode().getDigitalSku()) ? hybridPdpData.getDeliveryMode().getDigitalSku() : "");
                model.setPhysicalSku(!TextUtils.isEmpty(hybridPdpData.getDeliveryMode().getPhysicalSku()) ? hybridPdpData.getDeliveryMode().getPhysicalSku() : "");
            } else {
                model.setDefaultOption("");
                model.setDigitalAvailable(false);
                model.setPhysicalAvailable(false);
                model.setDigitalSku("");
                model.setPhysicalSku("");
            }

            // Groups are appended in a fixed order: platform, edition, format, license, validity,
            // language. A group is skipped when its source list is null or empty, so a list
            // position does not map to a fixed type. Example: with no platforms, position 0 is the
            // edition group.
            List<AttributeDynamicObj> list = new ArrayList<>();
            AttributeDynamicObj attrObj;
            AttributeDynamicObjDetail detailObj;

            if ((hybridPdpData.getHybridAttributes() != null) && (hybridPdpData.getHybridAttributes().getPlatforms() != null) && (hybridPdpData.getHybridAttributes().getPlatforms().size() > 0)) {
                attrObj = new AttributeDynamicObj();

                attrObj.setType(Utilities.getString(R.string.attribute_dynamic_plataform));
                List<AttributeDynamicObjDetail> detailList = new ArrayList<>();
                for (HybridAttribute hattr : hybridPdpData.getHybridAttributes().getPlatforms()) {
                    detailObj = new AttributeDynamicObjDetail();

                    // Platform options take their SKU from the attribute's sku; every other group
                    // below uses productId as the SKU.
                    detailObj.setSku(hattr.getSku());
                    detailObj.setProductId(hattr.getProductId());
                    detailObj.setTitle(hattr.getName());
                    detailObj.setImage(hattr.getImage());
                    detailObj.setSelected(hattr.getActive());
                    detailObj.setPrice(hattr.getPrice());

                    // An attribute with no delivery mode counts as both digital and physical.
                    detailObj.setDigital(isDigital(hattr));
                    detailObj.setPhysical(isPhysical(hattr));

                    detailList.add(detailObj);
                }
                attrObj.setListDetail(detailList);
                list.add(attrObj);
            }

            if ((hybridPdpData.getHybridAttributes() != null) && (hybridPdpData.getHybridAttributes().getEditions() != null) && (hybridPdpData.getHybridAttributes().getEditions().size() > 0)) {
                attrObj = new AttributeDynamicObj();

                attrObj.setType(Utilities.getString(R.string.attribute_dynamic_edition));
                List<AttributeDynamicObjDetail> detailList = new ArrayList<>();
                for (HybridAttribute hattr : hybridPdpData.getHybridAttributes().getEditions()) {
                    detailObj = new AttributeDynamicObjDetail();

                    // Here the SKU is the product id, so for this group and those below it the
                    // blacklist check in selectAttribute compares against the product id.
                    detailObj.setSku(hattr.getProductId());
                    detailObj.setProductId(hattr.getProductId());
                    detailObj.setTitle(hattr.getName());
                    detailObj.setImage(hattr.getImage());
                    detailObj.setSelected(hattr.getActive());
                    detailObj.setPrice(hattr.getPrice());

                    detailObj.setDigital(isDigital(hattr));
                    detailObj.setPhysical(isPhysical(hattr));

                    detailList.add(detailObj);
                }
                attrObj.setListDetail(detailList);
                list.add(attrObj);
            }

            if ((hybridPdpData.getHybridAttributes() != null) && (hybridPdpData.getHybridAttributes().getFormats() != null) && (hybridPdpData.getHybridAttributes().getFormats().size() > 0)) {
                attrObj = new AttributeDynamicObj();

                attrObj.setType(Utilities.getString(R.string.attribute_dynamic_format));
                List<AttributeDynamicObjDetail> detailList = new ArrayList<>();
                for (HybridAttribute hattr : hybridPdpData.getHybridAttributes().getFormats()) {
                    detailObj = new AttributeDynamicObjDetail();

                    detailObj.setSku(hattr.getProductId());
                    detailObj.setProductId(hattr.getProductId());
                    detailObj.setTitle(hattr.getName());
                    detailObj.setImage(hattr.getImage());
                    detailObj.setSelected(hattr.getActive());
                    detailObj.setPrice(hattr.getPrice());

                    detailObj.setDigital(isDigital(hattr));
                    detailObj.setPhysical(isPhysical(hattr));

                    detailList.add(detailObj);
                }
                attrObj.setListDetail(detailList);
                list.add(attrObj);
            }

            if ((hybridPdpData.getHybridAttributes() != null) && (hybridPdpData.getHybridAttributes().getLicenses() != null) && (hybridPdpData.getHybridAttributes().getLicenses().size() > 0)) {
                attrObj = new AttributeDynamicObj();

                attrObj.setType(Utilities.getString(R.string.attribute_dynamic_license));
                List<AttributeDynamicObjDetail> detailList = new ArrayList<>();
                for (HybridAttribute hattr : hybridPdpData.getHybridAttributes().getLicenses()) {
                    detailObj = new AttributeDynamicObjDetail();

                    detailObj.setSku(hattr.getProductId());
                    detailObj.setProductId(hattr.getProductId());
                    detailObj.setTitle(hattr.getName());
                    detailObj.setImage(hattr.getImage());
                    detailObj.setSelected(hattr.getActive());
                    detailObj.setPrice(hattr.getPrice());

                    detailObj.setDigital(isDigital(hattr));
                    detailObj.setPhysical(isPhysical(hattr));

                    detailList.add(detailObj);
                }
                attrObj.setListDetail(detailList);
                list.add(attrObj);
            }

            if ((hybridPdpData.getHybridAttributes() != null) && (hybridPdpData.getHybridAttributes().getValidities() != null) && (hybridPdpData.getHybridAttributes().getValidities().size() > 0)) {
                attrObj = new AttributeDynamicObj();

                attrObj.setType(Utilities.getString(R.string.attribute_dynamic_validity));
                List<AttributeDynamicObjDetail> detailList = new ArrayList<>();
                for (HybridAttribute hattr : hybridPdpData.getHybridAttributes().getValidities()) {
                    detailObj = new AttributeDynamicObjDetail();

                    detailObj.setSku(hattr.getProductId());
                    detailObj.setProductId(hattr.getProductId());
                    detailObj.setTitle(hattr.getName());
                    detailObj.setImage(hattr.getImage());
                    detailObj.setSelected(hattr.getActive());
                    detailObj.setPrice(hattr.getPrice());

                    detailObj.setDigital(isDigital(hattr));
                    detailObj.setPhysical(isPhysical(hattr));

                    detailList.add(detailObj);
                }
                attrObj.setListDetail(detailList);
                list.add(attrObj);
            }

            if ((hybridPdpData.getHybridAttributes() != null) && (hybridPdpData.getHybridAttributes().getLanguages() != null) && (hybridPdpData.getHybridAttributes().getLanguages().size() > 0)) {
                attrObj = new AttributeDynamicObj();

                attrObj.setType(Utilities.getString(R.string.attribute_dynamic_language));
                List<AttributeDynamicObjDetail> detailList = new ArrayList<>();
                for (HybridAttribute hattr : hybridPdpData.getHybridAttributes().getLanguages()) {
                    detailObj = new AttributeDynamicObjDetail();

                    detailObj.setSku(hattr.getProductId());
                    detailObj.setProductId(hattr.getProductId());
                    detailObj.setTitle(hattr.getName());
                    detailObj.setImage(hattr.getImage());
                    detailObj.setSelected(hattr.getActive());
                    detailObj.setPrice(hattr.getPrice());

                    detailObj.setDigital(isDigital(hattr));
                    detailObj.setPhysical(isPhysical(hattr));

                    detailList.add(detailObj);
                }
                attrObj.setListDetail(detailList);
                list.add(attrObj);
            }



            model.setList(list);

            return model;
        }
    }

    /**
     * Matching ignores case, so "PHYSICAL" and "physical" both return true. A null delivery mode
     * also returns true; any other value returns false.
     */
    private boolean isPhysical(HybridAttribute hattr) {
        if (hattr.getDeliveryMode() == null) {
            return true;
        } else if (hattr.getDeliveryMode().equalsIgnoreCase("Physical")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Mirror of isPhysical for "Digital": an attribute marked "Physical" comes out digital false
     * and physical true.
     */
    private boolean isDigital(HybridAttribute hattr) {
        if (hattr.getDeliveryMode() == null) {
            return true;
        } else if (hattr.getDeliveryMode().equalsIgnoreCase("Digital")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Updates the toggles and the controller's SKU through checkedDigital first, then reloads the
     * page for the physical SKU. That SKU can be an empty string when the service sent none.
     */
    private final View.OnClickListener onClickPhysical = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkedDigital(false);
            controller.reloadNewPdp(model.getPhysicalSku());
        }
    };

    private final View.OnClickListener onClickDigital = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkedDigital(true);
            controller.reloadNewPdp(model.getDigitalSku());
        }
    };

    /**
     * The chosen option's radio gets ic_circulo_elipse and the other gets ic_elipse_rosa, the same
     * pairing verifyAttributes uses. The controller is then told the new SKU and whether digital
     * content applies.
     */
    private void checkedDigital(boolean isDigital) {
        if (isDigital) {
            radioPhysical.setImageDrawable(Utilities.getDrawable(R.drawable.ic_elipse_rosa));
            radioDigital.setImageDrawable(Utilities.getDrawable(R.drawable.ic_circulo_elipse));
            model.setDefaultOption("Digital");
        } else {
            radioPhysical.setImageDrawable(Utilities.getDrawable(R.drawable.ic_circulo_elipse));
            radioDigital.setImageDrawable(Utilities.getDrawable(R.drawable.ic_elipse_rosa));
            model.setDefaultOption("Physical");
        }

        this.controller.changeSkuDynamic(isDigital ? model.getDigitalSku() : model.getPhysicalSku());

        this.controller.hideContentDigital(isDigital);

        model.setDefaultOption(isDigital ? "Digital" : "Physical");
    }

    /**
     * Adapter row clicks arrive with a position in model.getList(). The picker opens only when the
     * group offers more than one option, so a click on a single-option row does nothing.
     */
    private final AttributeDynamicListener listener = new AttributeDynamicListener() {
        @Override
        public void listenerClick(int position) {

            AttributeDynamicObj obj = model.getList().get(position);
            if (obj.getListDetail().size() > 1) fragment.showAttribute(obj);
        }
    };

    /**
     * A blacklisted SKU, compared ignoring case, sends the user home with an error alert and
     * leaves the model, the page and the list untouched.
     */
    public void selectAttribute(AttributeDynamicObj obj, AttributeDynamicObjDetail newSelected) {

        // Check black list
        List<String> productsBlackList;
        productsBlackList = FirebaseManager.getInstance().getProductsBlackList();

        for (String skuId : productsBlackList)
        {
            // Check if current sku is in BlackList
            if (skuId.equalsIgnoreCase(newSelected.getSku()))
            {
                ScreenManager.getInstance().forceGoToHome();
                AppContext.getInstance().getCurrentActivity().showAlert(true, "", Utilities.getString(R.string.register_msg_error));
                return;
            }
        }


        // Only the first group whose type string equals the chosen group's type is updated. The
        // types come from string resources, so both sides must have been built with the same
        // resource text.
        for (AttributeDynamicObj item : model.getList()) {
            if (item.getType().equals(obj.getType())) {
                item.setSelected(newSelected);
                break;
            }
        }

        // The page reloads by product id for every group, including platforms, whose stored SKU
        // can differ from the product id.
        this.controller.reloadNewPdp(newSelected.getProductId());

        // Redraws the rows so the new selection shows in the list.
        adapter.notifyDataSetChanged();
    }

    public interface AttributeDynamicListener {
        void listenerClick(int position);
    }

    /**
     * Opens the modal web view with the download terms URL from remote configuration, the Descarga
     * title and its navigation bar enabled.
     */
    private final View.OnClickListener onClickDownload = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new ModalWebViewNavigationActivity();

            Intent mIntent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalWebViewNavigationActivity.class);
            Bundle mBundle = new Bundle();

            mBundle.putString("url", FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.DownloadableWebTerms));
            mBundle.putString("title", DESCARGA);
            mBundle.putBoolean("navigationBar", true);

            mIntent.putExtras(mBundle);
            AppContext.getInstance().getCurrentActivity().startActivity(mIntent);
        }
    };

    /**
     * Chooses the active delivery mode from the two availability flags and the default option, and
     * updates the toggles and the controller to match. It then sends one product-selected tracking
     * event with the selected value of each attribute group.
     */
    private void verifyAttributes() {
        boolean isDigital = model != null ? model.getDigitalAvailable() : false;
        boolean isPhysical = model != null ? model.getPhysicalAvailable() : false;

        // Starts as the digital tracking value, which stays in place when neither mode is
        // available.
        String cDigital = TrackingManager.cDigital;

        // When both modes are available, a default of "Digital", or any unmatched default such as
        // an empty string, selects digital. Only "Physical" (in any case) selects physical.
        if (isDigital && isPhysical && model.getDefaultOption().equalsIgnoreCase("Digital")) {
            radioDigital.setImageDrawable(Utilities.getDrawable(R.drawable.ic_circulo_elipse));
            radioPhysical.setImageDrawable(Utilities.getDrawable(R.drawable.ic_elipse_rosa));
            layoutDigital.setVisibility(View.VISIBLE);
            layoutPhysical.setVisibility(View.VISIBLE);
            radioDigital.setVisibility(View.VISIBLE);
            radioPhysical.setVisibility(View.VISIBLE);

            controller.changeSkuDynamic(model.getDigitalSku());
            controller.hideContentDigital(true);

            cDigital = TrackingManager.cDigital;
        } else if (isDigital && isPhysical && model.getDefaultOption().equalsIgnoreCase("Physical")) {
            radioPhysical.setImageDrawable(Utilities.getDrawable(R.drawable.ic_circulo_elipse));
            radioDigital.setImageDrawable(Utilities.getDrawable(R.drawable.ic_elipse_rosa));
            layoutDigital.setVisibility(View.VISIBLE);
            layoutPhysical.setVisibility(View.VISIBLE);
            radioDigital.setVisibility(View.VISIBLE);
            radioPhysical.setVisibility(View.VISIBLE);

            controller.changeSkuDynamic(model.getPhysicalSku());
            controller.hideContentDigital(false);

            cDigital = TrackingManager.cPhysycal;
        } else if (isDigital && isPhysical) {
            radioDigital.setImageDrawable(Utilities.getDrawable(R.drawable.ic_circulo_elipse));
            radioPhysical.setImageDrawable(Utilities.getDrawable(R.drawable.ic_elipse_rosa));
            layoutDigital.setVisibility(View.VISIBLE);
            layoutPhysical.setVisibility(View.VISIBLE);
            radioDigital.setVisibility(View.VISIBLE);
            radioPhysical.setVisibility(View.VISIBLE);

            controller.changeSkuDynamic(model.getDigitalSku());
            controller.hideContentDigital(true);

            cDigital = TrackingManager.cDigital;
        } else if (isDigital) {
            // Single-mode cases hide the other layout and the remaining radio, since there is
            // nothing to choose.
            radioDigital.setImageDrawable(Utilities.getDrawable(R.drawable.ic_circulo_elipse));
            radioPhysical.setImageDrawable(Utilities.getDrawable(R.drawable.ic_elipse_rosa));
            layoutDigital.setVisibility(View.VISIBLE);
            layoutPhysical.setVisibility(View.GONE);
            radioDigital.setVisibility(View.GONE);

            controller.changeSkuDynamic(model.getDigitalSku());
            controller.hideContentDigital(true);

            cDigital = TrackingManager.cDigital;
        } else if (isPhysical) {
            radioPhysical.setImageDrawable(Utilities.getDrawable(R.drawable.ic_circulo_elipse));
            radioDigital.setImageDrawable(Utilities.getDrawable(R.drawable.ic_elipse_rosa));
            layoutDigital.setVisibility(View.GONE);
            layoutPhysical.setVisibility(View.VISIBLE);
            radioPhysical.setVisibility(View.GONE);

            controller.changeSkuDynamic(model.getPhysicalSku());
            controller.hideContentDigital(false);

            cDigital = TrackingManager.cPhysycal;
        }

        // Three arguments are passed as null, and each attribute group is looked up by the same
        // type resource string used in wrappToModel.
        TrackingManager.getInstance().trackingProductSelected(displayName, defaultSkuId, salePrice, null,null, null,
                                                                model.getSelectedAttribute(Utilities.getString(R.string.attribute_dynamic_plataform)),
                                                                model.getSelectedAttribute(Utilities.getString(R.string.attribute_dynamic_edition)),
                                                                cDigital,
                                                                model.getSelectedAttribute(Utilities.getString(R.string.attribute_dynamic_format)),
                                                                model.getSelectedAttribute(Utilities.getString(R.string.attribute_dynamic_license)),
                                                                model.getSelectedAttribute(Utilities.getString(R.string.attribute_dynamic_validity)),
                                                                model.getSelectedAttribute(Utilities.getString(R.string.attribute_dynamic_language)));
    }

    /**
     * @return Devuelve el Attribute que se encuentra seleccionado
     */
    public String getAttributeSelected(String attributeType) {
        // Expects one of the type strings set in wrappToModel, and reads the model from the latest
        // reload that built one.
        return model.getSelectedAttribute(attributeType);
    }
}
