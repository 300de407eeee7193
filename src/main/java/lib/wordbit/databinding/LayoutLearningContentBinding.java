/*
 * Gives typed access to the root ConstraintLayout of a layout that has no id-bearing children
 * worth binding. bind rejects null with a named exception and otherwise casts, so a root of
 * another type fails with ClassCastException.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Typed reference to the root of layout_learning_content, included by layout_learning_coordinator_frame.
 */
public final class LayoutLearningContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutLearningContentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearningContentBinding bind(@NonNull View rootView) {
    // Gives a named NullPointerException instead of an unnamed failure on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutLearningContentBinding((ConstraintLayout) rootView);
  }
}
