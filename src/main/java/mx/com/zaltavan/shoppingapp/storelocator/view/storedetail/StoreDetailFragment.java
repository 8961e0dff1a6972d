/*
 * Fills the store detail layout from the StoreModel in its "store" argument: photo, address
 * details, hours, services, and call and directions buttons. Each optional section or button is
 * hidden with GONE when its data is missing, so the screen shows only what the model supplies. The
 * call button passes a tel: URI to ScreenManager. The directions button opens a geo: URI with an
 * ACTION_VIEW intent.
 */
package mx.com.zaltavan.shoppingapp.storelocator.view.storedetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.storelocator.model.StoreModel;

public class StoreDetailFragment extends BaseFragment implements TabStacker.TabStackInterface {
    /**
     * Kept so onSaveTabFragmentInstance can return the inflated layout to TabStacker.
     */
    private View view;

    private static String TagTracking = Constants.TagsTracking.STORE_LOCATOR_DETAIL.tag();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_store_locator_detail, container, false);

        /* Tracking */
        setTAG(TagTracking);
        getInteractionListener().initCustomHeader(true, false, false, false, false, "", false);

        Bundle bundle = getArguments();
        // The key "store" matches what StoreDetailActivity puts in the bundle. The model is final
        // so the click listeners below can capture it.
        final StoreModel storeDetailModel = bundle.getParcelable("store");

        ImageView storeImageView = view.findViewById(R.id.img_storelocator_detail_image);
        // Picasso loads the photo asynchronously and shows ic_image_load until the image arrives.
        Picasso.get()
                .load(storeDetailModel.getPhotoUrl())
                .placeholder(R.drawable.ic_image_load)
                .into(storeImageView);

        TextView storeAddressTextView = view.findViewById(R.id.txt_storelocator_detail_address);
        storeAddressTextView.setText(storeDetailModel.getGeneralDetails());

        // Only null is checked here, so an empty hours string keeps the section visible with blank
        // text; the services block below behaves the same way.
        if(storeDetailModel.getHours()!=null) {
            TextView storeWorkingHoursTextView = view.findViewById(R.id.txt_storelocator_detail_working_hours);
            storeWorkingHoursTextView.setText(storeDetailModel.getHours());
        }else{
            View containerHours = view.findViewById(R.id.container_store_locator_hours);
            containerHours.setVisibility(View.GONE);
        }

        if(storeDetailModel.getAdditionalServices()!=null) {
            TextView storeAdditionalServicesTextView = view.findViewById(R.id.txt_storelocator_detail_services);
            storeAdditionalServicesTextView.setText(storeDetailModel.getAdditionalServices());
        }else{
            View containerServices = view.findViewById(R.id.container_store_locator_services);
            containerServices.setVisibility(View.GONE);
        }

        Button storeCallButton = view.findViewById(R.id.btn_call_store);
        // TextUtils.isEmpty counts both null and "" as missing, so the call button is hidden in
        // either case.
        if(!TextUtils.isEmpty(storeDetailModel.getPhone())) {
            storeCallButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A phone of "5551234" becomes "tel:5551234"; the number is passed on as
                    // stored, without reformatting.
                    ScreenManager.getInstance().launchPhoneDialer("tel:"+storeDetailModel.getPhone());
                }
            });
        } else {
            storeCallButton.setVisibility(View.GONE);
        }

        Button storeGoToButton = view.findViewById(R.id.btn_goto_store);
        // Both coordinates are required; if either one is null or empty, the directions button is
        // hidden.
        if(!TextUtils.isEmpty(storeDetailModel.getLatitude()) && !TextUtils.isEmpty(storeDetailModel.getLongitude())) {
            storeGoToButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    // With latitude "19.43", longitude "-99.13" and name "Centro", this produces
                    // "geo:19.43,-99.13?q=19.43,-99.13(Centro)": the map centres on the
                    // coordinates and drops a pin labelled with the store name.
                    intent.setData(Uri.parse(String.format("geo:%s,%s?q=%s,%s(%s)", storeDetailModel.getLatitude(), storeDetailModel.getLongitude(),
                            storeDetailModel.getLatitude(), storeDetailModel.getLongitude(), storeDetailModel.getName())));
                    startActivity(intent);
                }
            });
        } else {
            storeGoToButton.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void hideProgressDialog() {
        // Dismisses the progress dialog held by ScreenManager, not one owned by this fragment.
        ScreenManager.getInstance().deleteProgressDialog();
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Returns the retained layout; nothing is written to the bundle, and the restore callback
        // below does nothing.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
}
