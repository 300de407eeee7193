package unnamed;

/**
 * The data-binding variable of layout_review_item: one reviewed item's word, meaning and date.
 */
public class ReviewHolderItem {
    private final String word;
    private final String mean;
    private final String date;

    public ReviewHolderItem(String word, String mean, String date) {
        this.word = word;
        this.mean = mean;
        this.date = date;
    }

    public String getWord() {
        return word;
    }

    public String getMean() {
        return mean;
    }

    public String getDate() {
        return date;
    }
}
