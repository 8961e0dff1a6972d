/*
 * Shows an in-app notification card whose icon, border drawable, text color, margins and close
 * button depend on a Type value. init inflates the layout and caches the child views. When XML
 * attributes are present, it also reads text, title, type, background and icon and then runs
 * customizeView; setType reruns customizeView later. attach inserts the view into a container and,
 * if autohide was enabled beforehand, removes it after five seconds, while the close button
 * removes it at once. Both removal paths report idAlert to the HideCallback.
 */
package mx.com.mitedor.uicomponents;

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
import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Componente para mostrar notificaciones en la aplicación
 *
 * Puede ser utilizado tanto por componente como por código
 *
 * Para configurar el componente asegúrate de indicar el tipo de notificacion (ver {@link Type})
 */
public class AdvertisementView extends FrameLayout {

    public interface OnFinishAlert{
    }

    /**
     * These child view fields stay null until init inflates the layout. setText, setTitle,
     * setTextColor and the background and icon setters check them, so calls made before then are
     * ignored.
     */
    private AppCompatImageView mIcon = null;
    private TextView mText = null;
    private TextView mTitle = null;
    /**
     * Starts as DONE, but that look is only applied when customizeView runs. A custom background
     * or icon overwrites the value with OTHER.
     */
    private Type mType = Type.DONE;
    private ConstraintLayout mView = null;
    private CardView cardView;
    /**
     * Read only inside attach, so autohide(true) must be called before attach to take effect.
     */
    private boolean autohide = false;
    private List<AdvertisementView> notifications = new ArrayList<>();
    /**
     * Drawn at random from 1000 to 9000 in init unless replaced through setIdAlert. It is passed
     * to HideCallback on close and on auto-hide.
     */
    private int idAlert;
    private HideCallback hideCallback;
    private ImageView imageClose;
    /**
     * Set once the connection types have widened the icon's left margin, so the widening happens
     * at most once per view.
     */
    private boolean iconShifted = false;

    public AdvertisementView(@NonNull Context context) {
        super(context);

        // Views built from code get full width and content height, because no XML layout
        // parameters exist for them.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);

        // With null attributes init skips the attribute block, so customizeView does not run and
        // the inflated layout's look stays until setType is called.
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
     * @param min
     * @param max
     * @return A integer on [min, max]
     * @throws IllegalArgumentException max must be greater than min
     */
    private static int getRandomNumberInRange(int min, int max) {
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        Random r = new Random();
        // nextInt(bound) returns 0 to bound-1, so adding one makes max inclusive. For 1000 and
        // 9000 the bound is 8001, and the result falls between 1000 and 9000.
        return r.nextInt((max - min) + 1) + min;
    }

    /*
     *  Método principal donde se realiza la configuración del componente
     */
    private void init(Context context, AttributeSet attrs) {
        idAlert = generateGenericId();

        // Inflating with this as the root adds the layout as a child of the FrameLayout, so the
        // findViewById calls below search inside it.
        View.inflate(context, R.layout.lyt_advertisement_2, this);
        mIcon = (AppCompatImageView) findViewById(R.id.image_advertisement);
        mText = (TextView) findViewById(R.id.text_advertisement);
        mTitle = (TextView) findViewById(R.id.text_title_advertisement);
        mView = findViewById(R.id.linear_content_advertisement);
        cardView = findViewById(R.id.card_advertisement_container);
        imageClose = findViewById(R.id.image_close_advertisement);
        imageClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at click time, so a value set later through setIdAlert is the one
                // reported. The callback runs before the view is removed from its parent.
                if (hideCallback != null) {
                    hideCallback.onAlertNotificationHidden(idAlert);
                }
                ((ViewGroup) getParent()).removeView(AdvertisementView.this);
            }
        });



        if (attrs != null) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.AdvertisementView,
                    0, 0);
            Drawable customBackground = null;
            try {
                setText(attributes.getString(R.styleable.AdvertisementView_setText));
                setTitle(attributes.getString(R.styleable.AdvertisementView_setTitle));
                // An absent setType attribute yields 0, which fromId maps to DONE, and an unknown
                // number maps to OTHER.
                int enumval = attributes.getInt(R.styleable.AdvertisementView_setType, 0);
                mType = Type.fromId(enumval);
                customBackground = attributes.getDrawable(R.styleable.AdvertisementView_setBackground);
                // A custom background or icon switches mType to OTHER, so the customizeView call
                // in finally takes the default branch instead of the type read above.
                setCustomBackground(customBackground);
                setCustomIcon(attributes.getDrawable(R.styleable.AdvertisementView_setIcon));

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // customizeView runs even if reading an attribute threw, so the view still gets a
                // look.
                customizeView();
                // The default branch replaces the background, so the custom drawable is applied a
                // second time here to end on top. A null drawable leaves the branch's own
                // background in place.
                setCustomBackground(customBackground);
                // recycle sits in finally so the TypedArray is released even when an exception was
                // caught.
                attributes.recycle();
            }
        }
    }

    private int generateGenericId() {
        int random = 0;
        final int min = 1000;
        final int max = 9000;
        random = getRandomNumberInRange(min, max);
        return random;
    }

    /**
     * Método donde configuramos los parametros del componente dependiendo del tipo
     */
    private void customizeView() {
        // dimenLeviano is the bottom margin of most types and the icon shift of the two connection
        // types. dimenLevianoFooter is the all-round margin of the bordered types and the
        // connection types' icon padding. paddingMedium is used only as the left icon padding of
        // ADD_MESA_SCANNER.
        int dimenLeviano = (int) getContext().getResources().getDimensionPixelSize(R.dimen.dimen_margin_medium);
        int dimenLevianoFooter = (int) getContext().getResources().getDimensionPixelSize(R.dimen.dimen_margin_small);
        int paddingMedium = (int) getContext().getResources().getDimensionPixelSize(R.dimen.dimen_padding_large);
        // The cast needs cardView's layout params to be FrameLayout.LayoutParams or a subclass.
        // Changes to params take effect only through the setLayoutParams call in each branch.
        LayoutParams params = (LayoutParams) cardView.getLayoutParams();
        // Branches set state without resetting what other branches changed. Extra icon padding
        // or an added left margin stays in place after a later setType.
        imageClose.setVisibility(VISIBLE);
        // The close button is made visible first, so only the branches that hide it end without
        // it: WARNING_BOTTOM_LINE, WARNING_LEFT_GIFT, INTERNET_RECONECTION and ADD_MESA_SCANNER.
        switch (mType) {
            case DONE:
                // The three bordered types set an icon, a full border drawable and a matching text
                // color, with the small margin on all four sides of the card.
                setImageIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_alerta_verde));
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.line_around_green));
                setTextColor(R.color.fine);
                params.setMargins(dimenLevianoFooter, dimenLevianoFooter, dimenLevianoFooter, dimenLevianoFooter);
                cardView.setLayoutParams(params);
                break;
            case ERROR:
                setImageIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_alerta_roja));
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.line_around_red));
                setTextColor(R.color.red);
                params.setMargins(dimenLevianoFooter, dimenLevianoFooter, dimenLevianoFooter, dimenLevianoFooter);
                cardView.setLayoutParams(params);
                break;
            case WARNING:
                setImageIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_alerta_amarilla));
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.line_around_yellow));
                setTextColor(R.color.yellow_liverpool);
                params.setMargins(dimenLevianoFooter, dimenLevianoFooter, dimenLevianoFooter, dimenLevianoFooter);
                cardView.setLayoutParams(params);
                break;
            case DONE_BOTTOM_LINE:
                setImageIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_alerta_verde));
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.line_bottom_green));
                setTextColor(R.color.fine);
                // From here on the card loses its side and top margins and keeps only the medium
                // bottom margin, except in the two connection types, which leave the margins as
                // they were.
                params.setMargins(0, 0, 0, dimenLeviano);
                cardView.setLayoutParams(params);
                break;
            case ERROR_BOTTOM_LINE:
                setImageIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_alerta_roja));
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.line_bottom_red));
                setTextColor(R.color.red);
                params.setMargins(0, 0, 0, dimenLeviano);
                cardView.setLayoutParams(params);
                break;
            case WARNING_BOTTOM_LINE:
                setImageIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_alerta_amarilla));
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.line_bottom_yellow));
                setTextColor(R.color.yellow_liverpool);
                params.setMargins(0, 0, 0, dimenLeviano);
                imageClose.setVisibility(GONE);
                cardView.setLayoutParams(params);
                break;
            case DONE_LEFT:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.linea_left_green));
                // Left-line types without an icon hide mIcon. setImageIcon in the other branches
                // makes it visible again when the type changes.
                mIcon.setVisibility(GONE);
                setTextColor(R.color.carbon);
                params.setMargins(0, 0, 0, dimenLeviano);
                cardView.setLayoutParams(params);
                break;
            case WARNING_LEFT:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.linea_left_yellow));
                mIcon.setVisibility(GONE);
                setTextColor(R.color.ui_component_gray);
                params.setMargins(0, 0, 0, dimenLeviano);
                cardView.setLayoutParams(params);
                break;
            case WARNING_LEFT_GIFT:
                setImageIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_alerta_amarilla_other));
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.linea_left_yellow));
                setTextColor(R.color.ui_component_black);
                // The 2 is raw pixels rather than a dimension resource, so it does not scale with
                // screen density.
                params.setMargins(2, 0, 0, dimenLeviano);
                imageClose.setVisibility(GONE);
                cardView.setLayoutParams(params);
                break;
            case DONE_CHECK:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.linea_left_green));
                setImageIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_alerta_verde));
                // The lime background and pale tint last only until setImageIcon runs again,
                // because it clears both.
                mIcon.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.lime_green));
                mIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.pale_green));
                setTextColor(R.color.carbon);
                params.setMargins(0, 0, 0, dimenLeviano);
                cardView.setLayoutParams(params);
                break;
            case NO_INTERNET_CONNECTION:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.linea_left_yellow));
                setImageIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_no_internet_conection));
                setTextColor(R.color.carbon);
                // These two types leave the card margins alone and shift the icon instead. The
                // margin is added, not set, but only once, so repeated calls do not move the icon
                // further right.
                ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) mIcon.getLayoutParams();
                if (!iconShifted) {
                    params2.leftMargin += dimenLeviano;
                    iconShifted = true;
                }
                mIcon.setPadding(dimenLevianoFooter, dimenLevianoFooter, dimenLevianoFooter, dimenLevianoFooter);
                mIcon.setLayoutParams(params2);
                // Only this branch changes the close button's image. The other branches leave
                // whatever image it currently has.
                imageClose.setImageResource(R.drawable.ic_arrow_right_black);
                break;
            case INTERNET_RECONECTION:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.linea_left_green));
                setImageIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_internet_reconected));
                setTextColor(R.color.carbon);
                ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) mIcon.getLayoutParams();
                if (!iconShifted) {
                    params3.leftMargin += dimenLeviano;
                    iconShifted = true;
                }
                mIcon.setPadding(dimenLevianoFooter, dimenLevianoFooter, dimenLevianoFooter, dimenLevianoFooter);
                mIcon.setLayoutParams(params3);
                imageClose.setVisibility(GONE);
                break;
            case ADD_MESA_SCANNER:
                // setBackgroundColor wraps the color in a drawable and passes it to the overridden
                // setBackground, so the color lands on the inner content view.
                setBackgroundColor(getResources().getColor(R.color.pale_green));
                setImageIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_check_circle));
                setTextColor(R.color.green_title_mesa_scanner);
                params.setMargins(0, 0, 0, dimenLeviano);
                mIcon.setPadding(paddingMedium, 0, 0, 0);
                cardView.setLayoutParams(params);
                imageClose.setVisibility(GONE);
                break;
            default:
                // OTHER and ERROR_LEFT have no case of their own and land here. So does any view
                // whose type was switched by setCustomBackground or setCustomIcon.
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.line_left_red));
                mIcon.setVisibility(GONE);
                setTextColor(R.color.ui_component_gray);
                params.setMargins(0, 0, 0, dimenLeviano);
                cardView.setLayoutParams(params);
                break;
        }
    }

    /**
     * Método para definir el texto del componente
     * @param text
     */
    public void setText(String text) {
        if (mText != null) {
            // Two exact texts (case-sensitive) are swapped for HTML versions with bold parts. Any
            // other text is parsed as HTML as given. A null text is treated as empty.
            if (text == null) {
                text = "";
            }
            if (text.equals("Sin conexión, ir a")){
                text = "Sin conexión, ir a<b> Modo sin conexión</b>";
                mText.setText(HtmlCompat.fromHtml(text, 0));
            }else if (text.equals("Agregaste un producto a tu Mesa de Regalos")){
                mText.setText(HtmlCompat.fromHtml("<b>Agregaste un producto a tu Mesa de Regalos</b>", 0));
                text =  "<b>Agregaste un producto a tu Mesa de Regalos</b>";

            }else{
                mText.setText(HtmlCompat.fromHtml(text, 0));
            }
            mText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }
    }

    /**
     * Método para definir el color de las letras
     * @param color
     */
    public void setTextColor(@ColorRes int color){
        // Takes a color resource id such as R.color.red and resolves it, not an already resolved
        // color value. The title and the body always share the same color.
        if (mText != null){
            mText.setTextColor(ContextCompat.getColor(getContext(), color));
        }
        if (mTitle != null){
            mTitle.setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }

    /**
     * Método para definir la imagen del componente
     * @param drawable
     */
    private void setImageIcon(Drawable drawable){
        // Clearing the tint and the background undoes DONE_CHECK's styling, and VISIBLE undoes the
        // hiding done by the left-line types. Each type with an icon therefore starts from a plain
        // image.
        if (mIcon != null) {
            mIcon.clearColorFilter();
            mIcon.setBackground(null);
            mIcon.setImageDrawable(drawable);
            mIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Método para definir el enum que define el tipo de componente
     * @param type
     */
    public void setType(int type){
        // Unknown numbers become OTHER, which customizeView styles through its default branch.
        mType = Type.fromId(type);
        customizeView();
    }

    public void setType(Type type){
        this.mType = type;
        customizeView();
    }

    /**
     * Método para definir un texto clickeable
     * @param text
     */
    public void setLink(String text, OnClickListener listener) {
        // text_link must exist in the inflated layout. This overload sets plain text, while the
        // SpannableString overload below keeps any spans in the link text.
        TextView link = findViewById(R.id.text_link);
        link.setText(text);
        link.setOnClickListener(listener);
        link.setVisibility(VISIBLE);
    }

    public void setLink(SpannableString link, OnClickListener listener){
        TextView linkView = findViewById(R.id.text_link);
        linkView.setText(link);
        linkView.setOnClickListener(listener);
        linkView.setVisibility(VISIBLE);
    }

    /**
     * Método para definir el background como personalizado
     * @param drawable
     */
    public void setCustomBackground(Drawable drawable){
        // Null is ignored, so a missing XML drawable leaves the type unchanged.
        if (mView != null && drawable != null){
            setBackground(drawable);
            mType = Type.OTHER;
        }
    }

    @Override
    public void setBackground(Drawable drawable) {
        // mView is null until init inflates the layout, so earlier calls, including any from the
        // superclass constructor, do nothing. Drawables go to the inner content view, not to the
        // FrameLayout itself.
        if (mView != null && drawable != null){
            mView.setBackground(drawable);
        }
    }

    /**
     * Método para definir el icono como personalizado
     * @param drawable
     */
    public void setCustomIcon(Drawable drawable){
        // Unlike setImageIcon, this leaves the icon's visibility, tint and background as they are.
        if (mIcon != null && drawable != null){
            mIcon.setImageDrawable(drawable);
            mType = Type.OTHER;
        }
    }

    public void setListenerNotification(OnClickListener listener){
        // The listener goes on the inner content view and needs init to have run. The close button
        // keeps its own listener.
        mView.setOnClickListener(listener);
    }

    /**
     * Each constant carries the number used by the setType XML attribute and by setType(int).
     * fromId scans them in order and falls back to OTHER, so fromId(8) gives ERROR_LEFT and
     * fromId(99) gives OTHER.
     */
    public enum Type {
        DONE(0),
        ERROR(1),
        WARNING(2),
        DONE_BOTTOM_LINE(3),
        ERROR_BOTTOM_LINE(4),
        WARNING_BOTTOM_LINE(5),
        OTHER(6),
        DONE_LEFT(7),
        ERROR_LEFT(8),
        WARNING_LEFT(9),
        DONE_CHECK(10),
        NO_INTERNET_CONNECTION(11),
        INTERNET_RECONECTION(12),
        WARNING_LEFT_GIFT(13),
        ADD_MESA_SCANNER(14) ;
        private final int type;

        Type(int type) {
            this.type = type;
        }
        public static Type fromId(int id) {
            for (Type type : values()) {
                if (type.type == (id)) {
                    return type;
                }
            }
            return Type.OTHER;
        }
    }

    public HideCallback getHideCallback() {
        return hideCallback;
    }

    public void setHideCallback(HideCallback hideCallback) {
        this.hideCallback = hideCallback;
    }

    public void setTitle(String title){
        if (mTitle != null) {
            mTitle.setText(title);
            // A null or empty title hides the title view.
            mTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
    }

    public int getIdAlert() {
        return idAlert;
    }

    public void setIdAlert(int idAlert) {
        this.idAlert = idAlert;
    }

    public void delete(){
        // For a view without a parent, the cast yields null and removeView throws. The exception
        // is caught and printed, so delete can safely be called more than once.
        try{
            ((ViewGroup)getParent()).removeView(this);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void autohide(boolean hide){
        this.autohide = hide;
    }

    public void attach(ViewGroup container){
        if (container != null){
            // Index 0 inserts the view first among the container's children. bringToFront then
            // asks the container to move it to the front.
            container.addView(this, 0);

            bringToFront();
            requestLayout();

            if (autohide) {
                try {
                    // new Handler() binds to the calling thread's Looper, so attach must run on a
                    // thread that has one. Each attach with autohide set posts its own removal
                    // five seconds later.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If the user already closed the alert, the view has no parent and
                            // the callback is skipped. delete then catches the exception.
                            if (hideCallback != null && getParent() != null) {
                                hideCallback.onAlertNotificationHidden(idAlert);
                            }
                            AdvertisementView.this.delete();
                        }
                    }, 5000);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void setNotifications(List<AdvertisementView> notifications) {
        this.notifications = notifications;
    }

    public void setOnFinishAlertListener(OnFinishAlert listener){

    }

    /**
     * Called with idAlert both from the close button and from the auto-hide runnable.
     */
    public interface HideCallback {
        void onAlertNotificationHidden(int alertId);
    }
}
