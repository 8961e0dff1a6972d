/*
 * Lists the invoice clients from one GetInvoicesDTO in a RecyclerView and lets the user pick
 * exactly one. The selection lives in each ClientDTO's checked flag, not in the adapter: a click
 * on the row or its radio button clears every flag, sets the clicked one, rebinds all rows and
 * notifies the listener. getSelectedItem later reads the choice back from those flags. Each row
 * shows either the business name or the person-name fields, and turns the stored regime code into
 * "id - DESCRIPTION" when the catalog has a match.
 */
package mx.com.zaltavan.shoppingapp.invoice.customerinvoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitedor.apigeeshoppings.dto.getInvoice.ClientDTO;
import com.mitedor.apigeeshoppings.dto.getInvoice.GetInvoicesDTO;

import java.util.List;
import java.util.Locale;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.firebase.TaxCatalog;
import mx.com.zaltavan.shoppingapp.common.firebase.TaxElement;

public class AdpInvoices extends RecyclerView.Adapter<AdpInvoices.ViewHolder>{

    /**
     * Shared with the caller, so setChecked calls here change the caller's ClientDTO objects too.
     */
    private GetInvoicesDTO mData;
    private LayoutInflater mInflater;
    private Context context;
    private OnInvoiceSelectedListener listener;

    public interface OnInvoiceSelectedListener {
        void onInvoiceSelected();
    }

    public AdpInvoices(GetInvoicesDTO data, Context context, OnInvoiceSelectedListener listener) {
        this.mInflater = LayoutInflater.from(context);
        this.context=context;
        this.mData = data;
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        // getClients() must be non-null; an empty list just yields an empty list view.
        return mData.getClients().size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.card_invoice_item, null);
        return new ViewHolder( view );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ClientDTO item = mData.getClients().get(position);
        holder.bindData(item);
        // Holders are recycled, so the radio state is reset from the item on every bind; a null
        // flag counts as unchecked.
        holder.rbInvoice.setChecked(item.getChecked() != null && item.getChecked());

        holder.rbInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every flag first so at most one client stays checked after the click.
                for(ClientDTO invoice : mData.getClients()) {
                    invoice.setChecked(false);
                }
                holder.rbInvoice.setChecked(true);
                item.setChecked(true);
                // A full rebind is needed because other visible rows may still show a checked
                // radio button from before.
                notifyDataSetChanged();
                listener.onInvoiceSelected();
            }
        });

        // Tapping anywhere on the row selects it exactly as tapping the radio button does.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(ClientDTO invoice : mData.getClients()) {
                    invoice.setChecked(false);
                }
                holder.rbInvoice.setChecked(true);
                item.setChecked(true);
                notifyDataSetChanged();
                listener.onInvoiceSelected();

            }
        });


    }

    /**
     * Returns the last client whose flag is true, or null when none is checked; through the click
     * handlers at most one is checked, but flags already set in the incoming data are read as they
     * are.
     */
    public ClientDTO getSelectedItem() {
        ClientDTO selectedInvoice = null;
        for(ClientDTO invoice : mData.getClients()) {
            if(Boolean.TRUE.equals(invoice.getChecked())) {
                selectedInvoice = invoice;
            }
        }
        return selectedInvoice;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView  rfc, businessName, firtsName, lastName, secondLastName, postalCode, taxRegime, invoiceEmail;
        LinearLayout lyBusinessName, lyFirtsName, lyLastName, lySecondLastName;
        RadioButton rbInvoice;

        ViewHolder(View itemView) {
            super(itemView);

            rbInvoice = itemView.findViewById( R.id.rb_invoice_option );

            rfc = itemView.findViewById( R.id.tv_card_rfc );
            businessName = itemView.findViewById( R.id.tv_card_business_name );
            firtsName = itemView.findViewById( R.id.tv_card_firts_name );
            lastName = itemView.findViewById( R.id.tv_card_last_name );
            secondLastName = itemView.findViewById( R.id.tv_card_second_last_name );
            postalCode = itemView.findViewById( R.id.tv_card_postal_code );
            taxRegime  = itemView.findViewById( R.id.tv_card_tax_regime );
            invoiceEmail = itemView.findViewById( R.id.tv_card_email );

            lyBusinessName = itemView.findViewById(R.id.ly_business_name);
            lyFirtsName = itemView.findViewById(R.id.ly_firts_name);
            lyLastName = itemView.findViewById(R.id.ly_last_name);
            lySecondLastName = itemView.findViewById(R.id.ly_second_last_name);
        }

        void bindData(final ClientDTO item){
            // A null or empty business name marks a physical person, so the three name rows show
            // and the business-name row hides; otherwise the reverse.
            if (item.getBusinessName() == null || item.getBusinessName().equals("")){
                lyBusinessName.setVisibility(View.GONE);
                lyFirtsName.setVisibility(View.VISIBLE);
                lyLastName.setVisibility(View.VISIBLE);
                lySecondLastName.setVisibility(View.VISIBLE);
            } else{
                lyBusinessName.setVisibility(View.VISIBLE);
                lyFirtsName.setVisibility(View.GONE);
                lyLastName.setVisibility(View.GONE);
                lySecondLastName.setVisibility(View.GONE);
            }

            rfc.setText(item.getRfc());
            businessName.setText(item.getBusinessName());
            firtsName.setText(item.getFirstName());
            lastName.setText(item.getPaternalName());
            secondLastName.setText(item.getMaternalName());
            postalCode.setText(item.getPostalCode());
            // The raw regime code is shown first and stays unless a catalog match below replaces
            // it.
            taxRegime.setText(item.getRegime());
            invoiceEmail.setText(item.getEmail() );

            String name = item.getBusinessName();
            String regime = item.getRegime();

            // With a null business name no lookup runs and the raw code remains; an empty one
            // selects the FISICA catalog, any other text the MORAL one.
            if(item.getBusinessName() != null) {
                List<TaxElement> taxElementList;
                if(name.equals("")) {
                    taxElementList = TaxCatalog.getTaxElements(Constants.PersonType.FISICA);
                }
                else {
                    taxElementList = TaxCatalog.getTaxElements(Constants.PersonType.MORAL);
                }

                for(TaxElement taxElement : taxElementList) {
                    // Ids are compared as text, so an element with id 7 and description "abc"
                    // matches regime "7" and displays "7 - ABC"; Locale.ROOT keeps the
                    // upper-casing independent of device language.
                    if(String.valueOf(taxElement.getId()).equals(regime)) {
                        taxRegime.setText(String.format("%d - %s", taxElement.getId(), taxElement.getDescription().toUpperCase(Locale.ROOT)));
                    }
                }
            }

        }
    }
}
