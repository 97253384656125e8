/*
 * Keeps screen data in static fields, so one screen can store a list, detail object, filter value
 * or bitmap and a later screen can read it without passing it along. Each setter stores the given
 * reference as is, and each getter returns that same reference, so every caller shares the object.
 * A change made to a stored list is seen by all later readers. Nothing is loaded or checked here:
 * a getter returns null until its setter runs, and a value stays until it is replaced. No method
 * locks, so threads get only the language's plain visibility rules.
 */
package com.ixsara.besthouse.bean;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixsara.besthouse.adapter.abouthome.home.SearchListEzf;
import com.ixsara.besthouse.adapter.abouthome.home.SearchListXf;
import com.ixsara.besthouse.bean.customer.customerResultCode;
import com.ixsara.besthouse.bean.home.FinancialProductsType;
import com.ixsara.besthouse.bean.mine.AttentionEsfResultCode;
import com.ixsara.besthouse.bean.mine.AttentionXfResultCode;
import com.ixsara.besthouse.bean.mine.AttentionZfResultCode;
import com.ixsara.besthouse.bean.mine.MyCommissionResultCode;
import com.ixsara.besthouse.bean.newHouse.AreaInfo;
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;
import com.ixsara.besthouse.bean.newHouse.NewHouseResultCode;
import com.ixsara.besthouse.bean.newHouse.SbwInfo;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.fragment.HouseFragment;
import com.ixsara.besthouse.model.SecondHouseDetailsInfo;

import java.util.ArrayList;
import java.util.List;

/*
 * 数据缓存
 * Project BestHouse
 */
public class SaveCommand {
    /**
     * This is the only instance field, and every accessor below is static, so no accessor touches
     * it.
     */
    private Context context;
    /**
     * This list is kept apart from userData even though its type is nested in ResultCode.Data, so
     * calling setUserData does not refresh it.
     */
    private static List<ResultCode.Data.BankCommand> bankCommandList;
    private static List<customerResultCode.data.CustomerCommand> customerCommandList;//客户列表
    private static List<NewHouseResultCode.NewHouseCommand> newHouseCommandList;//新房列表
    private static customerResultCode.data customerData;//客户信息listBean
    private static NewHouseDetailResultCode.DataBean newHouseDetailData;//楼盘详情
    private static List<NewHouseDetailResultCode.DataBean.DynamicBean> dynamic;//楼盘动态列表
    /**
     * The field is typed as ArrayList rather than List, so setSecondHouseList only accepts an
     * ArrayList and getSecondHouseList hands back that exact instance.
     */
    private static ArrayList<HouseInfo> secondHouseList;//二手房/租房 列表
    private static ResultCode.Data userData;
    private static SecondHouseDetailsInfo secondHouseDetailData;//二手房详情
    /**
     * These are ten independent bounds kept as unparsed strings, and no code here compares a
     * minimum with its maximum. Price has plain, Pop and Edit variants, while area has only plain
     * and Edit. Each setter writes just its own field, so setting minPrice leaves minPricePop and
     * minPriceEdit as they were.
     */
    private static String minPrice,minPricePop,minPriceEdit,minArea,minAreaEdit,maxPrice,maxPricePop,maxPriceEdit,maxArea,maxAreaEdit;

    /**
     * Each call to setAreaInfo replaces the reference, so readers always see the last object
     * stored, not a merge of earlier selections.
     */
    private static AreaInfo areaInfo;//楼盘区域选中标示
    private static SbwInfo sbwInfo;//楼盘类型选中标示
    private static String location;//当前城市

    private static List<AttentionXfResultCode.AttentionXf> attentionXfList;//新房收藏列表
    private static List<AttentionEsfResultCode.AttentionEsf> attentionEsfList;//二手房收藏列表
    private static List<AttentionZfResultCode.AttentionZf> attentionZfList;//租房收藏列表

    private static String balance;//账户余额

    /**
     * The three commission lists share one element type. Which list an entry lands in depends only
     * on which setter the caller picks, since nothing here checks the entries.
     */
    private static List<MyCommissionResultCode.DataBean.UserListBean> commissionUserXfList;//新房佣金列表
    private static List<MyCommissionResultCode.DataBean.UserListBean> commissionUserEsfList;//二手房佣金列表
    private static List<MyCommissionResultCode.DataBean.UserListBean> commissionUserZfList;//租房佣金列表

    private static List<SearchListXf.DataBean> searchListXfs;//新房搜索列表
    private static List<SearchListEzf.DataBean> searchListEzfs;//二手房租房搜索列表
    /**
     * A static field keeps these fragments reachable while this class is loaded, unless the field
     * is set to another list or to null.
     */
    private static List<HouseFragment> fragmentList;

    private static List<FinancialProductsType.DataBean> products;//理财产品列表
    /**
     * As a static field, this keeps the bitmap reachable until it is replaced or set to null.
     */
    private static Bitmap posterBitmap;

    /**
     * Returns the stored list itself, so adding or removing fragments through it changes what
     * every other caller of this getter sees.
     */
    public static List<HouseFragment> getFragmentList() {
        return fragmentList;
    }

    public static void setFragmentList(List<HouseFragment> fragmentList) {
        SaveCommand.fragmentList = fragmentList;
    }

    /**
     * Returns null until setUserData has run, and after that returns whatever object was passed
     * last, including null.
     */
    public static ResultCode.Data getUserData() {
        return userData;
    }

    public static void setUserData(ResultCode.Data userData) {
        SaveCommand.userData = userData;
    }

    public static List<ResultCode.Data.BankCommand> getBankCommandList() {
        return bankCommandList;
    }

    /**
     * Replaces the reference outright. The previous list is neither cleared nor merged, so any
     * code still holding it keeps the old entries.
     */
    public static void setBankCommandList(List<ResultCode.Data.BankCommand> bankCommandList) {
        SaveCommand.bankCommandList = bankCommandList;
    }

    public static List<customerResultCode.data.CustomerCommand> getCustomerCommandList() {
        return customerCommandList;
    }

    public static void setCustomerCommandList(List<customerResultCode.data.CustomerCommand> customerCommandList) {
        SaveCommand.customerCommandList = customerCommandList;
    }

    /**
     * Returns the stored customer data object without copying it, so edits through it are visible
     * to later callers.
     */
    public static customerResultCode.data getCustomerData() {
        return customerData;
    }

    public static void setCustomerData(customerResultCode.data customerData) {
        SaveCommand.customerData = customerData;
    }

    public static List<NewHouseResultCode.NewHouseCommand> getNewHouseCommandList() {
        return newHouseCommandList;
    }

    public static void setNewHouseCommandList(List<NewHouseResultCode.NewHouseCommand> newHouseCommandList) {
        SaveCommand.newHouseCommandList = newHouseCommandList;
    }

    public static NewHouseDetailResultCode.DataBean getNewHouseDetailData() {
        return newHouseDetailData;
    }

    public static void setNewHouseDetailData(NewHouseDetailResultCode.DataBean newHouseDetailData) {
        SaveCommand.newHouseDetailData = newHouseDetailData;
    }

    /**
     * Callers get the same ArrayList that was stored, so sorting or filtering it in place alters
     * the cached copy for everyone.
     */
    public static ArrayList<HouseInfo> getSecondHouseList() {
        return secondHouseList;
    }

    public static void setSecondHouseList(ArrayList<HouseInfo> secondHouseList) {
        SaveCommand.secondHouseList = secondHouseList;
    }

    public static SecondHouseDetailsInfo getSecondHouseDetailData() {
        return secondHouseDetailData;
    }

    public static void setSecondHouseDetailData(SecondHouseDetailsInfo secondHouseDetailData) {
        SaveCommand.secondHouseDetailData = secondHouseDetailData;
    }

    /**
     * Holds its own reference, separate from newHouseDetailData. Setting a new detail object does
     * not update this list unless setDynamic is also called.
     */
    public static List<NewHouseDetailResultCode.DataBean.DynamicBean> getDynamic() {
        return dynamic;
    }

    public static void setDynamic(List<NewHouseDetailResultCode.DataBean.DynamicBean> dynamic) {
        SaveCommand.dynamic = dynamic;
    }

    /**
     * Returns the stored string unchanged, or null if setMinPrice has not run.
     */
    public static String getMinPrice() {
        return minPrice;
    }

    /**
     * Passing null clears this bound, since the value is written exactly as given.
     */
    public static void setMinPrice(String minPrice) {
        SaveCommand.minPrice = minPrice;
    }

    public static String getMaxPrice() {
        return maxPrice;
    }

    public static void setMaxPrice(String maxPrice) {
        SaveCommand.maxPrice = maxPrice;
    }

    public static String getMinArea() {
        return minArea;
    }

    public static void setMinArea(String minArea) {
        SaveCommand.minArea = minArea;
    }

    public static String getMaxArea() {
        return maxArea;
    }

    public static void setMaxArea(String maxArea) {
        SaveCommand.maxArea = maxArea;
    }

    /**
     * The Pop variant is a separate field from minPrice. Writing one never copies into the other,
     * so the two can hold different values at once.
     */
    public static String getMinPricePop() {
        return minPricePop;
    }

    public static void setMinPricePop(String minPricePop) {
        SaveCommand.minPricePop = minPricePop;
    }

    public static String getMaxPricePop() {
        return maxPricePop;
    }

    public static void setMaxPricePop(String maxPricePop) {
        SaveCommand.maxPricePop = maxPricePop;
    }

    /**
     * The Edit variant is separate from both minPrice and minPricePop. Reading it returns only
     * what setMinPriceEdit last stored.
     */
    public static String getMinPriceEdit() {
        return minPriceEdit;
    }

    public static void setMinPriceEdit(String minPriceEdit) {
        SaveCommand.minPriceEdit = minPriceEdit;
    }

    public static String getMaxPriceEdit() {
        return maxPriceEdit;
    }

    public static void setMaxPriceEdit(String maxPriceEdit) {
        SaveCommand.maxPriceEdit = maxPriceEdit;
    }

    public static String getMinAreaEdit() {
        return minAreaEdit;
    }

    public static void setMinAreaEdit(String minAreaEdit) {
        SaveCommand.minAreaEdit = minAreaEdit;
    }

    /**
     * Area has no Pop variant, so maxAreaEdit and maxArea are the only two maximum-area values
     * kept.
     */
    public static String getMaxAreaEdit() {
        return maxAreaEdit;
    }

    public static void setMaxAreaEdit(String maxAreaEdit) {
        SaveCommand.maxAreaEdit = maxAreaEdit;
    }

    public static AreaInfo getAreaInfo() {
        return areaInfo;
    }

    public static void setAreaInfo(AreaInfo areaInfo) {
        SaveCommand.areaInfo = areaInfo;
    }

    public static SbwInfo getSbwInfo() {
        return sbwInfo;
    }

    public static void setSbwInfo(SbwInfo sbwInfo) {
        SaveCommand.sbwInfo = sbwInfo;
    }

    /**
     * Returns the city string as stored. An empty or null value passes through unchanged, since
     * there is no default.
     */
    public static String getLocation() {
        return location;
    }

    public static void setLocation(String location) {
        SaveCommand.location = location;
    }

    /**
     * Each saved-list getter returns its own field. The new-house, second-hand and rental lists
     * never share storage, even if one is set from another.
     */
    public static List<AttentionXfResultCode.AttentionXf> getAttentionXfList() {
        return attentionXfList;
    }

    public static void setAttentionXfList(List<AttentionXfResultCode.AttentionXf> attentionXfList) {
        SaveCommand.attentionXfList = attentionXfList;
    }

    public static List<AttentionEsfResultCode.AttentionEsf> getAttentionEsfList() {
        return attentionEsfList;
    }

    public static void setAttentionEsfList(List<AttentionEsfResultCode.AttentionEsf> attentionEsfList) {
        SaveCommand.attentionEsfList = attentionEsfList;
    }

    public static List<AttentionZfResultCode.AttentionZf> getAttentionZfList() {
        return attentionZfList;
    }

    public static void setAttentionZfList(List<AttentionZfResultCode.AttentionZf> attentionZfList) {
        SaveCommand.attentionZfList = attentionZfList;
    }

    public static String getBalance() {
        return balance;
    }

    /**
     * The balance is kept as a String with no numeric conversion, so its format is whatever the
     * caller supplied.
     */
    public static void setBalance(String balance) {
        SaveCommand.balance = balance;
    }

    public static List<MyCommissionResultCode.DataBean.UserListBean> getCommissionUserXfList() {
        return commissionUserXfList;
    }

    public static void setCommissionUserXfList(List<MyCommissionResultCode.DataBean.UserListBean> commissionUserXfList) {
        SaveCommand.commissionUserXfList = commissionUserXfList;
    }

    public static List<MyCommissionResultCode.DataBean.UserListBean> getCommissionUserEsfList() {
        return commissionUserEsfList;
    }

    public static void setCommissionUserEsfList(List<MyCommissionResultCode.DataBean.UserListBean> commissionUserEsfList) {
        SaveCommand.commissionUserEsfList = commissionUserEsfList;
    }

    public static List<MyCommissionResultCode.DataBean.UserListBean> getCommissionUserZfList() {
        return commissionUserZfList;
    }

    public static void setCommissionUserZfList(List<MyCommissionResultCode.DataBean.UserListBean> commissionUserZfList) {
        SaveCommand.commissionUserZfList = commissionUserZfList;
    }

    /**
     * Returns the cached search result list by reference. A new search stored through
     * setSearchListXfs replaces it rather than appending to it.
     */
    public static List<SearchListXf.DataBean> getSearchListXfs() {
        return searchListXfs;
    }

    public static void setSearchListXfs(List<SearchListXf.DataBean> searchListXfs) {
        SaveCommand.searchListXfs = searchListXfs;
    }

    public static List<SearchListEzf.DataBean> getSearchListEzfs() {
        return searchListEzfs;
    }

    public static void setSearchListEzfs(List<SearchListEzf.DataBean> searchListEzfs) {
        SaveCommand.searchListEzfs = searchListEzfs;
    }

    public static List<FinancialProductsType.DataBean> getProducts() {
        return products;
    }

    /**
     * Replaces the product list in one assignment, so readers see either the old list or the new
     * one, never a mix.
     */
    public static void setProducts(List<FinancialProductsType.DataBean> products) {
        SaveCommand.products = products;
    }

    /**
     * Returns the bitmap without copying it, so recycling it through this reference affects every
     * holder.
     */
    public static Bitmap getPosterBitmap() {
        return posterBitmap;
    }

    /**
     * Replacing the bitmap only drops this class's reference to the old one; the old bitmap itself
     * is not recycled here.
     */
    public static void setPosterBitmap(Bitmap posterBitmap) {
        SaveCommand.posterBitmap = posterBitmap;
    }
}
