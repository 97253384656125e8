/*
 * View contract with one callback that moves to a profile screen.
 */
package com.ixsara.besthouse.presentation.viewfeatures;

public interface AgreeNewFriend extends MvpView {

    void jumpIntoProfileActicity();

}
