package flc.ast.bean;

/**
 * A collected video or resource: its name, the path or picture URL that keys it, and a time in
 * epoch milliseconds.
 */
public class MyCollectBean {

    private String name;
    private String path;
    private long time;

    public MyCollectBean(String name, String path, long time) {
        this.name = name;
        this.path = path;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }
}
