/*
 * Tracks a cursor over a CursorSource by index. The source supplies the current position, says
 * whether an index exists and moves this cursor to the next one.
 */
package unnamed;

public class Cursor2 {
    public int index;
    public long startPosition;
    public long endPosition;
    public long mark;
    public long limit;
    public CursorSource source;

    public Cursor2(CursorSource source) {
        // Every field starts at -1, so hasNext first asks about index 0 and the first advance
        // requests index 0.
        this.index = -1;
        this.startPosition = -1;
        this.endPosition = -1;
        this.mark = -1;
        this.limit = -1;
        this.source = source;
    }

    public int getPosition() {
        return this.source.current().position;
    }

    public boolean hasNext() {
        return this.source.hasIndex(this.index + 1);
    }

    public void advance() {
        this.source.moveTo(this,this.index + 1);
    }
}
