/*
 * Binds the view fields inherited from CoverLearningController once the layout's views exist, then
 * wires click listeners and calls initialize(). The constructor registers the instance with
 * OnViewChangedNotifier, and onViewChanged later receives a finder over the inflated layout. Field
 * lookups, listener wiring and initialize() run there in that order, so initialize sees every
 * field set and every click handled. The binding covers the learning screen's views plus four
 * views that belong only to the cover.
 */
package unnamed;

import android.content.Context;

import lib.wordbit.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the CoverLearningController view fields, the learning screen's and the cover's, and
 * wires their clicks, as LearningView does for the plain learning screen.
 */
public final class CoverLearningView extends CoverLearningController implements OnViewChangedListener {
    /**
     * Kept as passed in; it is not converted to the application context.
     */
    public Context context;

    /**
     * Same as calling the constructor.
     */
    public static CoverLearningView create(Context context) {
        return new CoverLearningView(context);
    }

    /**
     * The listener joins the OnViewChangedNotifier that is current at construction, so the object
     * has to be built while that notifier is set and before the layout's views are announced.
     */
    public CoverLearningView(Context context) {
        this.context = context;
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A view missing from the layout leaves its field null, and the setOnClickListener calls
        // below would then fail on it, so every view wired there must exist in the inflated
        // layout.
        bgLearningLayout = finder.internalFindViewById(R.id.bg_learning);
        coverLayout = finder.internalFindViewById(R.id.layout_cover);
        learningContentContainer = finder.internalFindViewById(R.id.container_learning_content);
        learnLevelButtons = finder.internalFindViewById(R.id.learnlevel_buttons);
        learningNavigator = finder.internalFindViewById(R.id.learning_navigator);
        contentScroll = finder.internalFindViewById(R.id.content_scroll);
        wordImageContainer = finder.internalFindViewById(R.id.container_word_image);
        wordContainer = finder.internalFindViewById(R.id.container_word);
        talkContainer = finder.internalFindViewById(R.id.container_talk);
        patternContainer = finder.internalFindViewById(R.id.container_pattern);
        simpleActionBarButton = finder.internalFindViewById(R.id.button_simple_actionbar);
        favoriteButton = finder.internalFindViewById(R.id.button_favorite);
        coupangButton = finder.internalFindViewById(R.id.button_coupang);
        previewGameButton = finder.internalFindViewById(R.id.button_preview_game);
        weatherLayout = finder.internalFindViewById(R.id.field_weather);
        weatherButton = finder.internalFindViewById(R.id.btn_weather);
        gameButton = finder.internalFindViewById(R.id.button_game);
        gameMotherIcon = finder.internalFindViewById(R.id.button_game_mother);
        notiCoupang = finder.internalFindViewById(R.id.noti_coupang);
        bubbleGameHelp = finder.internalFindViewById(R.id.bubble_game_help);
        nudgeStartAnimation = finder.internalFindViewById(R.id.lotti_nudge_start);
        nudgeEndAnimation = finder.internalFindViewById(R.id.lotti_nudge_end);
        prevNudgeStartAnimation = finder.internalFindViewById(R.id.lotti_prev_nudge_start);
        prevNudgeEndAnimation = finder.internalFindViewById(R.id.lotti_prev_nudge_end);
        fabMotherLayout = finder.internalFindViewById(R.id.field_fab_mother);
        mylistLayout = finder.internalFindViewById(R.id.field_mylist);
        wishLayout = finder.internalFindViewById(R.id.field_wish);
        todoLayout = finder.internalFindViewById(R.id.field_todo);
        fabMotherButton = finder.internalFindViewById(R.id.btn_fab_mother);
        mylistIcon = finder.internalFindViewById(R.id.img_mylist);
        wishIcon = finder.internalFindViewById(R.id.img_wish);
        todoIcon = finder.internalFindViewById(R.id.img_todo);
        // the cover's own views
        coverNavigator = finder.internalFindViewById(R.id.cover_navigator);
        triangleImage = finder.internalFindViewById(R.id.image_cover_triangle);
        bgCoverGuide = finder.internalFindViewById(R.id.bg_cover_guide);
        // Second fab mother button, shown on the cover; it gets the same toggle as fabMotherButton
        // below.
        coverFabMotherButton = finder.internalFindViewById(R.id.btn_fab_mother_cover);

        // Both fab mother buttons toggle the same menu, and each of the three menu rows opens its
        // own settings screen.
        fabMotherButton.setOnClickListener(view -> toggleFabMenu());
        coverFabMotherButton.setOnClickListener(view -> toggleFabMenu());
        mylistLayout.setOnClickListener(view -> openGoalSettings());
        wishLayout.setOnClickListener(view -> openWishSettings());
        todoLayout.setOnClickListener(view -> openTodoSettings());
        // These method references pass the clicked view through to the controller's handlers.
        gameButton.setOnClickListener(this::onMatchingGameClick);
        previewGameButton.setOnClickListener(this::onPreviewGameClick);
        weatherLayout.setOnClickListener(this::onWeatherClick);
        favoriteButton.setOnClickListener(this::onBookmarkClick);
        coupangButton.setOnClickListener(this::onIconClick);
        notiCoupang.setOnClickListener(this::onUrlClick);
        simpleActionBarButton.setOnClickListener(this::onSimpleActionBarToggle);
        // Runs last, so that initialize works with every field bound and every listener in place.
        initialize();
    }
}
