/*
 * Builds the view models for each section of a product detail page from one ProductDetailDto,
 * shared through a single lazily created instance. The caller first supplies the dto with
 * setProductDetailDto and a PdpDtoListener, then calls notifyChangeSkuInfo with a SKU. That call
 * resolves the SKU to the dto's top product (parentObj) or to one of its configurable children
 * (childObj), then runs each section generator in turn. The generators read those two fields, the
 * dto and the listener's selected variant, and store their results in fields that the getters
 * return. The marketplace and size-recommendation models are instead rebuilt on every call to
 * their getters.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.controller;

import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Flag;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Gift;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.GiftWithPurchase;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.HybridPdpData;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.characteristics.CharacteristicsSectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.characteristics.CharacteristicsSectionModelBuilder;
import mx.com.zaltavan.shoppingapp.browse.pdp.gallery.GalleryProductModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.gift_by_amount.GiftByAmountModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.gift_by_amount.PdpGiftType;
import mx.com.zaltavan.shoppingapp.browse.pdp.head_info.HeadInfoModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.marketplace.MarketPlaceSectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.GalleryPdpObject;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.GiftWithPurchaseModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.nimi.NimiSectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.pdp_prices.PricesSectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.policy.PolicySectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.policy.PolicySectionModelBuilder;
import mx.com.zaltavan.shoppingapp.browse.pdp.promotions.PromotionSectionModelBuilder;
import mx.com.zaltavan.shoppingapp.browse.pdp.promotions.PromotionsSectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.size_recommendation.SizeRecommendationSectionModel;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.model.RatingsAndReviewSectionModel;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.model.RatingsAndReviewSectionModelBuilder;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Keeps the last built section models as mutable fields. Each generator overwrites only its own
 * field. The characteristics, policy, ratings, flags and configurable-prices generators leave
 * their old value in place when neither parentObj nor childObj is set.
 */
public class PdpDtoController {
    /**
     * Created on the first getInstance call and shared by every later caller, so all of this state
     * is shared across screens that use the controller.
     */
    private static PdpDtoController instance;
    private HeadInfoModel headInfo;
    private CharacteristicsSectionModel characteristicsModel;
    private PromotionsSectionModel promotionsInfoModel;
    private PolicySectionModel policyInfoModel;
    private RatingsAndReviewSectionModel ratingsAndReviewsInfoModel;
    private List<Flag> flagsInfoModel;
    private GalleryProductModel galleryProductInfoModel;
    private GiftWithPurchaseModel giftWithPurchaseInfoModel;
    private NimiSectionModel nimiInfoModel;
    private PricesSectionModel pricesInfoModel;
    private MarketPlaceSectionModel marketPlaceInfoModel;
    /**
     * After findObjectBySku at most one of parentObj and childObj is non-null. parentObj is the
     * dto's own product info, either a matched configurable parent or any non-configurable
     * product. childObj is the matching entry of the configurable products list.
     */
    private ProductInfo parentObj;
    private ProductInfo childObj;
    /**
     * Stored before the SKU lookup, so it holds the requested SKU even when nothing matches.
     */
    private String currentSku;
    /**
     * Read by the promotions builder, and by the gift-by-amount model when the Firebase flag is
     * off. It must be set before notifyChangeSkuInfo for the value to show up in those models.
     */
    private boolean hasGiftByAmount;
    private GiftByAmountModel giftByAmountInfoModel;
    /**
     * Updated only inside generateMarketPlaceInfo, so it reflects the last getMarketPlaceInfoModel
     * call rather than the current SKU.
     */
    private boolean isMarketPlaceProduct;
    private String idCollection;
    private SizeRecommendationSectionModel sizeRecommendationSectionModel;
    /**
     * Stores the flag only. Models that were already built keep the old value until the next
     * notifyChangeSkuInfo.
     */
    public void setGiftByAmount(boolean hasGiftByAmount){
        this.hasGiftByAmount = hasGiftByAmount;
    }

    /**
     * Only stored and returned; nothing in this class reads it.
     */
    public void setIdCollection(String id){
        idCollection = id;
    }

    public String getIdCollection(){
        return idCollection;
    }

    public boolean isMarketPlaceProduct() {
        return isMarketPlaceProduct;
    }

    /**
     * The private constructor makes this the only way to obtain the controller.
     */
    public static PdpDtoController getInstance(){
        if(instance == null){
            instance = new PdpDtoController();
        }

        return instance;
    }

    /**
     * Callback into the screen. Throughout this class, a non-null selected variant together with
     * an empty verify string means the variant's data replaces the product's. For non-configurable
     * products, a non-empty verify string sends prices through loadRangedPrices.
     */
    public interface PdpDtoListener{
        VariantsInfo getSelectedVariant();
        String getVerifyVariants();
    }

    /**
     * Several generators and notifyChangeSkuInfoByVariant call this without a null check on
     * non-configurable paths, so it has to be set before those run.
     */
    PdpDtoListener listener;

    public void setListener(PdpDtoListener listener) {
        this.listener = listener;
    }

    ProductDetailDto productDetailDto;

    private PdpDtoController() {
    }


    /**
     * Replacing the dto rebuilds nothing. The old models and the old parentObj and childObj stay
     * until notifyChangeSkuInfo runs again.
     */
    public void setProductDetailDto(ProductDetailDto productDetailDto) {
        this.productDetailDto = productDetailDto;
    }

    /**
     * Does nothing until a dto is set. findObjectBySku has to run first because every generator
     * after it branches on parentObj and childObj. Marketplace and size-recommendation models are
     * not built here.
     */
    public void notifyChangeSkuInfo(String sku){
        if(productDetailDto==null) return;
        currentSku = sku;

        findObjectBySku(sku);
        generateHeadInfo();
        generateCharacteristicsInfo();
        generateGiftWithPurchaseInfo();
        generatePromotionsInfo();
        generatePolicyInfo();
        generateRatingsAndReviewsInfo();
        generateFlagsInfo();
        generateGalleryProductInfo();
        generateNimiInfo();
        generatePricesInfo();
        generateGiftByAmountInfo();
    }

    /**
     * A lighter refresh that skips findObjectBySku, so the nimi and price generators work from the
     * parentObj and childObj of the last full refresh. It runs only when the SKU is non-empty and
     * equals the listener's selected variant SKU.
     */
    public void notifyChangeSkuInfoByVariant(String sku){

        VariantsInfo variantsInfo = listener.getSelectedVariant();


        if(variantsInfo!=null && !TextUtils.isEmpty(sku) && sku.equals(variantsInfo.getSku()) ){

            generateNimiInfo();
            generatePricesInfo();

        }

    }

    /**
     * For a configurable product whose productId is P1 and a child C2: SKU P1 sets parentObj, SKU
     * C2 sets childObj, and any other SKU leaves both null. For a non-configurable product, any
     * non-empty SKU sets parentObj. An empty SKU returns before the fields are cleared, so the
     * previous match is kept.
     */
    private void findObjectBySku(String sku){
        if(TextUtils.isEmpty(sku))return;
        // Clearing both before searching keeps at most one of them set and drops the result of the
        // previous SKU.
        parentObj = null; childObj = null;

         if(productDetailDto.getProductInfo()!=null){

             if(productDetailDto.getProductInfo().isConfigurableProduct()){
                 //si es el producto padre
                 if(sku.equals(productDetailDto.getProductInfo().getProductId()))
                 {
                     parentObj = productDetailDto.getProductInfo();
                     return;
                 }

                 //si pertecen a los configurables
                for(ProductInfo product : productDetailDto.getConfigurableProducts()){
                    // The first configurable entry with that productId wins; later duplicates are
                    // never reached.
                    if(sku.equals(product.getProductId())){
                        this.childObj = product;
                        return;
                    }
                }
             }else{
                 parentObj = productDetailDto.getProductInfo();
             }
         }
    }

    //HEAD INFO
    private void generateHeadInfo(){
        // Always a fresh model, so when no product matched the head section gets an empty
        // HeadInfoModel instead of the previous SKU's data.
        headInfo = new HeadInfoModel();
        if(parentObj!=null){
            headInfo.setProductDisplayName(parentObj.getDisplayName());
            headInfo.setTituloSinMarca(parentObj.getTituloSinMarca());
            headInfo.setBrand(parentObj.getBrand());
            headInfo.setProductId(parentObj.getProductId());
            // A missing rating count or average becomes 0, so the head section never receives a
            // null rating.
            headInfo.setRatingCount(null != parentObj.getRatingCount() ? parentObj.getRatingCount(): 0f);
            headInfo.setAvgRating(null != parentObj.getAvgRating() ? parentObj.getAvgRating().floatValue() : 0f);
        }else if (childObj!=null){
            headInfo.setProductDisplayName(childObj.getDisplayName());
            headInfo.setTituloSinMarca(childObj.getTituloSinMarca());
            headInfo.setBrand(childObj.getBrand());
            headInfo.setProductId(childObj.getProductId());
            headInfo.setRatingCount(null != childObj.getRatingCount() ? childObj.getRatingCount() : 0f);
            headInfo.setAvgRating(null != childObj.getAvgRating() ? childObj.getAvgRating().floatValue() : 0f);
        }

    }

    //CHARACTERISTICS
    private void generateCharacteristicsInfo(){
        // In this branch dto.getProductInfo() is the same object as parentObj. The child branch
        // below leaves out the long and short descriptions and the category ID.
        if(parentObj!=null){
            characteristicsModel = new CharacteristicsSectionModelBuilder()
                    .setLongDescription(productDetailDto.getProductInfo().getLongDescription())
                    .setDynamicAttributes(productDetailDto.getProductInfo().getDynamicAttributes())
                    .setProductId(productDetailDto.getProductInfo().getProductId())
                    .setShortDescription(productDetailDto.getProductInfo().getShortDescription())
                    .setListPrice(productDetailDto.getProductInfo().getListPrice())
                    .setSalePrice(productDetailDto.getProductInfo().getSalePrice())
                    .setPromoPrice(productDetailDto.getProductInfo().getPromoPrice())
                    .setSmallImage(productDetailDto.getProductInfo().getImages()!=null ? productDetailDto.getProductInfo().getImages().getSm() : null)
                    .setCategoryId(productDetailDto.getProductInfo().getCategoryId())
                    .build();
        }else if(childObj!=null){
            characteristicsModel = new CharacteristicsSectionModelBuilder()
                    .setDynamicAttributes(childObj.getDynamicAttributes())
                    .setProductId(childObj.getProductId())
                    .setListPrice(childObj.getListPrice())
                    .setSalePrice(childObj.getSalePrice())
                    .setPromoPrice(childObj.getPromoPrice())
                    .setSmallImage(childObj.getImages()!=null ? childObj.getImages().getSm() : null)
                    .build();
        }

    }

    //PROMOTIONS
    private void generatePromotionsInfo(){
        // Fresh lists on each run, so promotions from an earlier SKU never carry over.
        List<String> internalPromotionsAux = new ArrayList<>();
        List<String> externalPromotionsAux = new ArrayList<>();
        List<String> specialPromotionsAux = new ArrayList<>();

        // Configurable products take promotions from the matched parent or child. Non-configurable
        // products use the listener's selected variant when the verify string is empty, and
        // otherwise the product's own promotions. The variant's own promotion list feeds the
        // internal list.
        if(productDetailDto.getProductInfo().isConfigurableProduct()){
            if(parentObj!=null){
                internalPromotionsAux.addAll(parentObj.getPromotions().getLpPromotions());
                externalPromotionsAux.addAll(parentObj.getPromotions().getOtherPromotions());
                specialPromotionsAux.addAll(parentObj.getPromotions().getSpecialPromotions());
            }else if(childObj!=null){
                internalPromotionsAux.addAll(childObj.getPromotions().getLpPromotions());
                externalPromotionsAux.addAll(childObj.getPromotions().getOtherPromotions());
                specialPromotionsAux.addAll(childObj.getPromotions().getSpecialPromotions());
            }
        }else{

            VariantsInfo variant = listener.getSelectedVariant();

            if(variant!=null && TextUtils.isEmpty(listener.getVerifyVariants())){
                internalPromotionsAux.addAll(variant.getZaltavanPromotions());
                externalPromotionsAux.addAll(variant.getOtherPromotions());
                specialPromotionsAux.addAll(variant.getSpecialPromotions());
            }else{
                // For a non-configurable product parentObj is always the dto's product info once a
                // non-empty SKU was resolved.
                internalPromotionsAux.addAll(parentObj.getPromotions().getLpPromotions());
                externalPromotionsAux.addAll(parentObj.getPromotions().getOtherPromotions());
                specialPromotionsAux.addAll(parentObj.getPromotions().getSpecialPromotions());
            }

        }

        // Empty internal and external lists each get one default string resource, while the
        // special list may stay empty. For example, a variant with no promotions yields internal
        // [default internal], external [default external] and special [].
        if( CollectionUtils.isEmpty(internalPromotionsAux)){
            internalPromotionsAux.add(Utilities.getString(R.string.pdp_default_internal_promotion));
        }

        if( CollectionUtils.isEmpty(externalPromotionsAux)){
            externalPromotionsAux.add(Utilities.getString(R.string.pdp_default_external_promotion));
        }

        promotionsInfoModel = new PromotionSectionModelBuilder()
                .setLpPromotions(internalPromotionsAux)
                .setOtherPromotions(externalPromotionsAux)
                .setSpecialPromotions(specialPromotionsAux)
                .setHasGiftByAmount(hasGiftByAmount)
                .build();

    }

    /**
     * A child SKU gets a policy model with no refund policy set.
     */
    private void generatePolicyInfo(){
        if(parentObj!=null){
            policyInfoModel = new PolicySectionModelBuilder()
                    .setRefundPolicy(productDetailDto.getProductInfo().getRefundPolicy())
                    .build();
        }else if(childObj!=null){
            policyInfoModel = new PolicySectionModelBuilder()
                    .build();
        }

    }

    public void generateRatingsAndReviewsInfo(){
        if(parentObj!=null){
            ratingsAndReviewsInfoModel = new RatingsAndReviewSectionModelBuilder()
                    .setProductId(parentObj.getProductId())
                    .setImages(parentObj.getImages())
                    .setProductDisplayName(parentObj.getDisplayName())
                    .build();
        }else if(childObj!=null){
            ratingsAndReviewsInfoModel = new RatingsAndReviewSectionModelBuilder()
                    .setProductId(childObj.getProductId())
                    .setImages(childObj.getImages())
                    .setProductDisplayName(childObj.getDisplayName())
                    .build();
        }

    }

    /**
     * Non-configurable products always take flags from the dto's product info, whatever SKU was
     * requested.
     */
    private void generateFlagsInfo(){
        if(productDetailDto.getProductInfo().isConfigurableProduct()){
            if(parentObj!=null){
                flagsInfoModel = parentObj.getFlags();
            }else if(childObj!=null){
                flagsInfoModel = childObj.getFlags();
            }
        }else if(productDetailDto.getProductInfo()!=null){
            flagsInfoModel = productDetailDto.getProductInfo().getFlags();
        }
    }

    /**
     * Collects candidate URLs in display order: the XL main image, then the gallery images, then
     * the product's video link last. prepareUrls then filters and deduplicates them. productName
     * stays empty for a configurable product whose matched object has no images.
     */
    private void generateGalleryProductInfo(){
        String productName="";
        List<String> urlsList=new ArrayList<>();
        if(productDetailDto.getProductInfo().isConfigurableProduct()){

            if(parentObj!=null && parentObj.getImages()!=null){
                productName=parentObj.getDisplayName();
                urlsList.add(parentObj.getImages().getXl());
                urlsList.addAll(parentObj.getImages().getGalleryImages());
            }else if(childObj!=null && childObj.getImages()!=null){
                productName=childObj.getDisplayName();
                urlsList.add(childObj.getImages().getXl());
                urlsList.addAll(childObj.getImages().getGalleryImages());
            }

        }else{
            productName = productDetailDto.getProductInfo().getDisplayName();
            VariantsInfo selectedVariant = listener.getSelectedVariant();
            if(selectedVariant !=null && TextUtils.isEmpty(listener.getVerifyVariants())){
                urlsList.add(selectedVariant.getImages().getXl());
                urlsList.addAll(selectedVariant.getImages().getGalleryImages());
            }else{
                urlsList.add(productDetailDto.getProductInfo().getImages().getXl());
                urlsList.addAll(productDetailDto.getProductInfo().getImages().getGalleryImages());
            }
        }
        // Added for every product type; a null or empty link is removed in prepareUrls.
        urlsList.add(productDetailDto.getProductInfo().getVideoLink());
        prepareUrls(urlsList,productName);
    }

    /**
     * Turns raw URLs into gallery entries in three passes. First it drops empty entries. Then it
     * drops the second entry if it duplicates the first. Finally it drops later URLs whose file
     * name repeats an earlier one, keeping first occurrences in their original order.
     */
    private void prepareUrls ( List<String> list  , String productName){
        List<String> tempList;
        List<String> uniqueUrls = new ArrayList<>();
        List<GalleryPdpObject> galleryPdpList = new ArrayList<>();

        //removiendo urls nulas o vacias
        list.removeIf(item -> TextUtils.isEmpty(item));

        //1ER OBJ = 2DO OBJ
        //remover elemento si es igual el primero al segundo.
        if( list.size() > 1  )
            try{
                if( list.get(0).equalsIgnoreCase( list.get(1) ) ){
                    list.remove(1);
                }else if(list.get( 0 ).replace("https" , "http" ).equalsIgnoreCase( list.get(1) ) ){//verificando si el primer elemento es sin  https
                    list.remove(1);
                }
            }catch (Exception e){

            }

        //remover urls con el mismo nombre de archivo
        tempList = new ArrayList<>( list );


        // URLUtil.guessFileName takes the name from the URL path, so two URLs in different folders
        // or on different hosts count as the same file when their final names match, e.g.
        // .../large/shoe.jpg and .../zoom/shoe.jpg.
        if( list.size() > 1 ){

                // Each round keeps tempList[0], drops every later URL whose guessed file name
                // matches it, then moves it to uniqueUrls. The loop ends because each round removes at
                // least one entry.
                for( ;; ){
                    // i is decremented after a removal because the next element shifts into index
                    // i and would otherwise be skipped.
                    for( int i = 1; i < tempList.size() ; i ++ ){
                        if( URLUtil.guessFileName(tempList.get( 0 ) , null , null).equalsIgnoreCase(
                                URLUtil.guessFileName( tempList.get( i ) , null , null ) ) ){
                            tempList.remove(i);
                            i--;
                        }
                    }
                    uniqueUrls.add( tempList.get(0 ) );
                    tempList.remove( 0 );
                    // The loop stops at one entry left, since a single remaining URL has already
                    // been compared against every kept earlier one.
                    if(tempList.size() <=  1 ){
                        break;
                    }

                }
                // Moves that last survivor into uniqueUrls. If the final round emptied tempList,
                // get(0) throws and the catch leaves uniqueUrls unchanged.
                try{
                    uniqueUrls.add(tempList.get(0 ) );
                    tempList.remove( 0 );
                }catch (Exception e){

                }

        }else{
            // With zero or one URL there is nothing to deduplicate, so the list is copied as is.
            uniqueUrls.addAll( new ArrayList<>( list ) );
        }


        galleryPdpList.clear();
        for ( String url : uniqueUrls ){
            if( TextUtils.isEmpty( url ) ) continue;
            // A URL counts as a video only when it contains youtube.com; everything else is shown
            // as an image.
            boolean isVideo = url.contains( "youtube.com" );
            galleryPdpList.add( new GalleryPdpObject( url  ,  isVideo  ) );
        }

        // When every URL was filtered out, a single non-video entry built from a string resource
        // is shown instead, so the gallery is never empty.
        if(CollectionUtils.isEmpty(galleryPdpList))
            galleryPdpList.add( new GalleryPdpObject( Utilities.getString(R.string.pdp_not_available_image) , false  ) );

        galleryProductInfoModel = new GalleryProductModel(galleryPdpList, productName);

    }


    //GIFTWITHPURCHASE
    public void generateGiftWithPurchaseInfo(){
        // For configurable products only parentObj is checked, so a child SKU always ends with the
        // gift disabled. The enabled flag is set before the early return, so a missing gift still
        // resets it.
        giftWithPurchaseInfoModel = new GiftWithPurchaseModel();

        Gift selectedGift = null;
        if(productDetailDto.getProductInfo().isConfigurableProduct()){
            if(parentObj!=null){
                selectedGift = getAvailableGift(parentObj.getGwp());
            }
        }else{
            selectedGift = getAvailableGift(productDetailDto.getProductInfo().getGwp());
        }

        giftWithPurchaseInfoModel.setEnableGWP( selectedGift !=null );

        if( selectedGift == null ) return;

        giftWithPurchaseInfoModel.setNameGWP( selectedGift.getGiftDescription());
        // The product type is compared with "Digital" ignoring case.
        giftWithPurchaseInfoModel.setDigital(selectedGift.getProductType().equalsIgnoreCase("Digital"));
        giftWithPurchaseInfoModel.setUrlImageGWP(selectedGift.getPromoSmallImageURL());

    }

    /**
     * Returns null for a null holder or an empty gift list. Otherwise it returns the first gift
     * whose availability flag is true, falling back to the first gift in the list. For example, [A
     * unavailable, B available] gives B, and [A unavailable, C unavailable] gives A.
     */
    private Gift getAvailableGift(GiftWithPurchase giftWithPurchase){
        if(giftWithPurchase==null) return null;

        Gift selectedGift = null;

        if (CollectionUtils.isEmpty(giftWithPurchase.getGifts()))
            return null;

        selectedGift =
                giftWithPurchase.
                        getGifts().
                        stream().
                        filter( Gift::getPromotionGiftSkuAvailable ).
                        findFirst().
                        orElse(null);

        // The fallback returns a gift even when none is available, so the section can still be
        // enabled.
        if(selectedGift==null && giftWithPurchase.getGifts().get(0) != null){
            selectedGift = giftWithPurchase.getGifts().get(0);
        }

        if( selectedGift == null ){
            // Returns a Gift built from empty strings and false flags instead of null, so the
            // caller still enables the section.
            return new Gift("" ,   false   ,  false,  "" , "" , "" ,"","");
        }

        return selectedGift;
    }

    //NIMI
    private void generateNimiInfo(){
        // A new model on every run clears the lists of the previous SKU. For configurable products
        // only a matched parent fills it, using the first entry of the dto's variants list. A
        // child SKU leaves the model empty.
        nimiInfoModel = new NimiSectionModel();

        if(productDetailDto.getProductInfo().isConfigurableProduct()){

            if(parentObj!=null){

                if(CollectionUtils.isEmpty(productDetailDto.getVariantsInfo()))
                    return;

                VariantsInfo variant = productDetailDto.getVariantsInfo().get(0);

                if(variant==null)return;

                nimiInfoModel.setEmiMiniPagosList(variant.getEmiMiniPagosPromotions());
                nimiInfoModel.setEmiPromotionList(variant.getEmiPromotions());
                nimiInfoModel.setEmiOtherPromotionList(variant.getEmiOtherPromotions());
                nimiInfoModel.setEmiSpecialPromotionList(variant.getEmiSpecialPromotions());
                // BooleanUtils.isTrue treats a null marketplace flag as false.
                nimiInfoModel.setMarketPlace(BooleanUtils.isTrue(parentObj.isMarketPlace()));


            }
        }else{

            VariantsInfo variant = listener.getSelectedVariant();

            // Without a usable selected variant, or with a non-empty verify string, the nimi model
            // stays empty for non-configurable products.
            if(variant!=null && TextUtils.isEmpty(listener.getVerifyVariants())){
                nimiInfoModel.setEmiMiniPagosList(variant.getEmiMiniPagosPromotions());
                nimiInfoModel.setEmiPromotionList(variant.getEmiPromotions());
                nimiInfoModel.setEmiOtherPromotionList(variant.getEmiOtherPromotions());
                nimiInfoModel.setEmiSpecialPromotionList(variant.getEmiSpecialPromotions());
                nimiInfoModel.setMarketPlace(BooleanUtils.isTrue(productDetailDto.getProductInfo().isMarketPlace()));
            }


        }
    }

    /**
     * A configurable parent or child always gets single prices. A non-configurable product gets
     * ranged prices only when all four range bounds are present and pass Toolbox.isPriceValid, and
     * single prices otherwise. Each loader can hand off to the other depending on the verify
     * string.
     */
    private void generatePricesInfo(){

        if(productDetailDto.getProductInfo().isConfigurableProduct()){
            if(parentObj!=null){
                pricesInfoModel = loadSinglePrices(parentObj);
            }else if(childObj!=null){

                // Only the price fields and the configurable flag are copied, so loadSinglePrices
                // sees no other data from the child.
                ProductInfo parsedChildObj = new ProductInfo();

                parsedChildObj.setListPrice(childObj.getListPrice());
                parsedChildObj.setPromoPrice(childObj.getPromoPrice());
                parsedChildObj.setSalePrice(childObj.getSalePrice());
                parsedChildObj.setMaximumListPrice(childObj.getMaximumListPrice());
                parsedChildObj.setMinimumListPrice(childObj.getMinimumListPrice());
                parsedChildObj.setMaximumPromoPrice(childObj.getMaximumPromoPrice());
                parsedChildObj.setMinimumPromoPrice(childObj.getMinimumPromoPrice());
                parsedChildObj.setConfigurableProduct(childObj.isConfigurableProduct());

                pricesInfoModel = loadSinglePrices(parsedChildObj);
            }
        }else{
            if(productDetailDto.getProductInfo().getMinimumListPrice()!=null &&
                    productDetailDto.getProductInfo().getMaximumListPrice()!=null &&
                    productDetailDto.getProductInfo().getMinimumPromoPrice()!=null &&
                    productDetailDto.getProductInfo().getMaximumPromoPrice()!=null &&
                    Toolbox.isPriceValid(productDetailDto.getProductInfo().getMinimumListPrice()) &&
                    Toolbox.isPriceValid(productDetailDto.getProductInfo().getMaximumListPrice()) &&
                    Toolbox.isPriceValid(productDetailDto.getProductInfo().getMinimumPromoPrice()) &&
                    Toolbox.isPriceValid(productDetailDto.getProductInfo().getMaximumPromoPrice())
            ){
                pricesInfoModel = loadRangedPrices(productDetailDto.getProductInfo());
            }else{
                pricesInfoModel = loadSinglePrices(productDetailDto.getProductInfo());
            }
        }
    }

    /**
     * Builds a price model with optional min–max ranges. For a non-configurable product with an
     * empty verify string it hands off to loadSinglePrices at once, as it also does when all four
     * range bounds are null. Two exact-match cases are checked next, then a general merge.
     */
    private PricesSectionModel loadRangedPrices(@NonNull ProductInfo productInfo) {

        PricesSectionModel model = new PricesSectionModel();
        //ELIMINAR LOAD SINGLE PRICES CUANDO YA TODO FUNCIONE en esta fase solo se pone  loadSinglePrices

        if (!productInfo.isConfigurableProduct() && TextUtils.isEmpty(listener.getVerifyVariants()) ) {
            return loadSinglePrices(productInfo);

        }

        //evaluar si todos los rangos son null
        if (productInfo.getMinimumListPrice() == null &&
                productInfo.getMaximumListPrice() == null &&
                productInfo.getMinimumPromoPrice() == null &&
                productInfo.getMaximumPromoPrice() == null
        ) {
            return loadSinglePrices(productInfo);
        }

/*

    "minimumListPrice":2699.00,
    "maximumListPrice":3399.00,
    "minimumPromoPrice":2699.00,
    "maximumPromoPrice":3399.00,
*/
        if(
            productInfo.getMinimumListPrice() != null      &&
            productInfo.getMinimumPromoPrice() != null     &&
            productInfo.getMaximumListPrice() != null      &&
            productInfo.getMaximumPromoPrice() != null     &&
            Toolbox.isPriceValid(productInfo.getMinimumPromoPrice()) &&
            Toolbox.isPriceValid(productInfo.getMaximumPromoPrice()) &&
            productInfo.getMinimumPromoPrice().doubleValue() == productInfo.getMinimumListPrice().doubleValue()     &&
            productInfo.getMaximumListPrice().doubleValue() == productInfo.getMaximumPromoPrice().doubleValue()
        ){
            // Reached when the list and promo bounds are equal at both ends, so nothing is struck
            // through and only the promo range is shown. With the bounds in the comment above,
            // 2699 and 3399, it shows 2699–3399. If both bounds are equal the range collapses to
            // one price.
            model.setStrikePriceAvailable(false);
            model.setHasPromoPriceRange(true);
            model.setProductMinPromoPrice(productInfo.getMinimumPromoPrice());
            model.setProductMaxPromoPrice(productInfo.getMaximumPromoPrice());

            if(productInfo.getMinimumPromoPrice().doubleValue() == productInfo.getMaximumPromoPrice().doubleValue()){
                model.setHasPromoPriceRange(false);
            }

            return model;

        }
        else
        if(
                productInfo.getMinimumListPrice() != null   &&
                productInfo.getMinimumPromoPrice() != null  &&
                productInfo.getMaximumListPrice() != null   &&
                productInfo.getMaximumPromoPrice() != null  &&
                Toolbox.isPriceValid(productInfo.getMinimumPromoPrice()) &&
                Toolbox.isPriceValid(productInfo.getMaximumPromoPrice()) &&
                Toolbox.isPriceValid(productInfo.getMinimumListPrice()) &&
                Toolbox.isPriceValid(productInfo.getMaximumListPrice()) &&
                productInfo.getMinimumPromoPrice().doubleValue() == productInfo.getMaximumPromoPrice().doubleValue() &&
                productInfo.getMinimumListPrice().doubleValue() == productInfo.getMaximumListPrice().doubleValue() &&
                productInfo.getMinimumListPrice() > productInfo.getMinimumPromoPrice()
        ){

                // Reached when both ranges are single values and the list price is above the promo
                // price. For example, list 3000/3000 and promo 2500/2500 show 3000 struck through
                // and 2500 as the price, with no ranges.
                model.setStrikePriceAvailable(true);
                model.setProductMinListPrice(productInfo.getMaximumListPrice());
                model.setProductMinPromoPrice(productInfo.getMinimumPromoPrice());
                model.setHasListPriceRange(false);
                model.setHasPromoPriceRange(false);
                return model;


        }


        // General merge. Each null bound in the result is written as 0, and a range is flagged
        // only when its maximum is set. With the sample above, the list range is 1999–2299 and the
        // promo range is 1799–2099, with both ranges and a strike price shown.
        Double minPromo = null , maxPromo = null;
        Double minList = null , maxList = null;


        //HAY PRESENCIA DE RANGO EN MINUMUM
/*
{
    "listPrice": "1999.0",
    "salePrice": "1999.0",
    "promoPrice": "1999.0",
    "minimumListPrice": "1999.0",
    "maximumListPrice": "2299.0",
    "minimumPromoPrice": "1799.0",
    "maximumPromoPrice": "2099.0"
}


 */
        if(
                productInfo.getMinimumListPrice() != null   &&
                        productInfo.getMinimumPromoPrice() != null  &&
                        productInfo.getMaximumListPrice() != null   &&
                        productInfo.getMaximumPromoPrice() != null  &&
                        Toolbox.isPriceValid(productInfo.getMinimumPromoPrice()) &&
                        Toolbox.isPriceValid(productInfo.getMaximumPromoPrice()) &&
                        productInfo.getMinimumPromoPrice() < productInfo.getMaximumPromoPrice()
        ){
            minPromo = productInfo.getMinimumPromoPrice();
            maxPromo = productInfo.getMaximumPromoPrice();
        }else
        if(
                productInfo.getMinimumPromoPrice() != null &&
                productInfo.getMaximumPromoPrice() != null &&
                Toolbox.isPriceValid(productInfo.getPromoPrice())
        ){
            // When the promo bounds do not form a strictly increasing valid range, the single
            // promo price becomes the minimum and maxPromo stays null, so no promo range is shown.
            minPromo = productInfo.getPromoPrice();
        }

        if(
                productInfo.getMinimumListPrice() != null   &&
                productInfo.getMaximumListPrice() != null   &&
                Toolbox.isPriceValid(productInfo.getMinimumListPrice()) &&
                Toolbox.isPriceValid(productInfo.getMaximumListPrice()) &&
                productInfo.getMinimumListPrice() < productInfo.getMaximumListPrice()
        ){
            minList = productInfo.getMinimumListPrice();
            maxList = productInfo.getMaximumListPrice();
        }else
        if(
                productInfo.getMinimumListPrice() != null &&
                productInfo.getMaximumListPrice() != null &&
                Toolbox.isPriceValid(productInfo.getListPrice())
        ){
            // The same fallback for list prices uses listPrice, lowered to salePrice when that is
            // valid and smaller. For example, list 1500 and sale 1200 give a minimum list price of
            // 1200.
            minList = productInfo.getListPrice();

            if(productInfo.getSalePrice()!=null &&
                Toolbox.isPriceValid(productInfo.getSalePrice()) &&
                    productInfo.getSalePrice() < minList){
                minList = productInfo.getSalePrice();
            }

        }

        //sin precio promo: los precios de lista pasan a ser los precios promo
        if(minPromo == null){
            // With no promo value the list values move into the promo slots, which leaves minList
            // null and turns off the strike price. For example, list 1000–1500 with no promo price
            // shows 1000–1500 as the price range.
            maxPromo = maxList;
            maxList = null;
            minPromo = minList;
            minList = null;
        }

        model.setStrikePriceAvailable(minList != null);
        model.setHasListPriceRange(maxList!=null);
        model.setHasPromoPriceRange(maxPromo!=null);
        model.setProductMinListPrice(minList!=null ?  minList : 0);
        model.setProductMaxListPrice(maxList!=null ?  maxList : 0);
        model.setProductMinPromoPrice(minPromo!=null ?  minPromo : 0);
        model.setProductMaxPromoPrice(maxPromo!=null ?  maxPromo : 0);

        // A promo range whose ends are equal is shown as a single price.
        if(minPromo!=null && maxPromo!=null && minPromo.doubleValue() == maxPromo.doubleValue()){
            model.setHasPromoPriceRange(false);
        }

        return model;
    }

    /**
     * Builds a model with one list price and one promo price and clears both ranges. A
     * non-configurable product with a non-empty verify string is handed to loadRangedPrices
     * instead. listPrice, promoPrice and salePrice must be non-null because they are unboxed for
     * numeric comparison.
     */
    private PricesSectionModel loadSinglePrices(@NonNull ProductInfo productInfo) {
        PricesSectionModel model = new PricesSectionModel();

        if (!productInfo.isConfigurableProduct() && !TextUtils.isEmpty(listener.getVerifyVariants())) {
            return loadRangedPrices(productInfo);
        }

        Double listPrice = productInfo.getListPrice();
        Double promoPrice = productInfo.getPromoPrice();
        double salePrice = productInfo.getSalePrice();

        // A non-zero promo price is shown when it is below the list price, or when the sale price
        // is below the list price. For example, list 1000, sale 900 and promo 850 show 1000 struck
        // through and 850 as the price.
        if (((listPrice > salePrice) && promoPrice != 0) || (promoPrice < listPrice && promoPrice != 0)) {//listPrice > salePrice  //promoPrice < listPrice
            model.setStrikePriceAvailable(true);
            model.setProductMinListPrice(listPrice);
            model.setProductMinPromoPrice(promoPrice);
        } else if (((listPrice > salePrice) && (promoPrice == 0 || promoPrice == salePrice))  //listPrice > salePrice   promoPrice == salePrice
                && salePrice != 0) {
            // Shows the sale price under a struck-through list price. With a non-zero promo the
            // first branch has already matched, so in practice this needs promo 0; for example,
            // list 1000, sale 900 and promo 0 show 1000 struck and 900.
            model.setStrikePriceAvailable(true);
            model.setProductMinListPrice(listPrice);
            model.setProductMinPromoPrice(salePrice);
        } else if (promoPrice <= 0 && listPrice > 0) {
            // No promo price and a positive list price: the list price is shown in both slots with
            // no strike. For example, list 1000, sale 1000 and promo 0 show 1000.
            model.setStrikePriceAvailable(false);
            model.setProductMinListPrice(listPrice);
            model.setProductMinPromoPrice(listPrice);
        } else if (listPrice <= 0) {
            // A list price of zero or less is hidden, and the promo price is shown alone.
            model.setStrikePriceAvailable(false);
            model.setProductMinListPrice(0);
            model.setProductMinPromoPrice(promoPrice);
        } else {
            // Remaining case: both prices are positive and the promo is not below the list price.
            // Equal values show a single price; otherwise both are shown with the strike flag on.
            if (listPrice.equals(promoPrice)) {
                model.setStrikePriceAvailable(false);
                model.setProductMinListPrice(0);
                model.setProductMinPromoPrice(promoPrice);
            } else {
                model.setStrikePriceAvailable(true);
                model.setProductMinListPrice(listPrice);
                model.setProductMinPromoPrice(promoPrice);
            }
        }

        //RANGOS INACTIVOS
        model.setHasListPriceRange(false);
        model.setProductMaxListPrice(0);
        model.setHasPromoPriceRange(false);
        model.setProductMaxPromoPrice(0);

        return model;
    }

    /**
     * Every run records currentSku. With the Firebase MSI gift flag on, the type, title and
     * subtitle come from the variant for the product's default SKU, and hasGiftByAmount is not
     * set. With the flag off, only hasGiftByAmount is copied.
     */
    private void generateGiftByAmountInfo(){
        giftByAmountInfoModel = new GiftByAmountModel();
        giftByAmountInfoModel.setSkuId(currentSku);

        if(FirebaseManager.getInstance().isMsiGiftEnabled()){
            // getVariantBySku returns the only variant when the list has one, so a single-variant
            // product uses it whatever its SKU.
            VariantsInfo variant = getVariantBySku(productDetailDto.getProductInfo().getDefaultSkuId());
            if(variant != null){
                giftByAmountInfoModel.setPdpGiftType(PdpGiftType.getPdpGiftType(variant));
                giftByAmountInfoModel.setGiftTitle(variant.getLabelMsi2());
                giftByAmountInfoModel.setGiftSubtitle(variant.getLabelDescriptionMsi2());
            }
        }else{
            giftByAmountInfoModel.setHasGiftByAmount(hasGiftByAmount);
        }
    }

    /**
     * MarketPlace
    * */
    public void generateMarketPlaceInfo(){
        // Starts from defaults of not-marketplace, empty strings and zero counts and prices, which
        // are kept when no branch below applies. Configurable products use the dto's first variant
        // for a matched parent, or the child's own fields. Non-configurable products use the
        // selected variant, or the variant for the default SKU when the product is flagged as
        // marketplace.
        boolean isMarket = false;
        String actualProvider = "";
        String actualProviderId = "";
        String skuId = "";
        String strSend = "";
        int offersQuantity = 0;
        double offersPrice = 0.0;

        if(productDetailDto.getProductInfo().isConfigurableProduct()){
            if(parentObj!=null && !CollectionUtils.isEmpty(productDetailDto.getVariantsInfo())){

                // A selected configurable parent with variants is always marked as marketplace and
                // uses the first variant.
                isMarket = true;

                VariantsInfo variant = productDetailDto.getVariantsInfo().get(0);

                actualProvider = variant.getBestSeller();
                actualProviderId = variant.getSellerId();
                skuId = variant.getSku();
                strSend =  TextUtils.isEmpty(variant.getBestSeller()) ?  variant.getMarketPlaceMessage() : variant.getBestSeller();

                if(variant.getSellersCount()!=null)
                    offersQuantity = variant.getSellersCount();

                // The offer price is the first non-null of promo, sale and list price, and stays
                // 0.0 when all are null.
                if(variant.getPromoPrice()!= null){
                    offersPrice = variant.getPromoPrice();
                }else if(variant.getSalePrice()!= null){
                    offersPrice = variant.getSalePrice();
                }else if(variant.getListPrice()!= null){
                    offersPrice = variant.getListPrice();
                }

            }else if(childObj!=null){
                // For a child only the marketplace flag, default SKU and price are filled; the
                // provider fields and offer count keep their defaults.
                isMarket = BooleanUtils.isTrue(childObj.isMarketPlace());
                skuId = childObj.getDefaultSkuId();

                // Child prices are compared with 0, so the first non-zero of promo, sale and list
                // price wins.
                if( childObj.getPromoPrice() != 0)
                    offersPrice = childObj.getPromoPrice();
                else if(childObj.getSalePrice() != 0)
                    offersPrice = childObj.getSalePrice();
                else if(childObj.getListPrice() != 0)
                    offersPrice = childObj.getListPrice();

                //TODO:FALTAN PROPIEDADES
            }
        }else{


            // This is compared with equalsIgnoreCase below, so it must be non-null whenever a
            // selected variant with a seller ID exists.
            String verifyString = listener.getVerifyVariants();

            VariantsInfo variant = listener.getSelectedVariant();

            // A selected variant counts as marketplace as soon as it has a seller ID and the
            // verify string is empty.
            if(productDetailDto!=null && variant!=null && variant.getSellerId()!=null && verifyString.equalsIgnoreCase("")){

                isMarket = true;

                actualProvider = variant.getBestSeller();
                actualProviderId = variant.getSellerId();
                skuId = variant.getSku();
                strSend =  TextUtils.isEmpty(variant.getBestSeller()) ?  variant.getMarketPlaceMessage() : variant.getBestSeller();

                if(variant.getSellersCount()!=null)
                    offersQuantity = variant.getSellersCount();

                if(variant.getPromoPrice()!= null){
                    offersPrice = variant.getPromoPrice();
                }else if(variant.getSalePrice()!= null){
                    offersPrice = variant.getSalePrice();
                }else if(variant.getListPrice()!= null){
                    offersPrice = variant.getListPrice();
                }

            }else if(productDetailDto!=null && productDetailDto.getProductInfo()!=null &&
                    productDetailDto.getProductInfo().isMarketPlace()!=null &&
                    productDetailDto.getProductInfo().isMarketPlace() &&
                    productDetailDto.getProductInfo().getDefaultSkuId()!=null){

                // This fallback applies only when the product's own marketplace flag is true and a
                // default SKU exists; if no variant is found, the defaults stay.
                VariantsInfo defaultVariant = getVariantBySku(productDetailDto.getProductInfo().getDefaultSkuId());

                if(defaultVariant!=null){

                    isMarket = true;

                    actualProvider = defaultVariant.getBestSeller();
                    actualProviderId = defaultVariant.getSellerId();
                    skuId = defaultVariant.getSku();
                    strSend =  TextUtils.isEmpty(defaultVariant.getBestSeller()) ?  defaultVariant.getMarketPlaceMessage() : defaultVariant.getBestSeller();

                    if(defaultVariant.getSellersCount()!=null)
                        offersQuantity = defaultVariant.getSellersCount();

                    if(defaultVariant.getPromoPrice()!= null){
                        offersPrice = defaultVariant.getPromoPrice();
                    }else if(defaultVariant.getSalePrice()!= null){
                        offersPrice = defaultVariant.getSalePrice();
                    }else if(defaultVariant.getListPrice()!= null){
                        offersPrice = defaultVariant.getListPrice();
                    }

                }
            }
        }

        // The cached flag is set here so isMarketPlaceProduct matches the model just built.
        isMarketPlaceProduct = isMarket;

        marketPlaceInfoModel = new MarketPlaceSectionModel.Builder()
                .setIsMarket(isMarket)
                .setActualProvider(actualProvider)
                .setActualProviderId(actualProviderId)
                .setSkuId(skuId)
                .setStrSend(strSend)
                .setOffersQuantity(offersQuantity)
                .setOffersPrice(offersPrice)
                .build();

       }

    //Size Recommendation
    private void generateSizeRecommendationInfo(){
        // The empty model remains when the dto or its product info is null, so the getter never
        // returns null.
        sizeRecommendationSectionModel = new SizeRecommendationSectionModel();

        if(productDetailDto!=null && productDetailDto.getProductInfo()!=null) {

            sizeRecommendationSectionModel = new SizeRecommendationSectionModel.Builder()
                    .setSizeGuideContent(productDetailDto.getsizeGuide())
                    .setBreadCrumbs(productDetailDto.getProductInfo().getBreadCrumb())
                    .setProductId(productDetailDto.getProductInfo().getProductId())
                    .setHasZaldeNexData(productDetailDto.getProductInfo().hasZaldeNexData())
                    .build();

        }


    }

    /**
     * Returns null for a null list. A single-entry list returns that entry without comparing SKUs.
     * Otherwise it returns the first variant whose SKU matches ignoring case, or null if none
     * does; for example, "abc" matches a variant with SKU "ABC".
     */
    public VariantsInfo getVariantBySku(String sku){
        List<VariantsInfo> list = productDetailDto.getVariantsInfo();
        if(list!=null){
            if(list.size() ==1){
                return list.get(0);
            }
            for(VariantsInfo variant : list){
                // A null sku argument never matches, since equalsIgnoreCase returns false for
                // null.
                if(variant.getSku().equalsIgnoreCase(sku)){
                    return variant;
                }
            }
        }
        return null;
    }


    public HeadInfoModel getHeadInfoModel() {
        return headInfo;
    }

    public CharacteristicsSectionModel getCharacteristicInfoModel(){
        return  characteristicsModel;
    }

    public PromotionsSectionModel getPromotionsInfoModel() {
        return promotionsInfoModel;
    }

    public PolicySectionModel getPolicyInfoModel() {
        return policyInfoModel;
    }

    public RatingsAndReviewSectionModel getRatingsAndReviewsInfoModel() {
        return ratingsAndReviewsInfoModel;
    }

    public List<Flag> getFlagsInfoModel() {
        return flagsInfoModel;
    }

    public GalleryProductModel getGalleryProductInfoModel() {
        return galleryProductInfoModel;
    }

    public GiftWithPurchaseModel getGiftWithPurchaseInfoModel() {
        return giftWithPurchaseInfoModel;
    }

    public NimiSectionModel getNimiInfoModel() {
        return nimiInfoModel;
    }

    public PricesSectionModel getPricesInfoModel() {
        return pricesInfoModel;
    }

    public String getCurrentSku() {
        return currentSku;
    }

    public GiftByAmountModel getGiftByAmountInfoModel() {
        return giftByAmountInfoModel;
    }

    /**
     * Rebuilds the model on every call and, as a side effect, updates isMarketPlaceProduct, so it
     * should run before that flag is read.
     */
    public MarketPlaceSectionModel getMarketPlaceInfoModel() {
        generateMarketPlaceInfo();
        return marketPlaceInfoModel;
    }

    /**
     * Rebuilt on every call from the current dto.
     */
    public SizeRecommendationSectionModel getSizeRecommendationInfoModel(){
        generateSizeRecommendationInfo();
        return sizeRecommendationSectionModel;
    }

    /**
     * Prefers the matched parent and returns null when the last SKU matched nothing.
     */
    public ProductInfo getProductInfo() {
        return parentObj != null ? parentObj : childObj;
    }

    /**
     * Uses the dto's variants list for a matched parent and the child's own list for a child,
     * returning the first entry. The chosen list must be non-empty; with no match the result is
     * null.
     */
    public VariantsInfo getCurrentVariant() {

        List<VariantsInfo> variantsInfoList;
        if (parentObj != null){
            variantsInfoList = productDetailDto.getVariantsInfo();
        } else if (childObj != null) {
            variantsInfoList = childObj.getVariantsInfo();
        } else {
            return null;
        }

        return variantsInfoList.get(0);
    }

    /**
     * Passes through the dto's hybrid data without reading any SKU state, but it needs the dto to
     * be set.
     */
    public HybridPdpData getHybridPdpData(){
        return productDetailDto.getHybridPdpData();
    }
}
