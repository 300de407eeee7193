package lib.wordbit.learnstatistics

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lib.wordbit.databinding.ActivityLearnStatisticsBinding
import lib.wordbit.quiz.ExampleGameActivity
import unnamed.ItemRepository
import unnamed.LearnSettings
import unnamed.StatisticsItem
import java.io.File
import java.io.FileOutputStream

/**
 * The learned items, a screenshot of them, and a slider that closes the screen when it is slid
 * past 70 %.
 */
class LearnStatisticsActivity : AppCompatActivity() {
    lateinit var binding: ActivityLearnStatisticsBinding
    lateinit var screenjob: Job
    var bFinish = false
    var bPreFinish = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLearnStatisticsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val items = ArrayList<StatisticsItem>()
        for (id in LearnSettings.matchingHistory()) {
            val learned = ItemRepository.findItem(id ?: continue) ?: continue
            items.add(StatisticsItem(learned.itemId(), learned.item().title, learned.item().meaning))
        }
        binding.recyclerLearnStatistics.layoutManager = LinearLayoutManager(this)
        binding.recyclerLearnStatistics.adapter = LearnStatisticsItemAdapter(items) { id ->
            startActivity(Intent(this, ExampleGameActivity::class.java).putExtra("item_id", id))
        }

        binding.slideLayout.addSlideListener(SlideUnlockListener(binding.sliderImageButton, this, binding.slideLayout))

        binding.btnCapture.setOnClickListener { captureScreen() }
    }

    /** Draws the whole scrolled content, without the buttons, into a bitmap and saves it. */
    fun captureScreen() {
        goneBtnForScreen(false)
        val saveBitmap = CompletableDeferred<Bitmap?>()
        lifecycleScope.launch {
            goneBtnScreenCoroutine(false, saveBitmap, this@LearnStatisticsActivity)
            val bitmap = saveBitmap.await() ?: return@launch
            FileOutputStream(screenshotFile()).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    fun screenshotFile(): File = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "learn_statistics.png")

    /** Hides the buttons while the screen is drawn for a screenshot; reset puts them back. */
    fun goneBtnForScreen(reset: Boolean) {
        binding.btnCapture.visibility = if (reset) View.VISIBLE else View.GONE
    }

    /** A bitmap of the given size with the statistics drawn into it by captureBitmapCoroutine. */
    suspend fun getBitmapFromView(view: View, width: Int, height: Int): Bitmap? {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val saveBitmap = CompletableDeferred<Bitmap?>()
        screenjob = lifecycleScope.launch(Dispatchers.Main) {
            captureBitmapCoroutine(this@LearnStatisticsActivity, Canvas(bitmap), saveBitmap, bitmap)
        }
        return saveBitmap.await()
    }

    fun animateShowTodayRecord(view: View, delay: Long) {
        view.alpha = 0f
        view.animate().alpha(1f).setStartDelay(delay).setDuration(300).start()
    }

    /** Fades the bubble out, then hides the dim layer around it. */
    fun animateDisappearTodayRecord(view: View, delay: Long) {
        view.animate().alpha(0f).setStartDelay(delay).setDuration(300)
            .withEndAction { binding.layoutBubbleToday.root.visibility = View.GONE }.start()
    }
}
