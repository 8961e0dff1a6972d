/*
 * Maps layout resource ids and root-view tags to binding classes for the androidx data-binding
 * runtime. getDataBinder turns a layout resource id into a small local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the inflated root view carries the exact tag
 * string for that layout and constructs the matching BindingImpl with the given component and
 * view. getLayoutId goes the other way, turning such a tag back into a layout resource id, and
 * convertBrIdToString turns a bindable-property index into its name. The lookup table, the switch
 * and InnerLayoutIdLookup must list the same layouts, and collectDependencies supplies one further
 * mapper for the base adapters library.
 */
package mx.com.zaltavan.shoppingapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mx.com.zaltavan.shoppingapp.databinding.BannerCardItemBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.BannerFullItemBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.BannerGridItemBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.BannerRowItemBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.CarouselItemBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.CustomCarouselBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.DialogLoadingBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.FragmentCampaignCardDetailBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.FragmentMainBottomSheetBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.FragmentMiniDownPaymentsBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.FragmentModalWebViewBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.FragmentServicesBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.ItemBannerBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.ItemShoppingHolderBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.LayoutBannerGridBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.LayoutCardBannerBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.LayoutMethodPaymentBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.LoadersContentBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.ModalSheetDialogBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.ShimmerBlpBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.ShimmerClpBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.ShimmerHomeBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.ShimmerPdpBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.ShimmerPlpBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.ShimmerServicesBindingImpl;
import mx.com.zaltavan.shoppingapp.databinding.ShimmerShoppingBagBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 26 with no gaps. Starting at 1 matters because SparseIntArray.get
   * returns 0 for a missing key, so 0 is reserved to mean "layout not handled here".
   */
  private static final int LAYOUT_BANNERCARDITEM = 1;

  private static final int LAYOUT_BANNERFULLITEM = 2;

  private static final int LAYOUT_BANNERGRIDITEM = 3;

  private static final int LAYOUT_BANNERROWITEM = 4;

  private static final int LAYOUT_CAROUSELITEM = 5;

  private static final int LAYOUT_CUSTOMCAROUSEL = 6;

  private static final int LAYOUT_DIALOGLOADING = 7;

  private static final int LAYOUT_FRAGMENTCAMPAIGNCARDDETAIL = 8;

  private static final int LAYOUT_FRAGMENTMAINBOTTOMSHEET = 9;

  private static final int LAYOUT_FRAGMENTMINIDOWNPAYMENTS = 10;

  private static final int LAYOUT_FRAGMENTMODALWEBVIEW = 11;

  private static final int LAYOUT_FRAGMENTSERVICES = 12;

  private static final int LAYOUT_ITEMBANNER = 13;

  private static final int LAYOUT_ITEMSHOPPINGHOLDER = 14;

  private static final int LAYOUT_LAYOUTBANNERGRID = 15;

  private static final int LAYOUT_LAYOUTCARDBANNER = 16;

  private static final int LAYOUT_LAYOUTMETHODPAYMENT = 17;

  private static final int LAYOUT_LOADERSCONTENT = 18;

  private static final int LAYOUT_MODALSHEETDIALOG = 19;

  private static final int LAYOUT_SHIMMERBLP = 20;

  private static final int LAYOUT_SHIMMERCLP = 21;

  private static final int LAYOUT_SHIMMERHOME = 22;

  private static final int LAYOUT_SHIMMERPDP = 23;

  private static final int LAYOUT_SHIMMERPLP = 24;

  private static final int LAYOUT_SHIMMERSERVICES = 25;

  /**
   * The highest index equals the number of layouts, 26, which is also the initial capacity given
   * to both lookup tables.
   */
  private static final int LAYOUT_SHIMMERSHOPPINGBAG = 26;

  /**
   * Keyed by layout resource id, valued by the local index above. The local index lets the switch
   * in getDataBinder use compile-time constants, since the resource ids are read from R rather
   * than written out as literals.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Each layout listed here needs its own case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup. Without the case, the layout falls through to return null. Without the
    // tag entry, getLayoutId returns 0 for that layout's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_card_item, LAYOUT_BANNERCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_full_item, LAYOUT_BANNERFULLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_grid_item, LAYOUT_BANNERGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_row_item, LAYOUT_BANNERROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_item, LAYOUT_CAROUSELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_carousel, LAYOUT_CUSTOMCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign_card_detail, LAYOUT_FRAGMENTCAMPAIGNCARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_bottom_sheet, LAYOUT_FRAGMENTMAINBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mini_down_payments, LAYOUT_FRAGMENTMINIDOWNPAYMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modal_web_view, LAYOUT_FRAGMENTMODALWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_services, LAYOUT_FRAGMENTSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shopping_holder, LAYOUT_ITEMSHOPPINGHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_banner_grid, LAYOUT_LAYOUTBANNERGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_card_banner, LAYOUT_LAYOUTCARDBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_method_payment, LAYOUT_LAYOUTMETHODPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loaders_content, LAYOUT_LOADERSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.modal_sheet_dialog, LAYOUT_MODALSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_blp, LAYOUT_SHIMMERBLP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_clp, LAYOUT_SHIMMERCLP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_home, LAYOUT_SHIMMERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_pdp, LAYOUT_SHIMMERPDP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_plp, LAYOUT_SHIMMERPLP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_services, LAYOUT_SHIMMERSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_shopping_bag, LAYOUT_SHIMMERSHOPPINGBAG);
  }

  /**
   * Returns the binding for a single-root layout, returns null when layoutId is not one of the 26
   * known layouts, and throws when the root tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields the SparseIntArray default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The positive test is what skips every layout this mapper does not own, so a null return
    // follows and no tag is ever read.
    if(localizedLayoutId > 0) {
      // The root tag names the layout the view was inflated from and is checked against the
      // expected string in each case.
      final Object tag = view.getTag();
      // A known layout id whose view has no tag is treated as an error rather than returning null,
      // so the caller cannot quietly bind a view lacking its tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId R.layout.shimmer_home maps to 22, so the LAYOUT_SHIMMERHOME case runs,
      // expects tag "layout/shimmer_home_0" and returns a ShimmerHomeBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_BANNERCARDITEM: {
          // The literal is the receiver of equals, so any tag object, including a non-String one,
          // is compared without a cast.
          if ("layout/banner_card_item_0".equals(tag)) {
            return new BannerCardItemBindingImpl(component, view);
          }
          // Reached when the view was tagged but for a different layout than layoutId claims. The
          // message includes the received tag to show which one it was.
          throw new IllegalArgumentException("The tag for banner_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERFULLITEM: {
          if ("layout/banner_full_item_0".equals(tag)) {
            return new BannerFullItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_full_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERGRIDITEM: {
          if ("layout/banner_grid_item_0".equals(tag)) {
            return new BannerGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERROWITEM: {
          if ("layout/banner_row_item_0".equals(tag)) {
            return new BannerRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CAROUSELITEM: {
          if ("layout/carousel_item_0".equals(tag)) {
            return new CarouselItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for carousel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMCAROUSEL: {
          if ("layout/custom_carousel_0".equals(tag)) {
            return new CustomCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_carousel is invalid. Received: " + tag);
        }
        // Every case follows the same shape: the exact tag builds the layout's BindingImpl, and
        // anything else throws IllegalArgumentException.
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMPAIGNCARDDETAIL: {
          if ("layout/fragment_campaign_card_detail_0".equals(tag)) {
            return new FragmentCampaignCardDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_campaign_card_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINBOTTOMSHEET: {
          if ("layout/fragment_main_bottom_sheet_0".equals(tag)) {
            return new FragmentMainBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINIDOWNPAYMENTS: {
          if ("layout/fragment_mini_down_payments_0".equals(tag)) {
            return new FragmentMiniDownPaymentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mini_down_payments is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODALWEBVIEW: {
          if ("layout/fragment_modal_web_view_0".equals(tag)) {
            return new FragmentModalWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modal_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICES: {
          if ("layout/fragment_services_0".equals(tag)) {
            return new FragmentServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_services is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNER: {
          if ("layout/item_banner_0".equals(tag)) {
            return new ItemBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPPINGHOLDER: {
          if ("layout/item_shopping_holder_0".equals(tag)) {
            return new ItemShoppingHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shopping_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBANNERGRID: {
          if ("layout/layout_banner_grid_0".equals(tag)) {
            return new LayoutBannerGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_banner_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCARDBANNER: {
          if ("layout/layout_card_banner_0".equals(tag)) {
            return new LayoutCardBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_card_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMETHODPAYMENT: {
          if ("layout/layout_method_payment_0".equals(tag)) {
            return new LayoutMethodPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_method_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADERSCONTENT: {
          if ("layout/loaders_content_0".equals(tag)) {
            return new LoadersContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loaders_content is invalid. Received: " + tag);
        }
        case  LAYOUT_MODALSHEETDIALOG: {
          if ("layout/modal_sheet_dialog_0".equals(tag)) {
            return new ModalSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for modal_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERBLP: {
          if ("layout/shimmer_blp_0".equals(tag)) {
            return new ShimmerBlpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_blp is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERCLP: {
          if ("layout/shimmer_clp_0".equals(tag)) {
            return new ShimmerClpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_clp is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERHOME: {
          if ("layout/shimmer_home_0".equals(tag)) {
            return new ShimmerHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_home is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERPDP: {
          if ("layout/shimmer_pdp_0".equals(tag)) {
            return new ShimmerPdpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_pdp is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERPLP: {
          if ("layout/shimmer_plp_0".equals(tag)) {
            return new ShimmerPlpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_plp is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERSERVICES: {
          if ("layout/shimmer_services_0".equals(tag)) {
            return new ShimmerServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_services is invalid. Received: " + tag);
        }
        // The last case; a local index of 26 with a mismatched tag ends in the throw below.
        case  LAYOUT_SHIMMERSHOPPINGBAG: {
          if ("layout/shimmer_shopping_bag_0".equals(tag)) {
            return new ShimmerShoppingBagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_shopping_bag is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the lookup table, since each matched case either returns
    // or throws.
    return null;
  }

  /**
   * Overload for layouts whose content spans several root views; only views[0] carries the tag
   * that is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is read only when at least
    // one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so it recognizes the same 26 layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // As in the single-view overload, a known layout whose first view has no tag fails here
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for any known layout with a tagged first view the method still
      // ends by returning null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag such as "layout/shimmer_home_0" into
   * R.layout.shimmer_home.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the HashMap is touched, which is also the value used for an
    // unknown tag.
    if (tag == null) {
      return 0;
    }
    // Accessing InnerLayoutIdLookup here triggers its static initializer on first use, so the map
    // is filled only once a tag is actually looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Auto-unboxing runs only after the null test, which keeps an unknown tag from raising
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR index: 0 gives "_all", 1 gives "cvvEditText", and any other
   * index gives null, because SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The list has exactly one entry, and its capacity of 1 matches that.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper from androidx.databinding.library.baseAdapters so that layouts and BR ids it
    // defines can be resolved alongside the ones in this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so the name table is built only on first access to sKeys, per Java
   * class-initialization rules.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Index 0 is mapped to "_all", the first of the two property names this table holds.
      sKeys.put(0, "_all");
      sKeys.put(1, "cvvEditText");
    }
  }

  /**
   * Tag-to-layout table used only by getLayoutId; each key must match, character for character,
   * the tag compared in the corresponding getDataBinder case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 26 entries, one for each local index defined above.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Values are the layout resource ids themselves, not the local indices, so getLayoutId
      // returns an id that can be passed straight back to getDataBinder.
      sKeys.put("layout/banner_card_item_0", R.layout.banner_card_item);
      sKeys.put("layout/banner_full_item_0", R.layout.banner_full_item);
      sKeys.put("layout/banner_grid_item_0", R.layout.banner_grid_item);
      sKeys.put("layout/banner_row_item_0", R.layout.banner_row_item);
      sKeys.put("layout/carousel_item_0", R.layout.carousel_item);
      sKeys.put("layout/custom_carousel_0", R.layout.custom_carousel);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/fragment_campaign_card_detail_0", R.layout.fragment_campaign_card_detail);
      sKeys.put("layout/fragment_main_bottom_sheet_0", R.layout.fragment_main_bottom_sheet);
      sKeys.put("layout/fragment_mini_down_payments_0", R.layout.fragment_mini_down_payments);
      sKeys.put("layout/fragment_modal_web_view_0", R.layout.fragment_modal_web_view);
      sKeys.put("layout/fragment_services_0", R.layout.fragment_services);
      sKeys.put("layout/item_banner_0", R.layout.item_banner);
      sKeys.put("layout/item_shopping_holder_0", R.layout.item_shopping_holder);
      sKeys.put("layout/layout_banner_grid_0", R.layout.layout_banner_grid);
      sKeys.put("layout/layout_card_banner_0", R.layout.layout_card_banner);
      sKeys.put("layout/layout_method_payment_0", R.layout.layout_method_payment);
      sKeys.put("layout/loaders_content_0", R.layout.loaders_content);
      sKeys.put("layout/modal_sheet_dialog_0", R.layout.modal_sheet_dialog);
      sKeys.put("layout/shimmer_blp_0", R.layout.shimmer_blp);
      sKeys.put("layout/shimmer_clp_0", R.layout.shimmer_clp);
      sKeys.put("layout/shimmer_home_0", R.layout.shimmer_home);
      sKeys.put("layout/shimmer_pdp_0", R.layout.shimmer_pdp);
      sKeys.put("layout/shimmer_plp_0", R.layout.shimmer_plp);
      sKeys.put("layout/shimmer_services_0", R.layout.shimmer_services);
      // The last of the 26 entries, closing the set that mirrors the 26 puts into
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/shimmer_shopping_bag_0", R.layout.shimmer_shopping_bag);
    }
  }
}
