/*
 * Turns the promotion lists of a NimiSectionModel into ordered sections for the promotions dialog
 * and into one summary link text. The constructor copies four lists and the marketplace flag, then
 * calls findBestPromo at once, so getEmiPromotionLink is ready right after construction.
 * getSectionPromoItemList builds a new list on each call in a fixed order: small payments,
 * internal, external, then cash and other. Both methods read FirebaseManager's mini-payments
 * switch, so their results follow that switch at the time of the call.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.dialog_promotions.dto;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.EmiPromotion;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.nimi.NimiSectionModel;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.uicomponents.utils.CashUtils;

public class EmiPromotionsProcessor {

    private List<EmiPromotion> emiMiniPagosList;
    private List<EmiPromotion> emiPromotionList;
    private List<EmiPromotion> emiOtherPromotionList;
    private List<EmiPromotion> emiSpecialPromotionList;
    private boolean isMarketPlace;
    private String stringEmiPromotionLink;


    public EmiPromotionsProcessor(NimiSectionModel mNimiDto) {
        this.emiMiniPagosList = mNimiDto.getEmiMiniPagosPromotions();
        this.emiPromotionList = mNimiDto.getEmiPromotionList();
        this.emiOtherPromotionList = mNimiDto.getEmiOtherPromotionList();
        this.emiSpecialPromotionList = mNimiDto.getEmiSpecialPromotionList();
        this.isMarketPlace = mNimiDto.isMarketPlace();

        findBestPromo(emiPromotionList);

    }

    public List<SectionPromoItem> getSectionPromoItemList() {

        List<SectionPromoItem> sectionPromoItemList = new ArrayList<>();

        // Small payments are added only when the list is non-empty and the remote switch is on.
        // This is the same test findBestPromo uses.
        SectionPromoItem smallPaymentPromoItem = new SectionPromoItem(SectionType.SMALL_PAYMENTS);
        if (!CollectionUtils.isEmpty(emiMiniPagosList) && FirebaseManager.getInstance().isEnabledMiniPagos()) {
            smallPaymentPromoItem.setPaymentItems(emiMiniPagosList);
            sectionPromoItemList.add(smallPaymentPromoItem);
        }

        SectionPromoItem sectionPromoItem = new SectionPromoItem(SectionType.INTERNAL_PROMO);
        if (!CollectionUtils.isEmpty(emiPromotionList)) {
            sectionPromoItem.setPaymentItems(emiPromotionList);
            sectionPromoItemList.add(sectionPromoItem);
        }


        // Special promotions are appended to the internal section item. That item is in the result
        // only if the internal list was non-empty, so specials alone do not produce a section.
        if (!CollectionUtils.isEmpty(emiSpecialPromotionList)) {
            sectionPromoItem.addPaymentItems(emiSpecialPromotionList);
        }

        // The external section is always added. With no other promotions it gets a single default
        // EmiPromotion, so it is not empty and the dialog does not skip it.
        SectionPromoItem externalPromoItem = new SectionPromoItem(SectionType.EXTERNAL_PROMO);
        externalPromoItem.setPaymentItems(!CollectionUtils.isEmpty(emiOtherPromotionList) ? emiOtherPromotionList : getDummyItem());

        sectionPromoItemList.add(externalPromoItem);


        // Cash and other sections carry no items and appear only outside the marketplace.
        if(!isMarketPlace) {
            sectionPromoItemList.add(new SectionPromoItem(SectionType.CASH_PAY));
            sectionPromoItemList.add(new SectionPromoItem(SectionType.OTHER_PROMO));
        }
        return sectionPromoItemList;

    }

    private List<EmiPromotion> getDummyItem() {
        List<EmiPromotion> dummyEmiPromotionList = new ArrayList<>();
        dummyEmiPromotionList.add(new EmiPromotion());
        return dummyEmiPromotionList;
    }

    /**
     * Mini payments take priority. The best one has the most dues within 24, and a larger discount
     * breaks a tie. Example: with dues 6, 12, 18 and 30, starting from 6, the pick moves to 12 and
     * then 18, while 30 is rejected by the 24 limit.
     */
    private void findBestPromo(List<EmiPromotion> emiPromotionList) {
        stringEmiPromotionLink = null;

        if (!CollectionUtils.isEmpty(emiMiniPagosList) && FirebaseManager.getInstance().isEnabledMiniPagos()) {
            EmiPromotion bestEmi = emiMiniPagosList.get(0);
            for (EmiPromotion emiPromotion : emiMiniPagosList) {
                if (emiPromotion.getPaymentDues() <= 24 && emiPromotion.getPaymentDues() > bestEmi.getPaymentDues()) {
                    bestEmi = emiPromotion;
                } else if ((emiPromotion.getPaymentDues() == bestEmi.getPaymentDues()) && (emiPromotion.getDiscountAmount() > bestEmi.getDiscountAmount())) {
                    bestEmi = emiPromotion;
                }
            }

            // The link shows the formatted payment price and the number of dues of the chosen mini
            // payment. Returning here skips the internal-promotion path.
            stringEmiPromotionLink = Utilities.getString(R.string.emi_mini_payments_promotion_link, CashUtils.cashFormat(bestEmi.getPaymentPrice()), bestEmi.getPaymentDues());
            return;

        }

        // With no mini payments and no internal promotions, the link stays null.
        if (CollectionUtils.isEmpty(emiPromotionList)) return;

        // Highest discount wins, and more months breaks a tie. Example: discounts 100 at 6 months,
        // 100 at 12 months and 50 at 18 months give the 12-month entry.
        EmiPromotion bestEmi = emiPromotionList.get(0);
        for(EmiPromotion emiPromotion : emiPromotionList) {
            if(emiPromotion.getDiscountAmount() > bestEmi.getDiscountAmount()) {
                bestEmi = emiPromotion;
            } else if(emiPromotion.getDiscountAmount() == bestEmi.getDiscountAmount()){
                if(emiPromotion.getMonths() > bestEmi.getMonths()) {
                    bestEmi = emiPromotion;
                }
            }
        }

        stringEmiPromotionLink = Utilities.getString(R.string.emi_promotion_link, bestEmi.getMonths(), CashUtils.cashFormat(bestEmi.getMonthlyPrice()));

    }

    /**
     * Null when neither list yielded a promotion. Callers must handle that case.
     */
    public String getEmiPromotionLink() {
        return stringEmiPromotionLink;
    }
}
