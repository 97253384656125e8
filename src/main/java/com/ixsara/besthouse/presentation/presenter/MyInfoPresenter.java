/*
 * Sends the current user's nickname and avatar URL to the instant-messaging profile service,
 * setting only the fields that are non-empty; the outcome is only logged.
 */
package com.ixsara.besthouse.presentation.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;

public class MyInfoPresenter {
    public static void upMyInfo(String nickName, String headPic) {
        //设置自己的昵称和头像
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        if (!TextUtils.isEmpty(nickName)){
            param.setNickname(nickName);
        }
        if (!TextUtils.isEmpty(headPic)){
            param.setFaceUrl(headPic);
        }
        // With both values empty no request is made at all, rather than sending a parameter with
        // nothing set.
        if (!TextUtils.isEmpty(nickName) || !TextUtils.isEmpty(headPic)){
            TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Log.e("aaa",s + ">>>>"+i);
                }

                @Override
                public void onSuccess() {
                    Log.e("aaa","修改成功");
                }
            });
        }

    }
}
