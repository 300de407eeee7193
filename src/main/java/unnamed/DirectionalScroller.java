/*
 * Limits a horizontal drag to one direction and turns the drag position into progress. clampPoint
 * holds y at the start row and bounds x, and getProgress measures how far x has moved toward the
 * matching bound; both get their bounds from distanceToLeft and distanceToRight. The returned
 * Point is the single tempPoint field, so each clampPoint call overwrites the point returned by
 * the previous call.
 */
package unnamed;

import android.graphics.Point;

public class DirectionalScroller implements ScrollBehavior {

    public ScrollDirection direction;

    public Point tempPoint;

    public DirectionalScroller(ScrollDirection direction) {
        this.tempPoint = new Point();
        this.direction = direction;
    }

    public DirectionalScroller() {
        this(ScrollDirection.FORWARD);
    }

    @Override
    public Point clampPoint(
            ScrollItem scrollItem,
            float progress /*not used*/,
            int currentX,
            int currentY) {

        int minX = distanceToLeft(scrollItem);
        int maxX = distanceToRight(scrollItem);

        // FORWARD keeps x within startX to maxX and INVERSE keeps it within minX to startX; any
        // other direction leaves x unchanged. For example, with startX 100 and maxX 400 under
        // FORWARD, x 500 becomes 400 and x 50 becomes 100.
        switch (direction) {
            case FORWARD: {
                currentX = currentX > maxX ? maxX : currentX;
                currentX = currentX > scrollItem.getStartX() ? currentX : scrollItem.getStartX();
                break;
            }
            case INVERSE: {
                currentX = currentX < minX ? minX : currentX;
                currentX = currentX < scrollItem.getStartX() ? currentX : scrollItem.getStartX();
                break;
            }
        }

        tempPoint.set(currentX, scrollItem.getStartY());
        return tempPoint;
    }

    @Override
    public float getProgress(ScrollItem scrollItem, int currentX, int currentY) {
        int startX = scrollItem.getStartX();

        int minX = distanceToLeft(scrollItem);
        int maxX = distanceToRight(scrollItem);

        // Progress is the fraction of the span already covered; with startX 100, maxX 400 and
        // currentX 250, forward progress is 150 / 300 = 0.5.
        float forwardProgress = (float) (currentX - startX) / (maxX - startX);
        float inverseProgress = (float) (startX - currentX) / (startX - minX);

        float progress;

        switch (direction) {
            case FORWARD: {
                progress = forwardProgress;
                break;
            }
            case INVERSE: {
                progress = inverseProgress;
                break;
            }
            default: {
                // Directions other than FORWARD and INVERSE use forward progress when it is
                // positive and inverse progress otherwise.
                progress = forwardProgress > 0 ? forwardProgress : inverseProgress;
                break;
            }
        }
        return progress;
    }

    @Override
    public boolean isStartInChild(ScrollItem scrollItem) {
        return scrollItem.getChildStartRect().contains(scrollItem.getStartX(), scrollItem.getStartY());
    }

    public final int distanceToLeft(ScrollItem scrollItem) {
        return scrollItem.getStartX() - scrollItem.getChildStartRect().left;
    }

    public final int distanceToRight(ScrollItem scrollItem) {
        // The right bound is the parent width minus the distance from the start point to the
        // child's right edge.
        return scrollItem.getParentDimen().width - (scrollItem.getChildStartRect().right - scrollItem.getStartX());
    }
}
