package unnamed

/**
 * Whether the simple action bar is shown, shared by the learning and quiz screens.
 */
object SimpleActionBarPrefs {
    private const val KEY = "SIMPLE_ACTION_BAR_SHOWN"

    @JvmStatic fun isShown(): Boolean = PrefStore.get(KEY, false)

    @JvmStatic fun setShown(shown: Boolean) = PrefStore.set(KEY, shown)
}
