package com.example.mylibrary;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Base of the app's bound services: a client that binds gets a MainBinder and reaches the
 * running service through getService().
 */
public abstract class BaseService extends Service {

    private final MainBinder binder = new MainBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Holds the service object itself, so it serves clients in the same process; every client gets
     * this one binder.
     */
    public class MainBinder extends Binder {
        public BaseService getService() {
            return BaseService.this;
        }
    }
}
