/*
 * Decides where the splash screen goes: start() asks the view whether a user is logged in, then
 * sends it to home or to login.
 */
package com.ixsara.besthouse.presentation.presenter;

import com.ixsara.besthouse.presentation.viewfeatures.SplashView;

public class SplashPresenter {
    private final static String TAG = SplashPresenter.class.getSimpleName();

    SplashView view;

    public SplashPresenter(SplashView view) {
        this.view = view;
    }

    //根据登录状态跳转
    public void start() {
        if (view.isUserLogin()) {

            view.navToHome();
        } else {

            view.navToLogin();
        }
    }
}
