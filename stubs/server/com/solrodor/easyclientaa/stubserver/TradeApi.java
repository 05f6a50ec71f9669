/*
 * Serves the purchase, coupon, bank-limit, payment, recharge, withdrawal and trade-record routes,
 * all with USER access, from the shared in-memory Store. Buy and recharge only create an unpaid
 * order of state 0 and return its order number. The pay route then checks the trade password
 * (balance payment) or the SMS code sent under "pay:" plus the order number, and rechecks the sale
 * pause, purchase rules and card limits. If the bank answers later, the order waits at state 1;
 * otherwise complete() sets it to state 3. A recharge credits the balance. A buy creates a
 * holding, marks its coupon used and activates the first unused experience gift, and a user's
 * first investment credits the inviter's reward. Withdrawal moves money from balance to frozen
 * until it is cancelled, which moves it back.
 */
package com.solrodor.easyclientaa.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import static com.solrodor.easyclientaa.stubserver.StubServer.Access.USER;
import static com.solrodor.easyclientaa.stubserver.StubServer.obj;

/** Buying and paying (orders, coupons, bank limits, SMS/trade-password payment), recharge, withdraw, trade records. */
class TradeApi {
    static final BigDecimal STEP = BigDecimal.valueOf(100);

    static void register(StubServer s) {
        final Store st = s.store;

        s.route("/api/trade/getorderinitialinfo", USER, r -> {
            Store.Product p = SystemApi.product(st, r.integer("ProductObjId"));
            int unused = 0, usable = 0;
            for (Store.Gift g : st.gifts(r.user(), Store.GIFT_COUPON)) {
                if (g.state != 0 || g.useTo.isBefore(st.today())) continue;
                unused++;
                if (fits(st, g, p, null)) usable++;
            }
            return obj("InterestCouponExistState", unused == 0 ? 0 : usable == 0 ? 1 : 2);
        });
        s.route("/api/giftpackage/getinterestcouponlistfororder", USER, r -> {
            Store.Product p = SystemApi.product(st, r.integer("ProductObjId"));
            List<Object> out = new ArrayList<>();
            for (Store.Gift g : st.gifts(r.user(), Store.GIFT_COUPON)) {
                if (g.state != 0 || g.useTo.isBefore(st.today())) continue;
                out.add(obj("Id", g.id, "MinAmount", g.minAmount, "MaxAmount", g.maxAmount, "Rate", g.rate,
                        "SelectedState", fits(st, g, p, null) ? 0 : -1, "StartUseTime", Store.day(g.useFrom),
                        "EndUseTime", Store.day(g.useTo), "LimitDescription", g.limitDescription, "ActivateCondition", g.activateCondition));
            }
            return out;
        });
        s.route("/api/financial/getbanklimitbycode", USER, r -> {
            JsonObject b = bank(st, r.str("BankCode"));
            return obj("BankCode", b.get("BankCode").getAsString(), "BankName", b.get("BankName").getAsString(),
                    "MinAmount", b.get("MinAmount").getAsDouble(), "MaxAmount", b.get("MaxAmount").getAsDouble(),
                    "DailyAmount", b.get("DailyAmount").getAsDouble(), "PayChannType", 1,
                    "MinAmountStr", yuan(b.get("MinAmount").getAsDouble()), "MaxAmountStr", yuan(b.get("MaxAmount").getAsDouble()),
                    "DailyAmountStr", yuan(b.get("DailyAmount").getAsDouble()),
                    "MonthlyAmount", b.get("MonthlyAmount").getAsDouble(), "MonthlyAmountStr", yuan(b.get("MonthlyAmount").getAsDouble()));
        });

        s.route("/api/financial/buy", USER, r -> {
            Store.User u = r.user();
            Store.Product p = SystemApi.product(st, r.integer("ProductObjId"));
            BigDecimal amount = r.money("Amount");
            boolean useBalance = r.str("UseBalance") != null ? r.bool("UseBalance") : r.integer("PayChannelType", 1) == 0;
            if (!u.cardBound) throw new StubServer.Fail("请先绑定银行卡");
            stopSale(st);
            checkBuy(st, u, p, amount, useBalance);
            Integer couponId = r.integer("InterestCouponId");
            Store.Gift coupon = null;
            if (couponId != null) {
                for (Store.Gift g : st.gifts(u, Store.GIFT_COUPON)) if (g.id == couponId) coupon = g;
                if (coupon == null || coupon.state != 0 || !fits(st, coupon, p, amount)) throw new StubServer.Fail("该加息券不可用于本次购买");
            }
            Store.Order o = order(st, u, "buy", amount, useBalance);
            o.product = p;
            o.coupon = coupon;
            return rechargeResponse(o, p.name, p.desc);
        });
        s.route("/api/financial/recharge", USER, r -> {
            Store.User u = r.user();
            if (!u.cardBound) throw new StubServer.Fail("请先绑定银行卡");
            BigDecimal amount = r.money("Amount");
            if (amount.signum() <= 0) throw new StubServer.Fail("充值金额须大于0");
            if (amount.stripTrailingZeros().scale() > 2) throw new StubServer.Fail("金额最多两位小数");
            checkCard(st, u, amount);
            return rechargeResponse(order(st, u, "recharge", amount, false), "账户充值", "充值到账户余额");
        });
        s.route("/api/sms/pay", USER, r -> {
            Store.Order o = myOrder(st, r);
            if (o.state != 0) throw new StubServer.Fail("订单已处理，请勿重复支付");
            st.sendSms("pay:" + o.orderNo, r.user().bankPhone);
            o.smsSent = true;
            return null;
        });
        s.route("/api/financial/pay", USER, r -> {
            Store.Order o = myOrder(st, r);
            Store.User u = o.user;
            if (o.state != 0) throw new StubServer.Fail("订单已处理，请勿重复支付");
            if (o.useBalance) {
                st.checkTradePassword(u, r.str("VCode"));
            } else {
                st.checkSms("pay:" + o.orderNo, u.bankPhone, r.str("VCode"));
            }
            if (o.kind.equals("recharge")) {
                checkCard(st, u, o.amount);
            } else {
                stopSale(st);
                checkBuy(st, u, o.product, o.amount, o.useBalance);
                if (o.coupon != null && (o.coupon.state != 0 || !fits(st, o.coupon, o.product, o.amount))) {
                    throw new StubServer.Fail("该加息券不可用于本次购买");
                }
            }
            if (!o.useBalance && st.bankAnswersLater) {
                o.state = 1; // with the bank until StubServer.bankAnswers
                return obj("PayChannCode", "KJ", "SubmitPayState", "Succ", "SubmitPayMsg", "提交成功", "PayState", "Processing",
                        "PayMsg", "支付处理中", "PayResultMsg", "支付处理中", "OrderNo", o.orderNo);
            }
            complete(st, o);
            return obj("PayChannCode", "KJ", "SubmitPayState", "Succ", "SubmitPayMsg", "提交成功", "PayState", "Succ",
                    "PayMsg", "支付成功", "PayResultMsg", "支付成功", "OrderNo", o.orderNo);
        });
        s.route("/api/financial/getpaystate", USER, r -> {
            Store.Order o = myOrder(st, r);
            return obj("PaySucced", o.state == 3 ? 3 : o.state <= 1 ? 1 : 2, "PayMsg", o.state == 3 ? "支付成功" : o.state <= 1 ? "支付处理中" : "支付失败");
        });
        s.route("/api/financial/succpay", USER, r -> {
            Store.Order o = myOrder(st, r);
            if (o.state != 3 || o.asset == null) throw new StubServer.Fail("订单未支付成功");
            Store.Asset a = o.asset;
            Store.Product p = a.product;
            return obj("OrderNo", o.orderNo, "Amount", a.amount, "StartTime", Store.day(a.start), "EndTime", Store.day(a.endDate()),
                    "MaxLixi", Store.interest(a.amount, p.rate, p.duration), "MaxLilv", p.rate, "MinLilv", p.minRate(),
                    "ProductDesc", p.desc, "UseExpMoney", o.expActivated != null,
                    "NewExpMoneyUsedDesc", o.expActivated == null ? null : o.expActivated.amount.intValue() + "元理财金已激活，开始计息",
                    "ExpMoneyAmount", o.expActivated == null ? BigDecimal.ZERO : o.expActivated.amount,
                    "ExpMoneyUsedDesc", o.expActivated == null ? null : "理财金计息" + o.expActivated.days + "天",
                    "UseInterestCoupon", a.coupon != null, "InterestCouponLilv", a.couponRate,
                    "InterestCouponLixi", Store.interest(a.amount, a.couponRate, p.duration));
        });

        s.route("/api/user/withdraw", USER, r -> {
            Store.User u = r.user();
            if (!u.cardBound) throw new StubServer.Fail("请先绑定银行卡");
            BigDecimal money = r.money("Money");
            st.checkTradePassword(u, r.str("Password"));
            if (money.signum() <= 0) throw new StubServer.Fail("提现金额须大于0");
            if (money.compareTo(u.balance) > 0) throw new StubServer.Fail("提现金额超过账户余额");
            money = Store.r2(money);
            u.balance = Store.r2(u.balance.subtract(money));
            u.frozen = Store.r2(u.frozen.add(money));
            Store.Withdraw w = new Store.Withdraw();
            w.orderNo = st.orderNo("W");
            w.user = u;
            w.amount = money;
            w.time = st.now();
            w.trade = st.trade(u, Store.T_WITHDRAW, money, null, "提现处理中");
            w.trade.productName = "提现";
            w.trade.state = 0;
            w.trade.bankAmount = money;
            st.withdraws.add(w);
            return obj("WithdrawMsg", money.toPlainString());
        });
        s.route("/api/user/getwithdrawlist", USER, r -> {
            List<Object> items = new ArrayList<>();
            for (Store.Withdraw w : st.withdraws) {
                if (w.user == r.user() && w.state == 0) {
                    items.add(obj("OrderNo", w.orderNo, "Amount", w.amount, "CreateTime", Store.time(w.time), "State", 0,
                            "StateDescription", "处理中"));
                }
            }
            return obj("Count", items.size(), "Items", items);
        });
        s.route("/api/user/cancelwithdraw", USER, r -> {
            String no = r.need("OrderNo", "订单号不能为空");
            for (Store.Withdraw w : st.withdraws) {
                if (w.user == r.user() && w.orderNo.equals(no)) {
                    if (w.state != 0) throw new StubServer.Fail("该提现已处理，无法取消");
                    w.state = 3;
                    w.user.frozen = Store.r2(w.user.frozen.subtract(w.amount));
                    w.user.balance = Store.r2(w.user.balance.add(w.amount));
                    w.trade.state = 3;
                    w.trade.stateDescription = "已取消";
                    w.trade.updateTime = st.now();
                    return new StubServer.Done("已取消提现，" + w.amount.toPlainString() + "元已退回账户余额", null);
                }
            }
            throw new StubServer.Fail("提现记录不存在");
        });

        s.route("/api/user/gettradelist", USER, r -> {
            List<Integer> types = r.ints("Type");
            int productId = r.integer("ProductObjId", -1);
            List<Store.Trade> all = new ArrayList<>();
            for (int i = st.trades.size() - 1; i >= 0; i--) {
                Store.Trade t = st.trades.get(i);
                if (t.user != r.user()) continue;
                if (!types.isEmpty() && !types.contains(t.type)) continue;
                if (productId != -1 && (t.product == null || t.product.id != productId)) continue;
                all.add(t);
            }
            List<Object> page = new ArrayList<>();
            for (Store.Trade t : AssetApi.page(all, r.integer("PageIndex", 1), r.integer("PageSize", 20))) page.add(trade(t));
            return obj("ItemCount", all.size(), "TradeList", page);
        });
    }

    static Object trade(Store.Trade t) {
        Store.Product p = t.product;
        return obj("Id", t.id, "FlowId", t.flowId, "UserId", t.user.id, "Type", t.type, "Amount", t.amount,
                "PlatformAmount", t.platformAmount, "BankAmount", t.bankAmount, "Fee", t.fee,
                "ProductObjId", p == null ? 0 : p.id, "State", t.state, "StateReason", "", "CreateTime", Store.time(t.createTime),
                "UpdateTime", Store.time(t.updateTime), "Phone", t.user.phone, "ProductObjIndex", p == null ? 0 : p.index,
                "Lilv", p == null ? 0 : p.rate, "ProductName", t.productName, "ProductDuration", p == null ? 0 : p.duration,
                "PayChannCode", "KJ", "PayBankCode", t.user.bankCode, "CardId", t.user.cardBound ? t.user.id : 0,
                "ProductType", p == null ? 0 : p.typeCode(), "StateDescription", t.stateDescription,
                "UsedInterestCoupon", t.usedCoupon, "LayoutType", p == null ? 1 : p.layoutType());
    }

    /** Amount, product and balance rules of a purchase. */
    static void checkBuy(Store st, Store.User u, Store.Product p, BigDecimal amount, boolean useBalance) {
        String why = SystemApi.cannotBuy(st, p, u);
        if (why != null) throw new StubServer.Fail(why);
        if (amount.compareTo(p.minBuy.max(STEP)) < 0) throw new StubServer.Fail("最低购买金额为" + p.minBuy.max(STEP).intValue() + "元");
        if (amount.remainder(STEP).signum() != 0) throw new StubServer.Fail("购买金额须为100元的整数倍");
        if (amount.compareTo(p.free) > 0) throw new StubServer.Fail("剩余可购买额度不足，剩余" + p.free.intValue() + "元");
        if (amount.compareTo(p.maxBuy) > 0) throw new StubServer.Fail("单笔最多购买" + p.maxBuy.intValue() + "元");
        if (useBalance) {
            if (u.tradePassword == null) throw new StubServer.Fail("请先设置交易密码");
            if (amount.compareTo(u.balance) > 0) throw new StubServer.Fail("账户余额不足");
        } else {
            checkCard(st, u, amount);
        }
    }

    /** Single and daily bank card limits. */
    static void checkCard(Store st, Store.User u, BigDecimal amount) {
        JsonObject b = bank(st, u.bankCode);
        if (amount.compareTo(BigDecimal.valueOf(b.get("MaxAmount").getAsDouble())) > 0) {
            throw new StubServer.Fail("超过银行卡单笔限额" + yuan(b.get("MaxAmount").getAsDouble()));
        }
        BigDecimal today = BigDecimal.ZERO;
        for (Store.Trade t : st.trades) {
            if (t.user == u && t.bankAmount.signum() > 0 && t.type != Store.T_WITHDRAW && t.createTime.toLocalDate().equals(st.today())) {
                today = today.add(t.bankAmount);
            }
        }
        if (today.add(amount).compareTo(BigDecimal.valueOf(b.get("DailyAmount").getAsDouble())) > 0) {
            throw new StubServer.Fail("超过银行卡单日限额" + yuan(b.get("DailyAmount").getAsDouble()));
        }
    }

    /** Sales pause from StopSaleDialogShowTime (e.g. 23:30) to midnight, by the server clock. */
    static void stopSale(Store st) {
        String stop = st.config("StopSaleDialogShowTime");
        if (stop != null && !st.now().toLocalTime().isBefore(LocalTime.parse(stop))) {
            throw new StubServer.Fail(st.config("StopSaleDialogShowTip") != null ? st.config("StopSaleDialogShowTip") : "暂停销售");
        }
    }

    /** Coupon usable for this product (and amount, when known). */
    static boolean fits(Store st, Store.Gift g, Store.Product p, BigDecimal amount) {
        if (g.useTo.isBefore(st.today()) || g.useFrom.isAfter(st.today())) return false;
        if (!g.productTypes.isEmpty() && !g.productTypes.contains(p.type)) return false;
        if (amount == null) return true;
        return amount.compareTo(g.minAmount) >= 0 && (g.maxAmount.signum() == 0 || amount.compareTo(g.maxAmount) <= 0);
    }

    /** Books a paid order: a recharge credits the balance, a buy becomes a holding. */
    static void complete(Store st, Store.Order o) {
        if (o.kind.equals("recharge")) {
            Store.Trade t = st.credit(o.user, o.amount, Store.T_RECHARGE, null, "充值成功");
            t.platformAmount = BigDecimal.ZERO;
            t.bankAmount = t.amount;
            o.state = 3;
        } else {
            completeBuy(st, o);
        }
    }

    static void completeBuy(Store st, Store.Order o) {
        Store.User u = o.user;
        Store.Product p = o.product;
        Store.Trade t = st.trade(u, Store.T_BUY, o.amount, p, "购买成功");
        if (o.useBalance) {
            u.balance = Store.r2(u.balance.subtract(o.amount));
            t.platformAmount = t.amount;
        } else {
            t.bankAmount = t.amount;
        }
        p.free = Store.r2(p.free.subtract(o.amount));
        Store.Asset a = new Store.Asset();
        a.id = st.id();
        a.user = u;
        a.product = p;
        a.orderNo = o.orderNo;
        a.amount = a.principal = Store.r2(o.amount);
        a.buyTime = st.now();
        a.start = st.today();
        if (o.coupon != null) {
            o.coupon.state = 1;
            a.coupon = o.coupon;
            a.couponRate = o.coupon.rate;
            t.usedCoupon = true;
        }
        st.assets.add(a);
        o.asset = a;
        o.state = 3;
        for (Store.Gift g : u.gifts) {
            if (g.type == Store.GIFT_EXP && g.state == 0 && o.expActivated == null) {
                g.state = 1;
                g.start = st.today();
                o.expActivated = g;
            }
        }
        if (!u.invested) {
            u.invested = true;
            if (u.inviter != null) {
                BigDecimal reward = Store.m(st.seed.getAsJsonObject("invite").get("Reward").getAsDouble());
                st.credit(u.inviter, reward, Store.T_INVITE_REWARD, null, "邀请奖励");
                u.contributed = reward;
                Store.Reward rw = new Store.Reward();
                rw.inviter = u.inviter;
                rw.invitee = u;
                rw.amount = reward;
                rw.time = st.now();
                st.rewards.add(rw);
                Store.Gift red = new Store.Gift();
                red.id = st.id();
                red.type = Store.GIFT_RED;
                red.state = 1;
                red.amount = reward;
                red.description = "邀请好友" + Store.maskPhone(u.phone) + "首次投资奖励，已发放至账户余额";
                red.createTime = st.now();
                red.useFrom = red.useTo = st.today();
                u.inviter.gifts.add(red);
            }
        }
    }

    private static Store.Order order(Store st, Store.User u, String kind, BigDecimal amount, boolean useBalance) {
        Store.Order o = new Store.Order();
        o.orderNo = st.orderNo(kind.equals("buy") ? "P" : "R");
        o.tradeNo = st.orderNo("N");
        o.user = u;
        o.kind = kind;
        o.amount = Store.r2(amount);
        o.useBalance = useBalance;
        o.time = st.now();
        st.orders.put(o.orderNo, o);
        return o;
    }

    private static Object rechargeResponse(Store.Order o, String name, String desc) {
        return obj("ChannPayStr", "", "OrderNo", o.orderNo, "TradeNo", o.tradeNo, "ProductName", name, "ProductDesc", desc,
                "PayBankCode", o.user.bankCode, "PayChannCode", "KJ", "UseBalance", o.useBalance,
                "ValidationType", o.useBalance ? 1 : 0, "InterestCouponId", o.coupon == null ? null : o.coupon.id,
                "IsPlatformSms", true);
    }

    private static Store.Order myOrder(Store st, StubServer.Req r) {
        String no = r.need("OrderNo", "订单号不能为空");
        Store.Order o = st.orders.get(no);
        if (o == null || o.user != r.user()) throw new StubServer.Fail("订单不存在");
        return o;
    }

    static JsonObject bank(Store st, String code) {
        JsonObject first = null;
        for (JsonElement e : st.array("banks")) {
            JsonObject b = e.getAsJsonObject();
            if (first == null) first = b;
            if (b.get("BankCode").getAsString().equalsIgnoreCase(code)) return b;
        }
        if (first == null) throw new StubServer.Fail("暂不支持该银行");
        return first;
    }

    static String yuan(double v) {
        if (v >= 10000 && v % 10000 == 0) return (long) (v / 10000) + "万元";
        return (v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v)) + "元";
    }
}
