/*
 * Stores memo items in one SQLite table through a process-wide helper bound to the application
 * context. getInstance creates the helper, and onCreate builds the table the first time the
 * database is opened. Every read goes through query(), which maps each cursor row to a
 * UserContentItem by column position, and every write goes through toValues(), which maps an item
 * back to columns except the id. Items are grouped by a type string, and only rows with
 * is_continue set take part in random picks.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's memo items (goal, todo, wish) in SQLite. One instance per application context.
 */
public class ContentRepository extends SQLiteOpenHelper {
    /**
     * Raising DB_VERSION makes SQLite call onUpgrade on existing databases, and onUpgrade as
     * written leaves the table unchanged.
     */
    private static final String DB_NAME = "user_content.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "user_content";

    /** Newest first (DESC) or oldest first (ASC), by the time of writing. */
    public enum SortOrder { DESC, ASC }

    /**
     * Read and replaced only inside the synchronized getInstance.
     */
    private static ContentRepository instance;
    private final Context appContext;

    private ContentRepository(Context appContext) {
        super(appContext, DB_NAME, null, DB_VERSION);
        this.appContext = appContext;
    }

    /**
     * Normalises to the application context, so passing an Activity does not keep it in the
     * helper. A new helper replaces the stored one only when the application context differs by
     * identity.
     */
    public static synchronized ContentRepository getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new ContentRepository(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // toValues always writes is_continue and heart_count, so these column defaults apply only
        // to rows inserted some other way; AUTOINCREMENT keeps SQLite from reusing ids of deleted
        // rows.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL,"
                + " content TEXT, is_continue INTEGER NOT NULL DEFAULT 1, heart_count INTEGER NOT NULL DEFAULT 0,"
                + " reg_date INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Ties on reg_date are broken by _id in the same direction, so items written at the same time
     * keep a stable order; order.name() can only be DESC or ASC.
     */
    public List<UserContentItem> getItems(String type, SortOrder order) {
        return query("type = ?", new String[]{type},
                "reg_date " + order.name() + ", _id " + order.name(), null);
    }

    /** A random pick of up to count continuing items of the type. */
    public List<UserContentItem> getRandomItems(String type, int count) {
        // RANDOM() shuffles the matching rows and the limit caps them, so fewer than count come
        // back when fewer match; for example, 3 continuing goals with count 5 yields all 3 in
        // random order.
        return query("type = ? AND is_continue = 1", new String[]{type}, "RANDOM()", String.valueOf(count));
    }

    /**
     * Runs one query per id, so the result follows the order of ids; an id with no row is skipped,
     * and a repeated id yields its item twice.
     */
    public List<UserContentItem> getItemsByIds(List<Integer> ids) {
        List<UserContentItem> result = new ArrayList<>();
        for (Integer id : ids) {
            List<UserContentItem> found = query("_id = ?", new String[]{String.valueOf(id)}, null, null);
            result.addAll(found);
        }
        return result;
    }

    public int getCount(String type) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE type = ?", new String[]{type})) {
            // COUNT(*) returns one row; the 0 fallback covers only a cursor with no row.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** Stores a new item and returns it with its id. */
    public UserContentItem insert(UserContentItem item) {
        // SQLiteDatabase.insert returns -1 on failure, so the returned item then carries id -1;
        // the cast to int relies on ids staying in int range.
        long id = getWritableDatabase().insert(TABLE, null, toValues(item));
        return item.withId((int) id);
    }

    public void update(UserContentItem item) {
        // Rewrites every column except _id on the row with the item's id; when no row has that id,
        // nothing changes.
        getWritableDatabase().update(TABLE, toValues(item), "_id = ?", new String[]{String.valueOf(item.getId())});
    }

    public void delete(int id) {
        getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Removes every item of the type in one statement.
     */
    public void deleteAll(String type) {
        getWritableDatabase().delete(TABLE, "type = ?", new String[]{type});
    }

    /**
     * _id is left out, so SQLite assigns it on insert and update never changes it.
     */
    private ContentValues toValues(UserContentItem item) {
        ContentValues values = new ContentValues();
        values.put("type", item.getType());
        values.put("content", item.getContent());
        values.put("is_continue", item.isContinue() ? 1 : 0);
        values.put("heart_count", item.getHeartCount());
        values.put("reg_date", item.getRegDate());
        return values;
    }

    private List<UserContentItem> query(String selection, String[] args, String orderBy, String limit) {
        List<UserContentItem> items = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE,
                new String[]{"_id", "type", "content", "is_continue", "heart_count", "reg_date"},
                selection, args, null, null, orderBy, limit)) {
            // Column positions follow the projection above: 0 id, 1 type, 2 content, 3 is_continue
            // read as a boolean, 4 heart_count, 5 reg_date.
            while (c.moveToNext()) {
                items.add(new UserContentItem(c.getInt(0), c.getString(1), c.getString(2),
                        c.getInt(3) != 0, c.getInt(4), c.getLong(5)));
            }
        }
        return items;
    }
}
