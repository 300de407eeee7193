/*
 * Holds the views of a learning screen and drives them for a LearningFragment. It applies theme
 * colours, shows the content container that matches the current item's data type, toggles
 * bookmarks, opens other activities and expands or collapses a floating menu. onAttach must run
 * first, because it stores the fragment and registers with the default EventBus; onDetach
 * unregisters. The lateinit view fields must be bound before initialize, which stores the
 * action-bar preference, loads the remote icon settings, applies colours and may flash the game
 * help bubble. Bus messages cancel or play the two Lottie nudge sequences on the game button, and
 * the private expanded flag tracks whether the floating menu is open.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.page.core.weather.WeatherActivity
import lib.wordbit.R
import lib.wordbit.data.CategoryItem2
import lib.wordbit.data.Item2
import lib.wordbit.delivery.matching.MatchingGameActivity
import lib.wordbit.learning.LearningFragment
import lib.wordbit.userdelivery.MyMemoDeliverySettingActivity
import lib.wordbit.userdelivery.UserDeliveryActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The class is open so subclasses can override the theme, bookmark, cover and menu hooks. Each
 * view field is lateinit, so reading one before it is assigned throws
 * UninitializedPropertyAccessException.
 */
open class LearningContainer {
    lateinit var favoriteButton: ImageButton
    lateinit var simpleActionBarButton: ImageButton
    lateinit var notiCoupang: TextView
    lateinit var bgLearningLayout: LinearLayout
    lateinit var coverLayout: RelativeLayout
    lateinit var learningContentContainer: CoordinatorLayout
    lateinit var learnLevelButtons: LinearLayout
    lateinit var learningNavigator: LinearLayout
    lateinit var mylistLayout: LinearLayout
    lateinit var wishLayout: LinearLayout
    lateinit var todoLayout: LinearLayout
    lateinit var contentScroll: ScrollView
    lateinit var wordImageContainer: LinearLayout
    lateinit var wordContainer: LinearLayout
    lateinit var talkContainer: LinearLayout
    lateinit var patternContainer: LinearLayout
    lateinit var coupangButton: ImageButton
    lateinit var todoIcon: ImageView
    lateinit var wishIcon: ImageView
    lateinit var mylistIcon: ImageView
    lateinit var fabMotherLayout: LinearLayout
    lateinit var previewGameButton: ImageButton
    lateinit var nudgeStartAnimation: LottieAnimationView
    lateinit var nudgeEndAnimation: LottieAnimationView
    lateinit var prevNudgeStartAnimation: LottieAnimationView
    lateinit var prevNudgeEndAnimation: LottieAnimationView
    lateinit var fabMotherButton: ImageButton
    lateinit var weatherLayout: LinearLayout
    lateinit var weatherButton: ImageView
    lateinit var gameButton: ImageButton
    lateinit var gameMotherIcon: ImageView
    lateinit var bubbleGameHelp: LinearLayout
    private var expanded: Boolean = false
    /**
     * Set by loadRemoteConfig from the remote JSON. It becomes false on missing config, a parse
     * failure or any exception, and refreshCoupangAd then hides the icon and its notice.
     */
    var showIcon: Boolean = false
    lateinit var fragment: LearningFragment
    /**
     * Null until loadRemoteConfig runs; it is fetched again on every call.
     */
    private var remoteConfig: FirebaseRemoteConfig? = null
    /**
     * maxCount and wantDay both come from the remote config, and refreshCoupangAd copies them into
     * preferences. maxCount is the value passed to the daily refill of the first-ad counter.
     */
    var maxCount: Int = 0
    var wantDay: Int = 0
    var iconImage: String = ""
    /**
     * An empty string means no link is known. onIconClick then falls back to the URL saved in
     * preferences.
     */
    var iconUrl: String = ""
    var iconText: String = ""

    open fun onAttach(fragment: Fragment) {
        // The cast throws ClassCastException if any other Fragment subclass is passed.
        this.fragment = fragment as LearningFragment
        // Registration is required before onMessageEvent can receive posts. EventBus rejects a
        // second registration of the same object, so each onAttach must be paired with onDetach.
        EventBus.getDefault().register(this)
    }

    fun onDetach() {
        // Stops MessageEvent delivery. Without this call the bus keeps a reference to this
        // container and its views.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Plays prevNudgeStartAnimation while the game button shows its nudge image. When that
     * animation ends, the button gets its normal image back, the start view is hidden, and
     * prevNudgeEndAnimation plays from frame zero and then hides itself.
     */
    fun playPrevNudgeAnimation() {
        // Listeners are cleared first because every call adds new ones. Without this, a second
        // call would run each end handler twice.
        prevNudgeStartAnimation.removeAllAnimatorListeners()
        prevNudgeEndAnimation.removeAllAnimatorListeners()
        prevNudgeStartAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                gameButton.setImageResource(ColorPalette.gameButtonRes())
                prevNudgeStartAnimation.visibility = View.GONE
                // Rewinds the end animation so it always starts from its first frame, even after a
                // cancel left it partway through.
                prevNudgeEndAnimation.progress = 0f
                prevNudgeEndAnimation.visibility = View.VISIBLE
                prevNudgeEndAnimation.playAnimation()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        prevNudgeEndAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                prevNudgeEndAnimation.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        // The start view is rewound and made visible before it plays, so a repeated nudge starts
        // from frame zero.
        prevNudgeStartAnimation.progress = 0f
        prevNudgeStartAnimation.visibility = View.VISIBLE
        gameButton.setImageResource(ColorPalette.gameButtonNudgeRes())
        prevNudgeStartAnimation.playAnimation()
    }

    /**
     * Runs the same two-step sequence as playPrevNudgeAnimation, but on nudgeStartAnimation and
     * nudgeEndAnimation. Both sequences set gameButton's image, so whichever start animation ends
     * last decides that image.
     */
    fun playNudgeAnimation() {
        // Cleared for the same reason as in playPrevNudgeAnimation: each call attaches fresh
        // listeners.
        nudgeStartAnimation.removeAllAnimatorListeners()
        nudgeEndAnimation.removeAllAnimatorListeners()
        nudgeStartAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // The nudge image is meant to show only while the start animation runs, so it is
                // replaced here.
                gameButton.setImageResource(ColorPalette.gameButtonRes())
                nudgeStartAnimation.visibility = View.GONE
                nudgeEndAnimation.progress = 0f
                nudgeEndAnimation.visibility = View.VISIBLE
                nudgeEndAnimation.playAnimation()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        nudgeEndAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                nudgeEndAnimation.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        // The sequence is rewound to frame zero so a second match event replays it from the
        // beginning.
        nudgeStartAnimation.progress = 0f
        nudgeStartAnimation.visibility = View.VISIBLE
        gameButton.setImageResource(ColorPalette.gameButtonNudgeRes())
        nudgeStartAnimation.playAnimation()
    }

    /**
     * Loads the remote icon settings, then uses the stored first-ad counter and day values to
     * decide whether the icon button and its notice text are visible.
     */
    fun refreshCoupangAd() {
        // This call sets showIcon, iconImage, iconText, wantDay and maxCount, which are read
        // below. Because the fetch is not awaited, it reads only the values that are already
        // active.
        loadRemoteConfig()

        // addFirstAdCoupangCount is called only while the stored count is below 2. The same
        // threshold of 2 decides visibility further down.
        if (PreferenceUtils.showFirstAdCoupang() < 2) {
            PreferenceUtils.addFirstAdCoupangCount()
        }
        AppLog.debug("alexk", "isShowicon   " + showIcon)

        if (showIcon) {
            // Glide loads the image asynchronously. The transparent placeholder, error and
            // fallback drawables leave the button blank instead of showing a broken image when the
            // URL is bad or null.
            Glide.with(fragment).load(iconImage)
                .placeholder(R.drawable.transparent).error(R.drawable.transparent).fallback(R.drawable.transparent)
                .into(coupangButton)

            notiCoupang.text = "$iconText "
            // A stored day of 0 counts as unset and is seeded with wantDay. The later inequality
            // check also overwrites any other value, so after both lines the stored day equals
            // wantDay.
            if (PreferenceUtils.getAdCoupangDay() == 0) {
                PreferenceUtils.setAdCoupangDay(wantDay)
            }
            PreferenceUtils.setAdCoupangWantDay(wantDay)
            PreferenceUtils.setAdCoupangMaxCount(maxCount)
            if (PreferenceUtils.getAdCoupangDay() != wantDay) PreferenceUtils.setAdCoupangDay(wantDay)
            // 날짜가 바뀌었으면 노출 횟수를 다시 채운다
            if (PreferenceUtils.showFirstAdCoupang() < maxCount) {
                // Locale.ENGLISH keeps the digits ASCII, so parseInt can read the result. A
                // year-month-day number grows from one day to the next, so a later day always
                // compares greater.
                val formatter = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                var todayDate = formatter.format(Date())
                // The stored last day must be a numeric string in the same eight-digit format for
                // parseInt to succeed. A newer day refills the counter with maxCount.
                if (Integer.parseInt(todayDate) > Integer.parseInt(PreferenceUtils.getLastDay())) {
                    PreferenceUtils.refreshFirstAdCoupang(maxCount)
                }
            }

            AppLog.debug("PreferenceUtils.showFirstAdCoupang()   " + PreferenceUtils.showFirstAdCoupang())
            // Counts below 2 hide both views. From 2 upward the button shows, and the notice text
            // depends on showAdCoupang.
            if (PreferenceUtils.showFirstAdCoupang() < 2) {
                coupangButton.visibility = View.GONE
                notiCoupang.visibility = View.GONE
            } else {
                coupangButton.visibility = View.VISIBLE
                AppLog.debug("PreferenceUtils.showAdCoupang()   " + PreferenceUtils.showAdCoupang())
                if (PreferenceUtils.showAdCoupang()) {
                    AppLog.debug("noti_coupang.visibility = View.VISIBLE")
                    notiCoupang.visibility = View.VISIBLE
                    // The notice hides itself after 7000 ms. Handler() binds to the calling
                    // thread's looper, so this path must run on the main thread.
                    Handler().postDelayed({ notiCoupang.visibility = View.GONE }, 7000)
                } else {
                    notiCoupang.visibility = View.GONE
                }
            }
        } else {
            // With the icon switched off remotely or after a failure, neither view shows, whatever
            // the counters say.
            coupangButton.visibility = View.GONE
            notiCoupang.visibility = View.GONE
        }
    }

    /**
     * Reads the language-specific JSON entry from Firebase Remote Config, parses it into AdConfig
     * and copies its fields into this object. Any failure turns the icon off and resets the stored
     * ad state.
     */
    fun loadRemoteConfig() {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance()
            // Default settings are built and applied again on every call.
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .build()
            remoteConfig!!.setConfigSettingsAsync(configSettings)
            // fetchAndActivate returns a Task that is not awaited here. Newly fetched values
            // become readable only on a later call, while getString below sees the values
            // currently active.
            remoteConfig!!.fetchAndActivate()

            // The key is the app's language code plus "_icon", so each language has its own entry.
            val configName = AppState.appConfig().languageCode() + "_icon"
            val bannerConfigure = remoteConfig!!.getString(configName)

            AppLog.debug("alexk", "bannerConfigure    $bannerConfigure")

            AppLog.debug("alexk", "configName   ::   [$configName]   내용 ::  $bannerConfigure")
            val adConfig =
                Gson().fromJson(bannerConfigure, AdConfig::class.java)
            if (adConfig != null) {
                AppLog.debug(
                    "alexk", "adConfig.is_show_icon   " + adConfig.isShowIcon +
                            "\nadConfig.icon_img   " + adConfig.iconImg +
                            "\nadConfig.icon_url   " + adConfig.iconUrl +
                            "\nadConfig.icon_txt     " + adConfig.iconTxt +
                            "\nadConfig.txt_want_day     " + adConfig.txtWantDay +
                            "\nadConfig.txt_max_count    " + adConfig.txtMaxCount
                )
                showIcon = adConfig.isShowIcon
                // These !! operators throw NullPointerException when the JSON omits a field. The
                // catch block then disables the icon.
                iconImage = adConfig.iconImg!!
                iconUrl = adConfig.iconUrl!!
                iconText = adConfig.iconTxt!!
                wantDay = adConfig.txtWantDay
                maxCount = adConfig.txtMaxCount

                // The URL is saved so onIconClick can still open it after iconUrl has been left
                // empty.
                PreferenceUtils.setIconUrl(iconUrl)
                if (!showIcon) {
                    PreferenceUtils.resetAdCoupang()
                }
            } else {
                showIcon = false
                PreferenceUtils.resetAdCoupang()
            }
        } catch (e: Exception) {
            // Every exception, including a missing field or bad JSON, ends here with the icon off
            // and the stored ad state reset.
            Log.d("MainActionbar", "FirebaseRemoteConfig  error   :::   $e")
            showIcon = false
            PreferenceUtils.resetAdCoupang()
        }

    }

    /**
     * Expects onAttach to have run and every view field to be bound. refreshCoupangAd passes
     * fragment to Glide, and the other calls touch the views directly.
     */
    open fun initialize() {
        setSimpleActionBarShown(SimpleActionBarPrefs.isShown())
        refreshCoupangAd()
        applyTheme()
        updateButtonImages()
        showGameHelpIfNeeded()
        IconTinter.tint(fabMotherButton)

    }

    /**
     * Shows the help bubble at most 15 times, and no more often than once every five hours. It
     * then blinks the game button twice before hiding the bubble.
     */
    fun showGameHelpIfNeeded() {
        if (PrefStore.get("SHOW_GAME_DIALOG_POPUP_COUNT", 0) < 15) {
            val lastTime = PrefStore.get("SHOW_GAME_DIALOG_POPUP_TIME", 0L)
            val curTime = System.currentTimeMillis()
            // 1000 * 60 * 60 * 5 is 18,000,000 ms, which fits in an Int. On first run the stored
            // time is 0, so the difference is far larger and the bubble shows.
            if (curTime - lastTime > 1000 * 60 * 60 * 5) {
                bubbleGameHelp.visibility = View.VISIBLE
                // Without an attached fragment there is no scope to animate in, so the bubble just
                // made visible is hidden again.
                if (this::fragment.isInitialized) {
                    fragment.activity?.lifecycleScope?.launch(Dispatchers.Main) {
                        // The count and time are written inside the coroutine, so a showing is
                        // recorded only once the blink actually starts.
                        PrefStore.set("SHOW_GAME_DIALOG_POPUP_COUNT", PrefStore.get("SHOW_GAME_DIALOG_POPUP_COUNT", 0)+1)
                        PrefStore.set("SHOW_GAME_DIALOG_POPUP_TIME", curTime)
                        // 게임 버튼을 두 번 깜빡인 뒤 안내 말풍선을 닫는다
                        try {
                            // Each wait is 750 ms, so two on/off blinks take about three seconds.
                            // The IO dispatcher only does the waiting; the view changes resume on
                            // Main after each withContext.
                            withContext(Dispatchers.IO) { delay(750L) }
                            gameMotherIcon.visibility = View.VISIBLE
                            gameButton.isSelected = true
                            withContext(Dispatchers.IO) { delay(750L) }
                            gameMotherIcon.visibility = View.INVISIBLE
                            gameButton.isSelected = false
                            withContext(Dispatchers.IO) { delay(750L) }
                            gameMotherIcon.visibility = View.VISIBLE
                            gameButton.isSelected = true
                            withContext(Dispatchers.IO) { delay(750L) }
                            gameMotherIcon.visibility = View.INVISIBLE
                            gameButton.isSelected = false
                            // The bubble closes only after the second blink, about three seconds
                            // after it appeared.
                            bubbleGameHelp.visibility = View.GONE
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    bubbleGameHelp.visibility = View.GONE
                    gameMotherIcon.visibility = View.INVISIBLE
                    gameButton.isSelected = false
                }
            }
        }
    }

    /**
     * Only stores the preference. Showing or hiding the bar is the fragment's job, as in
     * onSimpleActionBarToggle.
     */
    fun setSimpleActionBarShown(visible: Boolean) {
        SimpleActionBarPrefs.setShown(visible)
    }

    /**
     * Hides all four containers, then shows at most one, chosen from the current item. When there
     * is no current item, all four stay hidden.
     */
    fun updateContainerVisibility() {
        wordImageContainer.visibility = View.GONE
        wordContainer.visibility = View.GONE
        talkContainer.visibility = View.GONE
        patternContainer.visibility = View.GONE

        fragment.getCurrentItem()?.let { currentItem ->
            val type = currentItem.item().dataType()
            // The image check must come before the plain WORD branch, or image-type categories
            // would get the word layout. Data types other than WORD, TALK and PATTERN leave all
            // four hidden.
            if (type == Item2.DataType.WORD && currentItem.category().isImageType()) {
                wordImageContainer.visibility = View.VISIBLE
            } else if (type == Item2.DataType.WORD) {
                wordContainer.visibility = View.VISIBLE
            } else if (type == Item2.DataType.TALK) {
                talkContainer.visibility = View.VISIBLE
            } else if (type == Item2.DataType.PATTERN) {
                patternContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets gameButton back to its normal image, which would also replace a nudge image set while
     * an animation is running.
     */
    fun updateButtonImages() {
        previewGameButton.setImageResource(ColorPalette.previewGameButtonRes())
        gameButton.setImageResource(ColorPalette.gameButtonRes())
    }

    open fun setCoverVisible(visible: Boolean) {
        if (visible) {
            coverLayout.visibility = View.VISIBLE
        } else {
            coverLayout.visibility = View.GONE
        }
    }

    open fun applyTheme() {
        favoriteButton.setImageResource(ColorPalette.favoriteButtonRes())
        simpleActionBarButton.setImageResource(ColorPalette.simpleActionBarButtonRes())
        notiCoupang.setTextColor(ColorPalette.notiTextColor())
        bgLearningLayout.setBackgroundColor(ColorPalette.learningBackgroundColor())
        learningContentContainer.setBackgroundResource(ColorPalette.contentBackgroundRes())

        // 플로팅 버튼이랑 날씨 팝업 버튼 색상 셋팅
        fabMotherLayout.setBackgroundResource(ColorPalette.fabBackgroundRes())
        // The background and icon are picked in opposite pairs. A dark theme gets the dark
        // background with ic_weather; a light theme gets the light background with
        // ic_weather_dark.
        weatherLayout.setBackgroundResource(if(ColorPalette.isDarkTheme()) R.drawable.bg_weather_floating_btn_dark else R.drawable.bg_weather_floating_btn)
        weatherButton.setImageResource(if(ColorPalette.isDarkTheme()) R.drawable.ic_weather else R.drawable.ic_weather_dark)
    }

    /**
     * Animates the favourite button, sets its selected state to the new value and shows a saved or
     * deleted toast. Only a save can go on to the boost dialog.
     */
    open fun applyBookmark(bookmarked: Boolean) {
        TextFormatter.animateClick(favoriteButton)
        setFavoriteSelected(bookmarked)
        if (bookmarked) {
            ToastHelper.show(R.string.bookmark_saved, Toast.LENGTH_SHORT)
            maybeShowDialog()
        } else {
            ToastHelper.show(R.string.bookmark_delete, Toast.LENGTH_SHORT)
        }
    }

    open fun maybeShowDialog() {
        val bookmarkCount = FavoriteStore.bookmarkCount()
        val bookmarkTotalCount = LearnSettings.lastNotifiedCount()
        // The dialog shows only while the bookmark count is above the last notified count and
        // below 900. For example, 12 bookmarks against a last count of 10 shows it, while 950
        // bookmarks does not.
        if (bookmarkCount > bookmarkTotalCount && bookmarkCount < 900) {
            showBoostDialog()
        }
    }

    open fun showBoostDialog() {
        val dialog = GameHelpDialog()
        dialog.show()
    }

    /**
     * Click handler; the View argument is not used.
     */
    fun onBookmarkClick(v: View) {
        bookmarkCurrentItem()
    }

    open fun bookmarkCurrentItem() {
        // With no current item nothing is toggled and no toast appears.
        val item = fragment.getCurrentItem() ?: return
        // The return value of toggleBookmark is taken as the new bookmarked state, and it drives
        // both the button and the toast.
        applyBookmark(FavoriteStore.toggleBookmark(item))
    }

    open fun setFavoriteSelected(v: Boolean) {
        favoriteButton.isSelected = v
    }

    open fun setFavoriteVisible(visible: Boolean) {
        favoriteButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun updateFavoriteState(categoryItem: CategoryItem2) {
        // 메인 카테고리 항목에는 즐겨찾기 버튼을 숨긴다
        setFavoriteVisible(categoryItem.category().id != AppState.appConfig().mainCategoryId())
        // The selected state is read from the default list even when the button is hidden, so the
        // button still holds the stored state if it is shown later.
        setFavoriteSelected(FavoriteStore.isBookmarked(FavoriteSource.Default.listId(), categoryItem.itemId()))
    }

    /**
     * Counts the click toward the first-ad counter, then opens iconUrl. If the remote value is
     * empty, it reloads the URL from preferences first; if that is also empty, nothing opens.
     */
    fun onIconClick(v: View) {
        PreferenceUtils.addFirstAdCoupangCount()
        if (iconUrl == "") {
            iconUrl = PreferenceUtils.getIconUrl()
        }
        if (iconUrl != "") {
            AppState.openUrl(iconUrl)
        }
    }

    /**
     * Unlike onIconClick, this method has no preference fallback, so an empty iconUrl only bumps
     * the counter.
     */
    fun onUrlClick(v: View) {
        PreferenceUtils.addFirstAdCoupangCount()
        if (iconUrl != "") {
            AppState.openUrl(iconUrl)
        }
    }

    /**
     * Writing 15 meets the cap checked in showGameHelpIfNeeded, so the help bubble stops
     * appearing. This happens even when the history turns out to be empty.
     */
    fun onMatchingGameClick(v: View) {
        PrefStore.set("SHOW_GAME_DIALOG_POPUP_COUNT", 15)

        val history = LearnSettings.matchingHistory()
        // 히스토리가 있는 경우에만 가도록
        if (history.isNullOrEmpty()) {
            // With no matching history the game is not opened; the user sees a long toast instead.
            Analytics.logEvent("match_empty_msg_from_main")
            ToastHelper.show(R.string.matching_game_history_empty_msg, Toast.LENGTH_LONG)
            return
        }
        try {
            Analytics.logEvent("match_from_user")
            // Without an attached fragment the event is still logged, but no activity starts.
            if (this::fragment.isInitialized) {
                val intent = Intent(fragment.activity, MatchingGameActivity::class.java)
                // The from_icon extra marks this launch as coming from the game button.
                intent.putExtra("from_icon", true)
                fragment.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Passes the palette's button background, theme colour and checkbox resource as extras so the
     * weather screen matches the theme. The background colour is a fixed dark grey.
     */
    fun onWeatherClick(v: View) {
        fragment.activity?.let { context ->
            val intent = Intent(context, WeatherActivity::class.java)
            intent.putExtra("bg_color", Color.parseColor("#323232"))
            intent.putExtra("btn_bg_res", ColorPalette.getButtonBackgroundRes())
            intent.putExtra("theme_color", ColorPalette.getThemeColor())
            intent.putExtra("checkbox_res", ColorPalette.getCheckboxRes())
            context.startActivity(intent)
        }
    }

    fun onPreviewGameClick(v: View) {
        // Posts an EventBusEvent carrying true to whichever subscriber handles it. This container
        // subscribes only to MessageEvent, so it does not receive this post itself.
        EventBus.getDefault().post(EventBusEvent(true))
    }

    fun scrollToTop() {
        // FOCUS_UP scrolls contentScroll all the way to its top.
        contentScroll.fullScroll(View.FOCUS_UP)
    }

    /**
     * Inverts the stored flag, writes it, then tells the fragment the new state.
     */
    open fun onSimpleActionBarToggle(v: View) {
        val visible = SimpleActionBarPrefs.isShown()
        setSimpleActionBarShown(!visible)
        fragment.showSimpleActionBar(!visible)
    }

    /**
     * Opens or closes the three floating buttons depending on expanded, then flips the flag. It
     * also records that the user opened the delivery window.
     */
    open fun toggleFabMenu() {
        PrefStore.set(MyMemoDeliverySettingActivity.TAG_IS_DELIVER_WINDOW_BY_USER, true)
        // The three layouts are made visible before either branch so the slide-up has something to
        // draw. When closing, the bottomDown listener hides them again after the slide ends.
        mylistLayout.visibility = View.VISIBLE
        wishLayout.visibility = View.VISIBLE
        todoLayout.visibility = View.VISIBLE
        val bottomUp: Animation = AnimationUtils.loadAnimation(fragment.context, R.anim.from_bottom_ani)
        val bottomDown: Animation = AnimationUtils.loadAnimation(fragment.context, R.anim.to_bottom_ani)
        val bottomFloating: Animation = AnimationUtils.loadAnimation(fragment.context, R.anim.ani_floating_mother)
        // The cast requires fabMotherLayout to sit in a ConstraintLayout. Its start margin is 10
        // dp while the menu is open and 0 while it is closed.
        val mParams: ViewGroup.MarginLayoutParams = fabMotherLayout.layoutParams as ConstraintLayout.LayoutParams

        // A single Animation object is shared by all three layouts, and its end listener hides all
        // three together.
        bottomDown.setAnimationListener(object : Animation.AnimationListener { override fun onAnimationStart(animation: Animation?) { }
            override fun onAnimationEnd(animation: Animation?) {
                todoLayout.visibility = View.GONE
                mylistLayout.visibility = View.GONE
                wishLayout.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })

        if(expanded){
            mParams.marginStart = TextFormatter.dpToPx(0)
            fabMotherLayout.setBackgroundResource(ColorPalette.fabBackgroundRes())
            fabMotherButton.setImageResource(R.drawable.icon_memo_delivery)
            mylistLayout.startAnimation(bottomDown)
            wishLayout.startAnimation(bottomDown)
            todoLayout.startAnimation(bottomDown)
            // Rotates the three icons from 180 back to 0 degrees when closing. Opening sets no
            // rotation, so each close starts at 180.
            ObjectAnimator.ofFloat(mylistIcon, View.ROTATION, 180f, 0f).start()
            ObjectAnimator.ofFloat(wishIcon, View.ROTATION, 180f, 0f).start()
            ObjectAnimator.ofFloat(todoIcon, View.ROTATION, 180f, 0f).start()

        } else {
            mParams.marginStart = TextFormatter.dpToPx(10)
            fabMotherLayout.setBackgroundResource(R.drawable.bg_floating_theme)
            fabMotherButton.setImageResource(R.drawable.ic_memo_close)

            fabMotherButton.startAnimation(bottomFloating)
            mylistLayout.startAnimation(bottomUp)
            wishLayout.startAnimation(bottomUp)
            todoLayout.startAnimation(bottomUp)

        }
        // Assigning the params back is what applies the changed margin to the view.
        fabMotherLayout.layoutParams = mParams
        expanded = !expanded
    }

    /**
     * EventBus calls this on the main thread. Nothing happens until onAttach has set the fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        AppLog.debug("JDOE", "good! bus 받음")
        if (this::fragment.isInitialized) {
            // "cancel" stops all four nudge views and rewinds them to frame 0. It changes neither
            // their visibility nor the game button image.
            if(messageEvent.action.equals("cancel")){
                nudgeStartAnimation.cancelAnimation()
                nudgeEndAnimation.cancelAnimation()
                prevNudgeStartAnimation.cancelAnimation()
                prevNudgeEndAnimation.cancelAnimation()
                nudgeEndAnimation.progress = 0f
                nudgeStartAnimation.progress = 0f
                prevNudgeEndAnimation.progress = 0f
                prevNudgeStartAnimation.progress = 0f
            } else if(messageEvent.action.equals("match")){
                // "match" and "prev_match" start their sequences in the activity's lifecycle
                // scope. Any other action is ignored.
                fragment.activity?.lifecycleScope?.launch(Dispatchers.Main) {
                    playNudgeAnimation()
                }
            } else if (messageEvent.action.equals("prev_match")){
                fragment.activity?.lifecycleScope?.launch(Dispatchers.Main) {
                    playPrevNudgeAnimation()
                }
            }
        }
    }

    /**
     * Runs the same closing steps as the closed branch of toggleFabMenu, but only when the menu is
     * expanded, so callers can invoke it unconditionally.
     */
    open fun collapseFabMenu() {
        if (expanded) {
            val mParams: ViewGroup.MarginLayoutParams = fabMotherLayout.layoutParams as ConstraintLayout.LayoutParams
            mParams.marginStart = TextFormatter.dpToPx(0)
            fabMotherLayout.layoutParams = mParams
            fabMotherLayout.setBackgroundResource(ColorPalette.fabBackgroundRes())

            val bottomDown: Animation = AnimationUtils.loadAnimation(fragment.context, R.anim.to_bottom_ani)
            bottomDown.setAnimationListener(object : Animation.AnimationListener { override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    todoLayout.visibility = View.GONE
                    mylistLayout.visibility = View.GONE
                    wishLayout.visibility = View.GONE
                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })

            fabMotherButton.setImageResource(R.drawable.icon_memo_delivery)
            mylistLayout.startAnimation(bottomDown)
            wishLayout.startAnimation(bottomDown)
            todoLayout.startAnimation(bottomDown)
            ObjectAnimator.ofFloat(mylistIcon, View.ROTATION, 180f, 0f).start()
            ObjectAnimator.ofFloat(wishIcon, View.ROTATION, 180f, 0f).start()
            ObjectAnimator.ofFloat(todoIcon, View.ROTATION, 180f, 0f).start()
            // Always becomes false here, because this branch runs only while expanded is true.
            expanded = !expanded
        }
    }

    fun openGoalSettings() {
        val intent = Intent(fragment.context, UserDeliveryActivity::class.java)
        intent.putExtra("type", "goal")
        fragment.startActivity(intent)
        collapseFabMenu()
    }

    fun openTodoSettings() {
        val intent = Intent(fragment.context, UserDeliveryActivity::class.java)
        intent.putExtra("type", "todo")
        fragment.startActivity(intent)
        collapseFabMenu()
    }

    /**
     * Same as openGoalSettings, with type "wish".
     */
    fun openWishSettings() {
        val intent = Intent(fragment.context, UserDeliveryActivity::class.java)
        intent.putExtra("type", "wish")
        fragment.startActivity(intent)
        collapseFabMenu()
    }
}
