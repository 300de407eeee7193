/*
 * A Robolectric test builds a WordItem from the current row of a MatrixCursor and checks that its
 * type follows the items_type column: 4 gives Item2.DataType.TALK and 8 gives PATTERN. The cursor
 * is moved to each row before construction.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lib.wordbit.data.Item2;

@RunWith(RobolectricTestRunner.class)
public class WordItemTest {

    @Test
    public void theItemTypeComesFromTheRow() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"items_type", "items_content_data"});
        cursor.addRow(new Object[]{4, "hidden"});
        cursor.addRow(new Object[]{8, "hidden"});
        cursor.moveToFirst();
        assertEquals(Item2.DataType.TALK, new WordItem(cursor).getItemType());
        cursor.moveToNext();
        assertEquals(Item2.DataType.PATTERN, new WordItem(cursor).getItemType());
    }
}
