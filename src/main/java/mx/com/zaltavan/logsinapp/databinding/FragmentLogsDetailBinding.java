package mx.com.zaltavan.logsinapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.logsinapp.R;

/**
 * Typed views for fragment_logs_detail, rooted at a ScrollView. It holds twenty-one required child
 * views. bind() checks them in field order and throws for the first one absent, so no public field
 * is null after construction.
 */
public final class FragmentLogsDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Copy buttons for the curl, request body and response body sections. The share buttons follow
   * in the same section order.
   */
  @NonNull
  public final Button btCopyCurl;

  @NonNull
  public final Button btCopyRequestBody;

  @NonNull
  public final Button btCopyResponseBody;

  @NonNull
  public final Button btShareCurl;

  @NonNull
  public final Button btShareRequestBody;

  @NonNull
  public final Button btShareResponseBody;

  @NonNull
  public final ConstraintLayout clRequestBody;

  /**
   * The ic_ views are typed as RelativeLayout. If the layout declares another view class under one
   * of these IDs, the assignment in bind() throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout icCurl;

  @NonNull
  public final RelativeLayout icRequestBody;

  @NonNull
  public final RelativeLayout icResponseBody;

  @NonNull
  public final RelativeLayout icStatus;

  @NonNull
  public final RelativeLayout icStatusIcon;

  @NonNull
  public final TextView tvCurl;

  @NonNull
  public final TextView tvCurlValue;

  @NonNull
  public final TextView tvRequest;

  @NonNull
  public final TextView tvRequestBody;

  @NonNull
  public final TextView tvRequestBodyValue;

  @NonNull
  public final TextView tvRequestDate;

  @NonNull
  public final TextView tvRequestValue;

  @NonNull
  public final TextView tvResponseBody;

  @NonNull
  public final TextView tvResponseBodyValue;

  /**
   * Private. Instances come only from bind(), which guarantees every argument is non-null.
   */
  private FragmentLogsDetailBinding(@NonNull ScrollView rootView, @NonNull Button btCopyCurl,
      @NonNull Button btCopyRequestBody, @NonNull Button btCopyResponseBody,
      @NonNull Button btShareCurl, @NonNull Button btShareRequestBody,
      @NonNull Button btShareResponseBody, @NonNull ConstraintLayout clRequestBody,
      @NonNull RelativeLayout icCurl, @NonNull RelativeLayout icRequestBody,
      @NonNull RelativeLayout icResponseBody, @NonNull RelativeLayout icStatus,
      @NonNull RelativeLayout icStatusIcon, @NonNull TextView tvCurl, @NonNull TextView tvCurlValue,
      @NonNull TextView tvRequest, @NonNull TextView tvRequestBody,
      @NonNull TextView tvRequestBodyValue, @NonNull TextView tvRequestDate,
      @NonNull TextView tvRequestValue, @NonNull TextView tvResponseBody,
      @NonNull TextView tvResponseBodyValue) {
    this.rootView = rootView;
    this.btCopyCurl = btCopyCurl;
    this.btCopyRequestBody = btCopyRequestBody;
    this.btCopyResponseBody = btCopyResponseBody;
    this.btShareCurl = btShareCurl;
    this.btShareRequestBody = btShareRequestBody;
    this.btShareResponseBody = btShareResponseBody;
    this.clRequestBody = clRequestBody;
    this.icCurl = icCurl;
    this.icRequestBody = icRequestBody;
    this.icResponseBody = icResponseBody;
    this.icStatus = icStatus;
    this.icStatusIcon = icStatusIcon;
    this.tvCurl = tvCurl;
    this.tvCurlValue = tvCurlValue;
    this.tvRequest = tvRequest;
    this.tvRequestBody = tvRequestBody;
    this.tvRequestBodyValue = tvRequestBodyValue;
    this.tvRequestDate = tvRequestDate;
    this.tvRequestValue = tvRequestValue;
    this.tvResponseBody = tvResponseBody;
    this.tvResponseBodyValue = tvResponseBodyValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added below instead, so a true
    // flag with a null parent throws NullPointerException before bind() runs.
    View root = inflater.inflate(R.layout.fragment_logs_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogsDetailBinding bind(@NonNull View rootView) {
    // Each step sets this before its lookup, so a break leaves the failing ID here for the
    // message.
    int id;
    missingId: {
      // Checks run in field order. Reordering them changes which ID is reported when several are
      // missing, not whether bind() fails.
      id = R.id.bt_copy_curl;
      Button btCopyCurl = ViewBindings.findChildViewById(rootView, id);
      if (btCopyCurl == null) {
        break missingId;
      }

      id = R.id.bt_copy_request_body;
      Button btCopyRequestBody = ViewBindings.findChildViewById(rootView, id);
      if (btCopyRequestBody == null) {
        break missingId;
      }

      id = R.id.bt_copy_response_body;
      Button btCopyResponseBody = ViewBindings.findChildViewById(rootView, id);
      if (btCopyResponseBody == null) {
        break missingId;
      }

      id = R.id.bt_share_curl;
      Button btShareCurl = ViewBindings.findChildViewById(rootView, id);
      if (btShareCurl == null) {
        break missingId;
      }

      id = R.id.bt_share_request_body;
      Button btShareRequestBody = ViewBindings.findChildViewById(rootView, id);
      if (btShareRequestBody == null) {
        break missingId;
      }

      id = R.id.bt_share_response_body;
      Button btShareResponseBody = ViewBindings.findChildViewById(rootView, id);
      if (btShareResponseBody == null) {
        break missingId;
      }

      id = R.id.cl_request_body;
      ConstraintLayout clRequestBody = ViewBindings.findChildViewById(rootView, id);
      if (clRequestBody == null) {
        break missingId;
      }

      id = R.id.ic_curl;
      RelativeLayout icCurl = ViewBindings.findChildViewById(rootView, id);
      if (icCurl == null) {
        break missingId;
      }

      id = R.id.ic_request_body;
      RelativeLayout icRequestBody = ViewBindings.findChildViewById(rootView, id);
      if (icRequestBody == null) {
        break missingId;
      }

      id = R.id.ic_response_body;
      RelativeLayout icResponseBody = ViewBindings.findChildViewById(rootView, id);
      if (icResponseBody == null) {
        break missingId;
      }

      id = R.id.ic_status;
      RelativeLayout icStatus = ViewBindings.findChildViewById(rootView, id);
      if (icStatus == null) {
        break missingId;
      }

      id = R.id.ic_status_icon;
      RelativeLayout icStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (icStatusIcon == null) {
        break missingId;
      }

      id = R.id.tv_curl;
      TextView tvCurl = ViewBindings.findChildViewById(rootView, id);
      if (tvCurl == null) {
        break missingId;
      }

      id = R.id.tv_curl_value;
      TextView tvCurlValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurlValue == null) {
        break missingId;
      }

      id = R.id.tv_request;
      TextView tvRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvRequest == null) {
        break missingId;
      }

      id = R.id.tv_request_body;
      TextView tvRequestBody = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestBody == null) {
        break missingId;
      }

      id = R.id.tv_request_body_value;
      TextView tvRequestBodyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestBodyValue == null) {
        break missingId;
      }

      id = R.id.tv_request_date;
      TextView tvRequestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestDate == null) {
        break missingId;
      }

      id = R.id.tv_request_value;
      TextView tvRequestValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestValue == null) {
        break missingId;
      }

      id = R.id.tv_response_body;
      TextView tvResponseBody = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseBody == null) {
        break missingId;
      }

      id = R.id.tv_response_body_value;
      TextView tvResponseBodyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseBodyValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ScrollView, even when all twenty-one
      // children were found.
      return new FragmentLogsDetailBinding((ScrollView) rootView, btCopyCurl, btCopyRequestBody,
          btCopyResponseBody, btShareCurl, btShareRequestBody, btShareResponseBody, clRequestBody,
          icCurl, icRequestBody, icResponseBody, icStatus, icStatusIcon, tvCurl, tvCurlValue,
          tvRequest, tvRequestBody, tvRequestBodyValue, tvRequestDate, tvRequestValue,
          tvResponseBody, tvResponseBodyValue);
    }
    // The missing view is reported as a NullPointerException carrying its resource name. Callers
    // that want to handle a broken layout must catch that type. getResourceName itself throws if
    // the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
