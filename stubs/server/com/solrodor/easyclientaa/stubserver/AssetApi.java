package com.solrodor.easyclientaa.stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.solrodor.easyclientaa.stubserver.StubServer.Access.USER;
import static com.solrodor.easyclientaa.stubserver.StubServer.obj;

/** Assets and gains: overviews, holdings lists, rate cycles, redeem calendar, active redeem. */
class AssetApi {
    static final String[] TYPES = {"month", "week", "newuser"};

    static void register(StubServer s) {
        final Store st = s.store;

        s.route("/api/assets/myassets", USER, r -> {
            Store.User u = r.user();
            int live = 0;
            BigDecimal plan = BigDecimal.ZERO.setScale(2);
            for (Store.Asset a : st.assetsOf(u)) {
                if (a.state != 0) continue;
                live++;
                plan = plan.add(Store.expectedGains(a));
            }
            BigDecimal yesterday = st.gainsOn(u, st.today().minusDays(1));
            return obj("NickName", Store.maskPhone(u.phone), "Phone", u.phone, "UserId", u.id, "TotalAssets", st.totalAssets(u),
                    "Balance", u.balance, "YesterDayGains", yesterday, "YesterDayCurrentGains", BigDecimal.ZERO.setScale(2),
                    "YesterDayFixGains", yesterday, "NotDueFixedCount", live, "CurrentAmount", BigDecimal.ZERO.setScale(2),
                    "WithdrawalAmount", u.frozen, "TotalGains", st.totalGains(u), "PlanGains", plan, "FixedAmount", st.fixedAmount(u));
        });
        s.route("/api/v2/assets/myassets", USER, r -> userAssets(st, r.user()));
        s.route("/api/assets/myassetsdetail", USER, r -> userAssets(st, r.user()));
        s.route("/api/assets/myassetgainsdetail", USER, r -> {
            Store.User u = r.user();
            Map<String, BigDecimal> yesterday = new LinkedHashMap<>(), total = new LinkedHashMap<>();
            for (Store.GainRec g : st.gains) {
                if (g.user != u) continue;
                add(total, g.productName, g.gains);
                if (g.date.equals(st.today().minusDays(1))) add(yesterday, g.productName, g.gains);
            }
            return obj("YesterDayGains", st.gainsOn(u, st.today().minusDays(1)), "TotalGains", st.totalGains(u),
                    "YesterDayGainsDetailList", gainList(yesterday), "TotalGainsDetailList", gainList(total));
        });
        s.route("/api/assets/yesterdaysgains", USER, r -> st.gainsOn(r.user(), st.today().minusDays(1)).doubleValue());
        s.route("/api/assets/gainlist", USER, r -> {
            List<Store.GainRec> mine = new ArrayList<>();
            for (int i = st.gains.size() - 1; i >= 0; i--) if (st.gains.get(i).user == r.user()) mine.add(st.gains.get(i));
            mine.sort((a, b) -> b.date.compareTo(a.date));
            List<Object> out = new ArrayList<>();
            for (Store.GainRec g : page(mine, r.integer("pageIndex", 1), r.integer("pageSize", 20))) {
                out.add(obj("ProductName", g.productName, "Gains", g.gains, "CreateTime", Store.time(g.date.atStartOfDay())));
            }
            return obj("ItemCount", mine.size(), "Gains", out);
        });

        s.route("/api/assets/gainsgrowthdetail", USER, r -> {
            Store.Asset a = asset(st, r);
            Store.Product p = a.product;
            int n = p.cycles(), c = p.cycleDays();
            int current = a.state == 0 ? Math.min(n, Math.max(1, a.days / c)) : n;
            List<Object> cycles = new ArrayList<>();
            for (int i = 1; i <= n; i++) {
                cycles.add(obj("CanRedeemTime", Store.day(a.start.plusDays((long) i * c)), "BuyDays", i * c, "Rate", p.tierRate(i),
                        "Gains", Store.interest(a.principal.signum() > 0 ? a.principal : a.amount, p.tierRate(i).add(a.couponRate), i * c),
                        "IsCurrentCycle", i == current, "IncreaseCycleIndex", i, "InterestCouponRate", a.couponRate));
            }
            return obj("GainsGrowthDetailList", cycles, "CanRedeem", st.canRedeem(a), "StartDate", Store.day(a.start),
                    "EndDate", Store.day(a.endDate()), "Amount", a.amount, "RedeemedAmount", a.redeemed, "CurrentAmount", a.principal,
                    "CurrentGains", a.state == 0 ? a.unpaid() : a.accrued, "CompleteLixiFormula", "$amount$*$yearlyLilv$*$days$/365");
        });
        s.route("/api/assets/fixedassetslist", USER, r -> {
            Map<String, Object> out = summary(st, r.user(), null, r.integer("State"));
            List<Object> items = new ArrayList<>();
            for (Store.Asset a : page(list(st, r.user(), r.integer("State"), r.integer("ProductType")),
                    r.integer("CurrentIndex", 1), r.integer("PageSize", 20))) {
                items.add(obj("FixedAssetId", a.id, "Amount", a.amount, "ProductObjId", a.product.id, "State", a.state,
                        "CreateTime", Store.time(a.buyTime), "EndTime", Store.time(a.endDate().atStartOfDay()),
                        "ProductObjIndex", a.product.index, "ProductName", a.product.name, "Duration", a.product.duration,
                        "LILV", a.product.rateAt(a.days), "BaseLilv", a.product.minRate(), "MaxLilvIncrease", a.product.rate.subtract(a.product.minRate()),
                        "ExpectedReturn", Store.expectedGains(a), "CanRedeem", st.canRedeem(a),
                        "NextRedeemTime", Store.day(st.nextRedeemDay(a)), "ActualNextRedeemTime", Store.time(a.endTime),
                        "IncreaseCycle", a.product.cycleDays(), "CurrentGains", a.state == 0 ? a.unpaid() : a.accrued,
                        "UsedInterestCoupon", a.coupon != null, "LayoutType", a.product.layoutType()));
            }
            out.put("FixedAssetsList", items);
            return out;
        });
        s.route("/api/v2/assets/fixedassetslist", USER, r -> {
            Integer state = r.integer("State"), type = r.integer("ProductType");
            Map<String, Object> out = summary(st, r.user(), type, state);
            List<Object> items = new ArrayList<>();
            for (Store.Asset a : page(list(st, r.user(), state, type), r.integer("CurrentIndex", 1), r.integer("PageSize", 20))) {
                items.add(holding(st, a));
            }
            out.put("FixedAssetsList", items);
            return out;
        });
        s.route("/api/assets/redeemcalendar", USER, r -> calendar(st, r.user()));
        s.route("/api/user/activeredeem", USER, r -> {
            Store.Asset a = asset(st, r);
            BigDecimal money = Store.r2(r.money("Money"));
            st.checkTradePassword(a.user, r.str("Password"));
            if (a.state != 0) throw new StubServer.Fail("该笔投资已结束");
            if (!st.canRedeem(a)) {
                throw new StubServer.Fail(st.nextRedeemDay(a) == null ? "该产品不支持赎回"
                        : "今日不可赎回，下一开放赎回日为" + Store.day(st.nextRedeemDay(a)) + " " + st.rule("redeemHourOfDay", 15) + ":00前");
            }
            if (money.signum() <= 0) throw new StubServer.Fail("赎回金额须大于0");
            if (money.compareTo(a.principal) > 0) throw new StubServer.Fail("赎回金额超过可赎回本金" + a.principal.toPlainString() + "元");
            BigDecimal g = Store.interest(money, a.product.rateAt(a.days).add(a.couponRate), a.days).min(a.unpaid());
            a.principal = Store.r2(a.principal.subtract(money));
            a.redeemed = Store.r2(a.redeemed.add(money));
            if (a.principal.signum() == 0) {
                g = a.unpaid();
                a.state = 1;
                a.endTime = st.now();
            }
            a.paid = a.paid.add(g);
            a.product.free = Store.r2(a.product.free.add(money));
            st.credit(a.user, money.add(g), Store.T_REFUND, a.product, "赎回到账");
            return new StubServer.Done("赎回成功，已赎回至账户余额",
                    obj("Amount", money, "ActualAmount", money.add(g), "Fee", BigDecimal.ZERO.setScale(2)));
        });
    }

    static Object userAssets(Store st, Store.User u) {
        JsonObject groups = st.seed.getAsJsonObject("productGroups");
        List<Object> totals = new ArrayList<>();
        int live = 0;
        for (String type : TYPES) {
            BigDecimal amount = BigDecimal.ZERO.setScale(2), gains = BigDecimal.ZERO.setScale(2);
            int count = 0, code = 0;
            for (Store.Product p : st.products.values()) if (p.type.equals(type)) code = p.typeCode();
            for (Store.Asset a : st.assetsOf(u)) {
                if (a.state != 0 || !a.product.type.equals(type)) continue;
                amount = amount.add(a.principal);
                gains = gains.add(a.unpaid());
                count++;
            }
            live += count;
            if (code == 0) continue;
            String title = Store.str(groups.getAsJsonObject(type), "Title", type);
            totals.add(obj("Title", title, "ProductName", title, "InterestIngAmount", amount, "ProudctType", code,
                    "CurrentGains", gains, "InterestIngCount", count));
        }
        int pending = 0;
        for (Store.Withdraw w : st.withdraws) if (w.user == u && w.state == 0) pending++;
        BigDecimal expAmount = BigDecimal.ZERO.setScale(2);
        boolean hasExp = false;
        for (Store.Gift g : st.gifts(u, Store.GIFT_EXP)) {
            hasExp = true;
            if (g.state == 1) expAmount = expAmount.add(g.amount);
        }
        return obj("TotalGains", st.totalGains(u), "TotalAssets", st.totalAssets(u), "Balance", u.balance,
                "InterestIngCount", live, "WithdrawalCount", pending, "WithdrawFrozenAmount", u.frozen,
                "ExpMoneyGains", hasExp ? st.expGains(u, false) : BigDecimal.ONE.negate(), "GiftPackageCount", st.usableGiftCount(u),
                "ExpMoneyAmount", expAmount, "AssetTotalList", totals, "YesterDayGains", st.gainsOn(u, st.today().minusDays(1)));
    }

    /** One holding as FixedAssetsV2Response. */
    static Object holding(Store st, Store.Asset a) {
        Store.Product p = a.product;
        BigDecimal base = a.principal.signum() > 0 ? a.principal : a.amount;
        return obj("ProductName", p.name, "ProductObjIndex", p.index, "AssetId", a.id, "Amount", a.amount, "ProductObjId", p.id,
                "StartDate", Store.time(a.start.atStartOfDay()), "EndDate", Store.time(a.endDate().atStartOfDay()),
                "Lilv", p.rateAt(a.days), "MinLilv", p.minRate(), "BaseLilv", p.minRate(), "ExpectedGains", Store.expectedGains(a),
                "NextRedeemTime", st.nextRedeemDay(a) == null ? null : Store.time(st.nextRedeemDay(a).atTime(st.rule("redeemHourOfDay", 15), 0)),
                "ActualNextRedeemTime", Store.time(a.endTime), "CurrentGains", a.state == 0 ? a.unpaid() : a.accrued,
                "InterestCouponLilv", a.couponRate, "InterestCouponExpectedGains", Store.interest(base, a.couponRate, p.duration),
                "InterestCouponCurrentGains", Store.interest(base, a.couponRate, a.days), "CanRedeem", st.canRedeem(a),
                "LayoutType", p.layoutType(), "FixedAssetId", a.id, "State", a.state, "IsTransferAsset", false,
                "CurrentAmount", a.principal, "RedeemedAmount", a.redeemed);
    }

    /** Holdings by list tab: State 0 interest-bearing, 99 redeemable today, 1 settled; null = all. Newest first. */
    private static List<Store.Asset> list(Store st, Store.User u, Integer state, Integer type) {
        List<Store.Asset> out = new ArrayList<>();
        List<Store.Asset> mine = st.assetsOf(u);
        for (int i = mine.size() - 1; i >= 0; i--) {
            Store.Asset a = mine.get(i);
            if (type != null && a.product.typeCode() != type) continue;
            if (state != null && (state == 99 ? !st.canRedeem(a) : a.state != state)) continue;
            out.add(a);
        }
        return out;
    }

    private static Map<String, Object> summary(Store st, Store.User u, Integer type, Integer state) {
        BigDecimal amount = BigDecimal.ZERO.setScale(2), unpaid = BigDecimal.ZERO.setScale(2), plan = BigDecimal.ZERO.setScale(2),
                bought = BigDecimal.ZERO.setScale(2), gains = BigDecimal.ZERO.setScale(2);
        int redeemable = 0;
        for (Store.Asset a : list(st, u, null, type)) {
            bought = bought.add(a.amount);
            gains = gains.add(a.accrued);
            if (a.state != 0) continue;
            amount = amount.add(a.principal);
            unpaid = unpaid.add(a.unpaid());
            plan = plan.add(Store.expectedGains(a));
            if (st.canRedeem(a)) redeemable++;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ItemCount", list(st, u, state, type).size());
        m.put("RedeemingItemCount", redeemable);
        m.put("PlanGains", plan.doubleValue());
        m.put("TotalAmount", amount.doubleValue());
        m.put("TotalBuyAmount", bought.doubleValue());
        m.put("TotalGains", gains.doubleValue());
        m.put("RedeemHourOfDay", st.rule("redeemHourOfDay", 15));
        m.put("CurrentInterestIngAmount", amount);
        m.put("CurrentInterestIngGains", unpaid);
        m.put("TotalInterestIngGains", unpaid);
        m.put("TotalPlanGains", plan);
        return m;
    }

    /** Next open redeem day of each redeemable holding, soonest first. */
    static List<Object> calendar(Store st, Store.User u) {
        List<Store.Asset> live = new ArrayList<>();
        for (Store.Asset a : st.assetsOf(u)) if (st.nextRedeemDay(a) != null) live.add(a);
        live.sort((a, b) -> st.nextRedeemDay(a).compareTo(st.nextRedeemDay(b)));
        List<Object> out = new ArrayList<>();
        for (Store.Asset a : live) {
            LocalDate d = st.nextRedeemDay(a);
            int days = (int) (d.toEpochDay() - a.start.toEpochDay());
            out.add(obj("RedeemTime", Store.day(d), "CanRedeem", st.canRedeem(a), "ProductName", a.product.name,
                    "Amount", a.principal, "Gains", a.unpaid().add(Store.cum(a, days)).subtract(Store.cum(a, a.days))));
        }
        return out;
    }

    private static Store.Asset asset(Store st, StubServer.Req r) {
        Integer id = r.integer("FixedAssetId");
        for (Store.Asset a : st.assets) if (id != null && a.id == id && a.user == r.user()) return a;
        throw new StubServer.Fail("投资记录不存在");
    }

    static <T> List<T> page(List<T> all, int index, int size) {
        int from = Math.max(0, (index - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static void add(Map<String, BigDecimal> m, String k, BigDecimal v) {
        m.put(k, m.containsKey(k) ? m.get(k).add(v) : v);
    }

    private static List<Object> gainList(Map<String, BigDecimal> m) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> e : m.entrySet()) {
            if (out.size() < 8) out.add(obj("ProductName", e.getKey(), "Gains", e.getValue()));
        }
        return out;
    }
}
