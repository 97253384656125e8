/*
 * requestPermissionsResult first keeps only the permissions not yet granted. With none missing it
 * grants at once, and below Android M it denies. Otherwise it finds or adds the one tagged
 * RequestFragment of the activity and hands it the request. The fragment keeps each listener under
 * its request code until the system's answer arrives, then calls it exactly once.
 */
package com.ixsara.besthouse.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions with a callback. Granted permissions answer at once; otherwise the system
 * asks the user, and a hidden fragment added to the activity receives the answer, so the calling
 * activity needs not forward onRequestPermissionsResult.
 */
public class MPermissionUtils {

    /**
     * Also the fragment's tag, so repeated requests in one activity reuse a single
     * RequestFragment.
     */
    private static final String TAG = "MPermissionUtils";

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /** Calls listener.onPermissionGranted when every permission is granted, else onPermissionDenied. */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                OnPermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // Before Android M permissions cannot be asked for at runtime, so a missing one is
        // reported as denied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onPermissionDenied();
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            // Running the add at once attaches the fragment before request calls
            // requestPermissions on it, and lets the next findFragmentByTag find it.
            manager.executePendingTransactions();
        }
        // Only the missing permissions are asked for, so the grant results cover just those.
        fragment.request(requestCode, missing.toArray(new String[0]), listener);
    }

    /** Tells the user the permission is needed and offers the app's settings page. */
    public static void showTipsDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        // Starting an activity from a context that is not an activity needs a new
                        // task.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /** Asks for the permissions and hands the answer to the listener of that request code. */
    public static class RequestFragment extends Fragment {
        /**
         * Listeners are keyed by request code; a second request with the same code before the
         * answer replaces the first listener, which is then never called.
         */
        private final SparseArray<OnPermissionListener> listeners = new SparseArray<>();

        void request(int requestCode, String[] permissions, OnPermissionListener listener) {
            listeners.put(requestCode, listener);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            OnPermissionListener listener = listeners.get(requestCode);
            // Removed before calling, so each listener is answered once and not kept after.
            listeners.remove(requestCode);
            if (listener == null) {
                return;
            }
            // An empty result, as when the request is interrupted, counts as denied; results
            // [GRANTED, DENIED] also give false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied();
            }
        }
    }
}
