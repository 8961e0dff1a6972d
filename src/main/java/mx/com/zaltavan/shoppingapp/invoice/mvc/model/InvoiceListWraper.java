/*
 * Converts invoices from the search service into models for the invoice list. Folio, date, invoice
 * and serial are copied as they are, and the amount becomes a currency string. The list version
 * keeps input order and returns a new ArrayList, which CheckInvoiceController relies on when it
 * casts the result for a Bundle.
 */
package mx.com.zaltavan.shoppingapp.invoice.mvc.model;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.invoice.Invoice;
import mx.com.zaltavan.shoppingapp.common.Toolbox;

public class InvoiceListWraper {
    public static InvoiceListElementModel transformToInvoiceListElement(Invoice invoice) {
        InvoiceListElementModel invoiceListElementModel = new InvoiceListElementModel();
        invoiceListElementModel.setFolio(invoice.getFolio());
        invoiceListElementModel.setAmount(Toolbox.formatToCurrency(invoice.getAmount()));
        invoiceListElementModel.setDate(invoice.getDate());
        invoiceListElementModel.setInvoice(invoice.getInvoice());
        invoiceListElementModel.setSerial(invoice.getSerial());
        return invoiceListElementModel;
    }

    public static List<InvoiceListElementModel> transformToListInvoiceElement (List<Invoice> listInvoice) {
        List<InvoiceListElementModel> listInvoiceElement = new ArrayList<>();
        // A null list throws here, and an empty one gives an empty list.
        for (Invoice invoice : listInvoice) {
            listInvoiceElement.add(InvoiceListWraper.transformToInvoiceListElement(invoice));
        }
        return listInvoiceElement;

    }
}
