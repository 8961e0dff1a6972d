package mx.com.zaltavan.logsinapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.logsinapp.R;

/**
 * Holds the views of one log list item, each looked up once from the inflated root. All four are
 * required, so a layout missing any of them fails in bind.
 */
public final class ItemLogsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout icNavigate;

  @NonNull
  public final RelativeLayout icStatus;

  @NonNull
  public final TextView tvLogPath;

  @NonNull
  public final TextView tvLogRequest;

  private ItemLogsBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout icNavigate,
      @NonNull RelativeLayout icStatus, @NonNull TextView tvLogPath, @NonNull TextView tvLogRequest) {
    this.rootView = rootView;
    this.icNavigate = icNavigate;
    this.icStatus = icStatus;
    this.tvLogPath = tvLogPath;
    this.tvLogRequest = tvLogRequest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogsBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each lookup, so after a break it still holds the first child that
    // was not found. Only that first missing view appears in the message.
    missingId: {
      id = R.id.ic_navigate;
      RelativeLayout icNavigate = ViewBindings.findChildViewById(rootView, id);
      if (icNavigate == null) {
        break missingId;
      }

      id = R.id.ic_status;
      RelativeLayout icStatus = ViewBindings.findChildViewById(rootView, id);
      if (icStatus == null) {
        break missingId;
      }

      id = R.id.tv_log_path;
      TextView tvLogPath = ViewBindings.findChildViewById(rootView, id);
      if (tvLogPath == null) {
        break missingId;
      }

      id = R.id.tv_log_request;
      TextView tvLogRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvLogRequest == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout.
      return new ItemLogsBinding((ConstraintLayout) rootView, icNavigate, icStatus, tvLogPath,
          tvLogRequest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
