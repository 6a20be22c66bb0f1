package org.cyridor.hello.postmessage;

/**
 * The post type chosen on the post screen and the position the post is sent from, shared by the
 * type list, the map picker and the request that creates the post.
 */
public class SeleteTypeInfo {
    private static final SeleteTypeInfo instance = new SeleteTypeInfo();

    private String type;
    private int typeStyle;
    private String value;
    private double la;
    private double lo;

    public static SeleteTypeInfo getInstance() {
        return instance;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeStyle(int typeStyle) {
        this.typeStyle = typeStyle;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public double getLa() {
        return la;
    }

    public void setLa(double la) {
        this.la = la;
    }

    public double getLo() {
        return lo;
    }

    public void setLo(double lo) {
        this.lo = lo;
    }
}
