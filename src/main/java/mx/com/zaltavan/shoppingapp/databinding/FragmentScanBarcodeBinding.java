/*
 * Gives typed access to the views of the fragment_scan_barcode layout: a FrameLayout root, a
 * ZXingScannerView, two image views, four LinearLayouts, a SwitchMaterial and two TextViews.
 * Callers reach it through one of two inflate overloads or by calling bind on an existing tree.
 * Both inflate paths end in bind, which resolves the ten children in declaration order and builds
 * the object only when all are present, leaving each public field non-null. The scanner view is
 * only located here; starting, stopping or configuring it is left to the caller.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentScanBarcodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final ImageView imageviewFlashSwitch;

  @NonNull
  public final LinearLayout linearlayoutGiftTable;

  @NonNull
  public final LinearLayout linearlayoutProductScannerContent;

  @NonNull
  public final LinearLayout linearlayoutProductSearcherContent;

  @NonNull
  public final LinearLayout linearlayoutScannerContent;

  @NonNull
  public final SwitchMaterial switchAddGiftTable;

  @NonNull
  public final TextView textBarcodeMesaDeRegalos;

  @NonNull
  public final TextView textviewChangeGiftTable;

  /**
   * Holds the scanner view as found in the layout; this class calls none of its methods, so
   * starting and stopping it falls to whoever owns the binding.
   */
  @NonNull
  public final ZXingScannerView zscanner;

  private FragmentScanBarcodeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageviewClose, @NonNull ImageView imageviewFlashSwitch,
      @NonNull LinearLayout linearlayoutGiftTable,
      @NonNull LinearLayout linearlayoutProductScannerContent,
      @NonNull LinearLayout linearlayoutProductSearcherContent,
      @NonNull LinearLayout linearlayoutScannerContent, @NonNull SwitchMaterial switchAddGiftTable,
      @NonNull TextView textBarcodeMesaDeRegalos, @NonNull TextView textviewChangeGiftTable,
      @NonNull ZXingScannerView zscanner) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.imageviewFlashSwitch = imageviewFlashSwitch;
    this.linearlayoutGiftTable = linearlayoutGiftTable;
    this.linearlayoutProductScannerContent = linearlayoutProductScannerContent;
    this.linearlayoutProductSearcherContent = linearlayoutProductSearcherContent;
    this.linearlayoutScannerContent = linearlayoutScannerContent;
    this.switchAddGiftTable = switchAddGiftTable;
    this.textBarcodeMesaDeRegalos = textBarcodeMesaDeRegalos;
    this.textviewChangeGiftTable = textviewChangeGiftTable;
    this.zscanner = zscanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching: without a parent the inflater cannot
   * build layout params for the root, so the root's own layout_ attributes from the XML are
   * dropped.
   */
  @NonNull
  public static FragmentScanBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root rather than parent; when parent is
    // non-null it still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_scan_barcode, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBarcodeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.imageview_flash_switch;
      ImageView imageviewFlashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFlashSwitch == null) {
        break missingId;
      }

      id = R.id.linearlayout_gift_table;
      LinearLayout linearlayoutGiftTable = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutGiftTable == null) {
        break missingId;
      }

      id = R.id.linearlayout_product_scanner_content;
      LinearLayout linearlayoutProductScannerContent = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutProductScannerContent == null) {
        break missingId;
      }

      id = R.id.linearlayout_product_searcher_content;
      LinearLayout linearlayoutProductSearcherContent = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutProductSearcherContent == null) {
        break missingId;
      }

      id = R.id.linearlayout_scanner_content;
      LinearLayout linearlayoutScannerContent = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutScannerContent == null) {
        break missingId;
      }

      id = R.id.switch_add_gift_table;
      // The variable's type drives the lookup's inferred result type, so a view with this id of
      // another class raises ClassCastException rather than leaving the block.
      SwitchMaterial switchAddGiftTable = ViewBindings.findChildViewById(rootView, id);
      if (switchAddGiftTable == null) {
        break missingId;
      }

      id = R.id.text_barcode_mesa_de_regalos;
      TextView textBarcodeMesaDeRegalos = ViewBindings.findChildViewById(rootView, id);
      if (textBarcodeMesaDeRegalos == null) {
        break missingId;
      }

      id = R.id.textview_change_gift_table;
      TextView textviewChangeGiftTable = ViewBindings.findChildViewById(rootView, id);
      if (textviewChangeGiftTable == null) {
        break missingId;
      }

      id = R.id.zscanner;
      ZXingScannerView zscanner = ViewBindings.findChildViewById(rootView, id);
      if (zscanner == null) {
        break missingId;
      }

      return new FragmentScanBarcodeBinding((FrameLayout) rootView, imageviewClose,
          imageviewFlashSwitch, linearlayoutGiftTable, linearlayoutProductScannerContent,
          linearlayoutProductSearcherContent, linearlayoutScannerContent, switchAddGiftTable,
          textBarcodeMesaDeRegalos, textviewChangeGiftTable, zscanner);
    }
    // For example, if the first six views are present but switch_add_gift_table is absent, id
    // holds R.id.switch_add_gift_table, the last three lookups are skipped, and the message gives
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
