/*
 * Takes all its behavior from the sharing library's WXCallbackActivity and adds nothing.
 */
package com.example.zona.besthouse.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
