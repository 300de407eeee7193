package unnamed

/**
 * One example of the example game: its question type, the raw sentence and its meaning.
 * a(), b() and c() are the short names the view model reads.
 */
class ExampleItem(val type: ExampleType?, val sentence: String, val meaning: String) {

    fun a(): String = sentence

    fun b(): ExampleType? = type

    fun c(): String = meaning
}
