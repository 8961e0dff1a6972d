/*
 * Shows which stores stock one product variant in the user's state, with "all stores" and
 * "available stores" tabs over a single list. The state comes from the value cached in AppContext,
 * from a device location fix that is reverse-geocoded, or from a modal picker that the user opens.
 * getStates matches the state name against the server's states list, and getStoresInventory then
 * loads the inventory and splits it into allStore and availableStore. The flags stateSelected and
 * updateLocation are shared across the location callbacks, the 20-second timeout and the picker
 * result, so a manual pick stops automatic fallbacks from taking over.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.dynatrace.android.agent.Dynatrace;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrState;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrStatesListDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrStoreInventory;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;
import mx.com.zaltavan.atgadapterclient.params.itr.RealTimeInventoryDetailsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.StockStoreAdapter;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.ItrController;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.ProductBasicDetailsModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.CircleTransform;
import mx.com.zaltavan.shoppingapp.common.CircleView;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.ModalSelectionStateActivity;
import mx.com.zaltavan.shoppingapp.common.ModalSelectionStateController;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class ItrActivity extends BaseActivity
{
	/**
	 * Tracking tag sent to Google Analytics from the constructor, once for every instance the
	 * framework creates.
	 */
	private static String TagTracking = Constants.TagsTracking.ITR.tag();
	/**
	 * Extra keys read from the Intent that the state picker returns in onActivityResult.
	 */
	public static String IDSTATE = "idState";
	public static String STATE = "state";

	//Atributos de Estados
	TextView txtState = null;
	/**
	 * Name of the state whose inventory is shown; getStoresInventory also copies it into txtState.
	 */
	String nameState = "";
	String idState = "";
	/**
	 * Set only when the user picks a state in the modal; once true, getStates, the location
	 * timeout and the permission handler no longer open the picker or reload inventory on their
	 * own.
	 */
	private boolean stateSelected = false;
	RelativeLayout containerColorSelected;

	//Atributos que vienen de PDP
	TextView txtPricePromo, txtPriceList;
	/**
	 * These statics are only read in this class, so they must already hold the product's values
	 * before onCreate runs, and every instance shares them.
	 */
	static ProductBasicDetailsModel productBasicDetailModels;
	static String imageUrl = "", sku = "", productName = "", type = "";
	static VariantsInfo variantsInfo;

	//Atributos de la Pantalla
	String hexColor = "";
	String size = "";
	ListView myListView = null;
	Button btnAllStore = null, btnAvailableStore = null;
	ImageView imgProduct = null;
	TextView txtTitle = null, txtSku = null, txtItrSize = null;
	LinearLayout lnMessage = null;
	LinearLayout lnSpaceButton = null;
	LinearLayout lnDetail = null;
	TextView txtColor = null;
	CircleView circleView = null;
	View cv_gip_colors_select=null;
	ImageView imgSmoosh = null;

	ImageView btnClose = null;

	private ItrController controller;
	private ModalSelectionStateController statesController;
	/**
	 * allStore holds the full inventory list; availableStore is the subset whose isAvailable() is
	 * true, rebuilt on each inventory load.
	 */
	List<ItrStoreInventory> allStore = new ArrayList<>();
	List<ItrStoreInventory> availableStore = new ArrayList<>();
	Bundle bundle;
	private LocationCallback mLocationCallback;
	private FusedLocationProviderClient mFusedLocationClient;
	/**
	 * Stays TRUE while a location fix is still wanted; the first fix to arrive sets it FALSE,
	 * which makes later fixes and the 20-second timeout do nothing.
	 */
	Boolean updateLocation = Boolean.TRUE;


	LocationManager locationManager;
	private LocationListener locationListener;
	/**
	 * Set when the launching extras contain the key FromMoreStores, whatever its value; in that
	 * mode only the available tab is shown.
	 */
	boolean isFromMoreStores = false;
	@Override
	public void bagAnimationUpdate() {

	}

	/**
	 * Runs when the framework instantiates the activity, before onCreate, so the analytics event
	 * fires once for each new instance.
	 */
	public ItrActivity() {
		//Google Analytics
		TrackingManager.getInstance().eventGoogleAnalytics(TagTracking);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_itr);

		// getExtras() is dereferenced right away, so the launching Intent is expected to carry
		// extras, including CATID, which customizeView and the tab handlers read.
		bundle = getIntent().getExtras();

		if(bundle.containsKey("FromMoreStores")) isFromMoreStores = true;

		controller = new ItrController();
		statesController = new ModalSelectionStateController();

		btnClose = findViewById(R.id.btnClose);
		btnAllStore = findViewById(R.id.btnAllStore);
		btnAvailableStore = (Button)findViewById(R.id.btnAvailableStore);
		btnClose.setOnClickListener(onClickClose);
		btnAllStore.setOnClickListener(showAllStore);
		btnAvailableStore.setOnClickListener(showAvailableStore);
		
		myListView = findViewById(R.id.listStock);
		txtState = findViewById(R.id.txtState);
		
		txtState.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(this, R.drawable.ic_flecha_gris_derecha), null);
		
		txtState.setOnClickListener(onClickState);
		imgProduct = findViewById(R.id.imgProduct);
		txtTitle = findViewById(R.id.txtItrTitleProduct);
		txtSku = (TextView)findViewById(R.id.txtItrCodeProduct);
		txtItrSize = (TextView)findViewById(R.id.txtItrSize);
		
		lnMessage = findViewById(R.id.lnMessage);
		lnSpaceButton = findViewById(R.id.lnSpaceButton);
		txtColor = findViewById(R.id.txtColor);
		circleView = findViewById(R.id.imgColor);
		containerColorSelected = findViewById(R.id.container_color_select_itr);
		cv_gip_colors_select=findViewById(R.id.cv_gip_colors_select);
		imgSmoosh = findViewById(R.id.imgSmoosh);
		lnDetail = findViewById(R.id.lnDetail);

		txtPricePromo = findViewById(R.id.txtPricePromo);
		txtPriceList = findViewById(R.id.txtPriceList);
		
		// RGB_565 halves the bitmap memory compared with ARGB_8888 by dropping alpha, which is
		// acceptable for an opaque product photo.
		Picasso.get().load(imageUrl).placeholder(ContextCompat.getDrawable(this, R.drawable.product_placeholer)).error(R.drawable.product_place_error)
				.config(Bitmap.Config.RGB_565)
				.error(R.drawable.product_place_error).into(imgProduct);
		txtTitle.setText(Html.fromHtml(productName));
		txtSku.setText(getString(R.string.itr_title_code)+" "+sku);

		if(isFromMoreStores){
			// At this point availableStore is still empty, so this shows the no-stock message;
			// getStoresInventory calls it again once the inventory arrives.
			loadFromMoreStores();
		}
		
		// The detail row starts hidden and is shown only for a non-null variant; the check at the
		// end hides it again when size, dimension and hex color are all null.
		lnDetail.setVisibility(View.GONE);
		if(variantsInfo != null){
			lnDetail.setVisibility(View.VISIBLE);
			// Size takes precedence over dimension: a non-null size, even an empty one, stops the
			// dimension from being considered. For example, size null and dimension "30x40" shows
			// the dimension label followed by "30x40".
			if(variantsInfo.getSize() != null){
				if(variantsInfo.getSize().length() != 0){
					txtItrSize.setText(Utilities.getString(R.string.itr_title_size)+ " " + variantsInfo.getSize());
				}else {
					txtItrSize.setText("");
					txtItrSize.setVisibility(View.GONE);
				}
			}
			else{
				if(variantsInfo.getDimension() != null){
					if(variantsInfo.getDimension().length() != 0){
						txtItrSize.setText(Utilities.getString(R.string.itr_title_dimension)+ " " + variantsInfo.getDimension());
					}else {
						txtItrSize.setText("");
						txtItrSize.setVisibility(View.GONE);
					}
				}
				else{
					txtItrSize.setText("");
					txtItrSize.setVisibility(View.GONE);
				}
			}

			// A non-empty color image switches to the round swatch photo, loaded from the
			// variant's small image URL through CircleTransform, and hides the solid color circle.
			if(variantsInfo.getColorImage() != null && !variantsInfo.getColorImage().equals("")){
				imgSmoosh.setVisibility(View.VISIBLE);
				circleView.setVisibility(View.GONE);
				containerColorSelected.setVisibility(View.GONE);
				Picasso.get().load(variantsInfo.getImages().getSm()).placeholder(ContextCompat.getDrawable(this, R.drawable.product_placeholer)).error(R.drawable.product_place_error)
						.config(Bitmap.Config.RGB_565)
						.transform(new CircleTransform()).into(imgSmoosh);
			}else {
				hexColor = "";
				if(variantsInfo.getColorHex()!=null){
					if(variantsInfo.getColorHex().length() != 0){
						hexColor = variantsInfo.getColorHex();
					}else{
						hexColor = "";
					}
				}else{
					hexColor = "";
				}
				imgSmoosh.setVisibility(View.GONE);
				circleView.setVisibility(View.VISIBLE);
				containerColorSelected.setVisibility(View.VISIBLE);
				txtColor.setText(!TextUtils.isEmpty(variantsInfo.getColor()) ? UiUtils.capitalize(variantsInfo.getColor().toLowerCase()) :"");

				// An empty hex leaves a white circle without the item_circle border; otherwise
				// Color.parseColor needs a form such as #RRGGBB or #AARRGGBB and throws
				// IllegalArgumentException for anything else.
				if(hexColor.equalsIgnoreCase("")){
					circleView.setCircleColor(Color.WHITE);
				}else{
					cv_gip_colors_select.setBackground(ContextCompat.getDrawable(this,R.drawable.item_circle));
					circleView.setCircleColor(Color.parseColor(hexColor));
				}
			}
			if(variantsInfo.getSize() == null && variantsInfo.getDimension() == null && variantsInfo.getColorHex() == null) {
				lnDetail.setVisibility(View.GONE);
			}
		}
		
		locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		// Fused-provider path of the location race started in requestLocation: the first result
		// stops the GPS receiver and the LocationManager listener, then geocodes the last fix and
		// looks up the state. Unlike the listener path, it stores the stateMatch-normalised name
		// in AppContext.
		mLocationCallback = new LocationCallback() {
		    @Override
		    public void onLocationResult(LocationResult locationResult) {
		        super.onLocationResult(locationResult);
				unregisterReceiver();
				updateLocation = Boolean.FALSE;
				if (locationManager != null && locationListener != null) {
					locationManager.removeUpdates(locationListener);
					locationListener = null;
				}
				Location location =locationResult.getLastLocation();
		    	LatLng latLng = new LatLng(location.getLatitude(),location.getLongitude());
				String state =	getStateName(latLng);
				AppContext.getInstance().setState(UiUtils.stateMatch(state));
				getStates(state);
		    }
		};


		// When isChangeOfState reports true, a fresh location is sought, behind a runtime
		// permission request with code 1 if fine location is not granted; otherwise the state
		// cached in AppContext is reused without touching location.
		if (UiUtils.isChangeOfState(new Date().getTime())){
			if (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
			} else {
				requestLocation();
			}
		}else {
			nameState = AppContext.getInstance().getState();
			getStates(nameState);
		}

		if(productBasicDetailModels != null){

			// List price choice: a range shows "max - min"; otherwise the max price, unless it is
			// empty or "$0.00"; otherwise the min price under the same test. The promo price below
			// follows the same rules.
			if(productBasicDetailModels.isHasListPriceRange()) {
				String price = productBasicDetailModels.getProductMaxListPrice() + " - " +productBasicDetailModels.getProductMinListPrice();
				txtPriceList.setText(price);
			} else if(!TextUtils.isEmpty(productBasicDetailModels.getProductMaxListPrice()) && !productBasicDetailModels.getProductMaxListPrice().equals("$0.00")){
				txtPriceList.setText(productBasicDetailModels.getProductMaxListPrice());
			} else if(!TextUtils.isEmpty(productBasicDetailModels.getProductMinListPrice()) && !productBasicDetailModels.getProductMinListPrice().equals("$0.00")){
				txtPriceList.setText(productBasicDetailModels.getProductMinListPrice());
			} 
			if(productBasicDetailModels.isHasPromoPriceRange()) {
				String price = productBasicDetailModels.getProductMaxPromoPrice() + " - " + productBasicDetailModels.getProductMinPromoPrice() ;
				txtPricePromo.setText(price);
			} else if(!TextUtils.isEmpty(productBasicDetailModels.getProductMaxPromoPrice()) && !productBasicDetailModels.getProductMaxPromoPrice().equals("$0.00")){
				txtPricePromo.setText(productBasicDetailModels.getProductMaxPromoPrice());
			} else if(!TextUtils.isEmpty(productBasicDetailModels.getProductMinPromoPrice()) && !productBasicDetailModels.getProductMinPromoPrice().equals("$0.00")){
				txtPricePromo.setText(productBasicDetailModels.getProductMinPromoPrice());
			}

			// Equal texts mean there is no discount to show, so only the promo price stays
			// visible; for example, list "$499.00" and promo "$499.00" hide the list price. Two
			// empty texts also count as equal.
			if(txtPriceList.getText().toString().equals(txtPricePromo.getText().toString())){
				txtPriceList.setVisibility(View.GONE);
			}
		}
		customizeView(bundle.getString("CATID"));
	}
	
	OnClickListener onClickClose = new OnClickListener() {

		@Override
		public void onClick(View v)
		{
			// The GPS toggle receiver is removed before finishing so it cannot restart location
			// lookup while the activity is going away.
			unregisterReceiver();
			finish();
		}
	};

	/**
	 * For categories that checkCustomCategories accepts, the titles are set to upper case and both
	 * prices to bold black text.
	 */
	public void customizeView(String categoryId){
		if (Utilities.checkCustomCategories(categoryId)){
			((TextView)findViewById(R.id.txtTitleWeb)).setAllCaps(true);
			((TextView)findViewById(R.id.select_state_itr)).setAllCaps(true);
			txtPriceList.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
			txtPricePromo.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
			txtPriceList.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			txtPricePromo.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		}
	}

	/**
	 * Clearing the cached state and resetting the stored date to 0 in AppContext drops the
	 * remembered location result before the picker opens; the picker's answer comes back through
	 * onActivityResult with the MODAL ordinal as request code.
	 */
	public void showListState(){
		unregisterReceiver();
		AppContext.getInstance().setDate(0);
		AppContext.getInstance().setState(null);

		Intent intent = new Intent(this, ModalSelectionStateActivity.class);
		startActivityForResult(intent, ScreenManager.Screens.MODAL.ordinal());
		overridePendingTransition(R.anim.push_up_in, R.anim.hold);
	}
	
	OnClickListener onClickState= new OnClickListener() {
		
		@Override
		public void onClick(View v)
		{
			showListState();
		}
	};

	OnClickListener showAllStore = new OnClickListener() {

		@Override
		public void onClick(View v)
		{
			// Tab highlight: the selected tab gets black text and border for custom categories, or
			// purple text and a pink border otherwise, while the other tab is reset to black text
			// on a gray border.
			if (Utilities.checkCustomCategories(bundle.getString("CATID"))) {
				btnAllStore.setTextColor(getResources().getColor(R.color.black));
				btnAllStore.setBackground(getResources().getDrawable(R.drawable.black_border_bottom));
			} else {
				btnAllStore.setTextColor(getResources().getColor(R.color.moradoZaltavan));
				btnAllStore.setBackground(getResources().getDrawable(R.drawable.pink_border_bottom));
			}
			btnAvailableStore.setTextColor(Color.BLACK);
			btnAvailableStore.setBackground(getResources().getDrawable(R.drawable.gray_border_bottom));
			// Clearing the adapter before setting a new one makes the ListView drop its old rows
			// and scroll state before the new list is bound.
			myListView.setAdapter(null);
			myListView.setAdapter(new StockStoreAdapter(ItrActivity.this, allStore, type));
			myListView.setVisibility(View.VISIBLE);
			lnMessage.setVisibility(View.GONE);
		}
	};

	OnClickListener showAvailableStore = new OnClickListener() {

		@Override
		public void onClick(View v)
		{
			if (Utilities.checkCustomCategories(bundle.getString("CATID"))) {
				btnAvailableStore.setTextColor(getResources().getColor(R.color.black));
				btnAvailableStore.setBackground(getResources().getDrawable(R.drawable.black_border_bottom));
			} else {
				btnAvailableStore.setTextColor(getResources().getColor(R.color.moradoZaltavan));
				btnAvailableStore.setBackground(getResources().getDrawable(R.drawable.pink_border_bottom));
			}
			btnAllStore.setTextColor(Color.BLACK);
			btnAllStore.setBackground(getResources().getDrawable(R.drawable.gray_border_bottom));
			myListView.setAdapter(null);
			myListView.setAdapter(new StockStoreAdapter(ItrActivity.this, availableStore, type));
			// An empty available list hides the ListView and shows the no-stock message instead.
			if(availableStore.size() != 0)
			{
				myListView.setVisibility(View.VISIBLE);
				lnMessage.setVisibility(View.GONE);
			}else{
				lnMessage.setVisibility(View.VISIBLE);
				myListView.setVisibility(View.GONE);
			}
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the picker is handled, so a cancelled picker leaves the screen as
		// it was. A non-empty state marks a manual choice and loads its inventory; an empty or
		// missing state starts a new location attempt.
		if (requestCode == ScreenManager.Screens.MODAL.ordinal() && resultCode == Activity.RESULT_OK) {
			if(data.getStringExtra(STATE)!=null && !data.getStringExtra(STATE).isEmpty()) {
				nameState = data.getStringExtra(STATE);
				idState = data.getStringExtra(IDSTATE);
				stateSelected = true;
				getStoresInventory(new RealTimeInventoryDetailsParams(sku, type, nameState, false, false));
			} else{
				updateLocation = Boolean.TRUE;
				requestLocation();
			}
		}
	}

	public void getStoresInventory(RealTimeInventoryDetailsParams input)
	{
		// The state label is updated before the request, so it shows the new name while the
		// inventory is still loading.
		txtState.setText(nameState);

		controller.loadDataOnBackground(new ItrController.DataLoadListener() {
			@Override
			public void onDataLoadFinished(AtgAdapterDto dataReceived, AtgAdapterClient.Operation operation)
			{
				// The progress dialog is dismissed first, so it closes on success and on a null
				// result alike.
				ScreenManager.getInstance().deleteProgressDialog();
				ItrDetailsDto itrDetailsDto = (ItrDetailsDto) dataReceived;
				if(itrDetailsDto != null)
				{
					// clear() empties the previous list object; allStore is then replaced by the
					// list from the response, and availableStore is rebuilt from it by keeping the
					// entries whose isAvailable() is true.
					allStore.clear();
					allStore = itrDetailsDto.getStoreInventoryDetails();
					availableStore.clear();
					for(int i=0;i<allStore.size();i++)
					{
						if(allStore.get(i).isAvailable())
						{
							availableStore.add(allStore.get(i));
						}
					}
					// The all-stores tab is highlighted only when CATID is present, so without
					// CATID it keeps the color it already had.
					if(bundle!=null && bundle.getString("CATID")!=null) {
						if (Utilities.checkCustomCategories(bundle.getString("CATID"))) {
							btnAllStore.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
							btnAllStore.setBackground(getResources().getDrawable(R.drawable.black_border_bottom));
						} else {
							btnAllStore.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.moradoZaltavan));
							btnAllStore.setBackground(getResources().getDrawable(R.drawable.pink_border_bottom));
						}
					}
					btnAvailableStore.setTextColor(Color.BLACK);
					btnAvailableStore.setBackground(getResources().getDrawable(R.drawable.gray_border_bottom));
					if(isFromMoreStores) loadFromMoreStores();
					else {
						// Plain black text on the all-stores tab is taken to mean it is not the
						// selected tab, so the available list is bound without changing
						// visibility; otherwise the full list is shown and the message hidden.
						if (btnAllStore.getCurrentTextColor() == Color.BLACK) {
							myListView.setAdapter(null);
							myListView.setAdapter(new StockStoreAdapter(ItrActivity.this, availableStore,type));
						} else {
							lnMessage.setVisibility(View.GONE);
							myListView.setVisibility(View.VISIBLE);
							myListView.setAdapter(null);
							myListView.setAdapter(new StockStoreAdapter(ItrActivity.this, allStore,type));
						}
					}
				}else{
					myListView.setVisibility(View.GONE);
					lnSpaceButton.setVisibility(View.GONE);
					lnMessage.setVisibility(View.VISIBLE);
				}
			}
		}, input);
	}

	/**
	 * More-stores mode hides the all-stores tab and always shows the available list, filtering
	 * availableStore again by isAvailable into a new list before binding it.
	 */
	private void loadFromMoreStores() {
		btnAllStore.setVisibility(View.GONE);

		if (Utilities.checkCustomCategories(bundle.getString("CATID"))) {
			btnAvailableStore.setTextColor(getResources().getColor(R.color.black));
			btnAvailableStore.setBackground(getResources().getDrawable(R.drawable.black_border_bottom));
		} else {
			btnAvailableStore.setTextColor(getResources().getColor(R.color.moradoZaltavan));
			btnAvailableStore.setBackground(getResources().getDrawable(R.drawable.pink_border_bottom));
		}

		btnAllStore.setTextColor(Color.BLACK);
		btnAllStore.setBackground(getResources().getDrawable(R.drawable.gray_border_bottom));
		myListView.setAdapter(null);

		List<ItrStoreInventory> availableStores = new ArrayList<>();
		for(ItrStoreInventory store : availableStore){
			if(store.isAvailable()){
				availableStores.add(store);
			}
		}

		myListView.setAdapter(new StockStoreAdapter(ItrActivity.this, availableStores, type));
		if(availableStores.size() != 0)
		{
			myListView.setVisibility(View.VISIBLE);
			lnMessage.setVisibility(View.GONE);
		}else{
			lnMessage.setVisibility(View.VISIBLE);
			myListView.setVisibility(View.GONE);
		}
	}

	/**
	 * Reverse-geocodes to at most one address and returns its admin area, which is the state
	 * level. The result is "" on an IOException or when there is no match, and can be null when
	 * the address has no admin area.
	 */
	private String getStateName(LatLng latLng){
		String stateName="";
		Geocoder geocoder = new Geocoder(this, Locale.getDefault());
		List<Address> addresses;
		try {
			addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
			if (addresses != null && !addresses.isEmpty()) {
				stateName = addresses.get(0).getAdminArea();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return stateName;
	}

	@SuppressLint("MissingPermission")
	private void requestLocation(){
		// Fine accuracy with low power is only a preference passed to getBestProvider, which
		// returns the best provider that is currently enabled, or null.
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setPowerRequirement(Criteria.POWER_LOW);

		String provider  = locationManager.getBestProvider(criteria, true);
        Location location = null;
        if(provider != null)
        	location = locationManager.getLastKnownLocation(provider);
		Calendar cal = Calendar.getInstance();
		Date date = new Date();
		cal.setTime(date);
		cal.add(Calendar.HOUR_OF_DAY, 1);
		// Stores a timestamp one hour from now in AppContext before any fix arrives.
		AppContext.getInstance().setDate(cal.getTimeInMillis());
        // A last-known fix is used directly only when it is at most 2000 ms old; for example, a
        // fix taken 1500 ms ago is geocoded at once and no updates are requested.
        if(location != null && (System.currentTimeMillis() - location.getTime()) <= 2000){
			LatLng latLng = new LatLng(location.getLatitude(),location.getLongitude());
			String stateName = getStateName(latLng);
			if(stateName != null){
				AppContext.getInstance().setState(stateName);
			}else {
				stateName = "Unknow";
			}
			getStates(stateName);
        }else if(provider != null && (provider.equalsIgnoreCase(LocationManager.GPS_PROVIDER) || provider.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER))){
			boolean isGPSEnabled = locationManager.isProviderEnabled(provider);
			if(isGPSEnabled) {
				// The fused request asks for exactly one low-power update. It runs alongside a
				// LocationManager listener, and whichever delivers first removes the other.
				LocationRequest mLocationRequest = new LocationRequest();
				mLocationRequest.setNumUpdates(1);
				mLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
				mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
				// A listener left over from an earlier call is unregistered before it is replaced,
				// so only one LocationManager listener is active at a time.
				if(locationListener != null){
					locationManager.removeUpdates(locationListener);
				}
				locationListener = new LocationListener() {
					@Override
					public void onLocationChanged(final Location location) {
						// The fix is also passed to the Dynatrace agent for monitoring.
						Dynatrace.setGpsLocation(location);
						// The updateLocation check makes this a no-op once the fused callback or
						// an earlier fix has already handled a location.
						if (location != null && updateLocation) {
							locationManager.removeUpdates(this);
							// The fused callback is removed, and the fused client and listener
							// fields are cleared, only when both the callback and the client are
							// still set.
							if(mLocationCallback != null && mFusedLocationClient != null){
								mFusedLocationClient.removeLocationUpdates(mLocationCallback);
								mFusedLocationClient = null;
								locationListener = null;
							}
							unregisterReceiver();
							LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
							String stateName = getStateName(latLng);
							if (stateName != null) {
								AppContext.getInstance().setState(stateName);
							} else {
								stateName = "Unknow";
							}
							getStates(stateName);
							updateLocation = Boolean.FALSE;
						}
					}

					@Override
					public void onStatusChanged(String provider, int status, Bundle extras) {
					}

					@Override
					public void onProviderEnabled(String provider) {
					}

					@Override
					public void onProviderDisabled(String provider) {
					}
				};
				mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
				locationManager.requestLocationUpdates(provider, 0, 0, locationListener);

				// After 20000 ms without any fix, and without a manual pick, the listener
				// registered here is removed and the picker opens. The listener captured in
				// registeredListener ensures a later call's listener is not removed by mistake,
				// and the field is nulled only if it still points to this one.
				final Handler handler = new Handler();
				final LocationListener registeredListener = locationListener;
				handler.postDelayed(() -> {
					if (updateLocation && !stateSelected) {
						locationManager.removeUpdates(registeredListener);
						if(locationListener == registeredListener){
							locationListener = null;
						}
						showListState();
					}
				}, 20000);
				// unregisterReceiver resets locationSwitchStateReceiver to null, so the GPS
				// receiver is created again only after the previous one was removed.
				if(locationSwitchStateReceiver == null){
					setBroadcastGPS();
				}
			}else {
				if (!stateSelected) showListState();
			}
        }else if(!stateSelected) showListState();
	}
	
	/**
	 * Loads the server's states list, normalises baseState with stateMatch and looks up its id. An
	 * id of "0", from an empty name or no match, opens the picker; a match loads that state's
	 * inventory. A manual pick blocks both outcomes, and a null response does nothing.
	 */
	public void getStates(String baseState){
		statesController.loadDataOnBackground(
				new ModalSelectionStateController.DataLoadListener(){
					@Override
					public void onDataLoadFinished(AtgAdapterDto dataReceived, AtgAdapterClient.Operation operation) {
						ItrStatesListDto dto = (ItrStatesListDto)dataReceived;
						if(dto != null && dto.getStates() != null)
						{
							String id = "";
							String state = "";
							if(baseState != null && !baseState.isEmpty()){
								state = UiUtils.stateMatch(baseState);

								id = getStateId(state,dto.getStates());
							}else{
								id = "0";
							}

							if(id.equals("0")){
								if (!stateSelected) showListState();
							}else {
								if(!stateSelected){
									nameState = state;
									RealTimeInventoryDetailsParams input = new RealTimeInventoryDetailsParams(sku, type, state, false, false);
									getStoresInventory(input);
								}
							}
						}
					}
				});
	}

	/**
	 * Returns the id of the first state whose name equals the given one exactly and
	 * case-sensitively, so "jalisco" would not match "Jalisco"; "0" means not found.
	 */
	private String getStateId(String state, List<ItrState> itrStates) {
		for (ItrState itrState : itrStates){
			if(itrState.getStateName().equals(state)) return itrState.getStateId();
		}
		return "0";
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Request code 1 is the fine-location request made in onCreate; a denial or an empty
		// result array falls back to the manual picker.
		if (requestCode == 1) {
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				requestLocation();
			} else if (!stateSelected) showListState();
		}
	}

	private BroadcastReceiver locationSwitchStateReceiver;

	/**
	 * Watches provider changes so that, if the user turns GPS on after a failed attempt, location
	 * lookup runs again on its own. The local LocationManager hides the field of the same name.
	 */
	private void setBroadcastGPS() {
		final LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		locationSwitchStateReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
					if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
						// Re-arming updateLocation before requestLocation lets the new fix be
						// handled. The receiver is removed first, and requestLocation registers a
						// fresh one only if it needs one.
						updateLocation = Boolean.TRUE;
						unregisterReceiver();
						requestLocation();
					}
				}
			}
		};
		IntentFilter intentFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
		intentFilter.addAction("android.intent.action.PROVIDER_CHANGED");
		// From Android 13 (TIRAMISU) a runtime receiver must declare whether it is exported;
		// RECEIVER_NOT_EXPORTED limits delivery to system and same-app broadcasts.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(locationSwitchStateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(locationSwitchStateReceiver, intentFilter);
		}
	}

	/**
	 * Any exception, such as the one thrown for a null or unregistered receiver, is swallowed. The
	 * field is nulled only after a successful call, which keeps the null check in requestLocation
	 * in step with what is registered.
	 */
	private void unregisterReceiver() {
		try {
			unregisterReceiver(locationSwitchStateReceiver);
			locationSwitchStateReceiver = null;
		} catch (Exception ignored) {
		}
	}

	@Override
	public void onBackPressed() {
		// Back finishes directly, and onDestroy then removes the GPS receiver.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver();
	}
}
