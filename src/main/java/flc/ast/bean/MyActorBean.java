package flc.ast.bean;

/**
 * One entry of a resource's actorList: a name and a picture URL.
 */
public class MyActorBean {

    private String name;
    private String img;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
