/*
 * Declares the HTTP endpoints the app calls for houses, villages, comments, audits, field
 * projects, stores and teams, as a Retrofit interface. Retrofit builds the implementation at
 * runtime from these annotations, and CommonServiceFactory hands out one shared copy. Most methods
 * are form-encoded POSTs whose @Field names become the keys of the request body. imgUpload and
 * uploadImages instead send a MultipartBody built by the caller. Every method returns an RxJava
 * Observable of TResponse wrapping the payload type in its signature, with Object where the reply
 * is not mapped to a bean, and the interface holds no state of its own.
 */
package com.ixsara.besthouse.net;

import com.ixsara.besthouse.activities.abouthome.bean.BulidingHouse;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationDetailBean;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationLookBean;
import com.ixsara.besthouse.activities.myhouse.bean.MyhouseBean;
import com.ixsara.besthouse.activities.release.bean.ImageInfo;
import com.ixsara.besthouse.activities.release.bean.VillageData;
import com.ixsara.besthouse.activities.roommatch.HouseMatchBean;
import com.ixsara.besthouse.activities.station.bean.LookReviewItem;
import com.ixsara.besthouse.activities.station.bean.StationMyProjectInfo;
import com.ixsara.besthouse.activities.team.bean.CustomerDetailBean;
import com.ixsara.besthouse.activities.team.bean.Guest;
import com.ixsara.besthouse.activities.team.bean.LookItem;
import com.ixsara.besthouse.activities.team.bean.MemberAchiInfo;
import com.ixsara.besthouse.activities.team.bean.MemberList;
import com.ixsara.besthouse.activities.team.bean.TeamHouseItem;
import com.ixsara.besthouse.activities.team.bean.TeamInfo;
import com.ixsara.besthouse.bean.HouseInfo;
import com.ixsara.besthouse.bean.mine.storeListBean;
import com.ixsara.besthouse.model.AuditListInfo;
import com.ixsara.besthouse.model.BasicClassInfo;
import com.ixsara.besthouse.model.MyProjectInfo;
import com.ixsara.besthouse.model.ReviewListInfo;
import com.ixsara.besthouse.model.SecondHouseDetailsInfo;
import com.ixsara.besthouse.model.TwoLevelCommentInfo;
import com.elvotec.zona.baselib.network.httpbean.TResponse;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonService {

    //验证码登录

    @FormUrlEncoded
    @POST("/index.php/api/login/phoneLogin")
    Observable<TResponse<Object>> login(@Field("phoneNumber") String phoneNumber,
                                        @Field("code") String code);


    //首页列表
    @FormUrlEncoded
    @POST("index.php/api/house/list")
    Observable<TResponse<ArrayList<HouseInfo>>> HouseList(@Field("location") String location,
                                                          @Field("houseSellType") int houseSellType,
                                                          @Field("houseType") int houseType,
                                                          @Field("layout") String layout,
                                                          @Field("villageTitle") String villageTitle,
                                                          @Field("renovate") int renovate,
                                                          @Field("areaMin") int areaMin,
                                                          @Field("areaMax") int areaMax,
                                                          @Field("stairsRateMinMin") int stairsRateMinMin,
                                                          @Field("stairsRateMinMax") int stairsRateMinMax,
                                                          @Field("priceMin") int priceMin,
                                                          @Field("priceMax") int priceMax,
                                                          @Field("orientation") String orientation,
                                                          @Field("ageMax") int ageMax,
                                                          @Field("ageMix") int ageMix,
                                                          @Field("rentingType") String rentingType,
                                                          @Field("limit") int limit,
                                                          @Field("offset") int offset);

    //小区选择列表
    @FormUrlEncoded
    @POST("index.php/api/house/housingList")
    Observable<TResponse<VillageData>> housingList(@Field("title") String title,
                                                   @Field("limit") int limit,
                                                   @Field("offset") int offset);

    @POST("index.php/api/img/upload")
    Observable<TResponse<ImageInfo>> imgUpload(@Body MultipartBody multipartBody);


    /**
     * Uses the same multipart handling as imgUpload, but on the upload_images path and with the
     * reply typed as a list of ImageInfo. Nothing on this side ties the number of returned entries
     * to the number of parts sent.
     */
    @POST("index.php/api/img/upload_images")
    Observable<TResponse<ArrayList<ImageInfo>>> uploadImages(@Body MultipartBody multipartBody);

    /**
     * Creating a listing sends twenty-three form fields in parameter order. The int ones, such as
     * user_id, is_type, houseType, resources, renovate, commissionBargaining and rentingType, are
     * sent even when 0 and cannot be left out. The String ones may be null to omit them.
     * houseUpdate repeats this list with house_id in front, so a field added here and not there
     * would be sent when creating but not when editing.
     */
    @FormUrlEncoded
    @POST("index.php/api/house/index")
    Observable<TResponse<Object>> releaseHouse(@Field("user_id") int user_id,
                                               @Field("is_type") int is_type,
                                               @Field("houseType") int houseType,
                                               @Field("title") String title,
                                               @Field("commissionId") String commissionId,
                                               @Field("communityName") String communityName,
                                               @Field("doorNumber") String doorNumber,
                                               @Field("layout") String layout,
                                               @Field("ofArea") String ofArea,
                                               @Field("innerArea") String innerArea,
                                               @Field("price") String price,
                                               @Field("resources") int resources,
                                               @Field("renovate") int renovate,
                                               @Field("label") String label,
                                               @Field("orientation") String orientation,
                                               @Field("content") String content,
                                               @Field("stairsRate") String stairsRate,
                                               @Field("houseFacilitiesId") String houseFacilitiesId,
                                               @Field("img_id") String img_id,
                                               @Field("commissionBargaining") int commissionBargaining,
                                               @Field("rentingType") int rentingType,
                                               @Field("paymentMethod") String paymentMethod,
                                               @Field("coverPhotoId") String coverPhotoId);

    // 编辑房源: the same fields as releaseHouse, for the house given by house_id
    @FormUrlEncoded
    @POST("index.php/api/house/houseUpdate")
    Observable<TResponse<Object>> houseUpdate(@Field("house_id") int house_id,
                                              @Field("user_id") int user_id,
                                              @Field("is_type") int is_type,
                                              @Field("houseType") int houseType,
                                              @Field("title") String title,
                                              @Field("commissionId") String commissionId,
                                              @Field("communityName") String communityName,
                                              @Field("doorNumber") String doorNumber,
                                              @Field("layout") String layout,
                                              @Field("ofArea") String ofArea,
                                              @Field("innerArea") String innerArea,
                                              @Field("price") String price,
                                              @Field("resources") int resources,
                                              @Field("renovate") int renovate,
                                              @Field("label") String label,
                                              @Field("orientation") String orientation,
                                              @Field("content") String content,
                                              @Field("stairsRate") String stairsRate,
                                              @Field("houseFacilitiesId") String houseFacilitiesId,
                                              @Field("img_id") String img_id,
                                              @Field("commissionBargaining") int commissionBargaining,
                                              @Field("rentingType") int rentingType,
                                              @Field("paymentMethod") String paymentMethod,
                                              @Field("coverPhotoId") String coverPhotoId);

    // 添加小区
    @FormUrlEncoded
    @POST("index.php/api/house/mkVillage")
    Observable<TResponse<Object>> mkVillage(@Field("user_id") int user_id,
                                            @Field("title") String title,
                                            @Field("address") String address,
                                            @Field("location") String location,
                                            @Field("completionTime") String completionTime,
                                            @Field("price") String price,
                                            @Field("coverPhotoId") String coverPhotoId);

    /**
     * As an example of the encoding, houseDetail(12, 5) posts the body house_id=12&user_id=5 with
     * content type application/x-www-form-urlencoded. reviewList below posts the same two keys,
     * but to the comment path, and gets back a list of ReviewListInfo instead of one
     * SecondHouseDetailsInfo.
     */
    @FormUrlEncoded
    @POST("index.php/api/house/houseDetail")
    Observable<TResponse<SecondHouseDetailsInfo>> houseDetail(@Field("house_id") int house_id,
                                                              @Field("user_id") int user_id);

    //评论列表
    @FormUrlEncoded
    @POST("index.php/api/houseComment/reviewList")
    Observable<TResponse<ArrayList<ReviewListInfo>>> reviewList(@Field("house_id") int house_id,
                                                                @Field("user_id") int user_id);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("index.php/api/BasicClass/like")
    Observable<TResponse<BasicClassInfo>> BasicClass(@Field("user_id") int user_id,
                                                     @Field("building_id") int building_id,
                                                     @Field("status") int status,
                                                     @Field("type") int type);

    /**
     * 评论房源接口（其他地方也通用）
     */
    @FormUrlEncoded
    @POST("index.php/api/houseComment/review")
    Observable<TResponse<ReviewListInfo>> HouseCommentReview(@Field("house_id") int house_id,
                                                             @Field("user_id") int user_id,
                                                             @Field("type") int type,
                                                             @Field("anonymous") int anonymous,
                                                             @Field("content") String content,
                                                             @Field("images_id") String images_id);

    //获取二级评论
    @FormUrlEncoded
    @POST("index.php/api/houseComment/getTwoLevelComment")
    Observable<TResponse<ArrayList<TwoLevelCommentInfo>>> getTwoLevelComment(@Field("comment_id") int comment_id);

    //二级评论
    @FormUrlEncoded
    @POST("index.php/api/houseComment/twoLevelComment")
    Observable<TResponse<ReviewListInfo>> twoLevelComment(@Field("user_id") int user_id,
                                                          @Field("content") String content,
                                                          @Field("comment_id") int comment_id);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("index.php/api/houseComment/twoLevelLikes")
    Observable<TResponse<BasicClassInfo>> twoLevelLikes(@Field("user_id") int user_id,
                                                        @Field("comment_id") int comment_id);


    /**
     * Unlike HouseList, the upper bounds areaMax, stairsRateMinMax and priceMax are Strings here,
     * while the lower bounds stay int. A null upper bound drops that key entirely, whereas a lower
     * bound is always sent. For example, priceMin 0 with priceMax null sends priceMin=0 and no
     * priceMax key at all. village_id is an extra int key that HouseList lacks, and HouseList's
     * ageMax, ageMix and rentingType are absent here.
     */
    @FormUrlEncoded
    @POST("index.php/api/house/recommend")
    Observable<TResponse<ArrayList<HouseInfo>>> recommend(@Field("location") String location,
                                                          @Field("village_id") int village_id,
                                                          @Field("houseSellType") int houseSellType,
                                                          @Field("houseType") int houseType,
                                                          @Field("layout") String layout,
                                                          @Field("villageTitle") String villageTitle,
                                                          @Field("renovate") int renovate,
                                                          @Field("areaMin") int areaMin,
                                                          @Field("areaMax") String areaMax,
                                                          @Field("stairsRateMinMin") int stairsRateMinMin,
                                                          @Field("stairsRateMinMax") String stairsRateMinMax,
                                                          @Field("priceMin") int priceMin,
                                                          @Field("priceMax") String priceMax,
                                                          @Field("orientation") String orientation,
                                                          @Field("limit") int limit,
                                                          @Field("offset") int offset
    );


    /**
     * type is a String here, unlike the int type of StationedInTheFieldList, so passing null omits
     * it. limit and offset are ints and go out on every call, passed straight through to the
     * server.
     */
    @FormUrlEncoded
    @POST("index.php/api/Audit/list")
    Observable<TResponse<ArrayList<AuditListInfo>>> AuditList(
            @Field("user_id") int user_id,
            @Field("type") String type,
            @Field("limit") int limit,
            @Field("offset") int offset);

    /**
     * Posts to the CaseField power path. images travels as one String field rather than a list, so
     * whatever the caller passes is sent as a single value. The reply uses ReviewListInfo, the
     * same bean the comment calls return.
     */
    @FormUrlEncoded
    @POST("index.php/api/CaseField/power")
    Observable<TResponse<ReviewListInfo>> CaseField(@Field("user_id") int user_id,
                                                    @Field("building_id") int building_id,
                                                    @Field("title") String title,
                                                    @Field("content") String content,
                                                    @Field("images") String images);

    /**
     * Sends only user_id to the CaseField auditManageMyProject path and expects a list of
     * MyProjectInfo. It is a different endpoint, with a different reply type, from myProject
     * below, even though the two names differ only in the first letter's case.
     */
    @FormUrlEncoded
    @POST("index.php/api/CaseField/auditManageMyProject")
    Observable<TResponse<ArrayList<MyProjectInfo>>> MyProject(@Field("user_id") int user_id);

    /**
     * 保护新房审核管理
     */
    @FormUrlEncoded
    @POST("index.php/api/Audit/audit")
    Observable<TResponse<Object>> Audit(@Field("user_id") int user_id,
                                        @Field("type") int type,
                                        @Field("audit_id") String audit_id,
                                        @Field("remake") String remake);


    /**
     * Returns a paged list from the StationedInTheField path, typed as LookReviewItem. Because
     * type is an int here, it is always sent, 0 included.
     */
    @FormUrlEncoded
    @POST("index.php/api/StationedInTheField/list")
    Observable<TResponse<ArrayList<LookReviewItem>>> StationedInTheFieldList(
            @Field("user_id") int user_id,
            @Field("type") int type,
            @Field("limit") int limit,
            @Field("offset") int offset);

    /**
     * type, houseType and PropertyType are Strings and may each be null to omit them. The reply is
     * declared as a single StationMyProjectInfo object, not a list, even though limit and offset
     * are sent.
     */
    @FormUrlEncoded
    @POST("index.php/api/StationedInTheField/myProject")
    Observable<TResponse<StationMyProjectInfo>> myProject(
            @Field("user_id") int user_id,
            @Field("type") String type,
            @Field("houseType") String houseType,
            @Field("PropertyType") String PropertyType,
            @Field("limit") int limit,
            @Field("offset") int offset);

    /**
     * Uses the same keys as Audit above (user_id, type, audit_id and remake), but posts to the
     * StationedInTheField path. Here audit_id is an int, so it cannot be omitted and goes out as a
     * decimal number, whereas Audit takes it as a String that may be null.
     */
    @FormUrlEncoded
    @POST("index.php/api/StationedInTheField/audit")
    Observable<TResponse<Object>> StationedInTheFieldAudit(@Field("user_id") int user_id,
                                                           @Field("type") int type,
                                                           @Field("audit_id") int audit_id,
                                                           @Field("remake") String remake);


    //验客协助
    @FormUrlEncoded
    @POST("index.php/api/StationedInTheField/houseAudit")
    Observable<TResponse<Object>> houseAudit(@Field("user_id") int user_id,
                                             @Field("type") int type,
                                             @Field("house_id") int house_id);


    //About Home 页

    //准经纪人和经纪人列表
    @FormUrlEncoded
    @POST("index.php/api/Audit/preparationList")
    Observable<TResponse<ArrayList<PreparationLookBean>>> preparationList(
            @Field("user_id") int user_id,
            @Field("type") int type,
            @Field("searchValue") String searchValue,
            @Field("limit") int limit,
            @Field("offset") int offset);

    /**
     * Every filter here is a String, including priceMin and priceMax, so any of them can be passed
     * as null to leave it out; only limit and offset are ints and always sent. The keys house_type
     * and newHouseTitle differ from the houseType and villageTitle used by HouseList, so a filter
     * built for one call does not carry over to the other by key name.
     */
    @FormUrlEncoded
    @POST("index.php/api/NewProperty/list")
    Observable<TResponse<ArrayList<BulidingHouse>>> NewPropertyList(@Field("location") String location,
                                                                    @Field("house_type") String house_type,
                                                                    @Field("trait") String trait,
                                                                    @Field("newHouseTitle") String newHouseTitle,
                                                                    @Field("priceMin") String priceMin,
                                                                    @Field("priceMax") String priceMax,
                                                                    @Field("orderBy") String orderBy,
                                                                    @Field("limit") int limit,
                                                                    @Field("offset") int offset
    );

    /**
     * 约看报备审核记录
     */
    @FormUrlEncoded
    @POST("index.php/api/Audit/preparationLogs")
    Observable<TResponse<PreparationDetailBean>> preparationLogs(@Field("id") int id);

    //带新增或更新数据接口
    @FormUrlEncoded
    @POST("index.php/api/house/matching")
    Observable<TResponse<ArrayList<HouseMatchBean>>> matching(@Field("user_id") int user_id,
                                                              @Field("matching_time") String matching_time,
                                                              @Field("area") String area,
                                                              @Field("layout") String layout,
                                                              @Field("type") int type,
                                                              @Field("house_type") int house_type,
                                                              @Field("village_id") int village_id,
                                                              @Field("priceMin") int priceMin,
                                                              @Field("priceMax") int priceMax,
                                                              @Field("matching") String matching,
                                                              @Field("limit") int limit,
                                                              @Field("offset") int offset
    );

    /**
     * 我的约看
     */
    @FormUrlEncoded
    @POST("index.php/api//Audit/takeALook")
    Observable<TResponse<Object>> takeALook(@Field("user_id") int user_id,
                                            @Field("perparation_audit_id") int building_id,
                                            @Field("time") String time,
                                            @Field("img_id") String img_id);

    /**
     * 约看新盘
     *
     * @param userId：用户id
     * @param newHouseId：楼盘id
     * @param name：客户姓名
     * @param phone：客户手机号
     * @param type：新盘类型1 代运营中心数据新盘 2 平台新盘
     * @param time：约看时间
     * @param partName：驻场名称
     * @param partTel：驻场经纪人联系方式
     */
    @FormUrlEncoded
    @POST("index.php/api/NewProperty/preparation")
    Observable<TResponse<ArrayList<BulidingHouse>>> NewPropertyPreparation(@Field("user_id") int userId,
                                                                           @Field("newHouseId") int newHouseId,
                                                                           @Field("customer_name") String name,
                                                                           @Field("customer_tel") String phone,
                                                                           @Field("status") int status,
                                                                           @Field("sex") String sex,
                                                                           @Field("look_time") String time,
                                                                           @Field("part_name") String partName,
                                                                           @Field("part_tel") String partTel,
                                                                           @Field("type") int type);

    /**
     * The Java names and the wire keys differ here: userId goes out as user_id and preparationId
     * as preparation_id, because Retrofit takes the key from the annotation. remake is a String
     * and may be null, in which case only the two ids are posted.
     */
    @FormUrlEncoded
    @POST("index.php/api/Audit/preparationCustomerFollowupAdd")
    Observable<TResponse<Object>> preparationCustomerFollowupAdd(@Field("user_id") int userId,
                                                                 @Field("preparation_id") int preparationId,
                                                                 @Field("remake") String remake);

    //登录绑定商铺
    @FormUrlEncoded
    @POST("index.php/api/myUser/boundStore")
    Observable<TResponse<Object>> boundStore(@Field("user_id") int userId,
                                             @Field("store_id") int store_id,
                                             @Field("store_type") int store_type);

    //检索商铺
    @FormUrlEncoded
    @POST("index.php/api/myUser/storeList")
    Observable<TResponse<storeListBean>> storeList(@Field("user_id") int userId,
                                                   @Field("searchValue") String searchValue,
                                                   @Field("limit") int limit,
                                                   @Field("offset") int offset);


    //我房源今天 ,本周，本月，累计
    @FormUrlEncoded
    @POST("index.php/api/team/myTeamCommission")
    Observable<TResponse<TeamInfo>> myTeamCommission(@Field("user_id") int userId,
                                                     @Field("type") int type);

    /**
     * status, type and PropertyType are Strings that may be null to omit them. time, limit and
     * offset are ints and always sent, so a caller that wants no time filter still sends a number
     * for time.
     */
    @FormUrlEncoded
    @POST("index.php/api/myUser/myReleaseHouse")
    Observable<TResponse<ArrayList<MyhouseBean>>> myReleaseHouse(@Field("user_id") int userId,
                                                                 @Field("status") String status,
                                                                 @Field("time") int time,
                                                                 @Field("type") String type,
                                                                 @Field("PropertyType") String PropertyType,
                                                                 @Field("limit") int limit,
                                                                 @Field("offset") int offset);

    /**
     * Posts user_id and house_id to the myUser/end path. The payload is declared as Object, so no
     * bean is mapped for the reply.
     */
    @FormUrlEncoded
    @POST("index.php/api/myUser/end")
    Observable<TResponse<Object>> myUserEndAudit(@Field("user_id") int userId,
                                                 @Field("house_id") int house_id);

    //我团队列表
    @FormUrlEncoded
    @POST("index.php/api/team/userList")
    Observable<TResponse<MemberList>> userList(@Field("user_id") int userId,
                                               @Field("searchValue") String searchValue,
                                               @Field("limit") int limit,
                                               @Field("offset") int offset);

    /**
     * Takes a single id key and sits under the user path rather than team, although it returns the
     * CustomerDetailBean from the team package.
     */
    @FormUrlEncoded
    @POST("index.php/api/user/myCustomerDetail")
    Observable<TResponse<CustomerDetailBean>> myCustomerDetail(@Field("id") int id);

    /**
     * Keyed by son_user_id rather than user_id, like delUser below. type, limit and offset are
     * ints and always appear in the body.
     */
    @FormUrlEncoded
    @POST("index.php/api/team/sonUserCommission")
    Observable<TResponse<MemberAchiInfo>> sonUserCommission(@Field("son_user_id") int son_user_id,
                                                            @Field("type") int type,
                                                            @Field("limit") int limit,
                                                            @Field("offset") int offset);

    //删除成员
    @FormUrlEncoded
    @POST("index.php/api/team/delUser")
    Observable<TResponse<Object>> delUser(@Field("son_user_id") int son_user_id);

    //今天/本周
    @FormUrlEncoded
    @POST("index.php/api/team/teamHouseList")
    Observable<TResponse<ArrayList<TeamHouseItem>>> teamHouseList(@Field("user_id") int user_id,
                                                                  @Field("type") int type,
                                                                  @Field("time") int time,
                                                                  @Field("houseType") int houseType,
                                                                  @Field("limit") int limit,
                                                                  @Field("offset") int offset);

    //转盈
    @FormUrlEncoded
    @POST("index.php/api/team/teamTakeALook")
    Observable<TResponse<ArrayList<LookItem>>> teamTakeALook(@Field("user_id") int user_id,
                                                             @Field("type") int type,
                                                             @Field("time") int time,
                                                             @Field("searchValue") String searchValue,
                                                             @Field("limit") int limit,
                                                             @Field("offset") int offset);

    /**
     * Uses the same keys as teamTakeALook minus searchValue, so this list cannot be narrowed by
     * text. Every field is an int and is always sent.
     */
    @FormUrlEncoded
    @POST("index.php/api/team/teamCustomerList")
    Observable<TResponse<ArrayList<Guest>>> teamCustomerList(@Field("user_id") int user_id,
                                                             @Field("type") int type,
                                                             @Field("time") int time,
                                                             @Field("limit") int limit,
                                                             @Field("offset") int offset);

    /**
     * There is no paging here. user_id plus the Strings name, password and mobile go out as form
     * fields, and a null String drops its key from the body.
     */
    @FormUrlEncoded
    @POST("index.php/api/team/addUser")
    Observable<TResponse<Object>> addUser(@Field("user_id") int user_id,
                                          @Field("name") String name,
                                          @Field("password") String password,
                                          @Field("mobile") String mobile
    );


}
