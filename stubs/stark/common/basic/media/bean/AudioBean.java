/**
 * Stand-in for the stark framework's audio bean (not served): one audio file, saved with Gson.
 */
package stark.common.basic.media.bean;

public class AudioBean {

    private String name;
    private String path;
    /** Size in bytes. */
    private long size;
    /** Length in ms. */
    private long duration;
    private boolean selected;

    public AudioBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
