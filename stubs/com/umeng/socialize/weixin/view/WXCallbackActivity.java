// Stand-in for Umeng Share SDK's WXCallbackActivity, the screen WeChat returns to after a share or
// sign-in. No WeChat app runs here and ShareAction reports its result itself, so the screen has
// nothing to hand on and closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
