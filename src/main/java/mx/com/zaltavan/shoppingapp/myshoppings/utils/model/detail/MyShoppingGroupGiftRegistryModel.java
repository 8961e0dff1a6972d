/*
 * Carries the gift-registry event name, the event number and a celebrate string for one purchase
 * group, as three plain strings. All three can be set, but only the event number can be read back
 * through this class.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail;

public class MyShoppingGroupGiftRegistryModel {

    String giftRegistryEventName;
    String giftRegistryEventNumber;
    String giftRegistryCelebrate;

    public void setGiftRegistryEventName(String giftRegistryEventName) {
        this.giftRegistryEventName = giftRegistryEventName;
    }

    public String getGiftRegistryEventNumber() {
        return giftRegistryEventNumber;
    }

    public void setGiftRegistryEventNumber(String giftRegistryEventNumber) {
        this.giftRegistryEventNumber = giftRegistryEventNumber;
    }

    public void setGiftRegistryCelebrate(String giftRegistryCelebrate) {
        this.giftRegistryCelebrate = giftRegistryCelebrate;
    }
}
