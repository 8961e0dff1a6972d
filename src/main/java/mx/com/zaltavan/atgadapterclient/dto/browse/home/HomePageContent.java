/*
 * Holds one home-page block: a type string and optional timer, banner, carousel and custom
 * content, plus a flag for a recently viewed carousel. As a Parcelable it carries only
 * carouselContent and type, written and read in that order; the timer, banner, custom content and
 * flag are not parcelled and come back null, which getCarouselRecentlyV reports as false.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.home;

import android.os.Parcel;
import android.os.Parcelable;

public class HomePageContent implements Parcelable {

    private String type;
    private TimerContent timerContent;
    private BannerContent bannerContent;
    private CarouselContent carouselContent;
    private CustomContent customContent;
    private Boolean carouselRecentlyV;

    /**
     * Boolean.TRUE.equals turns null into false, so a missing flag reads as false and this getter
     * never returns null.
     */
    public Boolean getCarouselRecentlyV() {
        return Boolean.TRUE.equals(carouselRecentlyV);
    }

    public void setCarouselRecentlyV(Boolean carouselRecentlyV) {
        this.carouselRecentlyV = carouselRecentlyV;

    }

    public HomePageContent(){}

    protected HomePageContent(Parcel in) {
        // The CarouselContent class loader lets readParcelable locate that class's CREATOR; a null
        // carouselContent written by writeParcelable reads back as null.
        carouselContent = in.readParcelable(CarouselContent.class.getClassLoader());
        type = in.readString();
    }

    public static final Creator<HomePageContent> CREATOR = new Creator<HomePageContent>() {
        @Override
        public HomePageContent createFromParcel(Parcel in) {
            return new HomePageContent(in);
        }

        @Override
        public HomePageContent[] newArray(int size) {
            return new HomePageContent[size];
        }
    };

    public TimerContent getTimerContent() {
        return timerContent;
    }

    public void setTimerContent(TimerContent timerContent) {
        this.timerContent = timerContent;
    }

    public BannerContent getBannerContent() {
        return bannerContent;
    }

    public void setBannerContent(BannerContent bannerContent) {
        this.bannerContent = bannerContent;
    }

    public CarouselContent getCarouselContent() {
        return carouselContent;
    }

    public void setCarouselContent(CarouselContent carouselContent) {
        this.carouselContent = carouselContent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * These accessors use the name CustomItem but read and write the customContent field.
     */
    public CustomContent getCustomItem() {
        return customContent;
    }

    public void setCustomItem(CustomContent customContent) {
        this.customContent = customContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeParcelable(carouselContent, i);
        dest.writeString(type);
    }
}
