/**
 * Stand-in for the media picker library's entity (not served): one picture, video or audio
 * item from MediaStore, saved with Gson.
 */
package com.stark.picselect.entity;

public class SelectMediaEntity {

    private String path;
    private String mediaName;
    /** The item's content Uri as a String. */
    private String uri;
    /** Length in ms; 0 for pictures. */
    private long duration;
    private boolean checked;

    public SelectMediaEntity() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
