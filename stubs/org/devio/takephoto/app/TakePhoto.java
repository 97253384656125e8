// Stand-in for org.devio.takephoto.app.TakePhoto (TakePhoto library): asks the camera or the album
// for pictures; the answer comes back to a TakeResultListener.
package org.devio.takephoto.app;

import android.net.Uri;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;

public interface TakePhoto {

    /** Shoots a picture, cropped to the options' aspect ratio, into the file of outPutUri. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Takes the album's newest picture, cropped to the options' aspect ratio, into the file of outPutUri. */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** Takes up to limit of the album's newest pictures, as they are. */
    void onPickMultiple(int limit);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
