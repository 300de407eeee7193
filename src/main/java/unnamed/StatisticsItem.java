package unnamed;

/**
 * One row of the learning statistics: a learned item's id, its title (the content) and meaning.
 */
public class StatisticsItem {
    private final int id;
    private final String title;
    private final String mean;

    public StatisticsItem(int id, String title, String mean) {
        this.id = id;
        this.title = title;
        this.mean = mean;
    }

    public int id() {
        return id;
    }

    public String title() {
        return title;
    }

    public String mean() {
        return mean;
    }
}
