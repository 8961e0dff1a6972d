/*
 * Lists delivery addresses as rows with a checkbox, and tracks which addresses are picked for the
 * gift event and which celebrate name each one carries. Each row holder writes the checked flag
 * and celebrate name straight into the DeliveryAddress objects of the shared data list. The
 * adapter's own queries, validateData, getListAddressAvailable and getListCelebratesUsed, read
 * that same list, so they reflect whatever the rows have changed. Checking, choosing a celebrate
 * option and editing an address are handed to the host through RecyclerViewOnItemClickListener,
 * which also receives the count of checked addresses.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.PopoverView;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.widgets.ViewHolderAddress;
import mx.com.zaltavan.shoppingapp.utils.customviews.edittextfield.EditTextField;

import org.jetbrains.annotations.NotNull;

public class DeliveryAddressGiftAdapter extends RecyclerView.Adapter<ViewHolderAddress> {
    /**
     * getItemViewType returns this value for every position, so all rows use one layout and one
     * holder class.
     */
    public static int ADDRESS_TYPE = 0;
    /**
     * The items are mutated in place by the row listeners, so the caller's list carries the
     * selection state after the user interacts.
     */
    private List<DeliveryAddress> data;
    private RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;
    /**
     * Parent in which the help popover is positioned; its context also supplies the popover title.
     */
    ViewGroup containerSend;

    /**
     * Returns true only if the list is non-empty, at least one address is checked, and every
     * checked address has a non-empty celebrate name. For example, with two checked addresses, one
     * named and one with a null name, the result is false.
     */
    public boolean validateData() {
        if (data.size()>0){
            List<DeliveryAddress> addressList = new ArrayList<>();
            for(DeliveryAddress address: data){
                if (address.isCheked()){
                    addressList.add(address);
                }
            }
            // An empty list and a list with nothing checked both give false.
            if (addressList.size() == 0){
                return  false;
            }else{
                for (DeliveryAddress address: addressList){
                    if (TextUtils.isEmpty(address.getCelebrateName())){
                        return  false;
                    }
                }
                return  true;
            }
        }else{
            return  false;
        }

    }

    public DeliveryAddressGiftAdapter(final List<DeliveryAddress> data, @NonNull RecyclerViewOnItemClickListener recyclerViewOnItemClickListener, ViewGroup containerSend) {
        this.data = data;
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
        this.containerSend = containerSend;
    }


    @Override
    public int getItemViewType(int position) {
        return ADDRESS_TYPE;
    }

    @Override
    public ViewHolderAddress onCreateViewHolder(@NotNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cell_delivery_address_gift, viewGroup, false);
        return new DeliveryViewHolderA(view);

    }

    @Override
    public void onBindViewHolder(ViewHolderAddress viewHolder, int position) {

        // Binding is skipped for a position beyond the current list size.
        if (position < data.size()) {
            viewHolder.bindType(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Builds a fresh list of checked addresses on each call; its size is what onCheck receives as
     * the number of selected rows.
     */
    public List<DeliveryAddress> getListAddressAvailable() {
        List<DeliveryAddress> addressList = new ArrayList<>();
        for (DeliveryAddress address :
                data) {

            if (address.isCheked()) {
                addressList.add(address);
            }
        }
        return  addressList;
    }

    /**
     * Collects non-empty celebrate names from all addresses, checked or not, and keeps duplicates.
     * Unchecking a row clears its name, but an item that arrives unchecked with a name is still
     * included.
     */
    public Collection<String> getListCelebratesUsed() {
        List<String> labelList = new ArrayList<>();
        for (DeliveryAddress address :
                data) {
        if (!TextUtils.isEmpty(address.getCelebrateName())){
            labelList.add(address.getCelebrateName());
        }

        }
        return  labelList;
    }

    class DeliveryViewHolderA extends ViewHolderAddress {

        private TextView titleTextView;
        private TextView txtCellGiftTable;
        private TextView descriptionTextView;
        private TextView txtEditAddress;
        private TextView txtAddAddress;
        private AppCompatCheckBox cbxCheck;
        private LinearLayout lnViewSecondPart;
        private ImageButton btnHelpAddress;
        private EditTextField edtSelectOption;
        private LinearLayout lnSelectCelebrateLabel;


        public DeliveryViewHolderA(View v) {
            super(v);
            titleTextView = (TextView) v.findViewById(R.id.edtDeliveryTitle);
            txtCellGiftTable = v.findViewById(R.id.cell_gift_table_label);
            descriptionTextView = (TextView) v.findViewById(R.id.edtDeliveryDescription);
            txtEditAddress = (TextView) v.findViewById(R.id.txtEditAddress);
            txtAddAddress = (TextView) v.findViewById(R.id.txtAddAddress);
            cbxCheck = (AppCompatCheckBox) v.findViewById(R.id.cbxCheck);
            lnViewSecondPart = v.findViewById(R.id.lnViewSecondPart);
            btnHelpAddress = v.findViewById(R.id.btnHelpAddress);
            edtSelectOption = v.findViewById(R.id.edtSelectOption);
            lnSelectCelebrateLabel = v.findViewById(R.id.lnSelectCelebrateLabel);


            // The label comes from a keyed string lookup and is set once per holder, not on each
            // bind.
            txtAddAddress.setText(DynamicKeyController.keyController.getString("gift_table_createEventStep3", "createEventStep3.select.label"));

        }

        @Override
        public void bindType(final DeliveryAddress item) {
            titleTextView.setText(item.getNickName());
            // Joins street, numbers, neighbourhood, municipality, the cp_aviso string, postal code
            // and city; the street and city values pass through Utilities.remplaceText first.
            descriptionTextView.setText(Utilities.remplaceText(item.getAddress1(), "guatemala", "") + " " + item.getExteriorNumber() + " " + item.getInteriorNumber() + ", " + item.getNeighbourhood() + ", " + item.getDelegationMunicipality() + Utilities.getString(R.string.cp_aviso) + item.getPostalCode() + ", " + Utilities.remplaceText(item.getCity(), "guatemalaciudad", ""));
            cbxCheck.setTag(item);
            // A recycled holder may still show the previous item's state, so it is reset without
            // any listener attached before this item's listener is registered.
            cbxCheck.setOnCheckedChangeListener(null);
            cbxCheck.setChecked(false);
            edtSelectOption.setText("");
            lnViewSecondPart.setVisibility(View.GONE);
            // Writes the check state back into the item. Unchecking also clears the celebrate name
            // and the field, so validateData cannot count a stale name. The second part is shown
            // only while checked.
            cbxCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                      item.setCheked(isChecked);
                      if (!isChecked){
                          item.setCelebrateName(null);
                          edtSelectOption.setText("");

                      }
                      lnViewSecondPart.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                }
            });
            // A CompoundButton toggles before its click listener runs, so the change listener
            // above has already updated the item. If one box is already checked and the user
            // checks a second, onCheck receives a size of 2.
            cbxCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerViewOnItemClickListener.onCheck(view, getAdapterPosition(), getListAddressAvailable().size(), edtSelectOption, lnSelectCelebrateLabel);
                }
            });

            // Addresses that carry gift-table event info show the gift-table label and never the
            // edit link. Other addresses show the edit link only when FirebaseManager reports
            // editing as enabled, and this branch is the only place the edit click listener is
            // set.
            if(item.getEventInfoGrAddress()!=null && item.getEventInfoGrAddress().size()>0){
                txtEditAddress.setVisibility(View.GONE);
                txtCellGiftTable.setVisibility(View.VISIBLE);
            }else {
                txtCellGiftTable.setVisibility(View.GONE);
                if (!FirebaseManager.getInstance().isEditAddressEnable()) {
                    txtEditAddress.setVisibility(View.GONE);
                }else{
                    txtEditAddress.setVisibility(View.VISIBLE);
                }
                txtEditAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerViewOnItemClickListener.onUpdateClick(v, getAdapterPosition());
                    }
                });
            }

            // Choosing the celebrate option is delegated with the item itself, so the host knows
            // which address the choice is for.
            edtSelectOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerViewOnItemClickListener.onSelectPreference(item, view, getAdapterPosition());
                }
            });

            btnHelpAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popover is inflated anew on each tap. It is sized to 320 by 80 dp
                    // converted to pixels and anchored to the button's frame inside containerSend.
                    LayoutInflater popupInflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View layout = popupInflater
                            .inflate(R.layout.popoverviewhelp_layout, null);

                    TextView titleTxt = layout
                            .findViewById(R.id.title_help);
                    titleTxt.setText(containerSend.getContext().getString(R.string.gift_registry_select_help));

                    PopoverView popoverView = new PopoverView(view.getContext(), layout);
                    popoverView.setContentSizeForViewInPopover(new Point(Utilities.convertDpToPixel(320), Utilities.convertDpToPixel(80)));
                    popoverView.showPopoverFromRectInViewGroup(containerSend, PopoverView.getFrameForView(view), 15, true);
                }
            });

            // The holder was reset to unchecked above, so setChecked(true) here changes state and
            // fires the change listener, which marks the item and shows the second part. The name
            // is then restored, and onCheck is called directly because no click happened.
            if (item.isCheked() ){

                cbxCheck.setChecked(item.isCheked());
                edtSelectOption.setText(item.getCelebrateName());
                recyclerViewOnItemClickListener.onCheck(cbxCheck, getAdapterPosition(), getListAddressAvailable().size(), edtSelectOption, lnSelectCelebrateLabel);
            }

        }

    }

    /**
     * Callbacks through which the host handles option selection, check changes and address edits;
     * positions come from getAdapterPosition.
     */
    public interface RecyclerViewOnItemClickListener {
        void onSelectPreference(DeliveryAddress address, View view, int position);

        /**
         * size is the number of checked addresses at the moment of the call; text and linearLayout
         * are the row's option field and label container.
         */
        void onCheck(View view, int position, int size, EditTextField text, LinearLayout linearLayout);

        void onUpdateClick(View view, int position);
    }
}
