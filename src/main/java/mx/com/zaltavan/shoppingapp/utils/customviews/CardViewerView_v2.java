/*
 * Second card preview view with the same front and back structure as CardViewerView, built from
 * view_card_viewer_v2 and adding live feedback while the card number and expiry date are typed.
 * isSLV2 decides which name labels show and isDate decides whether the expiry line is visible;
 * both are read when setters run, so setTypeCard, setIsSLv2 or the isV2 overloads must come before
 * the setters they should affect. setCardNumber also re-anchors the date label in the front
 * ConstraintLayout according to the number's length, and setDate pads partial input into an XX/XX
 * pattern.
 */
package mx.com.zaltavan.shoppingapp.utils.customviews;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.LiverpoolCard;

public class CardViewerView_v2 extends FrameLayout {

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
    private int backgroundFront;
    /**
     * Defaults to true, so the expiry line stays visible until setTypeCard(false) is called.
     */
    private boolean isDate = true;

    public CardViewerView_v2(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CardViewerView_v2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardViewerView_v2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init (Context context){
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.view_card_viewer_v2, this, true);
        front = inflatedView.findViewById(R.id.view_front);
        back = inflatedView.findViewById(R.id.view_back);
        imageFront = inflatedView.findViewById(R.id.image_card_front);
        imageBack = inflatedView.findViewById(R.id.image_card_back);
        textFront = inflatedView.findViewById(R.id.text_card_front);
        textBack = inflatedView.findViewById(R.id.text_card_back);
        textCardFrontV2 = inflatedView.findViewById(R.id.text_card_front_v2);
        textCardBackNameV2 = inflatedView.findViewById(R.id.text_card_back_name_v2);
        textFrontDate = inflatedView.findViewById(R.id.text_card_front_date);
        // Runs after textFront has been looked up, which setDate reads; with isDate still true it
        // makes the date visible and, if textFront already has text, fills in the XX/XX
        // placeholder.
        setDate("");
        textCardBackName = inflatedView.findViewById(R.id.text_card_back_name);
        if (card != null){
            setupCard(card);
        }
        changeCameraDistance();
        loadAnimations();
    }

    /**
     * Same density-scaled camera distance as the first viewer, keeping the flip rotation from
     * looking distorted.
     */
    private void changeCameraDistance() {
        int distance = 15000;
        float scale = getResources().getDisplayMetrics().density * distance;
        front.setCameraDistance(scale);
        back.setCameraDistance(scale);
    }

    private void loadAnimations() {
        mSetRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_right_out);
        mSetLeftOut = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_left_out);
        mSetRightCardIn = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_right_in);
        mSetLeftCardIn = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_left_in);
    }

    /**
     * The V2 labels go through capitalize after lowercasing, so a name like TARJETA ROSA shows as
     * Tarjeta Rosa there, while the plain labels keep it as given. cardName must not be null.
     */
    public void setUpSelectCard(Drawable frontDraw, Drawable backDraw, String cardName){
        imageFront.setImageDrawable(frontDraw);
        imageBack.setImageDrawable(backDraw);
        textFront.setText(cardName);
        textCardBackName.setText(cardName);

        textCardFrontV2.setText(capitalize(cardName.toLowerCase()));
        textCardBackNameV2.setText(capitalize(cardName.toLowerCase()));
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

    /**
     * Stores isV2 for later setters, but shows the V2 labels and hides the plain ones whatever
     * isV2 is.
     */
    public void setUpSelectCard(Drawable frontDraw, Drawable backDraw, String cardName, boolean isV2){
        isSLV2 = isV2;
        imageFront.setImageDrawable(frontDraw);
        imageBack.setImageDrawable(backDraw);
        textFront.setText(cardName);
        textCardBackName.setText(cardName);

        textCardFrontV2.setText(capitalize(cardName.toLowerCase()));
        textCardBackNameV2.setText(capitalize(cardName.toLowerCase()));
        textCardBackName.setText(cardName);
        textFront.setVisibility(View.GONE);
        textCardBackName.setVisibility(View.GONE);

        textCardFrontV2.setVisibility(View.VISIBLE);
        textCardBackNameV2.setVisibility(View.VISIBLE);
    }

    /**
     * Turns on the V2 labels for later calls and puts a fixed template drawable on the front;
     * backgroundFront records that drawable.
     */
    public void setIsSLv2(){
        isSLV2 = true;
        backgroundFront = R.drawable.ic_template_rosa_liverpool;
        imageFront.setImageResource(R.drawable.ic_template_rosa_liverpool);
    }

    /**
     * Only swaps the front image for the card's front drawable; unlike the no-argument form, it
     * leaves isSLV2 unchanged.
     */
    public void setIsSLv2(LiverpoolCard card){
        backgroundFront = card.getDrawableFront();
        imageFront.setImageResource(backgroundFront);
    }

    /**
     * Label visibility follows isSLV2 at the time of the call, which is why setCard(card, isV2)
     * assigns the flag before calling here.
     */
    private void setupCard(LiverpoolCard card){
        backgroundFront = card.getDrawableFront();
        Log.e("V2" , "V2: " + isSLV2);
        imageFront.setImageResource(backgroundFront);
        imageBack.setImageResource(card.getDrawableBack());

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

    /**
     * Uppercases the first character of each run of letters the pattern matches and lowercases the
     * rest, copying everything between runs unchanged; e.g. crédito oro becomes Crédito Oro.
     */
    private String capitalize(String texto) {
        StringBuffer resultado = new StringBuffer();

        Pattern padrao = Pattern.compile("([a-z-éá])([a-z-éá]*)", Pattern.CASE_INSENSITIVE);

        Matcher ocidencias = padrao.matcher(texto);

        while (ocidencias.find()) {

            ocidencias.appendReplacement(
                    resultado,
                    ocidencias.group(1).toUpperCase() + ocidencias.group(2).toLowerCase()
            );
        }

        // appendTail copies the text after the last match, so trailing spaces or symbols survive.
        return ocidencias.appendTail(resultado).toString();
    }

    public void setCard(LiverpoolCard card){
        this.card = card;
        setupCard(card);
    }

    public void setCard(LiverpoolCard card, boolean isV2){
        isSLV2 = isV2;
        this.card = card;
        setupCard(card);
    }

    /**
     * Works without a card: with card null the number is shown as given, and getColorCard then
     * picks black because null matches none of the listed types. cardNumber must not be null,
     * since its length is read.
     */
    public void setCardNumber(String cardNumber){
        if (card != null)
            textFront.setTextColor(ContextCompat.getColor(textFront.getContext(),card.getColorTextCard()));
        if (card != null)
            textFront.setText(card.isMasked() ? formatCardNumber(cardNumber) : cardNumber);
        else
            textFront.setText(cardNumber);
        // Input under 6 characters places the date on the next line, starting where the number
        // ends; longer input right-aligns the date under the number. Both paths need front to be a
        // ConstraintLayout, or the cast throws.
        if (cardNumber.length() < 6){
            ConstraintLayout constraintLayout;
            constraintLayout = (ConstraintLayout) front;
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.connect(textFrontDate.getId(), ConstraintSet.TOP, textFront.getId(), ConstraintSet.BOTTOM, 0);
            constraintSet.connect(textFrontDate.getId(), ConstraintSet.START, textFront.getId(), ConstraintSet.END, 0);
            constraintSet.applyTo(constraintLayout);
        }
        else{
            ConstraintLayout constraintLayout;
            constraintLayout = (ConstraintLayout) front;
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.connect(textFrontDate.getId(), ConstraintSet.TOP, textFront.getId(), ConstraintSet.BOTTOM, 0);
            constraintSet.connect(textFrontDate.getId(), ConstraintSet.END, textFront.getId(), ConstraintSet.END, 0);
            constraintSet.applyTo(constraintLayout);
        }

        getColorCard();
    }

    /**
     * Shorter list than the first viewer's; any card not listed, including the CREDITO2 variants,
     * gets black text.
     */
    private void getColorCard(){
        if (card == LiverpoolCard.LPC_BLACK || card == LiverpoolCard.DILISA_FF_2 || card == LiverpoolCard.LPC_ROSA || card  == LiverpoolCard.DILISA_FF
                || card  == LiverpoolCard.DILISA_FABRICATE || card  == LiverpoolCard.DILISA_GRIS || card  == LiverpoolCard.DILISA_LIVERPOOL || card  == LiverpoolCard.DILISA
                || card  == LiverpoolCard.DIL_GARANTIZADA || card  == LiverpoolCard.SB_VISA || card  == LiverpoolCard.SB_DEPTAL){
            textFront.setTextColor(AppContext.getInstance().getCurrentActivity().getColor(R.color.white));
        }else{
            textFront.setTextColor(AppContext.getInstance().getCurrentActivity().getColor(R.color.black));
        }
    }

    /**
     * Makes the number visible again in V2 mode, where setupCard hides it, and hides the date when
     * isDate is false; colorText is a color resource ID.
     */
    public void setCardNumber(String cardNumber, int colorText){
        if (isSLV2)
            textFront.setVisibility(VISIBLE);
        if (!isDate)
            textFrontDate.setVisibility(GONE);
        textFront.setTextColor(ContextCompat.getColor(getContext(), colorText));
        textFront.setText(formatCardNumberV2(cardNumber));
    }

    /**
     * Live-typing display: always hides the date, uses white text and groups characters without
     * the 13-character mask, e.g. 123456 shows as 1234  56.
     */
    public void setTypingCardNumber(String number){
        if (isSLV2)
            textFront.setVisibility(VISIBLE);

        textFrontDate.setVisibility(GONE);

        textFront.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textFront.setText(formatCardNumberV2Unicode(number));
    }

    /**
     * Unlike the first viewer, this strips spaces before grouping so input that already has spaces
     * is not spaced twice; the 13-character check runs on the input before stripping.
     */
    private String formatCardNumber(String rawNumberCard) {
        if (TextUtils.isEmpty(rawNumberCard))
            return "";
        if(rawNumberCard.length()==13)
            rawNumberCard = "X XXXX XXXX "+rawNumberCard.substring(9);
        else {
            rawNumberCard = rawNumberCard.replace(" ", "");
            rawNumberCard = rawNumberCard.replaceAll(".{4}(?!$)", "$0" + ' ' + ' ');
        }
        return rawNumberCard;
    }

    /**
     * rawNumberCard must be non-null. Spaces are stripped before the empty and 13-character
     * checks, so 1234 5678 90123 counts as 13 characters and becomes X XXXX XXXX 0123.
     */
    private String formatCardNumberV2(String rawNumberCard) {
        String number = rawNumberCard.replace(" ", "");
        number = number.replace(" ", "");
        if (TextUtils.isEmpty(number))
            return "";
        if(number.length()==13)
            number = "X XXXX XXXX "+number.substring(9);
        else {
            number = number.replaceAll(".{4}(?!$)", "$0" + ' ' + ' ');
            number = number.replaceAll("X", "*");
        }
        return number;
    }

    /**
     * Same as formatCardNumberV2 without the 13-character mask, so partial numbers always show as
     * grouped characters, with X turned into asterisks.
     */
    private String formatCardNumberV2Unicode(String rawNumberCard) {
        String number = rawNumberCard.replace(" ", "");
        number = number.replace(" ", "");
        if (TextUtils.isEmpty(number))
            return "";
        number = number.replaceAll(".{4}(?!$)", "$0" + ' ' + ' ');
        number = number.replaceAll("X", "*");
        return number;
    }

    public void setCvv(String cvv){
        textBack.setText(cvv);
    }

    /**
     * Fills the date label only once textFront has text. Input of 0 to 5 characters is padded to
     * the five-character XX/XX template, e.g. 1 gives 1X/XX, 12 gives 12/XX and 12/3 gives 12/3X,
     * while longer input leaves the label unchanged.
     */
    public void setDate(String date){
        if (!isDate)
            textFrontDate.setVisibility(GONE);
        else
            textFrontDate.setVisibility(VISIBLE);
        if (textFront.getText().toString().length() > 0){

            switch (date.length()){
                case 0:
                    textFrontDate.setText(date + "XX/XX");
                    break;
                case 1:
                    textFrontDate.setText(date + "X/XX");
                    break;
                case 2:
                    textFrontDate.setText(date + "/XX");
                    break;
                case 3:
                    textFrontDate.setText(date + "XX");
                    break;
                case 4:
                    textFrontDate.setText(date + "X");
                    break;
                case 5:
                    textFrontDate.setText(date);
                    break;
            }
        }

    }

    /**
     * Only stores the flag; it takes effect on the next setDate or setCardNumber(number, color)
     * call.
     */
    public void setTypeCard(boolean isDate){
        this.isDate = isDate;
    }

}
