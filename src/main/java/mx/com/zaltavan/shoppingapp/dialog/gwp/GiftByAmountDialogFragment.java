/*
 * Shows gift-with-purchase promotions in a bottom sheet with two panes. One pane is a list of
 * promotion details fed to GiftByAmountListAdapter; the other is a detail pane with a title, an
 * HTML description and an image/video gallery. setGiftPromoListDto must be called before the
 * dialog is created, since onCreateDialog reads that data at once. Adapter callbacks drive the
 * flow: picking a gift swaps to the detail pane, and picking participating articles requests
 * navigation and dismisses the sheet.
 */
package mx.com.zaltavan.shoppingapp.dialog.gwp;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mx.com.zaltavan.atgadapterclient.dto.gwp.GiftProductListDto;
import mx.com.zaltavan.atgadapterclient.dto.gwp.GiftPromoDetail;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.gallery.GalleryProductModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.gallery.GalleryProductView;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.GalleryPdpObject;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager;
import mx.com.zaltavan.shoppingapp.giftswithpromotions.adapter.GiftByAmountListAdapter;

public class GiftByAmountDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener,
        GiftByAmountListAdapter.GiftByAmountListAdapterListener {

    public static String TAG = "GiftByAmountDialogFragment";

    private ImageView ivGbaBack;
    private ImageView ivClose;
    private TextView tvTitleDetail;
    private TextView tvDescriptionDetail;
    private GalleryProductView cvGalleryProduct;
    private ConstraintLayout clContentGift;
    private ConstraintLayout clContentGiftDetail;
    private BottomSheetDialog dialog;
    private RecyclerView rvList;
    private GiftByAmountListAdapter adapter;
    private GiftProductListDto giftPromoListDto;
    private boolean isCheckoutMode;

    /**
     * Index of the last gift reported by the adapter; it stays -1 until onGiftWithPurchaseSelected
     * runs.
     */
    private int position = -1;

    //region --------------------- Methods to override fragment's flow ---------------------

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog comes from the superclass so bottom-sheet behavior is kept;
        // BottomSheetDialogFragment creates a BottomSheetDialog, which makes the cast hold.
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View sheetView = View.inflate(getContext(), R.layout.fragment_dialog_gift_by_amount, null);

        TextView gbaTitle = sheetView.findViewById(R.id.textview_gbaTitle);
        TextView gbaDiscloser = sheetView.findViewById(R.id.textview_gbaItem_Discloser);
        clContentGift = sheetView.findViewById(R.id.content_gift);
        clContentGiftDetail = sheetView.findViewById(R.id.content_detalle);
        ivClose = sheetView.findViewById(R.id.imageview_gbaClose);
        rvList = sheetView.findViewById(R.id.recyclerview_gbaList);
        ivClose.setOnClickListener(this);
        gbaTitle.setText(Utilities.getString(R.string.promotions_detail));
        gbaDiscloser.setText(getDiscloseTextToShow());

        // Passing this as the listener routes list events back into onGiftByAmountSelected,
        // onGiftByParticipatingArticles and onGiftWithPurchaseSelected.
        adapter = new GiftByAmountListAdapter(giftPromoListDto.getGiftPromoDetails(), isCheckoutMode, this);

        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);
        tvTitleDetail = sheetView.findViewById(R.id.tv_title_detail);
        cvGalleryProduct = sheetView.findViewById(R.id.cv_gift_galleryProduct);
        tvDescriptionDetail = sheetView.findViewById(R.id.tv_description_detail);
        ivGbaBack = sheetView.findViewById(R.id.imageview_gbaBack);


        dialog.setContentView(sheetView);
        return dialog;
    }

    /**
     * Picks the disclosure string from the first promotion's block name and the list size. If the
     * lowercased name contains "regalo", checkout mode gives gwp_discloser_checkout. Outside
     * checkout, more than one detail also gives gwp_discloser_checkout, and a single detail gives
     * gwp_discloser. An empty list or any other block name gives gwp_discloser_msi. Example: two
     * details outside checkout, with "Regalo X" as the first block name, yield
     * gwp_discloser_checkout.
     */
    private String getDiscloseTextToShow(){
        String discloseTextToShow;
        // The isEmpty test comes first, so get(0) is reached only when at least one detail exists.
        if(!giftPromoListDto.getGiftPromoDetails().isEmpty() && giftPromoListDto.getGiftPromoDetails().get(0).
                getPromoBlockName().toLowerCase(Locale.getDefault()).contains("regalo")){
            if(isCheckoutMode){
                discloseTextToShow = Utilities.getString(R.string.gwp_discloser_checkout);
            }else{
                if(isCheckoutMode) {
                    discloseTextToShow = Utilities.getString(R.string.gwp_discloser);
                } else {
                    if(giftPromoListDto != null && !CollectionUtils.isEmpty(giftPromoListDto.getGiftPromoDetails())){
                        if(giftPromoListDto.getGiftPromoDetails().size() > 1){
                            discloseTextToShow = Utilities.getString(R.string.gwp_discloser_checkout);
                        }else {
                            discloseTextToShow = Utilities.getString(R.string.gwp_discloser);
                        }
                    }else {
                        discloseTextToShow = Utilities.getString(R.string.gwp_discloser);
                    }
                }
            }
        }else{
            discloseTextToShow = Utilities.getString(R.string.gwp_discloser_msi);
        }

        return discloseTextToShow;
    }

    public void setGiftPromoListDto(GiftProductListDto giftPromoListDto) {
        this.giftPromoListDto = giftPromoListDto;
    }

    /**
     * Returns true only when data was set and it holds at least one promotion detail.
     */
    public boolean isReady() {
        return giftPromoListDto != null
                && !CollectionUtils.isEmpty(giftPromoListDto.getGiftPromoDetails());
    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener, so any click that arrives here closes the
        // sheet.
        dismiss();
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal of the sheet. The hook is empty here, but it is public, so a
        // subclass can override it.
        giftWithPurchaseSelected();
    }

    public void giftWithPurchaseSelected() {
    }

    @Override
    public void onGiftWithPurchaseSelected(int debugGiftSelected, int position) {
        this.position = position;
        // The list redraws its selector after a pick only in checkout mode.
        if(isCheckoutMode){
            adapter.updateSelector();
        }
    }

    //endregion

    public void show() {
        // Attaches the sheet to the fragment manager of the activity that AppContext reports as
        // current, tagged with TAG.
        show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), TAG);
    }

    //region ---------------------- Methods to implement adapter's listener ----------------------

    @Override
    public void onGiftByAmountSelected(GiftPromoDetail gift) {
        showDetail(gift);
    }

    @Override
    public void onGiftByParticipatingArticles(String idPmr) {
        // A new manager carries the promotion id into the navigation request, and the sheet is
        // dismissed after the request is made.
        LogicViewsManager logicViewsManager = new LogicViewsManager();
        logicViewsManager.setIdPmr(idPmr);
        logicViewsManager.requestGoTo("","plp","","pdp","","","","");

        dismiss();

    }

    //endregion

    //region Others Methods

    private GalleryProductView.GalleryProductListener getGalleryProductListener() {
        // Both callbacks are empty, so the gallery's tab and detail events have no effect in this
        // sheet.
        return new GalleryProductView.GalleryProductListener() {
            @Override
            public void trackTabs(String tabTag) {
            }
            @Override
            public void tagGalleryToSalesForceDetail() {
            }
        };
    }

    // region clases para detalle
    public void showDetail(GiftPromoDetail gift){
        // Swaps panes inside the same sheet, hiding the list and showing the detail view, instead
        // of opening another dialog.
        clContentGift.setVisibility(View.GONE);
        clContentGiftDetail.setVisibility(View.VISIBLE);

        ivGbaBack.setVisibility(View.VISIBLE);


        tvTitleDetail.setText(gift.getGiftName());

        // The description is parsed as HTML into styled text, and the scrolling movement method
        // lets long text scroll within the view.
        tvDescriptionDetail.setText(Html.fromHtml(gift.getProductDescription(), Html.FROM_HTML_MODE_LEGACY));
        tvDescriptionDetail.setMovementMethod(new ScrollingMovementMethod()); // Agrega el MovementMethod

        cvGalleryProduct.setListener(getGalleryProductListener());
        cvGalleryProduct.updateDotColors(0, 0);

        // The model is null when the gift has no image URLs, and that null is passed to the
        // gallery as is.
        GalleryProductModel model = getGalleryProductModel(gift);
        cvGalleryProduct.updateModel(model);



        // Setting the listener on each call replaces the previous one; tapping back shows the list
        // again and hides the arrow.
        ivGbaBack.setOnClickListener(v -> {
            clContentGift.setVisibility(View.VISIBLE);
            clContentGiftDetail.setVisibility(View.GONE);
            ivGbaBack.setVisibility(View.GONE);
        });


    }

    /**
     * Builds one gallery entry per URL, in order, and marks an entry as video when its URL
     * contains "youtube.com". For example, two URLs where only the second contains it give the
     * flags false, then true. The gift name becomes the model's tag text.
     */
    public GalleryProductModel getGalleryProductModel(GiftPromoDetail gift) {
        String textTag = gift.getGiftName();
        List<GalleryPdpObject> dataset = new ArrayList<>();
        if (gift.getImageURLS() != null && !gift.getImageURLS().isEmpty()){
            for (String url : gift.getImageURLS()) {
                boolean isVideo = url.contains("youtube.com");
                dataset.add(new GalleryPdpObject(url, isVideo));
            }
            return new GalleryProductModel(dataset,textTag);
        }
        return null;
    }

    //endregion

}
