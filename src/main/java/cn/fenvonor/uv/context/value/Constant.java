/*
 * Groups the app's fixed values into nested holder classes: integer request codes and remote
 * method names, fixed request parameter values and the key names they go under, web page addresses
 * and format templates, tab identifiers, filter option lists, and key strings. Only Tab and Filter
 * run code, in static blocks that fill their lists once when each class is first initialized.
 * Several groups line up by name or by position: Loader codes with same-named Api strings,
 * SysParam values with same-named SysKey keys, and Tab.mTabList with Value.HOME_TITLES by index.
 */
package cn.fenvonor.uv.context.value;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class Constant {

    /**
     * Integer request codes in two ranges, 1014 to 1033 and 0 to 18, with no value repeated. Most
     * share a name with an Api method string, but a few Api methods are shared by more than one
     * code, as noted below.
     */
    public static class Loader {

        public static final int COMMON_SIGN_KEY = 1014;

        /**
         * 用户登录
         */
        public static final int USER_LOGIN = 1016;
        /**
         * 用户注册
         */
        public static final int USER_REGISTER = 1017;
        /**
         * 退出登录
         */
        public static final int USER_LOGOUT = 1018;
        public static final int USER_UPDATE_INFO = 1019;
        /**
         * 1015 sits out of numeric order, between 1019 and 1020, so the first range is only
         * contiguous when read by value. Check both ranges before choosing a code for a new entry.
         */
        public static final int USER_GET_USER_INFO = 1015;
        public static final int USER_CHANGE_AVATAR = 1020;
        /**
         * 找回密码短信验证码发送
         */
        public static final int USER_FIND_PWD_SMS = 1021;
        /**
         * 重置密码
         */
        public static final int USER_RESET_PWD = 1022;
        /**
         * 已登录用户修改密码
         */
        public static final int USER_CHANGE_PWD = 1023;
        /**
         * 用户注册时短信验证码发送
         */
        public static final int USER_REGISTER_SMS = 1024;
        /**
         * 验证码
         */
        public static final int USER_CAPTCHA = 1025;

        public static final int USER_GET_USER_ACCOUNT = 1026;

        public static final int COUPON_UPLOAD_IMG = 1027;
        /**
         * 发表点评请求码
         */
        public static final int COUPON_SEND_REVIEW = 1028;

        public static final int COUPON_MY_REVIEW_COUPON = 1029;

        public static final int USER_CHECK_USER = 1030;

        public static final int USER_SEND_MOBILE_CODE = 1031;

        public static final int USER_UPDATE_USER = 1032;

        public static final int COUPON_MESSAGE_TOTAL = 1033;

        /**
         * The second range starts here at 0 and runs to 18. It cannot meet the first range, which
         * begins at 1014.
         */
        public static final int COUPON_EXPERT = 0;
        /**
         * 卡券列表
         */
        public static final int COUPON_COUPON_LIST = 1;
        /**
         * 卡券详情
         */
        public static final int COUPON_COUPON_DETAIL = 2;
        /**
         * Codes 3 to 6 all share the single method Api.COUPON_MY_COUPON_LIST, so only the code
         * tells these requests apart. They follow the same order as the four CouponState values
         * "1" to "4". For example, code 5 is AFTER_COMMENT, which is "3" there.
         */
        public static final int COUPON_MY_COUPON_LIST_USEABLE = 3;
        public static final int COUPON_MY_COUPON_LIST_BEFORE_COMMENT = 4;
        public static final int COUPON_MY_COUPON_LIST_AFTER_COMMENT = 5;
        public static final int COUPON_MY_COUPON_LIST_OUT_OF_DATE = 6;

        public static final int COUPON_MY_COUPON_DETAIL = 7;

        /**
         * Both store list codes share the one Api method COUPON_STORE_LIST; Api has no on-sale or
         * all-store variant.
         */
        public static final int COUPON_ON_SALE_STORE_LIST = 8;
        public static final int COUPON_ALL_STORE_LIST = 9;
        public static final int COUPON_STORE_INFO = 10;
        public static final int COUPON_GET_INDEX_HOT_COUPON = 11;
        public static final int COUPON_GET_INDEX_IMG = 12;
        public static final int COUPON_GET_INDEX_ADV = 13;
        public static final int COUPON_GET_REVIEWS_LIST = 14;
        /**
         * No Api string carries this name. Its nearest name there is COUPON_GET_REVIEWS_LIST,
         * which has the same name as code 14.
         */
        public static final int COUPON_GET_REVIEWS_WITH_IMAGE_LIST = 15;
        public static final int COUPON_GET_COUPON_STORE = 16;

        public static final int COUPON_CHANGE_COUPON = 17;

        public static final int COUPON_GET_COUPON_TYPE = 18;
    }

    /**
     * Remote method names in two namespaces: xxcb.common for the sign key and user actions, and
     * xxcb.94uv.coupon for coupon, review and store actions. Names mirror the Loader fields,
     * except the list methods that several codes share.
     */
    public static class Api {
        /**
         * 获取登录签名
         */
        public static final String COMMON_SIGN_KEY = "xxcb.common.common.signkey";
        /**
         * 用户登录
         */
        public static final String USER_LOGIN = "xxcb.common.user.login";
        /**
         * 用户注册
         */
        public static final String USER_REGISTER = "xxcb.common.user.register";
        /**
         * 退出登录
         */
        public static final String USER_LOGOUT = "xxcb.common.user.logout";
        /**
         * 更新用户信息
         */
        public static final String USER_UPDATE_INFO = "xxcb.common.user.updateInfo";
        /**
         * 获取用户信息
         */
        public static final String USER_GET_USER_INFO = "xxcb.common.user.getUserInfo";
        /**
         * 修改头像
         */
        public static final String USER_CHANGE_AVATAR = "xxcb.common.user.changeAvatar";
        /**
         * 找回密码短信验证码发送
         */
        public static final String USER_FIND_PWD_SMS = "xxcb.common.user.findPwdSms";
        /**
         * 重置密码
         */
        public static final String USER_RESET_PWD = "xxcb.common.user.resetPwd";
        /**
         * 已登录用户修改密码
         */
        public static final String USER_CHANGE_PWD = "xxcb.common.user.changePwd";
        /**
         * 用户注册时短信验证码发送
         */
        public static final String USER_REGISTER_SMS = "xxcb.common.user.registerSms";
        /**
         * 验证码
         */
        public static final String USER_CAPTCHA = "xxcb.common.user.captcha";

        public static final String USER_GET_USER_ACCOUNT = "xxcb.common.user.getUserAccount";

        public static final String COUPON_UPLOAD_IMG = "xxcb.94uv.coupon.uploadImg";
        /**
         * 发表点评请求名称
         */
        public static final String COUPON_SEND_REVIEW = "xxcb.94uv.coupon.sendReview";

        public static final String COUPON_MY_REVIEW_COUPON = "xxcb.94uv.coupon.myReviewCoupon";

        public static final String USER_CHECK_USER = "xxcb.common.user.checkUser";

        public static final String USER_SEND_MOBILE_CODE = "xxcb.common.user.sendMobileCode";

        public static final String USER_UPDATE_USER = "xxcb.common.user.updateUser";

        public static final String COUPON_MESSAGE_TOTAL = "xxcb.94uv.coupon.messageTotal";

        public static final String COUPON_EXPERT = "xxcb.94uv.coupon.expert";
        /**
         * 卡券列表
         */
        public static final String COUPON_COUPON_LIST = "xxcb.94uv.coupon.couponList";
        /**
         * 卡券详情
         */
        public static final String COUPON_COUPON_DETAIL = "xxcb.94uv.coupon.couponDetail";
        /**
         * One method name covers the four Loader codes 3 to 6.
         */
        public static final String COUPON_MY_COUPON_LIST = "xxcb.94uv.coupon.myCouponList";

        public static final String COUPON_MY_COUPON_DETAIL = "xxcb.94uv.coupon.myCouponDetail";

        /**
         * One method name covers both Loader store list codes, 8 and 9.
         */
        public static final String COUPON_STORE_LIST = "xxcb.94uv.coupon.storeList";

        public static final String COUPON_STORE_INFO = "xxcb.94uv.coupon.storeInfo";
        public static final String COUPON_GET_INDEX_HOT_COUPON = "xxcb.94uv.coupon.getIndexHotCoupon";
        public static final String COUPON_GET_INDEX_IMG = "xxcb.94uv.coupon.getIndexImg";
        public static final String COUPON_GET_INDEX_ADV = "xxcb.94uv.coupon.getIndexAdv";
        public static final String COUPON_GET_REVIEWS_LIST = "xxcb.94uv.coupon.getReviewsList";
        public static final String COUPON_GET_COUPON_STORE = "xxcb.94uv.coupon.getCouponStore";

        public static final String COUPON_CHANGE_COUPON = "xxcb.94uv.coupon.changeCoupon";

        public static final String COUPON_GET_COUPON_TYPE = "xxcb.94uv.coupon.getCouponType";
    }

    /**
     * Fixed parameter values, each with a same-named key in SysKey. For example, ORIGIN "2003"
     * goes under the key "be_from" and VERSION "1.0" under "version".
     */
    public static class SysParam {
        /**
         * 接口的字符编码
         */
        public static final String CHARSET = "utf-8";
        public static final String DATA_TYPE = "json";
        public static final String APP_ID = "8";
        /**
         * 客户端来源
         */
        public static final String ORIGIN = "2003";
        /**
         * 接口版本号
         */
        public static final String VERSION = "1.0";
        public static final String SIGN = "none";
    }

    /**
     * Key names for request parameters. REQUEST_ACTION_KEY, FUNC_NAME, TIME and UNIQ_ID have no
     * counterpart value in SysParam.
     */
    public static class SysKey {
        public static final String REQUEST_ACTION_KEY = "request_action_key";
        /**
         * 项目接入方在服务端注册的应用id
         */
        public static final String APP_ID = "app_id";
        /**
         * 是应答内容的编码
         */
        public static final String CHARSET = "charset";
        public static final String DATA_TYPE = "data_type";
        /**
         * The field name ORIGIN differs from its key text "be_from", so search for the string, not
         * the field name, when tracing it in request data.
         */
        public static final String ORIGIN = "be_from";
        public static final String FUNC_NAME = "func_name";
        public static final String SIGN = "sign";
        /**
         * 当前秒数
         */
        public static final String TIME = "time";
        /**
         * 通信的唯一id。
         */
        public static final String UNIQ_ID = "uniq_id";
        /**
         * 是调用的接口版本号
         */
        public static final String VERSION = "version";
    }

    /**
     * Web addresses on subdomains of DOMAINS. Entries containing %s or %d are templates for
     * String.format; the rest contain no placeholders.
     */
    public static final class Uri {
        public static final String DOMAINS = "coupon-portal.example";
        /**
         * 首页发现界面
         */
        public static final String FOUND_URL = "http://m.coupon-portal.example/index.php?app=index&func=discover";
        /**
         * 我的信息界面
         */
        public static final String MINE_INFO_URL = "http://m.wo.coupon-portal.example/";
        /**
         * 商家界面
         */
        public static final String MINE_SHOP_URL = "http://m.my.coupon-portal.example/smileShop/myshop.html";
        /**
         * 优币界面
         */
        public static final String YOU_BI_URL = "http://m.my.coupon-portal.example/html/u-dep/index.html#/user/youbi";
        /**
         * These addresses share one page and differ only after the #. That fragment is not sent to
         * the server, so the page itself picks the user section from it.
         */
        public static final String MINE_PARTICIPATE_URL = "http://m.my.coupon-portal.example/html/u-dep/index.html#/user/participate";
        public static final String MINE_PAI_URL = "http://m.my.coupon-portal.example/html/u-dep/index.html#/user/pai";
        public static final String MINE_RELEASE_URL = "http://m.my.coupon-portal.example/html/u-dep/index.html#/user/release";
        public static final String MINE_GROUP_URL = "http://m.my.coupon-portal.example/html/u-dep/index.html#/user/group";
        /**
         * 我的收藏
         */
        public static final String MINE_FAVOR_URL = "http://m.my.coupon-portal.example/html/u-dep/index.html#/user/favor";
        /**
         * Three %s slots in the order coupon id, longitude, latitude. For example,
         * String.format(COUPON_URL, "12", "112.9", "28.2") ends in
         * coupon_id=12&longitude=112.9&latitude=28.2. Longitude comes first here, the reverse of
         * the field order in SPKey.
         */
        public static final String COUPON_URL = "http://m.coupon-portal.example/index.php?app=coupon&func=couponDetail&coupon_id=%s&longitude=%s&latitude=%s";
        /**
         * One %s slot for the store id; for example, "5" gives a URL ending in store_id=5.
         */
        public static final String MERCHANT_DETAIL_URL = "http://m.coupon-portal.example/index.php?app=coupon&func=storeDetail&store_id=%s";
        /**
         * Takes %d, so the user id must be an integer type; passing a String makes String.format
         * throw IllegalFormatConversionException. For example, 7 gives ...user_id=7&type=middle.
         */
        public static final String AVATAR_URL = "http://m.my.coupon-portal.example?app=user&func=getAvatar&pro=uv&user_id=%d&type=middle";
        public static final String BEI_KE_URL = "http://m.my.coupon-portal.example/html/u-dep/index.html#/user/beike";
        /**
         * Has no placeholder and ends at reviews_id=, so an id has to be appended. For example,
         * appending "9" gives the same address that String.format(BONUS_URL, "9") builds.
         */
        public static final String SEND_BONUS_URL = "http://m.coupon-portal.example/index.php?app=coupon&func=reviewCoupon&reviews_id=";
        public static final String BONUS_URL = "http://m.coupon-portal.example/index.php?app=coupon&func=reviewCoupon&reviews_id=%s";
        /**
         * Same page as BONUS_URL, but it is keyed by insert_id instead of reviews_id.
         */
        public static final String COMMENT_SUCCESS_SHARE_BONUS_URL = "http://m.coupon-portal.example/index.php?app=coupon&func=reviewCoupon&insert_id=%s";

        /**
         * 服务协议
         */
        public static final String MINE_PROTOCOL_URL = "http://s2.coupon-portal.example/kaquan/index/protocol.html";

        /**
         * 关于
         */
        public static final String MINE_ABOUT_URL = "http://s2.coupon-portal.example/kaquan/index/about.html";
        public static final String FOUND_GROUP = "http://xiaozu.coupon-portal.example/";
        public static final String FOUND_AUCTION = "http://m.pai.coupon-portal.example/";
        public static final String MINE_PAPER_URL = "http://m.zhitiao.coupon-portal.example/";
        public static final String FOUND_ACTIVITY = "http://m.huodong.coupon-portal.example/";
        public static final String FOUND_PLAY = "http://m.coupon-portal.example/index/wzcs.html";
    }

    /**
     * Tab identifier strings. mTabList holds them in the order HOME, SHOP, PACKAGE, FOUND, MINE.
     */
    public static final class Tab {
        /**
         * 首页页
         */
        public static final String HOME = "tab_home";
        /**
         * 店铺页
         */
        public static final String SHOP = "tab_shop";
        /**
         * 卡券页
         */
        public static final String PACKAGE = "tab_package";
        /**
         * 发现页
         */
        public static final String FOUND = "tab_found";
        /**
         * 我的页
         */
        public static final String MINE = "tab_mine";

        /**
         * Filled once by the static block below. Index i here lines up with Value.HOME_TITLES[i];
         * for example, index 2 is tab_package and 卡券包. A new tab must be inserted at the same
         * index in both.
         */
        public static final List<String> mTabList = new ArrayList<>();

        static {
            mTabList.add(HOME);
            mTabList.add(SHOP);
            mTabList.add(PACKAGE);
            mTabList.add(FOUND);
            mTabList.add(MINE);
        }
    }

    /**
     * Option lists built once in the static block. Each FilterItem is given a numeric id and a
     * label, and category items also get a drawable resource.
     */
    public static final class Filter {
        public static final List<FilterItem> CATEGORY_FILTER_LIST = new ArrayList<>();
        public static final List<FilterItem> LOCATE_FILTER_LIST = new ArrayList<>();
        public static final List<FilterItem> SHOP_ORDER_LIST = new ArrayList<>();
        public static final List<FilterItem> COUPON_ORDER_LIST = new ArrayList<>();

        static {
            // Category ids are 0 for all categories and 40 to 42 for the rest, so they do not run
            // from 1.
            CATEGORY_FILTER_LIST.add(new FilterItem(0, "全部分类", R.drawable.filter_all));
            CATEGORY_FILTER_LIST.add(new FilterItem(40, "美食", R.drawable.filter_meishi));
            CATEGORY_FILTER_LIST.add(new FilterItem(41, "娱乐", R.drawable.filter_yule));
            CATEGORY_FILTER_LIST.add(new FilterItem(42, "生活", R.drawable.filter_shenghuo_fuwu));

            // District ids reuse 41 and 42 from the category list with different meanings. An id
            // therefore has meaning only together with the list it came from.
            LOCATE_FILTER_LIST.add(new FilterItem(0, "全城"));
            LOCATE_FILTER_LIST.add(new FilterItem(41, "芙蓉区"));
            LOCATE_FILTER_LIST.add(new FilterItem(42, "雨花区"));
            LOCATE_FILTER_LIST.add(new FilterItem(43, "天心区"));
            LOCATE_FILTER_LIST.add(new FilterItem(44, "开福区"));
            LOCATE_FILTER_LIST.add(new FilterItem(45, "岳麓区"));
            LOCATE_FILTER_LIST.add(new FilterItem(46, "其他"));

            // List position and id differ here: the ids run 0, 3, 1, 2, so the second option
            // (最新发布) has id 3. Read the item's id rather than its index.
            SHOP_ORDER_LIST.add(new FilterItem(0, "离我最近"));
            SHOP_ORDER_LIST.add(new FilterItem(3, "最新发布"));
            SHOP_ORDER_LIST.add(new FilterItem(1, "热度优先"));
            SHOP_ORDER_LIST.add(new FilterItem(2, "好评优先"));

            // This list has no distance option, so the ids 0 to 2 match the positions. 最新发布 is 0
            // here but 3 in SHOP_ORDER_LIST.
            COUPON_ORDER_LIST.add(new FilterItem(0, "最新发布"));
            COUPON_ORDER_LIST.add(new FilterItem(1, "热度优先"));
            COUPON_ORDER_LIST.add(new FilterItem(2, "好评优先"));
        }
    }

    /**
     * Plain string keys. COUPON_ID and STORE_ID use the same text as the coupon_id and store_id
     * parameters in the Uri templates.
     */
    public static final class Key {
        public static final String URL = "url";
        public static final String ARRAY_LIST = "array_list";
        public static final String PARCELABLE_ARRAY_LIST = "parcelable_array_list";
        public static final String PAGE_INDEX = "page_index";
        /**
         * 卡券id
         */
        public static final String COUPON_ID = "coupon_id";
        /**
         * 卡券状态
         */
        public static final String COUPON_STATE = "coupon_state";
        /**
         * 商家id
         */
        public static final String STORE_ID = "store_id";

        public static final String ID = "id";

        public static final String STORE_DETAIL = "store_detail";

        public static final String PARCELABLE = "parcelable";
    }

    public static final class Value {

        public static final String REFRESH_STRING = "PORTAL";

        /**
         * Five titles in the same order as Tab.mTabList, so a change to one needs the matching
         * change to the other.
         */
        public static final String[] HOME_TITLES = new String[]{"首页", "店铺", "卡券包",
                "发现", "我的"};

    }

    /**
     * Key names for stored user and location values. LATITUDE comes before LONGITUDE here, the
     * reverse of the argument order in Uri.COUPON_URL.
     */
    public static final class SPKey {
        public static final String IS_FIRST_START = "is_first_start";
        public static final String IS_AUTO_LOGIN = "is_auto_login";
        public static final String USER_ID = "user_id";
        public static final String USER_NAME = "user_name";
        public static final String ACCOUNT = "account";
        public static final String PASSWORD = "password";
        public static final String YOU_BI = "you_bi";
        public static final String BEI_KE = "bei_ke";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
    }
}
