package com.solrodor.easyclientaa.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * In-memory state of the replacement backend and the money rules shared by the handlers. All
 * access happens while holding the Store's lock (StubServer synchronizes on it).
 */
public class Store {
    public static final int T_RECHARGE = 1, T_WITHDRAW = 2, T_REFUND = 3, T_INVITE_REWARD = 5, T_BUY = 6;
    public static final int GIFT_EXP = 4, GIFT_RED = 5, GIFT_COUPON = 7;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    public static class User {
        public int id;
        public String phone, password, tradePassword, gesture;
        public String realName, identity, bankCode, cardNo, cardEnd, bankPhone;
        public boolean cardBound;
        public BigDecimal balance = BigDecimal.ZERO.setScale(2), frozen = BigDecimal.ZERO.setScale(2);
        public boolean redeemRemind = true;
        public Map<Integer, Boolean> push = new HashMap<>();
        public LocalDateTime registerTime;
        public User inviter;
        public BigDecimal contributed = BigDecimal.ZERO.setScale(2);
        public boolean invested;
        public List<Gift> gifts = new ArrayList<>();
    }

    /** A gift package: 4 理财金 (experience money), 5 现金红包, 7 加息券. */
    public static class Gift {
        public int id, type, days, state;
        public BigDecimal amount = BigDecimal.ZERO, rate = BigDecimal.ZERO, minAmount = BigDecimal.ZERO, maxAmount = BigDecimal.ZERO;
        public List<String> productTypes = new ArrayList<>();
        public String limitDescription, activateCondition, description;
        public LocalDateTime createTime;
        public LocalDate useFrom, useTo, start;
        public int daysAccrued;
        public BigDecimal accrued = BigDecimal.ZERO.setScale(2);
    }

    public static class Product {
        public int id, cycle, duration, index;
        public String name, type, desc;
        public BigDecimal rate, baseRate, rateStep, total, free, minBuy, maxBuy;

        boolean tiered() {
            return cycle > 0 && cycle < duration;
        }

        int cycleDays() {
            return tiered() ? cycle : duration;
        }

        int cycles() {
            return duration / cycleDays();
        }

        /** Yearly rate (percent) of the idx-th cycle, 1-based. */
        BigDecimal tierRate(int idx) {
            if (!tiered()) return rate;
            return baseRate.add(rateStep.multiply(BigDecimal.valueOf(idx - 1))).min(rate);
        }

        /** Yearly rate for a holding kept this many days: the rate of the last completed cycle. */
        BigDecimal rateAt(int days) {
            return tierRate(Math.min(cycles(), Math.max(1, days / cycleDays())));
        }

        BigDecimal minRate() {
            return tiered() ? baseRate : rate;
        }

        /** Product type code sent to the app: 1 week, 2 new-user, 3 month. */
        int typeCode() {
            return type.equals("month") ? 3 : type.equals("newuser") ? 2 : 1;
        }

        int layoutType() {
            return type.equals("month") ? 2 : 1;
        }
    }

    /** A holding: money bought into a product, earning its rate per day from its start date. */
    public static class Asset {
        public int id, days, state;
        public User user;
        public Product product;
        public String orderNo;
        public BigDecimal amount, principal, redeemed = BigDecimal.ZERO.setScale(2), accrued = BigDecimal.ZERO.setScale(2),
                paid = BigDecimal.ZERO.setScale(2), couponRate = BigDecimal.ZERO;
        public Gift coupon;
        public LocalDateTime buyTime, endTime;
        public LocalDate start;

        public LocalDate endDate() {
            return start.plusDays(product.duration);
        }

        /** Gains earned and not yet paid out. */
        public BigDecimal unpaid() {
            return accrued.subtract(paid);
        }
    }

    public static class Trade {
        public String id, flowId, productName, stateDescription;
        public User user;
        public int type, state;
        public BigDecimal amount, platformAmount = BigDecimal.ZERO, bankAmount = BigDecimal.ZERO, fee = BigDecimal.ZERO;
        public Product product;
        public LocalDateTime createTime, updateTime;
        public boolean usedCoupon;
    }

    public static class Order {
        public String orderNo, tradeNo, kind;
        public User user;
        public Product product;
        public BigDecimal amount;
        public boolean useBalance, smsSent;
        public Gift coupon, expActivated;
        public int state = 0; // 0 created, 1 with the bank, 3 paid, 2 failed
        public Asset asset;
        public LocalDateTime time;
    }

    public static class Withdraw {
        public String orderNo;
        public User user;
        public BigDecimal amount;
        public int state; // 0 pending, 1 paid out, 3 cancelled
        public LocalDateTime time;
        public Trade trade;
    }

    public static class Token {
        public String access, refresh;
        public User user;
        public long expires, refreshExpires;
    }

    public static class Feedback {
        public String phone, content, contactWay;
        public LocalDateTime time;
    }

    public static class GainRec {
        public User user;
        public LocalDate date;
        public String productName;
        public BigDecimal gains;
    }

    public static class Reward {
        public User inviter, invitee;
        public BigDecimal amount;
        public LocalDateTime time;
    }

    static class Sms {
        String code;
        long expires;
    }

    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<String, Order> orders = new HashMap<>();
    final List<Asset> assets = new ArrayList<>();
    final List<Trade> trades = new ArrayList<>();
    final List<Withdraw> withdraws = new ArrayList<>();
    final List<GainRec> gains = new ArrayList<>();
    final List<Reward> rewards = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    final List<String> errorLogs = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    /** The server clock starts at 10:00 of today's date, runs with real time and is moved by offset. */
    private final LocalDateTime clockStart = LocalDate.now().atTime(10, 0);
    private final long realStart = System.currentTimeMillis();
    Duration offset = Duration.ZERO;
    /** Card payments wait for StubServer.bankAnswers instead of completing at once. */
    boolean bankAnswersLater;

    Store(JsonObject seed) {
        this.seed = seed;
        int i = 0;
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.id = o.get("id").getAsInt();
            p.name = o.get("name").getAsString();
            p.type = o.get("type").getAsString();
            p.desc = str(o, "desc", "");
            p.rate = o.get("rate").getAsBigDecimal();
            p.baseRate = o.has("baseRate") ? o.get("baseRate").getAsBigDecimal() : p.rate;
            p.rateStep = o.has("rateStep") ? o.get("rateStep").getAsBigDecimal() : BigDecimal.ZERO;
            p.cycle = o.has("cycle") ? o.get("cycle").getAsInt() : 0;
            p.duration = o.get("duration").getAsInt();
            p.total = m(o.get("total").getAsDouble());
            p.free = m(o.get("free").getAsDouble());
            p.minBuy = m(o.get("minBuy").getAsDouble());
            p.maxBuy = m(o.get("maxBuy").getAsDouble());
            p.index = ++i;
            products.put(p.id, p);
        }
    }

    // ---- clock, ids, money ----

    LocalDateTime now() {
        return clockStart.plus(Duration.ofMillis(System.currentTimeMillis() - realStart)).plus(offset);
    }

    long nowSeconds() {
        return now().atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    LocalDate today() {
        return now().toLocalDate();
    }

    int id() {
        return ++nextId;
    }

    String orderNo(String prefix) {
        return prefix + now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id();
    }

    static BigDecimal m(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP);
    }

    static BigDecimal r2(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP);
    }

    static String time(LocalDateTime t) {
        return t == null ? null : t.format(TIME);
    }

    static String day(LocalDate d) {
        return d == null ? null : d.format(DAY);
    }

    /** Interest on principal at a yearly rate (percent) for days: principal * rate/100 * days/365. */
    static BigDecimal interest(BigDecimal principal, BigDecimal rate, int days) {
        return principal.multiply(rate).multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP);
    }

    /** Gains of a holding's current principal after days held. */
    static BigDecimal cum(Asset a, int days) {
        return interest(a.principal, a.product.rateAt(days).add(a.couponRate), days);
    }

    static String str(JsonObject o, String k, String def) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : def;
    }

    JsonObject rules() {
        return seed.getAsJsonObject("rules");
    }

    int rule(String k, int def) {
        return rules() != null && rules().has(k) ? rules().get(k).getAsInt() : def;
    }

    String config(String key) {
        return str(seed.getAsJsonObject("appConfig"), key, null);
    }

    // ---- users, SMS, tokens ----

    User userByPhone(String phone) {
        User u = users.get(phone);
        if (u == null) throw new StubServer.Fail("该手机号未注册");
        return u;
    }

    User register(String phone, String password) {
        if (users.containsKey(phone)) throw new StubServer.Fail("该手机号已注册");
        User u = new User();
        u.id = id();
        u.phone = phone;
        u.password = password;
        u.registerTime = now();
        users.put(phone, u);
        if (seed.has("registerGifts")) {
            for (JsonElement e : seed.getAsJsonArray("registerGifts")) u.gifts.add(gift(e.getAsJsonObject()));
        }
        return u;
    }

    Gift gift(JsonObject o) {
        Gift g = new Gift();
        g.id = id();
        g.type = o.get("type").getAsInt();
        if (o.has("amount")) g.amount = m(o.get("amount").getAsDouble());
        if (o.has("rate")) g.rate = o.get("rate").getAsBigDecimal();
        if (o.has("days")) g.days = o.get("days").getAsInt();
        if (o.has("minAmount")) g.minAmount = m(o.get("minAmount").getAsDouble());
        if (o.has("maxAmount")) g.maxAmount = m(o.get("maxAmount").getAsDouble());
        if (o.has("productTypes")) {
            for (JsonElement t : o.getAsJsonArray("productTypes")) g.productTypes.add(t.getAsString());
        }
        g.limitDescription = str(o, "limitDescription", "全部产品可用");
        g.activateCondition = str(o, "activateCondition", "");
        g.description = str(o, "description", "");
        g.createTime = now();
        g.useFrom = today();
        g.useTo = today().plusDays(o.has("validDays") ? o.get("validDays").getAsInt() : 365);
        return g;
    }

    void bindCard(User u, String cardNo, String realName, String identity, String bankPhone) {
        u.cardNo = cardNo;
        String digits = cardNo.replaceAll("\\D", "");
        u.cardEnd = cardNo.matches("\\d{12,19}") ? digits.substring(digits.length() - 4) : bankPhone.substring(bankPhone.length() - 4);
        u.realName = realName;
        u.identity = identity;
        u.bankPhone = bankPhone;
        u.bankCode = str(rules(), "defaultBank", "CMB");
        u.cardBound = true;
    }

    String sendSms(String purpose, String phone) {
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1000000));
        // On the server clock, so that advance() lets a code run out.
        s.expires = nowSeconds() * 1000 + rule("smsMinutes", 5) * 60000L;
        sms.put(purpose + "|" + phone, s);
        lastSms.put(phone, s.code);
        StubServer.log("SMS to " + phone + " (" + purpose + "): " + s.code);
        return s.code;
    }

    void checkSms(String purpose, String phone, String code) {
        if (code == null) throw new StubServer.Fail("请输入验证码");
        Sms s = sms.get(purpose + "|" + phone);
        if (s == null) throw new StubServer.Fail("请先获取验证码");
        if (s.expires < nowSeconds() * 1000) throw new StubServer.Fail("验证码已过期，请重新获取");
        if (!s.code.equals(code)) throw new StubServer.Fail("验证码错误");
        sms.remove(purpose + "|" + phone);
    }

    Token issue(User u) {
        Token t = new Token();
        t.access = UUID.randomUUID().toString().replace("-", "");
        t.user = u;
        t.expires = System.currentTimeMillis() + rule("tokenSeconds", 7200) * 1000L;
        tokens.put(t.access, t);
        if (u != null) {
            t.refresh = UUID.randomUUID().toString().replace("-", "");
            t.refreshExpires = System.currentTimeMillis() + rule("refreshDays", 30) * 86400000L;
            refreshTokens.put(t.refresh, t);
        }
        return t;
    }

    void checkTradePassword(User u, String pwd) {
        if (u.tradePassword == null) throw new StubServer.Fail("请先设置交易密码");
        if (pwd == null || !u.tradePassword.equals(pwd)) throw new StubServer.Fail("交易密码错误");
    }

    // ---- money movements ----

    Trade trade(User u, int type, BigDecimal amount, Product p, String desc) {
        Trade t = new Trade();
        t.id = orderNo("T");
        t.flowId = String.valueOf(id());
        t.user = u;
        t.type = type;
        t.amount = r2(amount);
        t.product = p;
        t.productName = p != null ? p.name : desc;
        t.state = 1;
        t.stateDescription = desc;
        t.createTime = t.updateTime = now();
        trades.add(t);
        return t;
    }

    /** Adds money to the balance and records it. */
    Trade credit(User u, BigDecimal amount, int type, Product p, String desc) {
        u.balance = r2(u.balance.add(amount));
        Trade t = trade(u, type, amount, p, desc);
        t.platformAmount = t.amount;
        return t;
    }

    /** Moves the state forward to the server clock: daily gains, maturities, experience money, withdrawals. */
    void settle() {
        LocalDate today = today();
        for (Asset a : assets) {
            if (a.state != 0) continue;
            int target = (int) Math.min(ChronoUnit.DAYS.between(a.start, today), a.product.duration);
            while (a.days < target) {
                int k = ++a.days;
                BigDecimal g = cum(a, k).subtract(cum(a, k - 1));
                a.accrued = a.accrued.add(g);
                gain(a.user, a.start.plusDays(k - 1), a.product.name, g);
            }
            if (a.days >= a.product.duration) {
                BigDecimal payout = a.principal.add(a.unpaid());
                a.paid = a.accrued;
                a.state = 1;
                a.endTime = a.endDate().atStartOfDay();
                credit(a.user, payout, T_REFUND, a.product, "到期回款");
                a.principal = BigDecimal.ZERO.setScale(2);
            }
        }
        for (User u : users.values()) {
            for (Gift g : u.gifts) {
                if (g.type != GIFT_EXP || g.state != 1) continue;
                int target = (int) Math.min(ChronoUnit.DAYS.between(g.start, today), g.days);
                while (g.daysAccrued < target) {
                    int k = ++g.daysAccrued;
                    BigDecimal d = interest(g.amount, g.rate, k).subtract(interest(g.amount, g.rate, k - 1));
                    g.accrued = g.accrued.add(d);
                    gain(u, g.start.plusDays(k - 1), "理财金", d);
                }
                if (g.daysAccrued >= g.days) {
                    g.state = 4;
                    if (g.accrued.signum() > 0) credit(u, g.accrued, T_REFUND, null, "理财金收益");
                }
            }
        }
        for (Withdraw w : withdraws) {
            if (w.state == 0 && !w.time.toLocalDate().plusDays(rule("withdrawDays", 1)).isAfter(today)) {
                w.state = 1;
                w.user.frozen = r2(w.user.frozen.subtract(w.amount));
                w.trade.state = 1;
                w.trade.stateDescription = "提现成功";
                w.trade.updateTime = now();
            }
        }
    }

    private void gain(User u, LocalDate date, String name, BigDecimal g) {
        if (g.signum() == 0) return;
        GainRec r = new GainRec();
        r.user = u;
        r.date = date;
        r.productName = name;
        r.gains = g;
        gains.add(r);
    }

    // ---- figures per user ----

    List<Asset> assetsOf(User u) {
        List<Asset> out = new ArrayList<>();
        for (Asset a : assets) if (a.user == u) out.add(a);
        return out;
    }

    BigDecimal fixedAmount(User u) {
        BigDecimal s = BigDecimal.ZERO.setScale(2);
        for (Asset a : assetsOf(u)) if (a.state == 0) s = s.add(a.principal);
        return s;
    }

    /** Gains earned by live holdings and active experience money, not yet paid out. */
    BigDecimal unpaidGains(User u) {
        BigDecimal s = BigDecimal.ZERO.setScale(2);
        for (Asset a : assetsOf(u)) if (a.state == 0) s = s.add(a.unpaid());
        return s.add(expGains(u, true));
    }

    BigDecimal expGains(User u, boolean activeOnly) {
        BigDecimal s = BigDecimal.ZERO.setScale(2);
        for (Gift g : u.gifts) if (g.type == GIFT_EXP && (g.state == 1 || !activeOnly)) s = s.add(g.accrued);
        return s;
    }

    BigDecimal totalGains(User u) {
        BigDecimal s = BigDecimal.ZERO.setScale(2);
        for (GainRec r : gains) if (r.user == u) s = s.add(r.gains);
        return s;
    }

    BigDecimal gainsOn(User u, LocalDate d) {
        BigDecimal s = BigDecimal.ZERO.setScale(2);
        for (GainRec r : gains) if (r.user == u && r.date.equals(d)) s = s.add(r.gains);
        return s;
    }

    /** Balance + holdings + frozen withdrawals + unpaid gains. */
    BigDecimal totalAssets(User u) {
        return u.balance.add(fixedAmount(u)).add(u.frozen).add(unpaidGains(u));
    }

    /** Gains a live holding will have earned at maturity. */
    static BigDecimal expectedGains(Asset a) {
        if (a.state != 0) return a.accrued;
        return a.accrued.add(cum(a, a.product.duration)).subtract(cum(a, a.days));
    }

    /** Today is an open redeem day of this holding (end of a rate cycle, before maturity), before the cut-off hour. */
    boolean canRedeem(Asset a) {
        return a.state == 0 && a.product.tiered() && a.days > 0 && a.days % a.product.cycleDays() == 0
                && a.days < a.product.duration && now().getHour() < rule("redeemHourOfDay", 15);
    }

    /** Next open redeem day of a tiered live holding (today if today is one), or null. */
    LocalDate nextRedeemDay(Asset a) {
        if (a.state != 0 || !a.product.tiered()) return null;
        int c = a.product.cycleDays();
        int d = a.days > 0 && a.days % c == 0 && now().getHour() < rule("redeemHourOfDay", 15) ? a.days : (a.days / c + 1) * c;
        return d < a.product.duration ? a.start.plusDays(d) : null;
    }

    List<Gift> gifts(User u, int type) {
        List<Gift> out = new ArrayList<>();
        for (Gift g : u.gifts) if (g.type == type) out.add(g);
        return out;
    }

    /** Unused gifts (usable coupons not past their end date, unactivated experience money, red packets). */
    int usableGiftCount(User u) {
        int n = 0;
        for (Gift g : u.gifts) if (g.state == 0 && !(g.type == GIFT_COUPON && g.useTo.isBefore(today()))) n++;
        return n;
    }

    boolean boughtNewUser(User u) {
        for (Asset a : assets) if (a.user == u && a.product.type.equals("newuser")) return true;
        return false;
    }

    static String maskPhone(String p) {
        return p.length() == 11 ? p.substring(0, 3) + "****" + p.substring(7) : p;
    }

    JsonArray array(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }
}
