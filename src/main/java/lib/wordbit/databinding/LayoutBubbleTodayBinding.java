/*
 * Wraps a FrameLayout root that holds a bubble layout and two count TextViews, all looked up by id
 * in the static bind. bind checks each id in turn. On the first missing view it breaks out of the
 * labelled block with that id still held in id, and turns it into a NullPointerException that
 * names the resource. The binding is built only when all three views are found.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;

/**
 * Typed references to the views of layout_bubble_today: a dim overlay (the root) around the
 * bubble with today's count and the count until the unlock.
 */
public final class LayoutBubbleTodayBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which gives callers the root as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout onlyBubbleLayout;

  @NonNull
  public final TextView textBubbleTodayCount;

  @NonNull
  public final TextView textBubbleUntillCount;

  private LayoutBubbleTodayBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout onlyBubbleLayout, @NonNull TextView textBubbleTodayCount,
      @NonNull TextView textBubbleUntillCount) {
    this.rootView = rootView;
    this.onlyBubbleLayout = onlyBubbleLayout;
    this.textBubbleTodayCount = textBubbleTodayCount;
    this.textBubbleUntillCount = textBubbleUntillCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBubbleTodayBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, the error message can name whichever id
    // failed.
    int id;
    missingId: {
      id = R.id.only_bubble_layout;
      ConstraintLayout onlyBubbleLayout = (ConstraintLayout) rootView.findViewById(id);
      if (onlyBubbleLayout == null) {
        // Stops at the first missing view; later ids are not checked.
        break missingId;
      }
      id = R.id.text_bubble_today_count;
      TextView textBubbleTodayCount = (TextView) rootView.findViewById(id);
      if (textBubbleTodayCount == null) {
        break missingId;
      }
      id = R.id.text_bubble_untill_count;
      TextView textBubbleUntillCount = (TextView) rootView.findViewById(id);
      if (textBubbleUntillCount == null) {
        break missingId;
      }
      // The root is cast, not looked up, so a root that is not a FrameLayout fails here with
      // ClassCastException.
      return new LayoutBubbleTodayBinding((FrameLayout) rootView, onlyBubbleLayout,
          textBubbleTodayCount, textBubbleUntillCount);
    }
    // getResourceName gives the full package:type/name form, so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
