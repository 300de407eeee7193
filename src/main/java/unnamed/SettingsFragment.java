/*
 * Connects a settings screen to its base class. The constructor registers the instance for
 * view-change callbacks, and onViewChanged looks up each settings row, attaches click handlers
 * that call the base handlers, and then runs initViews. updateUi and refreshUi post the base
 * versions to the UI thread, and loadInBackground runs the base loading on a background executor.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.wordbit.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsFragment extends BaseSettingsFragment implements OnViewChangedListener {

    public Context context;

    public Object data;

    public SettingsFragment(Context context, Object data) {
        this.context = context;
        this.data = data;
        // Registering in the constructor lets onViewChanged run once the views become available.
        injectDependencies();
    }

    /**
     * Factory equivalent to calling the constructor directly.
     */
    public static SettingsFragment create(Context context, Object data) {
        return new SettingsFragment(context, data);
    }

    public final void injectDependencies() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void updateUi() {
        // The base updateUi is posted to the UI thread with no delay, so callers on any thread can
        // trigger it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SettingsFragment.super.updateUi();
            }
        }, 0L);
    }

    @Override
    public void refreshUi() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SettingsFragment.super.refreshUi();
            }
        }, 0L);
    }

    @Override
    public void loadInBackground() {
        // The base loadInBackground runs as an executor task, so this method returns without
        // waiting for the load.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SettingsFragment.super.loadInBackground();
                } catch (Throwable e) {
                    // Any Throwable from the base load goes to the default uncaught exception
                    // handler for the current thread instead of escaping the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Each lookup can return null when the layout lacks that id, which is why each listener below
     * is attached only after a null check.
     */
    public void onViewChanged(HasViews finder) {
        // The header is only looked up and gets no listener.
        this.headerOthers = (TextView) finder.internalFindViewById(R.id.header_others);
        this.favoriteItem = (LinearLayout) finder.internalFindViewById(R.id.item_favorite);
        this.wrongAnswersItem = (LinearLayout) finder.internalFindViewById(R.id.item_wrong_answers);
        this.offAppItem = (LinearLayout) finder.internalFindViewById(R.id.item_off_app);
        this.offForAlarmItem = (LinearLayout) finder.internalFindViewById(R.id.item_off_for_alarm);
        this.deleteHistoryItem = (LinearLayout) finder.internalFindViewById(R.id.item_delete_history);
        this.pincodeSettingItem = (LinearLayout) finder.internalFindViewById(R.id.item_pincode_setting);
        this.googleBackupItem = (LinearLayout) finder.internalFindViewById(R.id.item_google_backup);
        this.googleSyncItem = (LinearLayout) finder.internalFindViewById(R.id.item_google_sync);

        if (favoriteItem != null) {
            this.favoriteItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SettingsFragment.this.onFavoriteClick();
                }
            });
        }
        if (wrongAnswersItem != null) {
            this.wrongAnswersItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SettingsFragment.this.onWrongAnswersClick();
                }
            });
        }
        if (offAppItem != null) {
            offAppItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SettingsFragment.this.onOffAppClick();
                }
            });
        }
        if (offForAlarmItem != null) {
            offForAlarmItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SettingsFragment.this.onOffForAlarmClick();
                }
            });
        }
        if (googleBackupItem != null) {
            googleBackupItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SettingsFragment.this.onGoogleBackupClick();
                }
            });
        }
        if (googleSyncItem != null) {
            this.googleSyncItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SettingsFragment.this.onGoogleSyncClick();
                }
            });
        }
        if (deleteHistoryItem != null) {
            deleteHistoryItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SettingsFragment.this.onDeleteHistoryClick();
                }
            });
            deleteHistoryItem.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press, so no ordinary click follows it.
                    SettingsFragment.this.onDeleteHistoryLongClick();
                    return true;
                }
            });
        }
        if (pincodeSettingItem != null) {
            pincodeSettingItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SettingsFragment.this.onPincodeSettingClick();
                }
            });
        }
        // initViews runs after every field and listener has been assigned, so it sees the bound
        // views.
        initViews();
    }
}
