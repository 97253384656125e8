/*
 * Builds a blank set of the same four option groups for entering new data, with every label paired
 * with false, and caches it as one instance. getInstance calls initList once, and initList fills
 * four static lists that the PersonalTypeBean wrappers reference directly.
 */
package com.ixsara.besthouse.bean.customer;

import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessBean;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WantAttentionListBeanWrite implements Serializable {
    private List<PersonalTypeBean> attentionList;
    /**
     * Cached instance, null until the first getInstance call.
     */
    private static WantAttentionListBeanWrite listBean = null;
    /**
     * These static lists are reassigned on every initList call. Beans built by an earlier call
     * keep pointing at the older list objects.
     */
    private static List<GoodBuinessBean> huXingList;
    private static List<GoodBuinessBean> typeList;
    private static List<GoodBuinessBean> chaoxiangList;
    private static List<GoodBuinessBean> zhuangxiuList;

    private WantAttentionListBeanWrite() {

    }

    /**
     * 获得单例
     */

    public static WantAttentionListBeanWrite getInstance() {
        // Not synchronized. After the first call, every caller gets the same instance and the same
        // list objects.
        if (listBean == null) {
            listBean = new WantAttentionListBeanWrite();
            listBean.setAttentionList(initList());
        }
        return listBean;
    }

    public List<PersonalTypeBean> getAttentionList() {
        return attentionList;
    }

    public void setAttentionList(List<PersonalTypeBean> attentionList) {
        this.attentionList = attentionList;
    }

    public static List<PersonalTypeBean> initList() {
        // Labels match the helpers in WantAttentionListBeanEdit in content and order, so the blank
        // and preset lists line up entry for entry.
        String[] huXing = new String[]{"不限", "一室", "二室", "三室", "四室", "五室及以上"};
        String[] type = new String[]{"住宅", "别墅", "公寓", "写字楼", "商铺", "商业街"};
        String[] chaoxiang = new String[]{"朝东", "朝南", "朝西", "朝北", "南北"};
        String[] zhuangxiu = new String[]{"精装", "中装", "简装", "豪装", "毛坯", "其它"};

        /**
         * 户型
         */
        huXingList = new ArrayList<>();

        for (int i = 0; i < huXing.length; i++) {
            huXingList.add(new GoodBuinessBean(huXing[i], false));
        }
        /**
         * 类型
         */
        typeList = new ArrayList<>();

        for (int i = 0; i < type.length; i++) {
            typeList.add(new GoodBuinessBean(type[i], false));
        }
        /**
         * 朝向
         */
        chaoxiangList = new ArrayList<>();

        for (int i = 0; i < chaoxiang.length; i++) {
            chaoxiangList.add(new GoodBuinessBean(chaoxiang[i], false));
        }
        /**
         * 装修
         */
        zhuangxiuList = new ArrayList<>();

        for (int i = 0; i < zhuangxiu.length; i++) {
            zhuangxiuList.add(new GoodBuinessBean(zhuangxiu[i], false));
        }
        PersonalTypeBean bean1 = new PersonalTypeBean("意向户型", huXingList);
        PersonalTypeBean bean2 = new PersonalTypeBean("类型", typeList);
        PersonalTypeBean bean3 = new PersonalTypeBean("朝向", chaoxiangList);
        PersonalTypeBean bean4 = new PersonalTypeBean("装修", zhuangxiuList);

        // Group order is layout, type, orientation, renovation, the same as in the edit variant.
        List<PersonalTypeBean> typeBeanList = new ArrayList<>();
        typeBeanList.add(bean1);
        typeBeanList.add(bean2);
        typeBeanList.add(bean3);
        typeBeanList.add(bean4);
        return typeBeanList;
    }


}
