/** Stand-in for the maker's framework (stark, not served): one resource of the content server, filled by Gson. */
package stark.common.bean;

public class StkResBean {
    private String name;
    private String thumbUrl;
    private String desc;
    private String actor;
    private String url;
    /** Free-form JSON object (Gson gives a map), e.g. releaseDate and actorList. */
    private Object extra;
    /** Local mark: collected by the user; not part of the server's answer. */
    private transient boolean selected;

    public String getName() {
        return name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getActor() {
        return actor;
    }

    public String getUrl() {
        return url;
    }

    public Object getExtra() {
        return extra;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
