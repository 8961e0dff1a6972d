/*
 * Shows one BannerContent's items as a two-column grid of tappable images. init inflates the
 * layout and reads the items from the content. It then wires a RecyclerView with a two-span
 * GridLayoutManager, the spacing decorator and the inner adapter, which share the outer view's
 * items, context and listener. Each bound cell loads its image with a version query appended and
 * forwards taps to the HomeListener together with the content's banner type.
 */
package mx.com.zaltavan.shoppingapp.home.controller;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class HomeBannerGrid extends RelativeLayout {

    /**
     * Gap in pixels between cells and at the grid's edges, read in init when the decorator is
     * built. Because it is static, a change affects grids created afterwards.
     */
    public static int spacing = 46;

    private LinearLayout scroll;
    RecyclerView gridBannerRecycler;
    private List<BannerItem> items;
    private BannerContent objeto;
    private Context contexto;
    private final HomeListener callback;

    public HomeBannerGrid(Context context, BannerContent objeto, HomeListener callBack) {
        super(context);
        this.objeto = objeto;
        this.contexto = context;
        callback = callBack;
        init();
    }

    private void init() {

        inflate(getContext(), R.layout.widget_home_banner_grid, this);
        scroll = findViewById(R.id.home_banner_grid_scroll);
        gridBannerRecycler = scroll.findViewById(R.id.banner_grid);
        // items has to be set before the adapter is attached, since getItemCount and
        // onBindViewHolder read it.
        items = objeto.getBannerItems();

        BannerGridAdapter adapter = new BannerGridAdapter();
        GridLayoutManager manager = new GridLayoutManager(contexto, 2);
        RecyclerView.ItemDecoration itemdecorator = new GridSpacingItemDecorator(2, spacing, true);

        gridBannerRecycler.addItemDecoration(itemdecorator);
        gridBannerRecycler.setLayoutManager(manager);
        gridBannerRecycler.setAdapter(adapter);

    }

    public class GridSpacingItemDecorator extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int spacing;
        private final boolean includeEdge;

        public GridSpacingItemDecorator(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Position modulo span count gives the column: with two spans, positions 0, 2 and 4
            // are column 0 and positions 1, 3 and 5 are column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Splits the spacing so outer edges get the full gap and each inner gap adds up to
                // it. With spacing 46 and 2 spans, column 0 gets left 46, right 23 and column 1
                // gets left 23, right 46, so the middle gap is 23 + 23 = 46.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets a top margin and every row gets a bottom one, so rows
                // are separated by exactly one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer sides get nothing: column 0 gets left 0, right 23 and
                // column 1 gets left 23, right 0, and only rows after the first get a top gap.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;

                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    };

    class BannerGridAdapter extends RecyclerView.Adapter<BannerGridAdapter.BannerHolder> {

        @Override
        @NonNull
        public BannerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(contexto).inflate(R.layout.widget_home_banner_grid_element, viewGroup, false);
            return new BannerHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BannerHolder bannerHolder, int i) {
            BannerItem currentItem = items.get(i);

            // An image path p with image version v is loaded as p?version=v, so a new version
            // value gives a URL different from any cached one. The placeholder shows until the
            // load finishes.
            AppPicasso.getInstance().getPicasso()
                    .load(currentItem.getImage() + "?version=" + FirebaseManager.getInstance().getImageVersion())
                    .placeholder(ContextCompat.getDrawable(contexto, R.drawable.sin_imagen))
                    .into(bannerHolder.imageView);

            bannerHolder.imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.listenerClickBanner(currentItem,objeto.getBannerType());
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
