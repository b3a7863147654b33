package flc.ast.bean;

/**
 * A video on the device: name, file path, content uri, length in ms, file date in ms, and whether
 * it is selected and collected.
 */
public class MyVideoBean {

    private String name;
    private String path;
    private String url;
    private long duration;
    private long date;
    private boolean select;
    private boolean collect;

    public MyVideoBean(String name, String path, String url, long duration, long date, boolean select, boolean collect) {
        this.name = name;
        this.path = path;
        this.url = url;
        this.duration = duration;
        this.date = date;
        this.select = select;
        this.collect = collect;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public long getDuration() {
        return duration;
    }

    public long getDate() {
        return date;
    }

    public boolean isCollect() {
        return collect;
    }
}
