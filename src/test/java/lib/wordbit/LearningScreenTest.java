/*
 * Robolectric tests of MainActivity's learning screen and its tabs, driven through view clicks,
 * EventBus messages and PrefStore counters. setUp clears the current item, sets the game-help
 * count to 15 and drops any remote-config file path; start then builds the activity, idles the
 * main looper, and takes the LearningFragment in main_container along with its container. idle
 * runs main-looper work that is due now, idleFor advances the looper's clock for delayed hides and
 * animations, and await polls real time for work that finishes off the main thread. show makes an
 * item current in ItemRepository and asks the fragment to redisplay it.
 */
package lib.wordbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import lib.wordbit.data.Category;
import lib.wordbit.data.CategoryItem2;
import lib.wordbit.delivery.matching.MatchingGameActivity;
import lib.wordbit.learning.LearningFragment;
import lib.wordbit.learning.cover.CoverLearningFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ColorPalette;
import unnamed.CoverLearningController;
import unnamed.ItemRepository;
import unnamed.LearnSettings;
import unnamed.LearningContainer;
import unnamed.MessageEvent;
import unnamed.PrefStore;
import unnamed.SimpleActionBarPrefs;

/** The learning screen, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LearningScreenTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private LearningFragment fragment;
    private LearningContainer container;

    @Before
    public void setUp() {
        // With no current item carried over from another test, the screen opens on the item the
        // first test expects, whose word starts with "apple".
        ItemRepository.setCurrent(null);
        // A count of 15 keeps the game-help bubble hidden, as gameHelpBubbleNudgesAndPreviewEvent
        // shows; only that test resets the count to 0.
        PrefStore.set("SHOW_GAME_DIALOG_POPUP_COUNT", 15);
        // Only adConfig sets this property, so each test sees remote config only when it writes
        // one itself.
        System.clearProperty("wordbit.remoteconfig.file");
    }

    @After
    public void tearDown() {
        // Every test calls start, so controller is always set by the time this runs.
        controller.pause().stop().destroy();
    }

    private void start() {
        start(new Intent());
    }

    private void start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
        fragment = (LearningFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        container = fragment.mContainer;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This advances the main looper's clock by the given milliseconds and runs each task that
     * falls due, so delayed hides and animations finish without any real waiting.
     */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * This polls up to 600 times at 10 ms each, about 6 s of real time, idling the looper between
     * checks; the final assertTrue fails the test if the condition never held.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /**
     * This returns the resource id the drawable was loaded from, so icons and backgrounds can be
     * compared with R.drawable constants.
     */
    private static int resOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * This removes the oldest started intent from the activity's queue and returns it, or null
     * when nothing was started.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The fragment reads the current item only when showCurrentItem is called, so setting it in
     * ItemRepository alone would not change the screen.
     */
    private void show(int itemId) {
        ItemRepository.setCurrent(ItemRepository.findItem(itemId));
        fragment.showCurrentItem();
        idle();
    }

    /**
     * Each item type shows in its own container and hides the others: item 1 uses the word
     * container, 5 the image container, 7 the talk container and 8 the pattern container. The
     * background and weather button follow ColorPalette.
     */
    @Test
    public void currentItemShowsInItsContainerWithTheTheme() throws Exception {
        start();
        assertEquals(View.VISIBLE, container.wordContainer.getVisibility());
        assertEquals(View.GONE, container.talkContainer.getVisibility());
        assertTrue(((TextView) view(R.id.text_main_word)).getText().toString().startsWith("apple"));
        show(5);
        assertEquals(View.VISIBLE, container.wordImageContainer.getVisibility());
        assertEquals(View.GONE, container.wordContainer.getVisibility());
        show(7);
        assertEquals(View.VISIBLE, container.talkContainer.getVisibility());
        show(8);
        assertEquals(View.VISIBLE, container.patternContainer.getVisibility());
        assertEquals(View.GONE, container.talkContainer.getVisibility());

        assertEquals(ColorPalette.learningBackgroundColor(), ((ColorDrawable) view(R.id.bg_learning).getBackground()).getColor());
        assertEquals(R.drawable.bg_weather_floating_btn, resOf(view(R.id.field_weather).getBackground()));
        assertEquals(R.drawable.ic_weather_dark, resOf(container.weatherButton.getDrawable()));
    }

    /**
     * Each tap flips the bookmark and shows a toast once the button's selected state matches.
     * After the last-notified bookmark count is reset to 0, the next bookmark brings up the
     * milestone alert dialog.
     */
    @Test
    public void bookmarkTogglesWithToastAndMilestoneDialog() throws Exception {
        start();
        click(R.id.button_favorite); // 1 bookmark, not past the threshold of 10
        await(() -> "Saved to bookmarks".equals(ShadowToast.getTextOfLatestToast()) && container.favoriteButton.isSelected());
        // This extra idle lets any dialog posted after the toast appear before the test checks
        // that no dialog was shown.
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        click(R.id.button_favorite);
        await(() -> "Removed from bookmarks".equals(ShadowToast.getTextOfLatestToast()) && !container.favoriteButton.isSelected());
        PrefStore.set("LAST_NOTIFIED_BOOKMARK_COUNT", 0);
        click(R.id.button_favorite);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && container.favoriteButton.isSelected());
    }

    @Test
    public void memoMenuOpensClosesAndStartsTheMemoScreens() {
        start();
        click(R.id.btn_fab_mother);
        assertEquals(View.VISIBLE, view(R.id.field_mylist).getVisibility());
        assertEquals(R.drawable.ic_memo_close, resOf(container.fabMotherButton.getDrawable()));
        click(R.id.btn_fab_mother);
        idleFor(1000);
        assertEquals(View.GONE, view(R.id.field_wish).getVisibility());
        assertEquals(R.drawable.icon_memo_delivery, resOf(container.fabMotherButton.getDrawable()));

        int[] fields = {R.id.field_mylist, R.id.field_wish, R.id.field_todo};
        String[] types = {"goal", "wish", "todo"};
        for (int i = 0; i < 3; i++) {
            click(fields[i]);
            Intent intent = nextStarted();
            assertEquals("lib.wordbit.userdelivery.UserDeliveryActivity", intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("type"));
        }
    }

    /**
     * The weather button starts WeatherActivity with the same four theme extras that
     * WeatherActivityTest.launch passes in.
     */
    @Test
    public void weatherButtonStartsTheWeatherScreenWithTheTheme() {
        start();
        click(R.id.field_weather);
        Intent intent = nextStarted();
        assertEquals("lib.page.core.weather.WeatherActivity", intent.getComponent().getClassName());
        assertEquals(Color.parseColor("#323232"), intent.getIntExtra("bg_color", 0));
        assertEquals(ColorPalette.getButtonBackgroundRes(), intent.getIntExtra("btn_bg_res", 0));
        assertEquals(ColorPalette.getThemeColor(), intent.getIntExtra("theme_color", 0));
        assertEquals(ColorPalette.getCheckboxRes(), intent.getIntExtra("checkbox_res", 0));
    }

    /**
     * With no learning history yet, the game button only shows a toast and starts nothing. One tap
     * on next adds an item to the history, after which the button starts MatchingGameActivity with
     * from_icon, and that activity does not finish as soon as it is set up.
     */
    @Test
    public void matchingGameNeedsAHistory() {
        start();
        click(R.id.button_game);
        assertEquals(activity.getString(R.string.matching_game_history_empty_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());

        click(R.id.button_next);
        click(R.id.button_game);
        Intent intent = nextStarted();
        assertEquals(MatchingGameActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("from_icon", false));
        MatchingGameActivity game = Robolectric.buildActivity(MatchingGameActivity.class, intent).setup().get();
        assertFalse(game.isFinishing());
    }

    /**
     * This writes a new temp JSON file for the en_icon entry, with its show flag and txt_max_count
     * as given and a fixed URL and label, and points the remote-config file property at it; a
     * later call replaces the path with a new file.
     */
    private static void adConfig(boolean show, int maxCount) throws Exception {
        File file = File.createTempFile("remote", ".json");
        Files.writeString(file.toPath(), "{\"en_icon\": {\"is_show_icon\": " + show + ", \"icon_img\": \"\", "
                + "\"icon_url\": \"https://example.org/deal\", \"icon_txt\": \"Deal\", \"txt_want_day\": 1, "
                + "\"txt_max_count\": " + maxCount + "}}");
        System.setProperty("wordbit.remoteconfig.file", file.getPath());
    }

    /**
     * The ad icon follows the config and the refresh counter: with a maximum of 1 it stays hidden,
     * with a maximum of 5 a refresh shows it with the "Deal " notice, which hides after 7 s. A tap
     * opens the configured URL through the application, and turning is_show_icon off hides the
     * icon.
     */
    @Test
    public void adIconFollowsRemoteConfigAndCounters() throws Exception {
        adConfig(true, 1);
        start(); // the first refresh counts 1, below 2
        assertEquals(View.GONE, container.coupangButton.getVisibility());
        adConfig(true, 5);
        container.refreshCoupangAd();
        assertEquals(View.VISIBLE, container.coupangButton.getVisibility());
        assertEquals(View.VISIBLE, container.notiCoupang.getVisibility());
        assertEquals("Deal ", container.notiCoupang.getText().toString());
        idleFor(7000);
        assertEquals(View.GONE, container.notiCoupang.getVisibility());
        click(R.id.button_coupang);
        // The intent is read from the application's queue rather than the activity's, so the URL
        // is started from the application.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.org/deal"), intent.getData());

        adConfig(false, 5);
        container.refreshCoupangAd();
        assertEquals(View.GONE, container.coupangButton.getVisibility());
    }

    /**
     * Each tap flips the simple action-bar preference and hides or shows the action-bar tools to
     * match.
     */
    @Test
    public void simpleActionBarToggleIsSavedAndShown() {
        start();
        click(R.id.button_simple_actionbar);
        assertTrue(SimpleActionBarPrefs.isShown());
        assertEquals(View.GONE, view(R.id.layout_actionbar_tools).getVisibility());
        click(R.id.button_simple_actionbar);
        assertFalse(SimpleActionBarPrefs.isShown());
        assertEquals(View.VISIBLE, view(R.id.layout_actionbar_tools).getVisibility());
    }

    /**
     * With a count of 0, the help bubble shows, hides itself and raises the count to 1. It stays
     * hidden when asked again soon after, and also once the count reaches 15, even with the stored
     * time set to 0. The match, prev_match and cancel messages then start and reset the two nudge
     * animations.
     */
    @Test
    public void gameHelpBubbleNudgesAndPreviewEvent() throws Exception {
        PrefStore.set("SHOW_GAME_DIALOG_POPUP_COUNT", 0);
        start();
        assertEquals(View.VISIBLE, container.bubbleGameHelp.getVisibility());
        await(() -> container.bubbleGameHelp.getVisibility() == View.GONE);
        assertEquals(1, PrefStore.get("SHOW_GAME_DIALOG_POPUP_COUNT", 0));
        container.showGameHelpIfNeeded(); // less than 5 h later
        assertEquals(View.GONE, container.bubbleGameHelp.getVisibility());
        PrefStore.set("SHOW_GAME_DIALOG_POPUP_TIME", 0L);
        PrefStore.set("SHOW_GAME_DIALOG_POPUP_COUNT", 15);
        container.showGameHelpIfNeeded(); // shown 15 times already
        assertEquals(View.GONE, container.bubbleGameHelp.getVisibility());

        EventBus.getDefault().post(new MessageEvent("match"));
        idle();
        assertEquals(View.VISIBLE, container.nudgeStartAnimation.getVisibility());
        assertEquals(ColorPalette.gameButtonNudgeRes(), resOf(container.gameButton.getDrawable()));
        EventBus.getDefault().post(new MessageEvent("prev_match"));
        idle();
        assertEquals(View.VISIBLE, container.prevNudgeStartAnimation.getVisibility());
        EventBus.getDefault().post(new MessageEvent("cancel"));
        idle();
        assertFalse(container.nudgeStartAnimation.isAnimating());
        assertEquals(0f, container.prevNudgeStartAnimation.getProgress(), 0f);
    }

    /**
     * With the cover extra, the fragment is a CoverLearningFragment whose sheet starts collapsed,
     * with a peek height equal to the content container's height minus the main content height.
     * Hiding the sheet logs cover_slide_down and swaps to the learning navigator, and a NEXT move
     * set while it is hidden moves item 1 to item 2 when the sheet collapses again.
     */
    @Test
    public void coverIsABottomSheetThatSlidesDownAndHoldsMoves() {
        start(new Intent().putExtra("cover", true));
        CoverLearningFragment cover = (CoverLearningFragment) fragment;
        CoverLearningController controller = (CoverLearningController) cover.mContainer;
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(view(R.id.layout_cover));
        assertEquals(View.VISIBLE, view(R.id.layout_cover).getVisibility());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertEquals(controller.learningContentContainer.getHeight() - cover.getMainContentHeight(), sheet.getPeekHeight());
        assertTrue(sheet.getPeekHeight() > 0);
        assertEquals(View.VISIBLE, controller.coverNavigator.getVisibility());
        assertEquals(View.GONE, controller.learningNavigator.getVisibility());

        sheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        idleFor(1000);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("cover_slide_down")));
        assertEquals(View.GONE, controller.coverNavigator.getVisibility());
        assertEquals(View.VISIBLE, controller.learningNavigator.getVisibility());
        assertEquals(View.VISIBLE, controller.learnLevelButtons.getVisibility());

        controller.setPendingMove(CoverLearningController.MoveDirection.NEXT);
        assertEquals(1, cover.getCurrentItem().itemId());
        sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        idleFor(1000);
        assertEquals(2, cover.getCurrentItem().itemId());
    }

    /**
     * The bubble stays hidden until two taps on next, then shows 2 learned today and "+ 2". Once
     * the stored KEY_LEAREND_UNTILL is removed, a tap on prev hides both the bubble and the lottie
     * view.
     */
    @Test
    public void navigatorPopupShowsTodaysCountAndTheNextsWhileThereAreAny() throws Exception {
        start();
        View bubble = view(R.id.only_bubble_layout);
        assertEquals(View.GONE, bubble.getVisibility());
        click(R.id.button_next);
        click(R.id.button_next);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("2", ((TextView) view(R.id.text_bubble_today_count)).getText().toString());
        assertEquals("+ 2", ((TextView) view(R.id.text_bubble_untill_count)).getText().toString());
        PrefStore.remove("KEY_LEAREND_UNTILL");
        click(R.id.button_prev);
        await(() -> bubble.getVisibility() == View.GONE && view(R.id.dialog_lottie).getVisibility() == View.GONE);
    }

    /**
     * The search tab lists the 8 stored items one per line; typing "fruit" narrows the results to
     * a single line that starts with "apple", and the learning tab then puts a LearningFragment
     * back in main_container.
     */
    @Test
    public void mainTabsOpenTheSearchOverStoredItems() throws Exception {
        start();
        assertEquals(View.VISIBLE, view(R.id.tab_learning).getVisibility());
        click(R.id.tab_search);
        TextView results = (TextView) view(R.id.search_results);
        await(() -> results.getText().toString().split("\n").length == 8);
        ((EditText) view(R.id.search_input)).setText("fruit");
        await(() -> results.getText().toString().startsWith("apple") && !results.getText().toString().contains("\n"));
        click(R.id.tab_learning);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof LearningFragment);
    }

    /**
     * Next from item 1 goes to item 2 and records 1 in the matching history. Jumping to item 8
     * with show records nothing, and next on item 8 does not add it either, so both the history
     * and KEY_LEAREND_UNTILL stay at 1.
     */
    @Test
    public void nextRecordsTheItemItLeavesButNotOnTheLastItem() {
        start();
        click(R.id.button_next);
        assertEquals(2, fragment.getCurrentItem().itemId());
        show(8);
        click(R.id.button_next);
        assertEquals("[1]", LearnSettings.matchingHistory().toString());
        assertEquals(1, PrefStore.get("KEY_LEAREND_UNTILL", 0));
    }

    /**
     * An item with id 1 under Category(0, false) hides the favourite button both in the learning
     * container and on the quiz tab. The same item word with id 0 and its sample category shows
     * the quiz bookmark again.
     */
    @Test
    public void favouriteHiddenForTheMainCategorysItemsInBothContainers() throws Exception {
        CategoryItem2 sample = ItemRepository.findItem(1);
        ItemRepository.setCurrent(new CategoryItem2(1, sample.item(), new Category(0, false)));
        start();
        await(() -> container.favoriteButton.getVisibility() == View.GONE);
        click(R.id.tab_quiz);
        assertEquals(View.GONE, view(R.id.button_bookmark).getVisibility());
        ItemRepository.setCurrent(new CategoryItem2(0, sample.item(), sample.category()));
        click(R.id.tab_quiz);
        assertEquals(View.VISIBLE, view(R.id.button_bookmark).getVisibility());
    }

    /**
     * Choosing the fifth entry, index 4, in the talk font-size dialog gives the talk text a size
     * of 24 when the learning tab is shown again.
     */
    @Test
    public void talkTextTakesTheStoredTalkFontSize() {
        start();
        click(R.id.tab_settings);
        click(R.id.item_talk_words_font_size);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        click(R.id.tab_learning);
        assertEquals(24f, ((TextView) view(R.id.text_talk)).getTextSize(), 0f);
    }

    /**
     * The preview-game button behaves like the game button: it shows the empty-history toast until
     * one tap on next, and then starts MatchingGameActivity.
     */
    @Test
    public void previewGameTapOpensTheMatchingGameAsTheGameButtonDoes() {
        start();
        click(R.id.button_preview_game);
        assertEquals(activity.getString(R.string.matching_game_history_empty_msg), ShadowToast.getTextOfLatestToast());
        click(R.id.button_next);
        click(R.id.button_preview_game);
        assertEquals(MatchingGameActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
