/*
 * Custom FrameLayout that shows a card's front and back images with the card name, number, CVV and
 * expiry date laid over them. Construction inflates the layout, looks up the child views, sets the
 * camera distance and loads four flip animator sets. Callers then fill it in: setCard chooses
 * images from a card value, setCardNumber formats and colors the number, and setUpSelectCard shows
 * caller-supplied drawables with one of two name label styles, chosen by setIsSLv2.
 */
package mx.com.zaltavan.shoppingapp.utils.customviews;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.LiverpoolCard;

public class CardViewerView extends FrameLayout {

    private View front;
    private View back;
    private ImageView imageFront;
    private ImageView imageBack;
    private TextView textFront;
    private TextView textBack;
    private TextView textFrontDate;
    private TextView textCardBackName;
    private TextView textCardFrontV2;
    private TextView textCardBackNameV2;
    private AnimatorSet mSetRightOut;
    private AnimatorSet mSetLeftOut;
    private AnimatorSet mSetRightCardIn;
    private AnimatorSet mSetLeftCardIn;
    private boolean mIsBackVisible = false;
    private LiverpoolCard card;
    private boolean isSLV2 = false;

    public CardViewerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CardViewerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardViewerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here; the child views are looked up first because
     * changeCameraDistance and all setters dereference them.
     */
    public void init (Context context){
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.view_card_viewer, this, true);
        front = inflatedView.findViewById(R.id.view_front);
        back = inflatedView.findViewById(R.id.view_back);
        imageFront = inflatedView.findViewById(R.id.image_card_front);
        imageBack = inflatedView.findViewById(R.id.image_card_back);
        textFront = inflatedView.findViewById(R.id.text_card_front);
        textBack = inflatedView.findViewById(R.id.text_card_back);
        textCardFrontV2 = inflatedView.findViewById(R.id.text_card_front_v2);
        textCardBackNameV2 = inflatedView.findViewById(R.id.text_card_back_name_v2);
        textFrontDate = inflatedView.findViewById(R.id.text_card_front_date);
        textCardBackName = inflatedView.findViewById(R.id.text_card_back_name);
        if (card != null){
            setupCard(card);
        }
        changeCameraDistance();
        loadAnimations();
    }

    /**
     * Sets a large camera distance, scaled by screen density so the perspective matches across
     * screens, which keeps the 3D rotation of the flip animations from looking stretched or being
     * clipped.
     */
    private void changeCameraDistance() {
        int distance = 15000;
        float scale = getResources().getDisplayMetrics().density * distance;
        front.setCameraDistance(scale);
        back.setCameraDistance(scale);
    }

    /**
     * Inflates the four flip animator sets once per view so they can be reused instead of
     * reloaded.
     */
    private void loadAnimations() {
        mSetRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_right_out);
        mSetLeftOut = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_left_out);
        mSetRightCardIn = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_right_in);
        mSetLeftCardIn = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_left_in);
    }

    /**
     * Shows the caller's front and back images and writes the name into both label pairs, then
     * makes visible only the pair chosen by isSLV2, so setIsSLv2 must be called first for the V2
     * labels to appear.
     */
    public void setUpSelectCard(Drawable frontDraw, Drawable backDraw, String cardName){
        imageFront.setImageDrawable(frontDraw);
        imageBack.setImageDrawable(backDraw);
        textFront.setText(cardName);
        textCardBackName.setText(cardName);
        textCardFrontV2.setText(cardName);
        textCardBackNameV2.setText(cardName);
        if (isSLV2){
            textFront.setVisibility(View.GONE);
            textCardBackName.setVisibility(View.GONE);

            textCardFrontV2.setVisibility(View.VISIBLE);
            textCardBackNameV2.setVisibility(View.VISIBLE);
        }else{
            textFront.setVisibility(View.VISIBLE);
            textCardBackName.setVisibility(View.VISIBLE);

            textCardFrontV2.setVisibility(View.GONE);
            textCardBackNameV2.setVisibility(View.GONE);
        }
    }

    public void setIsSLv2(){
        isSLV2 = true;
    }

    /**
     * Sets images from the card's drawables, then replaces them for DIL_GARANTIZADA. The check
     * reads the field, which setCard assigns before calling here, so it matches the argument.
     */
    private void setupCard(LiverpoolCard card){
        imageFront.setImageResource(card.getDrawableFront());
        imageBack.setImageResource(card.getDrawableBack());

        if (this.card == LiverpoolCard.DIL_GARANTIZADA){
            imageFront.setImageResource(R.drawable.ic_garantizada_frente);
            imageBack.setImageResource(R.drawable.ic_garantizada_atras);
        }
    }

    public void setCard(LiverpoolCard card){
        this.card = card;
        setupCard(card);
    }

    /**
     * Needs setCard to have run first, because card supplies the text color and the masking flag.
     * getColorCard then overrides that color with white or black.
     */
    public void setCardNumber(String cardNumber){
        textFront.setTextColor(ContextCompat.getColor(textFront.getContext(),card.getColorTextCard()));
        textFront.setText(card.isMasked() ? formatCardNumber(cardNumber) : cardNumber);
        getColorCard();
    }

    /**
     * Chooses white text for the listed card types and black for all others, reading the color
     * through the activity held by AppContext rather than through this view's context.
     */
    private void getColorCard(){
        if (card == LiverpoolCard.LPC_BLACK || card == LiverpoolCard.DILISA_FF_2 || card == LiverpoolCard.LPC_ROSA || card  == LiverpoolCard.DILISA_FF
                || card  == LiverpoolCard.DILISA_FABRICATE || card  == LiverpoolCard.DILISA_GRIS || card  == LiverpoolCard.DILISA_LIVERPOOL || card  == LiverpoolCard.DILISA
                || card  == LiverpoolCard.SB_DEPTAL || card  == LiverpoolCard.SB_VISA || card  == LiverpoolCard.DIL_GARANTIZADA || card  == LiverpoolCard.DILISA_ROSA_CREDITO2
                || card  == LiverpoolCard.DILISA_GRIS_CREDITO2 || card  == LiverpoolCard.LPC_GRIS_CREDITO2 || card  == LiverpoolCard.LPC_ROSA_CREDITO2 || card  == LiverpoolCard.DIL_GARANTIZADA_CREDIT2
                || card  == LiverpoolCard.SBB_DILISA_CREDITO2 || card  == LiverpoolCard.SBB_VISA_CREDITO2){
            textFront.setTextColor(AppContext.getInstance().getCurrentActivity().getColor(R.color.white));
        }else{
            textFront.setTextColor(AppContext.getInstance().getCurrentActivity().getColor(R.color.black));
        }
    }

    /**
     * colorText is a color resource ID resolved through ContextCompat; the number always goes
     * through formatCardNumberV2, with no masking check.
     */
    public void setCardNumber(String cardNumber, int colorText){
        textFront.setTextColor(ContextCompat.getColor(getContext(), colorText));
        textFront.setText(formatCardNumberV2(cardNumber));
    }

    /**
     * Empty or null input gives an empty string. A 13-character number keeps only its last four
     * characters behind a fixed mask, e.g. 1234567890123 becomes X XXXX XXXX 0123. Any other
     * length gets two spaces after each 4-character group that is not at the end, e.g.
     * 1234567812345678 becomes 1234  5678  1234  5678.
     */
    private String formatCardNumber(String rawNumberCard) {
        if (TextUtils.isEmpty(rawNumberCard))
            return "";
        if(rawNumberCard.length()==13)
            rawNumberCard = "X XXXX XXXX "+rawNumberCard.substring(9);
        else
            rawNumberCard = rawNumberCard.replaceAll(".{4}(?!$)", "$0" + ' ' + ' ');
        return rawNumberCard;
    }

    private String formatCardNumberV2(String rawNumberCard) {
        if (TextUtils.isEmpty(rawNumberCard))
            return "";
        if(rawNumberCard.length()==13)
            rawNumberCard = "X XXXX XXXX "+rawNumberCard.substring(9);
        else {
            rawNumberCard = rawNumberCard.replaceAll(".{4}(?!$)", "$0" + ' ' + ' ');
            // Also turns X mask characters into asterisks, e.g. XXXXXXXX1234 becomes ****  ****
            // 1234; the 13-character branch keeps its X mask.
            rawNumberCard = rawNumberCard.replaceAll("X", "*");
        }
        return rawNumberCard;
    }

    public void setCvv(String cvv){
        textBack.setText(cvv);
    }

    public void setDate(String date){
        textFrontDate.setText(date);
    }

}
