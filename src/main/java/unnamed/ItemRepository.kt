package unnamed

import lib.wordbit.data.CategoryItem2
import lib.wordbit.data.Item2

/**
 * The items of the database, and the item the user is on.
 */
object ItemRepository {

    /** The item the user is on; the learning screen sets it. */
    @JvmStatic var current: CategoryItem2? = null

    /** The current item, or the first item before one is chosen. */
    @JvmStatic fun currentOrFirst(): CategoryItem2? = current ?: AppDatabase.get().queryItems(null, null).firstOrNull()

    /** The item with this id. */
    @JvmStatic fun itemById(id: Int): Item2? = findItem(id)?.item()

    @JvmStatic fun findItem(id: Int): CategoryItem2? =
        AppDatabase.get().queryItems("i.items_id = ?", arrayOf(id.toString())).firstOrNull()

    /** The items of a category, in order. */
    @JvmStatic fun itemsOf(categoryId: Int): List<CategoryItem2> =
        AppDatabase.get().queryItems("i.items_category_id = ?", arrayOf(categoryId.toString()))

    /**
     * Up to [count] random items other than [exclude], of the same type, taken from its category
     * first and then from the others.
     */
    fun getRandomItems(exclude: CategoryItem2, count: Int): List<CategoryItem2> {
        val type = exclude.item()?.dataType()?.name ?: Item2.DataType.WORD.name
        val others = AppDatabase.get().queryItems(
            "i.items_id <> ? AND i.items_type = ?", arrayOf(exclude.itemId().toString(), type), "RANDOM()"
        )
        val categoryId = exclude.category()?.id
        return others.sortedBy { if (it.category()?.id == categoryId) 0 else 1 }.take(count)
    }
}
