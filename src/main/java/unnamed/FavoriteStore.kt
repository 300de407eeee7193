package unnamed

import android.content.ContentValues
import lib.wordbit.data.CategoryItem2

/**
 * The user's bookmarks, and the items by learning level.
 */
object FavoriteStore {

    private val db get() = AppDatabase.get()

    @JvmStatic fun isBookmarked(listId: Int, itemId: Int): Boolean =
        db.queryLong("SELECT COUNT(*) FROM favorites WHERE list_id = ? AND item_id = ?", arrayOf(listId.toString(), itemId.toString())) > 0

    /** Adds the item to the default list, or takes it off; returns whether it is bookmarked now. */
    @JvmStatic @Synchronized fun toggleBookmark(item: CategoryItem2): Boolean {
        val listId = FavoriteSource.Default.listId()
        val args = arrayOf(listId.toString(), item.itemId().toString())
        return if (isBookmarked(listId, item.itemId())) {
            db.writableDatabase.delete("favorites", "list_id = ? AND item_id = ?", args)
            false
        } else {
            db.writableDatabase.insert("favorites", null, ContentValues().apply {
                put("list_id", listId); put("item_id", item.itemId()); put("created_at", System.currentTimeMillis())
            })
            true
        }
    }

    @JvmStatic fun bookmarkCount(): Int =
        db.queryLong("SELECT COUNT(*) FROM favorites WHERE list_id = ?", arrayOf(FavoriteSource.Default.listId().toString())).toInt()

    @JvmStatic fun favoriteIds(): List<Int?> =
        db.queryIds("SELECT item_id FROM favorites WHERE list_id = ? ORDER BY created_at", arrayOf(FavoriteSource.Default.listId().toString()))

    /** Ids of the items the user marked with this learning level. */
    @JvmStatic fun idsByLevel(level: Int): List<Int?> =
        db.queryIds("SELECT item_id FROM learn_history WHERE level = ? ORDER BY learned_at", arrayOf(level.toString()))
}
