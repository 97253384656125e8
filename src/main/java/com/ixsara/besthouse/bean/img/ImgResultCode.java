package com.ixsara.besthouse.bean.img;

/**
 * Answer of an image upload (img/upload): the stored picture's id and its path under Config.imgUrl.
 */
public class ImgResultCode {

    private String status;
    private String info;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String img_id;
        /**
         * f is a path relative to Config.imgUrl and is joined to it for display; img_id is a text
         * even though it is an id.
         */
        private String f;

        public String getImg_id() {
            return img_id;
        }

        public String getF() {
            return f;
        }
    }
}
