package mx.com.zaltavan.shoppingapp.creditv2.detailCard

/** Constants of the card detail screen. */
object ConstantsCredit {
    const val BOTTOM_SHEET_CARD_OPTIONS_FRAGMENT = "BottomSheetCardOptionsFragment"

    /** Status code of a card that is switched on (not blocked). */
    const val CARD_STATE_UNBLOCKED = "00"
}
