/*
 * One channel from the tum_akis list, as tumAkisAdapter uses it: thumb is loaded as the row image,
 * ch_name becomes the title, and id goes to AkisActivity as ch_id.
 */
package com.renrevan.tv.Models;

public class tumAkisItem {

    private String id;
    private String ch_name;
    private String thumb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCh_name() {
        return ch_name;
    }

    public void setCh_name(String ch_name) {
        this.ch_name = ch_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
