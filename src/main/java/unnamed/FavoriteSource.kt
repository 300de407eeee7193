package unnamed

/** The bookmark lists. */
enum class FavoriteSource {
    Default;

    fun listId(): Int = ordinal
}
