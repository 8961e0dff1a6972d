/*
 * Bottom-sheet dialog base that takes its listener from the host context in onAttach, and offers
 * defaults (0 and false) for subclasses to override.
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

@Keep
public abstract class BottomSheetDialogFragmentWithListener<T> extends BottomSheetDialogFragment {

  private T mListener;

  @SuppressWarnings("WeakerAccess") protected T getListener() {
    return mListener;
  }

  /**
   * T is erased, so a host that does not implement T fails only where the listener is used;
   * getListener returns null before attach.
   */
  @Override public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    //noinspection unchecked
    mListener = (T) context;
  }

  public int getSoftInputMode() {
    return 0;
  }

  public boolean onBackPressed() {
    return false;
  }
}
