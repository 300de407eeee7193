package unnamed

import android.content.Context
import lib.wordbit.data.CategoryItem2

/**
 * The word model of a card: the item it was given, else the item the user is on.
 */
object WordDataFactory {
    @JvmStatic fun build(context: Context, wordData: Any?): CategoryItem2? = wordData as? CategoryItem2 ?: ItemRepository.currentOrFirst()
}
