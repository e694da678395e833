/*
 * Follows one pointer from a fixed start point. Each moveTo shifts the current position into
 * previous, stores the new one, and recomputes a step delta and a total offset, both as reference
 * minus new position. All fields are public, so the getters are optional.
 */
package unnamed;

public final class PointerTracker {
    public float previousX;
    public float previousY;
    /**
     * Starts at 0,0 rather than at the start point, so the first moveTo's delta is measured from
     * the origin.
     */
    public float currentX;
    public float currentY;
    public float deltaX;
    public float deltaY;
    public float offsetX;
    public float offsetY;
    public final float startX;
    public final float startY;

    public PointerTracker(float startX, float startY) {
        this.startX = startX;
        this.startY = startY;
    }

    public final float getCurrentX() {
        return this.currentX;
    }

    public final float getCurrentY() {
        return this.currentY;
    }

    public final float getDeltaX() {
        return this.deltaX;
    }

    public final float getOffsetX() {
        return this.offsetX;
    }

    public final float getDeltaY() {
        return this.deltaY;
    }

    public final float getOffsetY() {
        return this.offsetY;
    }

    public final float getStartX() {
        return this.startX;
    }

    public final float getStartY() {
        return this.startY;
    }

    public final float getPreviousX() {
        return this.previousX;
    }

    public final float getPreviousY() {
        return this.previousY;
    }

    // Delta is measured from the previous point, offset from the start point
    public final void moveTo(float x, float y) {
        this.previousX = this.currentX;
        this.previousY = this.currentY;
        this.currentX = x;
        this.currentY = y;
        // Example: with start (10,10) and previous (12,12), moveTo(15,11) gives delta (-3,1) and
        // offset (-5,-1).
        this.deltaX = this.previousX - x;
        this.deltaY = this.previousY - y;
        this.offsetX = this.startX - x;
        this.offsetY = this.startY - y;
    }
}
