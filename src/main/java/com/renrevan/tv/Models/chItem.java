/*
 * A channel as Gson parses it from the ch list, and as DataSource saves it in preferences by
 * writing it back with Gson under the same field names. Saved channels are matched by name alone.
 */
package com.renrevan.tv.Models;

public class chItem {

    /**
     * DataSource calls equals on this value, so a saved channel with a null name makes its remove
     * and search throw.
     */
    private String name;
    private String photo;
    private String link;
    private String first;
    private String end;
    private String PoB;
    private String referer;
    private String UA;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getPoB() {
        return PoB;
    }

    public void setPoB(String PoB) {
        this.PoB = PoB;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getUA() {
        return UA;
    }

    public void setUA(String UA) {
        this.UA = UA;
    }
}
