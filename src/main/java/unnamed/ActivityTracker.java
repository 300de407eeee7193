package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive, and the one in front, for code that has no activity of its
 * own (dialogs, quiz results).
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final List<Activity> activities = new ArrayList<>();
    private static Activity current;

    public static void register(Application app) {
        synchronized (activities) {
            activities.clear();
            current = null;
        }
        app.registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    /** The activity in front, or null when there is none. */
    public static Activity currentActivity() {
        synchronized (activities) {
            if (current != null) return current;
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (activities) {
            activities.add(activity);
        }
    }

    @Override public void onActivityStarted(Activity activity) {
    }

    @Override public void onActivityResumed(Activity activity) {
        synchronized (activities) {
            current = activity;
        }
    }

    @Override public void onActivityPaused(Activity activity) {
    }

    @Override public void onActivityStopped(Activity activity) {
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override public void onActivityDestroyed(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
            if (current == activity) current = null;
        }
    }

    /**
     * App-wide state next to the tracked activities.
     */
    public static class ActivityHolder {

        /** Finishes every activity of the app that is still alive. */
        public static void closeAll(Context context) {
            List<Activity> copy;
            synchronized (activities) {
                copy = new ArrayList<>(activities);
            }
            for (Activity a : copy) {
                if (!a.isFinishing()) a.finish();
            }
        }

        public static TalkSetting getTalkSetting() {
            return new TalkSetting();
        }
    }

    /**
     * The stored font size of the talk words.
     */
    public static class TalkSetting {
        public static final String KEY = "TALK_WORDS_FONT_SIZE";

        public String getValue() {
            return PrefStore.get(KEY, (String) null);
        }

        public void setValue(String value) {
            PrefStore.set(KEY, value);
        }
    }
}
