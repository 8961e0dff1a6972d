/*
 * Renders a category's child categories as image tiles, with a "view all" header and an optional
 * BazaarVoice carousel row. The constructor keeps the parent category data and its children list,
 * and the item count comes from that list (0 when it is null). Binding a tile fills in its name
 * and image and sets a tap handler. The handler sends an analytics event and then calls
 * Listener.clpCallback with that child. A header tap sends tracking events and calls the same
 * callback with the parent category. The BazaarVoice row hosts a fragment only when two remote
 * configuration flags are both true.
 */
package mx.com.zaltavan.shoppingapp.browse.clp.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.zaltavan.uicompose.feature.bazarvoice.presentation.view.BazaarVoiceCarouselFragment;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.ProductsCategoryData;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.gridHeader.SectionParameters;
import mx.com.zaltavan.shoppingapp.common.gridHeader.StatelessSection;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;

public class  ClpSection extends StatelessSection {
    /**
     * Action label sent with the tile and header analytics events.
     */
    public static String ClpVerTodo = "ClpVerTodo";
    ProductsCategoryData datos;
    List<ProductsCategoryData> list;
    Context context;
    private Listener listener;
    private FragmentManager fragmentManager;

    public ClpSection(ProductsCategoryData items, Context context, FragmentManager fragmentManager, Listener listener) {
        super(new SectionParameters.Builder(R.layout.cell_clp_view)
                .headerResourceId(R.layout.cell_clp_header)
                .bazzarVoiceResourceId(R.layout.layout_bazaarvoice, true)
                .build());
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.datos = items;
        // May be null; getContentItemsTotal returns 0 in that case, so no item binds index into
        // it.
        this.list = items.getChildrenCategories();
        this.listener = listener;
    }

    @Override
    public int getContentItemsTotal() {
        if(list!=null){
            return list.size();
        }else return 0;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getBazaarvoiceViewHolder(View view) {
        return new BazzarVoiceViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // TextUtils.isEmpty treats null as empty, so each of these four values is normalized to ""
        // rather than null.
        String categoryName = TextUtils.isEmpty(list.get(position).getCategoryName()) ? "" :list.get(position).getCategoryName();
        String categoryId = TextUtils.isEmpty(list.get(position).getCategoryId()) ? "" :list.get(position).getCategoryId();
        String imageUrl = TextUtils.isEmpty(list.get(position).getCategoryImage()) ? "" :list.get(position).getCategoryImage();
        String redirectionUrl = TextUtils.isEmpty(list.get(position).getRedirectionUrl()) ? "" :list.get(position).getRedirectionUrl();

        itemHolder.tvItem.setText(categoryName);

        // Picasso shows a placeholder while loading and default_404_li if loading fails. An empty
        // URL skips loading and shows the same fallback image directly.
        if (!imageUrl.equals("")){
            Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.placeholder_li)
                    .error(R.drawable.default_404_li)
                    .into(itemHolder.image);
        }else{
            itemHolder.image.setImageDrawable(Utilities.getDrawable(R.drawable.default_404_li));

        }

        // Captured by the anonymous click listener below.
        String clearName = categoryName;
        String clearid = categoryId;

        itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(datos.getRedirectsToWeb()) {
                    // Label is the ancestor path plus the child name; for example, ancestor
                    // "Home/Men" and name "Shoes" give "Home/Men/Shoes".
                    TrackingManager.getInstance().trackingLeftMenuLiverpoolAnalytics(datos.getCatAncester() + "/" + clearName,
                            context.getString(R.string.navegacion), ClpVerTodo, TrackingManager.gaEcommerce);
                }else {
                    TrackingManager.getInstance().trackingLeftMenuLiverpoolAnalytics(datos.getCatAncester() + "/" + clearName,
                            context.getString(R.string.navegacion), ClpVerTodo, TrackingManager.gaEcommerce);

                }
                // Sends the tapped child's data, looked up by the position this holder was last
                // bound with.
                listener.clpCallback(clearName, clearid, list.get(position), true);
            }
        });
    }

    @Override
    public void onBindBazaarVoiceViewHolder(RecyclerView.ViewHolder holder) {
        // Both flags must be true; otherwise the holder is left without a fragment.
        if (FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.enableUGC) &&
            FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.enableUGCClp))
        {
            BazzarVoiceViewHolder bazaarVoiceHolder = (BazzarVoiceViewHolder) holder;

            Bundle arguments = new Bundle();
            arguments.putBoolean("showUploadContent",true);
            BazaarVoiceCarouselFragment carouselfragment = new BazaarVoiceCarouselFragment();
            carouselfragment.setArguments(arguments);

            // replace() swaps out any fragment already in this container, so rebinding does not
            // stack fragments. commit() schedules the transaction rather than running it
            // immediately.
            fragmentManager.beginTransaction()
                    .replace(bazaarVoiceHolder.fragmentContainerView.getId(),carouselfragment)
                    .commit();
        }
    }


    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.tvTitle.setText(R.string.view_all);
        headerHolder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(datos.getRedirectsToWeb()) {
                    TrackingManager.getInstance().trackingLeftMenuLiverpoolAnalytics(datos.getCatAncester() + "/" +
                                    context.getString(R.string.view_all),  context.getString(R.string.navegacion), ClpVerTodo,
                                    TrackingManager.gaEcommerce);

                }else{
                    TrackingManager.getInstance().trackingLeftMenuLiverpoolAnalytics(datos.getCatAncester() + "/" +
                                    context.getString(R.string.view_all),  context.getString(R.string.navegacion), ClpVerTodo,
                                    TrackingManager.gaEcommerce);

                }
                // Second event whose label includes the parent's own name; for example,
                // "Home/Men", "Shoes" and the view-all text give "Home/Men/Shoes/<view all>". Its
                // action comes from a string resource, not ClpVerTodo.
                String labelTracking = datos.getCatAncester() + "/" + datos.getCategoryName() + "/" + context.getString(R.string.view_all);
                TrackingManager.getInstance().trackingLeftMenuLiverpoolAnalytics(labelTracking, context.getString(R.string.navegacion), Utilities.getString(R.string.clpvertodo), TrackingManager.gaEcommerce );
                // Passes the parent category itself rather than a child; like the tile callback,
                // it passes true.
                listener.clpCallback(datos.getCategoryName(), datos.getCategoryId(), datos, true);

            }
        });
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView image;
        private final TextView tvItem;

        ItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            tvItem = itemView.findViewById(R.id.clp_title_cell);
            image =  itemView.findViewById(R.id.clp_image_cell);

            // Tile size is computed once per holder from the default display's current metrics.
            Display dis = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics metricDis = new DisplayMetrics();
            dis.getMetrics(metricDis);

            // Example: widthPixels 1080 gives width 540. With a 16 px margin dimension, the cast
            // happens before *2, so imageWidth = 540 − 32 = 508 and height = (int)(508 × 0.9) =
            // 457.
            int width = (int)(metricDis.widthPixels * 0.50);
            int imageWidth = width -(int) AppContext.getInstance().getContext().getResources().getDimension(R.dimen.min_horizontal_margin)*2;
            int height = (int)(imageWidth * 0.900f);

            // These RelativeLayout params assume the image's parent in cell_clp_view is a
            // RelativeLayout.
            RelativeLayout.LayoutParams imageLayout= new RelativeLayout.LayoutParams(imageWidth, height);

            itemView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
            image.setLayoutParams(imageLayout);

        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        HeaderViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.clp_header_title);
            // Places a chevron at the end (right) of the "view all" title.
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chevron_right, 0);
        }

    }


    private class BazzarVoiceViewHolder extends RecyclerView.ViewHolder {

        private final FragmentContainerView fragmentContainerView;
        BazzarVoiceViewHolder(View itemView) {
            super(itemView);
            // Its id is the container id passed to replace() in onBindBazaarVoiceViewHolder.
            fragmentContainerView = itemView.findViewById(R.id.child_fragment_container);
        }

    }

    public interface Listener {

        /**
         * Both calls made in this class pass true for isCategoryClicked.
         */
        void clpCallback(String categoryName, String categoryId, ProductsCategoryData clpSecondLevel, boolean isCategoryClicked);
    }
}
