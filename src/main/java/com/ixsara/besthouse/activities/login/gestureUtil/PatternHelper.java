package com.ixsara.besthouse.activities.login.gestureUtil;

import android.content.Context;
import android.support.v4.util.SimpleArrayMap;

import com.example.mylibrary.ViewUtil.ShareUtil;

import java.util.List;

/**
 * The rules of the gesture password, kept in the "gesture_pwd_key" preferences as the cell
 * indexes joined by commas. A pattern joins at least {@link #MIN_SIZE} cells. Setting takes the
 * pattern twice; checking allows {@link #MAX_ERRORS} wrong patterns.
 */
public class PatternHelper {
    public static final int MIN_SIZE = 4;
    public static final int MAX_ERRORS = 4;
    private static final String FILE = "gesture_pwd_key";
    private static final String KEY = "gesture_pwd";

    private final Context context;
    private String message;
    private String firstPattern;
    /**
     * Wrong checks so far, capped at MAX_ERRORS. It lives only in this instance, so a new
     * PatternHelper starts at 0.
     */
    private int errors;
    private boolean ok;
    private boolean finish;

    public PatternHelper(Context context) {
        this.context = context;
    }

    /** First drawing: remembered; second: must repeat the first, then it is saved. */
    public void validateForSetting(List<Integer> hitList) {
        ok = false;
        // A too-short drawing keeps firstPattern, so the next valid drawing still counts as the
        // repeat.
        if (hitList == null || hitList.size() < MIN_SIZE) {
            message = "最少连接" + MIN_SIZE + "个点，请重新绘制";
            return;
        }
        String pattern = toText(hitList);
        if (firstPattern == null) {
            firstPattern = pattern;
            message = "请再次绘制手势密码";
            ok = true;
        } else if (firstPattern.equals(pattern)) {
            SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
            map.put(KEY, pattern);
            ShareUtil.SaveData(context, FILE, map);
            message = "手势密码设置成功";
            ok = true;
            finish = true;
        } else {
            // A mismatch forgets the first drawing, and the user starts over.
            firstPattern = null;
            message = "与上次绘制不一致，请重新设置";
        }
    }

    /**
     * Compares with the saved pattern. Returns the number of wrong patterns so far (0 once right);
     * at {@link #MAX_ERRORS} no try is left and no pattern is taken. type 1 is the gesture login,
     * 2 the check before a change.
     */
    public int validateForChecking(List<Integer> hitList, int type) {
        String saved = ShareUtil.GetData(context, FILE, KEY);
        // At MAX_ERRORS even the right pattern is refused. A missing saved pattern (null) counts
        // as wrong.
        if (errors < MAX_ERRORS && hitList != null && saved != null && saved.equals(toText(hitList))) {
            ok = true;
            finish = true;
            errors = 0;
            message = "手势密码正确";
            return 0;
        }
        ok = false;
        // With MAX_ERRORS 4, the first miss gives 1 and "3 tries left". The fourth miss gives 4,
        // and later misses stay at 4.
        errors = Math.min(errors + 1, MAX_ERRORS);
        if (errors < MAX_ERRORS) {
            message = "手势密码错误，还可以再输入" + (MAX_ERRORS - errors) + "次";
        } else if (type == 1) {
            message = "手势密码错误次数过多，请使用其他方式登录";
        } else {
            message = "手势密码错误次数过多，请稍后再试";
        }
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public boolean isOk() {
        return ok;
    }

    public boolean isFinish() {
        return finish;
    }

    private static String toText(List<Integer> hitList) {
        // [0, 4, 8, 5] becomes "0,4,8,5". The commas keep cells 1 then 2 apart from cell 12.
        StringBuilder sb = new StringBuilder();
        for (Integer cell : hitList) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(cell);
        }
        return sb.toString();
    }
}
