package com.ixsara.besthouse.bean.mine;

/**
 * The server's answer to a text page request (Config.contents: the guide, the user agreement):
 * status "y" or "n", the message, and the page, whose content is HTML.
 */
public class MyGuideResultCode {
    /**
     * Read data only when this is "y"; with "n", info carries the message.
     */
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
        /**
         * HTML markup; shown as plain text, it would display the tags.
         */
        private String content;

        public String getContent() {
            return content;
        }
    }
}
