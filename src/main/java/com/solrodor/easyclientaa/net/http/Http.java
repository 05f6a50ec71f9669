/*
 * Declares the client's server API as one interface: each method pairs a request path, given by
 * its @URL annotation, with the arguments to send and an IResult callback typed with the entry
 * class the response is read into. Every method returns void, so results reach the caller only
 * through the callback passed last. Several /api/sms paths sit beside actions that take an
 * smsCode, vCode or opt_code argument, and pay, payCode, getPayState and SuccPay all take an
 * orderNo that ties a payment's steps to one order. Some paths exist in a V1 and an /api/v2 form
 * that may differ in arguments or result type.
 */
package com.solrodor.easyclientaa.net.http;

import com.solrodor.easyclientaa.anno.URL;
import com.solrodor.easyclientaa.model.entry.AppConfigEntry;
import com.solrodor.easyclientaa.model.entry.AssetGainsDetailEntry;
import com.solrodor.easyclientaa.model.entry.BankLimitEntry;
import com.solrodor.easyclientaa.model.entry.BannerListEntry;
import com.solrodor.easyclientaa.model.entry.BindCardEntry;
import com.solrodor.easyclientaa.model.entry.FAQEntry;
import com.solrodor.easyclientaa.model.entry.FAQLsitEntry;
import com.solrodor.easyclientaa.model.entry.FinancialCapitalListEntry;
import com.solrodor.easyclientaa.model.entry.FixedAssetRedeemTimeEntry;
import com.solrodor.easyclientaa.model.entry.FixedAssetsListEntry;
import com.solrodor.easyclientaa.model.entry.FixedAssetsListV2Entry;
import com.solrodor.easyclientaa.model.entry.GainsEntry;
import com.solrodor.easyclientaa.model.entry.GainsGrowthDetailEntry;
import com.solrodor.easyclientaa.model.entry.GainsListEntry;
import com.solrodor.easyclientaa.model.entry.GiftPackageDescEntry;
import com.solrodor.easyclientaa.model.entry.GiftPackageListEntry;
import com.solrodor.easyclientaa.model.entry.GiftPackageTabEntry;
import com.solrodor.easyclientaa.model.entry.InterestCouponForOrderEntry;
import com.solrodor.easyclientaa.model.entry.InviteActivityEntry;
import com.solrodor.easyclientaa.model.entry.InviteFriendListEntry;
import com.solrodor.easyclientaa.model.entry.InviteRankingListEntry;
import com.solrodor.easyclientaa.model.entry.LatestRewardEntry;
import com.solrodor.easyclientaa.model.entry.MyAssetsEntry;
import com.solrodor.easyclientaa.model.entry.NoticeEntry;
import com.solrodor.easyclientaa.model.entry.OrderInitialEntry;
import com.solrodor.easyclientaa.model.entry.PayEntry;
import com.solrodor.easyclientaa.model.entry.PayStateEntry;
import com.solrodor.easyclientaa.model.entry.ProductEntry;
import com.solrodor.easyclientaa.model.entry.ProductListEntry;
import com.solrodor.easyclientaa.model.entry.ProductListEntryV2;
import com.solrodor.easyclientaa.model.entry.ProductObjDetailEntry;
import com.solrodor.easyclientaa.model.entry.RechargeEntry;
import com.solrodor.easyclientaa.model.entry.RedeemEntry;
import com.solrodor.easyclientaa.model.entry.SuccPayEntry;
import com.solrodor.easyclientaa.model.entry.SuspensionWindowEntry;
import com.solrodor.easyclientaa.model.entry.SystemInformationEntry;
import com.solrodor.easyclientaa.model.entry.TokenEntry;
import com.solrodor.easyclientaa.model.entry.TradeListEntry;
import com.solrodor.easyclientaa.model.entry.UserAssetsEntry;
import com.solrodor.easyclientaa.model.entry.UserBaseEntry;
import com.solrodor.easyclientaa.model.entry.UserInfoEntry;
import com.solrodor.easyclientaa.model.entry.UserRegisterEntry;
import com.solrodor.easyclientaa.model.entry.VersionEntry;
import com.solrodor.easyclientaa.model.entry.WithdrawEntry;
import com.solrodor.easyclientaa.model.entry.WithdrawListEntry;
import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.net.IResult;

/**
 * Each method's callback type parameter fixes the entry class its response is read into, and
 * ResponseBase serves the calls that have no specific entry type.
 */
public interface Http {

    /**
     * appconfig takes only a String app type and no credentials or token.
     */
    @URL(value="/api/system/appconfig")
    void appconfig(String appType,IResult<AppConfigEntry> callback);//工程代号 todo

    /**
     * getGrantToken and refreshToken share the /token path and the TokenEntry result, and both
     * take an authorization string and a grantType; they differ only in whether username and
     * password are sent, and the grantType value is left to the caller in both.
     */
    @URL(value = "/token")
    void getGrantToken(String authorization, String grantType, String username, String password, IResult<TokenEntry> callback);
    //静默登录
    @URL(value = "/token")
    void refreshToken(String authorization,String grantType,IResult<TokenEntry> callback);//刷新token
    /**
     * homeInformation takes no arguments.
     */
    @URL(value="/api/system/homeinformation")
    void homeInformation(IResult<SystemInformationEntry> callback);//首页信息展示 todo

    /**
     * getProductList and getProductListV2 take no arguments and differ only in path and result
     * type, ProductListEntry versus ProductListEntryV2.
     */
    @URL(value="/api/product/getlist")
    void getProductList(IResult<ProductListEntry> callback);//产品列表信息 todo

    @URL(value="/api/v2/product/getlist")
    void getProductListV2(IResult<ProductListEntryV2> callback);//产品列表信息 todo

    //getsubdetail
    @URL(value="/api/product/getsubdetail")
    void getSubDetail(int productObjId,int flowId,IResult<ProductObjDetailEntry> callback);//产品规格详情

    //getsubdetail V2
    @URL(value="/api/v2/product/getsubdetail")
    void getSubDetailV2(int productObjId,int flowId,IResult<ProductObjDetailEntry> callback);//产品规格详情

    @URL(value="/api/notice/getdetaillist")
    void getDetailList(IResult<NoticeEntry> callback);//最新公告 todo

    /**
     * orderNo here is the same identifier that pay, payCode and SuccPay take, and the state comes
     * back in a PayStateEntry.
     */
    @URL(value="/api/financial/getpaystate")
    void getPayState(String orderNo,IResult<PayStateEntry> callback);//查询支付状态

    /**
     * Takes a bank code string and returns a BankLimitEntry, while bindCard below takes card
     * details but no bank code.
     */
    @URL(value="/api/financial/getbanklimitbycode")
    void getBankLimitByCode(String bankCode,IResult<BankLimitEntry> callback);//获取可绑定的银行

    /**
     * interestCouponId is a boxed Integer, so null can be passed to buy without a coupon. The int and
     * boolean parameters cannot take null. buy shares RechargeEntry as its result type with
     * recharge.
     */
    @URL(value="/api/financial/buy")
    void buy(int productObjId, double amount, boolean useBalance,int payChannelType,String productName, Integer interestCouponId,IResult<RechargeEntry> callback);//充值 todo

    /**
     * Like buy, pay takes interestCouponId as a nullable Integer while validationType is a plain int
     * and must always be given.
     */
    @URL(value="/api/financial/pay")
    void pay(String payChannelCode,boolean useBalance,String orderNo,String channPayStr,String vCode,String tradeNo,boolean isPlatformSms,int validationType,Integer interestCouponId,IResult<PayEntry>callback);//银行卡支付

    /**
     * The vCode sent here sits beside bindCardCode, the /api/sms/bindcard call, which takes only
     * the mobile number.
     */
    @URL(value="/api/financial/bindcard")
    void bindCard(String cardNo,String userIdentity,String realName,String phone,String vCode,IResult<BindCardEntry>callback);//绑定银行卡 todo
    /**
     * Returns a ProductEntry like getProductDetail, but takes only productObjId with no flowId.
     */
    @URL(value="/api/product/newerservendaysdetail")
    void newerServendaysDetail(int productObjId,IResult<ProductEntry>callback);//获取首页7天标

    /**
     * productObjId and flowId are primitive ints, so both must be given; the same pair appears in
     * getSubDetail and getSubDetailV2.
     */
    @URL(value="/api/product/getdetail")
    void getProductDetail(int productObjId,int flowId,IResult<ProductEntry>callback);//获取产品详情

    /**
     * For a given orderNo this returns a SuccPayEntry, while getPayState takes the same orderNo
     * but returns a PayStateEntry.
     */
    @URL(value="/api/financial/SuccPay")
    void SuccPay(String orderNo,IResult<SuccPayEntry>callback);//确认支付成功的状态

    /**
     * recharge takes its amount as a double and a payType int, whereas buy takes its channel as
     * payChannelType and adds product, balance and coupon fields.
     */
    @URL(value="/api/financial/recharge")
    void recharge(double msg_amount,int payType,IResult<RechargeEntry>callback);// todo

    /**
     * getMyAssets returns MyAssetsEntry, while getMyAssetsV2 and getMyAssetsDetail both return
     * UserAssetsEntry, so switching between them changes the type callers read.
     */
    @URL(value="/api/assets/myassets")
    void getMyAssets(IResult<MyAssetsEntry> callback);//获取固定资产活期资产  todo
    //历史数据接口
    @URL(value="/api/v2/assets/myassets")
    void getMyAssetsV2(IResult<UserAssetsEntry> callback);

    @URL( "/api/assets/myAssetsDetail")
    void getMyAssetsDetail(IResult<UserAssetsEntry> callback);

    @URL( "/api/assets/myAssetGainsDetail")
    void getMyAssetGainsDetail(IResult<AssetGainsDetailEntry> callback);

    /**
     * fixedAssetId is a primitive int, the same kind of id activeRedeem takes.
     */
    @URL( "/api/assets/gainsGrowthDetail")
    void gainsGrowthDetail(int fixedAssetId,IResult<GainsGrowthDetailEntry> callback);
    /**
     * type selects which gains are returned, and its allowed values are not defined in this
     * interface.
     */
    @URL( "/api/assets/yesterdaysgains")
    void getYesterdaysgains(int type,IResult<GainsEntry> callback);
    /**
     * pageIndex is the only argument; getTradeList also pages with pageIndex, while
     * fixedAssetsList uses currentIndex instead.
     */
    @URL( "/api/assets/gainlist")
    void getGainList(int pageIndex,IResult<GainsListEntry> callback);

    @URL(value="/api/giftpackage/giftpackagelist")
    void giftPackageList(IResult<GiftPackageListEntry>callback);//礼包

    /**
     * The V2 gift list adds a giftType that may be null, while the V1 call takes no arguments.
     * Both return GiftPackageListEntry.
     */
    @URL(value="/api/v2/giftpackage/giftpackagelist")
    void giftPackageListV2(Integer giftType,IResult<GiftPackageListEntry>callback);//礼包

    /**
     * giftPackageType and giftPackageId are boxed, so either may be passed as null.
     */
    @URL(value="/api/giftpackage/giftpackagedesc")
    void giftPackageDesc(Integer giftPackageType, Integer giftPackageId, IResult<GiftPackageDescEntry>callback);//礼包详情

    /**
     * This returns GiftPackageDescEntry, the same type as giftPackageDesc, but takes no id or
     * type.
     */
    @URL(value="/api/giftpackage/getuserexpmoneydesc")
    void getUserExpmoneyDesc(IResult<GiftPackageDescEntry>callback);//我的礼包

    /**
     * productObjId is an Integer that may be null here, as in getOrderInitialInfo.
     */
    @URL(value="/api/giftpackage/getinterestcouponlistfororder")
    void getInterestCouponlistFor0rder(Integer productObjId, IResult<InterestCouponForOrderEntry>callback);

    /**
     * expMoneyGainsList returns FinancialCapitalListEntry, a type no other method here uses.
     */
    @URL(value="/api/giftpackage/expmoneygainslist")
    void expMoneyGainsList(IResult<FinancialCapitalListEntry>callback);//获取可加息的资产列表

    /**
     * redeemCalendar takes no arguments and returns FixedAssetRedeemTimeEntry.
     */
    @URL(value="/api/assets/redeemcalendar")
    void redeemCalendar(IResult<FixedAssetRedeemTimeEntry>callback);//赎回日历

    /**
     * state and productType are nullable Integers. currentIndex and headType are plain ints
     * and are always sent as numbers.
     */
    @URL(value="/api/assets/fixedassetslist")
    void fixedAssetsList(Integer state,int currentIndex,int headType,Integer productType,IResult<FixedAssetsListEntry>callback);//固定资产表

    /**
     * The V2 list keeps the V1 call's four arguments in the same order but returns
     * FixedAssetsListV2Entry.
     */
    @URL(value="/api/v2/assets/fixedassetslist")
    void fixedAssetsListV2(Integer state,int currentIndex,int headType,Integer productType,IResult<FixedAssetsListV2Entry>callback);//固定资产表

    /**
     * type is an array here, while getYesterdaysgains takes a single value under that name.
     * The array may hold several types, one, or none.
     */
    @URL(value="/api/user/gettradelist")
    void getTradeList(int[] type,int pageIndex,IResult<TradeListEntry>callback);//交易记录

    /**
     * updateTradePasswordCode and setTradePasswordCode both take only terminal, and the actions
     * they sit beside, updateTradePassword and setTradepassword, take that terminal again along
     * with the code.
     */
    @URL(value="/api/sms/updatetradepasswordcode")
    void updateTradePasswordCode(String terminal,IResult<ResponseBase> callback);//修改账户密码的验证码
    /**
     * tradePassword and confirmTradePassword are separate arguments, so both must be supplied.
     */
    @URL(value="/api/user/updatetradepassword")
    void updateTradePassword(String cardId, String tradePassword, String confirmTradePassword, String smsCode,String terminal,IResult<ResponseBase> callback);//修改账户密码

    /**
     * goRegister sends password and confirmPassword separately and yields a UserRegisterEntry
     * rather than the ResponseBase that the password calls return.
     */
    @URL(value="/api/user/mobileregister")
    void goRegister(String mobile,String password,String confirmPassword,String smsCode,String terminal,IResult<UserRegisterEntry> callback);//注册

//   注册验证码
    @URL(value="/api/sms/mobileregister")
    void mobileregister(String mobile, String confirmPhone, String terminal, IResult<ResponseBase> callback);//注册验证吗

    //绑定验证吗
    @URL(value="/api/sms/bindcard")
    void bindCardCode(String mobile,IResult<ResponseBase> callback);

    //获取验证码
    @URL(value="/api/sms/pay")
    void payCode(String payChannCode, String orderNo, String tradeNo, boolean isPlatformSms, IResult<ResponseBase> callback);//支付验证码

    @URL(value="/api/sms/settradepasswordcode")
    void setTradePasswordCode(String terminal, IResult<ResponseBase> callback);//设置交易密码验证码
    /**
     * mobileForgetPasswordCode takes the same mobile, confirmPhone and terminal trio as
     * mobileregister.
     */
    @URL(value="/api/sms/mobileforgetpassword")
    void mobileForgetPasswordCode(String mobile, String confirmPhone, String terminal, IResult<ResponseBase> callback);//找回密码验证吗

    @URL(value="/api/sms/updatepasswordcode")
    void updatePasswordCode(String terminal, IResult<ResponseBase> callback);//修改密码验证码
    /**
     * oldpws, newpwd and confirmPwd are three adjacent Strings, so the compiler cannot catch them
     * being swapped, and callers must follow this order exactly.
     */
    @URL(value="/api/user/updatepassword")
    void updatePassword(String oldpws, String newpwd, String confirmPwd, String smsCode, String terminal, IResult<ResponseBase> callback);//修改登录密码

    /**
     * The code argument here is named opt_code, as in mobileForgetPassword, rather than smsCode.
     */
    @URL(value="/api/user/settradepassword")
    void setTradepassword(String tradePwd, String confirmPwd, String opt_code, String terminal, IResult<ResponseBase> callback);//设置交易密码

    //忘记密码
    @URL(value="/api/user/mobileforgetpassword")
    void mobileForgetPassword(String mobile, String newPws, String confirmPws, String opt_code,String terminal, IResult<ResponseBase> callback);//找回密码

    /**
     * getUserInfo and getUserBase both take no arguments but return different types, UserInfoEntry
     * and UserBaseEntry.
     */
    @URL(value="/api/user/getinformation")
    void getUserInfo(IResult<UserInfoEntry> callback);//获取用户信息

    @URL(value="/api/user/base")
    void getUserBase(IResult<UserBaseEntry> callback);
    ///api/system/getsuspensionwindow
    @URL(value="/api/system/getsuspensionwindow")
    void getSuspensionWindow(IResult<SuspensionWindowEntry> callback);//系统公告

    @URL(value="/api/faq/getlist")
    void getFaqList(IResult<FAQLsitEntry> callback);//帮助中心列表

    /**
     * faqId is a boxed Integer, so null can be passed.
     */
    @URL(value="/api/faq/getdetail")
    void getFaqDetail(Integer faqId, IResult<FAQEntry> callback);// //帮助中心b表

    /**
     * content and contactWay are both plain Strings with no typed structure.
     */
    @URL(value="/api/user/feedback")
    void feedBack(String content, String contactWay, IResult<ResponseBase> callback);// //用户意见反馈
    /**
     * The four gesture calls all return ResponseBase: enable and verify take the gesture string,
     * update takes only the new value with no old one, and reset takes nothing.
     */
    @URL(value="/api/user/enablegesturepassword")
    void enableGesturePassword(String gesturePwd, IResult<ResponseBase> callback);//用户开通gesture 手势密码
    @URL(value="/api/user/updategesturepassword")
    void updateGesturePassword(String newGesturePwd, IResult<ResponseBase> callback);//用户修改gesture 手势密码
    @URL(value="/api/user/verifygesturepassword")
    void verifyGesturePassword(String gesturePwd, IResult<ResponseBase> callback);//用户验证手势密码
    @URL(value="/api/user/resetgesturepassword")
    void resetGesturePassword( IResult<ResponseBase> callback);//用户重置手势密码

    /**
     * messageType may be null, while isOpen is a primitive boolean that is always sent.
     */
    @URL(value="/api/user/setpushmessageavailable")
    void setPushMessageAvailable(Integer messageType,boolean isOpen, IResult<ResponseBase> callback);//用户开启消息推送

    /**
     * Only a V2 banner path is declared here.
     */
    @URL(value="/api/v2/banner/getlist")
    void getBannerList(IResult<BannerListEntry> callback);//用户banner

    /**
     * productObjId is nullable here, unlike the int used by buy.
     */
    @URL(value="/api/trade/getorderinitialinfo")
    void getOrderInitialInfo(Integer productObjId,IResult<OrderInitialEntry>callback);


    @URL(value="/api/inviteregister/index")
    void getInviteIndex(IResult<InviteActivityEntry>callback);//邀请 理财达人

    @URL(value="/api/inviteregister/getlatestreward")
    void getLatestreWard(IResult<LatestRewardEntry>callback);//邀请金额
    /**
     * This and getInviteFriendsList both return InviteFriendListEntry. Only getInviteFriendsList
     * takes an activity id, and that id may be null.
     */
    @URL(value="/api/inviteregister/getinvitefriends")
    void getInviteFriends(IResult<InviteFriendListEntry>callback);//获取邀请好友列表

    /**
     * getInviteRankingList returns InviteRankingListEntry, a type no other invite call uses.
     */
    @URL(value="/api/inviteregister/getlatestrewardist")
    void getInviteRankingList(IResult<InviteRankingListEntry>callback);//获取邀请排行 好友列表

    @URL(value="/api/inviteregister/getinvitefriendlist")
    void getInviteFriendsList(Integer activityId,IResult<InviteFriendListEntry>callback);//获取好友列表


    /**
     * updateApp takes no version argument, and the callback gets a VersionEntry.
     */
    @URL(value="/api/v2/system/updateapp")
    void updateApp(IResult<VersionEntry>callback);//app版本更新

    /**
     * activeRedeem and withdraw both take a double amount and a pwd String, which the caller must
     * supply.
     */
    @URL(value="/api/user/activeredeem")
    void activeRedeem(int fixedAssetId,double amount,String pwd,IResult<RedeemEntry>callback);//赎回

    @URL(value="/api/user/withdraw")
    void withdraw(double amount,String pwd,IResult<WithdrawEntry>callback);//提现
    @URL(value="/api/user/getwithdrawlist")
    void getWithdrawList(IResult<WithdrawListEntry>callback);//获取提现列表
    /**
     * cancelWithdraw names a withdrawal by its withdrawNo string, and getWithdrawList is the call
     * here that lists withdrawals.
     */
    @URL(value="/api/user/cancelwithdraw")
    void cancelWithdraw(String withdrawNo,IResult<ResponseBase>callback);//取消提现

    /**
     * types is an int array like getTradeList's type, so several tab types can go in one request.
     */
    @URL(value="/api/giftpackage/getgiftpagekagetab")
    void getGiftpagekageTab(int[] types,IResult<GiftPackageTabEntry>callback);//礼包tab
}
