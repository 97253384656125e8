/*
 * Two mutable static strings shared across the app, both starting empty.
 */
package com.example.mylibrary.zxing.android;

public class StateString {


    public static String titleName = "";
    public static String Message="";
}
