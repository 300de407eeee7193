package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;

import lib.wordbit.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the CoverLearningController view fields, the learning screen's and the cover's, and
 * wires their clicks, as LearningView does for the plain learning screen.
 */
public final class CoverLearningView extends CoverLearningController implements OnViewChangedListener {
    public Context context;

    public static CoverLearningView create(Context context) {
        return new CoverLearningView(context);
    }

    public CoverLearningView(Context context) {
        this.context = context;
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        bgLearningLayout = (LinearLayout) finder.internalFindViewById(R.id.bg_learning);
        coverLayout = (RelativeLayout) finder.internalFindViewById(R.id.layout_cover);
        learningContentContainer = (CoordinatorLayout) finder.internalFindViewById(R.id.container_learning_content);
        learnLevelButtons = (LinearLayout) finder.internalFindViewById(R.id.learnlevel_buttons);
        learningNavigator = (LinearLayout) finder.internalFindViewById(R.id.learning_navigator);
        contentScroll = (ScrollView) finder.internalFindViewById(R.id.content_scroll);
        wordImageContainer = (LinearLayout) finder.internalFindViewById(R.id.container_word_image);
        wordContainer = (LinearLayout) finder.internalFindViewById(R.id.container_word);
        talkContainer = (LinearLayout) finder.internalFindViewById(R.id.container_talk);
        patternContainer = (LinearLayout) finder.internalFindViewById(R.id.container_pattern);
        simpleActionBarButton = (ImageButton) finder.internalFindViewById(R.id.button_simple_actionbar);
        favoriteButton = (ImageButton) finder.internalFindViewById(R.id.button_favorite);
        coupangButton = (ImageButton) finder.internalFindViewById(R.id.button_coupang);
        previewGameButton = (ImageButton) finder.internalFindViewById(R.id.button_preview_game);
        weatherLayout = (LinearLayout) finder.internalFindViewById(R.id.field_weather);
        weatherButton = (ImageView) finder.internalFindViewById(R.id.btn_weather);
        gameButton = (ImageButton) finder.internalFindViewById(R.id.button_game);
        gameMotherIcon = (ImageView) finder.internalFindViewById(R.id.button_game_mother);
        notiCoupang = (TextView) finder.internalFindViewById(R.id.noti_coupang);
        bubbleGameHelp = (LinearLayout) finder.internalFindViewById(R.id.bubble_game_help);
        nudgeStartAnimation = (LottieAnimationView) finder.internalFindViewById(R.id.lotti_nudge_start);
        nudgeEndAnimation = (LottieAnimationView) finder.internalFindViewById(R.id.lotti_nudge_end);
        prevNudgeStartAnimation = (LottieAnimationView) finder.internalFindViewById(R.id.lotti_prev_nudge_start);
        prevNudgeEndAnimation = (LottieAnimationView) finder.internalFindViewById(R.id.lotti_prev_nudge_end);
        fabMotherLayout = (LinearLayout) finder.internalFindViewById(R.id.field_fab_mother);
        mylistLayout = (LinearLayout) finder.internalFindViewById(R.id.field_mylist);
        wishLayout = (LinearLayout) finder.internalFindViewById(R.id.field_wish);
        todoLayout = (LinearLayout) finder.internalFindViewById(R.id.field_todo);
        fabMotherButton = (ImageButton) finder.internalFindViewById(R.id.btn_fab_mother);
        mylistIcon = (ImageView) finder.internalFindViewById(R.id.img_mylist);
        wishIcon = (ImageView) finder.internalFindViewById(R.id.img_wish);
        todoIcon = (ImageView) finder.internalFindViewById(R.id.img_todo);
        // the cover's own views
        coverNavigator = (LinearLayout) finder.internalFindViewById(R.id.cover_navigator);
        triangleImage = (ImageView) finder.internalFindViewById(R.id.image_cover_triangle);
        bgCoverGuide = (RelativeLayout) finder.internalFindViewById(R.id.bg_cover_guide);
        fabMotherButton2 = (ImageButton) finder.internalFindViewById(R.id.btn_fab_mother_cover);

        fabMotherButton.setOnClickListener(view -> toggleFabMenu());
        fabMotherButton2.setOnClickListener(view -> toggleFabMenu());
        mylistLayout.setOnClickListener(view -> openGoalSettings());
        wishLayout.setOnClickListener(view -> openWishSettings());
        todoLayout.setOnClickListener(view -> openTodoSettings());
        gameButton.setOnClickListener(this::onMatchingGameClick);
        previewGameButton.setOnClickListener(this::onActionClick);
        weatherLayout.setOnClickListener(this::onWeatherClick);
        favoriteButton.setOnClickListener(this::onBookmarkClick);
        coupangButton.setOnClickListener(this::onIconClick);
        notiCoupang.setOnClickListener(this::onUrlClick);
        simpleActionBarButton.setOnClickListener(this::onSimpleActionBarToggle);
        initialize();
    }
}
