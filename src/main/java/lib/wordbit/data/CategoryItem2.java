package lib.wordbit.data;

/**
 * An item as an entry of its category. Kotlin callers use itemId()/item()/category() and the id
 * property, Java callers getItem().
 */
public class CategoryItem2 {
    private final int itemId;
    private final Item2 item;
    private final Category category;

    public CategoryItem2(int itemId, Item2 item, Category category) {
        this.itemId = itemId;
        this.item = item;
        this.category = category;
    }

    public int itemId() {
        return itemId;
    }

    public int getId() {
        return itemId;
    }

    public Item2 item() {
        return item;
    }

    public Item2 getItem() {
        return item;
    }

    public Category category() {
        return category;
    }
}
