/*
 * Finds the views of the learning-statistics layout by id and keeps them as final fields, so
 * callers skip repeated lookups and casts. inflate creates the view tree and hands it to bind.
 * bind checks each required view in turn. It either builds the binding or throws, naming the first
 * view it could not find. The root is cast to FrameLayout, and the included bubble layout is
 * wrapped in its own binding before the constructor runs.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lib.page.core.ui.slidetounlock.SlideLayout;
import lib.wordbit.R;

/**
 * Typed references to the views of activity_learn_statistics. layoutBubbleToday is the binding of
 * the included layout_bubble_today.
 */
public final class ActivityLearnStatisticsBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot as a FrameLayout, the type bind casts the root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCapture;

  @NonNull
  public final LayoutBubbleTodayBinding layoutBubbleToday;

  @NonNull
  public final LinearLayout layoutLearnStatisticsMain;

  @NonNull
  public final ScrollView layoutLearnStatisticsScroll;

  @NonNull
  public final RecyclerView recyclerLearnStatistics;

  @NonNull
  public final SlideLayout slideLayout;

  @NonNull
  public final ImageButton sliderImageButton;

  private ActivityLearnStatisticsBinding(@NonNull FrameLayout rootView, @NonNull Button btnCapture,
      @NonNull LayoutBubbleTodayBinding layoutBubbleToday,
      @NonNull LinearLayout layoutLearnStatisticsMain,
      @NonNull ScrollView layoutLearnStatisticsScroll,
      @NonNull RecyclerView recyclerLearnStatistics, @NonNull SlideLayout slideLayout,
      @NonNull ImageButton sliderImageButton) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.layoutBubbleToday = layoutBubbleToday;
    this.layoutLearnStatisticsMain = layoutLearnStatisticsMain;
    this.layoutLearnStatisticsScroll = layoutLearnStatisticsScroll;
    this.recyclerLearnStatistics = recyclerLearnStatistics;
    this.slideLayout = slideLayout;
    this.sliderImageButton = sliderImageButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes of the XML root are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityLearnStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearnStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because attaching would make it return the parent
    // rather than the new root; the root is added by hand below instead. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_learn_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearnStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was
    // missing. Lookups run in a fixed order, and the first missing view is the one reported.
    missingId: {
      id = R.id.btn_capture;
      Button btnCapture = (Button) rootView.findViewById(id);
      if (btnCapture == null) {
        break missingId;
      }
      id = R.id.layout_bubble_today;
      View layoutBubbleToday = rootView.findViewById(id);
      if (layoutBubbleToday == null) {
        break missingId;
      }
      // Wrapped only after the include's root has been found, so a missing include is reported by
      // its own id before the nested bind is called.
      LayoutBubbleTodayBinding binding_layoutBubbleToday = LayoutBubbleTodayBinding.bind(layoutBubbleToday);
      id = R.id.layout_learn_statistics_main;
      LinearLayout layoutLearnStatisticsMain = (LinearLayout) rootView.findViewById(id);
      if (layoutLearnStatisticsMain == null) {
        break missingId;
      }
      id = R.id.layout_learn_statistics_scroll;
      ScrollView layoutLearnStatisticsScroll = (ScrollView) rootView.findViewById(id);
      if (layoutLearnStatisticsScroll == null) {
        break missingId;
      }
      id = R.id.recycler_learn_statistics;
      RecyclerView recyclerLearnStatistics = (RecyclerView) rootView.findViewById(id);
      if (recyclerLearnStatistics == null) {
        break missingId;
      }
      id = R.id.slide_layout;
      SlideLayout slideLayout = (SlideLayout) rootView.findViewById(id);
      if (slideLayout == null) {
        break missingId;
      }
      id = R.id.slider_image_button;
      ImageButton sliderImageButton = (ImageButton) rootView.findViewById(id);
      if (sliderImageButton == null) {
        break missingId;
      }
      // The root must actually be a FrameLayout; any other root type throws ClassCastException
      // here even when every view was found.
      return new ActivityLearnStatisticsBinding((FrameLayout) rootView, btnCapture,
          binding_layoutBubbleToday, layoutLearnStatisticsMain, layoutLearnStatisticsScroll,
          recyclerLearnStatistics, slideLayout, sliderImageButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
