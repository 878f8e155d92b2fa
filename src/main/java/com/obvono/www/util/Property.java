/*
 * Holds only string constants: a charset name, key and secret values, an older and a newer success
 * code, an invalid-token code, one base URL with the action names that go after it, and a long run
 * of request codes and relative paths. There are no methods and no mutable state. Every field is a
 * public static final String set from a literal, so each is a compile-time constant that Java
 * copies into the classes that read it. A changed value therefore reaches those classes only when
 * they are recompiled.
 */
package com.obvono.www.util;

/**
 * Declares no constructor, so Java supplies a public no-argument one; an instance would carry no
 * state of its own, because every member is static and is read through the class name.
 */
public class Property {
    /**
     * Java resolves charset names without regard to case, so the lower-case spelling finds the
     * same charset as "UTF-8" when passed to Charset.forName or String.getBytes.
     */
    public static final String CHARSET="utf-8";
    /*"密钥"*/
    public static final String SECRETKEY="YOUR_SECRET_KEY";
    /*成功标志*/
    public static final String SUCCESSCODE="1000";
    //新版本成功标志
    public static final String SUCCESSCODEV2="0";

    //微信APPid
    public static final String wx_app_id = "YOUR_WECHAT_APP_ID";

    /**
     * This field and APPSECRET on the next line are the only two fields here that have no comment
     * of their own. Like the rest, the value is inlined into callers, so editing it has no effect
     * on classes compiled against the old literal.
     */
    public static final String APPKEY="YOUR_APP_KEY";
    /**
     * Read together with APPKEY by name; it follows the same recompile rule as every other
     * constant in this class.
     */
    public static final String APPSECRET="YOUR_APP_SECRET";


    /**
     * Ends with a slash, so relative names without a leading slash, such as baseAction,
     * uploadAction, uploadProtectedAction and GETMAPDATA, join to it by plain concatenation.
     * Entries that begin with '/', such as GET_CAR_VIOLATE or the /ocr paths, would produce a
     * doubled slash if appended to this exact value.
     */
    public static final String baseUrlV2="http://api.example:8085/";

    /**
     * Has no leading slash, so baseUrlV2 + baseAction gives the base URL followed directly by
     * api.action, with a single separator between them.
     */
    public static final String baseAction="api.action";
    /**
     * Joined to baseUrlV2 the same way as baseAction. It is a separate name from baseAction, so a
     * caller picks the endpoint by choosing which constant to append.
     */
    public static final String uploadAction="upload.action";

    /**
     * Differs from uploadAction only by the "Protected" part of the file name and follows the same
     * no-leading-slash joining rule. Callers must pick between the two names explicitly, because
     * nothing in this class maps one to the other.
     */
    public static final String uploadProtectedAction="uploadProtected.action";
    /*无效token码*/
    public static final String INVALIDTOKENCODE="TOKEN-9999";
    //司机注册
    public static final String REGISTER="LSM_REGISTER_PHONE";
    //验证验证码
    public static final String REGISTERORLOGIN="LSM_REGISTER_OR_LOGIN";
    //设置密码
    public static final String REGISTERUPDATEPSW="LSM_REGISTER_UPDATE_PSW";

    //忘记密码
    public static final String RESETPASSWORD="LSM_FORGET_PASSWORD";


//    密码登录
    public static final String PASSWORDLOGIN="LSM_LOGIN_ACCOUNT";
//    验证码登录
    public static final String SERCURITYCODELOGIN="LSM_LOGIN_MESSAGES";
//    上传基本信息
    public static final String UPLOADINFO="LSM_DIRVER_UPLOAD";

    //    绑定银行卡
    public static final String LSM_APP_BANKCARD="LSM_APP_BANKCARD";

    //    修改密码
    public static final String LSM_APP_UPDATEPSW="LSM_APP_UPDATEPSW";

    //    修改手机号(老手机号)
    public static final String LSM_APP_RESETPHONOLD="LSM_APP_RESETPHONOLD";
    //    修改手机号(新手机号)
    public static final String LSM_APP_RESETPHONNEW="LSM_APP_RESETPHONNEW";

    //    忘记密码
    public static final String LSM_APP_FORGETPSW="LSM_APP_FORGETPSW";
    //    忘记交易密码
    public static final String LSM_APP_PAY_FORGETPSW="LSM_APP_PAY_FORGETPSW";

    //    注册发送短信
    public static final String REGISTERSENDMESSAGE="LSM_APP_REGIST";
    //    忘记密码发送短信
    public static final String FORGETSENDMESSAGE="LSM_APP_FORGETPSW";
    //    登录发送短信
    public static final String LOGINSENDMESSAGE="LSM_APP_LOGIN";
    //发送短信
    public static final String LSM_SENDMESSAGES="LSM_SENDMESSAGES";
    //更换手机号
    public static final String LSM_RESETPHONE="LSM_RESETPHONE";
    //更换手机号身份验证
    public static final String LSM_RESETPHONECHECK_IDENTITY="LSM_RESETPHONECHECK_IDENTITY";
    //更换手机号手机验证
    public static final String LSM_RESETPHONECHECK_PHONE="LSM_RESETPHONECHECK_PHONE";
    //上传身份证信息
    public static final String LSM_DIRVER_UPLOAD_IDCARD="LSM_DIRVER_UPLOAD_IDCARD";
    //上传生日信息
    public static final String LSM_DIRVER_UPLOAD_BIRTHDAY="LSM_DIRVER_UPLOAD_BIRTHDAY";
    //上传头像
    public static final String LSM_DIRVER_UPLOAD_HEADPORTRAIT="LSM_DIRVER_UPLOAD_HEADPORTRAIT";
    //上传运输资格
    public static final String LSM_DIRVER_UPLOAD_VEHICLE="LSM_DIRVER_UPLOAD_VEHICLE";
    //上传意见
    public static final String LSM_EXCEPTION_FEEDBACK="LSM_EXCEPTION_FEEDBACK";
    //获取银行卡
    public static final String LSM_MYBANK_FINDINFO="LSM_MYBANK_FINDINFO";
    //删除银行卡
    public static final String LSM_MYBANK_UNBINDINGBANKCARD="LSM_MYBANK_UNBINDINGBANKCARD";
    //绑定银行卡
    public static final String LSM_MYBANK_INSERTBANKCARDINFO="LSM_MYBANK_INSERTBANKCARDINFO";
    //提现
    public static final String LSM_MYBANK_CASH="LSM_MYBANK_CASH";
    //上传提现
    public static final String LSM_MYBANK_RECORD="LSM_MYBANK_RECORD";
    //获取基本信息
    public static final String LSM_DIRVER_FINDDRIVERINFO="LSM_DIRVER_FINDDRIVERINFO";
    //司机信息
    public static final String LSM_DRIVERINFO="LSM_DRIVERINFO";
    //获取绑定的车辆列表
    public static final String LSM_SEARCH_DRIVERBELONGCARINFOLIST="LSM_SEARCH_DRIVERBELONGCARINFOLIST";
    //获取司机经营权类型
    public static final String LSM_AUTH_GETRANSPORT="LSM_AUTH_GETRANSPORT";
    //获取车辆组织名称
    public static final String LSM_QUERY_VEHICLEORGANIZE="LSM_QUERY_VEHICLEORGANIZE";

    //换车换挂审核(司机)
    public static final String LSM_INSERT_REPLACEVEHICLE="LSM_INSERT_REPLACEVEHICLE";
    //查询车辆发送替换单数据(司机)
    public static final String LSM_FIND_REPLACEVEHICLELIST="LSM_FIND_REPLACEVEHICLELIST";
    //撤销车辆发送替换数据
    public static final String LSM_UPDATE_REPLACEVEHICLE="LSM_UPDATE_REPLACEVEHICLE";


    //获取用户审核信息
    public static final String LSM_AUTH_GAININFO="LSM_AUTH_GAININFO";
    //上传实名认证信息
    public static final String LSM_AUTH_UPLOAD_REALIDENTITY="LSM_AUTH_UPLOAD_REALIDENTITY";
    //上传车辆证件信息
    public static final String LSM_AUTH_UPLOAD_TRANSPORT="LSM_AUTH_UPLOAD_TRANSPORT";
    //查询司机认证信息
    public static final String LSM_SEARCH_DRIVERAUTHINFO="LSM_SEARCH_DRIVERAUTHINFO";

    //    大陆私家车司机获取车辆信息
    public static final String LSM_DIRVER_FINDCARINFO="LSM_DIRVER_FINDCARINFO";
    //获取个人认证信息
    public static final String LSM_FIND_REALNAMEAUTH="LSM_FIND_REALNAMEAUTH";
    //    大陆私家车司机上传运输资格
    public static final String LSM_AUTH_GETCARINFO="LSM_AUTH_GETCARINFO";
    //    大陆私家车司机上传密码
    public static final String LSM_DIRVER_UPLOAD_PASSWORD="LSM_DIRVER_UPLOAD_PASSWORD";
    /**
     * No comment of its own; the Chinese comment directly below belongs to
     * LSM_SEARCH_WAYBILLSHIPPEINFO. The value repeats the field name exactly, like the LSM_ fields
     * around it, so a code seen in a request can be traced back here by a plain text search.
     */
    public static final String LSM_DIRVER_SEARCH_WAYBILL_BYID="LSM_DIRVER_SEARCH_WAYBILL_BYID";
    //    根据单号搜索运单
    public static final String LSM_SEARCH_WAYBILLSHIPPEINFO="LSM_SEARCH_WAYBILLSHIPPEINFO";
    //    获取客户运单列表
    public static final String LSM_DCW_FINDCUSTOMERWAYBILLINFOLIST="LSM_DCW_FINDCUSTOMERWAYBILLINFOLIST";
    //司机更改运单状态
    public static final String LSM_DIRVER_WAYBILL_STATUS="LSM_DIRVER_WAYBILL_STATUS";
    //司机在途运单状态
    public static final String LSM_DIRVER_WAYBILL_ONGOING="LSM_DIRVER_WAYBILL_ONGOING";
    //获取银行卡类型
    public static final String LSM_FIND_DATA_DICTIONARY="LSM_FIND_DATA_DICTIONARY";
    //预发密钥获取
    public static final String LSM_OLI_PREPAIDTOKENACQUISITION="LSM_OLI_PREPAIDTOKENACQUISITION";
    //绑定的银行信息查询
    public static final String LSM_DRIVER_FINDDRIVERBANKCARD="LSM_DRIVER_FINDDRIVERBANKCARD";

    //银行卡绑定
    public static final String LSM_DRIVER_INSERTDRIVERBANKCARD="LSM_DRIVER_INSERTDRIVERBANKCARD";

    //银行卡删除
    public static final String LSM_DRIVER_DELETEDRIVERBANKCARD="LSM_DRIVER_DELETEDRIVERBANKCARD";

    //静默上传
    public static final  String LSM_MSG_UPDATEWAYBILLCONTRACTSIGNING="LSM_MSG_UPDATEWAYBILLCONTRACTSIGNING";

    //上传用户位置，获取实时路况
    public static final String GETMAPDATA="road/mapData";

    //根据位置获取周围加油站对象集合
    public static final String GETMINIPRICEGASSTATION="road/miniPrice";

    //上传司机位置
    public static final String LSM_DRIVER_LOCATION="LSM_DRIVER_LOCATION";

    //查询加油站的消费优惠券
    public static final String LSM_OIL_FINDOILCOUPONLIST="LSM_OIL_FINDOILCOUPONLIST";

    //查询附近加油站最低价格
    public static final String LSM_OIL_FINDOILSITENAMELIST="LSM_OIL_FINDOILSITENAMELIST";

    //查询加油站联行号筛选条条
    public static final String LSM_OIL_FINDOILSITEBARLIST="LSM_OIL_FINDOILSITEBARLIST";

    //查询加油卡类型列表
    public static final String LSM_OIL_FINDCARDTYPELIST="LSM_OIL_FINDCARDTYPELIST";
    //加油卡号加油记录查询
    public static final String LSM_OLI_FINDOLIRECORD="LSM_OLI_FINDOLIRECORD";
    //井盖钱包
    public static final String LSM_OLI_CASHWALLET="LSM_OLI_CASHWALLET";
    //井盖钱包加油卡余额
    public static final String LSM_OLI_FINDBALANCE="LSM_OLI_FINDBALANCE";
    //井盖钱包加油卡充值
    public static final String LSM_OLI_CASH="LSM_OLI_CASH";
    //获取站点商品价格列表
    public static final String LSM_OIL_FINDOILPRODUCTLIST="LSM_OIL_FINDOILPRODUCTLIST";

    //订单支付员工提交
    public static final String LSM_OIL_SITEORDERPAY="LSM_OIL_SITEORDERPAY";

    //查询订单列表
    public static final String LSM_OIL_SITEORDERLIST="LSM_OIL_SITEORDERLIST";

    //生成二维码
    public static final String LSM_OIL_QRCODE="LSM_OIL_QRCODE";

    //查询加油站
    public static final String LSM_OIL_FINDOILSITELIST="LSM_OIL_FINDOILSITELIST";

    //根据提油单号获取绑定的加油卡信息
    public static final String LSM_OLI_WJY_NUCARFINFO="LSM_OLI_WJY_NUCARFINFO";

    //上传加油信息
    public static final String LSM_DRR_INSERTREFUELINGREPORT="LSM_DRR_INSERTREFUELINGREPORT";

    //    微信充值接口
    public static final String LSM_PAY_WECHATPREPAY="LSM_PAY_WECHATPREPAY";

    //    阿里充值接口
    public static final String LSM_PAY_ALIPAYPREPAY="LSM_PAY_ALIPAYPREPAY";

    //    司机钱包余额查询接口
    public static final String LSM_PAY_QUERYDRIVERWALLET="LSM_PAY_QUERYDRIVERWALLET";

    //    司机钱包明细接口
    public static final String LSM_PAY_FINDDRIVERWALLETRECORD="LSM_PAY_FINDDRIVERWALLETRECORD";

    //    司机钱包提现接口
    public static final String LSM_PAY_NEWCASHAPPLYINFO="LSM_PAY_NEWCASHAPPLYINFO";

    //查询自动转单和平台推荐货源的标志

    public static final String LSM_PROMPTTREATMENT="LSM_PROMPTTREATMENT";


    /**
     * Uncommented. The comment two blocks above describes LSM_PROMPTTREATMENT, not this field. The
     * value again equals the field name.
     */
    public static final String LSM_WAYBILL_RECEIPT="LSM_WAYBILL_RECEIPT";

    //查询客户替换单
    public static final String LSM_FIND_DRIVERISEXSITSREPLACE="LSM_FIND_DRIVERISEXSITSREPLACE";

    /*
     * 查询个人消息
     * */
    public static final String LSM_MSG_FINDPERSONALMESSAGERECORD="LSM_MSG_FINDPERSONALMESSAGERECORD";

    /*
     * 查询公告接口
     * */
    public static final String LSM_MSG_FINDNOTICEMESSAGERECORD="LSM_MSG_FINDNOTICEMESSAGERECORD";

    //查询加油站接口
    public static final String LSM_SEARCH_NETWORKLIST="LSM_SEARCH_NETWORKLIST";

    /********************货盟**********************/

    //出价
    public static final String LSM_ADD_BIDDING="LSM_ADD_BIDDING";
    //出价列表
    public static final String LSM_FIND_BIDDINGLIST="LSM_FIND_BIDDINGLIST";
    //竞价信息
    public static final String LSM_FIND_BIDDINGINFO="LSM_FIND_BIDDINGINFO";

    /*****************投诉***********************/

    //获取投诉类型
    public static final String LSM_SEARCH_COMPLAINTSTYPELIST="LSM_SEARCH_COMPLAINTSTYPELIST";
    //新增投诉
    public static final String LSM_ADD_COMPLAINTS="LSM_ADD_COMPLAINTS";
    //查询用户投诉列表
    public static final String LSM_SEARCH_COMPLAINTSLIST="LSM_SEARCH_COMPLAINTSLIST";
    //查询投诉详情
    public static final String LSM_SEARCH_COMPLAINTSINFO="LSM_SEARCH_COMPLAINTSINFO";
    //查询投诉单处理流程列表
    public static final String LSM_SEARCH_COMPLAINTSHANDLELIST="LSM_SEARCH_COMPLAINTSHANDLELIST";
    //撤销投诉单
    public static final String LSM_CANCELCOMPLAINTS="LSM_CANCELCOMPLAINTS";
    //删除投诉单
    public static final String LSM_DELETECOMPLAINTS="LSM_DELETECOMPLAINTS";
    //评价投诉处理
    public static final String LSM_EVALUATECOMPLAINTS="LSM_EVALUATECOMPLAINTS";
    /*****************合同***********************/
    /**
     * 车辆违章
     */
    public static final String GET_CAR_VIOLATE="/car_violate";

    /**
     * 个人基本信息
     */
    public static final String GET_DRIVER_INFO="/credit/getUserInfo";

    /**
     * Begins the uncommented /ocr group. Unlike the action names, these paths start with '/', so
     * they need a base that does not already end in a slash. This one is the bankOcr path.
     */
    public static final String OCR_BANKNO_UPLOAD_SJB="/ocr/bankOcr";

    /**
     * Path /ocr/vehicle. It is a different endpoint from OCR_CARNO_UPLOAD_SJB on the next field,
     * so the two names are not interchangeable even though their prefixes match.
     */
    public static final String OCR_CARNO_UPLOAD="/ocr/vehicle";

    /**
     * Path /ocr/travelOcr. It shares the OCR_CARNO_UPLOAD prefix with the field above but names a
     * different path.
     */
    public static final String OCR_CARNO_UPLOAD_SJB="/ocr/travelOcr";

    /**
     * Path /ocr/driveOcr. It starts with a slash, like the rest of the /ocr group.
     */
    public static final String OCR_DRIVER_CARD_UPLOAD="/ocr/driveOcr";

    /**
     * Path /ocr/dentity_ocr, taken exactly as written. It is paired by name with
     * OCR_IDCARD_FRONT_UPLOAD, but the two point at unrelated path segments.
     */
    public static final String OCR_IDCARD_BEHIND_UPLOAD="/ocr/dentity_ocr";

    /**
     * Path /ocr/idMatch. Its last segment does not follow the "...Ocr" pattern of the fields
     * above, so it cannot be built from a shared suffix and must be kept as its own literal.
     */
    public static final String OCR_IDCARD_FRONT_UPLOAD="/ocr/idMatch";

    /**
     * 银行卡类型
     */
    public static final String GET_BANK_TYPE="/bank/cardType";

    //电子合同注册
    public static final String REGISTER_CONTRACT="/contract/driverRegister";

    //签署电子合同
    public static final String SIGN_CONTRACT="/contract/driverSignContract";

    //查看合同
    public static final String LOOK_CONTRACT="/contract/contractView";

    /**
     * 忘记交易密码验证码
     */
    public static final String LSM_DRIVER_FINDACCOUNTPASSWORD="LSM_DRIVER_FINDACCOUNTPASSWORD";

    /**
     * 设置密码
     */
    public static final String LSM_DRIVER_INSERTACCOUNTPASSWORD="LSM_DRIVER_INSERTACCOUNTPASSWORD";

    /**
     * 注册
     */
    public static final String REGISTER_IINTERNET_BANK="/personal/register";
    /**
     * 注册ver2
     */
    public static final String REGISTER_IINTERNET_BANK2="/bank2/registerDriver";
    /**
     * 注册ver2获取短信验证码
     */
    public static final String GET_INTERNET_BANK_PHONE_CODE="/bank2/sendsmscode";

    /**
     * 查询当前用户审核状态
     */
    public static final String REGISTER_IINTERNET_STATUS="/bank2/bankStatus";

    /**
     * 加油申请
     */
    public static final String REFUEL_QR_CODE="memberCart/payCode";
    /**
     * 玩紧油余额
     */
    public static final String WANJINYOU_OIL_BALANCE="memberCart/balance";
    /**
     * 重置交易密码
     */
    public static final String LSM_DRIVER_UPDATEACCOUNTPASSWORD="LSM_DRIVER_UPDATEACCOUNTPASSWORD";

    /**
     * 获取用户真实认证情况
     */
    public static final String LSM_FIND_AUTHENTICATION="LSM_FIND_AUTHENTICATION";

    /**
     * 搜索车队车辆
     */
    public static final String LSM_SEARCH_FINDFLEETVEHICLELIST="LSM_SEARCH_FINDFLEETVEHICLELIST";

    /**
     * 司机评价列表
     */
    public static final String LSM_SEARCH_EVALUATELIST="LSM_SEARCH_EVALUATELIST";

    /**
     * 搜索评价类型
     */
    public static final String LSM_SEARCH_EVALUATETYPELIST="LSM_SEARCH_EVALUATETYPELIST";

    /**
     * 新增评价
     */
    public static final String LSM_INSERT_EVALUATE="LSM_INSERT_EVALUATE";

    /**
     * 根据车牌号查询车辆
     */
    public static final String LSM_SEARCH_VEHICLEORGANIZEBYNAME="LSM_SEARCH_VEHICLEORGANIZEBYNAME";

    /**
     * 获取接单
     */
    public static final String LSM_MARKET_RUSHORDER="LSM_MARKET_RUSHORDER";

    /**
     * Uncommented and declared with a doubled space after final, which has no effect in Java. Its
     * code is distinct from LSM_DRIVER_LOCATION, so the two location uploads send different
     * request codes.
     */
    public static final  String LSM_WAYBILL_LOCATION ="LSM_WAYBILL_LOCATION";

    /**
     * 交接车辆是否解绑
     */
    public static final String LSM_WAYBILL_CHANGE_SHIFTS="LSM_WAYBILL_CHANGE_SHIFTS";

    //异常上报
    public static final String LSM_WAYBILL_UPDATE_WAYBILLSTATUS="LSM_WAYBILL_UPDATE_WAYBILLSTATUS";

}
