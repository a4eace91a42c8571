/*
 * Holds one programme of a channel's schedule, as Gson parses it from the akis list, with every
 * field a String. Gson matches each field name to a JSON key, so renaming a field breaks parsing
 * unless the name in the JSON changes too. The setters let screens build copies, for example with
 * decrypted values.
 */
package com.renrevan.tv.Models;

public class akisItem {

    /**
     * Gson sets these private fields directly by reflection and does not call the setters.
     */
    private String id;
    private String ch_name;
    private String title;
    private String desc;
    private String thumb;
    private String kategori;
    private String yayin_zamani;
    private String oran;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getKategori() {
        return kategori;
    }

    public void setKategori(String kategori) {
        this.kategori = kategori;
    }

    public String getYayin_zamani() {
        return yayin_zamani;
    }

    public void setYayin_zamani(String yayin_zamani) {
        this.yayin_zamani = yayin_zamani;
    }

    public String getOran() {
        return oran;
    }

    public void setOran(String oran) {
        this.oran = oran;
    }
}
