/*
 * Holds the app's server endpoint strings and shared keys. Every endpoint constant is built once,
 * at class initialization, by joining BASE_URL, a path, a fixed query prefix and new_version.
 * Strings ending in an empty key such as token= or id= need the caller to append a value, and
 * strings holding the marker !@#$%^&* need each marker replaced. The mutable statics hold runtime
 * values that none of these strings read.
 */
package com.lorvavio.bean;

public class ApiConstants {

    /**
     * A literal static final String, so the compiler inlines it into each class that reads it, and
     * changing it means recompiling those classes; every path below supplies its own leading
     * slash.
     */
    public static final String BASE_URL = "https://www.lendingapp.example";

    // 客服电话
    public static String PHONENUMBER = "4000000000";

    /**
     * Its private BASE_URL hides the outer one inside this class, and CHECK_PHONE is a complete
     * literal, so changing either base address does not move it.
     */
    public final static class ServerConfig {

        private static final String BASE_URL = "http://192.168.1.147:8083/";

        /**
         * 验证手机号码是否可以使用
         */
        public final static String CHECK_PHONE = "http://192.168.1.147:8083/chedai/user/phone";

    }

    /**
     * Plain mutable statics, empty until assigned at runtime; no endpoint string below includes
     * them, so setting them changes no URL.
     */
    public static String app_id = "";
    public static String user_id = "";
    public static String channel_id = "";
    public static String device_id = "";
    public static String system_version = "";
    /**
     * Not final, so the URLs that read it are not compile-time constants and are built in the
     * static initializer, in declaration order; it must stay declared above them. Reassigning it
     * later leaves the already built URLs at 2.3.0.
     */
    public static String new_version = "2.3.0";

    /**
     * Numbered 1 to 4, whereas FragmentIndex numbers its four entries 0 to 3.
     */
    public static final class TabIndex {

        public static final int TAB_1 = 1;
        public static final int TAB_2 = 2;
        public static final int TAB_3 = 3;
        public static final int TAB_4 = 4;

    }

    public static final class FragmentIndex {

        public static final int MAIN_FRAGMENT = 0;

        public static final int APPLY_FRAGMENT = 1;

        public static final int QUERY_FRAGMENT = 2;

        public static final int MORE_FRAGMENT = 3;

    }

    public static final String CLOSE_OTHERS = "closeOtherBroadcast";

    public static final String SP_USER = "user";

    /**
     * Written in hex, these equal 6 and 4.
     */
    public static final int HTTP_SUCCESS = 0X06;

    public static final int HTTP_ERRER = 0X04;

    public static final String LOGOUT_ACTION = "com.torsarex.aiqianbang.usercenter";

    public static final String TO_USERCENDER = "toUserCender";

    public static final String USERCENDER_WITHDRAWRE = "Withdrawre";

    public static final String USERCENDER_RECHARGE = "Recharge";

    public static final String MESSAGE_NUM = "messages";

    public static final String CHANG_PWD = "";

    // 银联资金记录
    public static final String HUIFUNDRECORD = BASE_URL
            + "/cup/capital/log?clien_type=2&version=" + new_version;

    // 交易记录
    public static final String FUNDRECORD = BASE_URL
            + "/user/fundrecord?clien_type=2&version=" + new_version;

    // 定时收益列表
    public static final String INCOMEPLAN = BASE_URL
            + "/user/incomeplan?clien_type=2&version=" + new_version;

    // 定时收益列表 的详情
    public static final String INCOMEPLAN_DETAIL = BASE_URL
            + "/user/incomeplan/detail?clien_type=2&version=" + new_version;

    /**
     * Resolves to BASE_URL + /user/incomerecord/detail?clien_type=2&version=2.3.0. Most entries
     * use the key clien_type while some further down use client_type; each string sends its key
     * exactly as spelled, so copying one prefix onto another changes the parameter name.
     */
    public static final String INCOMERECODE_DETAIL = BASE_URL
            + "/user/incomerecord/detail?clien_type=2&version=" + new_version;

    // 最新收益列表
    public static final String INCOMECORD = BASE_URL
            + "/user/incomerecord?clien_type=2&version=" + new_version;

    // 充值天下接口
    public static final String UPDATE_RECHARGE = BASE_URL
            + "/order/recharge/update?clien_type=2&version=" + new_version
            + "&token=";

    // 累计投资
    public static final String INVESTRE_CORD = BASE_URL
            + "/user/investrecord?clien_type=2&version=" + new_version;

    // 最近收益
    public static final String INCOMERE_CODE = BASE_URL
            + "/user/incomerecord?clien_type=2&version=" + new_version;

    /**
     * Ends with an empty id=, so the caller concatenates the identifier: appending 42 gives
     * ...&version=2.3.0&id=42. Nothing here encodes the value, so it must already be URL-safe. The
     * same holds for every constant ending in id= or token=.
     */
    public static final String SINGLE = BASE_URL
            + "/news/invest/single?clien_type=2&version=" + new_version
            + "&id=";

    /**
     * INCOMECORD and INCOMERE_CODE above hold the same string but are built separately, so editing
     * one leaves the other unchanged.
     */
    public static final String RECHARGE_RECORD = BASE_URL
            + "/user/rechargerecord?clien_type=2&version=" + new_version;

    public static final String WITHDRAWRE_CORD = BASE_URL
            + "/user/withdrawrecord?clien_type=2&version=" + new_version;

    /**
     * The paged strings that follow hold !@#$%^&* for each query value. Because the markers are
     * identical, giving page and pagesize different numbers needs substitution by position; a
     * single replace-all would put the same value in every slot. The marker contains & and #, so
     * any marker left in a sent string would cut its query at those characters.
     */
    public static final String REWARDRE_CORD = BASE_URL
            + "/user/rewardrecord?clien_type=2&version=" + new_version;

    // 公告消息
    public static final String GONGGAO_MESSAGE = BASE_URL
            + "/news/public?clien_type=2&version=" + new_version
            + "&page=!@#$%^&*&pagesize=!@#$%^&*";

    // 红包记录
    public static final String HONGBAO_CORD = BASE_URL
            + "/project/invest/rewardlist_hb?clien_type=2&version="
            + new_version + "&page=!@#$%^&*&pagesize=!@#$%^&*";

    // 加息卷记录
    public static final String JIAXIJUAN_CORD = BASE_URL
            + "/project/invest/rewardlist_jxj?clien_type=2&version="
            + new_version + "&page=!@#$%^&*&pagesize=!@#$%^&*";

    // 绑卡充值的列表
    public static final String PAY_MENT_GETTEWAY = BASE_URL
            + "/paymentgateway/user/cards?clien_type=2&version="
            + new_version + "&token=";

    // 绑卡 添加卡
    public static final String PAY_MENT_PROFILE = BASE_URL
            + "/payment/profile/list?clien_type=2&version=" + new_version
            + "&token=";

    // 绑卡体现
    public static final String WITHDRAW = BASE_URL
            + "/order/withdraw?clien_type=2&version=" + new_version + "&token=";

    // 绑卡充值
    public static final String RECHARGE = BASE_URL
            + "/order/recharge?clien_type=2&version=" + new_version + "&token=";

    // 新的更新token接口
    public static final String NewRefToken = BASE_URL
            + "/user/refreshtoken?clien_type=2&version=" + new_version
            + "&token=";

    // 验证手机号是否可用新接口
    public static final String NewLOGON_URL = BASE_URL
            + "/user/phone/check?clien_type=2&version=" + new_version;

    // 银链 支持的所有银行
    public static final String YINGLIAN_SUPBANK = BASE_URL
            + "/cup/bank/list?clien_type=2&version=" + new_version;
    // 银链 绑卡列表
    public static final String YINGLIAN_BONDCARD = BASE_URL
            + "/cup/user/bondcard?clien_type=2&version="
            + new_version + "&token=";

    // 银链 提现接口
    public static final String YINGLIAN_TIXIAN = BASE_URL
            + "/cup/user/withdraw?clien_type=2&version="
            + new_version + "&token=";

    // 银链 投资接口
    public static final String YINGLIAN_TOUZI = BASE_URL
            + "/cup/invest?clien_type=2&version="
            + new_version + "&token=";

    // 检验该卡是否是关联卡
    public static final String GET_CARD_INFO = BASE_URL
            + "/cup/user/check?clien_type=2&version="
            + new_version + "&token=";

    // 银联开户
    public static final String YINGLIAN_KAIHU = BASE_URL
            + "/cup/user/register?clien_type=2&version="
            + new_version + "&token=";
    // 设置密码
    public static final String YINGLIAN_SETPASS = BASE_URL
            + "/cup/user/setpass?clien_type=2&version="
            + new_version + "&token=";
    // 是否设置过支付密码
    public static final String YINGLIAN_ISSETPASS = BASE_URL
            + "/cup/user/issetpass?clien_type=2&version="
            + new_version + "&token=";
    // 充值
    public static final String YINGLIAN_CONGZI = BASE_URL
            + "/cup/user/recharge?clien_type=2&version="
            + new_version + "&token=";

    /**
     * Differs from NEWLOGON_URL only in its last path segment, old versus new. Both end with the
     * version value, so further parameters must be appended with a leading &.
     */
    public static final String NEWNAME_LOGON_URL = BASE_URL
            + "/user/phone/login/old?clien_type=2&version="
            + new_version;

    /**
     * Among the strings that follow, NEWREGISTER carries a fixed userfrom value and NEWGET_CODE
     * uses client_type, so both send query keys their neighbours do not.
     */
    public static final String NEWLOGON_URL = BASE_URL
            + "/user/phone/login/new?clien_type=2&version="
            + new_version;
    // 登录
    public final static String LOGON_URL = BASE_URL
            + "/user/login?clien_type=2&version=" + new_version;

    // 源生手机注册接口
    public final static String REGISTER = BASE_URL
            + "/user/register?clien_type=2&version=" + new_version;

    // 源生手机注册接口
    public final static String NEWREGISTER = BASE_URL
            + "/user/phone/register?clien_type=2&userfrom=app-baidushouji&version=" + new_version;

    // 新接口找回密码
    public final static String NEWFINDPASSWORD = BASE_URL
            + "/user/phone/reset?clien_type=2&version=" + new_version;

    // 实名认证
    public final static String NEW_RENZHENG = BASE_URL
            + "/user/phone/authentication?clien_type=2&version=" + new_version;

    // 源生找回密码接口
    public final static String GET_CODE = BASE_URL
            + "/user/password/reset/request?clien_type=2&version="
            + new_version;
    // 新的方法取code
    public final static String NEWGET_CODE = BASE_URL
            + "/user/phone/message?client_type=2&version="
            + new_version;

    //新的方法取语音code
    public final static String NEW_VOICEGET_CODE = BASE_URL
            + "/user/phone/voice?clien_type=2&version="
            + new_version;

    // 源生对重置密码的结果处理
    public final static String RESETPWD = BASE_URL
            + "/user/password/reset?clien_type=2&version=" + new_version;

    /**
     * Ends with an empty token=, so the caller's token goes straight after. Below, SEND_SUGGEST
     * has no client type key and takes markers for token and app_version. GET_ALLDATA takes
     * markers for page, pagesize and type, while GET_WBQ fixes type=1 after its two markers.
     * GET_JD_PIC and GET_TOUZI_JD_PIC hold identical strings.
     */
    public final static String PAY_MENTGATEWAY = BASE_URL
            + "/paymentgateway/card?clien_type=2&version="
            + new_version + "&token=";

    // 微信二维码
    public final static String GETERWEIMA = BASE_URL
            + "/global/qrcodewechat?clien_type=2&version=" + new_version;

    // 给我们发送意见
    public final static String SEND_SUGGEST = BASE_URL
            + "/global/vote?version=" + new_version
            + "&token=!@#$%^&*&app_version=!@#$%^&*";

    // 启动页的图片内容
    public final static String GET_JD_PIC = BASE_URL
            + "/global/images?clien_type=2&version=" + new_version;

    // 项目列表
    public final static String GET_ALLDATA = BASE_URL
            + "/project/list?version=" + new_version
            + "&page=!@#$%^&*&pagesize=!@#$%^&*&type=!@#$%^&*";

    // 首页项目列表
    public final static String GET_New_project_list = BASE_URL
            + "/index/project/list?clien_type=2&type=1&version=" + new_version;

    // 新的 信贷 项目列表内容
    public final static String GET_WBQ = BASE_URL
            + "/instalmentproject/list?version=" + new_version
            + "&page=!@#$%^&*&pagesize=!@#$%^&*&type=1";

    // 启动页的图片内容
    public final static String GET_TOUZI_JD_PIC = BASE_URL
            + "/global/images?clien_type=2&version=" + new_version;

    // 投资动态
    public final static String GET_TOUZI_DT = BASE_URL
            + "/news/invest?clien_type=2&version=" + new_version;

    // 最新动态
    public final static String GET_USER_DT = BASE_URL
            + "/news/user?clien_type=2&version=" + new_version + "&token=";

    // 获取项目详情
    public final static String GET_PRO_INFO = BASE_URL
            + "/project/detail?clien_type=2&version=" + new_version
            + "&id=";

    // 刷新项目进行的状态
    public final static String REFURBISH_PROGRESS = BASE_URL
            + "/project/progress?clien_type=2&version=" + new_version
            + "&id=";

    // 获取项目详情
    public final static String XIANGMUDETAL = BASE_URL
            + "/project/info?clien_type=2&version=" + new_version + "&id=";

    // 关于我们
    public final static String ABOUT = BASE_URL
            + "/global/aboutus?clien_type=2&version=" + new_version;

    // 新 项目投资
    public final static String TOUZI = BASE_URL
            + "/project/invest?clien_type=2&version=" + new_version + "&token=";

    // 计算投资受益
    public final static String GET_SHOUYI = BASE_URL
            + "/project/invest/calculateinterest?clien_type=2&version=" + new_version + "&token=";

    // 合同地址
    public final static String PROTOCOL = BASE_URL
            + "/inner/project/contract?clien_type=2&version=" + new_version
            + "&id=";

    // 开户协议
    public final static String IQB_PROTOCOL = BASE_URL
            + "/cup/open/agreement?clien_type=2&version=" + new_version;

    // 活动消息
    public final static String EXERCISE_MESSAGE = BASE_URL
            + "/news/activity?client_type=2&version=" + new_version
            + "&page=!@#$%^&*&pagesize=!@#$%^&*";
    // 系统消息
    public final static String XITONG_MESSAGE = BASE_URL
            + "/user/innermessage/list?client_type=2&version="
            + new_version + "&page=!@#$%^&*&pagesize=!@#$%^&*&token=!@#$%^&*";

    // 刷新账户信息
    public final static String REFRESH_LOGON = BASE_URL
            + "/user/refreshaccount?clien_type=2&version=" + new_version;

    //新版刷新用户信息接口
    public final static String NEW_REFRESH_LOGON = BASE_URL
            + "/user/phone/refresh?clien_type=2&version=" + new_version;

    //新版获取银链产品信息接口
    public final static String HUISHANG_CAN = BASE_URL
            + "/cup/base/can?client_type=2&version=" + new_version;

    //新版刷新用户信息接口,获取用户是否投资信贷或者开关
    public final static String NEW_REFRESH_LOGON2 = BASE_URL
            + "/user/refresh?client_type=2&version=" + new_version + "&token=";

    //获取银链用户信息
    public final static String GET_CUP_DARA = BASE_URL
            + "/cup/user/info?client_type=2&version=" + new_version + "&token=";


    // 删除消息中心消息
    public final static String DELETE_XITONG_MESSAGE = BASE_URL
            + "/user/innermessage/delete?client_type=2&version=" + new_version
            + "&id=!@#$%^&*&token=!@#$%^&*";

    // 内部项目 详情
    public final static String PROJECT_DETAIL = BASE_URL
            + "/inner/project/detail?client_type=2&version=" + new_version
            + "&id=";

    /**
     * Like PROJECT_DETAIL and PROJECT_PIC it ends with an empty id=, so all three built with the
     * same id differ only in path. XITONG_MESSAGE and DELETE_XITONG_MESSAGE above take the token
     * as a marker, not a trailing token=, so they need substitution rather than appending.
     */
    public final static String PROJECT_LIST = BASE_URL
            + "/inner/project/investorlist?client_type=2&version=" + new_version
            + "&id=";

    public final static String PROJECT_PIC = BASE_URL
            + "/inner/project/pictures?client_type=2&version=" + new_version
            + "&id=";

    /**
     * Fixes gateway_id=0 in the query and leaves token= last for the caller to append; LOGOUT
     * after it has neither a token nor an id slot.
     */
    public final static String HUIFUTIANXIA = BASE_URL
            + "/inner/paymentgateway/user/register?gateway_id=0&client_type=2&version=" + new_version
            + "&token=";

    // 退出账号
    public final static String LOGOUT = BASE_URL
            + "/user/logout?client_type=2&version=" + new_version;

}
