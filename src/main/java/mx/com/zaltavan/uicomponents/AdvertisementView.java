/*
 * Shows a dismissible alert card with an optional title, message, link and icon, styled by a Type
 * that picks the background, icon, text color and card margins. Construction inflates the layout.
 * When XML attributes are present, it reads text, title, type, background and icon and then styles
 * the card. Callers configure the alert and then call attach to insert it into a container. If
 * autohide was enabled beforehand, a Handler removes it after timeCustom milliseconds. Closing by
 * the button or by the timer reports the alert id to the HideCallback, then fires OnFinishAlert,
 * then removes the view from its parent.
 */
package mx.com.zaltavan.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdvertisementView extends FrameLayout {

    /**
     * Close button; the click listener set in init cancels any pending timer and notifies the
     * listeners before removing the alert.
     */
    public ImageView imageClose;
    private CardView cardView;
    /**
     * Autohide delay in milliseconds, read when attach schedules the removal; setTimeCustom
     * ignores values below 1000, so the delay never drops below one second.
     */
    private long timeCustom = 5000;
    private boolean iconShifted = false;

    /**
     * Alert styles, each with a numeric id used by the XML setType attribute and by setType(int);
     * ids run from 0 to 11 in declaration order.
     */
    public enum Type {
        DONE(0), ERROR(1), WARNING(2), DONE_BOTTOM_LINE(3), ERROR_BOTTOM_LINE(4), WARNING_BOTTOM_LINE(5), OTHER(6),
        DONE_LEFT(7), ERROR_LEFT(8), WARNING_LEFT(9), DONE_CHECK(10), WARNING_NO_COINCIDENCES(11);

        private int type;

        Type(int type) {
            this.type = type;
        }

        /**
         * Linear search over values; an id without a match, such as 42 or -1, yields OTHER, while
         * 3 yields DONE_BOTTOM_LINE.
         */
        public static Type fromId(int type_id) {
            for (Type t : values()) {
                if (t.type == type_id) {
                    return t;
                }
            }

            return OTHER;
        }
    }

    private AppCompatImageView mIcon = null;
    private TextView mText = null;
    private TextView mTitle = null;
    /**
     * Content container that receives every background drawable; setBackground targets it rather
     * than this FrameLayout.
     */
    private ConstraintLayout mView = null;
    private Type mType = Type.DONE;
    private OnFinishAlert onFinishAlertListener;
    /**
     * Only attach reads this flag, so it must be set before attach to take effect.
     */
    private boolean autohide = false;
    /**
     * Created by attach when autohide is on; the close button clears its pending removal so the
     * callbacks do not also fire from the timer.
     */
    private Handler autohideHandler;

    private int idAlert;                        //Generic Id  for Alerts
    /**
     * Setter-only list; nothing in this view reads it.
     */
    private List<AdvertisementView> notifications = new ArrayList<>();
    private HideCallback hideCallback;


    /**
     * Programmatic constructor: gives the view full-width, wrap-content LinearLayout params and
     * passes no attributes, so init skips the XML styling and customizeView does not run until
     * setType is called.
     */
    public AdvertisementView(@NonNull Context context) {
        super(context);
        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        init(context, null);
    }

    public AdvertisementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AdvertisementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Both bounds are inclusive: nextInt(max - min + 1) + min, so (1000, 9000) gives nextInt(8001)
     * + 1000, that is 1000 to 9000. Equal or reversed bounds throw.
     */
    private static int getRandomNumberInRange(int min, int max) {

        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }


    private void init(Context context, AttributeSet attrs) {

        // Random id from 1000 to 9000 unless setIdAlert replaces it; two alerts can draw the same
        // id.
        idAlert = generateGenericId();
        // Inflates into this FrameLayout; every findViewById below depends on ids in that layout,
        // and several setters null-check these views.
        inflate(context, R.layout.lyt_advertisement_2, this);
        mIcon = findViewById(R.id.image_advertisement);
        mText = findViewById(R.id.text_advertisement);
        mTitle = findViewById(R.id.text_title_advertisement);
        mView = findViewById(R.id.linear_content_advertisement);
        cardView = findViewById(R.id.card_advertisement_container);
        imageClose = findViewById(R.id.image_close_advertisement);
        // Dismiss order: stop the autohide timer, report the id, fire the finish listener, then
        // detach. This requires a ViewGroup parent at click time.
        imageClose.setOnClickListener(view -> {
            if (autohideHandler != null) {
                autohideHandler.removeCallbacksAndMessages(null);
            }
            if (hideCallback != null) {
                hideCallback.onAlertNotificationHidden(idAlert);
            }
            if (onFinishAlertListener != null) {
                onFinishAlertListener.onFinishAlertListener();
            }
            ((ViewGroup) getParent()).removeView(AdvertisementView.this);
        });

        // Without attributes nothing below runs, so a view built without XML attributes stays
        // unstyled until setType is called.
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AdvertisementView, 0, 0);
            Drawable customBackground = null;
            try {
                setText(typedArray.getString(R.styleable.AdvertisementView_setText));
                setTitle(typedArray.getString(R.styleable.AdvertisementView_setTitle));
                // A missing setType attribute reads as 0, which is DONE.
                mType = Type.fromId(typedArray.getInt(R.styleable.AdvertisementView_setType, 0));
                customBackground = typedArray.getDrawable(R.styleable.AdvertisementView_setBackground);
                // A non-null background or icon switches mType to OTHER, replacing the type read
                // just above.
                setCustomBackground(customBackground);
                setCustomIcon(typedArray.getDrawable(R.styleable.AdvertisementView_setIcon));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Applies the resolved type, then sets the custom background again so it overrides
                // the drawable that customizeView just chose.
                customizeView();
                setCustomBackground(customBackground);
                typedArray.recycle();
            }
        }


    }


    private int generateGenericId() {
        return getRandomNumberInRange(1000, 9000);
    }


    /**
     * Applies mType. The close button is made visible first, so the next call undoes a type that
     * hid it. Each case then sets the background, icon, text color and card margins. DONE_CHECK,
     * the _LEFT and _BOTTOM_LINE types and the default use only a medium bottom margin. DONE,
     * ERROR and WARNING use a small margin on every side. WARNING_NO_COINCIDENCES leaves the card
     * margins as they were.
     */
    private void customizeView() {
        int  dimen_margin = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_margin_medium);
        int  dimen_margen_sme = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_margin_small);
        // The cast requires the card's params to be FrameLayout.LayoutParams.
        LayoutParams params = (LayoutParams) cardView.getLayoutParams();

        imageClose.setVisibility(VISIBLE);
        switch (mType) {
            case DONE_CHECK:
                // Applies its tint after setImageIcon, because setImageIcon clears the color
                // filter and background.
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.linea_left_green));
                setImageIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_alerta_verde));
                mIcon.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.lime_green));
                mIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.pale_green));
                setTextColor(R.color.carbon);
                params.setMargins( 0, 0, 0, dimen_margin );
                cardView.setLayoutParams(params);
                break;
            case DONE_LEFT:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.linea_left_green));
                // Icon-less types hide the icon; a later type that calls setImageIcon makes it
                // visible again.
                mIcon.setVisibility(View.GONE);
                setTextColor(R.color.carbon);
                params.setMargins( 0, 0, 0, dimen_margin );
                cardView.setLayoutParams(params);
                break;
            case WARNING_LEFT:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.linea_left_yellow));
                mIcon.setVisibility(View.GONE);
                setTextColor(R.color.ui_component_gray);
                params.setMargins( 0, 0, 0, dimen_margin );
                cardView.setLayoutParams(params);
                break;
            case DONE:
                setImageIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_alerta_verde));
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.line_around_green));
                setTextColor(R.color.fine);
                params.setMargins( dimen_margen_sme, dimen_margen_sme,  dimen_margen_sme,  dimen_margen_sme );
                cardView.setLayoutParams(params);
                break;
            case ERROR:
                setImageIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_alerta_roja));
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.line_around_red));
                setTextColor(R.color.red);
                params.setMargins( dimen_margen_sme, dimen_margen_sme,  dimen_margen_sme,  dimen_margen_sme );
                cardView.setLayoutParams(params);
                break;
            case WARNING:
                setImageIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_alerta_amarilla));
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.line_around_yellow));
                setTextColor(R.color.yellow_liverpool);
                params.setMargins( dimen_margen_sme, dimen_margen_sme,  dimen_margen_sme,  dimen_margen_sme );
                cardView.setLayoutParams(params);
                break;
            case DONE_BOTTOM_LINE:
                setImageIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_alerta_verde));
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.line_bottom_green));
                setTextColor(R.color.fine);
                params.setMargins( 0, 0, 0, dimen_margin );
                cardView.setLayoutParams(params);
                break;
            case ERROR_BOTTOM_LINE:
                setImageIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_alerta_roja));
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.line_bottom_red));

                setTextColor(R.color.red);
                params.setMargins( 0, 0, 0,  dimen_margin );
                cardView.setLayoutParams(params);
                break;
            case WARNING_BOTTOM_LINE:
                setImageIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_alerta_amarilla));
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.line_bottom_yellow));
                setTextColor(R.color.yellow_liverpool);
                params.setMargins( 0, 0, 0,  dimen_margin );
                // Only this type and WARNING_NO_COINCIDENCES hide the close button.
                imageClose.setVisibility(GONE);
                cardView.setLayoutParams(params);
                break;
            case WARNING_NO_COINCIDENCES:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.linea_left_yellower));
                setImageIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_warning_invoice));
                setTextColor(R.color.color_surface_carbon_300);
                // The margin is added to the current value, but only once, so applying this type
                // again does not move the icon further.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIcon.getLayoutParams();
                if (!iconShifted) {
                    layoutParams.leftMargin += dimen_margin;
                    iconShifted = true;
                }
                mIcon.setPadding(dimen_margen_sme, dimen_margen_sme, dimen_margen_sme, dimen_margen_sme);
                mIcon.setLayoutParams(layoutParams);
                imageClose.setVisibility(GONE);
                break;
            default:
                // Reached by OTHER and ERROR_LEFT, which have no case of their own.
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.line_left_red));
                mIcon.setVisibility(View.GONE);

                setTextColor(R.color.ui_component_gray);
                params.setMargins( 0, 0, 0,  dimen_margin );
                cardView.setLayoutParams(params);
                break;
        }
    }


    /**
     * Null or empty text hides the message view instead of leaving a blank line.
     */
    public void setText(String text) {
        if (mText != null) {
            mText.setText(text);
            mText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }
    }

    /**
     * Same visibility rule as setText, for styled text.
     */
    public void setSText(SpannableString text) {
        if (mText != null) {
            mText.setText(text);
            mText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }
    }


    /**
     * Resolves the color resource once per view and applies it to both the message and the title.
     */
    public void setTextColor(@ColorRes int colorResId) {
        if (mText != null) {
            mText.setTextColor(ContextCompat.getColor(getContext(), colorResId));
        }
        if (mTitle != null) {
            mTitle.setTextColor(ContextCompat.getColor(getContext(), colorResId));
        }
    }

    /**
     * Clears the tint and background that DONE_CHECK leaves before showing the new drawable, and
     * shows an icon that a previous type hid.
     */
    private void setImageIcon(Drawable drawable) {
        if (mIcon != null) {
            mIcon.clearColorFilter();
            mIcon.setBackground(null);
            mIcon.setImageDrawable(drawable);
            mIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Unknown ids fall back to OTHER; both overloads restyle immediately.
     */
    public void setType(int type_id) {
        mType = Type.fromId(type_id);
        customizeView();
    }

    public void setType(Type type) {
        mType = type;
        customizeView();
    }

    /**
     * The link view is shown only once a link is set; each call replaces the text and the
     * listener.
     */
    public void setLink(String textLink, OnClickListener listener) {
        TextView mLink = findViewById(R.id.text_link);
        mLink.setText(textLink);
        mLink.setOnClickListener(listener);
        mLink.setVisibility(VISIBLE);
    }

    public void setLink(SpannableString textLink, OnClickListener listener) {
        TextView mLink = findViewById(R.id.text_link);
        mLink.setText(textLink);
        mLink.setOnClickListener(listener);
        mLink.setVisibility(VISIBLE);
    }

    /**
     * Null is ignored; otherwise the type becomes OTHER, and a later setType call replaces this
     * background with the type's own.
     */
    public void setCustomBackground(Drawable background) {
        if (mView != null && background != null) {
            setBackground(background);
            mType = Type.OTHER;
        }
    }

    /**
     * Sends every background to the inner content view. Calls made before init has found that view
     * are dropped, and null never clears the current background.
     */
    @Override
    public void setBackground(Drawable background) {
        if (mView != null && background != null) {
            mView.setBackground(background);
        }
    }


    /**
     * Null is ignored; a non-null icon marks the type as OTHER.
     */
    public void setCustomIcon(Drawable logo) {
        if (mIcon != null && logo != null) {
            mIcon.setImageDrawable(logo);
            mType = Type.OTHER;
        }
    }

    /**
     * Handles clicks on the content area; the close button keeps its own listener.
     */
    public void setListenerNotification(OnClickListener listener) {
        mView.setOnClickListener(listener);
    }

    public void setOnFinishAlertListener(OnFinishAlert onFinishAlertListener) {
        this.onFinishAlertListener = onFinishAlertListener;
    }

    public HideCallback getHideCallback() {
        return hideCallback;
    }

    public void setHideCallback(HideCallback hideCallback) {
        this.hideCallback = hideCallback;
    }

    /**
     * Establece un tiempo personalizado para que la alerta desaparesca, por defecto es de 5 segs
     * Considerar que el tiempo debe de ser default si se establecen menos de 1000
     */
    public void setTimeCustom(long timeCustom) {
        // Example: setTimeCustom(500) keeps the current delay, 5000 by default, while
        // setTimeCustom(2000) sets two seconds.
        if (timeCustom < 1000) {
            return;
        }
        this.timeCustom = timeCustom;
    }

    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
            mTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
    }

    public int getIdAlert() {
        return idAlert;
    }

    /**
     * Replaces the random id; both dismiss paths pass this value to HideCallback.
     */
    public void setIdAlert(int idAlert) {
        this.idAlert = idAlert;
    }

    /**
     * Removal failures, such as having no parent, are only logged.
     */
    public void delete() {
        try {
            ((ViewGroup) getParent()).removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void autohide(boolean state) {
        autohide = state;
    }

    /**
     * Inserts the alert at index 0 and brings it to the front; a null container does nothing and
     * starts no timer. The Handler binds to the calling thread's Looper; on a thread without one,
     * the exception is caught and no timer runs.
     */
    public void attach(ViewGroup viewReference) {
        if (viewReference != null) {
            viewReference.addView(this, 0);
            bringToFront();
            requestLayout();
            if (autohide) {
                try {
                    autohideHandler = new Handler();
                    autohideHandler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // The parent check skips the id report when the alert has
                                    // already been removed.
                                    if (hideCallback != null && getParent() != null) {
                                        hideCallback.onAlertNotificationHidden(idAlert);
                                    }
                                    if (onFinishAlertListener != null) {
                                        onFinishAlertListener.onFinishAlertListener();
                                    }
                                    delete();
                                }
                            }, timeCustom
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void setNotifications(List<AdvertisementView> notifications) { this.notifications = notifications; }


    /**
     * Fired on both dismiss paths, after HideCallback and just before removal.
     */
    public interface OnFinishAlert {
        void onFinishAlertListener();
    }


    public interface HideCallback {
        /**
         * Notifies subscribers that the alert with ID equal to notificationId has hidden from the view
         *
         * @param notificationId
         */
        void onAlertNotificationHidden(int notificationId);
    }

}
