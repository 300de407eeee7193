/*
 * Typed access to a navigator layout's root LinearLayout and its previous and next buttons. The
 * only way in is bind, which looks up each button by id under the given root and builds a binding
 * whose fields never change after the private constructor.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;

/**
 * Typed references to the views of navigator_main, which layout_learning_coordinator_frame
 * includes twice (learning_navigator and cover_navigator).
 */
public final class NavigatorMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonPrev;

  private NavigatorMainBinding(@NonNull LinearLayout rootView, @NonNull Button buttonNext,
      @NonNull Button buttonPrev) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPrev = buttonPrev;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigatorMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps out of this labelled block past the return, and id still holds the
    // id last tried. So the exception names the first missing view, for example button_next when
    // both buttons are absent.
    missingId: {
      id = R.id.button_next;
      Button buttonNext = (Button) rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_prev;
      Button buttonPrev = (Button) rootView.findViewById(id);
      if (buttonPrev == null) {
        break missingId;
      }

      // The cast needs the given root to be the layout's LinearLayout; any other view type throws
      // ClassCastException here.
      return new NavigatorMainBinding((LinearLayout) rootView, buttonNext, buttonPrev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
