package lib.wordbit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of layout_example_game_ad, the ad area included by activity_example_game. Its
 * root is the ad container itself.
 */
public final class LayoutExampleGameAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  private LayoutExampleGameAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExampleGameAdBinding bind(@NonNull View rootView) {
    // The root is the container; an <include> may give it another id, so it is not looked up.
    FrameLayout adContainer = (FrameLayout) rootView;
    return new LayoutExampleGameAdBinding((FrameLayout) rootView, adContainer);
  }
}
