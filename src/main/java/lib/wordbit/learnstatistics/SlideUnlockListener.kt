package lib.wordbit.learnstatistics

import android.app.Activity
import android.view.View
import android.widget.ImageButton
import lib.page.core.ui.slidetounlock.SlideLayout
import lib.wordbit.R
import unnamed.LearnSettings
import unnamed.PrefStore
import unnamed.SlideListener
import unnamed.TextFormatter

class SlideUnlockListener(
    private val imageButton: ImageButton,
    private val activity: LearnStatisticsActivity,
    private val slideLayout: SlideLayout
) : SlideListener {
    /**
     * bFinish is true only past 70% of the slide. Exactly 0.7 does not count, and the last
     * reported value is kept.
     */
    override fun onSlideChanged(slider: SlideLayout, endPer: Float) {
        // 완주 여부를 boolean으로 저장
        activity.bFinish = endPer > 0.7
        activity.bPreFinish = activity.bFinish
    }
    /**
     * The reached flag is not used. Whether to close depends only on the last bFinish from
     * onSlideChanged.
     */
    override fun onSlideEnd(slider: SlideLayout, reached: Boolean) {
        // unlock버튼 눌림 상태 해제
        imageButton.setPressed(false)
        // Today기록 사라지게 애니메이션
        activity.animateDisappearTodayRecord(
            activity.binding.layoutBubbleToday.onlyBubbleLayout, 0L)
        // 완주 시에만 activity finish
        if (activity.bFinish) {
            // act finish 시 저장된 카운트 제거
            PrefStore.remove("KEY_LEAREND_UNTILL")
            // finishAffinity also closes the activities below this one in the task that share its
            // affinity.
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finishAffinity()
        } else {
            // 슬라이드 레이아웃 초기화 실행
            slideLayout.reset()
        }
    }
    override fun onSlideStart(slider: SlideLayout) {
        // unlock버튼 눌림 상태 적용
        imageButton.setPressed(true)
        // Today 기록 레이아웃 표시
        activity.binding.layoutBubbleToday.root.visibility = View.VISIBLE
        activity.binding.layoutBubbleToday.textBubbleTodayCount
            .setText(TextFormatter.formatCount(LearnSettings.todayLearnedCount().toInt()))
        // The stored count falls back to 0 when the key is missing, which shows as "+ 0".
        activity.binding.layoutBubbleToday.textBubbleUntillCount
            .setText("+ ${TextFormatter.formatCount(PrefStore.get("KEY_LEAREND_UNTILL", 0))}")
        activity.binding.layoutBubbleToday.root
            .setBackgroundColor(activity.resources.getColor(R.color.deem_color, null))
        // Today기록 나타나게 애니메이션
        activity.animateShowTodayRecord(
            activity.binding.layoutBubbleToday.onlyBubbleLayout,
            0L
        )
    }
}
