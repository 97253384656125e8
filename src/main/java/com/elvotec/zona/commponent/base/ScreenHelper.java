/*
 * Does the work behind both base screens. send runs a Retrofit call on the io scheduler, rejects
 * answers whose code is not 200, and delivers either the answer or a TaskException on the main
 * thread. runOnUi does the same main-thread delivery for any observable. Both add their Disposable
 * to one CompositeDisposable, which clear empties when the owning screen or view is destroyed. The
 * class also keeps one progress dialog per helper and starts TakePhoto capture or album picking.
 */
package com.elvotec.zona.commponent.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.baselib.network.httpbean.TaskException;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * What BaseActivity and BaseFragment share: server requests, UI tasks, the progress dialog and the
 * camera and album. Everything still running is dropped by clear().
 */
final class ScreenHelper {
    private static final String TAG = "ScreenHelper";

    /**
     * Cleared, not disposed, by clear(), so it can accept new subscriptions afterwards.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Created on the first showProgress and reused afterwards, always with the context of that
     * first call.
     */
    private ProgressDialog mProgress;

    /**
     * Runs the call on a background thread; on the main thread hands a successful answer (code
     * 200) to onSuccess, and anything else, turned into a TaskException, to onError.
     */
    <T> Disposable send(Observable<? extends TResponse<? extends T>> observable,
                        Consumer<? super TResponse<T>> onSuccess, final Consumer<? super TaskException> onError) {
        // A wildcard type cannot be cast straight to a concrete one, hence the detour through
        // Observable<?>. The elements pass through unchanged, so only the static type changes.
        @SuppressWarnings("unchecked")
        Observable<TResponse<T>> typed = (Observable<TResponse<T>>) (Observable<?>) observable;
        // subscribeOn(io) runs the network call and the code check off the main thread.
        Disposable d = typed.subscribeOn(Schedulers.io())
                .map(new Function<TResponse<T>, TResponse<T>>() {
                    @Override
                    public TResponse<T> apply(TResponse<T> response) throws Exception {
                        // A non-200 code is thrown here and ends the stream. The error consumer
                        // then receives it as this TaskException, carrying the server's code and
                        // msg.
                        if (!response.isOk()) {
                            throw new TaskException(response.code, response.msg);
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        onError.accept(toTaskException(e));
                    }
                });
        // Tracked so that clear() cancels the request; the returned Disposable lets the caller
        // cancel it earlier.
        mDisposables.add(d);
        return d;
    }

    /**
     * Order matters. A TaskException from the code check passes through as is. Retrofit's
     * HttpException covers non-2xx HTTP statuses, for example 404, which gives code 404 and
     * "服务器响应404". IOException covers connection failures and timeouts (CODE_NETWORK). Anything
     * else, such as a Gson parse error, becomes CODE_DATA and is logged.
     */
    static TaskException toTaskException(Throwable e) {
        if (e instanceof TaskException) {
            return (TaskException) e;
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new TaskException(code, "服务器响应" + code, e);
        }
        if (e instanceof IOException) {
            return new TaskException(TaskException.CODE_NETWORK, "网络请求失败，请检查！", e);
        }
        Log.w(TAG, "request failed", e);
        return new TaskException(TaskException.CODE_DATA, "数据解析失败", e);
    }

    /**
     * Hands what the observable emits to onNext on the main thread.
     */
    <T> Disposable runOnUi(Observable<T> observable, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        // Only delivery moves to the main thread; the work still runs on whatever thread the
        // source uses.
        Observable<T> onMain = observable.observeOn(AndroidSchedulers.mainThread());
        Disposable d;
        if (onError != null) {
            d = onMain.subscribe(onNext, onError);
        } else {
            // Without an error consumer, RxJava 2 would report a failure as
            // OnErrorNotImplementedException; here it is only logged.
            d = onMain.subscribe(onNext, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) {
                    Log.w(TAG, "UI task failed", e);
                }
            });
        }
        mDisposables.add(d);
        return d;
    }

    void showProgress(Context context, String msg) {
        // A detached fragment passes null, and then no dialog is shown.
        if (context == null) {
            return;
        }
        if (mProgress == null) {
            mProgress = new ProgressDialog(context);
            mProgress.setCancelable(false);
        }
        mProgress.setMessage(msg);
        // Repeated calls only update the message of the dialog already showing.
        if (!mProgress.isShowing()) {
            mProgress.show();
        }
    }

    void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    void clear() {
        mDisposables.clear();
        dismissProgress();
    }

    static void takePicture(Context context, TakePhoto.TakeResultListener listener) {
        // getExternalCacheDir is null when shared storage is unavailable, so the internal cache is
        // used instead.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // A new name per call, from the current time in milliseconds.
        File file = new File(dir, "take_" + System.currentTimeMillis() + ".jpg");
        new TakePhotoImpl(context, listener).onPickFromCaptureWithCrop(Uri.fromFile(file), null);
    }

    static void pickPictures(Context context, TakePhoto.TakeResultListener listener, int limit) {
        // limit is passed to TakePhoto as the most pictures the user may pick.
        new TakePhotoImpl(context, listener).onPickMultiple(limit);
    }
}
