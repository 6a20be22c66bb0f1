/*
 * Holds the app's server endpoints as string constants, built by appending path segments to a few
 * private base hosts, together with int request-type codes. Most codes sit next to the URL whose
 * name ends the same way: TYPE_X beside URL_X. Nothing here runs logic or needs calls in any
 * order. Only mp4Path and picturePath are non-final; every other field is a static final constant,
 * so those two fields are the only state that code can change at run time. The class is final, so
 * it cannot be subclassed, and all its members are static.
 */
package org.cyridor.commonlibrary.net;

/*
 * 访问地址及请求类型常量
 * */
public final class UrlConstant {

    /**
     * Not final, so any code can assign a new value and every later read sees it. Because it is
     * not a compile-time constant, readers fetch the field at run time rather than holding a copy
     * made when they were compiled.
     */
    public static String mp4Path = "http://video.vendor.example/app_video/newbie640.m4v";
    /**
     * Also non-final and shared the same way as mp4Path. Its host is written out in full rather
     * than built from a base constant, so changing a base host leaves it unchanged.
     */
    public static String picturePath = "http://app-update.oss-cn-hangzhou.aliyuncs.com/app_video/video.jpg";

    /**
     * The base hosts are private, so callers only ever see the finished URLs. Each base and each
     * concatenation of bases with literals is a constant expression, so the compiler copies the
     * final string into every class that reads it. After editing a base, recompile those callers
     * too, not just this class. A URL that names its base plainly must be declared below that
     * base, because Java rejects a simple-name forward reference in a static initializer.
     */
    private static final String URL_OAUTH = "https://oauth.vendor.example";
    /**
     * The most-used base. Several constants further down spell out this same host as a literal
     * instead of using URL_CAR, so they will not follow an edit here: URL_HISTORY_CHANNEL,
     * URL_NEAR_COUNT, URL_RECOMMEND_CHANNEL, URL_GET_ONE_RECOMMEND_CHANNEL,
     * URL_GET_USER_COMMUNITY_INFO, URL_GET_CONSULT, URL_GET_ADD_SERVELIST, URL_GET_SERVICETYPE,
     * URL_HOT_PEOPLE, URL_INIT_CHANNEL, URL_ZAN_RECORD, CORE_URL, MINI_VERSION_INFO,
     * TABLE_SCREEN_URL and URL_GET_RECOMMEND_CHANNEL.
     */
    private static final String URL_CAR = "https://car.vendor.example";
    /**
     * Only the four upload endpoints URL_PIC, URL_VOICE, URL_VIDEO and URL_GIF build on this base.
     */
    private static final String URL_DRIVEYES = "https://media.vendor.example";
    /**
     * Thirteen URLs build on this base, and each has its own type code. Together the codes cover
     * 201 through 213 with no gaps, so a new code for this host would be 214 or above unless
     * another scheme is chosen.
     */
    private static final String URL_SERVICES = "https://services.vendor.example";
    /**
     * Three constants build on this base: LOGIN, GETGPSTOKEN and INITMIRRTALK. Their names share
     * suffixes with the DC_TYPE_ codes 1001 to 1003.
     */
    private static final String URL_DC = "https://dc.vendor.example";
    /**
     * The port is part of the base string, so paths are appended after it. For example,
     * URL_GET_CHANNELS becomes this host, then the port, then /channel/getChannels.
     * URL_GET_CHANNELS is the only URL built on it.
     */
    private static final String URL_IM_MSG = "http://im_msg.vendor.example:6603";

    /**
     * The qualified form UrlConstant.URL_CAR gives the same value as plain URL_CAR inside this
     * class. Its request code is TYPE_GLOBAL_SETTING, declared much further down.
     * GLOBAL_SETTING_NEW is a separate path with no type code of its own here.
     */
    public static final String GLOBAL_SETTING = UrlConstant.URL_CAR + "/api/setting/clientGlobalSetting";
    public static final String GLOBAL_SETTING_NEW = UrlConstant.URL_CAR + "/api/setting/clientGlobalSettingNew";

    /**
     * The write counterpart to the setting reads above. No type code is paired with it in this
     * class.
     */
    public static final String URL_SET_CLIENT_CONFIG = UrlConstant.URL_CAR + "/api/setting/setClientGlobalSetting";

    /**
     * The name lacks the URL_ prefix, so a search for URL_ names misses it. Its code is
     * TYPE_BIND_WECHAT.
     */
    public static final String BIND_WECHAT = URL_OAUTH + "/api/wxBindAccountRegister";

    /**
     * Paired with TYPE_CHANGE_SHARE (324), which is declared further down rather than next to it.
     */
    public static final String URL_CHANGE_SHARE = URL_CAR + "/service/Recuserinfo/changeShare";


    /**
     * The four upload paths differ only in their last segment on the same base, and none of them
     * has a type code.
     */
    public static final String URL_PIC = URL_DRIVEYES + "/sendPhoto";

    public static final String URL_VOICE = URL_DRIVEYES + "/sendAudio";

    public static final String URL_VIDEO = URL_DRIVEYES + "/sendVideo";

    public static final String URL_GIF = URL_DRIVEYES + "/sendGif";

    /**
     * Paired with TYPE_REFRESH_MSG_TOKEN (301).
     */
    public static final String URL_REFRESH_MSG_TOKEN = URL_CAR + "/refresh/msgToken";

    /**
     * Holds exactly the same string as URL_REFRESH_MSG_TOKEN. The two requests are told apart only
     * by their codes, 308 here and 301 there.
     */
    public static final String URL_REFRESH_MSG_TOKEN_FOR_MSG = URL_CAR + "/refresh/msgToken";

    /**
     * The Recuserinfo URLs in this block get their codes much further down: 334 for share status,
     * 323 and 322 for the two customer-service lookups, 320 and 321 for the user lookups, and 319
     * for setUserInfo. When matching a URL to its code, search by suffix rather than reading
     * nearby.
     */
    public static final String URL_GET_SHARE_STATUS = URL_CAR + "/service/Recuserinfo/getShareStatus"; // 里程共享状态

    public static final String URL_GET_KEFU_INFO = URL_CAR + "/service/Recuserinfo/getKefuInfo"; // 客服信息

    public static final String URL_GET_KEFU_INFOALL = URL_CAR + "/service/Recuserinfo/getKefuInfoAll"; // 客服详细信息

    public static final String URL_GET_USER_INFOALL = URL_CAR + "/service/Recuserinfo/getUserInfoAll"; // 我的详细信息

    public static final String URL_GET_USER_INFO_CAR = URL_CAR + "/service/Recuserinfo/getUserInfo"; // 我的车辆信息

    public static final String URL_SET_USER_INFO = URL_CAR + "/service/Recuserinfo/setUserInfo"; // 修改个人信息

    /**
     * Matched by suffix with TYPE_CAR_BRAND 316, TYPE_CAR_TYPE 317 and TYPE_CAR_INS 318, declared
     * later. The two Recuserinfo setters that follow use 331 for car info and 332 for insurance
     * info.
     */
    public static final String URL_CAR_BRAND = URL_CAR + "/service/car/getCarBrand"; // 获取汽车品牌

    public static final String URL_CAR_TYPE = URL_CAR + "/service/car/getCarType"; // 获取汽车型号

    public static final String URL_CAR_INS = URL_CAR + "/service/car/getCarIns"; // 汽车保险种类

    public static final String URL_SET_USER_CARINFO = URL_CAR + "/service/Recuserinfo/setUserCarInfo"; // 修改车辆信息

    public static final String URL_SET_USER_INSINFO = URL_CAR + "/service/Recuserinfo/setUserInsInfo"; // 修改保险信息

    /**
     * The four kf/channel URLs pair with codes 327 to 330, declared later: 328 for the channel
     * toggle, 329 for status, 330 for the account lookup and 327 for the group transfer.
     */
    public static final String URL_KEFU_CHANNEL = URL_CAR + "/kf/channel/setKfChannel"; // 客服频道加入或取消

    public static final String URL_GET_USERKF_STATUS = URL_CAR + "/kf/channel/getUserKfStatus"; // 聊天频道是否是客服

    public static final String URL_GET_USERKF_ACCOUNT = URL_CAR + "/kf/channel/getUserKfAccountID"; // 在聊天之前，通过该接口找到客服

    /**
     * This path and the next differ only in a trailing capital S. Their codes are 325 for this one
     * and 326 for the next, so the right code must go with each string.
     */
    public static final String URL_GET_CHAT_LOG = URL_CAR + "/service/Chat/getChatLog"; // 获取聊天记录

    public static final String URL_GET_CHAT_LOGS = URL_CAR + "/service/Chat/getChatLogS"; // 获取聊天记录

    public static final String URL_GET_KEFUTOGROUP = URL_CAR + "/kf/channel/setKfToGroup"; // 转接为群聊

    /**
     * This LOGIN targets the URL_DC config path. It is a different endpoint from URL_LOGIN
     * (URL_CAR plus /login, code 305), and its name matches DC_TYPE_LOGIN (1002).
     */
    public static final String LOGIN = URL_DC + "/config"; //向DC服务器获取配置

    public static final String HOME_PAGE_DATA = URL_CAR + "/api/homepage/getHomepageData"; //获取首页数据

    /**
     * None of the bonus URLs in this block has a type code.
     */
    public static final String BONUS_ADD = URL_CAR + "/api/bonus/add"; //创建红包

    public static final String TURNPLATE_GRAB = URL_CAR + "/api/bonus/grabForTurntable"; //抢红包

    /**
     * Holds the same string as URL_BONUS_GRAB further down. Only that later constant has a code
     * (TYPE_BONUS_GRAB, 365).
     */
    public static final String BONUS_GRAB = URL_CAR + "/api/bonus/grab"; //抢红包

    public static final String TURNPLATE_LIST = URL_CAR + "/api/bonus/detailForTurntable"; //列表

    public static final String BONUS_LIST = URL_CAR + "/api/bonus/drawRecord/list"; //列表

    /**
     * Uses the drawRecord/detail path. URL_BONUS_DETAIL further down uses bonus/detail instead, so
     * the two detail constants reach different endpoints.
     */
    public static final String BONUS_DETAIL = URL_CAR + "/api/bonus/drawRecord/detail"; //红包详情

    public static final String ANCHOR_BALANCE_LIST = URL_CAR + "/api/anchor/allowance/list"; //主播授权额度列表

    public static final String BONUS_LOTTERY_LIST = URL_CAR + "/api/bonus/list"; //积分摇奖

    public static final String PRESENT_LIST = URL_CAR + "/api/bonus/present/list"; //红包列表

    public static final String GET_ANCHOR_BALANCE = URL_CAR + "/api/anchor/allowance/get"; //获取我的额度

    public static final String FOLLOW_INFO = URL_CAR + "/api/account/getUserFlowInfo";

    /**
     * These account-level follow calls live under /api/account. The live-room follow, unFollow and
     * unFans paths later are separate endpoints under /api/live.
     */
    public static final String FOLLOW_USER = URL_CAR + "/api/account/followUser";//关注

    public static final String UNFOLLOW_USER = URL_CAR + "/api/account/unFollowUser";

    /**
     * The LIVE_ constants from here down to LIVE_USER_PRODUCT_LIST have no type codes. Their paths
     * spread over the weather, account, live and store sections, so the prefix does not mark one
     * path section.
     */
    public static final String LIVE_CURRENT_WEATHER = URL_CAR + "/api/weather/getCurrentWeatherByPosition";

    public static final String LIVE_TODAY_DRIVING_MILEAGE_RANK = URL_CAR + "/api/account/listTodayDrivingMileageRank";

    public static final String LIVE_TODAY_ONLINE_RANK = URL_CAR + "/api/live/listLiveTodayOnlineRank";

    public static final String LIVE_TODAY_CONSUME_RANK = URL_CAR + "/api/account/listLiveTodayConsumeRank";

    public static final String LIVE_USER_ACTIVE_INFO = URL_CAR + "/api/account/getUserActivityInfo";

    public static final String LIVE_SPECIAL_USER_LIST = URL_CAR + "/api/live/getSpecialUserList";

    public static final String LIVE_CATE_LIST = URL_CAR + "/api/store/listProductCategories";

    public static final String LIVE_ALL_NOT_MY_PRODUCTS = URL_CAR + "/api/store/listMyUnSpreadProducts";

    public static final String LIVE_ADD_PRODUCTS = URL_CAR + "/api/store/addMySpreadProducts";

    public static final String LIVE_DELETE_PRODUCTS = URL_CAR + "/api/store/removeMySpreadProducts";

    public static final String LIVE_USER_PRODUCT_LIST = URL_CAR + "/api/store/listUserSpreadProducts";

    /**
     * This path sits under /account with no /api segment and pairs with TYPE_MODIFY_USER_INFO
     * (312). It is distinct from URL_UPDATE_USERINFO on the OAuth host (114) and from
     * URL_SET_USER_INFO under Recuserinfo (319).
     */
    public static final String URL_MODIFY_USER_INFO = URL_CAR + "/account/modifyUserInfo";

    /**
     * This URL already contains a query string, so extra parameters must be joined with an
     * ampersand. Appending "&uid=1" yields two parameters. Appending "?uid=1" leaves a single
     * browsertype parameter whose value becomes "jmphone?uid=1", because only the first question
     * mark starts the query.
     */
    public static final String COMMUNITY_URL = URL_CAR + "/account/goCommunity?browsertype=jmphone";//社区

    public static final String POST_LIST = URL_CAR + "/api/posting/getPostingListByType";
    /**
     * This posting type list lives under /api/posting. URL_GET_POSTING_TYPELIST (343) reaches a
     * different path under /api/JM/posting.
     */
    public static final String POST_TYPE_LIST = URL_CAR + "/api/posting/getPostingTypeList";

    /**
     * Six full image URLs on their own host, not built from any base. No array holds them, so code
     * that picks one by number has to map 1 to 6 onto these names itself.
     */
    public static final String SHARE_PIC_1 = "http://img.vendor.example/img/share/1.jpg";
    public static final String SHARE_PIC_2 = "http://img.vendor.example/img/share/2.jpg";
    public static final String SHARE_PIC_3 = "http://img.vendor.example/img/share/3.jpg";
    public static final String SHARE_PIC_4 = "http://img.vendor.example/img/share/4.jpg";
    public static final String SHARE_PIC_5 = "http://img.vendor.example/img/share/5.jpg";
    public static final String SHARE_PIC_6 = "http://img.vendor.example/img/share/6.jpg";

    /**
     * Codes in the thousands, kept apart from the 100 to 800 range used by the TYPE_ codes. They
     * match by suffix the URL_DC-based LOGIN, GETGPSTOKEN and INITMIRRTALK.
     */
    public static final int DC_TYPE_INITMIRRTALK = 1001;
    public static final int DC_TYPE_LOGIN = 1002;
    public static final int DC_TYPE_GETGPSTOKEN = 1003;

    /**
     * From here most entries pair an int code with the URL of the same suffix. The codes are plain
     * ints, so the compiler does not check that two codes differ; search this class before
     * choosing a value for a new one.
     */
    public static final int TYPE_ACCESSTOKENLOGIN = 101;

    public static final String URL_ACCESSTOKENLOGIN = URL_OAUTH + "/api/accessTokenLogin";

    public static final int TYPE_ACCOUNT_TO_ACCOUNT_ID = 102;
    /**
     * The OAuth host uses two path prefixes, /api and /oauth. This constant and URL_REG_BY_ACCOUNT
     * are the ones under /oauth.
     */
    public static final String URL_ACCOUNT_TO_ACCOUNT_ID = URL_OAUTH + "/oauth/account2AccountID";

    public static final int TYPE_ANONYMOUS = 306;

    /**
     * A sibling of URL_LOGIN (305) under the same /login path section.
     */
    public static final String URL_ANONYMOUS = URL_CAR + "/login/anonymous";

    public static final int TYPE_APP_TOKEN = 349;

    /**
     * Codes 349 to 352 pair with the four /api/pop/rtn paths: 349 appToken, 350 listUser, 351
     * sendTalkMsg and 352 initRoom.
     */
    public static final String URL_APP_TOKEN = URL_CAR + "/api/pop/rtn/appToken";

    public static final int TYPE_CHANGE_PWD = 108;
    public static final String URL_CHANGE_PWD = URL_OAUTH + "/api/changePwd";

    public static final int TYPE_CHANGE_SHARE = 324; //里程共享

    public static final int TYPE_CHAT_LIST = 353;

    /**
     * There is a second chat-list endpoint, URL_GET_CHAT_LIST, on the URL_SERVICES host with code
     * 213. The two names differ only by GET_.
     */
    public static final String URL_CHAT_LIST = URL_CAR + "/api/channel/getChatList";

    public static final int TYPE_CHECK_LOGIN = 104;
    public static final String URL_CHECK_LOGIN = URL_OAUTH + "/api/checkLogin";

    public static final int TYPE_CHECK_NICKNAME = 115;
    public static final String URL_CHECK_NICKNAME = URL_OAUTH + "/api/checkNickName";

    public static final int TYPE_CHECK_VERIFY_CODE_LOGIN = 109;
    public static final String URL_CHECK_VERIFY_CODE_LOGIN = URL_OAUTH + "/api/checkVerifyCodeLogin";

    public static final int TYPE_ADD_USER_SERVELIST = 339; //添加收藏
    /**
     * Codes 337 to 340 cover the Service_Provide paths: 337 getAddServeList, 338 getServiceType,
     * 339 add and 340 delete.
     */
    public static final String URL_ADD_USER_SERVELIST = URL_CAR + "/service/Service_Provide/addUserServeList";

    public static final int TYPE_DEL_USER_SERVELIST = 340; //删除收藏
    public static final String URL_DEL_USER_SERVELIST = URL_CAR + "/service/Service_Provide/delUserServeList";

    public static final int TYPE_GET_FK_SETTING = 502;
    /**
     * The three FK setting endpoints take codes 501 (check), 502 (get) and 503 (save).
     */
    public static final String URL_GET_FK_SETTING = URL_CAR + "/api/setting/getFKSetting";

    public static final int TYPE_SAVE_FK_SETTING = 503;
    public static final String URL_SAVE_FK_SETTING = URL_CAR + "/api/setting/saveFKSetting";

    public static final int TYPE_CHECK_FK = 501;

    public static final String URL_CHECK_FK = URL_CAR + "/api/setting/checkFK";

    public static final int TYPE_CAR_BRAND = 316;

    public static final int TYPE_CAR_TYPE = 317;

    public static final int TYPE_CAR_INS = 318;

    /**
     * Several live codes end in _TEXT while their URLs do not: TYPE_GET_LIVE_LIST_TEXT,
     * TYPE_GET_LIVE_ANCHOR_INFO_TEXT and TYPE_GET_LIVE_DATA_TEXT pair with URL_GET_LIVE_LIST,
     * URL_GET_LIVE_ANCHOR_INFO and URL_GET_LIVE_DATA. Exact suffix matching therefore misses these
     * pairs.
     */
    public static final int TYPE_GENERATE_STREAM_TEXT = 412; //开播

    public static final String URL_GENERATE_STREAM_TEXT = URL_CAR + "/api/live/startLive"; //开播

    public static final int TYPE_GET_LIVE_LIST_TEXT = 413; //主播列表

    public static final String URL_GET_LIVE_LIST = URL_CAR + "/api/live/getLiveList"; //主播列表

    public static final int TYPE_CLOSE_LIVE_TEXT = 418; //结束直播 下播

    public static final String URL_CLOSE_LIVE_TEXT = URL_CAR + "/api/live/closeLive"; //结束直播 下播

    public static final int TYPE_GET_LIVE_ANCHOR_INFO_TEXT = 414; //获取指定直播间

    public static final String URL_GET_LIVE_ANCHOR_INFO = URL_CAR + "/api/live/getAnchorInfo"; //获取指定直播间

    public static final int TYPE_LIVE_QUIT_TEXT = 415; //退出直播间

    public static final String URL_LIVE_QUIT_TEXT = URL_CAR + "/api/live/exitLiving"; //退出直播间

    public static final int TYPE_LIVE_RESTART_TEXT = 416; //康复直播间

    public static final String URL_LIVE_RESTART_TEXT = URL_CAR + "/api/live/restartLive"; //康复直播间

    public static final int TYPE_GET_LIVE_DATA_TEXT = 417; //直播统计

    public static final String URL_GET_LIVE_DATA = URL_CAR + "/api/live/getLiveData"; //直播统计

    public static final int TYPE_LIVE_FANS_TEXT = 435; //粉丝列表

    public static final String URL_LIVE_FANS_TEXT = URL_CAR + "/api/live/fans"; //粉丝列表

    public static final int TYPE_USER_RECHARGE_TEXT = 436; //充值

    /**
     * The userAccount paths take codes 436 (recharge), 437 (balance) and 438 (package list).
     */
    public static final String URL_USER_RECHARGE_TEXT = URL_CAR + "/api/userAccount/recharge"; //充值接口

    public static final int TYPE_USER_BALANCE_TEXT = 437; //获取用户余额信息

    public static final String URL_USER_BALANCE_TEXT = URL_CAR + "/api/userAccount/getBalance"; //获取用户余额信息

    public static final int TYPE_RECHARGE_INFO_LIST_TEXT = 438; //获取充值套餐列表

    public static final String URL_RECHARGE_INFO_LIST_TEXT = URL_CAR + "/api/userAccount/getRechargeInfoList"; //获取充值套餐列表

    public static final int TYPE_SET_FANS_TITLE_TEXT = 439; //为直播间粉丝标记title

    public static final String URL_SET_FANS_TITLE_TEXT = URL_CAR + "/api/live/setFansTitle"; //为直播间粉丝标记title

    public static final int TYPE_SET_LIVE_COIN_LOTTERY_TEXT = 440; //直播间游戏游戏接口

    public static final String URL_SET_LIVE_COIN_LOTTERY_TEXT = URL_CAR + "/api/live/setOpenLedian"; //直播间游戏游戏接口

    public static final int TYPE_GET_SHOP_LOGIN_TOKEN = 441;

    public static final String URL_GET_SHOP_LOGIN_TOKEN = URL_CAR + "/api/store/getLoginToken";

    /**
     * The shop codes are 444 for the range query, 445 for the list, 448 for user shop info, 449
     * for favorite and 450 for cancel. The codes for user shop info and the two favorite URLs are
     * declared well below those URLs.
     */
    public static final int TYPE_GET_SHOP_LIST = 445; //店铺列表

    public static final String URL_GET_SHOP_LIST = URL_CAR + "/api/roadhub/shop/getShopList"; //店铺列表

    public static final String URL_GET_USER_SHOP_INFO = URL_CAR + "/api/roadhub/shop/getUserShopInfo";

    public static final String URL_SHOP_FAVORITE = URL_CAR + "/api/roadhub/shop/favorite";

    public static final String URL_SHOP_CANCEL_FAVORITE = URL_CAR + "/api/roadhub/shop/cancelFavorite";

    public static final int TYPE_SHOPMAP_GET_SHOP_BY_RANGE = 444;

    public static final String URL_SHOPMAP_GET_SHOP_BY_RANGE = URL_CAR + "/api/shopmap/getShopByRange";

    public static final String GET_VIP_CUSTOMER_SERVICE_CONFIG = URL_CAR + "/api/store/getVipCustomerServiceConfig";

    /**
     * Both coupon-list variants remain, with distinct paths and no type codes, so callers choose
     * one by name.
     */
    public static final String LIST_COUPON = URL_CAR + "/api/store/listUserCouponUsedBy";

    public static final String LIST_COUPON_NEW = URL_CAR + "/api/store/listUserCouponUsedByNew";


    public static final String LIST_MY_RECEIVED_NAVIGATION_TARGET = URL_CAR + "/api/channel/listMyReceivedNavigationTarget";

    public static final String LIST_MY_PUSH_URL = URL_CAR + "/api/privateLive/listMyPushPrivateLive";

    public static final String MY_COUPONS = URL_CAR + "/api/store/listUserCouponCodes";

    public static final String WITHDRAW = URL_CAR + "/api/store/withdrawCouponProject";

    public static final String USER_COIN = URL_CAR + "/api/store/getUserCoin";

    public static final String WITHDRAW_LIST = URL_CAR + "/api/store/getWithdrawReportForms";

    public static final String CREATE_COUPON = URL_CAR + "/api/store/createCouponCode";

    public static final String CREATE_1_YUAN_COUPON = URL_CAR + "/api/store/payToCreateCouponCode";

    public static final String GET_COUPONS_BY_CODE = URL_CAR + "/api/store/getCouponsByCode";

    public static final String GET_MEMBER_LEVELS = URL_CAR + "/api/store/listMemberTypeLv";

    public static final String GET_MEMBER_TYPES = URL_CAR + "/api/store/listMemberTypes";

    public static final String GET_MEMBER_TYPES_BY_Category = URL_CAR + "/api/store/listMemberTypeGroupByCategory";

    /**
     * The two traffic paths get codes 408 and 409 a few entries down.
     */
    public static final String GET_TRAFFIC_JAM_MEDIA = URL_CAR + "/api/traffic/getJamMedia";

    public static final String GET_TRAFFIC_JAM_MEDIA_BY_ROAD = URL_CAR + "/api/traffic/getJamByRoad";

    public static final String BIND_USER_SPREAD = URL_CAR + "/api/account/bindUserSpreadByCouponCode";

    public static final int TYPE_GET_TRAFFIC_JAM_MEDIA = 408;

    public static final int TYPE_GET_TRAFFIC_JAM_MEDIA_BY_ROAD = 409;

    public static final String CLAIM_VIP_ITEM = URL_CAR + "/api/store/claimMyVipItem";

    public static final String GET_ORDER_STATUS = URL_CAR + "/api/store/getOrderStatus";

    public static final String GET_WELFARE_LIST = URL_CAR + "/api/store/listMyVipClaimItem";

    public static final String HOME_QUICK_ACCESS_LIST = URL_CAR + "/api/setting/listHomepageQuickAccessArea";

    public static final String VIP_CREATE_ORDER = URL_CAR + "/api/store/vip/createOrder";


    public static final int TYPE_LIVE_SAFE_CHECK_TEXT = 430;

    /**
     * The safety-check codes run from 428 to 434, but their declarations are not in numeric order,
     * so check a code's value before assuming the next free number.
     */
    public static final String URL_LIVE_SAFE_CHECK_TEXT = URL_CAR + "/api/live/safeCheck";//安全自检

    public static final int TYPE_LIVE_UPDATE_REDBAG_CODE_TEXT = 429;

    public static final String URL_LIVE_UPDATE_REDBAG_CODE_TEXT = URL_CAR + "/api/live/updateRedBagCode";//更新口令红包

    public static final int TYPE_LIVE_GET_SAFE_CHECK_HIS_TEXT = 431;

    public static final String URL_LIVE_GET_SAFE_CHECK_HIS_TEXT = URL_CAR + "/api/live/getCheckSafeList";//获取自检历史

    public static final int TYPE_LIVE_REPORT_SAFE_CHECK_TEXT = 432;

    public static final String URL_LIVE_REPORT_SAFE_CHECK_TEXT = URL_CAR + "/api/live/checkSafe";//提交安全自检

    public static final int TYPE_LIVE_GET_SAFE_CHECK_DETAIL_TEXT = 433;

    public static final String URL_LIVE_GET_SAFE_CHECK_DETAIL_TEXT = URL_CAR + "/api/live/getCheckSafeInfo";//获取安全自检详情

    public static final int TYPE_LIVE_GET_FANS_FEE_TEXT = 434;

    public static final String URL_LIVE_GET_FANS_FEE_TEXT = URL_CAR + "/api/live/getFansFee";//获取我的粉丝团信息

    public static final int TYPE_GET_USER_COORDINATE_TEXT = 428;

    public static final String URL_GET_USER_COORDINATE_TEXT = URL_CAR + "/api/account/getLatestLocation";//获取用户最新的坐标

    /**
     * Its code TYPE_GET_LK_DATA (357) is declared far below. The path sits under /api/JM/radio.
     */
    public static final String URL_GET_LK_DATA = URL_CAR + "/api/JM/radio/getLKData";//获取连可

    /**
     * The live URLs in this run are declared before their codes: 420 user list, 421 follow, 422
     * join room, 423 praise, 424 check auth, 425 is-follow, 426 detail and 427 living check.
     */
    public static final String URL_LIVE_JOIN_ROOM_TEXT = URL_CAR + "/api/live/enterLiving";//加入直播间

    public static final String URL_LIVE_GET_USER_LIST_TEXT = URL_CAR + "/api/live/getLiveUserList";//获取直播间人员列表

    public static final String URL_LIVE_PRAISE_TEXT = URL_CAR + "/api/live/zan";//点赞

    public static final String URL_LIVE_ANCHOR_IS_FOLLOW_TEXT = URL_CAR + "/api/live/isFollow";

    public static final String URL_LIVE_DETAIL_TEXT = URL_CAR + "/api/live/getLiveInfo";//获取直播间详情

    public static final String URL_LIVE_GET_LIVING_TEXT = URL_CAR + "/api/live/isExistLiving";//获取当前是否有正在直播的直播间

    public static final String URL_LIVE_ANCHOR_CHECK_AUTH_TEXT = URL_CAR + "/api/live/checkAnchor";//获取当前是否有权限开播

    public static final int TYPE_LIVE_ANCHOR_IS_FOLLOW_TEXT = 425;

    public static final int TYPE_LIVE_GET_LIVING_TEXT = 427;

    public static final int TYPE_LIVE_DETAIL_TEXT = 426;

    public static final int TYPE_LIVE_ANCHOR_CHECK_AUTH_TEXT = 424;

    public static final int TYPE_LIVE_PRAISE_TEXT = 423;

    public static final int TYPE_LIVE_JOIN_ROOM_TEXT = 422;

    public static final int TYPE_LIVE_FOLLOW_TEXT = 421;

    public static final String URL_LIVE_FOLLOW_TEXT = URL_CAR + "/api/live/follow";

    /**
     * URL_LIVE_UNFOLLOW and URL_LIVE_UNFANS have no type codes in this class.
     */
    public static final String URL_LIVE_UNFOLLOW = URL_CAR + "/api/live/unFollow";

    public static final String URL_LIVE_UNFANS = URL_CAR + "/api/live/unFans";

    public static final int TYPE_LIVE_GET_USER_LIST_TEXT = 420;

    /**
     * Paired with TYPE_CERTITICATION_TEXT (419), declared much further down.
     */
    public static final String URL_CERTITICATION_TEXT = URL_CAR + "/api/live/certitication"; //认证接口

    public static final int TYPE_GET_REGISTER_VERIFY_CODE = 110;

    public static final String URL_GET_REGISTER_VERIFY_CODE = URL_OAUTH + "/api/getRegisterVerifyCode";

    /**
     * Declared before its URL, which follows URL_GET_DYNAMIC_PWD. The order is harmless because
     * ints and literal strings do not refer to each other.
     */
    public static final int TYPE_RESET_PWD_VERIFY_CODE = 106;

    public static final int TYPE_GET_DYNAMIC_PWD = 105;

    public static final String URL_GET_DYNAMIC_PWD = URL_OAUTH + "/api/getDynamicPwd";

    public static final String URL_RESET_PWD_VERIFY_CODE = URL_OAUTH + "/api/resetPwdVerifyCode";

    public static final int TYPE_HISTORY_CHANNEL = 314;

    /**
     * The host is spelled out in full here rather than built from URL_CAR.
     */
    public static final String URL_HISTORY_CHANNEL = "https://car.vendor.example/channel/getHistoryChannel";



    /**
     * Pairs with URL_MODIFY_USER_INFO near the top of the class.
     */
    public static final int TYPE_MODIFY_USER_INFO = 312;

    public static final int TYPE_NEAR_COUNT = 302;

    public static final String URL_NEAR_COUNT = "https://car.vendor.example/channel/nearCount";

    public static final int TYPE_RECOMMEND_CHANNEL = 315;

    public static final String URL_RECOMMEND_CHANNEL = "https://car.vendor.example/channel/getHotChannel";

    /**
     * These codes belong to the Recuserinfo and kf URLs declared near the top. Match them by
     * suffix.
     */
    public static final int TYPE_SET_USER_INFO = 319;

    public static final int TYPE_SET_USER_INSINFO = 332;

    public static final int TYPE_SET_USER_CARINFO = 331;

    public static final int TYPE_GET_USERKF_ACCOUNT = 330;

    public static final int TYPE_GET_USERKF_STATUS = 329;

    public static final int TYPE_KEFU_CHANNEL = 328;

    public static final int TYPE_GET_KEFUTOGROUP = 327;

    public static final int TYPE_GET_CHAT_LOGS = 326; // 一次性获取多条聊天记录

    public static final int TYPE_GET_CHAT_LOG = 325; // 获取聊天记录

    public static final int TYPE_GET_SHARE_STATUS = 334; // 里程共享状态

    public static final int TYPE_GET_ONE_RECOMMEND_CHANNEL = 335;

    public static final String URL_GET_ONE_RECOMMEND_CHANNEL = "https://car.vendor.example/api/channel/getOneRecommendChannel";

    public static final int TYPE_GET_USER_COMMUNITY_INFO = 336; // 获取用户进入社区相关信息

    public static final String URL_GET_USER_COMMUNITY_INFO = "https://car.vendor.example/api/account/getUserCommunityInfo";

    public static final int TYPE_GET_CONSULT = 333;

    public static final String URL_GET_CONSULT = "https://car.vendor.example/service/Channel/getConsultKF";

    public static final int TYPE_GET_ADD_SERVELIST = 337; // 获取用户关注

    public static final String URL_GET_ADD_SERVELIST = "https://car.vendor.example/service/Service_Provide/getAddServeList";

    public static final int TYPE_GET_SERVICETYPE = 338; // 获取关注类型

    public static final String URL_GET_SERVICETYPE = "https://car.vendor.example/service/Service_Provide/getServiceType";

    public static final int TYPE_HOT_PEOPLE = 311;

    public static final String URL_HOT_PEOPLE = "https://car.vendor.example/zan/getZanKing";

    public static final int TYPE_IS_FULL = 113;

    public static final String URL_IS_FULL = URL_OAUTH + "/api/isFull";

    /**
     * Pairs with URL_LOGIN. It is unrelated to DC_TYPE_LOGIN and to the LOGIN constant on the
     * URL_DC host.
     */
    public static final int TYPE_LOGIN = 305;

    public static final String URL_LOGIN = URL_CAR + "/login";

    public static final int TYPE_ONE_CODE_LOGIN = 125;

    public static final String URL_ONE_CODE_LOGIN = URL_OAUTH + "/api/oneCodeLogin";

    public static final int TYPE_REGISTER_USER = 111;

    public static final String URL_REGISTER_USER = URL_OAUTH + "/api/registerUser";

    public static final int TYPE_REG_BY_ACCOUNT = 103;

    public static final String URL_REG_BY_ACCOUNT = URL_OAUTH + "/oauth/regByAccount";

    public static final int TYPE_UPDATE_USERINFO = 114;

    public static final String URL_UPDATE_USERINFO = URL_OAUTH + "/api/updateUserInfo";

    public static final int TYPE_UPDATE_USER_PWD = 107;

    public static final String URL_UPDATE_USER_PWD = URL_OAUTH + "/api/updateUserPwd";

    public static final int TYPE_INIT_CHANNEL = 309;

    public static final String URL_INIT_CHANNEL = "https://car.vendor.example/channel/changeChannel";

    public static final int TYPE_ZAN_RECORD = 310;

    public static final String URL_ZAN_RECORD = "https://car.vendor.example/zan/zanRecord";

    /**
     * Pairs with URL_GET_USER_SHOP_INFO in the roadhub shop block.
     */
    public static final int TYPE_GET_USER_SHOP_INFO = 448;


    /**
     * The update endpoints CORE_URL and MINI_VERSION_INFO carry no type codes and spell out the
     * full host.
     */
    public static final String CORE_URL = "https://car.vendor.example/update/getUpdateList";

    public static final String MINI_VERSION_INFO = "https://car.vendor.example/update/checkMiniVersion";

    /**
     * The only constant on this host.
     */
    public static final String LOAD_URL = "https://feeds.vendor.example/api/oauth";

    /**
     * This URL also carries a query parameter already, so further parameters need an ampersand, as
     * with COMMUNITY_URL.
     */
    public static final String TABLE_SCREEN_URL = "https://car.vendor.example/api/utils/openWebView?bt=jmphone";


    public static final int TYPE_SHOP_FAVORITE = 449;

    public static final int TYPE_SHOP_CANCEL_FAVORITE = 450;

    public static final int TYPE_GET_RECOMMEND_CHANNEL = 347; // 获取频道列表

    /**
     * Three similarly named channel endpoints reach different paths: this one (347)
     * /channel/getRecommendChannel, URL_RECOMMEND_CHANNEL (315) /channel/getHotChannel, and
     * RECOMMEND_CHANNEL /api/channel/listRecommendedChannel.
     */
    public static final String URL_GET_RECOMMEND_CHANNEL = "https://car.vendor.example/channel/getRecommendChannel";

    public static final int TYPE_SEND_CHANNEL_MSG = 206;

    /**
     * Paths on URL_SERVICES appear with both UMsg and umsg spellings. Copy each exactly as written
     * when adding or comparing paths.
     */
    public static final String URL_SEND_CHANNEL_MSG = URL_SERVICES + "/api/UMsg/sendChannelMsg";

    public static final int TYPE_UPLOAD_PIC_BASE64 = 348;

    public static final String URL_UPLOAD_PIC_BASE64 = URL_CAR + "/utils/uploadPicBase64";     // base64字符串上传图片

    public static final int TYPE_GET_PARAMETER_VALUE = 345;

    public static final String URL_GET_PARAMETER_VALUE = URL_CAR + "/api/p/system/getParameterValue";

    public static final int TYPE_CREATE_POSTING = 344;

    public static final String URL_CREATE_POSTING = URL_CAR + "/api/JM/posting/createPosting";

    public static final int TYPE_GET_POSTING_TYPELIST = 343; // 获取帖子类型列表

    public static final String URL_GET_POSTING_TYPELIST = URL_CAR + "/api/JM/posting/getPostingTypeList";

    public static final int TYPE_SUBMIT_TIP_OFF_FORM = 341;

    public static final String URL_SUBMIT_TIP_OFF_FORM = URL_CAR + "/api/social/submitTipOffForm";

    public static final int TYPE_ADD_USER_AUTHENTICATION_RECORD = 346; // 实名认证

    public static final String URL_ADD_USER_AUTHENTICATION_RECORD = URL_CAR + "/api/JM/account/addUserAuthenticationRecord";

    public static final int TYPE_BIND_WECHAT = 124;

    public static final int TYPE_BIND_DEVICE_TOKEN = 360; // 绑定user设备号

    public static final String URL_BIND_DEVICE_TOKEN = URL_CAR + "/api/account/bindDeviceToken";

    public static final int TYPE_SAVE_DEVICE_TOKEN = 359;

    public static final String URL_SAVE_DEVICE_TOKEN = URL_CAR + "/api/account/saveDeviceToken";

    /**
     * This code name has a double underscore while its URL name has a single one, so a search on
     * one name will not find the other.
     */
    public static final int TYPE_GET_MINIAPP__INFO = 358;

    public static final String URL_GET_MINIAPP_INFO = URL_CAR + "/api/mini/getMiniAppInfo";

    /**
     * Pairs with URL_GET_LK_DATA, declared far above.
     */
    public static final int TYPE_GET_LK_DATA = 357;

    public static final int TYPE_QUIT_RI_CHANNEL = 356; // 退出

    public static final String URL_QUIT_RI_CHANNEL = URL_CAR + "/api/channel/quitRIChannel";

    public static final int TYPE_JOIN_RI_CHANNEL = 355; // 加入

    public static final String URL_JOIN_RI_CHANNEL = URL_CAR + "/api/channel/joinRIChannel";

    public static final int TYPE_GET_RADIO_LIST = 354;

    public static final String URL_GET_RADIO_LIST = URL_CAR + "/api/radio/getRadioList";

    public static final int TYPE_INIT_ROOM = 352;

    public static final String URL_INIT_ROOM = URL_CAR + "/api/pop/rtn/initRoom";

    public static final int TYPE_SEND_TALK_MSG = 351;

    public static final String URL_SEND_TALK_MSG = URL_CAR + "/api/pop/rtn/sendTalkMsg";

    public static final int TYPE_LIST_USER = 350;

    public static final String URL_LIST_USER = URL_CAR + "/api/pop/rtn/listUser";

    public static final int TYPE_GET_CHANNEL_INFO = 303;

    public static final String URL_GET_CHANNEL_INFO = URL_CAR + "/channel/getChannelInfo";

    public static final int TYPE_CHANGE_MOBILE = 112;

    public static final String URL_CHANGE_MOBILE = URL_OAUTH + "/api/changeMobile";

    public static final int TYPE_SET_STATUS = 307;
    public static final String URL_SET_STATUS = URL_CAR + "/device/setStatus";

    /**
     * The only two-digit code, and the only pair on the URL_IM_MSG host.
     */
    public static final int TYPE_GET_CHANNELS = 11;
    public static final String URL_GET_CHANNELS = URL_IM_MSG + "/channel/getChannels";

    public static final int TYPE_GET_CHANNEL_USER = 313;
    public static final String URL_GET_CHANNEL_USER = URL_CAR + "/channel/getChannelUsers";

    public static final int TYPE_GET_USER_INFO = 304;
    /**
     * Not the same endpoint as URL_GET_USER_INFO_CAR. This one is under /channel; that one is
     * under /service/Recuserinfo.
     */
    public static final String URL_GET_USER_INFO = URL_CAR + "/channel/getUserInfo";

    public static final int TYPE_GET_USER_INFOALL = 320;

    public static final int TYPE_GET_USER_INFO_CAR = 321;

    public static final int TYPE_GET_KEFU_INFOALL = 322;

    public static final int TYPE_GET_KEFU_INFO = 323;

    /**
     * A code in the tens of thousands with a URL on its own host, written in full. It uses the
     * same port as URL_IM_MSG but is not built from any base.
     */
    public static final int TYPE_PW_LOGIN = 10001;
    public static final String URL_PW_LOGIN = "https://im.partner.example:6603/account/login";

    public static final String URL_IS_AUTHORIZE = URL_OAUTH + "/api/isAuthorize";

    public static final int TYPE_IS_AUTHORIZE = 118;

    public static final int TYPE_DESTROY_ACCOUNT = 119;
    public static final String URL_DESTROY_ACCOUNT = URL_OAUTH + "/api/destroyAccount";

    public static final int TYPE_REFRESH_MSG_TOKEN = 301;  //刷新msgToken

    public static final int TYPE_REFRESH_MSG_TOKEN_FOR_MSG = 308;  //刷新msgToken

    public static final int TYPE_WX_CHECK_MOBLIE = 116;
    public static final String URL_WX_CHECK_MOBLIE = URL_OAUTH + "/api/wxCheckMoblie";

    public static final int TYPE_WX_BIND_MOBILE_REGISTER = 117;
    public static final String URL_WX_BIND_MOBILE_REGISTER = URL_OAUTH + "/api/wxBindMobileRegister";

    public static final int TYPE_TO_AUTHORIZE = 121;
    public static final String URL_TO_AUTHORIZE = URL_OAUTH + "/api/toAuthorize";

    public static final int TYPE_GET_APP_INFO = 120;
    public static final String URL_GET_APP_INFO = URL_OAUTH + "/api/getAppInfo";

    /**
     * Pairs with GLOBAL_SETTING at the top of the class.
     */
    public static final int TYPE_GLOBAL_SETTING = 125;

    public static final String URL_SEND_HELP_MSG_TO_NEAR = URL_SERVICES + "/api/umsg/sendHelpMsgToNear";

    public static final int TYPE_SEND_HELP_MSG_TO_NEAR = 205;  // 呼叫附近的人

    public static final int TYPE_GET_CONSULT_SERVICE = 204;  // 获取会诊数据
    public static final String URL_GET_CONSULT_SERVICE = URL_SERVICES + "/api/umsg/getConsult";

    public static final int TYPE_SEND_ORDER_MSG = 203;  // 发单
    public static final String URL_SEND_ORDER_MSG = URL_SERVICES + "/api/UMsg/sendOrderMsg";

    public static final int TYPE_JOIN_CHANNEL = 202; //加入频道
    public static final String URL_JOIN_CHANNEL = URL_SERVICES + "/api/UMsg/joinChannel";

    public static final int TYPE_GET_SERVICE_CHANNELLIST = 201; // 获取用户的服务列表
    public static final String URL_GET_SERVICE_CHANNELLIST = URL_SERVICES + "/api/uc/getUserServiceList";

    public static final int TYPE_GET_CHAT_LIST = 213;  // 可聊天的列表
    /**
     * Distinct from URL_CHAT_LIST on URL_CAR (353), despite the similar name.
     */
    public static final String URL_GET_CHAT_LIST = URL_SERVICES + "/api/umsg/getChatList";

    public static final int TYPE_INIT_ORDER = 212; // 获取订单数据
    /**
     * Holds the same string as URL_GET_USER_ORDER_LIST. Requests to the two are told apart only by
     * their codes, 212 and 211.
     */
    public static final String URL_INIT_ORDER = URL_SERVICES + "/api/uorder/getUserOrderList";

    public static final int TYPE_GET_USER_ORDER_LIST = 211; // 获取用户订单列表
    public static final String URL_GET_USER_ORDER_LIST = URL_SERVICES + "/api/uorder/getUserOrderList";

    public static final int TYPE_OUT_CHANNEL = 210; //退出频道
    public static final String URL_OUT_CHANNEL = URL_SERVICES + "/api/umsg/outChannel";

    public static final int TYPE_DELETE_CHANNEL = 209;//删除频道
    public static final String URL_DELETE_CHANNEL = URL_SERVICES + "/api/umsg/delChannel";

    public static final int TYPE_GET_INTERVAL_TIME = 208; // 订单时间间隔
    public static final String URL_GET_INTERVAL_TIME = URL_SERVICES + "/api/uc/getIntervalTime";

    public static final int TYPE_DISSOLVE_CHANNEL = 207;
    public static final String URL_DISSOLVE_CHANNEL = URL_SERVICES + "/api/UMsg/unChannel";

    public static final int TYPE_CERTITICATION_TEXT = 419;

    public static final String MAIN_GETMEDIAINDEX = URL_CAR + "/api/video/getMediaIndex";

    /**
     * The video codes drop the underscore after MAIN while their URLs keep it: MAINGETMEDIAINDEX
     * (402) pairs with MAIN_GETMEDIAINDEX, and so on through MAINMEDIABARRAGE (407). Code 405
     * pairs with MAIN_ZANCOUNT_VEDIO, whose name has an extra underscore.
     */
    public static final int MAINGETMEDIAINDEX = 402;

    public static final int MAINGETCOMMENT = 403;

    public static final String MAIN_GETCOMMENT = URL_CAR + "/api/video/getMediaComment";

    public static final int MAINZANVEDIO = 404;

    public static final String MAIN_ZANVEDIO = URL_CAR + "/api/video/zanMedia";
    public static final int MAINZANCOUNTVEDIO = 405;

    public static final String MAIN_ZANCOUNT_VEDIO = URL_CAR + "/api/video/getMediaZan";
    public static final int MAINCOMMENTVEDIO = 406;

    public static final String MAIN_COMMENTVEDIO = URL_CAR + "/api/video/commentMedia";
    public static final int MAINMEDIABARRAGE = 407;
    public static final String MAIN_MEDIABARRAGE = URL_CAR + "/api/video/getMediaBarrage";

    public static final int TYPE_ACTIVITY_USER_LIST = 446;

    /**
     * Codes 446 and 447 cover the roadhub activity and product user lists.
     */
    public static final String URL_ACTIVITY_USER_LIST = UrlConstant.URL_CAR + "/api/roadhub/activity/userList";

    public static final int TYPE_PRODUCT_USER_LIST = 447;

    public static final String URL_PRODUCT_USER_LIST = UrlConstant.URL_CAR + "/api/roadhub/product/userList";

    /**
     * The road-event codes run 605 list, 606 add, 607 get and 608 delete, but they are declared in
     * a different order.
     */
    public static final int TYPE_LIST_ROAD_EVENT_BROADCAST = 605;

    public static final String URL_LIST_ROAD_EVENT_BROADCAST = UrlConstant.URL_CAR + "/api/roadEvent/listRoadEventBroadcast";

    public static final int TYPE_GET_ROAD_EVENT_BROADCAST = 607;

    public static final String URL_GET_ROAD_EVENT_BROADCAST = UrlConstant.URL_CAR + "/api/roadEvent/getRoadEventBroadcast";

    public static final int TYPE_ADD_ROAD_EVENT_BROADCAST = 606;

    public static final String URL_ADD_ROAD_EVENT_BROADCAST = UrlConstant.URL_CAR + "/api/roadEvent/addRoadEventBroadcast";

    public static final int TYPE_DELETE_ROAD_EVENT_BROADCAST = 608;

    public static final String URL_DELETE_ROAD_EVENT_BROADCAST = UrlConstant.URL_CAR + "/api/roadEvent/deleteRoadEventBroadcast";

    public static final int TYPE_ADD_SHARE_MEDIA = 604;

    /**
     * Only the batch-add path has a code (604). The list, delete and image constants after it have
     * none.
     */
    public static final String URL_ADD_SHARE_MEDIA = UrlConstant.URL_CAR + "/api/live/batchAddUserShareMedia";

    public static final String LIST_USER_SHARE_MEDIA = UrlConstant.URL_CAR + "/api/live/listUserSharedMedia";

    public static final String DELETE_USER_SHARED_MEDIA = UrlConstant.URL_CAR + "/api/live/deleteUserSharedMedia";
    public static final String LIST_USER_SEND_IMAGE = UrlConstant.URL_CAR + "/api/live/sendImage";
    public static final String SEND_IMAGE_LIST = UrlConstant.URL_CAR + "/api/live/listSendImageHistory";
    /*广告点击统计*/
    private static final String URL_ADD_AD_CLICK_STAT = UrlConstant.URL_CAR + "/api/p/advert/addAdClickStat";
    /*更新广告点击统计*/
    private static final String URL_UPDATE_AD_CLICK_STAT = UrlConstant.URL_CAR + "/api/p/advert/updateAdClickStat";
    /*广告点击统计*/
    private static final int TYPE_ADD_AD_CLICK_STAT = 601;
    /**
     * 更新广告点击统计
     */
    private static final int TYPE_UPDATE_AD_CLICK_STAT = 602;
    /**
     * 资金回调
     */
    private static final int TYPE_SIMU_CB_TO_SERVER = 2001;
    /**
     * 资金回调SERVER
     */
    private static final String URL_SIMU_CB_TO_SERVER = "https://soc.vendor.example/api/p/advert/fundsAdCallBack";

    /**
     * No URL in this class shares this code's suffix.
     */
    public static final int TYPE_MEMBER = 700;

    public static final String GET_USER_AGREEMENT = URL_CAR + "/api/getSysParameter"; //用户协议

    /**
     * Not the same as the private base URL_SERVICES. This is a full page address on a separate
     * host and cannot be combined with a path.
     */
    public static final String URL_SERVICE = "https://agree.vendor.example/agreement/serviceAgreement.html";//服务协议

    public static final String URL_PRIVACY = "https://agree.vendor.example/agreement/protectionRules.html";//隐私协议

    /**
     * The vote endpoints have no type codes.
     */
    public static final String VOTE_ADD = URL_CAR + "/api/vote/add";

    public static final String VOTE_ADD_OPTION = URL_CAR + "/api/vote/option/add";

    public static final String VOTE_DETAIL = URL_CAR + "/api/vote/detail";

    public static final String VOTE_LIST = URL_CAR + "/api/vote/list";

    public static final String VOTE_START_OPTION = URL_CAR + "/api/vote/option/send";

    public static final String VOTE_OPTION_AGREE = URL_CAR + "/api/vote/option/vote";

    public static final String VOTE_OPTION_RESULT = URL_CAR + "/api/vote/record/list";

    public static final String WEATHER_LIST = URL_CAR + "/api/weather/listWeatherWarnings";

    /**
     * The forbidden-user codes are declared later: 612 forbid, 613 unforbid, 614 list and 615
     * detail.
     */
    public static final String URL_GET_FORBIDDEN_DETAIL = URL_CAR + "/api/live/getForbiddenDetail";

    public static final String URL_UNFORBIDDEN_USER = URL_CAR + "/api/live/unForbiddenUser";

    public static final String URL_LIST_FORBIDDEN_USER = URL_CAR + "/api/live/listForbiddenUser";

    public static final String URL_FORBIDDEN_USER = URL_CAR + "/api/live/forbiddenUser";

    /**
     * The identity-document codes are declared later: 610 get, 621 register, 622 identify and 623
     * confirm.
     */
    public static final String URL_GET_REGISTERED_IDENTITY_DOCUMENT = URL_CAR + "/api/account/getRegisteredIdentityDocument";

    public static final String URL_REGISTER_IDENTITY_DOCUMENT = URL_CAR + "/api/account/registerIdentityDocument";
    public static final String URL_IDENTIFY_IDENTITY_DOCUMENT = URL_CAR + "/api/account/identifyIdentityDocument";
    public static final String URL_CONFIRM_IDENTITY_DOCUMENT = URL_CAR + "/api/account/confirmIdentityDocument";
    //发送欢迎语
    public static final String URL_SEND_WELCOME = URL_CAR + "/api/live/sendWelcome";
    //打赏
    public static final String URL_LIVE_GIVE_AWARD_GIFT = URL_CAR + "/api/live/award";

    /**
     * Paired with URL_LIVE_GIVE_AWARD_GIFT. The gift list that follows takes 442.
     */
    public static final int TYPE_LIVE_GIVE_AWARD_GIFT = 443;
    //打赏礼物列表
    public static final String URL_GET_LIVE_AWARD_GIFT_LIST = URL_CAR + "/api/live/getAwardGiftList";

    public static final int TYPE_GET_LIVE_AWARD_GIFT_LIST = 442;

    /**
     * The /api/channel collection endpoints in this block have no type codes.
     */
    public static final String LIST_CHANNEL = URL_CAR + "/api/channel/listChannel"; //频道列表

    public static final String RECOMMEND_CHANNEL = URL_CAR + "/api/channel/listRecommendedChannel"; //推荐频道

    public static final String FAVOR_CHANNEL = URL_CAR + "/api/channel/collectChannel"; //收藏频道

    public static final String UNFAVOR_CHANNEL = URL_CAR + "/api/channel/cancelCollectChannel"; //取消收藏频道

    public static final String CREATE_CHANNEL = URL_CAR + "/api/channel/createChannel"; //创建频道

    public static final String MODIFY_CHANNEL = URL_CAR + "/api/channel/modifyChannel"; //修改频道

    public static final String CHANNEL_INFO = URL_CAR + "/api/channel/getChannelDetail"; //频道详情

    public static final String LIST_CHANNEL_ONLINE_USER = URL_CAR + "/api/channel/listChannelOnlineUser"; //频道在线用户列表

    public static final String MY_FAVORITE_CHANNELS = URL_CAR + "/api/channel/listMyCollectedChannel"; //我收藏的频道

    public static final String IS_FAVOR_CHANNEL = URL_CAR + "/api/channel/isCollectedChannel"; //用户是否收藏了频道

    public static final String URL_SEARCH_USER_INFO_FOR_ANDROID = URL_CAR + "/api/JM/social/searchUserInfoForAndroid";//搜索

    /**
     * The live user config reads use 363 and the writes use 362. Both codes follow their URLs.
     */
    public static final String URL_GET_LIVE_USER_CONFIG = URL_CAR + "/api/live/getLiveUserConfig"; //获取直播间粉丝配置

    public static final int TYPE_GET_LIVE_USER_CONFIG = 363;

    public static final String URL_SET_LIVE_USER_CONFIG = URL_CAR + "/api/live/setLiveUserConfig"; //设置直播间某个用户的特殊配置

    public static final int TYPE_SET_LIVE_USER_CONFIG = 362;

    public static final String URL_POKE = URL_CAR + "/zan/pokeUser"; //戳TA

    public static final int TYPE_POKE = 364;

    /**
     * The same string as BONUS_GRAB, but this constant carries the code 365.
     */
    public static final String URL_BONUS_GRAB = URL_CAR + "/api/bonus/grab"; //抢红包

    public static final String URL_BONUS_DETAIL = URL_CAR + "/api/bonus/detail"; //红包详情

    public static final int TYPE_BONUS_GRAB = 365;

    public static final int TYPE_BONUS_DETAIL = 366;
    //直播账单列表

    public static final String URL_LIST_LIVE_BILL = URL_CAR + "/api/live/listLiveServiceFeeBill";

    //支付直播账单
    public static final String URL_PAY_LIVE_SERVICE = URL_CAR + "/api/live/payLiveServiceFee";

    //结算直播账单
    public static final String URL_SETTLE_LIVE_BILL = URL_CAR + "/api/live/settleLiveServiceFeeBill";

    /**
     * A static map image endpoint served from URL_CAR, with no type code.
     */
    public static final String URL_BAIDU_SNAPSHOT = URL_CAR + "/api/baiduMap/staticImage";

    /**
     * Matched by suffix with DC_TYPE_GETGPSTOKEN (1003). The next constant matches
     * DC_TYPE_INITMIRRTALK (1001).
     */
    public static final String GETGPSTOKEN = URL_DC + "/getgpsToken";

    public static final String INITMIRRTALK = URL_DC + "/initMirrtalk";

    /**
     * These codes pair with the identity-document URLs declared earlier.
     */
    public static final int TYPE_CONFIRM_IDENTITY_DOCUMENT = 623;

    public static final int TYPE_IDENTIFY_IDENTITY_DOCUMENT = 622;

    public static final int TYPE_REGISTER_IDENTITY_DOCUMENT = 621;

    public static final int TYPE_GET_REGISTERED_IDENTITY_DOCUMENT = 610;

    public static final int TYPE_SEND_WELCOME = 609;

    /**
     * The advert click reward endpoints have no type codes.
     */
    public static final String URL_ADV_CLICK_REWARD_ADD = URL_CAR + "/api/advClick/reward/add";//点击广告接口

    public static final String URL_ADV_REWARD_RECORD = URL_CAR + "/api/advClick/reward/recordCallBack";//点击广告奖励回调接口

    /**
     * The forbidden-user codes are declared out of numeric order (612, 614, 615, 613). Check the
     * actual values before assuming a sequence.
     */
    public static final int TYPE_FORBIDDEN_USER = 612;

    public static final int TYPE_LIST_FORBIDDEN_USER = 614;

    public static final int TYPE_GET_FORBIDDEN_DETAIL = 615;

    public static final int TYPE_UNFORBIDDEN_USER = 613;

    /**
     * Pairs with URL_SEARCH_USER_INFO_FOR_ANDROID, declared earlier.
     */
    public static final int TYPE_SEARCH_USER_INFO_FOR_ANDROID = 361;
}
