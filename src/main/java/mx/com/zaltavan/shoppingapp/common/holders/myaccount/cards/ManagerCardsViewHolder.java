/*
 * Binds one saved payment card to a RecyclerView row, covering the default badge, the overflow
 * menu, the block-status labels, the virtual-card marker and an inline nickname editor. bind runs
 * each time the holder is reused, and past its null check it sets every visibility and alpha it
 * controls, so a recycled row does not keep the previous card's look. Before it may attach a new
 * nickname watcher, it detaches the one it attached last time. Menu picks and nickname edits go to
 * the adapter's listener, tagged with the holder's adapter position as read at that moment.
 */
package mx.com.zaltavan.shoppingapp.common.holders.myaccount.cards;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;

import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.CreditCard;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.blockcodes.CardBlockCode;
import mx.com.zaltavan.shoppingapp.myaccount.MyAccountUtilities;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.ManagerCardsAdapter;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView;

public class ManagerCardsViewHolder extends RecyclerView.ViewHolder {
    private MenuMoreView menuMyCards;
    private TextView tvItemManagerCardsTitle;
    private TextView tvItemManagerCardsDefault;
    private ConstraintLayout containerBlockCodes;
    private TextView tvCardOff;
    private TextView tvCardBlocked;
    private ConstraintLayout containerNickname;
    private EditText edtNickname;
    private CardView cardViewVirtual;
    /**
     * Fixed at construction; when false the virtual-card marker stays hidden even for virtual
     * cards.
     */
    private boolean isRucEnabled;
    /**
     * Watcher currently attached to edtNickname, kept so the next bind can remove it; without
     * that, a recycled row would collect watchers that keep reporting edits under stale card data.
     */
    private TextWatcher nicknameWatcher;

    public ManagerCardsViewHolder(@NonNull View itemView, boolean isRucEnabled) {
        super(itemView);
        initView(itemView);
        this.isRucEnabled = isRucEnabled;
    }

    private void initView(View itemView) {
        cardViewVirtual = itemView.findViewById(R.id.card_virtual);
        menuMyCards = itemView.findViewById(R.id.menu_my_cards);
        tvItemManagerCardsTitle = itemView.findViewById(R.id.tv_item_manager_cards_title);
        tvItemManagerCardsDefault = itemView.findViewById(R.id.tv_item_manager_cards_default);
        containerBlockCodes = itemView.findViewById(R.id.container_block_codes);
        tvCardOff = itemView.findViewById(R.id.tv_card_off);
        // Both tooltip listeners depend on no card data, so they are set once here rather than on
        // every bind; each click builds a new balloon centered on the tapped view.
        tvCardOff.setOnClickListener(v -> CheckoutUtilities.showTooltipBallon().showAtCenter(tvCardOff));
        tvCardBlocked = itemView.findViewById(R.id.tv_card_blocked);
        cardViewVirtual.setOnClickListener(v -> CheckoutUtilities.showTooltipBallonVirtual().showAtCenter(cardViewVirtual));
        containerNickname = itemView.findViewById(R.id.container_nickname);
        edtNickname = itemView.findViewById(R.id.edit_nickname);
    }

    /**
     * The annotation limits bind to API 24 and up, so lint flags calls that are not guarded for
     * older devices.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void bind(String selectedCard, boolean canBeDefault, CreditCard card,
                     ManagerCardsAdapter.OnClickCardHolderListener listener, boolean showAbove) {
        // Returns before any view is touched, so a row bound with a null card or card id keeps
        // whatever the previous bind showed.
        if (card == null || card.getCardId() == null) {
            return;
        }
        // Default only when selectedCard matches the card id ignoring case, e.g. "abc1" against
        // "ABC1"; a null selectedCard leaves it false.
        boolean isDefault = Boolean.FALSE;
        if (selectedCard != null) {
            isDefault = selectedCard.equalsIgnoreCase(card.getCardId());
        }
        // The badge needs both conditions, so the matching card still shows no badge when
        // canBeDefault is false.
        tvItemManagerCardsDefault.setVisibility(isDefault && canBeDefault ? View.VISIBLE : View.GONE);
        setMenuOptions(
                isDefault,
                canBeDefault,
                listener,
                selectedCard,
                card,
                showAbove,
                card.getVirtual());
        tvCardOff.setVisibility(View.GONE);
        tvCardBlocked.setVisibility(View.GONE);
        // Active branch only when the status flag is true and there are no block codes; an
        // inactive status or any non-empty block code takes the else branch, which passes true to
        // setCardNameAndImage and shows the block container.
        if (card.getLpCardStatus() &&
                Strings.isNullOrEmpty(card.getBlockCodes())) {
            LiverpoolFormUtils.setCardNameAndImage(
                    tvItemManagerCardsTitle,
                    card.getCardNumber(),
                    card.getCardType(),
                    card.getCardNickname(),
                    false,
                    card.getCreditCardImageURL()
            );
            containerBlockCodes.setVisibility(View.GONE);
        } else {
            LiverpoolFormUtils.setCardNameAndImage(
                    tvItemManagerCardsTitle,
                    card.getCardNumber(),
                    card.getCardType(),
                    card.getCardNickname(),
                    true,
                    card.getCreditCardImageURL()
            );
            containerBlockCodes.setVisibility(View.VISIBLE);
            // The off check runs before the blocked check, so a code matching both shows only the
            // off label; a code matching neither leaves the container visible with no label, and
            // an inactive card with no codes shows the off label.
            if (!Strings.isNullOrEmpty(card.getBlockCodes())) {
                if (CardBlockCode.isCardOff(card.getBlockCodes())) {
                    tvCardOff.setVisibility(View.VISIBLE);
                } else if (CardBlockCode.isCardBlocked(card.getBlockCodes())) {
                    tvCardBlocked.setVisibility(View.VISIBLE);
                }
            } else {
                tvCardOff.setVisibility(View.VISIBLE);
            }
        }
        // The marker ends visible only for a virtual card with isRucEnabled true; for a virtual
        // card with it false, it is shown and then hidden in the same pass.
        if (card.getVirtual()) {
            cardViewVirtual.setVisibility(View.VISIBLE);
            if (!isRucEnabled) {
                cardViewVirtual.setVisibility(View.GONE);
            }
        } else {
            cardViewVirtual.setVisibility(View.GONE);
        }
        // Pattern is the card-type nickname, "-", then the number's trailing digits; the editor
        // appears only when the stored nickname contains this pattern.
        String nicknameFormat = LiverpoolFormUtils.getCardTypeNickname(card.getCardType())
                + "-" + LiverpoolFormUtils.getLastCardNumber(card.getCardNumber());
        // Must run before a new watcher is attached, otherwise the old one stays registered on the
        // reused EditText.
        if (nicknameWatcher != null) {
            edtNickname.removeTextChangedListener(nicknameWatcher);
            nicknameWatcher = null;
        }
        if (card.getCardNickname() != null && card.getCardNickname().contains(nicknameFormat)) {
            containerNickname.setVisibility(View.VISIBLE);
            nicknameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each change is saved with the position read at edit time, so it follows row
                    // moves; the save button shows only while the text is non-empty.
                    listener.saveNickname(getAdapterPosition(), editable.toString());
                    if (editable.toString().length() > 0) {
                        listener.showButtonSaveNickname(true);
                    } else {
                        listener.showButtonSaveNickname(false);
                    }
                }
            };
            edtNickname.addTextChangedListener(nicknameWatcher);
        } else {
            containerNickname.setVisibility(View.GONE);
        }

        // Cards whose type equals "MEC" ignoring case are dimmed to half opacity; the else branch
        // restores full opacity because the same views are reused for other cards.
        if (card.getCardType() != null && card.getCardType().equalsIgnoreCase("MEC")) {
            tvItemManagerCardsTitle.setAlpha(0.5f);
            tvItemManagerCardsDefault.setAlpha(0.5f);
        } else {
            tvItemManagerCardsTitle.setAlpha(1f);
            tvItemManagerCardsDefault.setAlpha(1f);
        }
    }

    private void setMenuOptions(boolean isDefault,
                                boolean canBeDefault,
                                ManagerCardsAdapter.OnClickCardHolderListener listener,
                                String selectedCard,
                                CreditCard card,
                                boolean showAbove,
                                boolean isVirtual) {
        // Rebuilt on each bind so the item list and the lambda's captured card and selectedCard
        // belong to this row, not to a card the holder showed earlier.
        menuMyCards.showAbove(showAbove);
        menuMyCards.setMenuItems(
                MyAccountUtilities.getMenuOptionsForCardsMethods(itemView.getContext(),
                        isDefault, canBeDefault, isVirtual, card));
        menuMyCards.setListener((view, item, position) -> {
            // Dispatch is by the item's display name, so a name matching none of these four labels
            // does nothing; set-default and delete pass the card nickname, not its id.
            switch (item.getName()) {
                case "Seleccionar como predeterminada":
                    listener.setDefaultCard(card.getCardNickname());
                    break;
                case "Editar":
                    listener.editCard(selectedCard, card);
                    break;
                case "M\u00e1s informaci\u00f3n":
                    listener.moreInformation();
                    break;
                case "Eliminar":
                    listener.deleteCard(getAdapterPosition(), card.getCardNickname());
                    break;
            }
        });
    }

}
