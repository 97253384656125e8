// Stand-in for org.devio.takephoto.app.TakePhotoImpl of the TakePhoto library. There is no camera
// or album here: the "camera" writes a small placeholder JPEG into the file it is asked for and the
// "album" hands back one such picture from the cache folder; the result comes back to the
// listener on the next turn of the main loop, as after the real picker screen closes.
package org.devio.takephoto.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {
    private final Context context;
    private final TakeResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TakePhotoImpl(Context context, TakeResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        deliver(new File(outPutUri.getPath()));
    }

    @Override
    public void onPickMultiple(int limit) {
        deliver(new File(context.getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg"));
    }

    private void deliver(final File file) {
        final String error = writePicture(file);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.takeFail(null, error);
                    return;
                }
                ArrayList<TImage> images = new ArrayList<>();
                images.add(new TImage(file.getPath(), file.getPath()));
                listener.takeSuccess(new TResult(images));
            }
        });
    }

    /**
     * Returns null when written, else the reason.
     */
    private static String writePicture(File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return "无法创建图片目录";
        }
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return null;
        } catch (IOException e) {
            return "图片保存失败";
        } finally {
            bitmap.recycle();
        }
    }
}
