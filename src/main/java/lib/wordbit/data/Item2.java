package lib.wordbit.data;

/**
 * One learning item: a word, a talk line or a pattern, with its meaning, sentence and examples.
 */
public class Item2 {

    public enum DataType { WORD, TALK, PATTERN }

    private final int id;
    private final DataType type;
    private final String title;
    private final String meaning;
    private final String content;
    private final String example;
    private final String exampleRaw;
    private final String pronunciation;

    public Item2(int id, DataType type, String title, String meaning, String content,
                 String example, String exampleRaw, String pronunciation) {
        this.pronunciation = pronunciation;
        this.id = id;
        this.type = type;
        this.title = title;
        this.meaning = meaning;
        this.content = content;
        this.example = example;
        this.exampleRaw = exampleRaw;
    }

    public int getId() {
        return id;
    }

    public DataType dataType() {
        return type;
    }

    /** The word (or the talk or pattern line). */
    public String getTitle() {
        return title;
    }

    /** How the word is said, in phonetic symbols; null when the item has none. */
    public String getPronunciation() {
        return pronunciation;
    }

    public String getMeaning() {
        return meaning;
    }

    /** The item's sentence. */
    public String getContent() {
        return content;
    }

    /** The examples for display: a sentence on each even line, its meaning on the next. */
    public String getExample() {
        return example;
    }

    /** The examples as typed, line for line with getExample(). */
    public String getExampleRaw() {
        return exampleRaw;
    }
}
