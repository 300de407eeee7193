/*
 * Draws the main statistics layout onto the given canvas, calls goneBtnForScreen(true), hands the
 * bitmap to saveBitmap, then cancels screenjob.
 */
package lib.wordbit.learnstatistics

import android.graphics.Bitmap
import android.graphics.Canvas
import kotlinx.coroutines.CompletableDeferred

suspend fun captureBitmapCoroutine(
    context: LearnStatisticsActivity,
    canvas: Canvas,
    saveBitmap: CompletableDeferred<Bitmap?>,
    bitmap: Bitmap
) {
    context.binding.layoutLearnStatisticsMain.draw(canvas)
    context.goneBtnForScreen(true)
    // If saveBitmap is already completed, this call has no effect.
    saveBitmap.complete(bitmap)
    // job 종료
    context.screenjob.cancel()
}
