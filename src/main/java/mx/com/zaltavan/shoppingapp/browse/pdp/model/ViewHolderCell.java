/*
 * RecyclerView holder for one marketplace offer cell. The constructor looks up each child view
 * once by id and keeps it in a public field, so the adapter can bind discount, price, provider,
 * delivery and wallet text and wire the accept buttons without repeating lookups on every bind.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;

class ViewHolderCell extends RecyclerView.ViewHolder {


    public View view;
    public ConstraintLayout clCellMarketPlace;
    public TextView tvDiscount;
    public TextView tvPrice;
    public TextView tvProvider;
    public TextView tvElectronicWalletOfferList;
    public TextView tvEddMp;
    public LinearLayout lnEddMp;
    public Button btnAccept;
    public Button btnAcceptBuyNow;
    public TextView tvServices;

    public ViewHolderCell(View convertView) {
        super(convertView);
        view = convertView;

        // findViewById returns null when the inflated layout has no view with that id, so any of
        // these fields can be null if this holder is used with a different row layout.
        this.clCellMarketPlace = view.findViewById(R.id.clCellMarketPlace);
        this.tvDiscount = view.findViewById(R.id.tvDiscount);
        this.tvPrice = view.findViewById(R.id.tvPrice);
        this.tvProvider = view.findViewById(R.id.tvProvider);
        this.tvElectronicWalletOfferList = view.findViewById(R.id.tvElectronicWalletOfferList);
        this.tvEddMp = view.findViewById(R.id.tvEddMp);
        this.lnEddMp = view.findViewById(R.id.lnEddMp);
        this.btnAccept = view.findViewById(R.id.btnAccept);
        this.btnAcceptBuyNow = view.findViewById(R.id.btnAcceptBuyNow);
        this.tvServices = view.findViewById(R.id.tvServices);

    }
}
