/*
 * Binds one TransferWalletCardModel to a row of the transfer list: separator, selection dot,
 * display name, masked number, formatted balance, card image and a virtual badge with a tooltip.
 * Step2TransferWalletAdapter calls bindHolder on every bind and says whether a separator follows.
 * Rows are recycled, so each bind sets or clears every listener and visibility it relies on.
 */
package mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;

public class Step2TransferWalletHolder extends RecyclerView.ViewHolder {

    private ImageButton radioButton;
    private ImageView imgCard;
    private TextView tvCardName;
    private TextView tvCardNumber;
    private TextView tvCardBalance;
    private TextView tvCardVirtual;
    private View separator;
    public View view;

    /**
     * Child views are looked up once so binds only set values; an id missing from the row layout
     * leaves its field null.
     */
    public   Step2TransferWalletHolder(@NonNull View itemView) {
        super(itemView);
        this.view = itemView;
        radioButton = itemView.findViewById(R.id.radio_card_selected);
        imgCard = this.view.findViewById(R.id.img_card);
        tvCardName = this.view.findViewById(R.id.tv_card_name);
        tvCardNumber = this.view.findViewById(R.id.tv_card_number);
        tvCardBalance = this.view.findViewById(R.id.tv_card_balance);
        separator = this.view.findViewById(R.id.separator_reason);
        tvCardVirtual = this.view.findViewById(R.id.tv_card_virtual);
    }

    public void bindHolder(@NonNull TransferWalletCardModel card, @NonNull final Step2TransferWalletAdapter.Step2TransferWalletListener listener, @NonNull Context ctx, boolean hasSeparator){
        separator.setVisibility(hasSeparator?View.VISIBLE:View.GONE);
        // The dot reflects cardSelected only, so showing a new selection needs the model updated
        // and the row rebound.
        Drawable cardSelectable = card.isCardSelected()?Utilities.getDrawable(R.drawable.credit_card_rosa_selected_dot):Utilities.getDrawable(R.drawable.item_circle_select);
        radioButton.setBackground(cardSelectable);
        // The nickname is the type nickname, a hyphen and the last card digits. When the stored
        // name contains it, the generic name for the card type is shown instead; otherwise the
        // stored name is shown as is.
        String niknameCard=  LiverpoolFormUtils.getCardTypeNickname(card.getType())+"-"+LiverpoolFormUtils.getLastCardNumber(card.getCardNumber());
        if (card.getCardName()!=null && card.getCardName().contains(niknameCard)) {
            tvCardName.setText(CheckoutUtilities.getNameCard(card.getType()));
        }else {
            tvCardName.setText(card.getCardName());
        }

        tvCardNumber.setText(showLastDigits(card.getCardNumber()));
        // "$" and "," are stripped before parsing, so "$1,234.50" becomes 1234.5 and is
        // reformatted by Toolbox; an empty balance skips parsing and the label shows "--".
        String cardBalance = card.getCardBalance().isEmpty()?"":Toolbox.formatToCurrency(Double.valueOf(card.getCardBalance().replace("$","").replace(",","")));
        String balanceLabel = String.format(Utilities.getString(R.string.transfer_balance),cardBalance.isEmpty()?"--":cardBalance);
        tvCardBalance.setText(balanceLabel);

        // Without clearing in the else branch, a recycled row would keep the previous card's
        // handler; both the row and the dot report the same card.
        if(card.isCardSelectable()){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.selectItem(card);
                }
            });

            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.selectItem(card);
                }
            });
        } else {
            view.setOnClickListener(null);
            radioButton.setOnClickListener(null);
        }

        // INVISIBLE keeps the dot's layout space on unselectable rows, unlike the GONE used for
        // the separator and badge.
        radioButton.setVisibility(card.isCardSelectable()?View.VISIBLE:View.INVISIBLE);
        // getCard() must be non-null here, since its front drawable is read directly.
        imgCard.setImageDrawable(Utilities.getDrawable(card.getCard().getDrawableFront()));

        if (card.isVirtual()){
            tvCardVirtual.setVisibility(View.VISIBLE);
            // The tooltip listener is attached only on virtual rows; elsewhere the badge is GONE
            // and cannot be tapped.
            tvCardVirtual.setOnClickListener(v -> {
             CheckoutUtilities.showTooltipBallonVirtual().showAtCenter(tvCardVirtual);
            });
        }else {
            tvCardVirtual.setVisibility(View.GONE);
        }

    }

    /**
     * Returns an asterisk and the last four characters, e.g. "1234567890123456" gives "*3456";
     * four or fewer characters give an empty string, and a null number throws.
     */
    private String showLastDigits(String cardNumber) {

        StringBuilder cardResolved = new StringBuilder();

        if (cardNumber.length() > 4) {

            cardResolved.append("*");

            char[] cardNumberArray = cardNumber.toCharArray();

            for (int i = 0; i < cardNumberArray.length; i++) {

                char c = cardNumberArray[i];

                // The four index checks pick the last four positions and append them in order;
                // every earlier character is dropped rather than masked.
                if ((cardNumber.length() - 1) == i) {
                    cardResolved.append(c);
                } else if ((cardNumber.length() - 2) == i) {
                    cardResolved.append(c);
                } else if ((cardNumber.length() - 3) == i) {
                    cardResolved.append(c);
                } else if ((cardNumber.length() - 4) == i) {
                    cardResolved.append(c);
                }
            }
        }

        return cardResolved.toString();
    }
}
