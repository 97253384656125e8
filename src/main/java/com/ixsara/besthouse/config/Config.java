package com.ixsara.besthouse.config;

/**
 * App-wide settings: the signing app id, the page size, the logged-in user of this run, and the
 * addresses of the server's requests.
 *
 * The server address is a setting, the system property {@code besthouse.server} (a base URL
 * ending in "/", default {@code http://127.0.0.1:8080/}), read once when this class loads.
 * {@link #url} is that address without its trailing slash, because the pages built from it add
 * their own "/" (see TaxationCountingUrlActivity). Every request path is
 * url + "/index.php/api/&lt;area&gt;/&lt;name&gt;"; where CommonService has the same service as a
 * Retrofit path, the path here is that same one.
 */
public class Config {

    /** App id sent (and signed) with every form post. */
    public static final String appid = "besthouse";
    /** Page size of the list requests. */
    public static final int limit = 10;
    /** QQ share/sign-in app id. */
    public static final String tencentAppId = "YOUR_QQ_APP_ID";

    /** The logged-in user, set at login. */
    public static int user_id;
    /**
     * Static fields last only for this process; after a restart they stay empty until the next
     * login.
     */
    public static String phone;
    /** IM signature of the logged-in user, set at password or gesture login. */
    public static String userSig;

    /** Server address without the trailing slash. */
    public static final String url = server();
    /** Pictures: the server's relative picture paths are appended to this. */
    public static final String imgUrl = url + "/uploads/";
    /** Share page of a building; callers append "?=" and the building id. */
    public static final String shareUrl = url + "/index.php/home/share/index";

    // login
    public static final String userPwdLogin = api("login/userPwdLogin");
    public static final String phoneLogin = api("login/phoneLogin");
    public static final String register = api("login/register");
    public static final String findPassword = api("login/findPassword");
    public static final String resetGesture = api("login/resetGesture");
    /** Sends an SMS code to phoneNumber (for MyUtils.getCode). */
    public static final String sendCode = api("login/sendCode");

    // home page, search and texts
    public static final String homeBanner = api("home/homeBanner");
    public static final String homeType = api("home/homeType");
    public static final String homeFyNews = api("home/homeFyNews");
    public static final String search = api("home/search");
    public static final String contents = api("home/contents");

    // houses and buildings
    public static final String secondHouse = api("house/list");
    /**
     * The area and name parts are sent exactly as written here, capitals included.
     */
    public static final String newHouse = api("NewProperty/list");
    public static final String newHouseDetail = api("NewProperty/newHouseDetail");
    public static final String newHouseReport = api("NewProperty/newHouseReport");
    public static final String guanZhu = api("NewProperty/guanZhu");
    public static final String myProject = api("CaseField/auditManageMyProject");

    // the user's own account
    public static final String savaData = api("myUser/savaData");
    public static final String changePass = api("myUser/changePass");
    public static final String changePhone = api("myUser/changePhone");
    /**
     * Uses the img area, not myUser like the account paths around it.
     */
    public static final String uploadHeadPic = api("img/upload");
    public static final String changeHeadPic = api("myUser/changeHeadPic");
    public static final String commitRealName = api("myUser/commitRealName");
    public static final String storeDetail = api("myUser/storeDetail");
    public static final String attentionHouse = api("myUser/attentionHouse");
    public static final String addCard = api("myUser/addCard");
    public static final String setPayPwd = api("myUser/setPayPwd");
    public static final String changePayPwd = api("myUser/changePayPwd");
    public static final String editPayPwd = api("myUser/editPayPwd");
    public static final String forgetPayPwd = api("myUser/forgetPayPwd");

    // customers
    public static final String myCustomer = api("user/myCustomer");
    public static final String writeCustomer = api("user/writeCustomer");
    public static final String editCustomer = api("user/editCustomer");
    public static final String delCstomer = api("user/delCstomer");

    // commissions, balance and invitations
    public static final String myCommission = api("commission/myCommission");
    public static final String applyCommission = api("commission/applyCommission");
    public static final String cancelCommission = api("commission/cancelCommission");
    public static final String balance = api("commission/balance");
    public static final String orderList = api("commission/orderList");
    public static final String putForward = api("commission/putForward");
    public static final String invitationCommission = api("commission/invitationCommission");
    public static final String getQRImage = api("commission/getQRImage");

    // financial products
    public static final String financialType = api("financial/financialType");
    public static final String FinancialProducts = api("financial/FinancialProducts");
    public static final String financialApply = api("financial/financialApply");

    /**
     * Runs while the class is being set up; url is declared above imgUrl and every path because
     * static fields initialize in text order.
     */
    private static String server() {
        // Read only once, when the class loads; setting the property later does not change these
        // constants.
        String s = System.getProperty("besthouse.server", "http://127.0.0.1:8080/");
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    private static String api(String path) {
        return url + "/index.php/api/" + path;
    }
}
