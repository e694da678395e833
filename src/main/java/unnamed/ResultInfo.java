/*
 * Mutable holder for one result: title, summary and url text, a byte payload with its width and
 * height, and a visibility flag, all public fields that are also reachable through plain getters
 * and setters.
 */
package unnamed;

public class ResultInfo {

    public boolean visible;

    public byte[] data;

    public int width;
    public int height;

    public String url;
    public String title;
    public String summary;

    /**
     * Stores every argument as given, with no checks, so nulls are kept and the caller's own byte
     * array becomes the stored one; later writes to that array show through getData.
     */
    public ResultInfo(String title, String summary, String url, byte[] data, int width, int height, boolean visible) {
        super();

        this.title = title;
        this.summary = summary;
        this.url = url;
        this.data = data;
        this.width = width;
        this.height = height;
        this.visible = visible;
    }

    public int getHeight() {
        return height;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public byte[] getData() {
        return data;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Replaces the stored reference without copying the array.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
