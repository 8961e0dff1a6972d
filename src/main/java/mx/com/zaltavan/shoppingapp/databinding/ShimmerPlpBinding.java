package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Data-binding base for the PLP placeholder. Fields follow the order ShimmerPlpBindingImpl passes them.
 */
public abstract class ShimmerPlpBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  @NonNull
  public final Group flashLayout;

  @NonNull
  public final CardView header;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SwitchCompat switchExpress;

  @NonNull
  public final TextView textFilterPlp;

  @NonNull
  public final TextView textSortPlp;

  @NonNull
  public final CardView tools;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final ShimmerItemPlpBinding view1;

  @NonNull
  public final ImageView view10;

  @NonNull
  public final ShimmerItemPlpBinding view2;

  @NonNull
  public final ShimmerItemPlpBinding view3;

  @NonNull
  public final ShimmerItemPlpBinding view4;

  @NonNull
  public final View view9;

  protected ShimmerPlpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, ConstraintLayout content, View div1, View div2, Group flashLayout,
      CardView header, ImageView img1, ShimmerFrameLayout shimmerLayout,
      SwitchCompat switchExpress, TextView textFilterPlp, TextView textSortPlp, CardView tools,
      TextView txt1, ShimmerItemPlpBinding view1, ImageView view10, ShimmerItemPlpBinding view2,
      ShimmerItemPlpBinding view3, ShimmerItemPlpBinding view4, View view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.content = content;
    this.div1 = div1;
    this.div2 = div2;
    this.flashLayout = flashLayout;
    this.header = header;
    this.img1 = img1;
    this.shimmerLayout = shimmerLayout;
    this.switchExpress = switchExpress;
    this.textFilterPlp = textFilterPlp;
    this.textSortPlp = textSortPlp;
    this.tools = tools;
    this.txt1 = txt1;
    this.view1 = view1;
    this.view10 = view10;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view9 = view9;
  }

  @NonNull
  public static ShimmerPlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerPlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShimmerPlpBinding>inflateInternal(inflater, R.layout.shimmer_plp, root, attachToRoot, component);
  }
}
