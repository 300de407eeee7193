/*
 * Drives the quiz screen's top controls: the difficulty and switch-mode buttons, the bookmark, a
 * remotely configured ad icon, a game button that blinks a help prompt, and Lottie nudge
 * animations. Most state lives outside the class, in EventTracker (difficulty, switch mode, quiz
 * type) and in preference stores, and each update method reads that state and repaints the
 * matching views. The host assigns the views, calls attachFragment to bind the QuizFragment and
 * join the default EventBus, and calls setQuizBlock before any simple-mode tap, then initialize
 * paints the first state. Button handlers change the shared state, redraw, and have the fragment's
 * item controller re-render the current page, while bus messages start or cancel the nudges.
 */
package unnamed

import android.animation.Animator
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.wordbit.R
import lib.wordbit.data.CategoryItem2
import lib.wordbit.delivery.matching.MatchingGameActivity
import lib.wordbit.quiz.QuizFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Holds the quiz screen's action bar views and keeps them in step with EventTracker,
 * SimpleActionBarPrefs and the remote ad config. Every lateinit view must be assigned before
 * initialize().
 * attachFragment() must come before any call that reads baseFragment, or that call throws
 * UninitializedPropertyAccessException.
 */
class QuizContainer {
    /**
     * Whether the ad icon may appear; loadRemoteAdConfig sets it from the remote config and forces
     * it to false when that config is missing or fails to load.
     */
    private var showIcon = false
    /**
     * Image, link and notice text for the ad icon, filled from the remote config; when iconUrl is
     * empty, both ad click handlers skip opening a link.
     */
    var iconImage = ""
    var iconUrl = ""
    var iconText = ""
    /**
     * Day count and show limit from the remote config, which updateCoupangAd copies into
     * PreferenceUtils.
     */
    var wantDay = 0
    var maxCount = 0
    /**
     * Set only by attachFragment, whose cast throws ClassCastException for any fragment that is
     * not a QuizFragment.
     */
    private lateinit var baseFragment: QuizFragment

    lateinit var buttonSimpleActionbar: ImageButton
    /**
     * Holds the shared instance from the last loadRemoteAdConfig call and stays null until the
     * first one.
     */
    var firebaseRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * Receives the simple-mode flag in onClickSimpleActionbar.
     */
    private lateinit var quizBlock: InjectionTarget

    lateinit var layoutButtonDifficulty: FrameLayout
    lateinit var iconDifficultyEasy: ImageView
    lateinit var iconDifficultyNormal: ImageView
    lateinit var iconDifficultyHard: ImageView
    lateinit var buttonCoupangAlt: Button
    lateinit var layoutButtonSwitch: FrameLayout
    lateinit var buttonSwitch: ImageButton
    lateinit var buttonBookmark: ImageButton
    lateinit var containerQuizContent: LinearLayout

    /**
     * Quiz layouts; updateQuizTypeVisibility leaves at most one of them visible.
     */
    lateinit var layoutQuiz4x1: ConstraintLayout
    lateinit var layoutQuiz4x1Switch: ConstraintLayout
    lateinit var layoutQuizSpelling: ConstraintLayout
    lateinit var layoutQuizOrderingTalk: ConstraintLayout
    lateinit var layoutQuizOrderingPattern: ConstraintLayout



    /**
     * updateTheme shows or hides the whole ad field by language pair, while updateCoupangAd
     * controls the button and notice inside it.
     */
    lateinit var coupangField: ConstraintLayout
    lateinit var buttonCoupang: ImageButton
    lateinit var notiCoupang: TextView

    lateinit var navigator: LinearLayout
    lateinit var bubbleGameHelp: LinearLayout
    /**
     * buttonGameMother and buttonGame blink together in showGameHelpIfNeeded, and buttonGame's
     * image also swaps during the nudge animations.
     */
    lateinit var buttonGameMother: ImageView
    lateinit var buttonGame: ImageButton

    /**
     * Two start/end pairs: the first plays on a "match" bus message and the second on
     * "prev_match". A "cancel" message stops and rewinds all four.
     */
    lateinit var lottieNudgeStart: LottieAnimationView
    lateinit var lottieNudgeEnd: LottieAnimationView
    lateinit var lottiePrevNudgeStart: LottieAnimationView
    lateinit var lottiePrevNudgeEnd: LottieAnimationView


    /**
     * Each step reads state that is already stored elsewhere. updateCoupangAd passes baseFragment
     * to Glide when the icon is enabled, and showGameHelpIfNeeded blinks only with a fragment, so
     * calling attachFragment first lets both run fully.
     */
    fun initialize() {
        updateDifficultyFilter(EventTracker.difficulty)
        updateSwitchIcon(EventTracker.switchMode)
        // Writes the stored simple-action-bar flag back unchanged.
        setHiddenFlag(SimpleActionBarPrefs.isShown())
        updateCoupangAd()
        updateGameIcon()
        updateTheme()
        showGameHelpIfNeeded()
    }

    /**
     * Joins the default EventBus so onMessageEvent gets MessageEvent posts. EventBus throws if the
     * same subscriber registers twice, so a second attach needs unregisterEventBus in between.
     */
    fun attachFragment(fragment: Fragment) {
        baseFragment = fragment as QuizFragment
        EventBus.getDefault().register(this)
    }

    fun setQuizBlock(quizBlock: InjectionTarget) {
        this.quizBlock = quizBlock
    }

    fun showGameHelpIfNeeded() {

        // Runs only while the shown count is below 15. onMatchGameClick sets the count to exactly
        // 15, after which this check fails.
        if (PrefStore.get("SHOW_GAME_DIALOG_POPUP_COUNT", 0) < 15) {
            val lastTime = PrefStore.get("SHOW_GAME_DIALOG_POPUP_TIME", 0L)
            val currentTime = System.currentTimeMillis()
            // Needs more than 5 * 60 * 60 * 1000 = 18,000,000 ms (five hours) since the last
            // recorded showing. With no stored time, the default of 0 lets the first call through.
            if (currentTime - lastTime > 5 * 60 * 60 * 1000) {
                bubbleGameHelp.visibility = View.VISIBLE
                // With no attached fragment, the else branch hides the bubble it has just shown
                // and resets the icon. Neither the count nor the time is stored, so the next call
                // tries again.
                if (::baseFragment.isInitialized) {
                    // Activity의 생명주기에 맞춰 코루틴을 실행
                    baseFragment.activity?.lifecycleScope?.launch(Dispatchers.Main) {
                        // Count and time are saved before the blinking starts, so a prompt that is
                        // interrupted later still counts as shown.
                        PrefStore.set(
                            "SHOW_GAME_DIALOG_POPUP_COUNT",
                            PrefStore.get("SHOW_GAME_DIALOG_POPUP_COUNT", 0) + 1
                        )
                        PrefStore.set("SHOW_GAME_DIALOG_POPUP_TIME", currentTime)
                        // 0.75초 간격으로 게임 아이콘을 깜빡임
                        try {
                            // Four 750 ms waits toggle the icon on, off, on and off, about 3000 ms
                            // in all, before the bubble is hidden.
                            withContext( Dispatchers.IO) {
                                delay(750) }
                            buttonGameMother.visibility = View.VISIBLE
                            buttonGame.isSelected = true

                            withContext(Dispatchers.IO) { delay(750) }
                            buttonGameMother.visibility = View.INVISIBLE
                            buttonGame.isSelected = false

                            withContext(Dispatchers.IO) { delay(750) }
                            buttonGameMother.visibility = View.VISIBLE
                            buttonGame.isSelected = true

                            withContext(Dispatchers.IO) { delay(750) }

                            buttonGameMother.visibility = View.INVISIBLE
                            buttonGame.isSelected = false

                            // Any exception in the sequence, including cancellation when the
                            // activity's scope ends mid-wait, is swallowed, so the bubble and icon
                            // keep whatever state the last finished step left.
                            bubbleGameHelp.visibility = View.GONE

                        } catch (e: Exception) {
                            // 오류는 무시함
                        }

                    }
                } else {
                    bubbleGameHelp.visibility = View.GONE
                    buttonGameMother.visibility = View.INVISIBLE
                    buttonGame.isSelected = false
                }
            }
        }

    }

    /**
     * Outside code can read and override showIcon, but loadRemoteAdConfig overwrites it again on
     * the next updateCoupangAd.
     */
    fun isShowIcon() = showIcon

    fun setShowIcon(show: Boolean) {
        showIcon = show
    }

    fun toggleDifficulty() {
        val current = EventTracker.difficulty
        // Cycles EASY to NORMAL to HARD and back to EASY. The when covers all three values, so
        // adding a new value stops compilation until it is handled here.
        val next = when (current) {
            EventTracker.Difficulty.EASY -> EventTracker.Difficulty.NORMAL
            EventTracker.Difficulty.NORMAL -> EventTracker.Difficulty.HARD
            EventTracker.Difficulty.HARD -> EventTracker.Difficulty.EASY
        }
        EventTracker.difficulty = next
        updateDifficultyFilter(next)
        // Re-renders the current page with isTypeChanged set, so the new difficulty applies at
        // once.
        baseFragment.mItemContoller.setPage(baseFragment.getCurrentItem(), isTypeChanged = true)
    }

    /**
     * The mode itself changes only when the rotation ends, inside rotateSwitchIcon.
     */
    fun onSwitchClicked() {
        rotateSwitchIcon()
    }

    /**
     * Counts the tap through PreferenceUtils even when iconUrl is empty and no link opens;
     * onCoupangIconClick does exactly the same.
     */
    fun onCoupangButtonClick(view: View) {
        PreferenceUtils.addFirstAdCoupangCount()
        if (iconUrl != "") {
            AppState.openUrl(iconUrl)
        }
    }

    fun onCoupangIconClick(view: View) {
        PreferenceUtils.addFirstAdCoupangCount()
        if (iconUrl != "") {
            AppState.openUrl(iconUrl)
        }
    }

    fun onBookmarkClick(view: View) {
        toggleBookmark()
    }

    fun onMatchGameClick(view: View) {
        // 수행할 작업 정의
        val task = {
            PrefStore.set("SHOW_GAME_DIALOG_POPUP_COUNT",15)
            val items = LearnSettings.matchingHistory()
            if (items.isNullOrEmpty()) {
                // A null or empty matching history shows a long toast instead of opening the game.
                // On either path, the help prompt count has already been set to 15.
                Analytics.logEvent("match_empty_msg_from_main")
                ToastHelper.show(R.string.matching_game_history_empty_msg, Toast.LENGTH_LONG)
            } else {
                try {
                    Analytics.logEvent("user_click_match_game")
                    // With no attached fragment nothing opens. Any exception while building or
                    // starting the intent goes to Crashlytics.
                    if (::baseFragment.isInitialized) {
                        val intent = Intent(baseFragment.activity, MatchingGameActivity::class.java).apply {
                            putExtra("from_icon", true)
                        }
                        baseFragment.startActivity(intent)
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)

                }
            }

        }

        // The lambda built above runs here right away, on the caller's thread.
        task.invoke()

    }


    /**
     * This class subscribes only to MessageEvent, so it does not handle this post itself.
     */
    fun onGameButtonClick(view: View) {
        EventBus.getDefault().post(EventBusEvent(true))
    }

    private fun rotateSwitchIcon() {
        val rotateAnimation = AnimationUtils.loadAnimation(
            AppContextHolder.getContext(),
            R.anim.rotate_180
        )
        // The button stays disabled from the start of the animation until its end, so repeated
        // taps cannot overlap rotations or skip modes.
        rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                buttonSwitch.isEnabled = true
                // updateSwitchIcon sets a tint for SWITCH but never clears one. Clearing it here
                // is what removes the tint when leaving SWITCH.
                buttonSwitch.clearColorFilter()
                var switch  =  EventTracker.switchMode
                // Cycle: NORMAL to SWITCH to RANDOM and back to NORMAL.
                switch = when (switch) {
                    EventTracker.SwitchMode.NORMAL -> EventTracker.SwitchMode.SWITCH
                    EventTracker.SwitchMode.SWITCH -> EventTracker.SwitchMode.RANDOM
                    EventTracker.SwitchMode.RANDOM -> EventTracker.SwitchMode.NORMAL
                }
                EventTracker.switchMode = switch
                updateSwitchIcon(switch)
                val fragment = baseFragment
                // refreshPage re-renders the current item in the new mode, where toggleDifficulty
                // uses setPage with isTypeChanged.
                fragment.mItemContoller.refreshPage(fragment.getCurrentItem())
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {
                buttonSwitch.isEnabled = false
            }
        })
        buttonSwitch.startAnimation(rotateAnimation)
    }

    fun setFavoriteSelected(favorite: Boolean) {
        buttonBookmark.isSelected = favorite
    }

    fun onCategoryChanged(category: CategoryItem2) {
        // The bookmark button is hidden for the category whose id matches the app's main category.
        val isPurchasedCategory = category.category().id == AppState.appConfig().mainCategoryId()
        setFavoriteVisible(!isPurchasedCategory)
        // 즐겨찾기 버튼 active 상태 업데이트
        val isFavorite = FavoriteStore.isBookmarked(
            FavoriteSource.Default.listId(),
            category.id
        )
        // The bookmark state is looked up in the default favorites list by category.id, while
        // visibility above compares category().id.
        setFavoriteSelected(isFavorite)
    }

    /**
     * Uses the palette's normal game image; the nudge animations swap in the nudge image and later
     * restore this one.
     */
    fun updateGameIcon() {
        buttonGame.setImageResource(ColorPalette.gameButtonRes())
    }

    private fun loadRemoteAdConfig() {
        try {
            // Gets the shared Firebase Remote Config instance and applies default settings before
            // reading the language-specific key.
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .build()
            firebaseRemoteConfig!!.setConfigSettingsAsync(configSettings)
            firebaseRemoteConfig!!.fetchAndActivate()
            // The remote key is the app's language code with "_icon" appended.
            val configName = AppState.appConfig().languageCode() + "_icon"
            val bannerConfigure = firebaseRemoteConfig!!.getString(configName)
            AppLog.debug("jdoe", "bannerConfigure    $bannerConfigure")

            AppLog.debug("jdoe", "configName   ::   [${configName}]   내용 ::  $bannerConfigure" )

            // 서버에서 받은 데이터를 객체에 담기위한 클래스 생성
            val gson = Gson()
            // Gson maps the JSON onto AdConfig. A null result takes the else branch, and malformed
            // JSON throws into the catch; both turn the icon off.
            val adConfig = gson.fromJson(bannerConfigure, AdConfig::class.java)

            if (adConfig != null) {
                AppLog.debug(
                    "jdoe",
                    "adConfig.is_show_icon   " + adConfig.isShowIcon +
                        "\nadConfig.icon_img   " + adConfig.iconImg +
                        "\nadConfig.icon_url   " + adConfig.iconUrl +
                        "\nadConfig.icon_txt     " + adConfig.iconTxt +
                        "\nadConfig.txt_want_day     " + adConfig.txtWantDay +
                        "\nadConfig.txt_max_count    " + adConfig.txtMaxCount
                )
                // A null image, url or text field makes the !! below throw inside the try, so the
                // catch turns showIcon back to false.
                showIcon = adConfig.isShowIcon
                iconImage = adConfig.iconImg!!
                iconUrl = adConfig.iconUrl!!
                iconText = adConfig.iconTxt!!
                wantDay = adConfig.txtWantDay
                maxCount = adConfig.txtMaxCount

                // Whenever the icon ends up disabled, the stored ad counters are reset through
                // PreferenceUtils.resetAdCoupang.
                if (!showIcon) PreferenceUtils.resetAdCoupang()
            } else {
                showIcon = false
                PreferenceUtils.resetAdCoupang()
            }
        } catch (e: Exception) {
            Log.d(
                "MainActionbar",
                "FirebaseRemoteConfig  error   :::   $e"
            )
            showIcon = false
            PreferenceUtils.resetAdCoupang()
        }
    }

    /**
     * Applies palette resources to four views, then shows the ad field only for the six listed
     * language pairs and hides it for every other pair.
     */
    fun updateTheme() {
        buttonBookmark.setImageResource(ColorPalette.favoriteButtonRes())
        buttonSimpleActionbar.setImageResource(ColorPalette.simpleActionBarButtonRes())
        containerQuizContent.setBackgroundResource(ColorPalette.contentBackgroundRes())
        navigator.setBackgroundColor(ColorPalette.navigatorColor())

        // 광고 버튼 visibility 제어
        val langPair = AppState.appConfig().languagePair()
        if ("enkr" == langPair || "jpkr" == langPair || "chkr" == langPair
            || "krvn" == langPair || "kren" == langPair || "krru" == langPair
        ) {
            coupangField.visibility = View.VISIBLE
        } else {
            coupangField.visibility = View.GONE
        }
    }

    fun updateQuizTypeVisibility() {
        val type = EventTracker.quizType

        // All five layouts are hidden first and then at most one is shown. A type outside these
        // five leaves all of them hidden.
        layoutQuiz4x1.visibility = View.GONE
        layoutQuiz4x1Switch.visibility = View.GONE
        layoutQuizSpelling.visibility = View.GONE
        layoutQuizOrderingTalk.visibility = View.GONE
        layoutQuizOrderingPattern.visibility = View.GONE

        when (type) {
            EventTracker.EventType.x1CHOICE -> {
                layoutQuiz4x1.visibility = View.VISIBLE
            }
            EventTracker.EventType.x1CHOICE_SWITCH -> {
                layoutQuiz4x1Switch.visibility = View.VISIBLE
            }
            EventTracker.EventType.SPELLING -> {
                layoutQuizSpelling.visibility = View.VISIBLE
            }
            EventTracker.EventType.ORDERING_TALK -> {
                layoutQuizOrderingTalk.visibility = View.VISIBLE
            }
            EventTracker.EventType.ORDERING_PATTERN -> {
                layoutQuizOrderingPattern.visibility = View.VISIBLE
            }
            else -> {

            }
        }

        // Difficulty shows only for spelling and the two ordering types, and the switch only for
        // the two choice types, so no type shows both.
        updateDifficultyButtonVisibility()
        updateSwitchButtonVisibility()
    }

    /**
     * Undoes the register in attachFragment; after this, bus messages no longer reach
     * onMessageEvent.
     */
    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    fun updateCoupangAd() {

        // Must run first, because every check below reads the showIcon, wantDay and maxCount that
        // it sets.
        loadRemoteAdConfig() // 원격에서 쿠팡 광고 값들 가져오기

        // This runs before the showIcon check, so it happens even when the icon stays hidden.
        if (PreferenceUtils.showFirstAdCoupang() < 2) {
            PreferenceUtils.addFirstAdCoupangCount()
        }

        AppLog.debug("jdoe", "isShowicon   " + showIcon)
        if (!showIcon) {
            // A disabled icon hides both views and skips all the counter work below.
            buttonCoupang.visibility = View.GONE
            notiCoupang.visibility = View.GONE
            // From here on, Glide.with(baseFragment) needs an attached fragment. The image load
            // uses a transparent drawable while loading, on error and for a null url.
            return
        }

        // 쿠팡 광고 아이콘을 네트워크를 통해서 이미지를 가져와서 setting하는 부분
        Glide.with(baseFragment)
            .load(iconImage)
            .placeholder(R.drawable.transparent)
            .error(R.drawable.transparent)
            .fallback(R.drawable.transparent)
            .into(buttonCoupang)

        notiCoupang.text = "$iconText "

        // 몇일 동안 광고를 보여줄지 체크
        if (PreferenceUtils.getAdCoupangDay() == 0) {
            // A stored day of 0 is treated as unset and filled from wantDay. The check below also
            // overwrites any other differing value, so after these lines the stored day equals
            // wantDay.
            PreferenceUtils.setAdCoupangDay(wantDay)
        }
        PreferenceUtils.setAdCoupangWantDay(wantDay)
        PreferenceUtils.setAdCoupangMaxCount(maxCount)
        // 날짜별로 광고 요청 횟수가 다를경우 횟수 초기화 해주는 부분
        if (PreferenceUtils.getAdCoupangDay() != wantDay) {
            PreferenceUtils.setAdCoupangDay(wantDay)
        }

        // Runs only while the shown count is below maxCount. Today and the last stored day are
        // both yyyyMMdd integers, so any later calendar day compares larger and refreshes the
        // count with maxCount.
        if (PreferenceUtils.showFirstAdCoupang() < maxCount) {
            val format = SimpleDateFormat("yyyyMMdd")
            val todayCheckDay :String = format.format(Date())
            val todayInt = todayCheckDay.toInt()
            val lastCheckDay =PreferenceUtils.getLastDay()
            if (todayInt > lastCheckDay.toInt()) {
                PreferenceUtils.refreshFirstAdCoupang(maxCount)
            }
        }
        AppLog.debug("PreferenceUtils.showFirstAdCoupang()   " + PreferenceUtils.showFirstAdCoupang())
        // A count under 2 keeps the icon hidden. Otherwise the icon shows, and when showAdCoupang
        // allows, the notice appears for 7000 ms until a posted Handler callback hides it.
        if (PreferenceUtils.showFirstAdCoupang() < 2) {
            buttonCoupang.visibility = View.GONE
            notiCoupang.visibility = View.GONE
        } else {
            buttonCoupang.visibility = View.VISIBLE
            AppLog.debug("PreferenceUtils.showAdCoupang()   " + PreferenceUtils.showAdCoupang())
            if (PreferenceUtils.showAdCoupang()) {
                AppLog.debug("noti_coupang.visibility = View.VISIBLE")
                notiCoupang.visibility = View.VISIBLE
                Handler().postDelayed({ notiCoupang.visibility = View.GONE }, 7000)
            } else {
                notiCoupang.visibility = View.GONE
            }
        }

    }

    fun showDialogIfNeeded() {
        // 카운트가 N  이상일때만 발생하도록
        val bookmarkCount: Int = FavoriteStore.bookmarkCount()
        // Example: if the last notified count is 20, then 21 bookmarks open the dialog, while 20
        // or 900 bookmarks do not.
        if (bookmarkCount > LearnSettings.lastNotifiedCount() && bookmarkCount < 900) {
            showGameHelpDialog()
        }
    }

    /**
     * Stores the given value as-is through SimpleActionBarPrefs.setShown.
     */
    fun setHiddenFlag(hiddenFlag: Boolean) {
        SimpleActionBarPrefs.setShown(hiddenFlag)
    }

    fun showGameHelpDialog() {
        GameHelpDialog().show()
    }


    private fun updateSwitchIcon(mode: EventTracker.SwitchMode) {
        if (mode == EventTracker.SwitchMode.NORMAL) {
            buttonSwitch.setImageResource(R.drawable.switching_icon)
        } else if (mode == EventTracker.SwitchMode.SWITCH) {
            buttonSwitch.setImageResource(R.drawable.switching_icon)
            buttonSwitch.setColorFilter(ColorPalette.getHighlightColor())
        } else if (mode == EventTracker.SwitchMode.RANDOM) {
            buttonSwitch.setImageResource(R.drawable.random_icon)
        }
    }

    private fun updateDifficultyButtonVisibility() {
        val type = EventTracker.quizType

        if (type ==  EventTracker.EventType.SPELLING ||
            type == EventTracker.EventType.ORDERING_TALK ||
            type == EventTracker.EventType.ORDERING_PATTERN
        ) {
            layoutButtonDifficulty.visibility = View.VISIBLE
        } else {
            layoutButtonDifficulty.visibility = View.GONE
        }
    }

    private fun updateSwitchButtonVisibility() {
        when (EventTracker.quizType) {
            EventTracker.EventType.x1CHOICE,
            EventTracker.EventType.x1CHOICE_SWITCH -> {
                layoutButtonSwitch.visibility = View.VISIBLE
            }

            else -> {
                layoutButtonSwitch.visibility = View.GONE
            }
        }
    }

    fun setFavoriteVisible(visible: Boolean) {
        buttonBookmark.visibility = if (visible) View.VISIBLE else View.GONE
    }

    internal fun onClickSimpleActionbar(v: View) {

        // Reads the stored flag, then writes its opposite both to the preference and to quizBlock,
        // so the two stay equal.
        val hiddenFlag = SimpleActionBarPrefs.isShown()
        setHiddenFlag(!hiddenFlag)
        quizBlock.setSimpleMode(!hiddenFlag)
    }

    // EventBus 메시지 처리 메서드
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Messages are ignored until attachFragment has run. Only the cancel, match and prev_match
        // actions are handled, all on the main thread.
        AppLog.debug("rroe", "good! bus 받음")
        if (::baseFragment.isInitialized) {
            if (event.action == "cancel") {
                // 기존 애니메이션 중지
                lottieNudgeStart.cancelAnimation()
                lottieNudgeEnd.cancelAnimation()
                lottiePrevNudgeStart.cancelAnimation()
                lottiePrevNudgeEnd.cancelAnimation()

                // Rewinding to frame 0 after the cancel leaves each view on its first frame;
                // visibility is not changed here.
                lottieNudgeEnd.progress = 0F
                lottieNudgeStart.progress = 0F
                lottiePrevNudgeEnd.progress = 0F
                lottiePrevNudgeStart.progress = 0F

            } else if (event.action == "match") {
                // Activity의 생명주기에 맞춰 코루틴을 실행
                baseFragment.activity?.lifecycleScope?.launch(Dispatchers.Main) {
                    // The launch is skipped when the fragment has no activity, since the chain
                    // stops at the null.
                    playMatchAnimation()
                }
            } else if (event.action == "prev_match") {
                // Activity의 생명주기에 맞춰 코루틴을 실행
                baseFragment.activity?.lifecycleScope?.launch(Dispatchers.Main) {
                    playPrevMatchAnimation()
                }
            }
        }

    }

    fun playMatchAnimation() {
        // 기존 리스너 제거
        lottieNudgeStart.removeAllAnimatorListeners()
        // Old listeners are removed first so that repeated calls do not stack handlers, which
        // would start the end clip several times.
        lottieNudgeEnd.removeAllAnimatorListeners()
        lottieNudgeStart.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // When the start clip ends, the game button gets its normal image back and the end
            // clip plays from frame 0. The end clip then hides itself.
            override fun onAnimationEnd(animation: Animator) {
                buttonGame.setImageResource(ColorPalette.gameButtonRes())

                lottieNudgeStart.visibility = View.GONE

                lottieNudgeEnd.progress = 0F
                lottieNudgeEnd.visibility = View.VISIBLE
                lottieNudgeEnd.playAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        lottieNudgeEnd.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                lottieNudgeEnd.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })


        // The start clip is rewound and shown, and the game button keeps its nudge image until the
        // start clip finishes.
        lottieNudgeStart.progress = 0F
        lottieNudgeStart.visibility = View.VISIBLE
        buttonGame.setImageResource(ColorPalette.gameButtonNudgeRes())
        lottieNudgeStart.playAnimation()
    }

    /**
     * Same two-step sequence as playMatchAnimation, on the prev pair of views. Both sequences set
     * buttonGame's image, so whichever start clip ends last decides it.
     */
    fun playPrevMatchAnimation() {
        // 기존 리스너 제거
        lottiePrevNudgeStart.removeAllAnimatorListeners()
        lottiePrevNudgeEnd.removeAllAnimatorListeners()
        lottiePrevNudgeStart.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                buttonGame.setImageResource(ColorPalette.gameButtonRes())

                lottiePrevNudgeStart.visibility = View.GONE

                lottiePrevNudgeEnd.progress = 0F
                lottiePrevNudgeEnd.visibility = View.VISIBLE
                lottiePrevNudgeEnd.playAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        lottiePrevNudgeEnd.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                lottiePrevNudgeEnd.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        lottiePrevNudgeStart.progress = 0F
        lottiePrevNudgeStart.visibility = View.VISIBLE
        buttonGame.setImageResource(ColorPalette.gameButtonNudgeRes())
        lottiePrevNudgeStart.playAnimation()
    }

    /**
     * Clears all three icons first, so exactly one carries the highlight color afterward.
     */
    private fun updateDifficultyFilter(difficulty: EventTracker.Difficulty) {
        iconDifficultyEasy.clearColorFilter()
        iconDifficultyNormal.clearColorFilter()
        iconDifficultyHard.clearColorFilter()

        when (difficulty) {
            EventTracker.Difficulty.EASY ->
                iconDifficultyEasy.setColorFilter(ColorPalette.getHighlightColor())
            EventTracker.Difficulty.NORMAL ->
                iconDifficultyNormal.setColorFilter(ColorPalette.getHighlightColor())
            EventTracker.Difficulty.HARD ->
                iconDifficultyHard.setColorFilter(ColorPalette.getHighlightColor())
        }

    }

    fun toggleBookmark() {
        // The returned flag is the item's new bookmark state, and it drives the button and toast
        // in onBookmarkChanged.
        val item = baseFragment.getCurrentItem()
        val active = FavoriteStore.toggleBookmark(item)
        onBookmarkChanged(active)
    }

    fun onBookmarkChanged(active: Boolean) {
        TextFormatter.animateClick(buttonBookmark)
        setFavoriteSelected(active)
        // Only a newly saved bookmark can lead to the help dialog check; a removal just shows the
        // delete toast.
        if (active) {
            ToastHelper.show(R.string.bookmark_saved, Toast.LENGTH_SHORT)
            showDialogIfNeeded()
        } else {
            ToastHelper.show(R.string.bookmark_delete, Toast.LENGTH_SHORT)
        }
    }
}
