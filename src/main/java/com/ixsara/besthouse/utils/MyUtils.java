package com.ixsara.besthouse.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.util.SimpleArrayMap;

import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.view.WelcomeSkipButton;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's shared helpers: the request signature, SMS codes, phone numbers, and pictures.
 */
public class MyUtils {

    /**
     * The key the signature is salted with. The code names none, so it is this plain constant,
     * which the server must share.
     */
    public static final String SIGN_KEY = "besthouse-sign-key";

    /** Seconds before another SMS code can be asked for. */
    public static final int CODE_SECONDS = 60;

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * The signature sent as "sign" beside the posted fields (appid among them): every field of
     * params except "sign" itself, sorted by name, written as name=value joined by "&", then
     * "&key=" and SIGN_KEY; the MD5 of those UTF-8 bytes in lower-case hex. A null value is
     * written as an empty one.
     */
    public static String getSign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        // TreeMap sorts the names by String order, so capitals come before lower case. With
        // appid=a1 and phoneNumber=13800000000, the signed text is
        // "appid=a1&phoneNumber=13800000000&key=" followed by SIGN_KEY.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            // sign is skipped, so a map that already holds it gives the same signature.
            if ("sign".equals(e.getKey())) {
                continue;
            }
            // Values go in raw, not URL-encoded.
            text.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
        }
        text.append("key=").append(SIGN_KEY);
        return md5(text.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0–255, so each byte gives exactly two hex
                // digits and the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Asks the server to text a verification code to phone; the server's answer (or the network
     * failure) is shown as a toast.
     */
    public static void getCode(String phone, final Context context) {
        // fields must match what map posts, except sign, or the signature does not cover the sent
        // appid and phoneNumber. Keep the two in step.
        HashMap<String, String> fields = new HashMap<>();
        fields.put("appid", Config.appid);
        fields.put("phoneNumber", phone);
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        map.put("appid", Config.appid);
        map.put("phoneNumber", phone);
        map.put("sign", getSign(fields));
        HttpOK.postHttpMap(Config.sendCode, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(context, "网络请求失败，请检查！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it. A missing body counts as empty.
                String body = response.body() == null ? "" : response.body().string();
                // For a non-2xx status no JSON is read, and the toast shows the HTTP code.
                // Otherwise it shows the info field, or "" when that field is absent.
                JSONObject json = response.isSuccessful() ? JsonUtils.toJsonObject(body) : null;
                ToastUtil.showToast(context, json == null ? "服务器响应" + response.code() : json.optString("info"));
            }
        }, map);
    }

    /**
     * After a code is asked for: the code button is disabled and counts down
     * {@link #CODE_SECONDS} seconds, then offers to send again.
     */
    public static void changeView(final WelcomeSkipButton button) {
        // The button is disabled first, so another tap cannot ask for a second code during the
        // countdown.
        button.setEnabled(false);
        button.setOnchangeTimerTask(new WelcomeSkipButton.OnchangeTimerTask() {
            @Override
            public void changeTime(int time) {
                button.setText(time + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText("重新获取验证码");
            }
        });
        button.startTimerTask(CODE_SECONDS);
    }

    /** True for an 11-digit mainland mobile number (1, then 3 to 9, then nine digits). */
    public static boolean matchNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    /** The number with its middle four digits hidden, e.g. 138****5678; shorter text is kept. */
    public static String yinCangNumber(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first 3 characters and everything from the 8th on. Text longer than 11 keeps
        // its whole tail after the mask.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Makes the tab indicator as wide as each tab's text instead of the whole tab. */
    public static void reflex(TabLayout tabLayout) {
        tabLayout.setTabIndicatorFullWidth(false);
    }

    /** Downloads a picture; null when it cannot be fetched or decoded. Call off the main thread. */
    public static Bitmap returnBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 15 s to connect and 30 s to read. A timeout lands in the catch and gives null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            InputStream in = connection.getInputStream();
            try {
                // decodeStream itself gives null for data that is not an image.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Saves bitmap as Boohee/NAME.jpg on external storage (where the share screens look for it),
     * adds it to the gallery and tells the media scanner. False when the file cannot be written.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        // A null bitmap, or a folder that cannot be made, gives false before any file is opened.
        if (bitmap == null || (!dir.exists() && !dir.mkdirs())) {
            return false;
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, name + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 100 gives the largest JPEG. A failed compress returns false, after the
                // stream is closed.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return false;
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // DATA points the gallery entry at the file just written rather than at a copy.
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        try {
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            // The file is saved; only the gallery entry is missing.
        }
        // The scan is broadcast even when the insert failed, so the scanner can still index the
        // file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
