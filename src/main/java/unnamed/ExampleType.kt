package unnamed

/**
 * How an example of the example game is asked: TYPE_NORMAL shows the meaning and the sentence is
 * rebuilt, TYPE_MEAN shows the sentence and the meaning is rebuilt, TYPE_VOICE speaks the sentence
 * and the sentence is rebuilt.
 */
enum class ExampleType {
    TYPE_NORMAL,
    TYPE_MEAN,
    TYPE_VOICE
}
