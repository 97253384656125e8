package com.ixsara.besthouse.bean.mine;

/**
 * Answer of Config.getQRImage: {status, info, data}, data the address of the user's invitation QR
 * picture without its "http://".
 */
public class QRImageResultCode {

    private String status;
    private String info;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
