/*
 * Gives typed access to the views of the fragment_scan_barcode_hub layout: a FrameLayout root, a
 * ZXingScannerView, five image views, two FrameLayouts, three LinearLayouts, an EditText and a
 * TextView. inflate turns the layout into a tree and hands its root to bind, which looks up the
 * thirteen children in a fixed order and throws on the first one missing. Only a fully resolved
 * tree produces an instance, so each public field refers to a view inside that tree.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentScanBarcodeHubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewExamplebarcode;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgFlash;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final FrameLayout layoutHelpText;

  @NonNull
  public final FrameLayout layoutSearchBarcode;

  @NonNull
  public final ImageView lensSearch;

  @NonNull
  public final LinearLayout linearToolbarScan;

  @NonNull
  public final LinearLayout lnClose;

  @NonNull
  public final LinearLayout lnFlash;

  /**
   * Must be an EditText in the layout; bind assigns the lnWrite lookup to this type, so any other
   * view class there raises ClassCastException.
   */
  @NonNull
  public final EditText lnWrite;

  @NonNull
  public final TextView textHelper;

  /**
   * Only located here; no scanner methods are called, so starting and stopping it belongs to the
   * code that holds this binding.
   */
  @NonNull
  public final ZXingScannerView zscanner;

  /**
   * Private so that bind, after checking every lookup, is the only place instances are created.
   */
  private FragmentScanBarcodeHubBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewExamplebarcode, @NonNull ImageView imgClose,
      @NonNull ImageView imgFlash, @NonNull ImageView imgHelp,
      @NonNull FrameLayout layoutHelpText, @NonNull FrameLayout layoutSearchBarcode,
      @NonNull ImageView lensSearch, @NonNull LinearLayout linearToolbarScan,
      @NonNull LinearLayout lnClose, @NonNull LinearLayout lnFlash, @NonNull EditText lnWrite,
      @NonNull TextView textHelper, @NonNull ZXingScannerView zscanner) {
    this.rootView = rootView;
    this.imageViewExamplebarcode = imageViewExamplebarcode;
    this.imgClose = imgClose;
    this.imgFlash = imgFlash;
    this.imgHelp = imgHelp;
    this.layoutHelpText = layoutHelpText;
    this.layoutSearchBarcode = layoutSearchBarcode;
    this.lensSearch = lensSearch;
    this.linearToolbarScan = linearToolbarScan;
    this.lnClose = lnClose;
    this.lnFlash = lnFlash;
    this.lnWrite = lnWrite;
    this.textHelper = textHelper;
    this.zscanner = zscanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBarcodeHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns this layout's root, not parent,
    // while parent, if given, still supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_scan_barcode_hub, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBarcodeHubBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.imageViewExamplebarcode;
      ImageView imageViewExamplebarcode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExamplebarcode == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgFlash;
      ImageView imgFlash = ViewBindings.findChildViewById(rootView, id);
      if (imgFlash == null) {
        break missingId;
      }

      id = R.id.imgHelp;
      ImageView imgHelp = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp == null) {
        break missingId;
      }

      id = R.id.layout_help_text;
      FrameLayout layoutHelpText = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpText == null) {
        break missingId;
      }

      id = R.id.layout_search_barcode;
      FrameLayout layoutSearchBarcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBarcode == null) {
        break missingId;
      }

      id = R.id.lens_search;
      ImageView lensSearch = ViewBindings.findChildViewById(rootView, id);
      if (lensSearch == null) {
        break missingId;
      }

      id = R.id.linear_toolbar_scan;
      LinearLayout linearToolbarScan = ViewBindings.findChildViewById(rootView, id);
      if (linearToolbarScan == null) {
        break missingId;
      }

      id = R.id.lnClose;
      LinearLayout lnClose = ViewBindings.findChildViewById(rootView, id);
      if (lnClose == null) {
        break missingId;
      }

      id = R.id.lnFlash;
      LinearLayout lnFlash = ViewBindings.findChildViewById(rootView, id);
      if (lnFlash == null) {
        break missingId;
      }

      id = R.id.lnWrite;
      EditText lnWrite = ViewBindings.findChildViewById(rootView, id);
      if (lnWrite == null) {
        break missingId;
      }

      id = R.id.text_helper;
      TextView textHelper = ViewBindings.findChildViewById(rootView, id);
      if (textHelper == null) {
        break missingId;
      }

      // The scanner lookup comes last, so it is only reached after the twelve earlier views have
      // been found.
      id = R.id.zscanner;
      ZXingScannerView zscanner = ViewBindings.findChildViewById(rootView, id);
      if (zscanner == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentScanBarcodeHubBinding((FrameLayout) rootView, imageViewExamplebarcode,
          imgClose, imgFlash, imgHelp, layoutHelpText, layoutSearchBarcode, lensSearch,
          linearToolbarScan, lnClose, lnFlash, lnWrite, textHelper, zscanner);
    }
    // For example, if lnFlash is found but lnWrite is absent, id holds R.id.lnWrite, text_helper
    // and zscanner are never searched, and the exception text shows the full resource name of
    // lnWrite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
