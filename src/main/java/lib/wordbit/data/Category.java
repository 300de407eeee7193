package lib.wordbit.data;

/** A category of items. Image categories show each word with a picture. */
public class Category {
    private final int id;
    private final boolean imageType;

    public Category(int id, boolean imageType) {
        this.id = id;
        this.imageType = imageType;
    }

    public int getId() {
        return id;
    }

    public boolean isImageType() {
        return imageType;
    }
}
