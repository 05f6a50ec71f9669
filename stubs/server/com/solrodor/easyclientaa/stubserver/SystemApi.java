package com.solrodor.easyclientaa.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.solrodor.easyclientaa.stubserver.StubServer.Access.PUBLIC;
import static com.solrodor.easyclientaa.stubserver.StubServer.obj;

/** Start and home tab: config, version check and download, home figures, products, banners, notices, FAQ, feedback, error logs. */
class SystemApi {

    static void register(StubServer s) {
        final Store st = s.store;

        s.route("/api/system/appconfig", PUBLIC, r -> {
            String key = r.str("Key");
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : st.seed.getAsJsonObject("appConfig").entrySet()) {
                if (key == null || key.equals(e.getKey())) out.add(obj("Key", e.getKey(), "Value", e.getValue().getAsString()));
            }
            return out;
        });
        s.route("/api/v2/system/updateapp", PUBLIC, r -> {
            JsonObject v = st.seed.getAsJsonObject("version");
            return obj("Version", v.get("Version").getAsString(), "Title", Store.str(v, "Title", ""), "Msg", Store.str(v, "Msg", ""),
                    "Url", s.url() + "/download/" + Store.str(v, "File", "app.apk"));
        });
        // the file named by the update check (GET or POST)
        s.route("/download", PUBLIC, r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            String text = "easyclient update package " + st.seed.getAsJsonObject("version").get("Version").getAsString() + " (" + name + ")\n";
            return new StubServer.Raw(200, "application/vnd.android.package-archive", text.getBytes(StandardCharsets.UTF_8));
        });
        s.route("/api/applogs/recordapperrorlogs", PUBLIC, r -> {
            String logs = r.str("ErrorLogs");
            st.errorLogs.add(logs != null ? logs : StubServer.GSON.toJson(r.form));
            return null;
        });

        s.route("/api/system/homeinformation", PUBLIC, r -> {
            BigDecimal amount = BigDecimal.ZERO.setScale(2), yesterdayBuy = BigDecimal.ZERO.setScale(2), earned = BigDecimal.ZERO.setScale(2);
            for (Store.Asset a : st.assets) {
                amount = amount.add(a.amount);
                if (a.buyTime.toLocalDate().equals(st.today().minusDays(1))) yesterdayBuy = yesterdayBuy.add(a.amount);
            }
            BigDecimal yesterdayGains = BigDecimal.ZERO.setScale(2);
            for (Store.GainRec g : st.gains) {
                earned = earned.add(g.gains);
                if (g.date.equals(st.today().minusDays(1))) yesterdayGains = yesterdayGains.add(g.gains);
            }
            return obj("Amount", amount.toPlainString(), "EarnAmount", earned.toPlainString(), "PersonCount", st.users.size(),
                    "YesterdayGains", yesterdayGains.toPlainString(), "YesterdayBuyAmount", yesterdayBuy.toPlainString());
        });

        s.route("/api/product/getlist", PUBLIC, r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Product p : st.products.values()) list.add(product(st, p, r.user));
            return obj("ProductList", list);
        });
        s.route("/api/v2/product/getlist", PUBLIC, r -> {
            JsonObject groups = st.seed.getAsJsonObject("productGroups");
            Object newUser = null;
            for (Store.Product p : st.products.values()) {
                if (p.type.equals("newuser") && newUser == null) {
                    newUser = obj("Title", Store.str(groups.getAsJsonObject("newuser"), "Title", p.name), "Product", product(st, p, r.user));
                }
            }
            return obj("WeekProductList", group(st, groups.getAsJsonObject("week"), "week", r.user),
                    "MonthProductList", group(st, groups.getAsJsonObject("month"), "month", r.user),
                    "NewSevenProduct", newUser);
        });
        s.route("/api/product/getdetail", PUBLIC, r -> product(st, product(st, r.integer("ProductObjId")), r.user));
        s.route("/api/product/newerservendaysdetail", PUBLIC, r -> {
            Integer id = r.integer("ProductObjId");
            Store.Product p = null;
            if (id != null && id != -1) {
                p = product(st, id);
            } else {
                for (Store.Product q : st.products.values()) if (p == null && q.type.equals("newuser")) p = q;
            }
            if (p == null) throw new StubServer.Fail("产品不存在");
            return product(st, p, r.user);
        });
        s.route("/api/product/getsubdetail", PUBLIC, r -> tiers(product(st, r.integer("ProductObjId"))));
        s.route("/api/v2/product/getsubdetail", PUBLIC, r -> tiers(product(st, r.integer("ProductObjId"))));

        s.route("/api/v2/banner/getlist", PUBLIC, r -> obj("BannerList", st.array("banners")));
        s.route("/api/system/getsuspensionwindow", PUBLIC, r -> st.seed.get("suspensionWindow"));
        s.route("/api/notice/getdetaillist", PUBLIC, r -> obj("NoticeList", st.array("notices")));
        s.route("/api/faq/getlist", PUBLIC, r -> {
            Map<Integer, Map<String, Object>> cats = new LinkedHashMap<>();
            for (Map<String, Object> f : faqs(st)) {
                Integer c = (Integer) f.get("Category");
                Map<String, Object> cat = cats.get(c);
                if (cat == null) {
                    cat = obj("Category", c, "CategoryIndex", cats.size() + 1, "CategoryName", f.get("CategoryName"), "FAQList", new ArrayList<Object>());
                    cats.put(c, cat);
                }
                @SuppressWarnings("unchecked") List<Object> l = (List<Object>) cat.get("FAQList");
                l.add(f);
            }
            return obj("FAQList", new ArrayList<>(cats.values()));
        });
        s.route("/api/faq/getdetail", PUBLIC, r -> {
            Integer id = r.integer("Id");
            for (Map<String, Object> f : faqs(st)) if (f.get("Id").equals(id)) return f;
            throw new StubServer.Fail("问题不存在");
        });
        s.route("/api/user/feedback", PUBLIC, r -> {
            String content = r.need("Content", "请输入反馈内容");
            if (content.length() > 500) throw new StubServer.Fail("反馈内容不能超过500字");
            Store.Feedback f = new Store.Feedback();
            f.phone = r.user != null ? r.user.phone : null;
            f.content = content;
            f.contactWay = r.str("ContactWay");
            f.time = st.now();
            st.feedback.add(f);
            return null;
        });
    }

    static Store.Product product(Store st, Integer id) {
        Store.Product p = id == null ? null : st.products.get(id);
        if (p == null) throw new StubServer.Fail("产品不存在");
        return p;
    }

    /** Why this user cannot buy the product now, or null. */
    static String cannotBuy(Store st, Store.Product p, Store.User u) {
        if (p.free.compareTo(p.minBuy) < 0) return "该产品已售罄";
        if (u != null && p.type.equals("newuser") && st.boughtNewUser(u)) return "您已购买过新手专享产品";
        return null;
    }

    static Map<String, Object> product(Store st, Store.Product p, Store.User u) {
        String why = cannotBuy(st, p, u);
        Set<Store.User> buyers = new HashSet<>();
        for (Store.Asset a : st.assets) if (a.product == p) buyers.add(a.user);
        BigDecimal min = p.minRate();
        return obj("ProductId", p.id, "ProductObjId", p.id, "ProductName", p.name, "Type", p.typeCode(),
                "MinDuration", p.cycleDays(), "Duration", p.duration, "Lilv", p.rate.doubleValue(),
                "BaseLilv", min, "MaxLilvIncrease", p.rate.subtract(min), "MinLilv", p.tiered() ? min : BigDecimal.ZERO,
                "Amount", p.total.doubleValue(), "FreeAmount", p.free.doubleValue(), "TotalPerson", buyers.size(),
                "TotalFund", p.total.subtract(p.free).doubleValue(), "IndexNum", p.index,
                "PublishTime", Store.time(st.today().atStartOfDay()), "AllowBuyTime", Store.time(st.today().atStartOfDay()),
                "DiffSecond", 0, "CanBuy", why == null, "NotCanBuyReason", why == null ? "" : why, "NextAllowBuyTime", "",
                "State", why == null ? 1 : 2, "MaxBuyAmount", p.maxBuy.doubleValue(), "MinBuyAmount", p.minBuy.doubleValue(),
                "LixiFormula", "$amount$*" + p.rate.divide(BigDecimal.valueOf(100)).toPlainString() + "*" + p.duration + "/365",
                "LilvIncreaseDes", p.tiered() ? "每持有" + p.cycleDays() + "天年化利率提升" + p.rateStep.toPlainString() + "%，最高" + p.rate.toPlainString() + "%" : "",
                "IncreaseCycle", p.cycleDays(), "OrderIndex", p.index, "IsTransferAsset", false, "ProductObjType", p.typeCode(),
                "CompleteLixiFormula", "$amount$*$yearlyLilv$*$days$/365", "SubLilv", p.tiered() ? tiers(p) : null,
                "HeaderInfo", obj("InterestBearingTime", "购买当日起息", "EndTime", p.duration + "天后到期",
                        "ThirdField", p.desc, "MinBuyAmount", p.minBuy.intValue() + "元起投"));
    }

    /** Rate tiers of a product: one per cycle (SubLilvModel / SubProductInfoResponse). */
    static List<Object> tiers(Store.Product p) {
        List<Object> out = new ArrayList<>();
        for (int i = 1; i <= p.cycles(); i++) {
            out.add(obj("BaseLilv", p.minRate().doubleValue(), "LilvIncrease", p.tierRate(i).subtract(p.minRate()).doubleValue(),
                    "IncreaseCycleIndex", i, "BuyDays", i * p.cycleDays()));
        }
        return out;
    }

    private static Object group(Store st, JsonObject g, String type, Store.User u) {
        List<Object> list = new ArrayList<>();
        BigDecimal min = null, max = BigDecimal.ZERO;
        for (Store.Product p : st.products.values()) {
            if (!p.type.equals(type)) continue;
            list.add(product(st, p, u));
            min = min == null ? p.minRate() : min.min(p.minRate());
            max = max.max(p.rate);
        }
        return obj("Title", Store.str(g, "Title", type), "Description", Store.str(g, "Description", ""),
                "MinLilv", min == null || min.compareTo(max) == 0 ? BigDecimal.ZERO : min, "Lilv", max, "ProductList", list);
    }

    private static List<Map<String, Object>> faqs(Store st) {
        List<Map<String, Object>> out = new ArrayList<>();
        int i = 0;
        for (JsonElement e : st.array("faq")) {
            JsonObject o = e.getAsJsonObject();
            i++;
            out.add(obj("Id", i, "Category", o.get("category").getAsInt(), "CategoryIndex", o.get("category").getAsInt() + 1,
                    "CategoryName", Store.str(o, "categoryName", ""), "Index", i, "Title", Store.str(o, "title", ""),
                    "Content", Store.str(o, "content", "")));
        }
        return out;
    }
}
