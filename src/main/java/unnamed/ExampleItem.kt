package unnamed

/**
 * One example of the example game: its question type, the raw sentence and its meaning.
 */
class ExampleItem(val type: ExampleType?, val sentence: String, val meaning: String)
