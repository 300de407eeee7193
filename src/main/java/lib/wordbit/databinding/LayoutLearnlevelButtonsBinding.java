/*
 * Gives typed access to the root LinearLayout of a layout that exposes no child views. bind
 * rejects null with a named exception and otherwise casts, so a root of another type throws
 * ClassCastException.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Typed reference to the root of layout_learnlevel_buttons, included by layout_learning_coordinator_frame.
 */
public final class LayoutLearnlevelButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutLearnlevelButtonsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearnlevelButtonsBinding bind(@NonNull View rootView) {
    // Fails early with the parameter name when no view is passed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutLearnlevelButtonsBinding((LinearLayout) rootView);
  }
}
