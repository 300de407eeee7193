/*
 * Runs a learning screen's cover mode, in which coverLayout is a bottom sheet over the learning
 * content. showCover makes the cover visible and swaps in the cover navigator, then attaches a
 * BottomSheetBehavior, and in COVER mode sizes the sheet after layout. Sheet callbacks link motion
 * to navigation: a move stored with setPendingMove runs when the sheet collapses, and hiding the
 * sheet chooses which navigator controls show. A floating action menu is opened and closed by
 * toggleFabMenu and collapseFabMenu, which share the open flag isFabMenuOpen.
 */
package unnamed

import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import lib.wordbit.R
import lib.wordbit.learning.LearningFragment
import lib.wordbit.learning.cover.CoverLearningFragment
import lib.wordbit.userdelivery.MyMemoDeliverySettingActivity

/**
 * The lateinit views must be assigned before initialize or applyTheme runs, or reading them throws
 * UninitializedPropertyAccessException.
 */
open class CoverLearningController : LearningContainer() {
    lateinit var coverNavigator: LinearLayout
    lateinit var triangleImage: ImageView
    lateinit var bgCoverGuide: RelativeLayout
    lateinit var coverFabMotherButton: ImageButton
    /**
     * Assigned only in initBottomSheet, so sheetState and configureBottomSheet must not run before
     * it.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * Set in onAttach by an unchecked cast, so attaching to any fragment other than a
     * CoverLearningFragment throws ClassCastException.
     */
    lateinit var coverFragment: CoverLearningFragment

    /**
     * Shared by toggleFabMenu, which flips it, and collapseFabMenu, which acts only while it is
     * true.
     */
    private var isFabMenuOpen = false
    /**
     * A navigation step held back until the sheet next reaches STATE_COLLAPSED, then reset to NON.
     */
    private var pendingMove = MoveDirection.NON

    enum class MoveDirection { PRE, NEXT, NON }

    val sheetState: Int
        get() = bottomSheetBehavior.state

    override fun initialize() {
        applyTheme()
        coverFabMotherButton.setImageResource(R.drawable.icon_memo_deliver_cover)
    }

    override fun onAttach(fragment: Fragment) {
        super.onAttach(fragment)
        // The base class keeps its own fragment reference, and this typed copy reaches the
        // cover-specific navigator.
        coverFragment = fragment as CoverLearningFragment
    }

    fun showCover() {
        // The behavior must exist before setupIfCoverMode posts configureBottomSheet, which is why
        // initBottomSheet comes between these calls.
        setCoverVisible(true)
        initBottomSheet()
        setupIfCoverMode()
    }

    fun setupIfCoverMode() {
        if (fragment.mMode === LearningFragment.Mode.COVER) {
            // Posting defers the sizing until after the next layout pass, when the container and
            // main content heights have been measured rather than still zero.
            coverLayout.post { configureBottomSheet() }
        }
    }

    /**
     * The cover gets the space left below the main content, for example a 1200 px container with
     * 400 px of content gives an 800 px sheet, and peeking at its full height makes the collapsed
     * state show all of it; hideable lets a drag reach STATE_HIDDEN.
     */
    private fun configureBottomSheet() {
        bottomSheetBehavior.isHideable = true
        val mainContentHeight = fragment.mainContentHeight
        coverLayout.layoutParams.height = learningContentContainer.height - mainContentHeight
        bottomSheetBehavior.peekHeight = coverLayout.layoutParams.height
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun initBottomSheet() {
        // BottomSheetBehavior.from throws IllegalArgumentException unless coverLayout is a
        // CoordinatorLayout child with a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(coverLayout)
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> Log.d("test", "mBottomSheetBehavior STATE_DRAGGING")
                    BottomSheetBehavior.STATE_SETTLING -> Log.d("test", "mBottomSheetBehavior STATE_SETTLING")
                    BottomSheetBehavior.STATE_EXPANDED -> Log.d("test", "mBottomSheetBehavior STATE_EXPANDED : ${bottomSheet.height}")
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        Log.d("test", "mBottomSheetBehavior STATE_COLLAPSED")
                        // Running the move here makes navigation wait until the sheet has settled
                        // back to its peek height.
                        applyPendingMove()
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        Analytics.logEvent("cover_slide_down")
                        Log.d("test", "mBottomSheetBehavior STATE_HIDDEN")
                        updateCoverNavigation(bottomSheet)
                    }
                }
            }

            // Slide progress is ignored; only settled states act.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    override fun applyTheme() {
        coverLayout.setBackgroundResource(ColorPalette.coverBackgroundRes())
        ColorPalette.applyCoverGuideTheme(triangleImage, bgCoverGuide)
    }

    override fun onSimpleActionBarToggle(v: View) {
        super.onSimpleActionBarToggle(v)
        // Recomputes the sheet height because the main content height it depends on is measured
        // again.
        setupIfCoverMode()
    }

    /**
     * Only stores the direction, and a later call overwrites an earlier one, so at most one move
     * runs per collapse.
     */
    fun setPendingMove(move: MoveDirection) {
        pendingMove = move
    }

    private fun applyPendingMove() {
        when (pendingMove) {
            MoveDirection.PRE -> fragment.mNavigator.movePrevious()
            MoveDirection.NEXT -> fragment.mNavigator.moveNext()
            else -> {}
        }
        // Resetting means a second collapse with no new request moves nothing, so PRE then two
        // collapses moves back exactly once.
        pendingMove = MoveDirection.NON
    }

    override fun toggleFabMenu() {
        // The flag is set on every toggle, whether the menu is opening or closing.
        PrefStore[MyMemoDeliverySettingActivity.TAG_IS_DELIVER_WINDOW_BY_USER] = true

        // The layouts must be visible for either animation to show; the toBottom listener hides
        // them again afterwards.
        mylistLayout.visibility = View.VISIBLE
        wishLayout.visibility = View.VISIBLE
        todoLayout.visibility = View.VISIBLE

        val fromBottom = AnimationUtils.loadAnimation(fragment.context, lib.wordbit.R.anim.from_bottom_ani)
        val toBottom = AnimationUtils.loadAnimation(fragment.context, lib.wordbit.R.anim.to_bottom_ani)
        val motherRotate = AnimationUtils.loadAnimation(fragment.context, lib.wordbit.R.anim.ani_floating_mother)
        val layoutParams = fabMotherLayout.layoutParams as ConstraintLayout.LayoutParams

        toBottom.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                todoLayout.visibility = View.GONE
                mylistLayout.visibility = View.GONE
                wishLayout.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        // Open means close: reset margin and background, restore the memo icon, slide the layouts
        // down and rotate icons back from 180 to 0 degrees; closed means open: 10 dp margin, close
        // icon and slide-up, with no ObjectAnimator rotation.
        if (isFabMenuOpen) {
            layoutParams.marginStart = 0.dpToPx()
            fabMotherLayout.setBackgroundResource(ColorPalette.fabBackgroundRes())
            coverFabMotherButton.setImageResource(R.drawable.icon_memo_deliver_cover)
            mylistLayout.startAnimation(toBottom)
            wishLayout.startAnimation(toBottom)
            todoLayout.startAnimation(toBottom)
            ObjectAnimator.ofFloat(mylistIcon, View.ROTATION, 180f, 0f).start()
            ObjectAnimator.ofFloat(wishIcon, View.ROTATION, 180f, 0f).start()
            ObjectAnimator.ofFloat(fabMotherButton, View.ROTATION, 180f, 0f).start()
        } else {
            layoutParams.marginStart = 10.dpToPx()
            fabMotherLayout.setBackgroundResource(R.drawable.bg_floating_theme)
            coverFabMotherButton.setImageResource(R.drawable.ic_memo_close)
            coverFabMotherButton.startAnimation(motherRotate)
            mylistLayout.startAnimation(fromBottom)
            wishLayout.startAnimation(fromBottom)
            todoLayout.startAnimation(fromBottom)
        }

        // Reassigning the params is what applies the changed margin to the view.
        fabMotherLayout.layoutParams = layoutParams
        isFabMenuOpen = !isFabMenuOpen
    }

    /**
     * Does what the closing branch of toggleFabMenu does, without setting the preference flag;
     * returning early when closed keeps the flag flip below always going from true to false.
     */
    override fun collapseFabMenu() {
        if (!isFabMenuOpen) return

        val layoutParams = fabMotherLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = 0.dpToPx()
        fabMotherLayout.layoutParams = layoutParams
        fabMotherLayout.setBackgroundResource(ColorPalette.fabBackgroundRes())

        val toBottom = AnimationUtils.loadAnimation(fragment.context, lib.wordbit.R.anim.to_bottom_ani)
        toBottom.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                todoLayout.visibility = View.GONE
                mylistLayout.visibility = View.GONE
                wishLayout.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        coverFabMotherButton.setImageResource(R.drawable.icon_memo_deliver_cover)
        mylistLayout.startAnimation(toBottom)
        wishLayout.startAnimation(toBottom)
        todoLayout.startAnimation(toBottom)
        ObjectAnimator.ofFloat(mylistIcon, View.ROTATION, 180f, 0f).start()
        ObjectAnimator.ofFloat(wishIcon, View.ROTATION, 180f, 0f).start()
        ObjectAnimator.ofFloat(fabMotherButton, View.ROTATION, 180f, 0f).start()
        isFabMenuOpen = !isFabMenuOpen
    }

    private fun updateCoverNavigation(bottomSheet: View) {
        // For example, with the navigator's top at 900 px and the hidden sheet's y at 1000 px, the
        // cover counts as below it, so the level buttons show.
        if (bottomSheet.y > learningNavigator.top) {
            coverFragment.mCoverNavigator.onCoverBelowNavigator()
            learnLevelButtons.visibility = View.VISIBLE
        } else {
            coverFragment.mCoverNavigator.onCoverAboveNavigator()
            learnLevelButtons.visibility = View.GONE
        }
    }

    /**
     * Every visibility change also switches the navigators, so cover mode and navigator choice
     * stay in step.
     */
    override fun setCoverVisible(visible: Boolean) {
        super.setCoverVisible(visible)
        applyCoverMode(visible)
    }

    /**
     * Cover mode shows the cover navigator and hides the learning navigator and level buttons; the
     * other mode reverses all three.
     */
    fun applyCoverMode(cover: Boolean) {
        if (cover) {
            learningNavigator.visibility = View.GONE
            coverNavigator.visibility = View.VISIBLE
            learnLevelButtons.visibility = View.GONE
        } else {
            learningNavigator.visibility = View.VISIBLE
            coverNavigator.visibility = View.GONE
            learnLevelButtons.visibility = View.VISIBLE
        }
    }
}
