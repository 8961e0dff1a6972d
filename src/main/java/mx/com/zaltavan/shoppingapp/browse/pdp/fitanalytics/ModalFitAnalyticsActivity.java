/*
 * Hosts a web-based size recommendation widget for one product variant and returns the chosen size
 * to the calling screen. onCreate reads the product id, variant, thumbnail and size list from the
 * intent extras, then binds the widget to the layout's WebView and loads it. Widget events arrive
 * through the handler callbacks. The init callback reconfigures the widget with a product key, and
 * the ready callback adds the session user id and size list and creates it. Close, add-to-cart and
 * recommend convert the size JSON to an ObjectSize, set result code 2201 and finish with a
 * slide-down transition.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.fitanalytics;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.fitanalytics.webwidget.FITAWebWidget;
import com.fitanalytics.webwidget.FITAWebWidgetHandler;
import com.fitanalytics.webwidget.ManufacturedSize;
import com.fitanalytics.webwidget.WidgetOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObjDetail;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.utils.TagObjectSize.ObjectSize;

import org.json.JSONObject;

/**
 * Acts as its own FITAWebWidgetHandler, so every widget event shown below is handled on this
 * activity.
 */
public class ModalFitAnalyticsActivity extends BaseActivity implements FITAWebWidgetHandler {

    private FITAWebWidget mWidgetFitAnalytics;
    private WebView mWebViewFitAnalytics;
    /**
     * Size variants from the "sizes" extra; null when that extra is absent, which
     * getManufacturedSizes treats as an empty size list.
     */
    private List<VariantsObjDetail> sizes;

    private String productId;
    /**
     * Upper-cased when read, then stripped of spaces in onWebWidgetInit before it becomes part of
     * the product key.
     */
    private String variant;
    /**
     * Starts empty rather than null, and getString with a default keeps it non-null, so the
     * isEmpty checks on the options never meet a null.
     */
    private String thumbUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modal_fit_analytics);

        // This progress dialog stays up until onWebWidgetInit or onWebWidgetLoadError removes it.
        ScreenManager.getInstance().showProgressDialog(null,R.id.container_modal_fit_analytics);

        // Extras are read before the widget is created, so the fields are populated before any
        // callback builds options from them.
        gettingExtras();

        mWebViewFitAnalytics = findViewById(R.id.widget_webview_fit_analytics);

        // The WebView lookup must come first, because the widget is constructed around that view.
        setFitAnalytics();
    }

    private void gettingExtras( ) {

        // Each extra is optional; a missing key leaves its field at the default, which is null, or
        // empty for the thumbnail.
        if( getIntent() != null && getIntent().getExtras() != null ) {

            if( getIntent().getExtras().containsKey( "productId" ) )
                productId = getIntent().getExtras().getString( "productId" );

            if( getIntent().getExtras().containsKey( "variant" ) )
                variant = getIntent().getExtras().getString( "variant" );
            // A null variant skips upper-casing; for example "rojo claro" becomes "ROJO CLARO".
            if( variant != null )
                variant = variant.toUpperCase( );

            if( getIntent().getExtras().containsKey( "thumb" ) )
                thumbUrl = getIntent().getExtras().getString( "thumb", "" );

            if( getIntent().getExtras().containsKey( "sizes" ) )
                sizes = (List<VariantsObjDetail>)getIntent().getExtras().getSerializable( "sizes" );
        }
    }

    private void setFitAnalytics() {

        mWidgetFitAnalytics = new FITAWebWidget( mWebViewFitAnalytics, this );
        mWidgetFitAnalytics.load();
    }

    /**
     * Maps each size variant to the widget's size type using the trimmed size label and the
     * variant's enable flag; it returns an empty list when no sizes were passed.
     */
    private List<ManufacturedSize> getManufacturedSizes( ) {

        List<ManufacturedSize> manufacturedSizes = new ArrayList<>( );

        if( sizes != null ) {

            for( VariantsObjDetail variantsObjDetail : sizes ) {

                ManufacturedSize manufacturedSize = new ManufacturedSize( variantsObjDetail.getSize( ).trim( ), variantsObjDetail.getEnable( ) );
                manufacturedSizes.add( manufacturedSize );
            }

        }

        return manufacturedSizes;
    }

    @Override
    public void onWebWidgetInit(FITAWebWidget widget) {

        ScreenManager.getInstance().deleteProgressDialog();

        WidgetOptions options = new WidgetOptions( );

        // Spanish language, Mexico as shop country, metric units and cart enabled;
        // onWebWidgetReady builds the same base options, so the two sets must be kept in step.
        options.setLanguage( "es" )
                .setShopCountry( "MX" )
                .setMetric( WidgetOptions.UNITS_METRIC )
                .setCartEnabled( true );

        if( !thumbUrl.isEmpty( ) )
            options.setThumb( thumbUrl );

        // Without both a product id and a variant no product key can be built, so the widget is
        // not reconfigured.
        if( !TextUtils.isEmpty( productId ) && !TextUtils.isEmpty( variant ) ) {

            variant = variant.replace(" ", "");
            // The key is a fixed prefix, the product id and the variant joined by dashes;
            // productId "123" and variant "ROJO CLARO" end in "-123-ROJOCLARO".
            mWidgetFitAnalytics.reconfigure("liverpool-" + productId + "-" + variant, options);
        }

    }

    @Override
    public void bagAnimationUpdate( ) {   }


    @Override
    public void onWebWidgetReady( FITAWebWidget widget ) {

        WidgetOptions options = new WidgetOptions( );

        options.setLanguage( "es" )
                .setShopCountry( "MX" )
                .setMetric( WidgetOptions.UNITS_METRIC )
                .setCartEnabled( true );

        if( !thumbUrl.isEmpty( ) )
            options.setThumb(thumbUrl);

        // When a session id is stored, it identifies the user to the widget; otherwise no user id
        // is set.
        String gsbSession = PropertiesManager.getInstance( ).readProperty( PropertiesManager.StoredProperty.SessionId );

        if( gsbSession != null )
            options.setUserId( gsbSession );

        // The size list comes from the intent extras and is empty when none were passed.
        options.setManufacturedSizes( getManufacturedSizes( ) );
        widget.create( null, options );
    }


    @Override
    public void onWebWidgetLoadError(FITAWebWidget widget, String errorDescription) {
        // On a load failure the dialog is removed, but the activity stays open and nothing else
        // reports the error.
        ScreenManager.getInstance().deleteProgressDialog();
    }

    @Override
    public void onWebWidgetProductLoad(FITAWebWidget widget, String productID, JSONObject productObj) {
        // Opens the widget for the product id the widget has just loaded.
        mWidgetFitAnalytics.open( productID );
    }

    @Override
    public void onWebWidgetProductLoadError(FITAWebWidget widget, String productID, JSONObject errorResponse) {
    }

    @Override
    public void onWebWidgetOpen(FITAWebWidget widget, String productID) {

        // Opening the recommender is recorded twice: through TrackingManager, and as an analytics
        // event with the same event, category, action and label plus an "Ecommerce" section.
        TrackingManager.getInstance().trackingTallas( TrackingManager.tallas_evento_recomendador,
                TrackingManager.tallas_categoria_recomendar, TrackingManager.tallas_accion_click,
                TrackingManager.tallas_label_abrir_recomendador, "", "", "" );

        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.event), TrackingManager.tallas_evento_recomendador);
        bundle.putString(getString(R.string.event_category), TrackingManager.tallas_categoria_recomendar);
        bundle.putString(getString(R.string.event_action), TrackingManager.tallas_accion_click);
        bundle.putString(getString(R.string.event_label), TrackingManager.tallas_label_abrir_recomendador);
        bundle.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish(getString(R.string.recomendador), bundle, ShoppingAppApplication.getAppContext());
    }

    @Override
    public void onWebWidgetClose(FITAWebWidget widget, String userId, String selectedSize, JSONObject metricSizeObj) {

        // Gson maps the widget's size JSON onto ObjectSize by matching field names.
        ObjectSize objSizeTo = new Gson().fromJson( metricSizeObj.toString(), ObjectSize.class);

        Intent intent = new Intent( );
        intent.putExtra( "size_selected", objSizeTo );
        // Closing passes setting_size false, while add-to-cart and recommend pass true.
        intent.putExtra( "setting_size", false );
        // Result code 2201 and the finish go to whichever activity AppContext reports as current.
        AppContext.getInstance( ).getCurrentActivity( ).setResult( 2201, intent );
        AppContext.getInstance( ).getCurrentActivity( ).finish( );
        AppContext.getInstance( ).getCurrentActivity( ).overridePendingTransition( R.anim.hold, R.anim.pop_down_out );

        // The close is tracked with the rejection label and the selected size, both through
        // TrackingManager and as an event that carries the size under dimension44.
        TrackingManager.getInstance().trackingTallas( TrackingManager.tallas_evento_recomendador,
                TrackingManager.tallas_categoria_recomendar, TrackingManager.tallas_accion_click,
                TrackingManager.tallas_label_rechazo_talla_recomendada, selectedSize, "", "" );

        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.event), TrackingManager.tallas_evento_recomendador);
        bundle.putString(getString(R.string.event_category), TrackingManager.tallas_categoria_recomendar);
        bundle.putString(getString(R.string.event_action), TrackingManager.tallas_accion_click);
        bundle.putString(getString(R.string.event_label), TrackingManager.tallas_label_rechazo_talla_recomendada);
        bundle.putString(getString(R.string.dimension44), selectedSize);
        bundle.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish( getString( R.string.recomendador ), bundle, ShoppingAppApplication.getAppContext() );
    }

    @Override
    public void onWebWidgetAddToCart(FITAWebWidget widget, String userId, String selectedSize, JSONObject metricSizeObj) {

        ObjectSize objSizeTo = new Gson().fromJson( metricSizeObj.toString(), ObjectSize.class);

        // When the widget's display size differs from the size the user picked, the picked size
        // wins; display "M" with selected "L" returns "L". A null object or null display size is
        // passed on unchanged.
        if( objSizeTo != null && objSizeTo.getDisplaySize( ) != null && !objSizeTo.getDisplaySize( ).equals( selectedSize ) )
            objSizeTo.setDisplaySize( selectedSize );

        Intent intent = new Intent( );
        intent.putExtra( "size_selected", objSizeTo );
        intent.putExtra( "setting_size", true );
        AppContext.getInstance( ).getCurrentActivity( ).setResult( 2201, intent );
        AppContext.getInstance( ).getCurrentActivity( ).finish( );
        AppContext.getInstance( ).getCurrentActivity( ).overridePendingTransition( R.anim.hold, R.anim.pop_down_out );
    }

    @Override
    public void onWebWidgetRecommend(FITAWebWidget widget, String userId, String selectedSize, JSONObject metricSizeObj) {

        // Unlike add-to-cart, the recommended size is returned as the widget sent it, with
        // setting_size true and no tracking.
        ObjectSize objSizeTo = new Gson().fromJson( metricSizeObj.toString(), ObjectSize.class);

        Intent intent = new Intent( );
        intent.putExtra( "size_selected", objSizeTo );
        intent.putExtra( "setting_size", true );
        AppContext.getInstance( ).getCurrentActivity( ).setResult( 2201, intent );
        AppContext.getInstance( ).getCurrentActivity( ).finish( );
        AppContext.getInstance( ).getCurrentActivity( ).overridePendingTransition( R.anim.hold, R.anim.pop_down_out );
    }
}
