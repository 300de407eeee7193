package lib.wordbit.data;

/** A category of items. Image categories show each word with a picture. */
public class Category {
    private final int id;
    private final String name;
    private final boolean imageType;

    public Category(int id, String name, boolean imageType) {
        this.id = id;
        this.name = name;
        this.imageType = imageType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isImageType() {
        return imageType;
    }
}
