/*
 * Binds a LinearLayout-rooted layout that holds a CardView, a Button and a WebView, giving callers
 * typed references to each. The inflate overloads inflate
 * R.layout.fragment_incode_score_declinado_v2 and hand the root to bind. bind resolves the three
 * children by id and builds the binding, or throws an exception naming the first id it cannot
 * find.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentIncodeScoreDeclinadoV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CardView despite its name; it is looked up by R.id.btn_next_step, which is a
   * different id from the Button bound from R.id.button_next_step.
   */
  @NonNull
  public final CardView btnNextStep;

  @NonNull
  public final Button buttonNextStep;

  @NonNull
  public final WebView webviewResult;

  private FragmentIncodeScoreDeclinadoV2Binding(@NonNull LinearLayout rootView,
      @NonNull CardView btnNextStep, @NonNull Button buttonNextStep,
      @NonNull WebView webviewResult) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.buttonNextStep = buttonNextStep;
    this.webviewResult = webviewResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncodeScoreDeclinadoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets the parent supply LayoutParams without attaching the
   * view; the addView below attaches only when asked, and that requires a non-null parent.
   */
  @NonNull
  public static FragmentIncodeScoreDeclinadoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_incode_score_declinado_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncodeScoreDeclinadoV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a null result breaks out with id still holding the missing
    // view's id, and the lookups after it are skipped.
    missingId: {
      id = R.id.btn_next_step;
      CardView btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.button_next_step;
      Button buttonNextStep = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextStep == null) {
        break missingId;
      }

      id = R.id.webview_result;
      WebView webviewResult = ViewBindings.findChildViewById(rootView, id);
      if (webviewResult == null) {
        break missingId;
      }

      // Reached only when all three children exist; the cast then requires the layout root to be a
      // LinearLayout.
      return new FragmentIncodeScoreDeclinadoV2Binding((LinearLayout) rootView, btnNextStep,
          buttonNextStep, webviewResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
