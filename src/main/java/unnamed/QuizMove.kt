package unnamed

/**
 * Where the quiz moves to when QuizFragment subscribes to an item: the item shown now, or the next one.
 */
class QuizMove {
    enum class MoveDirection { CURRENT, NEXT }
}
