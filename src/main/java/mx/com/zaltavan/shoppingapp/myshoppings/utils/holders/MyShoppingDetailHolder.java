/*
 * Fills one recycled list row with the details of a purchase group: an order and invoice block, a
 * payment-info block, one inflated row per purchased item, and a return-code block with a
 * generated barcode. The constructor looks up the five section containers once. bindHolder then
 * shows or hides each section and writes its values from the model every time the row is bound.
 * User actions either go out through the adapter's listener (invoice, PDF download, product page)
 * or are handled here (copying the invoice code, opening the barcode modal). Every click handler
 * runs its work between the Callback enter and exit calls, with exit in a finally block.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.holders;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.squareup.picasso.Picasso;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.MyShoppingDetailAdapter;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail.MyShoppingGroupDetailItemModel;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail.MyShoppingGroupDetailModel;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail.MyShoppingGroupPayInfoModel;
import mx.com.zaltavan.shoppingapp.orders.view.ModalBarCodeActivity;
import mx.com.zaltavan.shoppingapp.utils.ClipBoardUtils;

/**
 * ViewHolder for the detail row. Between binds it keeps only the cached section views and the last
 * bound model.
 */
public class MyShoppingDetailHolder extends RecyclerView.ViewHolder {

    private final CardView sectionOrderInvoice;
    private final CardView sectionInfoPay;
    private final CardView sectionDevolution;
    private final LinearLayout sectionItems;
    private final CardView sectionDownload;
    /**
     * Replaced on every bindHolder call. It is not final because the same holder is rebound to
     * different groups as the list scrolls.
     */
    private MyShoppingGroupDetailModel model;

    /**
     * Resolves the section containers once per holder, so later binds search only inside these
     * sections instead of the whole row.
     */
    public MyShoppingDetailHolder(View itemView) {
        super(itemView);
        sectionOrderInvoice = itemView.findViewById(R.id.section_order_invoice);
        sectionInfoPay = itemView.findViewById(R.id.section_info_pay);
        sectionDevolution = itemView.findViewById(R.id.section_devolution);
        sectionItems = itemView.findViewById(R.id.section_items);
        sectionDownload = itemView.findViewById(R.id.section_download);
    }

    /**
     * Works top to bottom through the sections and sets each section's visibility on every call,
     * so a recycled holder does not keep a section shown for an earlier group. The click lambdas
     * capture the listener, so it must stay valid for as long as this row can be clicked.
     */
    public void bindHolder(MyShoppingGroupDetailModel model, MyShoppingDetailAdapter.MyShoppingDetailAdapterListener listener) {
        this.model = model;
        this.sectionOrderInvoice.setVisibility(model.isShowInfo() ? View.VISIBLE : View.GONE);
        if (this.model.isShowInfo()) {
            TextView tvOrderNumber = this.sectionOrderInvoice.findViewById(R.id.tv_order_number_value);
            TextView tvInvoiceNumber = this.sectionOrderInvoice.findViewById(R.id.tv_invoice_number_value);
            ConstraintLayout clInvoice = this.sectionOrderInvoice.findViewById(R.id.ln_invoice);
            ConstraintLayout clCodeInvoice = this.sectionOrderInvoice.findViewById(R.id.ln_code_invoice);
            // An empty payment code hides the whole code row. Any other value is shown and can be
            // tapped to copy it.
            if (model.getPaymentCodeInvoice().equals("")) {
                clCodeInvoice.setVisibility(View.GONE);
            } else {
                clCodeInvoice.setVisibility(View.VISIBLE);
                tvInvoiceNumber.setText(model.getPaymentCodeInvoice());
                // The lambda captures the model parameter, so a tap copies the code of the group
                // bound at that moment. ClipBoardUtils receives both the success and the failure
                // message.
                tvInvoiceNumber.setOnClickListener(v -> {
                    Callback.onClick_enter(v);
                    try {
                        ClipBoardUtils.saveCodeToClipBoard(model.getPaymentCodeInvoice(),
                                Utilities.getString(R.string.text_msg_copy_code_invoice_success),
                                Utilities.getString(R.string.text_msg_copy_code_invoice_failed));
                    } finally {
                        Callback.onClick_exit();
                    }
                });
            }
            tvOrderNumber.setText(model.getOrderNumber());
            // The invoice row's visibility follows isShowInvoice. Its click handler is set on
            // every bind and hands the whole group model to listener.invoice.
            clInvoice.setVisibility(model.isShowInvoice() ? View.VISIBLE : View.GONE);
            clInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Callback.onClick_enter(v);
                    // try/finally makes onClick_exit run even if the listener throws, so every
                    // enter stays paired with an exit.
                    try {
                        listener.invoice(model);
                    } finally {
                        Callback.onClick_exit();
                    }
                }
            });
        }
        // Null pay info hides the whole payment block. Otherwise each of the six rows below is
        // checked on its own.
        this.sectionInfoPay.setVisibility(this.model.getPayInfo() != null ? View.VISIBLE : View.GONE);
        if (this.model.getPayInfo() != null) {
            MyShoppingGroupPayInfoModel infoModel = this.model.getPayInfo();
            String ticketData = infoModel.getTicket();
            String terminalData = infoModel.getTerminal();
            String storeData = infoModel.getStore();
            String auhtorizationData = infoModel.getAuthorization();
            String statusData = infoModel.getStatus();
            String referenceData = infoModel.getReference();
            ConstraintLayout clIPStatus = this.sectionInfoPay.findViewById(R.id.ln_info_pay_status);
            // Each payment row follows the same rule: an empty string hides the row and skips
            // setting its text. A hidden row can therefore still hold text from an earlier bind.
            clIPStatus.setVisibility(statusData.equals("") ? View.GONE : View.VISIBLE);
            if (!statusData.equals("")) {
                TextView tvIPStatus = clIPStatus.findViewById(R.id.tv_info_pay_status_value);
                tvIPStatus.setText(statusData);
            }
            ConstraintLayout clIPReference = this.sectionInfoPay.findViewById(R.id.ln_info_pay_reference);
            clIPReference.setVisibility(referenceData.equals("") ? View.GONE : View.VISIBLE);
            if (!referenceData.equals("")) {
                TextView tvIPTicket = clIPReference.findViewById(R.id.tv_info_pay_reference_value);
                tvIPTicket.setText(referenceData);
            }

            ConstraintLayout clIPTicket = this.sectionInfoPay.findViewById(R.id.ln_info_pay_ticket);
            clIPTicket.setVisibility(ticketData.equals("") ? View.GONE : View.VISIBLE);
            if (!ticketData.equals("")) {
                TextView tvIPTicket = clIPTicket.findViewById(R.id.tv_info_pay_ticket_value);
                tvIPTicket.setText(ticketData);
            }

            ConstraintLayout clIPTerminal = this.sectionInfoPay.findViewById(R.id.ln_info_pay_terminal);
            clIPTerminal.setVisibility(terminalData.equals("") ? View.GONE : View.VISIBLE);
            if (!terminalData.equals("")) {
                TextView tvIPTerminal = clIPTerminal.findViewById(R.id.tv_info_pay_terminal_value);
                tvIPTerminal.setText(terminalData);
            }

            ConstraintLayout clIPStore = this.sectionInfoPay.findViewById(R.id.ln_info_pay_store);
            clIPStore.setVisibility(storeData.equals("") ? View.GONE : View.VISIBLE);
            if (!storeData.equals("")) {
                TextView tvIPStore = clIPStore.findViewById(R.id.tv_info_pay_store_value);
                tvIPStore.setText(storeData);
            }

            ConstraintLayout clIPAuthorization = this.sectionInfoPay.findViewById(R.id.ln_info_pay_authorization);
            clIPAuthorization.setVisibility(auhtorizationData.equals("") ? View.GONE : View.VISIBLE);
            if (!auhtorizationData.equals("")) {
                TextView tvIPAuthorization = clIPAuthorization.findViewById(R.id.tv_info_pay_authorization_value);
                tvIPAuthorization.setText(auhtorizationData);
            }

            // This handler is attached only in this branch, when pay info exists. It passes the
            // group model to listener.downloadPdf.
            this.sectionDownload.setOnClickListener(v -> {
                Callback.onClick_enter(v);
                try {
                    listener.downloadPdf(model);
                } finally {
                    Callback.onClick_exit();
                }
            });
        }

        // Clearing first is required because the holder is reused. Without it, item rows from the
        // previously bound group would remain and the new ones would be appended after them.
        this.sectionItems.removeAllViews();
        if (this.model.getItems() != null) {
            // Counts items in iteration order. A null item list leaves the section empty.
            int itemIndex = 0;
            for (MyShoppingGroupDetailItemModel item : this.model.getItems()) {
                // Copied into a final local so that each image's click lambda captures its own
                // index. With three items, the handlers report 0, 1 and 2.
                final int itemPosition = itemIndex++;
                LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
                // Inflating with sectionItems as parent but attachToRoot false gives the row the
                // parent's layout params, and addView at the end attaches it. From this line on,
                // the local itemView shadows the holder's itemView field, which the previous line
                // still used.
                View itemView = inflater.inflate(R.layout.shopping_detail_holder, sectionItems, false);
                // Null or empty image URLs become "", so the later isEmpty check sends them to the
                // placeholder branch.
                String imgData = TextUtils.isEmpty(item.getImagen()) == false ? item.getImagen() : "";
                ImageView imageView = itemView.findViewById(R.id.shopping_detail_img);
                // Certificate SKUs use bundled images
                if (item.getSku().equals("790000002501")) {
                    Picasso.get().load(R.drawable.cert_250).into(imageView);
                } else if (item.getSku().equals("790000005003")) {
                    Picasso.get().load(R.drawable.cert_500).into(imageView);
                } else if (item.getSku().equals("790000007502")) {
                    Picasso.get().load(R.drawable.cert_750).into(imageView);
                } else if (item.getSku().equals("790000010007")) {
                    Picasso.get().load(R.drawable.cert_1000).into(imageView);
                } else if (!TextUtils.isEmpty(imgData)) {
                    // A remote URL is loaded with the placeholder drawable shown while Picasso
                    // fetches the image.
                    Picasso.get().load(imgData).placeholder(R.drawable.ic_placeholder).into(imageView);
                } else {
                    // With no URL, the placeholder itself is loaded, so the recycled ImageView
                    // does not keep the previous item's picture.
                    Picasso.get().load(R.drawable.ic_placeholder).into(imageView);
                }
                imageView.setOnClickListener(v -> {
                    Callback.onClick_enter(v);
                    try {
                        // This passes the index of the item in the loop, so each product image
                        // in this group reports its own position.
                        listener.goToPdp(model, itemPosition);
                    } finally {
                        Callback.onClick_exit();
                    }
                });
                String titleData = TextUtils.isEmpty(item.getTitle()) == false ? item.getTitle() : "";
                TextView tvTitle = (TextView) itemView.findViewById(R.id.shopping_detail_title);
                tvTitle.setText(titleData);
                String skuData = TextUtils.isEmpty(item.getSku()) == false ? item.getSku() : "";
                TextView tvSku = (TextView) itemView.findViewById(R.id.shopping_detail_sku);
                tvSku.setText(skuData);
                int quantityData = item.getQuantity();
                TextView tvQuantity = (TextView) itemView.findViewById(R.id.shopping_detail_quantity);
                // The quantity is inserted into a formatted string resource. The resource is read
                // through the current activity held by AppContext rather than the row's own
                // context.
                tvQuantity.setText(AppContext.getInstance().getCurrentActivity().getString(R.string.my_shoppings_detail_quantity, quantityData));
                double priceSubTotal = item.getTotalPrice();
                TextView tvPriceSubTotal = (TextView) itemView.findViewById(R.id.shopping_detail_price);
                // Shows the item's total price rather than a unit price, formatted by
                // Toolbox.formatToCurrency.
                tvPriceSubTotal.setText(Toolbox.formatToCurrency(priceSubTotal));
                String promotionData = TextUtils.isEmpty(item.getPromotion()) == false ? item.getPromotion() : "";
                TextView tvPromotion = (TextView) itemView.findViewById(R.id.shopping_detail_promotion);
                // An empty promotion hides the view. The text is still set, to "" in that case.
                tvPromotion.setVisibility(promotionData.equals("") ? View.GONE : View.VISIBLE);
                tvPromotion.setText(promotionData);

                String colorData = TextUtils.isEmpty(item.getColor()) == false ? item.getColor() : "";
                String sizeData = TextUtils.isEmpty(item.getTalla()) == false ? item.getTalla() : "";
                String textureData = TextUtils.isEmpty(item.getTextura()) == false ? item.getTextura() : "";
                String materialData = TextUtils.isEmpty(item.getMaterial()) == false ? item.getMaterial() : "";
                TextView tvVariants = (TextView) itemView.findViewById(R.id.shopping_detail_variants);
                // The variants view is hidden only when all four attributes are empty.
                if (colorData.equals("") && sizeData.equals("") && textureData.equals("") && materialData.equals("")) {
                    tvVariants.setVisibility(View.GONE);
                } else {
                    tvVariants.setVisibility(View.VISIBLE);
                    // Each non-empty attribute adds one formatted line, in the fixed order color,
                    // size, texture, material. For color "Red" and material "Cotton", the text is
                    // the color line, a newline, the material line and a trailing newline, which
                    // is kept.
                    StringBuilder txtBuilder = new StringBuilder();
                    if (!colorData.equals("")) {
                        txtBuilder.append(AppContext.getInstance().getCurrentActivity().getString(R.string.checkout_step4_label_product_clothing_color, colorData));
                        txtBuilder.append("\n");
                    }
                    if (!sizeData.equals("")) {
                        txtBuilder.append(AppContext.getInstance().getCurrentActivity().getString(R.string.checkout_step4_label_product_clothing_size, sizeData));
                        txtBuilder.append("\n");
                    }
                    if (!textureData.equals("")) {
                        txtBuilder.append(AppContext.getInstance().getCurrentActivity().getString(R.string.checkout_step4_label_product_texture, textureData));
                        txtBuilder.append("\n");
                    }
                    if (!materialData.equals("")) {
                        txtBuilder.append(AppContext.getInstance().getCurrentActivity().getString(R.string.checkout_step4_label_product_material, materialData));
                        txtBuilder.append("\n");
                    }
                    tvVariants.setText(txtBuilder);
                }

                this.sectionItems.addView(itemView);
            }
        }
        // Null and empty codes both become "", so a single isEmpty check decides whether the
        // return block is shown.
        String codeDevolution = TextUtils.isEmpty(model.getCodeDevolution()) == false ? model.getCodeDevolution() : "";
        this.sectionDevolution.setVisibility(codeDevolution.isEmpty() ? View.GONE : View.VISIBLE);
        if (!codeDevolution.isEmpty()) {
            TextView tvTextCode = (TextView) this.sectionDevolution.findViewById(R.id.tv_devolution_code);
            ImageView imgCodeDD = this.sectionDevolution.findViewById(R.id.img_code_devolution);
            // The typeface is loaded from the assets again on every bind of a row that has a
            // return code.
            tvTextCode.setTypeface(Typeface.createFromAsset(AppContext.getInstance().getCurrentActivity().getAssets(), "font/courier.ttf"));
            tvTextCode.setText(codeDevolution);
            // Render the return code as a CODE_93 barcode
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            try {
                // Spaces are stripped only for encoding: "AB 12 CD" is shown as typed but encoded
                // as "AB12CD". The writer is asked for a 1200 by 200 matrix in CODE_93.
                BitMatrix bitMatrix = multiFormatWriter.encode(codeDevolution.replace(" ", ""), BarcodeFormat.CODE_93, 1200, 200);
                Bitmap bitmap = Bitmap.createBitmap(1200, 200, Bitmap.Config.ARGB_8888);
                // Copies the matrix into the bitmap cell by cell, 240,000 setPixel calls in all.
                // Set cells become black and the rest transparent, so the card background shows
                // through.
                for (int x = 0; x < 1200; x++) {
                    for (int y = 0; y < 200; y++) {
                        bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.TRANSPARENT);
                    }
                }
                imgCodeDD.setImageDrawable(new BitmapDrawable(AppContext.getInstance().getCurrentActivity().getResources(), bitmap));
                imgCodeDD.setAdjustViewBounds(true);
                // FIT_XY stretches the bitmap to the view's bounds, so the bars' aspect ratio
                // follows the layout rather than the 1200 by 200 source.
                imgCodeDD.setScaleType(ImageView.ScaleType.FIT_XY);

            } catch (WriterException | IllegalArgumentException e) {
                // If the code cannot be encoded as CODE_93, the image view is cleared, and the
                // click handler below is still attached.
                imgCodeDD.setImageDrawable(null);
                e.printStackTrace();
            }
            // The modal receives the code under the "barCode" extra with its spaces intact, not
            // the stripped string that was encoded.
            imgCodeDD.setOnClickListener(v -> {
                Callback.onClick_enter(v);
                try {
                    // The current activity from AppContext serves both as the intent's context and
                    // as the caller that starts the modal.
                    Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalBarCodeActivity.class);
                    intent.putExtra("barCode", codeDevolution);
                    AppContext.getInstance().getCurrentActivity().startActivity(intent);
                } finally {
                    Callback.onClick_exit();
                }
            });
        }
    }
}
