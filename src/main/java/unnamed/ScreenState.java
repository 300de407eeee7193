package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;

/**
 * Whether a screen can show fresh content now: the display is on and the activity is not
 * finishing.
 */
public final class ScreenState {

  private ScreenState() {
  }

  public static boolean isReady(Activity activity) {
    if (activity == null || activity.isFinishing()) {
      return false;
    }
    PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
    return powerManager == null || powerManager.isInteractive();
  }
}
