package com.ixsara.besthouse.model;

import android.content.Context;

/**
 * 联系人抽象方法
 */

public interface ProfileSummary {

    //获取标识
    String getIdentify();

    //获取显示名称
    String getName();

    //获取描述
    String getDescription();

    //获取头像资源Id
    int getAvatarRes();

    //获取头像地址
    String getAvatarUrl();

    //基本信息点击事件
    void onClick(final Context context);

}
