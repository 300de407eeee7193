package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The bubble over the learning navigator: today's learned count, the "until" count given as the
 * message, and a short Lottie popup. show() fills and shows it; hide() hides it again and may be
 * called from any thread, because it hands the view changes to the views' own thread.
 */
public class NavigatorPopupBase {
    protected LinearLayout navigatorLayout;
    protected ConstraintLayout bubbleLayout;
    protected TextView todayCountText;
    protected TextView untilCountText;
    protected ConstraintLayout onlyBubbleLayout;
    protected LottieAnimationView dialogLottie;

    public void show(String message) {
        todayCountText.setText(TextFormatter.formatCount((int) LearnSettings.todayLearnedCount()));
        untilCountText.setText(message);
        onlyBubbleLayout.setVisibility(View.VISIBLE);
        bubbleLayout.setVisibility(View.VISIBLE);
        dialogLottie.setVisibility(View.VISIBLE);
        dialogLottie.playAnimation();
    }

    public void hide() {
        onlyBubbleLayout.post(new Runnable() {
            @Override
            public void run() {
                dialogLottie.cancelAnimation();
                dialogLottie.setVisibility(View.GONE);
                bubbleLayout.setVisibility(View.GONE);
                onlyBubbleLayout.setVisibility(View.GONE);
            }
        });
    }
}
