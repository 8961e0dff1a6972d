/*
 * Binds a list of product reviews into RecyclerView rows: rating, title, text, author and date,
 * vote counts, a verified-purchase badge, an optional syndication source and a strip of photos.
 * Vote and report taps update the row and the review item at once, then call RAndRController after
 * writing the review id into its shared request params and setting an operation code. Reporting a
 * user goes to the OnClickItemListener after a confirmation dialog. The view holder remembers each
 * row's initial look so every bind can undo what taps changed on a recycled row.
 */
package mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view;

import android.content.res.ColorStateList;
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.MediaResource;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductRatingAndReview;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.controller.RAndRController;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.widgets.alerts.ConfirmationAlertDialog;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.OnClickItemListener;

public class OpinionAdapter extends RecyclerView.Adapter<OpinionAdapter.OpinionViewHolder> {

    /**
     * Held by reference and changed in place by addMoreReviews and refreshOpinions, so it must be
     * a mutable list.
     */
    private List<ProductRatingAndReview> reviewsList = null;
    private Boolean isVisible = false;
    private Toolbox toolbox = new Toolbox();
    /**
     * Its review params are one shared object; binds and taps overwrite its review id.
     */
    private RAndRController controller;
    /**
     * Receives report-user taps once they are confirmed.
     */
    private OnClickItemListener listener;

    public OpinionAdapter(List<ProductRatingAndReview> reviewsList, RAndRController controller, OnClickItemListener listener) {
        this.reviewsList = reviewsList;
        this.controller = controller;
        this.listener = listener;
    }

    /**
     * Appends only; the caller must notify the adapter so the new rows appear.
     */
    public void addMoreReviews(List<ProductRatingAndReview> newList){
        reviewsList.addAll(newList);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ProductRatingAndReview> getItems(){
        return reviewsList;
    }

    /**
     * Looks up the row's views once and records their colors, report text and check-mark
     * visibility as inflated, before any tap changes them.
     */
    public class OpinionViewHolder extends RecyclerView.ViewHolder {
        MaterialRatingBar vwRatingOpinion = null;
        TextView txtSyndication = null;
        TextView txtTitleOpinion = null;
        TextView txtWritenBy = null;
        TextView txtVerifiedUser = null;
        ImageView ivVerifiedUser = null;
        TextView txtReview = null;
        TextView ivVoteUp = null;
        TextView txtCountVoteUp = null;
        TextView ivVotedown = null;
        TextView txtCountVoteDown = null;
        TextView txtAsInappropiated = null;
        LinearLayout contemtPics;
        ImageView okInformar;
        LinearLayout lnVerifiedSeller;
        TextView txtReviewAsReporting;
        ColorStateList defaultVoteUpColors;
        ColorStateList defaultVoteDownColors;
        ColorStateList defaultInappropiatedColors;
        CharSequence defaultInappropiatedText;
        int defaultOkInformarVisibility;

        public OpinionViewHolder(View itemView) {
            super(itemView);
            vwRatingOpinion = itemView.findViewById(R.id.ratingOpinion);
            txtSyndication = itemView.findViewById(R.id.txtSyndication);
            txtTitleOpinion = itemView.findViewById(R.id.txtTitleOpinion);
            txtWritenBy = itemView.findViewById(R.id.txtWritenBy);
            txtVerifiedUser = itemView.findViewById(R.id.txtVerifiedUser);
            ivVerifiedUser = itemView.findViewById(R.id.ivVerifiedUser);
            txtReview = itemView.findViewById(R.id.txtReview);
            contemtPics = itemView.findViewById(R.id.content_pics);
            ivVoteUp = itemView.findViewById(R.id.ivVoteUp);
            txtCountVoteUp = itemView.findViewById(R.id.txtCountVotesUp);
            ivVotedown = itemView.findViewById(R.id.ivVoteDown);
            txtCountVoteDown = itemView.findViewById(R.id.txtCountVoteDown);
            txtAsInappropiated = itemView.findViewById(R.id.txtReviewAsInappropiated);
            okInformar = itemView.findViewById(R.id.ok_informar);
            lnVerifiedSeller = itemView.findViewById(R.id.lnVerifiedSeller);
            txtReviewAsReporting = itemView.findViewById(R.id.txtReviewAsReporting);
            defaultVoteUpColors = ivVoteUp.getTextColors();
            defaultVoteDownColors = ivVotedown.getTextColors();
            defaultInappropiatedColors = txtAsInappropiated.getTextColors();
            defaultInappropiatedText = txtAsInappropiated.getText();
            defaultOkInformarVisibility = okInformar.getVisibility();
        }
    }

    /**
     * Clears and refills the same list instance, where null leaves it empty, then redraws every
     * row.
     */
    public void refreshOpinions(List<ProductRatingAndReview> reviews) {
        reviewsList.clear();
        if (reviews != null)
            reviewsList.addAll(reviews);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OpinionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_review, parent, false);
        return new OpinionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull OpinionViewHolder holder, int position) {
        final ProductRatingAndReview item = reviewsList.get(position);

        // The source line shows only when a syndication with a non-empty source name exists;
        // otherwise it is removed from the layout.
        if(item.getSyndication() != null && !TextUtils.isEmpty(item.getSyndication().getSourceName())) {
            String text = Utilities.getString(R.string.ratings_and_reviews_txt_syndication) + " " + item.getSyndication().getSourceName();
            holder.txtSyndication.setVisibility(View.VISIBLE);
            holder.txtSyndication.setText(text);
        }else{
            holder.txtSyndication.setVisibility(View.GONE);
        }

        holder.txtTitleOpinion.setText(item.getTitle());
        holder.vwRatingOpinion.setRating(item.getRating());
        // Empty text or a lone dot shows "Sin comentario"; null text passes through unchanged.
        holder.txtReview.setText(item.getText() != null && (item.getText().isEmpty()
                || item.getText().equalsIgnoreCase(".")) ? "Sin comentario" : item.getText());

        // Reads as the writen_by string, first and last name, a comma, then the creation date as
        // formatted by getDateWithMexicanFormat.
        String userWriteBy = Utilities.getString(R.string.writen_by) + " " + item.getUser().getFirstName() + " " + item.getUser().getLastName() + ", " + Utilities.getDateWithMexicanFormat(item.getDateCreated());
        holder.txtWritenBy.setText(userWriteBy);
        // review_votes is a format string taking the count, used for both the up and down totals.
        String votesUps = String.format(Utilities.getString(R.string.review_votes), item.getUpVotes());
        holder.txtCountVoteUp.setText(votesUps);
        String votesDowns = String.format(Utilities.getString(R.string.review_votes), item.getDownVotes());
        holder.txtCountVoteDown.setText(votesDowns);
        // The verified-buyer block shows only when a purchase date is present.
        holder.lnVerifiedSeller.setVisibility(Utilities.isNullOrBlank(item.getPurchaseDate()) ? View.GONE : View.VISIBLE);
        // Set during binding, so it ends up holding whichever review was bound last, not the one
        // tapped; each handler below sets it again.
        controller.getProductReviewsParams().setReviewId(String.valueOf(item.getId()));
        // A recycled row may still show the vote or report state of the review it held before.
        holder.ivVoteUp.setEnabled(true);
        holder.ivVotedown.setEnabled(true);
        holder.txtCountVoteUp.setEnabled(true);
        holder.txtCountVoteDown.setEnabled(true);
        // The default colors were captured when the holder was created, so these restore the
        // untouched look.
        holder.ivVoteUp.setTextColor(holder.defaultVoteUpColors);
        holder.ivVotedown.setTextColor(holder.defaultVoteDownColors);
        holder.txtAsInappropiated.setEnabled(true);
        holder.txtAsInappropiated.setTextColor(holder.defaultInappropiatedColors);
        holder.txtAsInappropiated.setText(holder.defaultInappropiatedText);
        // Restores the check mark to its inflated visibility, undoing a confirmed report shown for
        // an earlier review.
        holder.okInformar.setVisibility(holder.defaultOkInformarVisibility);
        // Voting is optimistic: the row is updated before the controller call, and both vote
        // controls are disabled so the row takes one vote until a later bind re-enables them.
        holder.ivVoteUp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tracking fires on every tap, before the controls are disabled, and uses the SKU
                // held in the shared params.
                TrackingManager.getInstance().trackingClickRatingsReviews("PDP", controller.getProductReviewsParams().getSku(), TrackingManager.opinionUpRnR, null, null);
                holder.ivVoteUp.setEnabled(false);
                holder.ivVotedown.setEnabled(false);
                holder.txtCountVoteUp.setEnabled(false);
                holder.txtCountVoteDown.setEnabled(false);
                // Formatted from the old count plus one before the item is updated, so 7 up-votes
                // shows 8 and the item also stores 8, keeping a rebind in step.
                String votesUps = String.format(v.getContext().getString(R.string.review_votes), item.getUpVotes() + 1);
                item.setUpVotes(item.getUpVotes() + 1);
                holder.txtCountVoteUp.setText(votesUps);
                holder.ivVoteUp.setTextColor(AppContext.getInstance().getContext().getColor(R.color.zaltavan));
                // operation: vote review up
                controller.setOperation(4);
                // Written again here because later binds may have overwritten the shared review
                // id.
                controller.getProductReviewsParams().setReviewId(String.valueOf(item.getId()));
                controller.voteReviewUp(controller.getProductReviewsParams());
            }
        });
        holder.ivVotedown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingManager.getInstance().trackingClickRatingsReviews("PDP", controller.getProductReviewsParams().getSku(), TrackingManager.opinionDownRnR, null, null);
                holder.ivVoteUp.setEnabled(false);
                holder.ivVotedown.setEnabled(false);
                holder.txtCountVoteUp.setEnabled(false);
                holder.txtCountVoteDown.setEnabled(false);
                // Same order as the up vote: 3 down-votes shows and stores 4.
                String votesDowns = String.format(v.getContext().getString(R.string.review_votes), item.getDownVotes() + 1);
                item.setDownVotes(item.getDownVotes() + 1);
                holder.txtCountVoteDown.setText(votesDowns);
                holder.ivVotedown.setTextColor(AppContext.getInstance().getContext().getColor(R.color.zaltavan));
                // operation: vote review down
                controller.setOperation(5);
                // Reset for the tapped review, since the shared params may hold another one by
                // now.
                controller.getProductReviewsParams().setReviewId(String.valueOf(item.getId()));
                controller.voteReviewDown(controller.getProductReviewsParams());
            }
        });

        // Nothing changes until the user confirms the dialog; then the label is disabled,
        // recolored and replaced by a thanks text, and the check mark appears before the
        // controller call.
        holder.txtAsInappropiated.setOnClickListener(v -> {
            TrackingManager.getInstance().trackingClickRatingsReviews("PDP", controller.getProductReviewsParams().getSku(), TrackingManager.inappropriateOpinionRnR, null, null);
            ConfirmationAlertDialog.
                    createConfirmAlertDialog(AppContext.getInstance().getCurrentActivity(),
                            "QuantityMoreSelectorDialog",
                            Utilities.getString(R.string.title_report_abuse),
                            Utilities.getString(R.string.body_report_abuse),
                            AppContext.getInstance().getContext().getString(R.string.mark_unapropiate),
                            true,
                            false, () -> {
                                holder.txtAsInappropiated.setEnabled(false);
                                holder.txtAsInappropiated.setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.zaltavan));
                                holder.txtAsInappropiated.setText(Utilities.getString(R.string.mark_as_inapropiated_thanks));
                                holder.okInformar.setVisibility(View.VISIBLE);
                                // operation: mark review as inappropriate
                                controller.setOperation(6);
                                // Uses the review captured by this bind, not whatever the shared
                                // params last held.
                                controller.getProductReviewsParams().setReviewId(String.valueOf(item.getId()));
                                controller.reviewAsInappropiated(controller.getProductReviewsParams());
                            });

        });
        // Only on confirmation are the tapped view and its review passed to the listener; this
        // adapter makes no request itself.
        holder.txtReviewAsReporting.setOnClickListener(v -> {
            ConfirmationAlertDialog.
                    createConfirmAlertDialog(AppContext.getInstance().getCurrentActivity(),
                            "QuantityMoreSelectorDialog",
                            Utilities.getString(R.string.title_report_user),
                            Utilities.getString(R.string.body_report_user),
                            AppContext.getInstance().getContext().getString(R.string.mark_unapropiate),
                            true,
                            false, () -> {
                                listener.onClickItem(v, item);
                            });
        });

        // Cleared first so a recycled row drops the previous review's photos before new ones are
        // added.
        holder.contemtPics.removeAllViews();
        // A review with no photos hides the strip entirely.
        if (item.getMedia().getPhoto().size() > 0) {
            holder.contemtPics.setVisibility(View.VISIBLE);
            for (MediaResource photo : item.getMedia().getPhoto()) {
                // Each photo gets a fixed 150 by 110 dp view with 16 dp right padding as a gap;
                // Picasso fills it asynchronously from the normal URL.
                ImageView img = new ImageView(ScreenManager.getInstance().getCurrentFragment().getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        Utilities.convertDpToPixel(150),
                        Utilities.convertDpToPixel(110));
                img.setPadding(0, 0, Utilities.convertDpToPixel(16), 0);
                img.setLayoutParams(params);
                Picasso.get().load(photo.getNormalUrl()).into(img);
                holder.contemtPics.addView(img);
            }
        }else{
            holder.contemtPics.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return reviewsList.size();
    }
}
