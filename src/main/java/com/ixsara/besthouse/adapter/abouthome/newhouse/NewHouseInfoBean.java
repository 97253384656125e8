/*
 * Holds one piece of new-house information: a name, its content, an extra info string, a photo
 * reference and a checked flag. The constructor sets all five, and each can be read or replaced
 * through a getter and setter.
 */
package com.ixsara.besthouse.adapter.abouthome.newhouse;

public class NewHouseInfoBean {
    private String infoName;
    private String infoContent;
    private String info;
    private String photo;
    private boolean isChecked;

    /**
     * The parameter order (name, photo, content, info, checked) differs from the field order, so
     * callers must pass the photo second and the content third.
     */
    public NewHouseInfoBean(String infoName, String photo, String infoContent, String info, boolean isChecked) {
        this.infoName = infoName;
        this.infoContent = infoContent;
        this.info = info;
        this.photo = photo;
        this.isChecked = isChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
