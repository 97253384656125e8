/*
 * Gives fragments the same requests, event subscriptions, UI tasks, progress dialog and picture
 * taking as BaseActivity, delegating all of them to its own ScreenHelper. Anything these start is
 * tied to the fragment's view: onDestroyView clears the helper. Any Activity context is fetched
 * through getActivity at the moment of the call.
 */
package com.elvotec.zona.commponent.base;

import android.support.v4.app.Fragment;

import com.elvotec.zona.baselib.event.EventBus;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.baselib.network.httpbean.TaskException;
import com.elvotec.zona.commponent.helper.ActivityUIHelper;
import com.elvotec.zona.commponent.views.AppTitleBar;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TResult;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Base of the fragments, with the same services as BaseActivity. Requests still running are
 * dropped when the fragment's view is destroyed.
 */
public class BaseFragment extends Fragment implements TakePhoto.TakeResultListener {
    /**
     * The title bar of the fragment's page, where it has one.
     */
    protected AppTitleBar mTitleBar;
    /**
     * Holds every subscription these methods start, until onDestroyView.
     */
    private final ScreenHelper mHelper = new ScreenHelper();
    /**
     * Handed out to subclasses through getActivityHelper.
     */
    private final ActivityUIHelper mActivityHelper = new ActivityUIHelper();

    public ActivityUIHelper getActivityHelper() {
        return mActivityHelper;
    }

    public void showProgress(String msg) {
        // getActivity is null while the fragment is detached; ScreenHelper then shows nothing.
        mHelper.showProgress(getActivity(), msg);
    }

    public void dismissProgress() {
        mHelper.dismissProgress();
    }

    /**
     * As BaseActivity.sendRequest(observable, onSuccess), for lambdas without parameter types.
     */
    public <T> Disposable sendRequest(Observable<? extends TResponse<? extends T>> observable,
                                      ResponseConsumer<T> onSuccess) {
        // The cast sends the call to the Consumer overload with its default toast. Without it,
        // overload resolution would pick this same method again and recurse without end. A
        // ResponseConsumer<T> accepts TResponse<? extends T>, which includes TResponse<T>.
        return sendRequest(observable, (Consumer<? super TResponse<T>>) onSuccess);
    }

    public <T> Disposable sendRequest(Observable<? extends TResponse<? extends T>> observable,
                                      ResponseConsumer<T> onSuccess, Consumer<Throwable> onError) {
        // onError receives the failure already turned into a TaskException by ScreenHelper.
        return mHelper.send(observable, onSuccess, onError);
    }

    /**
     * As BaseActivity.sendRequest(observable, onSuccess).
     */
    public <T> Disposable sendRequest(Observable<? extends TResponse<? extends T>> observable,
                                      Consumer<? super TResponse<T>> onSuccess) {
        return mHelper.send(observable, onSuccess, new Consumer<TaskException>() {
            @Override
            public void accept(TaskException e) {
                // The default failure handler shows the server's msg or the text ScreenHelper
                // chose for network, HTTP and data errors.
                ActivityUIHelper.toast(e.getDesc(), getActivity());
            }
        });
    }

    /**
     * As BaseActivity.sendRequest(observable, onSuccess, onError).
     */
    public <T> Disposable sendRequest(Observable<? extends TResponse<? extends T>> observable,
                                      Consumer<? super TResponse<T>> onSuccess, Consumer<Throwable> onError) {
        return mHelper.send(observable, onSuccess, onError);
    }

    public <T> Disposable subscribeEvent(Class<T> type, Consumer<? super T> onEvent) {
        // Only events posted after this call arrive; the subscription lasts until onDestroyView.
        return mHelper.runOnUi(EventBus.getDefault().toObservable(type), onEvent, null);
    }

    public <T> Disposable executeUITask(Observable<T> observable, Consumer<? super T> onNext,
                                        Consumer<? super Throwable> onError) {
        // A null onError makes ScreenHelper log the failure rather than let RxJava report it as
        // unhandled.
        return mHelper.runOnUi(observable, onNext, onError);
    }

    protected boolean canTakePhoto() {
        return false;
    }

    protected void picByTake() {
        // TakePhotoImpl needs the host Activity, so nothing happens while the fragment is
        // detached; the results still come back to this fragment.
        if (canTakePhoto() && getActivity() != null) {
            ScreenHelper.takePicture(getActivity(), this);
        }
    }

    protected void picBySelect(int limit) {
        if (canTakePhoto() && getActivity() != null) {
            ScreenHelper.pickPictures(getActivity(), this, limit);
        }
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

    @Override
    public void onDestroyView() {
        // clear, not dispose, so a fragment whose view is created again can send new requests
        // through the same helper.
        mHelper.clear();
        super.onDestroyView();
    }
}
