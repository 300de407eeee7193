/*
 * Builds the detail fields of one word from a database cursor row. The constructor reads the
 * encrypted content and type columns, decrypts the content with Mcrypt, parses it as JSON and,
 * only for WORD items given as a JSON object, copies named string keys into private fields. Each
 * getter turns a null or empty field into null, so callers test for null alone. formatAntonyms
 * builds a display string from the antonym text.
 */
package unnamed

import android.database.Cursor
import android.text.TextUtils
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import lib.wordbit.data.Item2

/**
 * The cursor must already sit on a row, since parsing happens inside the constructor.
 */
class WordItem(cursor: Cursor) {

    /**
     * The raw stored type code; the default 0 maps to WORD in getItemType.
     */
    private var itemType: Int = 0
    private var conjugationRegular: String? = null
    private var conjugationIrregular: String? = null
    private var gerund: String? = null
    private var idiomsSimilars: String? = null

    private var comparative: String? = null
    private var comparativeIrregular: String? = null
    private var antonyms: String? = null
    private var cases: String? = null
    private var originPart: String? = null
    private var originWord: String? = null

    private var dontConfuse: String? = null
    private var plural: String? = null
    private var feminine: String? = null
    private var pluralFeminine: String? = null
    private var pluralIrregular: String? = null
    private var pluralMasculine: String? = null

    private var verbIrregular: String? = null
    private var heRoot: String? = null
    private var heBinyan: String? = null
    private var wordSign: String? = null

    /**
     * Holds the decrypted JSON text, or an empty string when decryption failed.
     */
    private var decryptedContent: String? = null

    init {
        parseCursor(cursor)
    }

    /**
     * Any exception is logged and turns into an empty string. parseCursor then fills no field.
     */
    fun decryptContent(encrypted: String): String {
        val mcrypt = Mcrypt()
        var result = ""
        try {
            val decrypted = mcrypt.decrypt(encrypted)
            result = String(decrypted)
        } catch (e: Exception) {
            AppLog.error("Item2 decoding() Exception!")
        } finally {
            // Any failure yields an empty string
            return result
        }
    }

    /**
     * Keeps the text before the first colon of each line, trimmed: "big: large\nhuge:x\n" splits
     * into three lines, the trailing empty one is dropped, and the result is "big, huge".
     * getAntonyms must be non-null first, or the !! throws NullPointerException.
     */
    fun formatAntonyms(): String {
        val list = mutableListOf<String>()
        val lines = getAntonyms()!!.split("\n").dropLastWhile { it.isEmpty() }
        for (line in lines) {
            list.add(line.split(":").dropLastWhile { it.isEmpty() }[0].trim { it <= ' ' })
        }
        return list.joinToString(", ")
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an empty JSON string reads the same as a
     * missing key.
     */
    fun getAntonyms(): String? = if (TextUtils.isEmpty(antonyms)) null else antonyms

    fun getCases(): String? = if (TextUtils.isEmpty(cases)) null else cases

    fun getComparative(): String? = if (TextUtils.isEmpty(comparative)) null else comparative

    fun getComparativeIrregular(): String? = if (TextUtils.isEmpty(comparativeIrregular)) null else comparativeIrregular

    fun getConjugationIrregular(): String? = if (TextUtils.isEmpty(conjugationIrregular)) null else conjugationIrregular

    fun getConjugationRegular(): String? = if (TextUtils.isEmpty(conjugationRegular)) null else conjugationRegular

    fun getDontConfuse(): String? = if (TextUtils.isEmpty(dontConfuse)) null else dontConfuse

    fun getFeminine(): String? = if (TextUtils.isEmpty(feminine)) null else feminine

    fun getGerund(): String? = if (TextUtils.isEmpty(gerund)) null else gerund

    fun getHeBinyan(): String? = if (TextUtils.isEmpty(heBinyan)) null else heBinyan

    fun getHeRoot(): String? = if (TextUtils.isEmpty(heRoot)) null else heRoot

    fun getIdiomsSimilars(): String? = if (TextUtils.isEmpty(idiomsSimilars)) null else idiomsSimilars

    fun getOriginPart(): String? = if (TextUtils.isEmpty(originPart)) null else originPart

    fun getOriginWord(): String? = if (TextUtils.isEmpty(originWord)) null else originWord

    fun getPlural(): String? = if (TextUtils.isEmpty(plural)) null else plural

    fun getPluralFeminine(): String? = if (TextUtils.isEmpty(pluralFeminine)) null else pluralFeminine

    fun getPluralIrregular(): String? = if (TextUtils.isEmpty(pluralIrregular)) null else pluralIrregular

    fun getPluralMasculine(): String? = if (TextUtils.isEmpty(pluralMasculine)) null else pluralMasculine

    /**
     * A missing key or a JSON null gives null; element must be a JSON object, which parseCursor
     * checks before any call, and a nested object or array makes asString throw.
     */
    fun getJsonString(element: JsonElement, key: String): String? {
        val value = element.asJsonObject.get(key)
        return if (value == null || value.isJsonNull) null else value.asString
    }

    /**
     * Code 4 gives TALK, 8 gives PATTERN, and every other code, 0 included, falls back to WORD.
     */
    fun getItemType(): Item2.DataType = when (itemType) {
        4 -> Item2.DataType.TALK
        8 -> Item2.DataType.PATTERN
        else -> Item2.DataType.WORD
    }

    fun getVerbIrregular(): String? = if (TextUtils.isEmpty(verbIrregular)) null else verbIrregular

    fun getWordSign(): String? = if (TextUtils.isEmpty(wordSign)) null else wordSign

    fun parseCursor(cursor: Cursor) {
        // Both columns are looked up by name on each construction.
        val encrypted = cursor.getString(cursor.getColumnIndex("items_content_data"))
        decryptedContent = decryptContent(encrypted)
        itemType = cursor.getInt(cursor.getColumnIndex("items_type"))

        val type = getItemType()
        // Gson parses an empty string to JsonNull, so failed decryption skips field parsing, while
        // malformed non-empty text throws JsonSyntaxException out of the constructor.
        val element = JsonParser().parse(decryptedContent)

        // Only WORD items with readable content fill the fields; for TALK and PATTERN, or content
        // that could not be decrypted, every getter returns null.
        if (type == Item2.DataType.WORD && element.isJsonObject) {
            parseWordFields(element)
        }
    }

    /**
     * Each field takes the string at its own key, and a key absent from the object leaves its
     * field null.
     */
    private fun parseWordFields(element: JsonElement) {
        conjugationRegular = getJsonString(element, "conju_regular")
        conjugationIrregular = getJsonString(element, "conju_irregular")
        gerund = getJsonString(element, "gerund")
        idiomsSimilars = getJsonString(element, "idioms_similars")

        comparative = getJsonString(element, "comparative")
        comparativeIrregular = getJsonString(element, "comparative_irr")
        antonyms = getJsonString(element, "antonyms")
        cases = getJsonString(element, "cases")
        originPart = getJsonString(element, "origin_part")
        originWord = getJsonString(element, "origin_word")

        dontConfuse = getJsonString(element, "dont_confuse")
        plural = getJsonString(element, "plural")
        feminine = getJsonString(element, "feminine")
        pluralFeminine = getJsonString(element, "plural_feminine")
        pluralIrregular = getJsonString(element, "plural_irregular")
        pluralMasculine = getJsonString(element, "plural_masculine")

        verbIrregular = getJsonString(element, "verb_irregular")
        heRoot = getJsonString(element, "he_root")
        heBinyan = getJsonString(element, "he_binyan")
        wordSign = getJsonString(element, "word_sign")
    }
}
