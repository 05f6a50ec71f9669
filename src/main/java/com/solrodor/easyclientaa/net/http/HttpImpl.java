/*
 * Builds and sends the app's API requests. Each public method takes a Params object for its
 * endpoint from getParams, adds body fields and headers, and passes it to HttpUtil's postSend
 * along with the caller's IResult callback and the expected response class. The endpoint path
 * comes from URLSession, looked up by the calling method's name and prefixed with
 * Constant.APP_URL. The shared state is the single HttpImpl instance, its session, and the token
 * that is read again from App.userDao on every call. The two token requests use Basic
 * authorization; all other requests use a Bearer access token, which some of them require to be
 * stored.
 */
package com.solrodor.easyclientaa.net.http;

import android.app.Application;
import android.util.Base64;

import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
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
import com.solrodor.easyclientaa.net.HttpUtil;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.net.Params;
import com.solrodor.easyclientaa.session.URLSession;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.utils.GeTuiUtil;

/**
 * Implements the Http interface by turning each call into one postSend request. The class keeps no
 * per-request state, so the same instance serves every caller.
 */
public class HttpImpl implements Http {
    /**
     * Maps method names to endpoint paths. It is set once in the constructor and only read
     * afterwards, in getParams.
     */
    private URLSession session;
    /**
     * Holds the single instance that getInstance creates on its first call and returns on every
     * later call.
     */
    private static HttpImpl httpImpl;

    /**
     * Private, so the only way to get an instance is getInstance. The session receives the
     * application context, not the Application object itself.
     */
    private HttpImpl(Application application) {
        session = URLSession.getInstance(application.getApplicationContext());
    }

    /**
     * Lazily creates the instance the first time. Later calls return the same object and ignore
     * their application argument, so the session is always the one bound on the first call.
     */
    public static HttpImpl getInstance(Application application) {
        if (httpImpl == null) {
            httpImpl = new HttpImpl(application);
        }
        return httpImpl;
    }

    // The endpoint path is looked up by the name of the calling method
    private Params getParams() {
        // Element 0 of the stack trace is getParams itself and element 1 is its direct caller.
        // getParams must therefore be called directly from the endpoint method. Calling it through
        // another helper or a lambda would look up a different name. Renaming a public method also
        // changes its key: getUserInfo, for example, resolves through session.get("getUserInfo").
        String methodName = new Throwable().getStackTrace()[1].getMethodName();
        String url = session.get(methodName);
        // The base URL and the path are joined by plain concatenation with no separator, so any
        // slash between them must already be in one of the two strings.
        return new Params(Constant.APP_URL + url);
    }

    /**
     * 获取授权码
     *
     * @param grant_type
     * @param username
     * @param password
     */
    @Override
    public void getGrantToken(String Authorization, String grant_type, String username, String password, IResult<TokenEntry> result) {
        // The Authorization argument is turned into bytes with the platform default charset and
        // Base64-encoded. Base64.DEFAULT ends its output with a newline, and trim removes it so
        // the header value stays on one line. A null Authorization throws NullPointerException
        // here, before anything is sent.
        Params params = getParams()
                .appendHeader("Authorization", "Basic " + Base64.encodeToString(Authorization.getBytes(), Base64.DEFAULT).toString().trim())
                .appendHeader("Code", CommonUtil.getRandomPwd())
                .appendHeader("Longitude", Constant.Longitude)
                .appendHeader("Latitude", Constant.Latitude);
        // The grant type and credentials go in the request body, while the location values above
        // go in headers.
        params.append("grant_type", grant_type)
                .append("username", username)
                .append("password", password);
        // The push client id header is added only for the "password" grant, so other grant types
        // are sent without it. The comparison calls equals on grant_type, so a null grant_type
        // throws NullPointerException.
        if (grant_type.equals("password")) {
            params.appendHeader("pushClientId", GeTuiUtil.getCID(App.mContext));
        }
        // The class argument must match the type parameter of result, because postSend receives
        // both together.
        HttpUtil.getInstance().postSend(params, result, TokenEntry.class);
    }

    /**
     * 刷新Token
     *
     * @param Authorization
     * @param grant_type
     * @param result
     */
    @Override
    public void refreshToken(String Authorization, String grant_type, IResult<TokenEntry> result) {
        // Builds the same four headers as getGrantToken. If either header set changes, the other
        // must change with it, or the two token requests will differ.
        Params params = getParams()
                .appendHeader("Authorization", "Basic " + Base64.encodeToString(Authorization.getBytes(), Base64.DEFAULT).toString().trim())
                .appendHeader("Code", CommonUtil.getRandomPwd())
                .appendHeader("Longitude", Constant.Longitude)
                .appendHeader("Latitude", Constant.Latitude);
        // The refresh token is read from the stored token, so a token must already be saved
        // through App.userDao. If getToken returns null, this line throws and postSend is never
        // reached.
        params.append("grant_type", grant_type)
                .append("refresh_token", App.userDao.getToken().getRefresh_token());
        // Here the push client id header is tied to the "refresh_token" grant, so it is sent
        // whenever the method is used as its name implies.
        if (grant_type.equals("refresh_token")) {
            params.appendHeader("pushClientId", GeTuiUtil.getCID(App.mContext));
        }
        HttpUtil.getInstance().postSend(params, result, TokenEntry.class);
    }

    /**
     * 获取产品列表
     *
     * @param result
     */
    @Override
    public void getProductList(IResult<ProductListEntry> result) {
        // The Bearer header is added only when a token is stored, so a logged-out user can still
        // load the list, just without authorization. Many methods below follow this same
        // optional-token pattern.
        Params params = getParams();
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, ProductListEntry.class);
    }

    /**
     * 获取产品详情
     *
     * @param productObjId
     * @param result
     */
    @Override
    public void getProductDetail(int productObjId, int FlowId, IResult<ProductEntry> result) {
        // ProductObjId is always sent.
        Params params = getParams().append("ProductObjId", productObjId);
        // The value -1 means "no flow", and then FlowId is left out of the body. Any other value
        // is sent, including 0. For example, productObjId 7 with FlowId -1 sends only
        // ProductObjId=7, while FlowId 3 sends both fields.
        if (FlowId != -1) {
            params.append("FlowId", FlowId);
        }
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, ProductEntry.class);
    }

    /**
     * Sends the same fields and header as getProductDetail, but getParams resolves this method's
     * own name to a different path, and the reply is parsed as ProductObjDetailEntry.
     */
    @Override
    public void getSubDetail(int productObjId, int FlowId, IResult<ProductObjDetailEntry> result) {
        Params params = getParams().append("ProductObjId", productObjId);
        if (FlowId != -1) {
            params.append("FlowId", FlowId);
        }
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, ProductObjDetailEntry.class);
    }

    /**
     * Its body matches getSubDetail exactly. Only the method name differs, and through getParams
     * that name alone selects the endpoint.
     */
    @Override
    public void getSubDetailV2(int productObjId, int FlowId, IResult<ProductObjDetailEntry> result) {
        Params params = getParams().append("ProductObjId", productObjId);
        if (FlowId != -1) {
            params.append("FlowId", FlowId);
        }
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, ProductObjDetailEntry.class);
    }

    /**
     * 新手定存详情
     *
     * @param result
     */
    @Override
    public void newerServendaysDetail(int productObjId, IResult<ProductEntry> result) {
        // Sends only ProductObjId, with no FlowId field.
        Params params = getParams().append("ProductObjId", productObjId);
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, ProductEntry.class);
    }

    /**
     * 初次注册，获取验证码
     *
     * @param Phone
     * @param result
     */
    @Override
    public void mobileregister(String Phone, String ComfirmPhone, String Terminal, IResult<ResponseBase> result) {
        // Both phone fields are sent as given and are not compared on the client. The key
        // ComfirmPhone is sent exactly as spelled here, so changing the spelling changes the field
        // name the server receives.
        Params params = getParams().append("Phone", Phone).append("ComfirmPhone", ComfirmPhone).append("Terminal", Terminal);
        // The token is optional because this request comes before registration, when there is
        // usually no token yet.
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, ResponseBase.class);
    }

    /**
     * 注册
     *
     * @param UserName
     * @param Password
     * @param SmsCode
     * @param result
     */
    @Override
    public void goRegister(String UserName, String Password, String ComfirmPwd, String SmsCode, String Terminal, IResult<UserRegisterEntry> result) {
        // The password and its confirmation are both passed through unchecked. Any mismatch can
        // only be rejected by the server.
        Params params = getParams().append("UserName", UserName)
                .append("Password", Password)
                .append("ComfirmPwd", ComfirmPwd)
                .append("SmsCode", SmsCode)
                .append("Terminal", Terminal);
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, UserRegisterEntry.class);
    }

    /**
     * 获取昨日收益
     *
     * @param Type
     * @param result
     */
    @Override
    public void getYesterdaysgains(int Type, IResult<GainsEntry> result) {
        // From here on, some methods attach the token without a null check.
        Params params = getParams().append("Type", Type);
        // getToken is dereferenced unconditionally, so this method requires a logged-in user. With
        // no stored token it throws NullPointerException before postSend runs, and result is never
        // called.
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, GainsEntry.class);
    }

    /**
     * 获取我的资产
     *
     * @param result
     */
    @Override
    public void getMyAssets(IResult<MyAssetsEntry> result) {
        // Sends no body fields, only the required Bearer header.
        Params params = getParams().appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, MyAssetsEntry.class);
    }

    /**
     * Uses the same header and response type as getMyAssetsDetail. The two differ only in the
     * endpoint key taken from the method name.
     */
    @Override
    public void getMyAssetsV2(IResult<UserAssetsEntry> result) {
        Params params = getParams().appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, UserAssetsEntry.class);
    }

    /**
     * Identical to getMyAssetsV2 except for the method name, which getParams uses to choose the
     * path.
     */
    @Override
    public void getMyAssetsDetail(IResult<UserAssetsEntry> result) {
        Params params = getParams().appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, UserAssetsEntry.class);
    }

    /**
     * 获得我的收益列表
     *
     * @param pageIndex
     * @param result
     */
    @Override
    public void getGainList(int pageIndex, IResult<GainsListEntry> result) {
        // This list uses the lowercase keys pageIndex and pageSize, unlike the PageIndex and
        // CurrentIndex keys used elsewhere. The page size is always Constant.PAGE_SIZE, so a call
        // with pageIndex 2 sends pageIndex=2 and pageSize=PAGE_SIZE.
        Params params = getParams().append("pageIndex", pageIndex).append("pageSize", Constant.PAGE_SIZE);
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, GainsListEntry.class);
    }

    /**
     * 获取用户信息
     *
     * @param result
     */
    @Override
    public void getUserInfo(IResult<UserInfoEntry> result) {
        // Requires a stored token. The user info request itself carries no fields.
        Params params = getParams().appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, UserInfoEntry.class);
    }

    /**
     * 重置交易密码
     *
     * @param TradePassword
     * @param ComfirmTradePassword
     * @param SmsCode
     * @param result
     */
    @Override
    public void setTradepassword(String TradePassword, String ComfirmTradePassword, String SmsCode, String Terminal, IResult<ResponseBase> result) {
        // Sends the new trade password, its confirmation and the SMS code together. The code is
        // normally obtained first through setTradePasswordCode, and the client enforces no order.
        Params params = getParams()
                .append("TradePassword", TradePassword)
                .append("ComfirmTradePassword", ComfirmTradePassword)
                .append("SmsCode", SmsCode)
                .append("Terminal", Terminal);
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, ResponseBase.class);
    }

    /**
     * 发送重置交易密码短信验证码
     *
     * @param Terminal
     * @param result
     */
    @Override
    public void setTradePasswordCode(String Terminal, IResult<ResponseBase> result) {
        // The SMS code senders take only Terminal. The server knows the user from the required
        // Bearer token, so no phone number is sent.
        Params params = getParams().append("Terminal", Terminal);
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, ResponseBase.class);
    }

    /**
     * 发送修改登录密码短信验证码
     *
     * @param Terminal
     * @param result
     */
    @Override
    public void updatePasswordCode(String Terminal, IResult<ResponseBase> result) {
        // Sends the same body as setTradePasswordCode and updateTradePasswordCode. Its endpoint
        // key, updatePasswordCode, is what tells the server which code to send.
        Params params = getParams().append("Terminal", Terminal);
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, ResponseBase.class);
    }

    /**
     * 修改登录密码
     *
     * @param OldPassword
     * @param NewPassword
     * @param ComfirmPassword
     * @param SmsCode
     * @param result
     */
    @Override
    public void updatePassword(String OldPassword, String NewPassword, String ComfirmPassword, String SmsCode, String Terminal, IResult<ResponseBase> result) {
        // The old password, new password, confirmation and SMS code all go in one request. Nothing
        // is validated on the client before sending.
        Params params = getParams()
                .append("OldPassword", OldPassword)
                .append("NewPassword", NewPassword)
                .append("ComfirmPassword", ComfirmPassword)
                .append("SmsCode", SmsCode)
                .append("Terminal", Terminal);
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, ResponseBase.class);
    }

    /**
     * 发送修改交易密码短信验证码
     *
     * @param Terminal
     * @param result
     */
    @Override
    public void updateTradePasswordCode(String Terminal, IResult<ResponseBase> result) {
        // Its body is identical to the other code senders. Only the method name, used as the
        // lookup key, sets the purpose.
        Params params = getParams().append("Terminal", Terminal);
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, ResponseBase.class);
    }

    /**
     * 修改交易密码
     *
     * @param CardId
     * @param TradePassword
     * @param ComfirmTradePassword
     * @param SmsCode
     * @param result
     */
    @Override
    public void updateTradePassword(String CardId, String TradePassword, String ComfirmTradePassword, String SmsCode, String Terminal, IResult<ResponseBase> result) {
        // Unlike setTradepassword, this also sends CardId alongside the trade password fields.
        Params params = getParams()
                .append("CardId", CardId)
                .append("TradePassword", TradePassword)
                .append("ComfirmTradePassword", ComfirmTradePassword)
                .append("SmsCode", SmsCode)
                .append("Terminal", Terminal);
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, ResponseBase.class);
    }

    /**
     * 忘记密码，获取验证码
     *
     * @param Phone
     * @param result
     */
    @Override
    public void mobileForgetPasswordCode(String Phone, String ComfirmPhone, String Terminal, IResult<ResponseBase> result) {
        // The token is optional because a user who forgot the password is usually logged out.
        Params params = getParams().append("Phone", Phone).append("ComfirmPhone", ComfirmPhone).append("Terminal", Terminal);
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, ResponseBase.class);
    }

    /**
     * 忘记密码
     *
     * @param UserName
     * @param Password
     * @param ComfirmPwd
     * @param SmsCode
     * @param result
     */
    @Override
    public void mobileForgetPassword(String UserName, String Password, String ComfirmPwd, String SmsCode, String Terminal, IResult<ResponseBase> result) {
        // Uses the same field names as goRegister but reaches a different endpoint, because the
        // method name is different.
        Params params = getParams().append("UserName", UserName)
                .append("Password", Password)
                .append("ComfirmPwd", ComfirmPwd)
                .append("SmsCode", SmsCode)
                .append("Terminal", Terminal);
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, ResponseBase.class);
    }

    /**
     * 获取绑卡短信验证码
     *
     * @param Phone
     * @param result
     */
    @Override
    public void bindCardCode(String Phone, IResult<ResponseBase> result) {
        // A token is required: the bind card SMS code is requested on behalf of the logged-in
        // user.
        Params params = getParams().append("Phone", Phone);
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, ResponseBase.class);
    }

    /**
     * 绑卡
     *
     * @param CardNo
     * @param UserIdentity
     * @param RealName
     * @param Phone
     * @param VCode
     * @param result
     */
    @Override
    public void bindCard(String CardNo, String UserIdentity, String RealName, String Phone, String VCode, IResult<BindCardEntry> result) {
        // All five card and identity fields are sent in one request, together with the SMS code
        // obtained from bindCardCode.
        Params params = getParams().append("CardNo", CardNo)
                .append("UserIdentity", UserIdentity)
                .append("RealName", RealName)
                .append("Phone", Phone)
                .append("VCode", VCode);
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, BindCardEntry.class);
    }

    /**
     * 固定收益列表
     * @param State
     * @param CurrentIndex
     * @param HeadType
     * @param ProductType
     * @param result
     */
    @Override
    public void fixedAssetsList(Integer State, int CurrentIndex, int HeadType, Integer ProductType, IResult<FixedAssetsListEntry> result) {
        // CurrentIndex, PageSize and HeadType are always sent. The nullable State and ProductType
        // are added only when non-null, so null means "no filter", while 0 is still sent. For
        // example, State null and ProductType 3 send CurrentIndex, PageSize, HeadType and
        // ProductType=3.
        Params params = getParams()
                .append("CurrentIndex", CurrentIndex)
                .append("PageSize", Constant.PAGE_SIZE)
                .append("HeadType", HeadType);
        if (State != null) {
            params.append("State", State);
        }
        if (ProductType != null) {
            params.append("ProductType", ProductType);
        }
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, FixedAssetsListEntry.class);
    }

    @Override
    public void fixedAssetsListV2(Integer State, int CurrentIndex, int HeadType, Integer ProductType, IResult<FixedAssetsListV2Entry> result) {
        // Sends the same fields as fixedAssetsList under its own endpoint key, and the reply is
        // parsed as FixedAssetsListV2Entry.
        Params params = getParams()
                .append("CurrentIndex", CurrentIndex)
                .append("PageSize", Constant.PAGE_SIZE)
                .append("HeadType", HeadType);
        if (State != null) {
            params.append("State", State);
        }
        if (ProductType != null) {
            params.append("ProductType", ProductType);
        }
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, FixedAssetsListV2Entry.class);
    }

    /**
     * 获取交易列表
     *
     * @param Type
     * @param PageIndex
     * @param result
     */
    @Override
    public void getTradeList(int[] Type, int PageIndex, IResult<TradeListEntry> result) {
        // ProductObjId is always sent as -1. PageIndex comes from the caller and PageSize from
        // Constant.PAGE_SIZE.
        Params params = getParams().append("ProductObjId", -1).append("PageIndex", PageIndex).append("PageSize", Constant.PAGE_SIZE);
        // Each type filter becomes an indexed key. For {2, 5} the body gets Type[0]=2 and
        // Type[1]=5. A null array and an empty array both add no Type fields.
        if (Type != null) {
            for (int i = 0; i < Type.length; i++) {
                params.append("Type[" + i + "]", Type[i]);
            }
        }
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, TradeListEntry.class);
    }

    /**
     * 充值
     *
     * @param Amount
     * @param PayChannelType
     * @param result
     */
    @Override
    public void recharge(double Amount, int PayChannelType, IResult<RechargeEntry> result) {
        // Here Longitude and Latitude go in the body, whereas the token requests send them as
        // headers. Amount is a double and is appended as it is, with no rounding.
        Params params = getParams().append("Amount", Amount).append("PayChannelType", PayChannelType).append("Longitude", Constant.Longitude).append("Latitude", Constant.Latitude);
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, RechargeEntry.class);
    }

    /**
     * 充值支付重新验证码
     *
     * @param PayChannCode
     * @param OrderNo
     * @param TradeNo
     * @param IsPlatformSms
     * @param result
     */
    @Override
    public void payCode(String PayChannCode, String OrderNo, String TradeNo, boolean IsPlatformSms, IResult<ResponseBase> result) {
        // Asks for the payment SMS code again for an existing order. OrderNo and TradeNo identify
        // which earlier charge the code belongs to.
        Params params = getParams()
                .append("PayChannCode", PayChannCode)
                .append("OrderNo", OrderNo)
                .append("TradeNo", TradeNo)
                .append("IsPlatformSms", IsPlatformSms);
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, ResponseBase.class);
    }

    /**
     * 充值支付
     *
     * @param PayChannelCode        渠道码
     * @param UseBalance            是否使用余额
     * @param OrderNo               订单号
     * @param ChannPayStr           渠道支付串：充值方式是特殊渠道的场景 银生宝扫码充值的用户标识，银生宝快捷充值的 VerifyTraceNo+银行Code
     * @param VCode                 短信验证码
     * @param TradeNo               银生宝验证短信
     * @param IsPlatformSms         验证码
     * @param ValidationType        1.支付后跳支付后页面，2.刷新持仓页，3.刷新钱包页(2、3均跳到持仓页)
     * @param InterestCouponId      利息券Id
     * @param result
     */
    @Override
    public void pay(String PayChannelCode, boolean UseBalance, String OrderNo, String ChannPayStr, String VCode, String TradeNo, boolean IsPlatformSms, int ValidationType, Integer InterestCouponId, IResult<PayEntry> result) {
        // Eight fields are always appended, whatever their values. Only the coupon is optional.
        Params params = getParams()
                .append("PayChannelCode", PayChannelCode)
                .append("UseBalance", UseBalance)
                .append("OrderNo", OrderNo)
                .append("ChannPayStr", ChannPayStr)
                .append("VCode", VCode)
                .append("TradeNo", TradeNo)
                .append("IsPlatformSms", IsPlatformSms)
                .append("ValidationType", ValidationType);
        // A null InterestCouponId leaves the field out, so the payment goes through without a
        // coupon.
        if (InterestCouponId != null) {
            params.append("InterestCouponId", InterestCouponId);
        }

        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, PayEntry.class);
    }

    /**
     * 提现
     *
     * @param Money
     * @param Password
     * @param result
     */
    @Override
    public void withdraw(double Money, String Password, IResult<WithdrawEntry> result) {
        // The amount and the password travel in the body of one request, with the required Bearer
        // header.
        Params params = getParams().append("Money", Money).append("Password", Password);
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, WithdrawEntry.class);
    }

    /**
     * 购买
     *
     * @param ProductObjId
     * @param Amount
     * @param UseBalance
     * @param PayChannelType
     * @param ProductName
     * @param InterestCouponId      利息券Id
     * @param result
     */
    @Override
    public void buy(int ProductObjId, double Amount, boolean UseBalance, int PayChannelType, String ProductName, Integer InterestCouponId, IResult<RechargeEntry> result) {
        // Sends the same location fields as recharge, and the reply is parsed into the same
        // RechargeEntry type.
        Params params = getParams().append("ProductObjId", ProductObjId)
                .append("Amount", Amount)
                .append("UseBalance", UseBalance)
                .append("PayChannelType", PayChannelType)
                .append("ProductName", ProductName)
                .append("Longitude", Constant.Longitude)
                .append("Latitude", Constant.Latitude);
        // The coupon is added only when it is non-null, the same rule as in pay.
        if (InterestCouponId != null) {
            params.append("InterestCouponId", InterestCouponId);
        }
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, RechargeEntry.class);
    }

    /**
     * 检查更新
     *
     * @param result
     */
    @Override
    public void updateApp(IResult<VersionEntry> result) {
        // Requires a stored token even though it only checks for a new version. clientId always
        // comes from Constant.CLIENTID.
        Params params = getParams().append("clientId", Constant.CLIENTID);
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, VersionEntry.class);
    }

    /**
     * 获取支付结果
     * @param OrderNo
     * @param result
     */
    @Override
    public void getPayState(String OrderNo, IResult<PayStateEntry> result) {
        // Reads the payment result for one order by its number. A token is required.
        Params params = getParams().append("OrderNo", OrderNo);
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, PayStateEntry.class);
    }

    @Override
    public void getUserBase(IResult<UserBaseEntry> result) {
        // Sends no body fields. A token is required.
        Params params = getParams().appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, UserBaseEntry.class);
    }

    @Override
    public void gainsGrowthDetail(int FixedAssetId, IResult<GainsGrowthDetailEntry> result) {
        // FixedAssetId -1 means "no asset", and then the field is left out. The token is optional
        // here, unlike activeRedeem, which works on the same kind of asset.
        Params params = getParams();
        if (FixedAssetId != -1) {
            params.append("FixedAssetId", FixedAssetId);
        }
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, GainsGrowthDetailEntry.class);
    }

    /**
     * 赎回
     * @param FixedAssetId
     * @param Money
     * @param Password
     * @param result
     */
    @Override
    public void activeRedeem(int FixedAssetId, double Money, String Password, IResult<RedeemEntry> result) {
        // Sends the asset, the amount and the password together. The token is required.
        Params params = getParams().append("FixedAssetId", FixedAssetId).append("Money", Money).append("Password", Password);
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, RedeemEntry.class);
    }

    /**
     * 根据code获取银行限额信息
     * @param BankCode
     * @param result
     */
    @Override
    public void getBankLimitByCode(String BankCode, IResult<BankLimitEntry> result) {
        // PayChannType is always sent as 1, and only BankCode varies. Note the key PayChannType,
        // which differs from the PayChannelType used by recharge and buy.
        Params params = getParams().append("PayChannType",1).append("BankCode", BankCode);
        params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, BankLimitEntry.class);
    }

    /**
     * 获取体现列表
     * @param result
     */
    @Override
    public void getWithdrawList(IResult<WithdrawListEntry> result) {
        // A token is required. The request has no paging fields, so the whole list is asked for at
        // once.
        Params params = getParams().appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        HttpUtil.getInstance().postSend(params, result, WithdrawListEntry.class);
    }

    /**
     * 各检查更新
     * @param result
     */
    @Override
    public void homeInformation(IResult<SystemInformationEntry> result) {
        // The token is optional, so this request can run before login.
        Params params = getParams();
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, SystemInformationEntry.class);
    }

    /**
     * 意见反馈
     * @param Content
     * @param ContactWay
     * @param result
     */
    @Override
    public void feedBack(String Content, String ContactWay, IResult<ResponseBase> result) {
        // Content is always sent. ContactWay is left out only when it is null; an empty string is
        // still sent.
        Params params = getParams().append("Content", Content);
        if (ContactWay != null) {
            params.append("ContactWay", ContactWay);
        }
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, ResponseBase.class);
    }

    /**获取app配置
     * @param Key
     * @param result
     */
    @Override
    public void appconfig(String Key, IResult<AppConfigEntry> result) {
        // A null Key sends no Key field at all. Any other value, including an empty string, is
        // sent.
        Params params = getParams();
        if (Key != null) {
            params.append("Key", Key);
        }
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, AppConfigEntry.class);

    }

    @Override
    public void getProductListV2(IResult<ProductListEntryV2> result) {
        // Same pattern as getProductList: no fields and an optional token. The reply type is
        // ProductListEntryV2.
        Params params = getParams();
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }

        HttpUtil.getInstance().postSend(params, result, ProductListEntryV2.class);
    }

    @Override
    public void getDetailList(IResult<NoticeEntry> result) {
        // No body fields and an optional token. The reply is parsed as NoticeEntry.
        Params params = getParams();
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, NoticeEntry.class);
    }

    @Override
    public void getMyAssetGainsDetail(IResult<AssetGainsDetailEntry> result) {
        // No fields and an optional token. The endpoint comes only from the method name.
        Params params = getParams();
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, AssetGainsDetailEntry.class);
    }

    @Override
    public void getBannerList(IResult<BannerListEntry> result) {
        // Banners are requested with an optional token, so the same call works when logged in or
        // out.
        Params params = getParams();
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, BannerListEntry.class);
    }

    @Override
    public void giftPackageList(IResult<GiftPackageListEntry> result) {
        // Sends no gift type filter. Compare giftPackageListV2, which adds one.
        Params params = getParams();
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, GiftPackageListEntry.class);
    }

    @Override
    public void giftPackageListV2(Integer GiftType, IResult<GiftPackageListEntry> result) {
        Params params = getParams();
        // GiftType is sent only when it is non-null. The reply type is the same one
        // giftPackageList uses.
        if (GiftType != null) {
            params.append("GiftType", GiftType);
        }
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, GiftPackageListEntry.class);
    }

    @Override
    public void expMoneyGainsList(IResult<FinancialCapitalListEntry> result) {
        // No fields and an optional token. The reply is parsed as FinancialCapitalListEntry.
        Params params = getParams();
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, FinancialCapitalListEntry.class);
    }

    @Override
    public void giftPackageDesc(Integer GiftPackageType, Integer GiftPackageId, IResult<GiftPackageDescEntry> result) {
        // Both Integer values are appended with no null check, unlike the optional fields in the
        // methods above, so a null goes to append as it is.
        Params params = getParams().append("GiftPackageType", GiftPackageType).append("GiftPackageId", GiftPackageId);
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, GiftPackageDescEntry.class);
    }

    @Override
    public void getUserExpmoneyDesc(IResult<GiftPackageDescEntry> result) {
        // Shares GiftPackageDescEntry with giftPackageDesc but sends no ids.
        Params params = getParams();
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, GiftPackageDescEntry.class);
    }

    @Override
    public void getInviteRankingList(IResult<InviteRankingListEntry> result) {
        // No fields and an optional token.
        Params params = getParams();
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, InviteRankingListEntry.class);
    }

    @Override
    public void getInviteFriends(IResult<InviteFriendListEntry> result) {
        // Sends no ActivityId. getInviteFriendsList is the variant that filters by activity.
        Params params = getParams();
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, InviteFriendListEntry.class);
    }

    @Override
    public void getInviteIndex(IResult<InviteActivityEntry> result) {
        // No fields and an optional token. The reply is parsed as InviteActivityEntry.
        Params params = getParams();
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, InviteActivityEntry.class);
    }

    @Override
    public void getInviteFriendsList(Integer ActivityId, IResult<InviteFriendListEntry> result) {
        // ActivityId is appended without a null check, and the reply type is the same as
        // getInviteFriends.
        Params params = getParams().append("ActivityId", ActivityId);
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, InviteFriendListEntry.class);
    }

    @Override
    public void getLatestreWard(IResult<LatestRewardEntry> result) {
        // No fields and an optional token.
        Params params = getParams();
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, LatestRewardEntry.class);
    }

    @Override
    public void getInterestCouponlistFor0rder(Integer ProductObjId, IResult<InterestCouponForOrderEntry> result) {
        // Lists the coupons usable for one product. ProductObjId is appended without a null check.
        Params params = getParams().append("ProductObjId", ProductObjId);
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, InterestCouponForOrderEntry.class);
    }

    /**
     * @param MessageType 消息类型
     * @param AllowPush   状态值
     * @param result
     */
    @Override
    public void setPushMessageAvailable(Integer MessageType, boolean AllowPush, IResult<ResponseBase> result) {
        // Sets push permission for one message type. AllowPush is sent as a boolean.
        Params params = getParams().append("MessageType", MessageType).append("AllowPush", AllowPush);
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, ResponseBase.class);
    }

    @Override
    public void getOrderInitialInfo(Integer ProductObjId, IResult<OrderInitialEntry> result) {
        // Gets the starting values for an order on one product. ProductObjId is appended without a
        // null check.
        Params params = getParams().append("ProductObjId", ProductObjId);
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, OrderInitialEntry.class);
    }

    @Override
    public void SuccPay(String OrderNo, IResult<SuccPayEntry> result) {
        // The capitalised method name SuccPay is the exact key getParams looks up, so its case
        // matters.
        Params params = getParams().append("OrderNo", OrderNo);
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, SuccPayEntry.class);
    }

    /**
     * 获取卡券tab
     *
     * @param Types
     * @param result
     */
    @Override
    public void getGiftpagekageTab(int[] Types, IResult<GiftPackageTabEntry> result) {
        // Same indexed scheme as getTradeList, but with the key Types. For example, {1, 4} sends
        // Types[0]=1 and Types[1]=4, and a null or empty array sends none.
        Params params = getParams();
        if (Types != null) {
            for (int i = 0; i < Types.length; i++) {
                params.append("Types[" + i + "]", Types[i]);
            }
        }
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, GiftPackageTabEntry.class);
    }

    /**
     * 取消驳回的提现申请
     *
     * @param OrderNo
     * @param result
     */
    @Override
    public void cancelWithdraw(String OrderNo, IResult<ResponseBase> result) {
        // Identifies the withdrawal to cancel by OrderNo. The token is optional here.
        Params params = getParams().append("OrderNo", OrderNo);
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, ResponseBase.class);
    }
    /**
     * 定存赎回日历
     *
     * @param result
     */
    @Override
    public void redeemCalendar(IResult<FixedAssetRedeemTimeEntry> result) {
        // No fields and an optional token. The reply is parsed as FixedAssetRedeemTimeEntry.
        Params params = getParams();
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, FixedAssetRedeemTimeEntry.class);
    }

    /**
     * 智存定存赎回窗口期
     *
     * @param result
     */
    @Override
    public void getSuspensionWindow(IResult<SuspensionWindowEntry> result) {
        // No fields and an optional token. The reply is parsed as SuspensionWindowEntry.
        Params params = getParams();
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, SuspensionWindowEntry.class);
    }

    /**
     * 版本币相关信息
     *
     * @param result
     */
    @Override
    public void getFaqList(IResult<FAQLsitEntry> result) {
        // No fields and an optional token. The reply is parsed as FAQLsitEntry.
        Params params = getParams();
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, FAQLsitEntry.class);
    }

    /**
     * 版本币相关信息详情
     *
     * @param Id
     * @param result
     */
    @Override
    public void getFaqDetail(Integer Id, IResult<FAQEntry> result) {
        // Fetches one entry by Id, which is appended without a null check.
        Params params = getParams().append("Id", Id);
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, FAQEntry.class);
    }

    /**
     * 启用手势密码
     * @param GesturePassword 手势密码
     * @param result
     */
    @Override
    public void enableGesturePassword(String GesturePassword, IResult<ResponseBase> result) {
        // Enable, verify and update all send the same single GesturePassword field. The three
        // differ only in the endpoint chosen from the method name.
        Params params = getParams().append("GesturePassword", GesturePassword);
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, ResponseBase.class);
    }

    /**
     * 忘记手势密码
     * @param result
     */
    @Override
    public void resetGesturePassword(IResult<ResponseBase> result) {
        // Sends no fields at all. Which account is reset can only come from the optional Bearer
        // header.
        Params params = getParams();
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, ResponseBase.class);
    }

    /**
     * 校验手势密码
     * @param GesturePassword 手势密码
     * @param result
     */
    @Override
    public void verifyGesturePassword(String GesturePassword, IResult<ResponseBase> result) {
        // The result tells whether the server accepted the gesture password. There is no local
        // comparison.
        Params params = getParams().append("GesturePassword", GesturePassword);
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, ResponseBase.class);
    }

    /**
     * 更新手势密码
     * @param GesturePassword
     * @param result
     */
    @Override
    public void updateGesturePassword(String GesturePassword, IResult<ResponseBase> result) {
        // Sends only the new gesture password. The current one is not included in this request.
        Params params = getParams().append("GesturePassword", GesturePassword);
        if (App.userDao.getToken() != null) {
            params.appendHeader("Authorization", "Bearer " + App.userDao.getToken().getAccess_token());
        }
        HttpUtil.getInstance().postSend(params, result, ResponseBase.class);
    }
}
