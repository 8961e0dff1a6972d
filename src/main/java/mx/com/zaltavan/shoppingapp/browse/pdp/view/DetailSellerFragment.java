/*
 * Shows a marketplace seller's profile: name, logo, since-date, average grade with a star-count
 * breakdown, description, free-shipping badge, paged buyer comments, an optional recommendations
 * carousel, and links to the seller catalog and a help page. The seller id must be set before the
 * view is created; onCreateView then makes one first-page details request through
 * DetailSellerController. Responses reach the lambda set in the constructor. That lambda maps the
 * first page through wrapperData and later pages through wrapperComments into the nested
 * DetailSellerModel, and loadData pushes the model into views and adapters. Comments build up in
 * one model list across pages, and offset counts the extra pages requested. DetailSellerModel and
 * DetailSellerCommentsModel are Parcelable, each writing and reading its fields in one fixed
 * order.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.io.Serializable;
import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.EvaltionsInfoBeanList;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.GetSellerDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.DetailSellerController;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.HomeRatingsCommentsAdapter;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.HomeRatingsItemsAdapter;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.ObjRankingItem;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProducts;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProductsListener;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.model.CarouselModel;

public class DetailSellerFragment extends BaseFragment implements DetailSellerController.DataLoadListener, TabStacker.TabStackInterface {
    /**
     * Guards the one-time work in onCreateView, the first details request and the carousel, so
     * that showing a reused view again neither re-requests nor adds a second carousel.
     */
    private Boolean fistTime = true;
    private LinearLayout cardViewInfo;
    private TextView tvInfo, tvNoComments, tvRanking;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewComments;
    /**
     * Holds everything mapped from responses; its comment list grows across pages, and it is
     * public as well as exposed through getModel.
     */
    public DetailSellerModel model = new DetailSellerModel();
    private DetailSellerController controller;
    private HomeRatingsItemsAdapter adapter;
    private HomeRatingsCommentsAdapter adapterComments;
    private View rootView;
    private TextView tvTitle;
    private TextView tvsinceVendor;
    private LinearLayout viewCatalog;
    private LinearLayout viewCarousel;
    private LinearLayout viewHelp;
    /**
     * Counts extra comment pages requested so far; 0 means only the initial load was made, and the
     * response lambda uses it to choose full mapping or comment appending.
     */
    private Integer offset = 0;
    /**
     * Must be set through setSellerId before the view is created; when it is empty, onCreateView
     * pops this fragment instead of loading.
     */
    private String sellerId;
    /**
     * Only its recommendations are read, to build the carousel; when it or its recommendations are
     * null, no carousel is added.
     */
    private ProductDetailDto productDetailDto;
    private MaterialRatingBar ratingBar;
    private LinearLayout ln_shipping_free;
    private LinearLayout ln_ratingbar;
    private Button btnMoreComments;
    private ImageView imageLogo;

    public DetailSellerModel getModel() {
        return model;
    }

    public DetailSellerFragment() {
        // The controller is created with the fragment, and its listener is replaced by the lambda
        // below. It acts only on GetSellerDetails responses with status code 0, so a null DTO,
        // another status or another operation leaves the screen untouched.
        controller = new DetailSellerController();
        controller.dataLoadListener = (dto, operation) -> {
            if (operation == AtgAdapterClient.Operation.GetSellerDetails) {
                if (dto != null && dto.getStatus().getStatusCode() == 0) {
                    // The first page carries the seller data, later pages only more comments
                    if (offset == 0) {
                        wrapperData((GetSellerDetailsDto) dto);
                    } else {
                        wrapperComments((GetSellerDetailsDto) dto);
                    }
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and the adapters built only once; when onCreateView runs again,
        // the cached rootView and its filled views are returned as they are.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_seller, container, false);

            tvTitle = rootView.findViewById(R.id.tvTitle);
            tvsinceVendor = rootView.findViewById(R.id.vendorSince_textView);
            tvRanking = rootView.findViewById(R.id.tvRanking);
            recyclerView = rootView.findViewById(R.id.ratings_recycler);
            recyclerViewComments = rootView.findViewById(R.id.comments_recycler);
            viewCatalog = rootView.findViewById(R.id.ln_view_catalog);
            viewHelp = rootView.findViewById(R.id.ln_help);
            viewCarousel = rootView.findViewById(R.id.ln_carousel);
            cardViewInfo = rootView.findViewById(R.id.ln_description_seller);
            tvInfo = rootView.findViewById(R.id.tv_description_seller);
            tvNoComments = rootView.findViewById(R.id.tv_no_comments);
            ratingBar = rootView.findViewById(R.id.ratingbar);
            btnMoreComments = rootView.findViewById(R.id.btn_more_comments);
            ln_ratingbar = rootView.findViewById(R.id.ln_ratingbar);
            ln_shipping_free = rootView.findViewById(R.id.ln_shipping_free);
            imageLogo = rootView.findViewById(R.id.image_logo);


            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Nested scrolling is turned off, so this list does not take part in a scrolling
            // parent's nested scroll; fixed size tells RecyclerView that item changes don't resize
            // it.
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);

            // Starts empty; loadData later hands it the five star rows and their total.
            adapter = new HomeRatingsItemsAdapter(new ArrayList<>());
            recyclerView.setAdapter(adapter);

            LinearLayoutManager linearLayoutManagerComments = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recyclerViewComments.setLayoutManager(linearLayoutManagerComments);
            recyclerViewComments.setHasFixedSize(true);
            recyclerViewComments.setNestedScrollingEnabled(false);
            // Built over the model's comment list; loadData also passes the current list through
            // setComments before each refresh.
            adapterComments = new HomeRatingsCommentsAdapter(model.getComments());

        }
        // Reattached on every call, including when the cached view is reused.
        recyclerViewComments.setAdapter(adapterComments);
        // Without a seller id nothing can be requested, so the fragment removes itself through the
        // screen manager.
        if (TextUtils.isEmpty(sellerId)) {
            ScreenManager.getInstance().popFragment();
        } else {
            if (fistTime) {
                fistTime = false;
                // A null offset asks for the first page; later pages come from the more-comments
                // button with the incremented offset.
                controller.getSellerDetails(sellerId, null);
                if (this.productDetailDto != null && this.productDetailDto.getRecommendations() != null) {
                    // The carousel is built without a see-more button; the other flags and the 3.0
                    // value are passed to CarouselProducts as they stand.
                    Boolean showMoreButton = false;
                    CarouselProducts carousel = new CarouselProducts(
                            AppContext.getInstance().getCurrentActivity(),
                            productDetailDto.getRecommendations(), new CarouselProductsListener() {

                        @Override
                        public void listenerClickCarouselContent(CarouselModel carouselModel) {

                        }

                        @Override
                        public void listenerClickCarousel(RecommendedItem recommendedItem, String item) {
                            // A group type of collection or mac collection, matched regardless of
                            // case, opens the product id as a collection. Any other group type, or
                            // an empty one, opens a product page and passes the hybrid flag as a
                            // string, or an empty string when it is null.
                            if (!TextUtils.isEmpty(recommendedItem.getGroupType())) {
                                if (recommendedItem.getGroupType().toLowerCase().equalsIgnoreCase("collection") || recommendedItem.getGroupType().toLowerCase().equalsIgnoreCase("mac collection")) {
                                    controller.requestGoTo(recommendedItem.getProductId(), "collection", "", "pdp", "", "", "", "");
                                } else {
                                    controller.requestGoTo(recommendedItem.getProductId(), "pdp", recommendedItem.getHybrid() != null ? recommendedItem.getHybrid().toString() : "", "pdp", "", "", "", "");
                                }
                            } else {
                                controller.requestGoTo(recommendedItem.getProductId(), "pdp", recommendedItem.getHybrid() != null ? recommendedItem.getHybrid().toString() : "", "pdp", "", "", "", "");
                            }
                        }

                    }, showMoreButton, true, true, 3.0, "");
                    // Added only on the first creation, since the cached view keeps the carousel
                    // on later calls.
                    viewCarousel.addView(carousel);
                }
            }
        }
        // Click listeners are set on every call; each set replaces the previous listener on that
        // view.
        btnMoreComments.setOnClickListener(view -> {
            // Each tap asks for the next page: the first tap sends 1, the second 2. Because offset
            // is then non-zero, the response is appended by wrapperComments instead of remapping
            // the seller.
            offset = offset + 1;
            controller.getSellerDetails(sellerId, offset);
        });

        // Records the catalog tap, then navigates to the seller page using the seller id.
        viewCatalog.setOnClickListener(view -> {
            controller.trackSellerInfo();
            controller.requestGoTo(sellerId, "sellerpage", "", "sellerpage", "", "", "", "");
        });
        viewHelp.setOnClickListener(view -> {
            controller.trackSellerHelp();
            // The URL comes from remote configuration; when it is null, the tap only records the
            // tracking event.
            String urlHelp = getUrlHelp();
            if (urlHelp != null) {
                Uri uri = Uri.parse(urlHelp);
                if (!urlHelp.startsWith("http://") && !urlHelp.startsWith("https://")) {
                    uri = Uri.parse("http://" + urlHelp);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                AppContext.getInstance().getContext().startActivity(intent);
            }

        });

        return rootView;
    }

    /**
     * Maps a first-page response into the model, falling back to empty strings, zero or defaults
     * for missing fields, then hands the comments and the view refresh to wrapperComments.
     * Integer.parseInt throws on a non-numeric evaluations count.
     */
    public void wrapperData(GetSellerDetailsDto dto) {

        this.model.setTitle(TextUtils.isEmpty(dto.getSellerName()) ? "" : dto.getSellerName());
        this.model.setLocation(dto.getContactInfo() != null && !TextUtils.isEmpty(dto.getContactInfo().getCity()) ? dto.getContactInfo().getCity() : "");
        // setOpinions turns the count into display text, so a count of 1 picks the singular
        // string.
        this.model.setOpinions(TextUtils.isEmpty(dto.getEvaluationsCount()) ? 0 : Integer.parseInt(dto.getEvaluationsCount()));

        this.model.setSellerId(this.sellerId);

        // Rows run from 5 stars down to 1 in the order the ratings adapter receives them, and a
        // null count becomes 0. setRankingOpinions sums them: counts 3, 1, 0, 0, 2 give a total of
        // 6.
        ArrayList<ObjRankingItem> list = new ArrayList<>();
        ObjRankingItem objRankingItem = new ObjRankingItem();
        objRankingItem.setStrTitle("5 estrellas");
        objRankingItem.setiScore(dto.getFiveStarRatings() != null ? dto.getFiveStarRatings() : 0);
        list.add(objRankingItem);

        objRankingItem = new ObjRankingItem();
        objRankingItem.setStrTitle("4 estrellas");
        objRankingItem.setiScore(dto.getFourStarRatings() != null ? dto.getFourStarRatings() : 0);
        list.add(objRankingItem);

        objRankingItem = new ObjRankingItem();
        objRankingItem.setStrTitle("3 estrellas");
        objRankingItem.setiScore(dto.getThreeStarRatings() != null ? dto.getThreeStarRatings() : 0);
        list.add(objRankingItem);

        objRankingItem = new ObjRankingItem();
        objRankingItem.setStrTitle("2 estrellas");
        objRankingItem.setiScore(dto.getTwoStarRatings() != null ? dto.getTwoStarRatings() : 0);
        list.add(objRankingItem);

        objRankingItem = new ObjRankingItem();
        objRankingItem.setStrTitle("1 estrella");
        objRankingItem.setiScore(dto.getOneStarRatings() != null ? dto.getOneStarRatings() : 0);
        list.add(objRankingItem);

        this.model.setRankingOpinions(list);

        // The grade stays a string; "0" is the value loadData uses to hide the rating bar.
        this.model.setRanking(dto.getGrade() != null ? dto.getGrade() : "0");

        this.model.setDescription(!TextUtils.isEmpty(dto.getSellerDesc()) ? dto.getSellerDesc() : "");

        // A missing free-shipping flag counts as free shipping, so the badge shows unless the
        // response says false.
        this.model.setShippingFree(dto.getFreeShipping() != null ? dto.getFreeShipping() : true);

        this.model.setDateCreated(dto.getCreatedDate() != null ? dto.getCreatedDate() : "");

        this.model.setSellerImageURL(dto.getSellerImageURL()!=null? dto.getSellerImageURL():"");

        // The first page's comments go through the same append path that later pages use.
        wrapperComments(dto);
    }

    /**
     * Appends one page of evaluations to the model's existing list, sets the more-comments flag
     * from nextOffsetAvailable (missing counts as false), then redraws everything through
     * loadData.
     */
    private void wrapperComments(GetSellerDetailsDto dto) {
        this.model.setShowMoreComments(dto.getNextOffsetAvailable() != null ? dto.getNextOffsetAvailable() : false);
        // This is normally the same list object the comments adapter was built on, so adding to it
        // extends the shown comments.
        ArrayList<DetailSellerCommentsModel> currComments = this.model.getComments() != null ? this.model.getComments() : new ArrayList<>();
        if (dto.getEvaltionsInfoBeanList() != null) {
            for (EvaltionsInfoBeanList evaltionsInfo : dto.getEvaltionsInfoBeanList()) {
                // First and last name are joined with a space when both are present. Only the
                // first name is used when the last is empty, and the name is empty when the first
                // name is empty, even if a last name exists.
                String name = !TextUtils.isEmpty(evaltionsInfo.getFirstName()) ? (!TextUtils.isEmpty(evaltionsInfo.getLastName()) ? evaltionsInfo.getFirstName() + " " + evaltionsInfo.getLastName() : evaltionsInfo.getFirstName()) : "";

                DetailSellerCommentsModel comment = new DetailSellerCommentsModel();
                comment.setComment(!TextUtils.isEmpty(evaltionsInfo.getComment()) ? evaltionsInfo.getComment() : "");
                comment.setName(name);
                comment.setDate(!TextUtils.isEmpty(evaltionsInfo.getCommentDate()) ? evaltionsInfo.getCommentDate() : "");
                // The grade string is parsed as a double and truncated: "4.7" gives 4.0f, and a
                // null grade gives 0. A non-numeric grade makes Double.valueOf throw.
                comment.setRanking((float) (evaltionsInfo.getGrade() != null ? Double.valueOf(evaltionsInfo.getGrade()).intValue() : 0));
                currComments.add(comment);
            }
        }

        // The empty-evaluations message is kept only while the whole list, after appending this
        // page, holds no comments.
        this.model.setMessageNoComments(!TextUtils.isEmpty(dto.getEmptyEvaluationMsg()) && currComments.size() == 0 ? dto.getEmptyEvaluationMsg() : "");

        this.model.setComments(currComments);

        loadData();
    }

    /**
     * Pushes the model into the views: sets the texts, toggles each section's visibility from the
     * model, and gives both adapters their current data followed by notifyDataSetChanged. It needs
     * onCreateView to have run first, since it uses the views found there.
     */
    public void loadData() {

        // The logo is shown and loaded with Picasso only when a URL exists; nothing here hides it
        // again when the URL is empty.
        if (!TextUtils.isEmpty(this.model.getSellerImageURL())) {
            imageLogo.setVisibility(View.VISIBLE);
            Picasso.get().load(model.sellerImageURL).into(imageLogo);
        }
        this.tvTitle.setText(this.model.getTitle());

        // Hidden when the creation date is empty, so no blank line is left.
        this.tvsinceVendor.setText(this.model.getDateCreated() != null ? this.model.getDateCreated() : "");
        if (TextUtils.isEmpty(this.tvsinceVendor.getText())) {
            this.tvsinceVendor.setVisibility(View.GONE);
        } else {
            this.tvsinceVendor.setVisibility(View.VISIBLE);
        }

        // Only the exact string "0" hides the rating bar and grade text. Any other value is parsed
        // as a float, so "4.5" sets the bar to 4.5 and shows "4.5".
        if (!this.model.getRanking().equalsIgnoreCase("0")) {
            this.ln_ratingbar.setVisibility(View.VISIBLE);
            this.ratingBar.setRating(Float.parseFloat(this.model.getRanking()));
            this.tvRanking.setText(this.model.getRanking());
        } else {
            ln_ratingbar.setVisibility(View.GONE);
            this.tvRanking.setVisibility(View.GONE);
        }

        // Passes the five rows together with the sum computed in setRankingOpinions.
        adapter.setData(this.model.getRankingOpinions(), this.model.getTotalCalif());
        adapter.notifyDataSetChanged();
        adapterComments.setComments(this.model.getComments());
        adapterComments.notifyDataSetChanged();
        if (!TextUtils.isEmpty(this.model.getDescription())) {
            cardViewInfo.setVisibility(View.VISIBLE);
            this.tvInfo.setText(this.model.getDescription());
        } else {
            cardViewInfo.setVisibility(View.GONE);
        }

        // The empty message shows only when it has text and there are no comments; the comment
        // list and the more button follow the model's state in the same way.
        tvNoComments.setVisibility(!TextUtils.isEmpty(this.model.getMessageNoComments()) && this.model.getComments().size() == 0 ? View.VISIBLE : View.GONE);
        tvNoComments.setText(this.model.getMessageNoComments());

        recyclerViewComments.setVisibility(this.model.getComments().size() > 0 ? View.VISIBLE : View.GONE);

        btnMoreComments.setVisibility(this.model.isShowMoreComments() ? View.VISIBLE : View.GONE);
        ln_shipping_free.setVisibility(this.model.isShippingFree() ? View.VISIBLE : View.GONE);

    }

    /**
     * Call this before the view is created; onCreateView reads it for the first request and pops
     * the fragment when it is empty.
     */
    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * Left empty: the constructor assigns its own lambda to controller.dataLoadListener, and the
     * shown code never registers this fragment there.
     */
    @Override
    public void onDataLoadFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {
    }

    /**
     * Reads the marketplace help URL from Firebase Remote Config; the result may be null, and the
     * help click handler checks for that.
     */
    private String getUrlHelp() {
        return FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlHelpMarketPlace);
    }

    /**
     * Data holder for one seller screen, both Serializable and Parcelable. The Parcel constructor
     * must read the fields in exactly the order writeToParcel writes them.
     */
    public static class DetailSellerModel implements Serializable, Parcelable {

        private String title;
        private String ranking;
        private String opinions,
                location, description,
                messageNoComments;

        /**
         * The more-comments button starts hidden and shipping starts as free until a response sets
         * them.
         */
        private boolean showMoreComments = false, shippingFree = true;
        private String dateCreated;
        /**
         * Sum of all star counts, recomputed by setRankingOpinions.
         */
        private int totalCalif = 0;
        private String sellerId, sellerImageURL;

        public String getSellerImageURL() {
            return sellerImageURL;
        }

        public void setSellerImageURL(String sellerImageURL) {
            this.sellerImageURL = sellerImageURL;
        }

        public String getSellerId() {
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public void setOpinions(int opinions) {
            // Stores display text rather than the number: 1 gives the singular resource, and any
            // other count, including 0, fills the plural format with that count.
            this.opinions = opinions == 1 ? Utilities.getString(R.string.seller_detail_opinion) : String.format(Utilities.getString(R.string.seller_detail_opinions), opinions);
        }

        public void setLocation(String location) {
            this.location = location;
        }


        /**
         * Reads fields in the order writeToParcel writes them, with sellerImageURL last; a new
         * field needs the same position on both sides. Both lists are created here and filled by
         * readList.
         */
        protected DetailSellerModel(Parcel in) {
            title = in.readString();
            ranking = in.readString();
            opinions = in.readString();
            location = in.readString();
            description = in.readString();
            messageNoComments = in.readString();
            showMoreComments = in.readByte() != 0;
            shippingFree = in.readByte() != 0;
            dateCreated = in.readString();
            totalCalif = in.readInt();
            sellerId = in.readString();
            in.readList(rankingOpinions = new ArrayList<ObjRankingItem>(), ObjRankingItem.class.getClassLoader());
            in.readList(comments = new ArrayList<DetailSellerCommentsModel>(), DetailSellerCommentsModel.class.getClassLoader());
            sellerImageURL = in.readString();
        }


        /**
         * Rebuilds models from a parcel and creates typed arrays, as Parcelable requires.
         */
        public static final Creator<DetailSellerModel> CREATOR = new Creator<DetailSellerModel>() {
            @Override
            public DetailSellerModel createFromParcel(Parcel in) {
                return new DetailSellerModel(in);
            }

            @Override
            public DetailSellerModel[] newArray(int size) {
                return new DetailSellerModel[size];
            }
        };

        public ArrayList<ObjRankingItem> getRankingOpinions() {
            return rankingOpinions;
        }

        /**
         * Replaces the rows and recomputes totalCalif from their scores; a null or empty list
         * leaves the previous total in place.
         */
        public void setRankingOpinions(ArrayList<ObjRankingItem> rankingOpinions) {
            this.rankingOpinions = rankingOpinions;

            if (this.rankingOpinions != null && this.rankingOpinions.size() > 0) {
                this.totalCalif = 0;
                for (ObjRankingItem rankingItem : this.rankingOpinions) {
                    this.totalCalif = this.totalCalif + rankingItem.getiScore();
                }
            }

        }

        /**
         * Field initializers run before either constructor body, so these start empty; the Parcel
         * constructor then replaces them with the lists it reads.
         */
        private ArrayList<ObjRankingItem> rankingOpinions = new ArrayList<>();
        private ArrayList<DetailSellerCommentsModel> comments = new ArrayList<>();

        public ArrayList<DetailSellerCommentsModel> getComments() {
            return comments;
        }

        /**
         * wrapperComments passes back the list it appended to, which is the current list unless
         * the model held null and a new one was created.
         */
        public void setComments(ArrayList<DetailSellerCommentsModel> comments) {
            this.comments = comments;
        }


        public int getTotalCalif() {
            return totalCalif;
        }

        public DetailSellerModel() {

        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getMessageNoComments() {
            return messageNoComments;
        }

        public void setMessageNoComments(String messageNoComments) {
            this.messageNoComments = messageNoComments;
        }

        public boolean isShowMoreComments() {
            return showMoreComments;
        }

        public void setShowMoreComments(boolean showMoreComments) {
            this.showMoreComments = showMoreComments;
        }

        public boolean isShippingFree() {
            return shippingFree;
        }

        public void setShippingFree(boolean shippingFree) {
            this.shippingFree = shippingFree;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(ranking);
            dest.writeString(opinions);
            dest.writeString(location);
            dest.writeString(description);
            dest.writeString(messageNoComments);
            dest.writeByte((byte) (showMoreComments ? 1 : 0));
            dest.writeByte((byte) (shippingFree ? 1 : 0));
            dest.writeString(dateCreated);
            dest.writeInt(totalCalif);
            dest.writeString(sellerId);
            dest.writeList(rankingOpinions);
            dest.writeList(comments);
            dest.writeString(sellerImageURL);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * This is a static nested class, so instances are not tied to a DetailSellerFragment;
     * wrapperComments creates them directly.
     */
    public static class DetailSellerCommentsModel implements Parcelable{

        /**
         * Boxed, so it can be null; the parcel methods below carry that null through.
         */
        private Float ranking;
        private String comment;
        private String name;
        private String date;

        public DetailSellerCommentsModel() {

        }

        public Float getRanking() {
            return ranking;
        }

        public void setRanking(Float ranking) {
            this.ranking = ranking;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue records the type along with the value, so a null ranking survives the
            // round trip and readValue returns either a Float or null.
            dest.writeValue(ranking);
            dest.writeString(comment);
            dest.writeString(name);
            dest.writeString(date);
        }

        /**
         * Reads the four fields in the order writeToParcel writes them.
         */
        protected DetailSellerCommentsModel(Parcel in) {
            ranking = (Float) in.readValue(Float.class.getClassLoader());
            comment = in.readString();
            name = in.readString();
            date = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds comments from a parcel, which the outer model's readList relies on through this
         * class's loader.
         */
        public static final Creator<DetailSellerCommentsModel> CREATOR = new Creator<DetailSellerCommentsModel>() {
            @Override
            public DetailSellerCommentsModel createFromParcel(Parcel in) {
                return new DetailSellerCommentsModel(in);
            }

            @Override
            public DetailSellerCommentsModel[] newArray(int size) {
                return new DetailSellerCommentsModel[size];
            }
        };
    }

    /**
     * Nothing happens when the tab stack shows or dismisses this fragment; state stays in the
     * cached view and the model.
     */
    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
}
