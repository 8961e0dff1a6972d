/*
 * A CoordinatorLayout behaviour that fades its child and scrolls its content as the first
 * AppBarLayout it sees collapses. layoutDependsOn attaches the offset listener, and onLayoutChild
 * records the child. The listener reads both, together with the cached scroll range. Removing that
 * app bar clears the link and the cached range.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ScrollingAlphaBehaviour<V extends View> extends CoordinatorLayout.Behavior<V> {
   private V child;
   /**
    * -1 means the range has not been read yet; the listener fills it on its first callback, and
    * onDependentViewRemoved resets it.
    */
   private int totalScrollRange = -1;
   private AppBarLayout.OnOffsetChangedListener offsetListener;
   private AppBarLayout appBar;

   public ScrollingAlphaBehaviour() {
      this.initListener();
   }

   public ScrollingAlphaBehaviour(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initListener();
   }

   @Override
   public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
      this.child = child;
      return super.onLayoutChild(parent, child, layoutDirection);
   }

   private void initListener() {
      this.offsetListener = (appBarLayout, offset) -> {
         if (this.totalScrollRange == -1) {
            this.totalScrollRange = appBarLayout.getTotalScrollRange();
         }

         if (this.child != null) {
            // Example: a range of 200 and an offset of -50 give a fraction of 0.25, so the content
            // scrolls by 50 and the alpha is 0.75; a zero range keeps the child opaque.
            float fraction = this.totalScrollRange > 0 ? (float)(-offset) / (float)this.totalScrollRange : 0.0F;
            this.child.setScrollY(-offset);
            this.child.setAlpha(1.0F - fraction);
         }

      };
   }

   @Override
   public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull View dependency) {
      boolean dependsOn;
      if (dependency instanceof AppBarLayout) {
         // Only the first AppBarLayout gets linked and receives the listener; later calls, even
         // for that same bar, return false.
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

   @Override
   public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull View dependency) {
      if (dependency == this.appBar) {
         this.appBar = null;
         this.totalScrollRange = -1;
      }

   }
}
