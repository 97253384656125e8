package com.elvotec.zona.commponent.app;

import android.app.Application;

/**
 * Base of the apps built on the component library; the app's own Application extends it.
 */
public class CommonApplication extends Application {
}
