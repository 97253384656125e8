/*
 * Values that record where a scan request came from.
 */
package com.example.mylibrary.zxing.android;

public enum IntentSource {
  NATIVE_APP_INTENT,
  PRODUCT_SEARCH_LINK,
  ZXING_LINK,
  NONE
}
