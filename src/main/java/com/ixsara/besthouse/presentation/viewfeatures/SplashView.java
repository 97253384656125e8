/*
 * Lets the splash presenter query login state and trigger either navigation.
 */
package com.ixsara.besthouse.presentation.viewfeatures;

public interface SplashView extends MvpView {
    boolean isUserLogin();

    void navToHome();

    void navToLogin();
}
