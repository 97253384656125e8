// Stand-in for org.devio.takephoto.app.TakePhotoImpl (TakePhoto library), with the camera and album
// as a plain device: the camera "shoots" a picture (a coloured image stamped with the time) and
// the album is the pictures folder of external storage, newest file first. Answers reach the
// listener on the main thread after the current event, as if the device's screen had come and gone.
package org.devio.takephoto.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Unlike the library's TakePhotoImpl, which opens the device's camera, album or crop screen for
 * the user, this stub shows no screen and never calls takeCancel, so every request ends in
 * takeSuccess or takeFail.
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int LONG_SIDE = 480;

    private final Context context;
    private final TakeResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TakePhotoImpl(Context context, TakeResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        int[] size = size(options, LONG_SIDE, LONG_SIDE * 3 / 4);
        Bitmap picture = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.rgb(90, 140, 200));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size[1] / 10f);
        canvas.drawText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), size[0] / 20f,
                size[1] / 2f, paint);
        save(picture, outPutUri);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        List<File> album = album();
        if (album.isEmpty()) {
            fail("相册中没有图片");
            return;
        }
        Bitmap source = BitmapFactory.decodeFile(album.get(0).getPath());
        if (source == null) {
            fail("无法读取图片 " + album.get(0).getName());
            return;
        }
        // the largest centred part of the picture with the wanted aspect ratio
        int[] size = size(options, source.getWidth(), source.getHeight());
        float scale = Math.min(source.getWidth() / (float) size[0], source.getHeight() / (float) size[1]);
        int w = Math.max(1, Math.round(size[0] * scale));
        int h = Math.max(1, Math.round(size[1] * scale));
        // The album's newest file is cropped at its centre with no user input, where the library
        // lets the user choose the picture and adjust the crop frame.
        save(Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h), outPutUri);
    }

    @Override
    public void onPickMultiple(int limit) {
        List<File> album = album();
        if (album.isEmpty()) {
            fail("相册中没有图片");
            return;
        }
        List<TImage> images = new ArrayList<>();
        // The newest limit files are taken as they are, where the library opens a picker in which
        // the user chooses up to limit pictures.
        for (File file : album.subList(0, Math.min(limit, album.size()))) {
            images.add(new TImage(file.getPath()));
        }
        succeed(images);
    }

    /** The album's picture files, newest first. */
    private static List<File> album() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        List<File> pictures = new ArrayList<>();
        for (File file : files == null ? new File[0] : files) {
            if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp)")) {
                pictures.add(file);
            }
        }
        Collections.sort(pictures, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return pictures;
    }

    /** Width and height with the crop's aspect ratio (the given ones without a crop), long side limited. */
    private static int[] size(CropOptions options, int width, int height) {
        if (options != null && options.getAspectX() > 0 && options.getAspectY() > 0) {
            width = options.getAspectX();
            height = options.getAspectY();
        }
        float scale = Math.min(1f, LONG_SIDE / (float) Math.max(width, height));
        return new int[]{Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale))};
    }

    private void save(Bitmap picture, Uri outPutUri) {
        File file = outPutUri != null && "file".equals(outPutUri.getScheme()) ? new File(outPutUri.getPath())
                : new File(context.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            fail("保存图片失败: " + e.getMessage());
            return;
        }
        succeed(Arrays.asList(new TImage(file.getPath())));
    }

    private void succeed(final List<TImage> images) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.takeSuccess(new TResult(images));
            }
        });
    }

    private void fail(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.takeFail(new TResult(Collections.<TImage>emptyList()), msg);
            }
        });
    }
}
