/*
 * Connects the learning screen's layout to its container logic and moves several container
 * operations onto specific threads. The constructor stores the context and registers for
 * view-change notification. onViewChanged then fills the inherited view fields by id, wires click
 * handlers to the menu, game, weather, bookmark, icon, link and action-bar views, and calls
 * initialize last. The overriding methods add no logic of their own: each wraps the same-named
 * superclass method in a task. Bookmark, dialog and favorite-state work goes to a background
 * executor, and bookmark and favorite view updates go to the UI thread.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import lib.wordbit.data.CategoryItem2;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LearningView extends LearningContainer implements OnViewChangedListener {
    public Context context;

    public static LearningView create(Context context) {
        return new LearningView(context);
    }

    public LearningView(Context context) {
        this.context = context;
        // Registering here is what lets onViewChanged run later; until then every view field
        // inherited from the container is unset.
        inject();
    }

    public final void inject() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // All lookups happen before any listener is attached or initialize runs, because both read
        // these fields.
        bgLearningLayout = finder.internalFindViewById(lib.wordbit.R.id.bg_learning);
        coverLayout = finder.internalFindViewById(lib.wordbit.R.id.layout_cover);
        learningContentContainer = finder.internalFindViewById(lib.wordbit.R.id.container_learning_content);
        learnLevelButtons = finder.internalFindViewById(lib.wordbit.R.id.learnlevel_buttons);
        learningNavigator = finder.internalFindViewById(lib.wordbit.R.id.learning_navigator);
        contentScroll = finder.internalFindViewById(lib.wordbit.R.id.content_scroll);
        wordImageContainer = finder.internalFindViewById(lib.wordbit.R.id.container_word_image);
        wordContainer = finder.internalFindViewById(lib.wordbit.R.id.container_word);
        talkContainer = finder.internalFindViewById(lib.wordbit.R.id.container_talk);
        patternContainer = finder.internalFindViewById(lib.wordbit.R.id.container_pattern);
        simpleActionBarButton = finder.internalFindViewById(lib.wordbit.R.id.button_simple_actionbar);
        favoriteButton = finder.internalFindViewById(lib.wordbit.R.id.button_favorite);
        coupangButton = finder.internalFindViewById(lib.wordbit.R.id.button_coupang);
        previewGameButton = finder.internalFindViewById(lib.wordbit.R.id.button_preview_game);
        weatherLayout = finder.internalFindViewById(lib.wordbit.R.id.field_weather);
        weatherButton = finder.internalFindViewById(lib.wordbit.R.id.btn_weather);
        gameButton = finder.internalFindViewById(lib.wordbit.R.id.button_game);
        gameMotherIcon = finder.internalFindViewById(lib.wordbit.R.id.button_game_mother);
        notiCoupang = finder.internalFindViewById(lib.wordbit.R.id.noti_coupang);
        bubbleGameHelp = finder.internalFindViewById(lib.wordbit.R.id.bubble_game_help);
        nudgeStartAnimation = finder.internalFindViewById(lib.wordbit.R.id.lotti_nudge_start);
        nudgeEndAnimation = finder.internalFindViewById(lib.wordbit.R.id.lotti_nudge_end);
        prevNudgeStartAnimation = finder.internalFindViewById(lib.wordbit.R.id.lotti_prev_nudge_start);
        prevNudgeEndAnimation = finder.internalFindViewById(lib.wordbit.R.id.lotti_prev_nudge_end);
        fabMotherLayout = finder.internalFindViewById(lib.wordbit.R.id.field_fab_mother);
        mylistLayout = finder.internalFindViewById(lib.wordbit.R.id.field_mylist);
        wishLayout = finder.internalFindViewById(lib.wordbit.R.id.field_wish);
        todoLayout = finder.internalFindViewById(lib.wordbit.R.id.field_todo);
        fabMotherButton = finder.internalFindViewById(lib.wordbit.R.id.btn_fab_mother);
        mylistIcon = finder.internalFindViewById(lib.wordbit.R.id.img_mylist);
        wishIcon = finder.internalFindViewById(lib.wordbit.R.id.img_wish);
        todoIcon = finder.internalFindViewById(lib.wordbit.R.id.img_todo);
        // Each listener is guarded because a layout without the id leaves the field null; the
        // handler for that view is then never reachable by click.
        if (fabMotherButton != null) {
            fabMotherButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    toggleFabMenu();
                }
            });
        }
        if (mylistLayout != null) {
            mylistLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openGoalSettings();
                }
            });
        }
        if (wishLayout != null) {
            wishLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openWishSettings();
                }
            });
        }
        if (todoLayout != null) {
            todoLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openTodoSettings();
                }
            });
        }
        if (gameButton != null) {
            gameButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onMatchingGameClick(view);
                }
            });
        }
        if (previewGameButton != null) {
            previewGameButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onPreviewGameClick(view);
                }
            });
        }
        if (weatherLayout != null) {
            weatherLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onWeatherClick(view);
                }
            });
        }
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onBookmarkClick(view);
                }
            });
        }
        if (coupangButton != null) {
            coupangButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onIconClick(view);
                }
            });
        }
        if (notiCoupang != null) {
            notiCoupang.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onUrlClick(view);
                }
            });
        }
        if (simpleActionBarButton != null) {
            simpleActionBarButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onSimpleActionBarToggle(view);
                }
            });
        }
        // Runs after all lookups and listeners, so initialize sees a fully bound view and working
        // click handlers.
        initialize();
    }

    @Override
    public void bookmarkCurrentItem() {
        // Returns at once; the superclass bookmark logic runs later on a background thread with no
        // delay, so a caller cannot assume the bookmark is saved when this returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    LearningView.super.bookmarkCurrentItem();
                } catch (Throwable e1) {
                    // Any throwable from the background work is handed to the default uncaught
                    // exception handler, reporting it as if it had escaped the worker thread
                    // instead of losing it inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e1);
                }
            }
        });
    }

    @Override
    public void applyBookmark(final boolean bookmarked) {
        // bookmarked is final so the anonymous Runnable can capture it. The superclass update is
        // posted to the UI thread with no delay, so this method may be called from the background
        // tasks in this class.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                LearningView.super.applyBookmark(bookmarked);
            }
        }, 0L);
    }

    @Override
    public void maybeShowDialog() {
        // Same background pattern as bookmarkCurrentItem: the superclass maybeShowDialog runs off
        // the calling thread, with failures routed to the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    LearningView.super.maybeShowDialog();
                } catch (Throwable e1) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e1);
                }
            }
        });
    }

    @Override
    public void setFavoriteSelected(final boolean selected) {
        // Posted to the UI thread because it changes view state; selected is captured by value at
        // call time, so each call queues its own task with its own value.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                LearningView.super.setFavoriteSelected(selected);
            }
        }, 0L);
    }

    @Override
    public void updateFavoriteState(final CategoryItem2 item) {
        // item is captured as a final reference and read by the background task later, so changes
        // made to that object in the meantime are seen by the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    LearningView.super.updateFavoriteState(item);
                } catch (Throwable e1) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e1);
                }
            }
        });
    }

    @Override
    public void showBoostDialog() {
        // Posted to the UI thread with no delay, so it may be requested from any thread, including
        // the background tasks above.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                LearningView.super.showBoostDialog();
            }
        }, 0L);
    }

    @Override
    public void setFavoriteVisible(final boolean visible) {
        // UI-thread wrapper like setFavoriteSelected, so visibility changes requested from
        // background work still happen on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                LearningView.super.setFavoriteVisible(visible);
            }
        }, 0L);
    }
}
