// Stand-in for Tencent TAC Messaging's TACMessagingService, and with it for the push server.
// start(context) registers this app: it keeps a token for the installation (in the app's shared
// preferences) and broadcasts the registration result to the app's TACMessagingReceiver.
//
// Hook (not in the real SDK), for a run, a test or another in-process party acting as the push
// server: send(context, title, content, customContent) pushes a text message to the app's receiver
// (a broadcast limited to the app's package, so the receiver runs on the main looper); it returns
// false, delivering nothing, when this application has not started the service.
package com.tencent.tac.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TACMessagingService {
    public static final String ACTION = "com.tencent.tac.messaging.action.CALLBACK";
    static final String EXTRA_KIND = "kind";
    static final String KIND_REGISTER = "register";
    static final String KIND_MESSAGE = "message";
    static final String EXTRA_CODE = "code";
    static final String EXTRA_TOKEN = "token";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_CONTENT = "content";
    static final String EXTRA_CUSTOM = "custom";

    private static final TACMessagingService instance = new TACMessagingService();
    private Context registered;

    public static TACMessagingService getInstance() {
        return instance;
    }

    public void start(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences("tac_messaging", Context.MODE_PRIVATE);
        String token = prefs.getString(EXTRA_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(EXTRA_TOKEN, token).apply();
        }
        registered = app;
        app.sendBroadcast(intent(app, KIND_REGISTER).putExtra(EXTRA_CODE, 0).putExtra(EXTRA_TOKEN, token));
    }

    public boolean send(Context context, String title, String content, Map<String, String> customContent) {
        Context app = context.getApplicationContext();
        if (app != registered) {
            return false;
        }
        Intent intent = intent(app, KIND_MESSAGE).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_CONTENT, content);
        if (customContent != null) {
            intent.putExtra(EXTRA_CUSTOM, new HashMap<>(customContent));
        }
        app.sendBroadcast(intent);
        return true;
    }

    private static Intent intent(Context app, String kind) {
        return new Intent(ACTION).setPackage(app.getPackageName()).putExtra(EXTRA_KIND, kind);
    }
}
