/*
 * Shows a list of BannerItem entries as grid cells with an image, a title and a description, and
 * sends a tapped cell to a destination that depends on the item's type. While binding,
 * onBindViewHolder packs the item's type, redirect target, title and link into a "::"-joined
 * string on the cell layout's tag. The click handler reads only that tag back and never the item
 * itself. A "-" type does nothing. The two fixed-gift types open a web view fragment with a Remote
 * Config URL, and every other type goes to LogicViewsManager.requestGoTo.
 */
package mx.com.zaltavan.shoppingapp.adapters;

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

import androidx.annotation.NonNull;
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

public class ItemGiftGridAdapter extends RecyclerView.Adapter<ItemGiftGridAdapter.MyViewHolder> {

    /**
     * Read by position in onBindViewHolder and by size in getItemCount; binding also writes "-"
     * placeholders back into these items.
     */
    List<BannerItem> bannerItems;
    Context context;
    private final OnItemClickListener listener;

    public ItemGiftGridAdapter(Context context, List<BannerItem> bannerItems, OnItemClickListener listener) {
        this.context = context;
        this.bannerItems = bannerItems;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gift_grid, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int i) {
        BannerItem bannerItem = bannerItems.get(i);
        ImageView imgGift = myViewHolder.imageView;

        final ImageView finalImgGift = imgGift;
        // Picasso loads the image asynchronously, so the cell may show the previous image until
        // the load completes.
        Picasso.get().load(bannerItem.getImage()).into(finalImgGift);
        // Html.fromHtml renders any markup in the title instead of showing the raw tags.
        myViewHolder.title.setText(Html.fromHtml(bannerItem.getTitle()));

        // Blank fields become "-" so each of the four tag segments is non-empty. String.split
        // drops trailing empty strings, so an empty title or link could leave index 2 or 3
        // missing. Except for the title, which only the tag carries, the placeholder is written
        // into the shared BannerItem and persists across binds.
        if (Utilities.isNullOrBlank(bannerItem.getType())) {
            bannerItem.setType("-");
        }

        if (Utilities.isNullOrBlank(bannerItem.getRedirectsTo())) {
            bannerItem.setRedirectsTo("-");
        }
        String tagTitle = Utilities.isNullOrBlank(bannerItem.getTitle()) ? "-" : bannerItem.getTitle();
        if (Utilities.isNullOrBlank(bannerItem.getLink())) {
            bannerItem.setLink("-");
        }
        // Tag layout: type::redirectsTo::title::link
        myViewHolder.lnView.setTag(bannerItem.getType() + "::" + bannerItem.getRedirectsTo() + "::" + tagTitle + "::" + bannerItem.getLink());

        myViewHolder.lnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler reads the tag rather than capturing bannerItem, so it acts on
                // whatever the latest bind stored. Segment 0 is the type and segment 1 is the
                // redirect target: a tag "cat::/x::Gifts::-" gives type "cat" and url "/x".
                String type = view.getTag().toString().split("::")[0];
                String url = view.getTag().toString().split("::")[1];
                // A "-" type means the item had no type, so the tap is ignored.
                if (type.equalsIgnoreCase("-")) {
                    return;
                }
                if (type.equalsIgnoreCase(Constants.GIFT_TABLE_HOME_CELEBRATION) || type.equalsIgnoreCase(Constants.GIFT_TABLE_HOME_ALL)) {
                    Bundle gift = new Bundle();
                    // Segment 2 is the title, or "-" when the item's title was blank.
                    gift.putString("title", view.getTag().toString().split("::")[2]);

                    // The celebration type takes the FixedGiftCelebration remote value, and the
                    // other accepted type takes FixedGiftAll; the tag's own link segment is not
                    // used here.
                    String urlFixedGift = type.equalsIgnoreCase(Constants.GIFT_TABLE_HOME_CELEBRATION)
                            ? FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.FixedGiftCelebration)
                            : FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.FixedGiftAll);
                    gift.putString("url", urlFixedGift);

                    WebViewKindGiftRegistryFragment webViewKindGiftRegistryFragment
                            = new WebViewKindGiftRegistryFragment();
                    // The fragment receives the title and URL through the bundle and is shown
                    // under the given tag name.
                    ScreenManager.getInstance()
                            .showFragmentAnimationWithArguments(
                                    webViewKindGiftRegistryFragment,
                                    "WebViewKindGiftRegistryFragment",
                                    gift);
                } else {
                    // Every other type is handed to LogicViewsManager with the redirect target as
                    // URL and "giftregistry" as the origin. The URL is "-" when redirectsTo was
                    // blank.
                    new LogicViewsManager().requestGoTo(url, type, "", "giftregistry", "", "", "", "");
                }
            }
        });

        myViewHolder.description.setText(Html.fromHtml(bannerItem.getDescription()));

        // A blank title is replaced by "-" only in the tag, so both title and description can collapse.
        myViewHolder.title.setVisibility(TextUtils.isEmpty(bannerItem.getTitle()) ? View.GONE : View.VISIBLE);
        // TextUtils.isEmpty counts null and "" as empty, so only those collapse the view; a
        // whitespace-only description stays visible.
        myViewHolder.description.setVisibility(TextUtils.isEmpty(bannerItem.getDescription()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return bannerItems.size();
    }

    /**
     * The interface declares no methods, so the stored listener is never called.
     */
    public interface OnItemClickListener {
    }

    /**
     * Holds the four views looked up once per inflated cell, so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lnView;
        private ImageView imageView;
        private TextView title;
        private TextView description;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lnView = itemView.findViewById(R.id.lnView);
            imageView = itemView.findViewById(R.id.imgGift);
            title = itemView.findViewById(R.id.txtTitle);
            description = itemView.findViewById(R.id.txtDescription);
        }
    }
}
