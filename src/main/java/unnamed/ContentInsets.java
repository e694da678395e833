package unnamed;

/**
 * Content insets relative to {@link Bounds}.
 */
public interface ContentInsets extends Bounds {
    /**
     * @return left content inset
     */
    int getContentLeft();

    /**
     * @return top content inset
     */
    int getContentTop();

    /**
     * @return right content inset
     */
    int getContentRight();

    /**
     * @return bottom content inset
     */
    int getContentBottom();
}
