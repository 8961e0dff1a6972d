/*
 * A CoordinatorLayout behaviour that reacts as an AppBarLayout collapses: it scrolls its ViewGroup
 * child by up to 68 dp, switches the TextViewName in the first slot between full and short text,
 * and fades the TextView in the second slot. It extends the raw Behavior type, so three overrides
 * cast the View arguments to V and forward them to typed overloads. layoutDependsOn hooks the
 * listener onto the first app bar, onLayoutChild captures the views and screen density, and the
 * listener applies every change on each offset update.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ScrollingNameScoreBehaviour<V extends ViewGroup> extends CoordinatorLayout.Behavior {
   private int totalScrollRange = -1;
   private float density;
   private AppBarLayout.OnOffsetChangedListener offsetListener;
   private AppBarLayout appBar;
   private V scrollTarget;
   private TextViewName nameView;
   private TextView scoreView;
   /**
    * Records which text is showing, so expandName and collapseName run only when the threshold is
    * crossed; it starts false, so the first expanded callback shows the full name.
    */
   private boolean showingFullName;

   @Override
   public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
      return layoutDependsOn(parent, (V) (ViewGroup) child, dependency);
   }

   @Override
   public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
      onDependentViewRemoved(parent, (V) (ViewGroup) child, dependency);
   }

   @Override
   public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
      return onLayoutChild(parent, (V) (ViewGroup) child, layoutDirection);
   }

   public ScrollingNameScoreBehaviour() {
      this.initListener();
   }

   public ScrollingNameScoreBehaviour(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initListener();
   }

   public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
      this.scrollTarget = child;
      if (this.scrollTarget != null) {
         DisplayMetrics metrics = new DisplayMetrics();
         // density turns the 68 dp limit in the listener into pixels; it stays 0 until the first
         // layout.
         this.scrollTarget.getDisplay().getMetrics(metrics);
         this.density = metrics.density;
      }

      // The child must hold a TextViewName at index 0 and a TextView at index 1, or these casts
      // throw ClassCastException.
      this.nameView = (TextViewName)this.scrollTarget.getChildAt(0);
      this.scoreView = (TextView)this.scrollTarget.getChildAt(1);
      return super.onLayoutChild(parent, child, layoutDirection);
   }

   private void initListener() {
      this.offsetListener = (appBarLayout, offset) -> {
         // Example: density 3 gives a maxScroll of 204 pixels.
         int maxScroll = (int)(this.density * 68.0F);
         if (this.totalScrollRange == -1) {
            this.totalScrollRange = appBarLayout.getTotalScrollRange();
         }

         // The fade follows the whole scroll range, while the child's scroll stops at maxScroll.
         float fraction = this.totalScrollRange > 0 ? (float)(-offset) / (float)this.totalScrollRange : 0.0F;
         // Continuing the example, an offset of -250 gives a scroll of 204, so expanded is false
         // and the short name shows; with a range of 400 the fraction is 0.625 and the score alpha
         // is 0.375.
         int scroll = Math.min(-offset, maxScroll);
         if (this.scrollTarget != null) {
            this.scrollTarget.setScrollY(scroll);
         }

         boolean expanded = scroll < maxScroll;
         // expandName and collapseName also use scoreView, which relies on onLayoutChild setting
         // both views together.
         if (this.nameView != null) {
            if (expanded && !this.showingFullName) {
               this.expandName();
               this.showingFullName = true;
            } else if (!expanded && this.showingFullName) {
               this.collapseName();
               this.showingFullName = false;
            }
         }

         if (this.scoreView != null) {
            this.scoreView.setAlpha(1.0F - fraction);
         }

      };
   }

   private void expandName() {
      this.nameView.showFullName();
      this.scoreView.setVisibility(View.VISIBLE);
   }

   private void collapseName() {
      this.nameView.showShortName();
      // INVISIBLE, unlike GONE, keeps the score's layout space.
      this.scoreView.setVisibility(View.INVISIBLE);
   }

   public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull View dependency) {
      boolean dependsOn;
      if (dependency instanceof AppBarLayout) {
         // Only the first AppBarLayout gets linked; later calls, including ones for that same bar,
         // return false.
         if (this.appBar == null) {
            dependsOn = true;
            this.appBar = (AppBarLayout)dependency;
            this.appBar.addOnOffsetChangedListener(this.offsetListener);
         } else {
            dependsOn = false;
         }
      } else {
         dependsOn = false;
      }

      return dependsOn;
   }

   public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull View dependency) {
      if (dependency == this.appBar) {
         this.appBar = null;
         // Clearing the cached range means the range of the next linked bar is read fresh.
         this.totalScrollRange = -1;
      }

   }
}
