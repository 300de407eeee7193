/*
 * Completes saveBitmap with a bitmap of the scroll view, sized to its first child's full width and
 * height.
 */
package lib.wordbit.learnstatistics

import android.graphics.Bitmap
import kotlinx.coroutines.CompletableDeferred

suspend fun goneBtnScreenCoroutine(
    reset: Boolean,
    saveBitmap: CompletableDeferred<Bitmap?>,
    context: LearnStatisticsActivity
): Unit {
    // reset이면 먼저 널로 완료
    if (reset) {
        // A deferred completes only once, so after a reset the later complete is ignored and the
        // result stays null.
        saveBitmap.complete(null)
    }
    saveBitmap.complete(
        context.getBitmapFromView(
            context.binding.layoutLearnStatisticsScroll,
            context.binding.layoutLearnStatisticsScroll.getChildAt(0).width,
            context.binding.layoutLearnStatisticsScroll.getChildAt(0).height
        )
    )
}
