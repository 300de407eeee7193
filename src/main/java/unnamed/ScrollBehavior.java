package unnamed;

import android.graphics.Point;

/**
 * How a drag on a child may move: where a dragged point is allowed to go, how far along the
 * drag is, and whether the drag started on the child.
 */
public interface ScrollBehavior {

    Point clampPoint(ScrollItem scrollItem, float progress, int currentX, int currentY);

    float getProgress(ScrollItem scrollItem, int currentX, int currentY);

    boolean isStartInChild(ScrollItem scrollItem);
}
