/*
 * One main-menu row as Gson reads it from the ana list; IlkAcilisActivity decrypts the three
 * strings into a new anaItem and copies isImp unchanged.
 */
package com.renrevan.tv.Models;

public class anaItem {

    /**
     * Parsed as a JSON number, not cipher text, so it is never passed to decrypt.
     */
    private int isImp;
    private String sayfa_adi;
    private String action;
    private String data;

    public int getIsImp() {
        return isImp;
    }

    public void setIsImp(int isImp) {
        this.isImp = isImp;
    }

    public String getSayfa_adi() {
        return sayfa_adi;
    }

    public void setSayfa_adi(String sayfa_adi) {
        this.sayfa_adi = sayfa_adi;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
