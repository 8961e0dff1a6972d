/*
 * Bundles a ProductInfo, a list of VariantsInfo, a list of ProductInfo, three CarouselContent
 * values, a HybridPdpData and a SizeGuideContent, and lets them travel through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the eight fields in the same order, because
 * a Parcel holds no field names and each read takes whatever comes next. CREATOR calls that
 * constructor to rebuild instances.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;

public class ProductDetailDto extends AtgAdapterDto implements Parcelable {
    private ProductInfo productInfo;
    private List<VariantsInfo> variantsInfo;
    private List<ProductInfo> configurableProducts;
    private CarouselContent recommendations;
    private CarouselContent related;
    private CarouselContent alsoBought;
    private HybridPdpData hybridPdpData;
    private SizeGuideContent sizeGuideJson;

    /**
     * The no-argument constructor leaves every field null, and the setters fill them.
     */
    public ProductDetailDto() {}

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public List<VariantsInfo> getVariantsInfo() {
        return variantsInfo;
    }

    public void setVariantsInfo(List<VariantsInfo> variantsInfo) {
        this.variantsInfo = variantsInfo;
    }

    public CarouselContent getAlsoBought() {
        return alsoBought;
    }

    public void setAlsoBought(CarouselContent alsoBought) {
        this.alsoBought = alsoBought;
    }

    public CarouselContent getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(CarouselContent recommendations) {
        this.recommendations = recommendations;
    }

    public CarouselContent getRelated() {
        return related;
    }

    public void setRelated(CarouselContent related) {
        this.related = related;
    }

    public HybridPdpData getHybridPdpData() {
        return hybridPdpData;
    }

    public void setHybridPdpData(HybridPdpData hybridPdpData) {
        this.hybridPdpData = hybridPdpData;
    }

    /**
     * This getter and setsizeGuide both use the sizeGuideJson field.
     */
    public SizeGuideContent getsizeGuide() {
        return sizeGuideJson;
    }

    public void setsizeGuide(SizeGuideContent sizeGuideJson) {
        this.sizeGuideJson = sizeGuideJson;
    }

    public List<ProductInfo> getConfigurableProducts() {
        return configurableProducts;
    }

    public void setConfigurableProducts(List<ProductInfo> configurableProducts) {
        this.configurableProducts = configurableProducts;
    }

    /**
     * Uses two encodings. Single objects go through readParcelable with their class loader. The
     * two lists use createTypedArrayList with the element CREATOR, matching writeParcelable and
     * writeTypedList on the write side.
     */
    protected ProductDetailDto(Parcel in) {
        productInfo = in.readParcelable(ProductInfo.class.getClassLoader());
        variantsInfo = in.createTypedArrayList(VariantsInfo.CREATOR);
        // configurableProducts is rebuilt with ProductInfo's own CREATOR, and no class name is
        // stored per element.
        configurableProducts = in.createTypedArrayList(ProductInfo.CREATOR);
        recommendations = in.readParcelable(CarouselContent.class.getClassLoader());
        related = in.readParcelable(CarouselContent.class.getClassLoader());
        alsoBought = in.readParcelable(CarouselContent.class.getClassLoader());
        hybridPdpData = in.readParcelable(HybridPdpData.class.getClassLoader());
        sizeGuideJson = in.readParcelable(SizeGuideContent.class.getClassLoader());
    }

    public static final Creator<ProductDetailDto> CREATOR = new Creator<ProductDetailDto>() {
        @Override
        public ProductDetailDto createFromParcel(Parcel in) {
            return new ProductDetailDto(in);
        }

        @Override
        public ProductDetailDto[] newArray(int size) {
            return new ProductDetailDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(productInfo, i);
        // writeTypedList takes no flags, so the flags in i reach only the values written with
        // writeParcelable.
        parcel.writeTypedList(variantsInfo);
        parcel.writeTypedList(configurableProducts);
        parcel.writeParcelable(recommendations, i);
        parcel.writeParcelable(related, i);
        parcel.writeParcelable(alsoBought, i);
        // hybridPdpData is written as one nested object, which in turn writes its DeliveryMode and
        // HybridAttributes.
        parcel.writeParcelable(hybridPdpData, i);
        parcel.writeParcelable(sizeGuideJson, i);
    }
}
