/*
 * Builds the views and styled text for the card and address forms, and checks card expiration
 * input. buildLayoutWithInputFields turns a list of form Field objects into a vertical
 * LinearLayout of LiverpoolTextInputLayout views, using getInputField for each one and
 * getLastBuiltIndex to pick which view ends the form. The card-label helpers write a brand image
 * and a "name plus last four digits" text into a TextView, with Glide fetching the image. Margins
 * and screen width are read through application-level singletons, so these helpers need no
 * Activity beyond the Context passed in. isValidExpirationDate normalizes the month and year into
 * MM/YY before matching and comparing dates.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import mx.com.zaltavan.atgadapterclient.dto.forms.Field;
import mx.com.zaltavan.atgadapterclient.dto.forms.Validation;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.fields.LiverpoolSwitch;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.fields.LiverpoolTextInputLayout;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers.CountryProvider;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;

public class LiverpoolFormUtils {

    /**
     * Full width, wrap-content height. Used as the base params for every container built here.
     */
    public static LinearLayout.LayoutParams getBasicLinearLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        return layoutParams;
    }

    /**
     * Same full-width, wrap-content shape as getBasicLinearLayoutParams, plus pixel margins in the
     * given order.
     */
    public static LinearLayout.LayoutParams getMarginLayoutParams(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, right, bottom);
        return layoutParams;
    }

    /**
     * Wraps the inflated header in a vertical LinearLayout. A null subtitle hides its view. A
     * non-null subtitle is shown in red.
     */
    public static LinearLayout buildHeaderOfForm2(Context context, String title, String sub) {

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(LiverpoolFormUtils.getBasicLinearLayoutParams());
        layout.setOrientation(LinearLayout.VERTICAL);

        // Inflating with a null root drops the XML root's layout params, so they are set by hand
        // on the next line.
        View viewContainer = LayoutInflater.from(context).inflate(R.layout.layout_header_form_2, null, false);
        viewContainer.setLayoutParams(LiverpoolFormUtils.getBasicLinearLayoutParams());

        TextView lblTitle = viewContainer.findViewById(R.id.text_form_title);
        TextView lblSubtitle = viewContainer.findViewById(R.id.text_form_subtitle);

        lblTitle.setText(title);

        if (sub == null) {
            lblSubtitle.setVisibility(View.GONE);
        } else {
            lblSubtitle.setText(sub);
            lblSubtitle.setTextColor(ContextCompat.getColor(context, R.color.red));
            lblSubtitle.setVisibility(View.VISIBLE);
        }

        layout.addView(viewContainer);

        return layout;
    }

    /**
     * Card summary row. It takes large margins on left, top and right and none at the bottom. The
     * label and brand image come from setNewCardName.
     */
    public static View getCardStyleText(Context context, String numeroTarjeta, String tipoTarjeta){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_card_style_text, null, false);

        LinearLayout.LayoutParams layoutParams = getMarginLayoutParams(
                getMarginLarge(),
                getMarginLarge(),
                getMarginLarge(),
                0
        );
        view.setLayoutParams(layoutParams);

        TextView textCardNickname = view.findViewById(R.id.text_card_nickname);
        setNewCardName(textCardNickname,numeroTarjeta,tipoTarjeta);

        return view;
    }

    public static LiverpoolSwitch getSwitch(Context context, Field field) {
        LiverpoolSwitch liverpoolSwitch = new LiverpoolSwitch(context);
        liverpoolSwitch.setField(field);

        return liverpoolSwitch;
    }

    /**
     * Radio button styled with Body2_Medium and labelled with the given name.
     */
    public static RadioButton getRadioButton(Context context, String name) {
        RadioButton radioButton = new RadioButton(context);
        TextViewCompat.setTextAppearance(radioButton, R.style.Body2_Medium);
        radioButton.setText(name);
        return radioButton;
    }

    /**
     * Pixel size read from the application instance's resources, so it works without a caller
     * Context. getInputField and getCardStyleText use it for their margins.
     */
    public static int getMarginLarge() {
        return ShoppingAppApplication.Companion.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_margin_large);
    }

    public static int getMarginXL() {
        return ShoppingAppApplication.Companion.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_margin_xl);
    }
    /**
     * <p>
     * Build layout with all the fields
     *
     * @param context
     * @param fields
     * @return
     */
    public static Pair<LinearLayout, List<LiverpoolTextInputLayout>> buildLayoutWithInputFields(Context context, List<Field> fields) {

        // A null or empty list returns null instead of an empty layout, so callers must check the
        // Pair before reading it.
        if (fields != null && !fields.isEmpty()) {
            List<LiverpoolTextInputLayout> listInputFields = new ArrayList<>();
            // Only the container uses the AppTheme wrapper. The input views are built with the
            // caller's raw context.
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.AppTheme);
            LinearLayout layout = new LinearLayout(contextThemeWrapper);
            layout.setLayoutParams(LiverpoolFormUtils.getBasicLinearLayoutParams());
            layout.setOrientation(LinearLayout.VERTICAL);

            // The last-field flag marks the last field in the incoming list that is actually
            // built below, so skipped fields do not take the bottom margin or the Done action.
            int lastIndex = getLastBuiltIndex(fields);
            for (int i = 0; i < fields.size(); i++) {

                Field currentField = fields.get(i);


                // Country pickers are built whatever their id, and get their options from
                // CountryProvider.
                if (currentField.getTipoCampo().equalsIgnoreCase(CardFormFieldType.PickerCountries.getId())) {
                    LiverpoolTextInputLayout liverpoolTextInputLayout = getInputField(context, currentField, i == lastIndex);
                    liverpoolTextInputLayout.setPickerOptions(CountryProvider.getCountries(), null);
                    listInputFields.add(liverpoolTextInputLayout);
                    layout.addView(liverpoolTextInputLayout);

                } else if (currentField.getId().equalsIgnoreCase(CardFormField.InputColonia.getId())) {

                    LiverpoolTextInputLayout liverpoolTextInputLayout = getInputField(context, currentField, i == lastIndex);
                    listInputFields.add(liverpoolTextInputLayout);
                    layout.addView(liverpoolTextInputLayout);

                    //Creamos el campo de Otra Colonia
                    LiverpoolTextInputLayout liverpoolTextInputLayoutOtherColony = getInputField(context, getOtherColony(), i == lastIndex);
                    liverpoolTextInputLayoutOtherColony.setVisibility(View.GONE);
                    listInputFields.add(liverpoolTextInputLayoutOtherColony);
                    layout.addView(liverpoolTextInputLayoutOtherColony);

                } else {
                    // Nickname fields are never built. Any other field is built only when its type
                    // is TextFloatLabelRow, and every other type is silently skipped.
                    if (!currentField.getId().equalsIgnoreCase(CardFormField.InputNickname.getId())) {
                        if (currentField.getTipoCampo().equalsIgnoreCase(CardFormFieldType.TextFloatLabelRow.getId())) {
                            LiverpoolTextInputLayout liverpoolTextInputLayout = getInputField(context, currentField, i == lastIndex);
                            listInputFields.add(liverpoolTextInputLayout);
                            layout.addView(liverpoolTextInputLayout);
                        }
                    }
                }
            }
            // The list order matches the order of the views in the layout, including the hidden
            // other-colony entry.
            return new Pair<>(layout, listInputFields);
        }

        return null;
    }

    /**
     * Walks backwards with the same three tests the build loop uses: country picker type, colonia
     * id, or a non-nickname TextFloatLabelRow. Example: for fields [name, nickname] only index 0
     * is built, so it returns 0. If no field qualifies it returns size-1, an index that then
     * matches no built view.
     */
    private static int getLastBuiltIndex(List<Field> fields) {
        for (int i = fields.size() - 1; i >= 0; i--) {
            Field field = fields.get(i);
            if (field.getTipoCampo().equalsIgnoreCase(CardFormFieldType.PickerCountries.getId())
                    || field.getId().equalsIgnoreCase(CardFormField.InputColonia.getId())
                    || (!field.getId().equalsIgnoreCase(CardFormField.InputNickname.getId())
                    && field.getTipoCampo().equalsIgnoreCase(CardFormFieldType.TextFloatLabelRow.getId()))) {
                return i;
            }
        }
        return fields.size() - 1;
    }

    /**
     * Get an instance of liverpool text input layout with the specific configuration that we need
     * <p>
     * Direct relation with Field.class
     *
     * @param context
     * @param field       text, format, etc
     * @param isLastField true for the last in the list
     * @return
     */
    public static LiverpoolTextInputLayout getInputField(Context context, Field field, boolean isLastField) {
        LiverpoolTextInputLayout message = new LiverpoolTextInputLayout(context, field, R.style.LiverpoolInputOutlineBox);

        LinearLayout.LayoutParams layoutParams = getMarginLayoutParams(
                getMarginLarge(),
                getMarginLarge(),
                getMarginLarge(),
                isLastField ? getMarginLarge() : 0
        );

        message.setLayoutParams(layoutParams);

        // Corner radii of 12 on every corner, together with the outline background mode, give the
        // outlined box style.
        message.setBoxCornerRadii(12, 12, 12, 12);
        message.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);

        if (isLastField) {
            message.setActionDone();
        } else {
            message.setActionNext();
        }

        return message;
    }

    public static void showPickerDialog(Context context, String title, String[] options, DialogInterface.OnClickListener listener) {

        // Returns silently when there are no options or no context, so no dialog is shown.
        if (options == null || context == null)
            return;

        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, R.style.AppTheme);

        AlertDialog.Builder builder = new AlertDialog.Builder(themeWrapper);
        // setItems passes the tapped option's position to the listener. create().show() builds and
        // shows the dialog in one step, and a tap outside dismisses it because it is cancelable.
        builder.setTitle(title)
                .setCancelable(true)
                .setItems(options, listener).create().show();
    }


    /**
     * Set name card
     *
     * @param textView
     * @param numero
     * @param tipo
     */
    public static void setNewCardName(TextView textView, String numero, String tipo) {

        // A null TextView is ignored.
        if(textView==null){
            return;
        }

        // The text is the brand name from the card type plus the last four digits of the number,
        // formatted by getCardName.
        textView.setText(getCardName(
                textView.getContext(),
                CheckoutUtilities.getNameCard(tipo),
                getLastCardNumber(numero)));

        // A resource id of 0 means the type has no local image. marca then becomes null and the
        // else branch clears the start drawable.
        int resourceId = CheckoutUtilities.getTypeCardImage(tipo);
        Drawable marca = resourceId != 0 ? ContextCompat.getDrawable(textView.getContext(), resourceId) : null;
        //Si el ancho de la imagen es mayor o igual que el ancho de la pantalla, se reduce la imagen
        if(marca != null && getSizeScreen() <= marca.getIntrinsicWidth()){
            ScaleDrawable drawable = new ScaleDrawable(marca, 0, 70, 50);
            // getDrawable returns the wrapped brand drawable. The explicit 0..70 by 0..50 bounds
            // size it, and setCompoundDrawablesRelative keeps those bounds instead of intrinsic
            // ones.
            Drawable newdraw = drawable.getDrawable();
            newdraw.setBounds(0, 0, 70, 50);
            textView.setCompoundDrawablesRelative(newdraw, null, null, null);

        }else {
            //Coloca la imagen en su tamaño original
            textView.setCompoundDrawablesWithIntrinsicBounds(marca, null, null, null);
        }

        //Ponemos un padding al drawable para separarlo del nombre
        textView.setCompoundDrawablePadding(textView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_padding_medium));
    }

    /**
     * Format the card number part of the name with a light typeface
     *
     * @param context
     * @param cardName
     * @param lastCardNumber
     * @return
     */
    private static SpannableString getCardName(Context context, String cardName, String lastCardNumber) {
        // The span starts at index cardName.length() and runs to the end, so text past that point
        // is light. With a null cardName the whole string becomes light.
        SpannableString spannableString = new SpannableString(CheckoutUtilities.capitalizeFirstLetter(context.getString(R.string.formatter_cardname_onepage, cardName, lastCardNumber)));
        spannableString.setSpan(new TypefaceSpan("sans-serif-light"), cardName == null ? 0 : cardName.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Paints text grey (lead) when the card is off and carbon otherwise. It loads either the URL
     * or the local brand resource through Glide at 50x50, then writes the label with the nickname
     * part in bold.
     */
    public static void setCardNameAndImageEnganche(final TextView textView, String numero, String tipo, String nickName, boolean isCardOff, String imageUrl) {
        if(textView==null){
            return;
        }

        String cardName = CheckoutUtilities.getNameCard(tipo);
        // Builds the generated key, for example "VISA-1234" for type "visa" and number ending
        // 1234. An unknown type gives "-1234".
        String nickNameCard = getCardTypeNickname(tipo) + "-" + getLastCardNumber(numero);

        int textColor = isCardOff? ContextCompat.getColor(textView.getContext(),R.color.lead):ContextCompat.getColor(textView.getContext(),R.color.carbon);
        textView.setTextColor(textColor);

        // A non-empty URL wins. Otherwise the value is the local resource id, using the "off"
        // variant for a disabled card. Glide's untyped load accepts either one.
        Object resource = (imageUrl==null || imageUrl.isEmpty())?(isCardOff?CheckoutUtilities.getTypeCardImageOff(tipo):CheckoutUtilities.getTypeCardImage(tipo)):imageUrl;
        RequestBuilder<Drawable> request = Glide.with(textView.getContext()).load(resource).override(50,50);

        // The drawable is set only when loading succeeds. Nothing is cleared on load clear, so the
        // previous drawable stays.
        request.into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                textView.setCompoundDrawablesWithIntrinsicBounds(resource, null, null,null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });

        // A stored nickname that contains the generated key is treated as no custom nickname, and
        // the brand name is shown instead.
        if (nickName!= null && nickName.contains(nickNameCard)){
            nickName = cardName;
        }

        SpannableString spannableString = new SpannableString(CheckoutUtilities.capitalizeFirstLetter(textView.getContext()
                .getString(R.string.formatter_cardname_onepage, nickName, getLastCardNumber(numero))));
        // Bold runs from 0 to the nickname's length. A null nickname gives an empty span.
        int padding = nickName == null ? 0 : nickName.length();
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, padding, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        textView.setText(spannableString);

        textView.setCompoundDrawablePadding(textView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_padding_medium));
    }

    /**
     * Set name card
     *
     * @param textView
     * @param cardNumber
     * @param cardName
     */
    public static void setCardNameAndImage(final TextView textView, String cardNumber, String cardName, String nickname, boolean isCardOff, String imageUrl) {
        if(textView==null){
            return;
        }

        String cardTypeName = CheckoutUtilities.getNameCard(cardName);

        // Resources.getColor without a theme. Grey (lead) marks a card that is off, carbon marks
        // an active one.
        int colorGrey = textView.getContext().getResources().getColor(
                isCardOff? R.color.lead:R.color.carbon
        );
        textView.setTextColor(colorGrey);

        if (imageUrl != null && !imageUrl.isEmpty()) {
            // Load image from the url
            Glide.with(textView.getContext())
                    .load(imageUrl)
                    .apply(new RequestOptions().override(50, 50))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resources, @Nullable Transition<? super Drawable> transition) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(resources, null, null, null);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {

            //Imagen local de la marca de tarjeta
            int resourceId = isCardOff ?
                    CheckoutUtilities.getTypeCardImageOff(cardName) :
                    CheckoutUtilities.getTypeCardImage(cardName);

            if (resourceId != 0) {

                Glide.with(textView.getContext())
                        .load(resourceId)
                        .apply(new RequestOptions().override(50, 50))
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resources, @Nullable Transition<? super Drawable> transition) {
                                textView.setCompoundDrawablesWithIntrinsicBounds(resources, null, null,null);

                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        }

        // Same generated key as above, for example "MC-9876". If the stored nickname contains it,
        // the brand name is displayed in place of the nickname.
        String nickNameCard = getCardTypeNickname(cardName) + "-" + getLastCardNumber(cardNumber);
        SpannableString spannableString = null;

        if (nickname != null && nickname.contains(nickNameCard)){
            spannableString = new SpannableString(CheckoutUtilities.capitalizeFirstLetter(textView.getContext()
                    .getString(R.string.formatter_cardname_onepage, cardTypeName, getLastCardNumber(cardNumber))));
            int padding = cardTypeName == null ? 0 : cardTypeName.length();
            // Light typeface from the end of the brand name to the end of the text, which covers
            // the digits part of the formatted label.
            spannableString.setSpan(new TypefaceSpan("sans-serif-light"), padding, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        }else {

            //Con un nickname personalizado
            spannableString = new SpannableString(CheckoutUtilities.capitalizeFirstLetter(textView.getContext().getString(R.string.formatter_cardname_onepage, nickname, getLastCardNumber(cardNumber))));
            // Custom nickname path. A null nickname makes the light span start at 0 and cover the
            // whole label.
            int padding = nickname == null ? 0 : nickname.length();
            spannableString.setSpan(new TypefaceSpan("sans-serif-light"), padding, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        }

        textView.setText(spannableString);

        //Ponemos un padding al drawable para separarlo del nombre
        textView.setCompoundDrawablePadding(textView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_padding_medium));

    }

    /**
     * Set card image at left of text
     * @param textView
     * @param cardType
     * @param isCardOff
     * @param imageUrl
     */
    public static void setCardImage(final TextView textView,final String cardType, boolean isCardOff, String imageUrl) {

        //Assign color to text view
        if(isCardOff){
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.lead));
        }else{
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.carbon));
        }

        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(textView.getContext()).load(imageUrl).apply(
                    new RequestOptions().override(50, 50)
            ).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    loadImageFromResources(textView,cardType,isCardOff);

                    // Returning false lets Glide go on with its normal failure handling after the
                    // fallback drawable has been set.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets the CustomTarget below receive the drawable.
                    return false;
                }
            }).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);

                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }else{
            // No URL: pick the off or normal local resource. An id of 0 leaves the current
            // drawable in place.
            int resourceId = isCardOff ?
                    CheckoutUtilities.getTypeCardImageOff(cardType) :
                    CheckoutUtilities.getTypeCardImage(cardType);

            if (resourceId != 0) {
                Glide.with(textView.getContext())
                        .load(resourceId)
                        .apply(new RequestOptions().override(50, 50))
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                textView.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        }


    }
    /**
     * Sets the local brand image directly without Glide, so it keeps its intrinsic size instead of
     * the 50x50 used by the Glide paths.
     */
    private static void loadImageFromResources(TextView textView, String cardName, boolean isCardOff){

        int resourceId = isCardOff ?
                CheckoutUtilities.getTypeCardImageOff(cardName) :
                CheckoutUtilities.getTypeCardImage(cardName);

        if (resourceId != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(textView.getContext(),resourceId), null, null, null);

        }

    }

    /**
     * We use unique words for differentiate the card id
     *
     * @param cardName
     * @return
     */
    public static String getCardTypeNickname(String cardName) {
        switch (cardName.toLowerCase()) {
            case "americanexpress":
                return "AMEX";
            case "sb_deptal":
                return "SLP";
            case "zaltavan visa":
                return "CC";
            case "sb_visa":
                return "SPC";
            case "fabricasdefrancia":
                return "DFF";
            case "lpc":
                return "LPC";
            case "liverpool":
                return "DLP";
            case "carnet":
                return "CARNET";
            case "visa":
                return "VISA";
            case "mastercard":
                return "MC";
            case "minipagos":
                return "MINIPAGOS";
            default:
                return "";
        }
    }

    /**
     * Get last card number
     *
     * @param cardNumber
     * @return
     */
    public static String getLastCardNumber(String cardNumber) {
        // Example: "4111111111111111" gives "1111", while "123" (four characters or fewer) comes
        // back unchanged. A null input returns null, so the formatted labels receive null for the
        // digits.
        if (cardNumber == null) return null;
        return cardNumber.length() > 4 ? cardNumber.substring(cardNumber.length() - 4) : cardNumber;
    }


    /**
     * <p>
     * Return width from display
     *
     * @return
     */
    public static int getSizeScreen() {
        // Width in pixels of the default display, read through the application context's
        // WindowManager.
        WindowManager windowManager = (WindowManager) AppContext.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }


    /**
     * Validate expiracy date
     *
     * @param month
     * @param year with 2 or 4 digits
     * @return
     */
    public static boolean isValidExpirationDate(String month, String year) {

        try {
            String expirationDate = month + "/" + year;
            String shortExpirationDate = expirationDate.replace("/20", "/");
            if (isValidDate(shortExpirationDate) && Utilities.isAfterCurrentDate(shortExpirationDate)) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    private static boolean isValidDate(String expirationDate) {
        // Month 01-12 and a two-digit year from 20 to 49, with nothing else allowed around them.
        String expirationPattern = "(0[1-9]|1[0-2])/([2-4][0-9])";
        Pattern pattern = Pattern.compile(expirationPattern);
        return pattern.matcher(expirationDate).matches();
    }


    /**
     * Build the additional "Otra Colonia" field
     *
     * @return
     */
    private static Field getOtherColony() {
        Field field = new Field();
        field.setId(CardFormField.InputOtraColonia.getId());
        field.setTitulo("Otra Colonia *");
        field.setTipoTeclado("default");
        field.setTipoCampo(CardFormFieldType.TextFloatLabelRow.getId());
        field.setEnabled(false);
        field.setLongCharacters(100);

        Validation validation = new Validation();
        validation.setRegex("^[A-Za-z0-9ÁÉÍÓÚÜáéíóúüñÑ ]+$");
        validation.setRegexOnChange("^[A-Za-z0-9ÁÉÍÓÚÜáéíóúüñÑ ]+$");
        validation.setRequerido(false);
        validation.setErrorMessage("La colonia es requerida");

        field.setValidation(validation);

        return field;
    }

    /**
     * Get texts for blocked card
     *
     * @param textView
     * @return
     */
    public static SpannableStringBuilder getTextCardBlocked(TextView textView) {
        textView.setText("");

        String text1 = textView.getContext().getString(R.string.text_card_blocked);
        // The leading space keeps the "more info" text apart from the first sentence. The
        // clickable span below covers that space too.
        String text2 = " "+textView.getContext().getString(R.string.text_card_blocked_more_info);

        SpannableStringBuilder builder = new SpannableStringBuilder(text1);

        builder.insert(text1.length(), text2);

        ClickableSpan clickableSpanMoreInfo = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default underline that ClickableSpan draws, so the link looks like
                // plain text.
                ds.setUnderlineText(false);
            }
        };

        // Bold applies to a fixed leading range of 19 characters, not to text1's measured length.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 19, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(clickableSpanMoreInfo, text1.length(), text1.length() + text2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return builder;
    }

}
