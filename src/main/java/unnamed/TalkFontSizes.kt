package unnamed

/**
 * The font sizes (sp) offered for talk words; the values match setting_talk_words_font_size_values.
 */
object TalkFontSizes {
    val default: String = "18"
}
