/*
 * Shows banner items as a stacked list of image cards with an optional description, and sends a
 * tap to a destination chosen by the item's type. onBindViewHolder fills each card, replaces blank
 * type, redirect, title and link fields on the item itself with a dash, and packs them into one
 * tag string on the card's layout. The click handler later splits that tag to decide where to go.
 * Two home type constants open a web view whose address comes from remote configuration, a dash
 * type does nothing, and types other than showInBrowser are routed through LogicViewsManager using
 * the redirect value.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.view.components.adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.targeters.BannerItem;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.WebViewKindGiftRegistryFragment;

public class ItemStackAdapter extends RecyclerView.Adapter<ItemStackAdapter.MyViewHolder> {
    Context context;
    List<BannerItem> bannerItems;

    public ItemStackAdapter(Context context, List<BannerItem> bannerItems) {
        this.context = context;
        this.bannerItems = bannerItems;
    }

    @Override
    public ItemStackAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_grid, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemStackAdapter.MyViewHolder holder, int position) {
        BannerItem bannerItem = bannerItems.get(position);
        ImageView imageView = holder.imageView;

        // The background image is preferred; the plain image is used only when the background is
        // null or blank.
        Picasso.get().load(Utilities.isNullOrBlank(bannerItem.getImageBackground()) ? bannerItem.getImage() : bannerItem.getImageBackground()).into(imageView);
        // The title is parsed as HTML here, but the title view is hidden further down in this
        // method.
        holder.title.setText(bannerItem.getTitle() == null ? "" : Html.fromHtml(bannerItem.getTitle()));

        // The dashes are written into the shared item, so they persist for later binds. They keep
        // every tag field non-empty, so splitting on "::" yields four parts and the click
        // handler's indexes stay in range even though split drops trailing empty strings. For
        // example, type x with the rest blank gives x::-::-::-.
        if (Utilities.isNullOrBlank(bannerItem.getType())) {
            bannerItem.setType("-");
        }
        if (Utilities.isNullOrBlank(bannerItem.getRedirectsTo())) {
            bannerItem.setRedirectsTo("-");
        }
        if (Utilities.isNullOrBlank(bannerItem.getTitle())) {
            bannerItem.setTitle("-");
        }
        if (Utilities.isNullOrBlank(bannerItem.getLink())) {
            bannerItem.setLink("-");
        }

        // Tag layout: type::redirectsTo::title::link
        holder.lnView.setTag(bannerItem.getType() + "::" + bannerItem.getRedirectsTo() + "::" + bannerItem.getTitle() + "::" + bannerItem.getLink());

        // Index 0 of the tag is the type and index 1 the redirect. For example, a tag of
        // -::/home::Gifts::- has type -, so the tap is ignored.
        holder.lnView.setOnClickListener(view -> {
            String typeFunnel = view.getTag().toString().split("::")[0];
            String urlFunnel = view.getTag().toString().split("::")[1];

            if (!typeFunnel.equalsIgnoreCase("-")) {
                // For the two home types the title comes from tag index 2, and the url comes from
                // the remote configuration value matching the type rather than from the item's
                // redirect or link.
                if (typeFunnel.equalsIgnoreCase(Constants.GIFT_TABLE_HOME_CELEBRATION) || typeFunnel.equalsIgnoreCase(Constants.GIFT_TABLE_HOME_ALL)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", view.getTag().toString().split("::")[2]);
                    bundle.putString("url", typeFunnel.equalsIgnoreCase(Constants.GIFT_TABLE_HOME_CELEBRATION) ? FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.FixedGiftCelebration)
                            : FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.FixedGiftAll));

                    WebViewKindGiftRegistryFragment fragment = new WebViewKindGiftRegistryFragment();
                    ScreenManager.getInstance().showFragmentAnimationWithArguments(fragment, "WebViewKindGiftRegistryFragment", bundle);
                } else if (!typeFunnel.equalsIgnoreCase("showInBrowser")) {
                    LogicViewsManager logicViewsManager = new LogicViewsManager();
                    // Only the redirect and the type come from the item; the other arguments are
                    // empty strings apart from giftregistry.
                    logicViewsManager.requestGoTo(urlFunnel, typeFunnel, "", "giftregistry", "",
                            "", "", "");
                }
            }
        });

        holder.description.setText(bannerItem.getDescription() == null ? "" : Html.fromHtml(bannerItem.getDescription()));
        holder.title.setVisibility(View.GONE);
        // The description shows only when it is non-empty, and TextUtils.isEmpty treats a null
        // description as empty.
        holder.description.setVisibility(!TextUtils.isEmpty(bannerItem.getDescription()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return bannerItems.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView title;
        private final TextView description;
        private final LinearLayout lnView;

        public MyViewHolder(View view) {
            super(view);
            lnView = view.findViewById(R.id.lnView);
            imageView = view.findViewById(R.id.imgGift);
            title = view.findViewById(R.id.txtTitle);
            description = view.findViewById(R.id.txtDescription);
        }
    }
}
