package com.solrodor.easyclientaa.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.solrodor.easyclientaa.stubserver.StubServer.Access.PUBLIC;
import static com.solrodor.easyclientaa.stubserver.StubServer.Access.USER;
import static com.solrodor.easyclientaa.stubserver.StubServer.obj;

/** /token, SMS codes, register, passwords, gesture lock, push switch, user info, card binding. */
class AccountApi {
    static final String CLIENT_ID = "android";
    static final String CLIENT_SECRET = "CLIENT_SECRET_PLACEHOLDER";

    static void register(StubServer s) {
        final Store st = s.store;

        s.route("/token", PUBLIC, r -> token(st, r));

        // SMS codes
        s.route("/api/sms/mobileregister", PUBLIC, r -> {
            String phone = phone(r, "Phone");
            checkConfirmPhone(r, phone);
            if (st.users.containsKey(phone)) throw new StubServer.Fail("该手机号已注册，请直接登录");
            st.sendSms("register", phone);
            return null;
        });
        s.route("/api/sms/mobileforgetpassword", PUBLIC, r -> {
            String phone = phone(r, "Phone");
            checkConfirmPhone(r, phone);
            st.userByPhone(phone);
            st.sendSms("forgetpwd", phone);
            return null;
        });
        s.route("/api/sms/updatepasswordcode", USER, r -> {
            st.sendSms("updatepwd", r.user().phone);
            return null;
        });
        s.route("/api/sms/settradepasswordcode", USER, r -> {
            st.sendSms("settradepwd", r.user().phone);
            return null;
        });
        s.route("/api/sms/updatetradepasswordcode", USER, r -> {
            st.sendSms("updatetradepwd", r.user().phone);
            return null;
        });
        s.route("/api/sms/bindcard", USER, r -> {
            if (r.user().cardBound) throw new StubServer.Fail("您已绑定银行卡");
            st.sendSms("bindcard", phone(r, "Phone"));
            return null;
        });

        // register, login password
        s.route("/api/user/mobileregister", PUBLIC, r -> {
            String phone = phone(r, "UserName");
            String pwd = password(r, "Password");
            if (!pwd.equals(r.str("ComfirmPwd"))) throw new StubServer.Fail("两次输入的密码不一致");
            if (st.users.containsKey(phone)) throw new StubServer.Fail("该手机号已注册，请直接登录");
            st.checkSms("register", phone, r.str("SmsCode"));
            Store.User u = st.register(phone, pwd);
            JsonObject reg = st.seed.getAsJsonObject("register");
            Store.Gift first = u.gifts.isEmpty() ? null : u.gifts.get(0);
            return obj("HasGiftPackage", first != null,
                    "GiftPackageType", first == null ? null : first.type,
                    "GiftPackageId", first == null ? null : first.id,
                    "RegisterAward", Store.str(reg, "RegisterAward", "注册成功"),
                    "RegisterAwardDesc", Store.str(reg, "RegisterAwardDesc", ""),
                    "RegisterCompleteButtnon", Store.str(reg, "RegisterCompleteButtnon", ""),
                    "RegisterCompleteDesc", Store.str(reg, "RegisterCompleteDesc", ""),
                    "ButtnonRedirectPageId", Store.str(reg, "ButtnonRedirectPageId", "101"));
        });
        s.route("/api/user/mobileforgetpassword", PUBLIC, r -> {
            String phone = phone(r, "UserName");
            String pwd = password(r, "Password");
            if (r.str("ComfirmPwd") != null && !pwd.equals(r.str("ComfirmPwd"))) throw new StubServer.Fail("两次输入的密码不一致");
            Store.User u = st.userByPhone(phone);
            st.checkSms("forgetpwd", phone, r.str("SmsCode"));
            u.password = pwd;
            return null;
        });
        s.route("/api/user/updatepassword", USER, r -> {
            // OldPassword is not checked: the app always sends "123456"; the SMS code proves the owner.
            String pwd = password(r, "NewPassword");
            if (!pwd.equals(r.str("ComfirmPassword"))) throw new StubServer.Fail("两次输入的密码不一致");
            st.checkSms("updatepwd", r.user().phone, r.str("SmsCode"));
            r.user().password = pwd;
            return null;
        });

        // trade password
        s.route("/api/user/settradepassword", USER, r -> {
            Store.User u = r.user();
            if (u.tradePassword != null) throw new StubServer.Fail("您已设置交易密码，如需更改请使用修改交易密码");
            String pwd = tradePassword(r);
            st.checkSms("settradepwd", u.phone, r.str("SmsCode"));
            u.tradePassword = pwd;
            return null;
        });
        s.route("/api/user/updatetradepassword", USER, r -> {
            Store.User u = r.user();
            if (!u.cardBound) throw new StubServer.Fail("请先绑定银行卡");
            String card = r.need("CardId", "请输入身份证号");
            if (!card.equalsIgnoreCase(u.identity)) throw new StubServer.Fail("身份证号与绑卡信息不一致");
            String pwd = tradePassword(r);
            st.checkSms("updatetradepwd", u.phone, r.str("SmsCode"));
            u.tradePassword = pwd;
            return null;
        });

        // gesture lock, push switch
        s.route("/api/user/enablegesturepassword", USER, r -> {
            r.user().gesture = gesture(r);
            return null;
        });
        s.route("/api/user/verifygesturepassword", USER, r -> {
            if (r.user().gesture == null) throw new StubServer.Fail("未设置手势密码");
            if (!r.user().gesture.equals(r.str("GesturePassword"))) throw new StubServer.Fail("手势密码错误");
            return null;
        });
        s.route("/api/user/updategesturepassword", USER, r -> {
            if (r.user().gesture == null) throw new StubServer.Fail("未设置手势密码");
            r.user().gesture = gesture(r);
            return null;
        });
        s.route("/api/user/resetgesturepassword", USER, r -> {
            r.user().gesture = null;
            return null;
        });
        s.route("/api/user/setpushmessageavailable", USER, r -> {
            Integer type = r.integer("MessageType");
            if (type == null) throw new StubServer.Fail("消息类型不能为空");
            boolean allow = r.bool("AllowPush");
            r.user().push.put(type, allow);
            if (type == 1) r.user().redeemRemind = allow;
            return null;
        });

        // user info
        s.route("/api/user/getinformation", USER, r -> userInfo(st, r.user()));
        s.route("/api/user/base", USER, r -> obj("RealName", r.user().realName, "UserIdentity", r.user().identity,
                "Phone", r.user().phone));

        // bank card
        s.route("/api/financial/bindcard", USER, r -> {
            Store.User u = r.user();
            if (u.cardBound) throw new StubServer.Fail("您已绑定银行卡");
            String name = r.need("RealName", "请输入真实姓名");
            String identity = r.need("UserIdentity", "请输入身份证号");
            if (!identity.matches("\\d{15}|\\d{17}[\\dXx]")) throw new StubServer.Fail("身份证号格式不正确");
            String phone = phone(r, "Phone");
            st.checkSms("bindcard", phone, r.str("VCode"));
            // CardNo arrives as whatever the app sends (not necessarily digits); the bank is the default one.
            st.bindCard(u, r.str("CardNo") == null ? "" : r.str("CardNo"), name, identity.toUpperCase(), phone);
            List<String> msgs = new ArrayList<>();
            for (JsonElement e : st.array("bindCardRewardMsg")) msgs.add(e.getAsString());
            return obj("BindSucced", true, "BindMsg", "绑卡成功", "PayChannCode", "KJ", "PayBankCode", u.bankCode,
                    "OrderNo", st.orderNo("B"), "ProductName", "", "ProductDesc", "", "ChannPayStr", "",
                    "BindSuccessRewardMsg", msgs);
        });
    }

    private static Object token(Store st, StubServer.Req r) {
        String[] client = StubServer.basic(r);
        if (client == null || !client[0].equals(CLIENT_ID) || !client[1].equals(CLIENT_SECRET)) {
            return oauthError(401, "invalid_client", "客户端认证失败");
        }
        String grant = r.str("grant_type");
        Store.Token t;
        if ("client_credentials".equals(grant)) {
            if (!CLIENT_ID.equals(r.str("username")) || !CLIENT_SECRET.equals(r.str("password"))) {
                return oauthError(400, "invalid_client", "客户端认证失败");
            }
            t = st.issue(null);
        } else if ("password".equals(grant)) {
            Store.User u = r.str("username") == null ? null : st.users.get(r.str("username"));
            if (u == null || !u.password.equals(r.str("password"))) {
                return oauthError(400, "invalid_grant", "手机号或密码错误");
            }
            t = st.issue(u);
        } else if ("refresh_token".equals(grant)) {
            Store.Token old = r.str("refresh_token") == null ? null : st.refreshTokens.get(r.str("refresh_token"));
            if (old == null || old.refreshExpires < System.currentTimeMillis()) {
                return oauthError(400, "invalid_grant", "登录已过期，请重新登录");
            }
            st.refreshTokens.remove(old.refresh);
            st.tokens.remove(old.access);
            t = st.issue(old.user);
        } else {
            return oauthError(400, "unsupported_grant_type", "不支持的授权类型");
        }
        return json(200, obj("access_token", t.access, "token_type", "bearer",
                "expires_in", (t.expires - System.currentTimeMillis() + 999) / 1000, "refresh_token", t.refresh));
    }

    private static StubServer.Raw oauthError(int status, String error, String desc) {
        return json(status, obj("error", error, "error_description", desc));
    }

    static StubServer.Raw json(int status, Object body) {
        return new StubServer.Raw(status, "application/json; charset=utf-8", StubServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Object userInfo(Store st, Store.User u) {
        int invitees = 0;
        for (Store.User o : st.users.values()) if (o.inviter == u) invitees++;
        Store.Product newUser = null;
        for (Store.Product p : st.products.values()) if (p.type.equals("newuser")) newUser = p;
        java.math.BigDecimal fixed = st.fixedAmount(u);
        java.math.BigDecimal total = u.balance.add(fixed).add(u.frozen);
        return obj("Id", u.id, "NickName", Store.maskPhone(u.phone), "Phone", u.phone,
                "BankName", u.bankCode, "EndBankCard", u.cardEnd, "BankPhone", u.bankPhone,
                "RealName", u.realName, "UserIdentity", u.identity,
                "GestureSetting", u.gesture == null ? 0 : 1, "IsBindedCard", u.cardBound,
                "HasTradePassword", u.tradePassword != null, "Balance", u.balance,
                "AssetCurrent", 0, "AssetFixed", fixed, "FrozenAmount", u.frozen, "TotalAssetAmount", total,
                "TotalAssetAndGainsAmount", total.add(st.unpaidGains(u)),
                "CanBuyNewerSevenDays", newUser == null || st.boughtNewUser(u) ? 0 : newUser.maxBuy,
                "LevelId", 1, "LevelName", "普通会员", "InviteeTotal", invitees, "RedeemRemind", u.redeemRemind,
                "InviterMaxReword", Store.m(st.seed.getAsJsonObject("invite").get("Reward").getAsDouble()),
                "RedeemCalendarDotTotal", AssetApi.calendar(st, u).size());
    }

    private static String phone(StubServer.Req r, String key) {
        String p = r.need(key, "请输入手机号");
        if (!p.matches("1\\d{10}")) throw new StubServer.Fail("手机号格式不正确");
        return p;
    }

    /** The app sends ComfirmPhone = "a" + Phone + "a"; anything else is not the app. */
    private static void checkConfirmPhone(StubServer.Req r, String phone) {
        String c = r.str("ComfirmPhone");
        if (c != null && !c.equals("a" + phone + "a")) throw new StubServer.Fail("请求无效");
    }

    private static String password(StubServer.Req r, String key) {
        String p = r.need(key, "请输入密码");
        if (p.length() < 6 || p.length() > 20) throw new StubServer.Fail("密码长度为6-20位");
        return p;
    }

    private static String tradePassword(StubServer.Req r) {
        String p = r.need("TradePassword", "请输入交易密码");
        if (!p.matches("\\d{6}")) throw new StubServer.Fail("交易密码须为6位数字");
        if (!p.equals(r.str("ComfirmTradePassword"))) throw new StubServer.Fail("两次输入的交易密码不一致");
        return p;
    }

    private static String gesture(StubServer.Req r) {
        String g = r.need("GesturePassword", "请绘制手势密码");
        if (g.length() < 4) throw new StubServer.Fail("手势密码至少连接4个点");
        return g;
    }
}
