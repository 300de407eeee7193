package unnamed

/**
 * The quiz's settings and events: difficulty and switch mode (stored), the quiz type on screen,
 * and the events the quiz blocks report.
 */
object EventTracker {

    enum class Difficulty { EASY, NORMAL, HARD }

    enum class SwitchMode { NORMAL, SWITCH, RANDOM }

    enum class EventType { x1CHOICE, x1CHOICE_SWITCH, SPELLING, ORDERING_TALK, ORDERING_PATTERN }

    var difficulty: Difficulty
        get() = Difficulty.valueOf(PrefStore.get("QUIZ_DIFFICULTY", Difficulty.NORMAL.name) ?: Difficulty.NORMAL.name)
        set(value) = PrefStore.set("QUIZ_DIFFICULTY", value.name)

    var switchMode: SwitchMode
        get() = SwitchMode.valueOf(PrefStore.get("QUIZ_SWITCH_MODE", SwitchMode.NORMAL.name) ?: SwitchMode.NORMAL.name)
        set(value) = PrefStore.set("QUIZ_SWITCH_MODE", value.name)

    /** The type of the quiz on screen. */
    var quizType: EventType = EventType.x1CHOICE

    fun logEvent(type: EventType) {
        Analytics.logEvent("quiz_" + type.name.lowercase())
    }
}
