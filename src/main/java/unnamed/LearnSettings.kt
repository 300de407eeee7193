package unnamed

import android.content.ContentValues
import java.util.Calendar

/**
 * The learning history and the settings read with it: the learning mode, the learned counts of
 * today and yesterday, the bookmark count last told to the user and the matching game history.
 */
object LearnSettings {

    private const val MODE = "LEARNING_MODE"
    private const val LAST_NOTIFIED = "LAST_NOTIFIED_BOOKMARK_COUNT"
    private const val DEFAULT_NOTIFY_COUNT = 10

    private val db get() = AppDatabase.get()

    @JvmStatic fun learningMode(): LearningMode.ModeValue =
        LearningMode.ModeValue.valueOf(PrefStore.get(MODE, LearningMode.ModeValue.CATEGORY.name) ?: LearningMode.ModeValue.CATEGORY.name)

    /** Records that the user learned the item, at this level. */
    @JvmStatic fun record(itemId: Int, level: Int) {
        db.writableDatabase.insertWithOnConflict("learn_history", null, ContentValues().apply {
            put("item_id", itemId); put("level", level); put("learned_at", System.currentTimeMillis())
        }, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE)
    }

    private fun dayStart(daysAgo: Int): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, -daysAgo)
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun learnedBetween(from: Long, to: Long): Long =
        db.queryLong("SELECT COUNT(*) FROM learn_history WHERE learned_at >= ? AND learned_at < ?", arrayOf(from.toString(), to.toString()))

    @JvmStatic fun todayLearnedCount(): Long = learnedBetween(dayStart(0), dayStart(-1))

    @JvmStatic fun yesterdayCount(): String = learnedBetween(dayStart(1), dayStart(0)).toString()

    /** Deletes the whole learning history. */
    @JvmStatic fun clearHistory() {
        db.writableDatabase.delete("learn_history", null, null)
    }

    /** The bookmark count above which the game help is offered. */
    @JvmStatic fun lastNotifiedCount(): Int = PrefStore.get(LAST_NOTIFIED, DEFAULT_NOTIFY_COUNT)

    @JvmStatic fun setLastNotifiedCount(count: Int) = PrefStore.set(LAST_NOTIFIED, count)

    /** Ids of the learned items, the matching game's material. */
    @JvmStatic fun matchingHistory(): List<Int?> = db.queryIds("SELECT item_id FROM learn_history ORDER BY learned_at", null)
}
