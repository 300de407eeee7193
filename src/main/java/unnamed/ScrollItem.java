package unnamed;

import android.graphics.Rect;

/**
 * One drag: the point where it started, the child's bounds at that moment and the size of the
 * parent the child moves in.
 */
public class ScrollItem {

    /** A parent's size in pixels. */
    public static class Dimen {
        public int width;
        public int height;

        public Dimen(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private final int startX;
    private final int startY;
    private final Rect childStartRect;
    private final Dimen parentDimen;

    public ScrollItem(int startX, int startY, Rect childStartRect, Dimen parentDimen) {
        this.startX = startX;
        this.startY = startY;
        this.childStartRect = childStartRect;
        this.parentDimen = parentDimen;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    public Rect getChildStartRect() {
        return childStartRect;
    }

    public Dimen getParentDimen() {
        return parentDimen;
    }
}
