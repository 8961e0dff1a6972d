package mx.com.zaltavan.atgadapterclient.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BasicInformation;
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Response DTOs, read from JSON as the server sends them, then passed through a Parcel as between screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DtoParcelTest {

    private final Gson gson = new Gson();

    @Test
    public void variantKeepsImagesAndInstallments() {
        VariantsInfo variant = gson.fromJson("{\"sku\":\"1001\",\"images\":{\"xl\":\"botas-xl.jpg\"},"
                + "\"miniPagosPromotions\":[{\"months\":3}],\"emiPromotions\":[{\"months\":6}],"
                + "\"emiOtherPromotions\":[{\"months\":9}],\"emiSpecialPromotions\":[{\"months\":12}]}", VariantsInfo.class);
        VariantsInfo copy = roundTrip(variant, VariantsInfo.CREATOR);
        assertEquals("botas-xl.jpg", copy.getImages().getXl());
        assertEquals(3, copy.getEmiMiniPagosPromotions().get(0).getMonths());
        assertEquals(6, copy.getEmiPromotions().get(0).getMonths());
        assertEquals(9, copy.getEmiOtherPromotions().get(0).getMonths());
        assertEquals(12, copy.getEmiSpecialPromotions().get(0).getMonths());
    }

    @Test
    public void bagItemKeepsPromotionInfo() {
        BasicInformation item = gson.fromJson("{\"itemDisplayName\":\"Botas vaqueras\","
                + "\"dwPromotionInfo\":{\"dWPromoDescription\":\"3x2 en botas\"}}", BasicInformation.class);
        assertEquals("3x2 en botas", roundTrip(item, BasicInformation.CREATOR).getDwPromotionInfo().getdWPromoDescription());
    }

    @Test
    public void cardKeepsNullsAsNull() {
        CardsListDTO card = gson.fromJson("{\"displayName\":\"Tarjeta de crédito\",\"shortCardNumber\":null,"
                + "\"loanFlag\":null}", CardsListDTO.class);
        CardsListDTO copy = roundTrip(card, CardsListDTO.CREATOR);
        assertEquals("Tarjeta de crédito", copy.getDisplayName());
        assertNull(copy.getShortCardNumber());
        assertEquals(Integer.valueOf(0), copy.getLoanFlag());
    }

    private static <T extends Parcelable> T roundTrip(Parcelable dto, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        dto.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }
}
