package unnamed

/** How the learning screen moves through items: by category or by learning level. */
object LearningMode {
    enum class ModeValue {
        CATEGORY, LEARN_LEVEL
    }
}
