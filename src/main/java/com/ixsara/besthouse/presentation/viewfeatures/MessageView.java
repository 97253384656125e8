/*
 * Notifies a view when a message moves between normal, sending and error states.
 */
package com.ixsara.besthouse.presentation.viewfeatures;

public interface MessageView {
    enum Status {
        NORMAL,
        SENDING,
        ERROR
    }

    void onStatusChange(Status status);
}
