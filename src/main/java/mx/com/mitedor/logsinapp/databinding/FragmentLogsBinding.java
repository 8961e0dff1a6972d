/*
 * Gives typed access to the fragment_logs layout. inflate builds the tree, and bind resolves a
 * RecyclerView and a title TextView below the root, which has to be a ConstraintLayout. The
 * lookups run in a fixed order, and a null result leaves the labeled block and throws a
 * NullPointerException that names that id.
 */
package mx.com.mitedor.logsinapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.mitedor.logsinapp.R$id;
import mx.com.mitedor.logsinapp.R$layout;

public final class FragmentLogsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvLogs;

  @NonNull
  public final TextView tvTitle;

  private FragmentLogsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvLogs, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.main = main;
    this.rvLogs = rvLogs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params are not generated, so the caller has to size or
    // attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned View the layout root, which bind
    // expects to receive.
    View root = inflater.inflate(R$layout.fragment_logs, parent, false);
    if (attachToParent) {
      // parent has to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // main is the root itself cast to ConstraintLayout, with no lookup, so main and rootView
      // always refer to the same object; a root of another type throws ClassCastException here,
      // before any child lookup.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R$id.rv_logs;
      // If rv_logs is missing, tv_title is never checked, and only rv_logs appears in the error.
      RecyclerView rvLogs = ViewBindings.findChildViewById(rootView, id);
      if (rvLogs == null) {
        break missingId;
      }

      id = R$id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentLogsBinding((ConstraintLayout) rootView, main, rvLogs, tvTitle);
    }
    // id still holds the last id tried, which is the one that failed, so the message names exactly
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
