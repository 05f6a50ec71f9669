/*
 * Static helpers for formatting money, mapping bank codes to names and icons, checking mobile
 * numbers, generating random codes, and handling dates and HH:mm times in the Asia/Shanghai zone.
 * The bank tables are filled once in the static block and afterwards only read. The date methods
 * build a new SimpleDateFormat on each call and pin it to the same zone as the Calendar.
 */
package com.solrodor.easyclientaa.utils;

import android.text.TextUtils;

import com.solrodor.easyclientaa.R;

import org.xutils.common.util.LogUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * 类描述：通用工具（金额格式、银行信息、手机号校验、时间）
 */
public class CommonUtil {

    /**
     * 平台时间（停售时间等）按北京时间算。
     */
    private static final TimeZone CHINA = TimeZone.getTimeZone("Asia/Shanghai");

    /**
     * Eleven digits: a leading 1, a second digit from 3 to 9, then nine more.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final String PWD_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 银行代码 → 银行名称。用户信息的 BankName 里存的是银行代码。
     */
    private static final Map<String, String> BANK_NAMES = new HashMap<>();
    /**
     * 银行代码 → 图标
     */
    private static final Map<String, Integer> BANK_ICONS = new HashMap<>();

    static {
        BANK_NAMES.put("ICBC", "工商银行");
        BANK_NAMES.put("ABC", "农业银行");
        BANK_NAMES.put("BOC", "中国银行");
        BANK_NAMES.put("CCB", "建设银行");
        BANK_NAMES.put("CMB", "招商银行");
        BANK_NAMES.put("COMM", "交通银行");
        BANK_NAMES.put("PSBC", "邮储银行");
        BANK_NAMES.put("CIB", "兴业银行");
        BANK_NAMES.put("CEB", "光大银行");
        BANK_NAMES.put("CMBC", "民生银行");
        BANK_NAMES.put("CITIC", "中信银行");
        BANK_NAMES.put("SPDB", "浦发银行");
        BANK_NAMES.put("GDB", "广发银行");
        BANK_NAMES.put("PAB", "平安银行");
        BANK_NAMES.put("HXB", "华夏银行");

        // Only four codes have icons, so the other banks in BANK_NAMES resolve to 0 in
        // conversionBankIcon.
        BANK_ICONS.put("ICBC", R.mipmap.icon_zggsbangk);
        BANK_ICONS.put("ABC", R.mipmap.icon_nybangk);
        BANK_ICONS.put("BOC", R.mipmap.icon_zgbangk);
        BANK_ICONS.put("CMB", R.mipmap.icon_zsbangk);
    }

    /**
     * 保留两位小数，如 1234.5 → "1234.50"。结果不带千分位，可以再用 Double.parseDouble 读回。
     */
    public static String d2(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "0.00";
        // Double.toString gives the shortest decimal text, so 2.675 stays exactly 2.675 and rounds
        // half-up to "2.68", whereas new BigDecimal(2.675) would give 2.67.
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 去掉小数部分，如 1000.0 → "1000"。
     */
    public static String conversionInt(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "0";
        // DOWN truncates toward zero, e.g. 99.99 gives "99" and -1.5 gives "-1".
        return new BigDecimal(Double.toString(value)).setScale(0, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 银行代码转银行名称；认不出的原样返回（可能本来就是名称），null 返回 ""。
     */
    public static String conversionBankName(String bankCode) {
        if (bankCode == null) return "";
        // The lookup uses the trimmed, upper-cased code, e.g. " icbc" finds 工商银行; a miss returns
        // the original untrimmed string.
        String name = BANK_NAMES.get(bankCode.trim().toUpperCase(Locale.US));
        return name != null ? name : bankCode;
    }

    /**
     * 银行代码（或银行名称）转图标资源 id；没有图标的银行返回 0（setImageResource(0) 即不显示图标）。
     */
    public static int conversionBankIcon(String bankCode) {
        if (bankCode != null) {
            String code = bankCode.trim().toUpperCase(Locale.US);
            Integer icon = BANK_ICONS.get(code);
            if (icon != null) return icon;
            // Second pass for a bank name given instead of a code, e.g. 招商银行 maps back to CMB and
            // its icon; names without an icon fall through to 0.
            for (Map.Entry<String, String> e : BANK_NAMES.entrySet()) {
                if (e.getValue().equals(bankCode.trim()) && BANK_ICONS.containsKey(e.getKey())) {
                    return BANK_ICONS.get(e.getKey());
                }
            }
        }
        return 0;
    }

    /**
     * 11 位大陆手机号
     */
    public static boolean isMobileNO(String mobile) {
        // Trimmed first, so surrounding spaces are accepted.
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * 每次请求 token 时上送的随机码（16 位字母数字）。
     */
    public static String getRandomPwd() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            // Each of the 16 characters is drawn independently from the 62 letters and digits.
            sb.append(PWD_CHARS.charAt(RANDOM.nextInt(PWD_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 今天，如 "2017-07-14"。
     */
    public static String nowTime() {
        return addTime(0);
    }

    /**
     * 今天加 days 天，格式同 nowTime。
     */
    public static String addTime(int days) {
        Calendar calendar = Calendar.getInstance(CHINA);
        // Calendar.add rolls months and years over, e.g. one day after a month's last day is the
        // 1st of the next month; negative days go back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        sf.setTimeZone(CHINA);
        return sf.format(calendar.getTime());
    }

    /**
     * 服务器时间（unix 时间戳，秒；大于 1e12 的按毫秒算）转北京时间 "HH:mm"。
     */
    public static String unixTimestampToHour(long serverTime) {
        // Values above 1e12 are taken as milliseconds, others as seconds and multiplied by 1000.
        long millis = serverTime > 1000000000000L ? serverTime : serverTime * 1000L;
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        sf.setTimeZone(CHINA);
        // DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds.
        return sf.format(millis);
    }

    /**
     * 当前时刻 now 是否已到停售时刻 stopTime（都是 "HH:mm"），到了（当天 24 点前）返回 true。
     */
    public static boolean isShow(String now, String stopTime) {
        int n = minutes(now);
        int s = minutes(stopTime);
        // An unparsable side gives -1 and the result false; e.g. now "14:30" (870) against stop
        // "14:00" (840) gives true.
        return n >= 0 && s >= 0 && n >= s;
    }

    private static int minutes(String hhmm) {
        if (TextUtils.isEmpty(hhmm)) return -1;
        // Input with no colon counts as whole hours, e.g. "9" is 540 minutes; any non-numeric part
        // gives -1.
        String[] parts = hhmm.trim().split(":");
        try {
            int h = Integer.parseInt(parts[0].trim());
            int m = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
            return h * 60 + m;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * 标题后缀：正式服务器为 ""，测试服务器加标记。
     */
    public static String conversionServer(String url) {
        // Any URL containing "test", in any letter case, gets the test-server suffix.
        if (url != null && url.toLowerCase(Locale.US).contains("test")) {
            return "(测试)";
        }
        return "";
    }

    /**
     * 按渠道（AndroidManifest 的 UMENG_CHANNEL）做的设置：目前各渠道相同，只记日志。
     */
    public static void selChannel(String umengChannel) {
        LogUtil.v("channel:" + umengChannel);
    }
}
