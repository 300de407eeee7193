/*
 * SQLite store for categories, items, favorites and learning history, kept as one shared helper
 * tied to the current application context. onCreate builds four tables and inserts the sample
 * rows. The query helpers run raw SQL on the readable database: queryItems joins each item to its
 * category and builds CategoryItem2 objects, queryIds reads the first column as nullable Ints, and
 * queryLong reads one number.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import lib.wordbit.data.Category
import lib.wordbit.data.CategoryItem2
import lib.wordbit.data.Item2

/**
 * The app's SQLite database: categories, items, bookmarks and the learning history. A fresh
 * install gets a small plain sample of categories and items. The hidden item content
 * (items_content_data) is not shipped and stays empty.
 */
class AppDatabase private constructor(val context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // category_is_image defaults to 0, and toCategoryItem turns it into the category's boolean
        // flag.
        db.execSQL("CREATE TABLE categories (category_id INTEGER PRIMARY KEY, category_is_image INTEGER NOT NULL DEFAULT 0)")
        db.execSQL(
            "CREATE TABLE items (items_id INTEGER PRIMARY KEY, items_category_id INTEGER NOT NULL, items_type TEXT NOT NULL, " +
                "items_title TEXT, items_meaning TEXT, items_content TEXT, items_example TEXT, items_example_raw TEXT, items_content_data BLOB, items_pronunciation TEXT)"
        )
        // The composite key allows an item once per list, so inserting the same (list_id, item_id)
        // pair twice breaks the constraint.
        db.execSQL("CREATE TABLE favorites (list_id INTEGER NOT NULL, item_id INTEGER NOT NULL, created_at INTEGER NOT NULL, PRIMARY KEY (list_id, item_id))")
        // Keyed by item_id, so each item has at most one history row.
        db.execSQL("CREATE TABLE learn_history (item_id INTEGER PRIMARY KEY, level INTEGER NOT NULL, learned_at INTEGER NOT NULL)")
        insertSample(db)
    }

    /**
     * Empty, so raising VERSION without adding steps here leaves existing tables unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    private fun insertSample(db: SQLiteDatabase) {
        // Each pair is (category_id, category_is_image); only category 2 is marked as an image
        // category.
        val categories = arrayOf(arrayOf(1, 0), arrayOf(2, 1), arrayOf(3, 0), arrayOf(4, 0))
        for (category in categories) {
            db.insert("categories", null, ContentValues().apply {
                put("category_id", category[0]); put("category_is_image", category[1])
            })
        }
        // Each row holds id, category id, type, title, meaning, content, example, raw example and
        // pronunciation, in the order the loop below writes them. The type must name an
        // Item2.DataType constant because toCategoryItem parses it with valueOf.
        val items = arrayOf(
            arrayOf(1, 1, "WORD", "apple", "①a round fruit\n②the tree it grows on", "I eat an [apple] every day.",
                "I eat an [apple] every day.\nEvery day I eat one apple.\nThe [apple] is red.\nIts colour is red.",
                "I eat an apple every day.\n-\nThe apple is red.\n-", "/ˈæp.əl/"),
            arrayOf(2, 1, "WORD", "book", "①pages bound together\n②to reserve", "She reads a [book].",
                "She reads a [book].\nShe is reading.\nI [booked] a table.\nI reserved a table.",
                "She reads a book.\n-\nI booked a table.\n-", "/bʊk/"),
            arrayOf(3, 1, "WORD", "run (ran, run)", "①to move fast on foot", "They [run] in the park.",
                "They [run] in the park.\nThey jog in the park.",
                "They run in the park.\n-", "/rʌn/"),
            arrayOf(4, 1, "WORD", "water", "①a clear liquid", "Drink some [water].",
                "Drink some [water].\nHave a drink.",
                "Drink some water.\n-", "/ˈwɔː.tər/"),
            arrayOf(5, 2, "WORD", "cat", "①a small furry pet", "The [cat] sleeps.",
                "The [cat] sleeps.\nThe pet is asleep.",
                "The cat sleeps.\n-", "/kæt/"),
            arrayOf(6, 2, "WORD", "house", "①a building to live in", "This is my [house].",
                "This is my [house].\nI live here.",
                "This is my house.\n-", "/haʊs/"),
            arrayOf(7, 3, "TALK", "How are you?", "a greeting that asks how someone is", "How are you today?",
                "How are you today?\nA friendly greeting.",
                "How are you today?\n-", null),
            arrayOf(8, 4, "PATTERN", "I would like to ~", "a polite way to say what you want", "I would like to [get together] to get her gift.",
                "I would like to [get together] to get her gift.\nA polite request.",
                "I would like to get together to get her gift.\n-", null)
        )
        for (item in items) {
            db.insert("items", null, ContentValues().apply {
                // Elements are cast from an array of mixed values; the pronunciation cast is
                // nullable because the TALK and PATTERN samples have none.
                put("items_id", item[0] as Int); put("items_category_id", item[1] as Int); put("items_type", item[2] as String)
                put("items_title", item[3] as String); put("items_meaning", item[4] as String); put("items_content", item[5] as String)
                put("items_example", item[6] as String); put("items_example_raw", item[7] as String); put("items_pronunciation", item[8] as String?)
            })
        }
    }

    /** Items with their category, by a WHERE clause over items (i) and categories (c), or all. */
    fun queryItems(where: String?, args: Array<String>?, order: String = "i.items_id"): List<CategoryItem2> {
        // where and order are pasted into the SQL text, while args bind only the ? placeholders
        // inside where. LEFT JOIN keeps items whose category row is missing, and for those
        // category_is_image is null.
        val sql = "SELECT i.items_id, i.items_category_id, i.items_type, i.items_title, i.items_meaning, i.items_content, " +
            "i.items_example, i.items_example_raw, c.category_is_image, i.items_pronunciation " +
            "FROM items i LEFT JOIN categories c ON c.category_id = i.items_category_id" +
            (if (where != null) " WHERE $where" else "") + " ORDER BY $order"
        val list = ArrayList<CategoryItem2>()
        readableDatabase.rawQuery(sql, args).use { cur ->
            while (cur.moveToNext()) list.add(toCategoryItem(cur))
        }
        return list
    }

    private fun toCategoryItem(cur: Cursor): CategoryItem2 {
        // Indexes follow the SELECT list: 2 type, 3 title, 4 meaning, 5 content, 6 example, 7 raw
        // example, 9 pronunciation. A type outside Item2.DataType makes valueOf throw, and null
        // examples become empty strings.
        val item = Item2(
            cur.getInt(0), Item2.DataType.valueOf(cur.getString(2)), cur.getString(3), cur.getString(4),
            cur.getString(5), cur.getString(6) ?: "", cur.getString(7) ?: "", cur.getString(9)
        )
        // Index 1 is the item's own category id, so the id is set even without a category row; any
        // non-zero flag counts as true.
        val category = Category(cur.getInt(1), cur.getInt(8) != 0)
        return CategoryItem2(item.id, item, category)
    }

    /** The first column of each row, as Ints. */
    fun queryIds(sql: String, args: Array<String>?): List<Int?> {
        val list = ArrayList<Int?>()
        readableDatabase.rawQuery(sql, args).use { cur ->
            while (cur.moveToNext()) list.add(if (cur.isNull(0)) null else cur.getInt(0))
        }
        return list
    }

    fun queryLong(sql: String, args: Array<String>?): Long =
        readableDatabase.rawQuery(sql, args).use { cur -> if (cur.moveToFirst()) cur.getLong(0) else 0L }

    companion object {
        private const val NAME = "app.db"
        private const val VERSION = 1
        private var instance: AppDatabase? = null

        /** The database of the current application context. */
        @JvmStatic @Synchronized fun get(): AppDatabase {
            val context = AppContextHolder.getContext()
            val db = instance
            if (db != null && db.context === context) return db
            db?.close()
            return AppDatabase(context).also { instance = it }
        }
    }
}
