/*
 * Holds typed references to the views of the fragment_show_pdf_pif layout: a header card with
 * title and done text, share and download image buttons, a progress bar and a PDFView from the
 * pdfviewer library. inflate creates the layout and bind resolves each required view by id under
 * the new root, so callers get either a fully populated binding or an exception. getRoot returns
 * the ConstraintLayout that bind received.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentShowPdfPifBinding implements ViewBinding {
  /**
   * The inflated root, kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnShowDownloadPdf;

  @NonNull
  public final ImageButton btnShowPDFShare;

  @NonNull
  public final CardView cvHeader;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final LinearLayout llContentButtons;

  @NonNull
  public final ProgressBar loaderProgressBar;

  @NonNull
  public final PDFView pdfViewPager;

  @NonNull
  public final TextView tvHeaderDone;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * Private so instances only come from bind, which has already rejected any null view.
   */
  private FragmentShowPdfPifBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnShowDownloadPdf, @NonNull ImageButton btnShowPDFShare,
      @NonNull CardView cvHeader, @NonNull LinearLayout linearLayout9,
      @NonNull LinearLayout llContentButtons, @NonNull ProgressBar loaderProgressBar,
      @NonNull PDFView pdfViewPager, @NonNull TextView tvHeaderDone,
      @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.btnShowDownloadPdf = btnShowDownloadPdf;
    this.btnShowPDFShare = btnShowPDFShare;
    this.cvHeader = cvHeader;
    this.linearLayout9 = linearLayout9;
    this.llContentButtons = llContentButtons;
    this.loaderProgressBar = loaderProgressBar;
    this.pdfViewPager = pdfViewPager;
    this.tvHeaderDone = tvHeaderDone;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static FragmentShowPdfPifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowPdfPifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root instead of the parent;
    // attaching is done by hand so bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_show_pdf_pif, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowPdfPifBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // Views are looked up in this fixed order among the descendants of rootView; the first
      // missing one ends the block and later ones are not checked. For example, if
      // btn_showPDF_share is absent, id still holds R.id.btn_showPDF_share when the break lands
      // below.
      id = R.id.btn_show_download_pdf;
      ImageButton btnShowDownloadPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDownloadPdf == null) {
        break missingId;
      }

      id = R.id.btn_showPDF_share;
      ImageButton btnShowPDFShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPDFShare == null) {
        break missingId;
      }

      id = R.id.cv_header;
      CardView cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.ll_content_buttons;
      LinearLayout llContentButtons = ViewBindings.findChildViewById(rootView, id);
      if (llContentButtons == null) {
        break missingId;
      }

      id = R.id.loaderProgressBar;
      ProgressBar loaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgressBar == null) {
        break missingId;
      }

      id = R.id.pdfViewPager;
      PDFView pdfViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewPager == null) {
        break missingId;
      }

      id = R.id.tv_header_done;
      TextView tvHeaderDone = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDone == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new FragmentShowPdfPifBinding((ConstraintLayout) rootView, btnShowDownloadPdf,
          btnShowPDFShare, cvHeader, linearLayout9, llContentButtons, loaderProgressBar,
          pdfViewPager, tvHeaderDone, tvHeaderTitle);
    }
    // Reached only through a break, so id is the first id that had no view; getResourceName turns
    // it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
