/*
 * Shows a banner block as a two-column grid of images. The constructor stores the content and
 * listener, then init inflates the layout and sets up a RecyclerView with a two-span
 * GridLayoutManager, a spacing decoration and the inner adapter. The adapter reads the shared
 * items list by position, loads each image with a version query appended, and sends taps to the
 * HomeListener together with the block's banner type. init reads bannerContent and contexto, so it
 * must run only after the constructor has assigned them.
 */
package mx.com.zaltavan.shoppingapp.home.controller;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerItem;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppPicasso;
import mx.com.zaltavan.shoppingapp.common.HomeListener;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;

/**
 * N-Banner, se muestran en una cuadricula de 2 columnas.
 */
public class HomeBannerGridV2 extends RelativeLayout {

    private BannerContent bannerContent;
    private Context contexto;
    private final HomeListener callback;
    private RecyclerView recyclerView;
    private List<BannerItem> items;


    /**
     * The fields are assigned before init because init, and later the adapter, read bannerContent,
     * contexto and callback.
     */
    public HomeBannerGridV2(Context context, BannerContent bannerContent, HomeListener callback) {
        super(context);
        this.bannerContent = bannerContent;
        this.contexto = context;
        this.callback = callback;
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.widget_home_banner_gridv2, this);
        recyclerView = findViewById(R.id.recyvlerview_gridview);

        // The adapter reads this list by position, and getItemCount returns its size, so the grid
        // shows exactly the items held here.
        items = bannerContent.getBannerItems();

        BannerGridAdapter adapter = new BannerGridAdapter();
        GridLayoutManager manager = new GridLayoutManager(contexto, 2);
        // includeEdge is true, so the outer borders of the grid get the same full spacing as the
        // gaps between cells.
        recyclerView.addItemDecoration(new GridSpacingItemDecorator(2, HomeBannerGrid.spacing, true));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Computes insets for each cell so that every column gets the same total horizontal inset,
     * which keeps cell widths equal while the gaps stay even.
     */
    public class GridSpacingItemDecorator extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int spacing;
        private final boolean includeEdge;

        public GridSpacingItemDecorator(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        // sets the margins between cells and keeps each cell size constant
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 2 and spacing 10: column 0 gets left 10 and right 5, and column 1
                // gets left 5 and right 10. Both outer edges get 10, the gap between the cells is
                // 5+5=10, and each cell's total inset is 15.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, and every row gets bottom spacing, so the
                // space between rows is one spacing and not two.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, with spanCount 2 and spacing 10: column 0 gets left 0 and right
                // 5, and column 1 gets left 5 and right 0. The grid has no outer border, and the
                // inner gap is 10.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Top spacing starts from the second row, so the first row sits flush with the
                // top.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    class BannerGridAdapter extends RecyclerView.Adapter<BannerGridAdapter.BannerHolder> {

        @NonNull
        @Override
        public BannerGridAdapter.BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(contexto);
            View view = inflater.inflate(R.layout.widget_home_banner_grid_element, parent, false);
            return new BannerHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
            // final so the click listener below keeps this position's item.
            final BannerItem item = items.get(position);

            // The version suffix changes the URL whenever the image version changes. A gray circle
            // shows until the image has loaded.
            AppPicasso.getInstance().getPicasso()
                    .load(item.getImage() + "?version=" + FirebaseManager.getInstance().getImageVersion())
                    .placeholder(ContextCompat.getDrawable(contexto, R.drawable.shape_circle_gray)).into(holder.imageView);

            holder.imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the tapped item with the block-level banner type, not a per-item
                    // type.
                    callback.listenerClickBanner(item, bannerContent.getBannerType());
                }
            });

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class BannerHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;
            private VideoView videoView;

            public BannerHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.bannerGridImage);
                videoView = itemView.findViewById(R.id.bannerGridVideo);
            }
        }

    }

}
