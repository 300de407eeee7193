/*
 * Binds a navigator popup's views and moves its show and hide work off the caller's stack. When
 * views become available, onViewChanged looks up the navigator, bubble, count-text and Lottie
 * views by id and stores them in fields inherited from NavigatorPopupBase. show posts the base
 * call to the UI thread executor, and hide runs the base call as a background task.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import lib.wordbit.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Popup whose show and hide calls are routed through UiThreadExecutor and BackgroundExecutor
 * instead of running on the caller's stack. It registers itself with OnViewChangedNotifier on
 * construction.
 */
public final class LearningNavigatorPopup extends NavigatorPopupBase implements OnViewChangedListener  {

  public Context context;

  public LearningNavigatorPopup(Context context) {
    this.context = context;
    // Registering here means the view fields stay unset until the notifier later calls
    // onViewChanged for this instance.
    register();
  }

  public static LearningNavigatorPopup create(Context context) {
    return new LearningNavigatorPopup(context);
  }

  @Override
  public void show(final String message) {
    // The super call is wrapped so that it runs through UiThreadExecutor.runTask with zero delay.
    UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          LearningNavigatorPopup.super.show(message);
        }
      }, 0L);
  }

  @Override
  public void hide() {
    // The base hide runs off the caller's thread, so hide returns before that work finishes.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          LearningNavigatorPopup.super.hide();
        } catch (Throwable e) {
          // Because the base hide runs on another thread, its failures cannot reach the caller;
          // they are handed to the process's default uncaught-exception handler instead.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  public final void register() {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // Each cast assumes the layout gives these ids these view types; a mismatch throws
    // ClassCastException.
    navigatorLayout = (LinearLayout) finder.internalFindViewById(R.id.learning_navigator);
    bubbleLayout = (ConstraintLayout) finder.internalFindViewById(R.id.bubble_today_count);
    todayCountText = (TextView) finder.internalFindViewById(R.id.text_bubble_today_count);
    untilCountText = (TextView) finder.internalFindViewById(R.id.text_bubble_untill_count);
    onlyBubbleLayout = (ConstraintLayout) finder.internalFindViewById(R.id.only_bubble_layout);
    ImageView bubbleTodayImageView = (ImageView) finder.internalFindViewById(R.id.image_bubble_today_count);
    ConstraintLayout popupLayout = (ConstraintLayout) finder.internalFindViewById(R.id.popup_lottie);
    dialogLottie = (LottieAnimationView) finder.internalFindViewById(R.id.dialog_lottie);
  }
}
