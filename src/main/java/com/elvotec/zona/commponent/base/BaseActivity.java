package com.elvotec.zona.commponent.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.baselib.network.httpbean.TaskException;
import com.elvotec.zona.commponent.helper.ActivityUIHelper;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TResult;

import com.elvotec.zona.baselib.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Base of the screens: server requests (sendRequest), UI tasks, a progress dialog, and pictures
 * from the camera or the album for screens whose canTakePhoto() is true. Requests still running
 * are dropped when the screen is destroyed.
 */
public class BaseActivity extends AppCompatActivity implements TakePhoto.TakeResultListener {
    private final ScreenHelper mHelper = new ScreenHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs when a subclass's onCreate calls super, before TabFragmentActivity has set its
        // content view.
        setStatusBar();
    }

    /**
     * Runs in onCreate; screens that colour the status bar override it.
     */
    public void setStatusBar() {
    }

    public void showProgress(String msg) {
        mHelper.showProgress(this, msg);
    }

    public void dismissProgress() {
        mHelper.dismissProgress();
    }

    /**
     * Sends a server call off the main thread; a successful answer goes to onSuccess on the main
     * thread, a failure is shown as a toast. (This form takes lambdas written without parameter
     * types, see ResponseConsumer; the next one takes any Consumer.)
     */
    public <T> Disposable sendRequest(Observable<? extends TResponse<? extends T>> observable,
                                      ResponseConsumer<T> onSuccess) {
        // This cast is an upcast that only picks the Consumer overload. Without it, the call would
        // pick this same method and recurse.
        return sendRequest(observable, (Consumer<? super TResponse<T>>) onSuccess);
    }

    /**
     * Like sendRequest(observable, onSuccess), but a failure goes to onError as a TaskException.
     */
    public <T> Disposable sendRequest(Observable<? extends TResponse<? extends T>> observable,
                                      ResponseConsumer<T> onSuccess, Consumer<Throwable> onError) {
        // onError is called with a TaskException, which a Consumer<Throwable> accepts.
        return mHelper.send(observable, onSuccess, onError);
    }

    /**
     * As above, for anonymous Consumers and lambdas with typed parameters.
     */
    public <T> Disposable sendRequest(Observable<? extends TResponse<? extends T>> observable,
                                      Consumer<? super TResponse<T>> onSuccess) {
        return mHelper.send(observable, onSuccess, new Consumer<TaskException>() {
            @Override
            public void accept(TaskException e) {
                // Shows the text from toTaskException, either the server's msg or a fixed network
                // or data message.
                ActivityUIHelper.toast(e.getDesc(), BaseActivity.this);
            }
        });
    }

    public <T> Disposable sendRequest(Observable<? extends TResponse<? extends T>> observable,
                                      Consumer<? super TResponse<T>> onSuccess, Consumer<Throwable> onError) {
        return mHelper.send(observable, onSuccess, onError);
    }

    /**
     * Hands each event of the given type posted on EventBus to onEvent on the main thread.
     */
    public <T> Disposable subscribeEvent(Class<T> type, Consumer<? super T> onEvent) {
        // The subscription is added to mHelper, so it ends when the screen is destroyed. Events
        // posted before subscribing are never delivered.
        return mHelper.runOnUi(EventBus.getDefault().toObservable(type), onEvent, null);
    }

    /**
     * Hands what the observable emits to onNext on the main thread (onError may be null).
     */
    public <T> Disposable executeUITask(Observable<T> observable, Consumer<? super T> onNext,
                                        Consumer<? super Throwable> onError) {
        // Without onError, failures are only logged, so the stream stops quietly.
        return mHelper.runOnUi(observable, onNext, onError);
    }

    /**
     * Screens that take pictures return true.
     */
    protected boolean canTakePhoto() {
        return false;
    }

    /**
     * Takes a picture with the camera; the result comes to takeSuccess / takeFail / takeCancel.
     */
    protected void picByTake() {
        // Does nothing unless canTakePhoto() is overridden to return true.
        if (canTakePhoto()) {
            ScreenHelper.takePicture(this, this);
        }
    }

    /**
     * Picks up to limit pictures from the album; the result comes as for picByTake.
     */
    protected void picBySelect(int limit) {
        if (canTakePhoto()) {
            ScreenHelper.pickPictures(this, this, limit);
        }
    }

    /**
     * The three result handlers are empty, and screens that take pictures override them.
     */
    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    @Override
    protected void onDestroy() {
        // Disposes every request and subscription before the screen goes away, so no callback
        // reaches a destroyed activity. It also closes the progress dialog.
        mHelper.clear();
        super.onDestroy();
    }
}
