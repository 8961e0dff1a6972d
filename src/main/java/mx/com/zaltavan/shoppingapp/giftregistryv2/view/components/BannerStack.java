/*
 * Builds a gift registry banner section with a title, an HTML description, an optional link and a
 * single-column list of banner items. init runs from the constructor and fills the views once from
 * the given BannerContent. The link opens WebViewKindGiftRegistryFragment with the section title
 * and a URL from Firebase remote configuration, chosen by the link's type. Items are shown through
 * ItemStackAdapter, which gets no click listener here.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.view.components;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;

import mx.com.zaltavan.atgadapterclient.dto.targeters.BannerContent;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.WebViewKindGiftRegistryFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.components.adapters.ItemStackAdapter;

public class BannerStack extends LinearLayout {

    private final BannerContent bannerContent;

    public BannerStack(Context context, BannerContent bannerContent) {
        super(context);
        // Assigned before init, which reads it.
        this.bannerContent = bannerContent;
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.banner_stack, this);
        TextView txtTitle = findViewById(R.id.txtTitle);
        TextView txtDescription = findViewById(R.id.txtDescription);
        TextView txtLink = findViewById(R.id.txtLink);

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
                            // "title" and "url" are the argument keys the fragment reads in
                            // onCreate.
                            data.putString("title", bannerContent.getTitle());
                            String url;
                            // The match ignores case; a type equal to neither constant falls
                            // through to the ModalWeb URL.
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

        ItemStackAdapter adapter = new ItemStackAdapter(getContext(), bannerContent.getBannerItems());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Nested scrolling is off so scrolling is left to the enclosing layout; the list's size
        // may change with its contents.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        // With one span the items stack one per row; for example, four items give four rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
    }

}
