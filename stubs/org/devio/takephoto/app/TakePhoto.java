// Stand-in for org.devio.takephoto.app.TakePhoto of the TakePhoto library: takes a picture with
// the camera or picks pictures from the album and reports to a TakeResultListener.
package org.devio.takephoto.app;

import android.net.Uri;

import org.devio.takephoto.model.TResult;

public interface TakePhoto {
    /**
     * Takes one picture into the file outPutUri names.
     */
    void onPickFromCapture(Uri outPutUri);

    /**
     * Picks up to limit pictures from the album.
     */
    void onPickMultiple(int limit);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
