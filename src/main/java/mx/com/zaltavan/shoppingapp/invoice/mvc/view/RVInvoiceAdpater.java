/*
 * Binds invoice rows (date, amount, invoice number and a checkbox) and tracks which invoices the
 * user has checked. The row list is the caller's own list object, which setElements clears and
 * refills in place, and the checked set is a separate list that starts empty. Checkbox events go
 * to the listener set through setCheckedListener, which updates the checked set through
 * setInvoiceElementChecked and deleteInvoiceElementChecked.
 */
package mx.com.zaltavan.shoppingapp.invoice.mvc.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.InvoiceListElementModel;

public class RVInvoiceAdpater extends RecyclerView.Adapter<RVInvoiceAdpater.VHInvoice> {
    private List<InvoiceListElementModel> listInvoiceElement;
    private List<InvoiceListElementModel> listInvoiceElementChecked;
    private CompoundButton.OnCheckedChangeListener checkedListener;

    /**
     * Returns the live list, not a copy, so callers see later checks and unchecks.
     */
    public List<InvoiceListElementModel> getListInvoiceElementChecked() {
        return listInvoiceElementChecked;
    }

    public void setInvoiceElementChecked(InvoiceListElementModel invoiceListElement) {
        this.listInvoiceElementChecked.add(invoiceListElement);
    }

    public RVInvoiceAdpater(List<InvoiceListElementModel> listInvoiceElement) {
        this.listInvoiceElement = listInvoiceElement;
        this.listInvoiceElementChecked = new ArrayList<>();
    }

    @Override
    public VHInvoice onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VHInvoice(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice, parent, false));
    }

    @Override
    public void onBindViewHolder(VHInvoice holder, int position) {
        InvoiceListElementModel invoiceListElement = listInvoiceElement.get(position);
        holder.txtdate.setText(invoiceListElement.getDate());
        holder.txtAmount.setText(invoiceListElement.getAmount());
        holder.txtInvoiceNumber.setText(invoiceListElement.getInvoice());
        // The listener is detached before setChecked so restoring a recycled box's state does not
        // report a change back to the fragment; it is reattached afterwards.
        holder.chbx.setOnCheckedChangeListener(null);
        holder.chbx.setTag(invoiceListElement);
        // Uses contains, so whether a row appears checked depends on the model's equals.
        holder.chbx.setChecked(listInvoiceElementChecked.contains(invoiceListElement));
        holder.chbx.setOnCheckedChangeListener(checkedListener);

    }

    @Override
    public int getItemCount() {
        return listInvoiceElement.size();
    }

    /**
     * Every existing selection is dropped, so after a re-sort all boxes come back unchecked.
     */
    public void setElements(List<InvoiceListElementModel> invoices) {
        listInvoiceElement.clear();
        listInvoiceElement.addAll(invoices);
        listInvoiceElementChecked.clear();
        notifyDataSetChanged();
    }

    public void setCheckedListener(InvoiceListFragment mContext) {
        this.checkedListener = mContext;
    }

    public void deleteInvoiceElementChecked(InvoiceListElementModel invoiceListElement) {
        // remove(Object) drops only the first match; the size check just skips the call on an
        // empty list.
        if (listInvoiceElementChecked.size() > 0) {
            listInvoiceElementChecked.remove(invoiceListElement);

        }
    }

    public class VHInvoice extends RecyclerView.ViewHolder {

        private TextView txtdate;
        private TextView txtInvoiceNumber;
        private TextView txtAmount;
        private CheckBox chbx;

        public VHInvoice(@NonNull View itemView) {
            super(itemView);

            txtdate = itemView.findViewById(R.id.item_invoice_date);
            txtInvoiceNumber = itemView.findViewById(R.id.item_invoice_number);
            txtAmount = itemView.findViewById(R.id.item_invoice_amount);
            chbx = itemView.findViewById(R.id.item_invoice_checkbox);

        }
    }
}
