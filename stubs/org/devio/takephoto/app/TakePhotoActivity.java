// Stand-in for org.devio.takephoto.app.TakePhotoActivity (TakePhoto library): an activity that owns
// a TakePhoto and receives its answers in takeSuccess, takeFail and takeCancel, which subclasses
// override.
package org.devio.takephoto.app;

import android.support.v7.app.AppCompatActivity;

import org.devio.takephoto.model.TResult;

public class TakePhotoActivity extends AppCompatActivity implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
