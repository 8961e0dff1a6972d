/*
 * Builds a gift registry banner section where the user picks an event type from a three-column
 * grid and then taps a button to create a registry. The title, HTML description and link follow
 * the same rules as the other banner sections, and the link opens WebViewKindGiftRegistryFragment
 * at a URL set in remote configuration. Selecting a grid item loads that item's benefits image,
 * shows it with the create button and publishes an analytics event; deselecting hides both. The
 * create button publishes its own analytics event and then hands control to the
 * OnItemClickListener supplied by the caller.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.view.components;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.google.gson.internal.LinkedTreeMap;
import com.squareup.picasso.Picasso;

import mx.com.zaltavan.atgadapterclient.dto.targeters.BannerContent;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.WebViewKindGiftRegistryFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.components.adapters.ItemGridButtonAdapter;

public class BannerGridButton extends LinearLayout {

    private final BannerContent bannerContent;
    /**
     * Called directly when the create button is tapped, so callers must supply a non-null
     * listener.
     */
    private final OnItemClickListener onItemClickListener;

    public BannerGridButton(Context context, BannerContent bannerContent, OnItemClickListener onItemClickListener) {
        super(context);
        this.bannerContent = bannerContent;
        this.onItemClickListener = onItemClickListener;
        // Both fields are assigned before init, which reads them.
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.banner_grid_button, this);
        TextView txtTitle = findViewById(R.id.txtTitle);
        TextView txtDescription = findViewById(R.id.txtDescription);
        TextView txtLink = findViewById(R.id.txtLink);
        Button btnCreateGiftRegistry = findViewById(R.id.btnCreateGiftRegistry);
        ImageView imgBenefits = findViewById(R.id.imgBenefits);

        // A null or empty title hides the title view.
        if (bannerContent.getTitle() != null) {
            if (!bannerContent.getTitle().equalsIgnoreCase("")) {
                txtTitle.setText(bannerContent.getTitle());
            } else {
                txtTitle.setVisibility(GONE);
            }
        } else {
            txtTitle.setVisibility(GONE);
        }

        if (bannerContent.getDescription() != null) {
            if (!bannerContent.getDescription().equalsIgnoreCase("")) {
                // The description is rendered as HTML; a null or empty one hides the view.
                txtDescription.setText(Html.fromHtml(bannerContent.getDescription()));
            } else {
                txtDescription.setVisibility(GONE);
            }
        } else {
            txtDescription.setVisibility(GONE);
        }

        if (bannerContent.getLink_info() != null) {
            // A String link_info hides the link; otherwise it is read as a Gson LinkedTreeMap with
            // "title" and "type" entries.
            if (!bannerContent.getLink_info().getClass().equals(String.class)) {
                LinkedTreeMap linkInfo = (LinkedTreeMap) bannerContent.getLink_info();
                // A null or empty link title hides the link.
                if (linkInfo.get("title") != null && !linkInfo.get("title").toString().equalsIgnoreCase("")) {
                    txtLink.setText(linkInfo.get("title").toString());
                    txtLink.setOnClickListener(view -> {

                        // A link without a "type" entry does nothing when tapped.
                        if (linkInfo.get("type") != null) {
                            String type = linkInfo.get("type").toString();
                            Bundle data = new Bundle();
                            // "title" and "url" are the keys the fragment reads from its
                            // arguments.
                            data.putString("title", bannerContent.getTitle());
                            String url;
                            // The match ignores case. For example, a type equal to
                            // GIFT_TABLE_HOME_ALL loads the FixedGiftAll URL, and any unmatched
                            // type loads ModalWeb.
                            if (type.equalsIgnoreCase(Constants.GIFT_TABLE_HOME_CELEBRATION)) {
                                url = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.FixedGiftCelebration);
                            } else if (type.equalsIgnoreCase(Constants.GIFT_TABLE_HOME_ALL)) {
                                url = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.FixedGiftAll);
                            } else {
                                url = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.ModalWeb);
                            }
                            data.putString("url", url);
                            WebViewKindGiftRegistryFragment fragment = new WebViewKindGiftRegistryFragment();

                            ScreenManager.getInstance().showFragmentAnimationWithArguments(fragment, "WebViewKindGiftRegistryFragment", data);
                        }

                    });
                } else {
                    txtLink.setVisibility(GONE);
                }
            } else {
                txtLink.setVisibility(GONE);
            }
        } else {
            txtLink.setVisibility(GONE);
        }
        // The adapter reports each selection change with its item, and isSelect tells whether that
        // item was just selected.
        ItemGridButtonAdapter adapter = new ItemGridButtonAdapter(bannerContent.getBannerItems(), bannerItem -> {
            if (bannerItem.isSelect()) {
                // Picasso loads the benefits image into the one shared image view, so each new
                // selection replaces the previous image.
                Picasso.get().load(bannerItem.getEventBenefits()).into(imgBenefits);
                imgBenefits.setVisibility(VISIBLE);
                btnCreateGiftRegistry.setVisibility(VISIBLE);

                // Analytics payload: selection "elige_evento", the chosen item's title as the
                // preference, and the section name. It is published under the mesa_regalos string
                // resource.
                Bundle dataLayer = new Bundle();
                dataLayer.putString("selection", "elige_evento");
                dataLayer.putString("preference", bannerItem.getTitle());
                dataLayer.putString("seccion", "Mesa de Regalos");
                LiverpoolAnalytics.publish(Utilities.getString(R.string.mesa_regalos), dataLayer, ShoppingAppApplication.getAppContext());
            } else {
                // The button is hidden again whenever the adapter reports a deselection.
                imgBenefits.setVisibility(GONE);
                btnCreateGiftRegistry.setVisibility(GONE);
            }
        });

        // Analytics are published first, then the caller's listener runs.
        btnCreateGiftRegistry.setOnClickListener(view -> {
            Bundle dataLayer = new Bundle();
            dataLayer.putString("selection", "crear_mesa");
            dataLayer.putString("seccion", "Mesa de Regalos");
            LiverpoolAnalytics.publish(Utilities.getString(R.string.mesa_regalos), dataLayer, ShoppingAppApplication.getAppContext());
            onItemClickListener.onBtnClick();
        });



        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        // Three items per row; for example, seven items make three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);



    }

    /**
     * Implemented by the host to react to the create button; this view does nothing else on that
     * tap.
     */
    public interface OnItemClickListener {
        void onBtnClick();
    }

}
