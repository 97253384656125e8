package com.example.mylibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.mylibrary.ViewUtil.StatusBarUtil;
import com.example.mylibrary.handler.NoLeakHandler;

import java.io.IOException;

/**
 * Base of the app's screens. onCreate sets the status bar, shows the layout named by
 * {@link ViewInjectLayout}, then runs initView (find the views), init (fill them) and initWidget
 * (attach listeners), in that order. A screen that registers itself as a click listener gets the
 * clicks in widgetClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context context;
    /** The screen's main-thread handler; a screen that takes messages gives its own. */
    protected Handler handler = new NoLeakHandler(this);

    public abstract void widgetClick(View v);

    public abstract void initView();

    public abstract void init() throws IOException;

    public abstract void initWidget();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setStatusBar and initView so overrides can already use context.
        context = this;
        setStatusBar();
        ViewInjectLayout layout = getClass().getAnnotation(ViewInjectLayout.class);
        // Without the annotation no layout is set, and the screen calls setContentView itself in
        // initView.
        if (layout != null) {
            setContentView(layout.value());
        }
        initView();
        try {
            init();
        } catch (IOException e) {
            // A failed init ends the screen with an exception naming the subclass rather than
            // leaving its views half filled.
            throw new IllegalStateException(getClass().getSimpleName() + ".init failed", e);
        }
        initWidget();
    }

    /**
     * By default the screen draws under a transparent status bar; screens override this.
     */
    public void setStatusBar() {
        StatusBarUtil.transparencyBar(this);
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    /** A message of this screen's handler. */
    public Message getHandlerMessage() {
        return handler.obtainMessage();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    public void activityTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void activityTo(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
