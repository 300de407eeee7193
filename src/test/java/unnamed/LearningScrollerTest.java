/*
 * A Robolectric test runs DirectionalScroller in its default, INVERSE and BOTH modes against the
 * one ScrollItem field.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DirectionalScroller clamps a drag to its direction and reports its progress. */
@RunWith(RobolectricTestRunner.class)
public class LearningScrollerTest {

    // Drag starts at x=100 on a child spanning 60..160 in a 400 px parent: x may go 40..340.
    private final ScrollItem item = new ScrollItem(100, 50, new Rect(60, 0, 160, 100), new ScrollItem.Dimen(400, 200));

    @Test
    public void clampsAndMeasuresEachDirection() {
        DirectionalScroller forward = new DirectionalScroller();
        // Forward mode caps x at 340 and pulls a move left of the start back to x=100; y stays at
        // the start's 50 although 80 is passed.
        assertEquals(new Point(340, 50), forward.clampPoint(item, 0f, 500, 80));
        assertEquals(new Point(100, 50), forward.clampPoint(item, 0f, 20, 80));
        // Progress is the share of the allowed span covered: (220 - 100) / (340 - 100) = 0.5.
        assertEquals(0.5f, forward.getProgress(item, 220, 0), 1e-6);

        DirectionalScroller inverse = new DirectionalScroller(ScrollDirection.INVERSE);
        assertEquals(new Point(40, 50), inverse.clampPoint(item, 0f, 0, 80));
        assertEquals(new Point(100, 50), inverse.clampPoint(item, 0f, 300, 80));
        // Inverse mirrors it: 0 clamps to 40, 300 back to the start, and (100 - 70) / (100 - 40) =
        // 0.5.
        assertEquals(0.5f, inverse.getProgress(item, 70, 0), 1e-6);

        DirectionalScroller both = new DirectionalScroller(ScrollDirection.BOTH);
        // BOTH skips clamping, so x=500 passes unchanged, and progress counts from the start in
        // either direction.
        assertEquals(new Point(500, 50), both.clampPoint(item, 0f, 500, 80));
        assertEquals(0.5f, both.getProgress(item, 220, 0), 1e-6);
        assertEquals(0.5f, both.getProgress(item, 70, 0), 1e-6);

        assertTrue(forward.isStartInChild(item));
        assertFalse(forward.isStartInChild(new ScrollItem(10, 50, new Rect(60, 0, 160, 100), new ScrollItem.Dimen(400, 200))));
    }
}
