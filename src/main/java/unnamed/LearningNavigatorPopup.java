package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import lib.wordbit.R;

/**
 * Popup whose show and hide calls are routed through rt5 and qt5 instead of running on the
 * caller's stack. It registers itself with au5 on construction.
 */
public final class LearningNavigatorPopup extends NavigatorPopupBase implements zt5  {

  public Context context;

  public LearningNavigatorPopup(Context context) {
    this.context = context;
    // Runs from the constructor, after context is set.
    register();
  }

  public static LearningNavigatorPopup create(Context context) {
    return new LearningNavigatorPopup(context);
  }

  @Override
  public void show(final String message) {
    // The super call is wrapped so that it runs through rt5.d with zero delay.
    rt5.d("", new Runnable() {
        @Override public void run() {
          LearningNavigatorPopup.super.show(message);
        }
      }, 0L);
  }

  @Override
  public void hide() {
    qt5.e(new qt5.b("", 0L, "") {
      @Override
      public void execute() {
        try {
          LearningNavigatorPopup.super.hide();
        } catch (Throwable e) {
          // Failures in hide go to the default uncaught handler rather than propagating out of
          // execute.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  public final void register() {
    au5.b(this);
  }

  /**
   * Each cast must match the view type in the layout, otherwise a ClassCastException is thrown
   * here.
   */
  @Override
  public void onViewChanged(yt5 finder) {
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
