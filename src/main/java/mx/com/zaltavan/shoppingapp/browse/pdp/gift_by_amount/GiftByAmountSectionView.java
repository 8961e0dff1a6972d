/*
 * Product-page section that shows a gift promotion and opens a gift list dialog when tapped.
 * initView picks one of two layouts from a remote-config MSI flag. updateModel uses the same flag
 * to decide visibility, then creates a fresh dialog and requests the SKU's gift list into it.
 * showDetails, also bound to the view's click, shows only the latest dialog.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.gift_by_amount;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.gwp.GiftProductListDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.dialog.gwp.GiftByAmountDialogFragment;

public class GiftByAmountSectionView extends ConstraintLayout {

    /**
     * Replaced on every updateModel call, so callbacks can tell whether their dialog is still the
     * current one.
     */
    private GiftByAmountDialogFragment gbaDialog;
    /**
     * Assigned only on the MSI path; otherwise it keeps its prior value (null at first) and is
     * still sent with the gift list request.
     */
    private PdpGiftType pdpGiftType;

    private TextView txtGiftTitle;
    private TextView txtGiftSubtitle;

    public GiftByAmountSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

        int layoutId = FirebaseManager.getInstance().isMsiGiftEnabled() ?
                R.layout.layout_gift_msi_section : R.layout.layout_gift_by_amount_section;

        LayoutInflater.from(getContext()).inflate(layoutId, this, true);

        // The title and subtitle views exist only in the MSI layout, so they stay null otherwise;
        // updateModel touches them only under the same flag.
        if(FirebaseManager.getInstance().isMsiGiftEnabled()) {
            txtGiftTitle = findViewById(R.id.textview_gwpBanner_title);
            txtGiftSubtitle = findViewById(R.id.textview_gwpBanner_subtitle);
        }

        // Layout previews stop here, so no click handler is attached.
        if (isInEditMode()) {
            return;
        }

        setOnClickListener (view -> {
            showDetails();
        });
    }

    public void updateModel(GiftByAmountModel model) {

        if(FirebaseManager.getInstance().isMsiGiftEnabled()) {
            if(!FirebaseManager.getInstance().isGwpOnPdpEnabled() || model.getPdpGiftType() == PdpGiftType.NONE) {
                setVisibility(GONE);
                return;
            }

            pdpGiftType = model.getPdpGiftType();
            txtGiftTitle.setText(model.getGiftTitle());
            txtGiftSubtitle.setText(model.getGiftSubtitle());
        } else {
            if (!FirebaseManager.getInstance().isGwpOnPdpEnabled() || !model.hasGiftByAmount() ) {
                setVisibility(View.GONE);
                return;
            }
        }

        setVisibility(VISIBLE);

        // The local copy lets the callbacks refer to this call's dialog even after a later call
        // replaces gbaDialog.
        final GiftByAmountDialogFragment dialog = gbaDialog = new GiftByAmountDialogFragment();

        WebServicesManager.getInstance().requestProductGiftList(new AtgAdapterClientController.AtgAdapterClientListener() {

            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                dialog.setGiftPromoListDto((GiftProductListDto) atgAdapterDto);
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                Log.e("", "");
                // Hides the section only if no newer updateModel call has replaced the dialog, so
                // a stale failure cannot hide a current section.
                if (gbaDialog == dialog) {
                    setVisibility(GONE);
                }
            }

        }, model.getSkuId(), pdpGiftType, false);

    }

    public void showDetails() {
        // Does nothing before updateModel has run or while the dialog is not ready.
        if(gbaDialog != null && gbaDialog.isReady()) {
            gbaDialog.show();
        }
    }
}
