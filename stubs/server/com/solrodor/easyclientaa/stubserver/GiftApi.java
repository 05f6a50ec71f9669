package com.solrodor.easyclientaa.stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.solrodor.easyclientaa.stubserver.StubServer.Access.USER;
import static com.solrodor.easyclientaa.stubserver.StubServer.obj;

/** Gift packages (理财金 4, 现金红包 5, 加息券 7) and invites. */
class GiftApi {

    static void register(StubServer s) {
        final Store st = s.store;

        s.route("/api/giftpackage/giftpackagelist", USER, r -> gifts(st, r.user(), null));
        s.route("/api/v2/giftpackage/giftpackagelist", USER, r -> gifts(st, r.user(), r.integer("GiftType")));
        s.route("/api/giftpackage/getgiftpagekagetab", USER, r -> {
            List<Integer> types = r.ints("Types");
            if (types.isEmpty()) {
                types.add(Store.GIFT_EXP);
                types.add(Store.GIFT_RED);
                types.add(Store.GIFT_COUPON);
            }
            List<Object> out = new ArrayList<>();
            for (int type : types) {
                int n = 0;
                for (Store.Gift g : st.gifts(r.user(), type)) if (type == Store.GIFT_RED || usable(st, g)) n++;
                out.add(obj("Type", type, "Count", n));
            }
            return out;
        });
        s.route("/api/giftpackage/getuserexpmoneydesc", USER, r -> {
            for (Store.Gift g : st.gifts(r.user(), Store.GIFT_EXP)) if (g.state == 0) return describe(st, g);
            return null;
        });
        s.route("/api/giftpackage/giftpackagedesc", USER, r -> {
            Integer type = r.integer("GiftPackageType"), id = r.integer("GiftPackageId");
            for (Store.Gift g : r.user().gifts) {
                if (id != null && g.id == id && (type == null || g.type == type)) return describe(st, g);
            }
            throw new StubServer.Fail("礼包不存在");
        });
        s.route("/api/giftpackage/expmoneygainslist", USER, r -> {
            List<Object> list = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO.setScale(2);
            for (Store.Gift g : st.gifts(r.user(), Store.GIFT_EXP)) {
                if (g.state == 0) continue;
                total = total.add(g.accrued);
                list.add(expMoney(g));
            }
            return obj("TotalGains", total, "ExpMoneyList", list);
        });

        s.route("/api/inviteregister/index", USER, r -> {
            JsonObject inv = st.seed.getAsJsonObject("invite").deepCopy();
            String code = String.valueOf(r.user().id);
            inv.addProperty("QRCodeUrl", Store.str(inv, "QRCodeUrl", "").replace("$code$", code));
            JsonObject share = inv.getAsJsonObject("ShareConfig");
            if (share != null) share.addProperty("Url", Store.str(share, "Url", "").replace("$code$", code));
            return inv;
        });
        s.route("/api/inviteregister/getinvitefriends", USER, r -> friends(st, r.user()));
        s.route("/api/inviteregister/getinvitefriendlist", USER, r -> {
            Integer activity = r.integer("ActivityId");
            int id = st.seed.getAsJsonObject("invite").get("Id").getAsInt();
            if (activity != null && activity != 0 && activity != id) return obj("Total", 0, "TotalRedpacketAmount", BigDecimal.ZERO, "InviteFriendList", new ArrayList<>());
            return friends(st, r.user());
        });
        s.route("/api/inviteregister/getlatestreward", USER, r -> st.rewards.isEmpty() ? null : reward(st.rewards.get(st.rewards.size() - 1)));
        s.route("/api/inviteregister/getlatestrewardist", USER, r -> {
            List<Object> out = new ArrayList<>();
            for (int i = st.rewards.size() - 1; i >= 0 && out.size() < 20; i--) out.add(reward(st.rewards.get(i)));
            return obj("LatestRewardList", out);
        });
    }

    private static boolean usable(Store st, Store.Gift g) {
        return g.state == 0 && !(g.type == Store.GIFT_COUPON && g.useTo.isBefore(st.today()));
    }

    private static List<Object> gifts(Store st, Store.User u, Integer type) {
        List<Object> out = new ArrayList<>();
        for (Store.Gift g : u.gifts) {
            if (type != null && g.type != type) continue;
            Object exp = null, red = null, coupon = null;
            if (g.type == Store.GIFT_EXP) exp = expMoney(g);
            if (g.type == Store.GIFT_RED) red = obj("Id", g.id, "Amount", g.amount, "Description", g.description, "CreateTime", Store.time(g.createTime));
            if (g.type == Store.GIFT_COUPON) {
                coupon = obj("Id", g.id, "MinAmount", g.minAmount, "MaxAmount", g.maxAmount, "Rate", g.rate,
                        "State", g.state != 0 ? g.state : usable(st, g) ? 0 : 2, "StartUseTime", Store.day(g.useFrom),
                        "EndUseTime", Store.day(g.useTo), "LimitDescription", g.limitDescription, "ActivateCondition", g.activateCondition);
            }
            out.add(obj("Type", g.type, "ExpMoney", exp, "RedPacket", red, "InterestCoupon", coupon, "Index", out.size() + 1));
        }
        return out;
    }

    private static Object expMoney(Store.Gift g) {
        return obj("StartTime", Store.time(g.createTime), "Amount", g.amount,
                "StartInterestTime", g.start == null ? "首次投资后起息" : Store.day(g.start),
                "EndInterestTime", g.start == null ? "起息后" + g.days + "天" : Store.day(g.start.plusDays(g.days)),
                "Rate", g.rate, "Gains", Store.interest(g.amount, g.rate, g.days), "CurrentGains", g.accrued,
                "EndTime", g.start == null ? null : Store.day(g.start.plusDays(g.days)), "InvestTimes", g.days,
                "ActivateCondition", g.activateCondition, "State", g.state);
    }

    private static Object describe(Store st, Store.Gift g) {
        JsonObject reg = st.seed.getAsJsonObject("register");
        if (g.type == Store.GIFT_EXP) {
            return obj("Amount", g.amount.toBigInteger().toString(), "RuleDesc", Store.str(reg, "ExpMoneyRuleDesc", ""),
                    "UsedDesc", Store.str(reg, "ExpMoneyUsedDesc", g.activateCondition));
        }
        if (g.type == Store.GIFT_COUPON) {
            return obj("Amount", "+" + g.rate.toPlainString() + "%", "RuleDesc", g.limitDescription, "UsedDesc", g.activateCondition);
        }
        return obj("Amount", g.amount.toPlainString(), "RuleDesc", g.description, "UsedDesc", "已发放至账户余额");
    }

    private static Object friends(Store st, Store.User u) {
        List<Object> list = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        int activity = st.seed.getAsJsonObject("invite").get("Id").getAsInt();
        for (Store.User f : st.users.values()) {
            if (f.inviter != u) continue;
            total = total.add(f.contributed);
            list.add(obj("RegisterUserId", f.id, "RegisterUserPhone", Store.maskPhone(f.phone), "InvestState", f.invested ? 1 : 0,
                    "ContributeAmount", f.contributed, "ContributeAmountDesc", f.invested ? "已获得" + f.contributed.toPlainString() + "元" : "未投资",
                    "CreateTime", Store.time(f.registerTime), "ActivityId", activity));
        }
        return obj("Total", list.size(), "TotalRedpacketAmount", total, "InviteFriendList", list);
    }

    private static Object reward(Store.Reward r) {
        return obj("InviteUserId", r.inviter.id, "InviteUserPhone", Store.maskPhone(r.inviter.phone), "RewardAmount", r.amount,
                "UpdateTime", Store.time(r.time));
    }
}
