package mx.com.zaltavan.shoppingapp.common;

/**
 * The image size and SKU id that AkamaiImagesCalculator builds candidate image URLs from.
 */
public class AkamaiImagesCalculatorParams {

    public enum ImageSize {
        Small, ExtraLarge
    }

    private final ImageSize imageSize;
    private final String skuId;

    public AkamaiImagesCalculatorParams(ImageSize imageSize, String skuId) {
        this.imageSize = imageSize;
        this.skuId = skuId;
    }

    public ImageSize getImageSize() {
        return imageSize;
    }

    public String getSkuId() {
        return skuId;
    }
}
