/*
 * Builds the editable list of four option groups (layout, property type, orientation, renovation),
 * preset from one stored customer record, and keeps it as a single cached instance. On first use,
 * getInstance calls initList, which finds the customer by id in SaveCommand's command list and
 * reads four string fields from it. A private helper turns each field into a fixed list of
 * label/flag pairs, where only the label equal to the stored value gets true. The four lists are
 * wrapped in PersonalTypeBean objects in a fixed order, and the matched command stays in a static
 * field shared across calls.
 */
package com.ixsara.besthouse.bean.customer;

import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessBean;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;
import com.ixsara.besthouse.bean.SaveCommand;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WantAttentionListBeanEdit implements Serializable {
    private List<PersonalTypeBean> attentionListEdit;
    /**
     * Shared cached instance, null until the first getInstance call creates it.
     */
    private static WantAttentionListBeanEdit listBean = null;
    /**
     * Set by initList to the last command whose id matched, and it keeps that value between calls.
     * A later call that finds no match therefore reads the previously matched customer.
     */
    private static customerResultCode.data.CustomerCommand customerCommand;

    /**
     * Private, so instances come only through getInstance.
     */
    private WantAttentionListBeanEdit() {

    }

    /**
     * 获得单例
     */

    public static WantAttentionListBeanEdit getInstance(int customerId) {
        // Lazy creation without synchronization. Only the first call's customerId shapes the list;
        // later calls return the cached instance whatever id they pass.
        if (listBean == null) {
            listBean = new WantAttentionListBeanEdit();
            listBean.setAttentionListEdit(initList(customerId));
        }
        return listBean;
    }

    public List<PersonalTypeBean> getAttentionListEdit() {
        return attentionListEdit;
    }

    public void setAttentionListEdit(List<PersonalTypeBean> attentionListEdit) {
        this.attentionListEdit = attentionListEdit;
    }

    public static List<PersonalTypeBean> initList(int customerId) {
        // Scans every command instead of stopping at the first hit, so with duplicate ids the last
        // one wins. If nothing has ever matched, customerCommand is still null and getLayout
        // throws a NullPointerException.
        List<customerResultCode.data.CustomerCommand> list = SaveCommand.getCustomerCommandList();
        for (int i = 0; i < list.size(); i++) {
            customerResultCode.data.CustomerCommand tempCommand = list.get(i);
            if (tempCommand.getId() == customerId) {
                customerCommand = tempCommand;
            }

        }
        // Each field feeds one helper. A null field makes that helper's switch on String throw a
        // NullPointerException.
        String huxing = customerCommand.getLayout();
        String type = customerCommand.getProperty_type();
        String chaoxiang = customerCommand.getOrientation();
        String zhuangxiu = customerCommand.getRenovate();
        List<GoodBuinessBean> huxingList = huxingListInit(huxing);
        List<GoodBuinessBean> typeList = typeListInit(type);
        List<GoodBuinessBean> chaoxiangList = chaoxiangListInit(chaoxiang);
        List<GoodBuinessBean> zhuangxiuList = zhuangxiuListInit(zhuangxiu);
        // The order of these four beans fixes the group order in the returned list: layout, type,
        // orientation, renovation.
        PersonalTypeBean bean1 = new PersonalTypeBean("意向户型", huxingList);
        PersonalTypeBean bean2 = new PersonalTypeBean("类型", typeList);
        PersonalTypeBean bean3 = new PersonalTypeBean("朝向", chaoxiangList);
        PersonalTypeBean bean4 = new PersonalTypeBean("装修", zhuangxiuList);

        List<PersonalTypeBean> typeBeanList = new ArrayList<>();
        typeBeanList.add(bean1);
        typeBeanList.add(bean2);
        typeBeanList.add(bean3);
        typeBeanList.add(bean4);
        return typeBeanList;
    }

    /**
     * Switches on the stored value to raise one flag, then pairs each label with its flag by
     * position. For example, "简装" sets jzFlag, giving false, false, true, false, false, false
     * across the six labels. A value matching no case leaves all six false.
     */
    private static List<GoodBuinessBean> zhuangxiuListInit(String zhuangxiu) {
        String[] zhuangxiuData = {"精装", "中装", "简装", "豪装", "毛坯", "其它"};
        boolean jingzFlag = false, zzfFlag = false, jzFlag = false, hzlFlag = false, mpFlag = false, otherFlag = false;
        switch (zhuangxiu) {
            case "精装":
                jingzFlag = true;
                break;
            case "中装":
                zzfFlag = true;
                break;
            case "简装":
                jzFlag = true;
                break;
            case "豪装":
                hzlFlag = true;
                break;
            case "毛坯":
                mpFlag = true;
                break;
            case "其它":
                otherFlag = true;
                break;
        }
        // Flag order must mirror zhuangxiuData index by index, because the loop pairs label i with
        // flag i.
        boolean[] chaoxiangFlag = {jingzFlag, zzfFlag, jzFlag, hzlFlag, mpFlag, otherFlag};
        List<GoodBuinessBean> zhuangxiuList = new ArrayList<>();
        for (int i = 0; i < zhuangxiuData.length; i++) {
            zhuangxiuList.add(new GoodBuinessBean(zhuangxiuData[i], chaoxiangFlag[i]));
        }
        return zhuangxiuList;
    }

    /**
     * Five orientation labels, matched by exact string equality. "南北" raises only the fifth flag
     * and "朝南" only the second; neither raises the other.
     */
    private static List<GoodBuinessBean> chaoxiangListInit(String chaoxiang) {
        String[] chaoxiangData = {"朝东", "朝南", "朝西", "朝北", "南北"};
        boolean cdFlag = false, cnfFlag = false, cxFlag = false, cblFlag = false, nbFlag = false;
        switch (chaoxiang) {
            case "朝东":
                cdFlag = true;
                break;
            case "朝南":
                cnfFlag = true;
                break;
            case "朝西":
                cxFlag = true;
                break;
            case "朝北":
                cblFlag = true;
                break;
            case "南北":
                nbFlag = true;
                break;
        }
        boolean[] chaoxiangFlag = {cdFlag, cnfFlag, cxFlag, cblFlag, nbFlag};
        List<GoodBuinessBean> chaoxiangList = new ArrayList<>();
        for (int i = 0; i < chaoxiangData.length; i++) {
            chaoxiangList.add(new GoodBuinessBean(chaoxiangData[i], chaoxiangFlag[i]));
        }
        return chaoxiangList;
    }

    /**
     * Six property types, handled like the other helpers. An unmatched type yields six entries,
     * all false.
     */
    private static List<GoodBuinessBean> typeListInit(String type) {
        String[] typeData = new String[]{"住宅", "别墅", "公寓", "写字楼", "商铺", "商业街"};
        boolean zzFlag = false, bsfFlag = false, gyFlag = false, xzlFlag = false, spFlag = false, syjFlag = false;
        switch (type) {
            case "住宅":
                zzFlag = true;
                break;
            case "别墅":
                bsfFlag = true;
                break;
            case "公寓":
                gyFlag = true;
                break;
            case "写字楼":
                xzlFlag = true;
                break;
            case "商铺":
                spFlag = true;
                break;
            case "商业街":
                syjFlag = true;
                break;
        }
        boolean[] typeFlag = {zzFlag, bsfFlag, gyFlag, xzlFlag, spFlag, syjFlag};
        List<GoodBuinessBean> typeList = new ArrayList<>();
        for (int i = 0; i < typeData.length; i++) {
            typeList.add(new GoodBuinessBean(typeData[i], typeFlag[i]));
        }
        return typeList;
    }

    /**
     * "不限" is an ordinary entry flagged like any other value; it does not raise the other five
     * flags.
     */
    private static List<GoodBuinessBean> huxingListInit(String huxing) {
        String[] huXing = {"不限", "一室", "二室", "三室", "四室", "五室及以上"};
        boolean bxFlag = false, onefFlag = false, twoFlag = false, threeFlag = false, fourFlag = false, fiveFlag = false;
        List<GoodBuinessBean> huXingList;
        switch (huxing) {
            case "不限":
                bxFlag = true;
                break;
            case "一室":
                onefFlag = true;
                break;
            case "二室":
                twoFlag = true;
                break;
            case "三室":
                threeFlag = true;
                break;
            case "四室":
                fourFlag = true;
                break;
            case "五室及以上":
                fiveFlag = true;
                break;
        }
        // Array order matches huXing, so index i pairs each label with its own flag in the loop
        // below.
        boolean[] huXingFlag = new boolean[]{bxFlag, onefFlag, twoFlag, threeFlag, fourFlag, fiveFlag};

        huXingList = new ArrayList<>();

        for (int i = 0; i < huXing.length; i++) {
            huXingList.add(new GoodBuinessBean(huXing[i], huXingFlag[i]));
        }
        return huXingList;
    }


}
