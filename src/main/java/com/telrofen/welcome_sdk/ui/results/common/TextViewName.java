/*
 * A text view that stores a full name and a short name and can display either one.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewName extends AppCompatTextView {
   private String fullName;
   private String shortName;

   public TextViewName(Context context) {
      super(context);
   }

   public TextViewName(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public TextViewName(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   /**
    * Only stores the two texts; nothing changes on screen until a show method runs, and calling
    * one before this passes null to setText.
    */
   public void setName(String fullName, String shortName) {
      this.fullName = fullName;
      this.shortName = shortName;
   }

   public void showFullName() {
      this.setText(this.fullName);
   }

   public void showShortName() {
      this.setText(this.shortName);
   }
}
