/*
 * Static binders that fill one list row's views from one response object, shared by the convert
 * methods of adapters on several screens. Each public method writes one model onto the fixed view
 * ids of its row layout, and the private helpers at the bottom turn nulls into "", "0" or "0.00"
 * and cut dates from ISO-like strings by position rather than parsing them. Rows whose LayoutType
 * is -1 become a "no more" footer by hiding content_ll and showing nomore_tv, so normal rows set
 * both back because holders are recycled.
 */
package com.solrodor.easyclientaa.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.recyclerview.ViewHolder;
import com.solrodor.easyclientaa.model.response.FinancialCapitalResponse;
import com.solrodor.easyclientaa.model.response.FixedAssetsV2Response;
import com.solrodor.easyclientaa.model.response.GiftPackageListResponse;
import com.solrodor.easyclientaa.model.response.InterestCouponOutput;
import com.solrodor.easyclientaa.model.response.ProductResponse;
import com.solrodor.easyclientaa.model.response.RedPacketOutput;
import com.solrodor.easyclientaa.model.response.TradeResponse;
import com.solrodor.easyclientaa.model.response.WithdrawItemResponse;

import java.math.BigDecimal;

/**
 * 各列表行（item_* 布局）的数据绑定，供多个页面的 CommonAdapter.convert 共用。
 */
public class AdapterMethodUtil {

    /**
     * 理财金（礼包类型 4，item_gift）。State 0 为待激活，其余为已使用/已过期。
     */
    public static void gift(Context context, ViewHolder holder, GiftPackageListResponse response) {
        FinancialCapitalResponse exp = response.getExpMoney();
        // Without an experience-money object the method returns before setting any view.
        if (exp == null) return;
        // The amount is truncated, not rounded, e.g. 88.9 shows "88元"; a null amount shows "0元".
        holder.setText(R.id.amount_tv, (exp.getAmount() == null ? "0" : CommonUtil.conversionInt(exp.getAmount().doubleValue())) + "元");
        holder.setText(R.id.desc_tv, str(exp.getActivateCondition()));
        holder.setText(R.id.time_tv, "有效期至" + date(exp.getEndTime()));
        // Null-safe comparison of the boxed State: null or any value other than 0 is shown as
        // used, in gray4.
        boolean usable = exp.getState() != null && exp.getState() == 0;
        holder.setText(R.id.state_tv, usable ? "待激活" : "已使用");
        holder.setTextColorRes(R.id.state_tv, usable ? R.color.error : R.color.gray4);
    }

    /**
     * 现金红包（礼包类型 5，item_gift_red）。
     */
    public static void giftRed(Context context, ViewHolder holder, GiftPackageListResponse response) {
        RedPacketOutput red = response.getRedPacket();
        if (red == null) return;
        holder.setText(R.id.amount_tv, money(red.getAmount()) + "元");
        holder.setText(R.id.desc_tv, str(red.getDescription()));
        holder.setText(R.id.time_tv, "获得时间 " + date(red.getCreateTime()));
        // Red packets carry no state here, so every one gets the same issued label in the error
        // colour.
        holder.setText(R.id.state_tv, "已发放");
        holder.setTextColorRes(R.id.state_tv, R.color.error);
    }

    /**
     * 加息券（礼包类型 7，item_gift_addlilv）。State 0 为可使用，其余为已使用/已过期。
     */
    public static void giftAddLilv(Context context, ViewHolder holder, GiftPackageListResponse response) {
        InterestCouponOutput coupon = response.getInterestCoupon();
        if (coupon == null) return;
        // Trailing zeros are dropped, e.g. a rate of 1.50 shows "+1.5%" and null shows "+0%".
        holder.setText(R.id.amount_tv, "+" + plain(coupon.getRate()) + "%");
        holder.setText(R.id.desc_tv, str(coupon.getLimitDescription()));
        holder.setText(R.id.time_tv, "有效期至" + date(coupon.getEndUseTime()));
        boolean usable = coupon.getState() != null && coupon.getState() == 0;
        holder.setText(R.id.state_tv, usable ? "可使用" : "已使用或已过期");
        holder.setTextColorRes(R.id.state_tv, usable ? R.color.error : R.color.gray4);
    }

    /**
     * 交易记录（item_record）。LayoutType -1 是列表末尾的“没有更多了”行。
     */
    public static void record(Context context, ViewHolder holder, TradeResponse response) {
        // Footer row: content is hidden and the no-more text shown; the normal path below reverses
        // both because this holder may have shown a footer before.
        if (response.getLayoutType() == -1) {
            holder.setVisible(R.id.content_ll, false);
            holder.setVisible(R.id.nomore_tv, true);
            return;
        }
        holder.setVisible(R.id.content_ll, true);
        holder.setVisible(R.id.nomore_tv, false);
        int type = response.getType();
        String title = tradeTypeName(type);
        // Only type 6 appends the product name, e.g. type 6 with product X gives "购买-X"; type 14
        // also maps to "购买" but never gets the name.
        if (type == 6 && !isEmpty(response.getProductName())) {
            title = title + "-" + response.getProductName();
        }
        holder.setText(R.id.title_tv, title);
        // Types 2 and 6 count as outflows, shown with a minus in black; every other type, unknown
        // ones included, shows a plus in the error colour, e.g. 100 of type 2 gives "-100.00".
        boolean income = type != 2 && type != 6;
        holder.setText(R.id.amount_tv, (income ? "+" : "-") + CommonUtil.d2(response.getAmount()));
        holder.setTextColorRes(R.id.amount_tv, income ? R.color.error : R.color.black);
        holder.setText(R.id.time_tv, dateTime(response.getCreateTime()));
        // The server's state description is used when it has non-blank text; otherwise the numeric
        // state is mapped, and codes outside 0-3 give an empty label.
        holder.setText(R.id.state_tv, isEmpty(response.getStateDescription()) ? tradeStateName(response.getState()) : response.getStateDescription());
    }

    /**
     * 我的定期（item_new_regular_list）。LayoutType -1 是列表末尾的“没有更多了”行。
     */
    public static void regularList(Context context, ViewHolder holder, FixedAssetsV2Response response) {
        if (response.getLayoutType() == -1) {
            holder.setVisible(R.id.content_ll, false);
            holder.setVisible(R.id.nomore_tv, true);
            return;
        }
        holder.setVisible(R.id.content_ll, true);
        holder.setVisible(R.id.nomore_tv, false);
        holder.setText(R.id.title_tv, str(response.getProductName()));
        // Only State 1 means ended; null or any other value is treated as running, and then
        // isCanRedeem picks between the redeemable and accruing labels.
        boolean ended = response.getState() != null && response.getState() == 1;
        if (ended) {
            holder.setText(R.id.state_tv, "已结束");
            holder.setTextColorRes(R.id.state_tv, R.color.gray4);
        } else {
            holder.setText(R.id.state_tv, response.isCanRedeem() ? "可赎回" : "计息中");
            holder.setTextColorRes(R.id.state_tv, response.isCanRedeem() ? R.color.error : R.color.main_color);
        }
        holder.setText(R.id.amount_tv, "投资金额" + money(response.getAmount()) + "元");
        holder.setText(R.id.lilv_tv, "年化" + plain(response.getLilv()) + "%");
        holder.setText(R.id.time_tv, date(response.getStartDate()) + "至" + date(response.getEndDate()));
        if (ended) {
            // For an ended holding, current gains are shown when an actual redeem time exists,
            // otherwise expected gains.
            BigDecimal gains = response.getActualNextRedeemTime() != null ? response.getCurrentGains() : response.getExpectedGains();
            holder.setText(R.id.gains_tv, "实际收益" + money(gains) + "元");
            holder.setText(R.id.redeem_tv, "");
        } else {
            holder.setText(R.id.gains_tv, "持仓收益" + money(response.getCurrentGains()) + "元");
            // The next-redeem line stays blank when the server sends no non-blank date.
            holder.setText(R.id.redeem_tv, isEmpty(response.getNextRedeemTime()) ? "" : "下一开放赎回日 " + date(response.getNextRedeemTime()));
        }
        // The coupon line is set only for a positive rate; null, zero or negative clears it, so a
        // recycled row does not keep an earlier coupon.
        if (response.getInterestCouponLilv() != null && response.getInterestCouponLilv().signum() > 0) {
            holder.setText(R.id.addlilv_tv, "加息券+" + plain(response.getInterestCouponLilv()) + "%");
        } else {
            holder.setText(R.id.addlilv_tv, "");
        }
    }

    /**
     * 提现中（item_withdrawing）。“取消提现”确认后通过 callback.go(订单号) 交回页面处理。
     */
    public static void withdrawing(final Context context, ViewHolder holder, final WithdrawItemResponse response, final ICallback callback) {
        holder.setText(R.id.amount_tv, "提现" + CommonUtil.d2(response.getAmount()) + "元");
        holder.setText(R.id.time_tv, "申请时间 " + dateTime(response.getCreateTime()));
        holder.setText(R.id.state_tv, isEmpty(response.getStateDescription()) ? "处理中" : response.getStateDescription());
        holder.setText(R.id.desc_tv, "订单号 " + str(response.getOrderNo()));
        View cancel = holder.getView(R.id.cancel_bt);
        // A new listener is set on every bind, replacing the one left by the row this holder
        // showed before, so the dialog always acts on the current response.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("温馨提示");
                builder.setMessage("确定取消这笔提现吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the order number goes back; the page's ICallback decides what to do
                        // with it.
                        callback.go(response.getOrderNo());
                    }
                });
                // A null listener just closes the dialog.
                builder.setNegativeButton("再想想", null);
                builder.show();
            }
        });
    }

    /**
     * 首页月标列表（item_yue）。
     */
    public static void yue(Context context, ViewHolder holder, ProductResponse response) {
        // Monthly and weekly rows share one binder, so both layouts must contain every id that
        // product() sets.
        product(holder, response);
    }

    /**
     * 首页周标列表（item_zhou）。
     */
    public static void zhou(Context context, ViewHolder holder, ProductResponse response) {
        product(holder, response);
    }

    private static void product(ViewHolder holder, ProductResponse response) {
        holder.setText(R.id.name_tv, str(response.getProductName()));
        // The rate is printed with String.valueOf as is, while minLilv goes through plain(); e.g.
        // minLilv 6.00 with lilv 8.5 gives "6~8.5%".
        String lilv = response.getLilv() == null ? "0" : String.valueOf(response.getLilv());
        if (response.getMinLilv() != null && response.getMinLilv().signum() > 0) {
            lilv = plain(response.getMinLilv()) + "~" + lilv;
        }
        holder.setText(R.id.lilv_tv, lilv + "%");
        holder.setText(R.id.duration_tv, (response.getDuration() == null ? "0" : response.getDuration()) + "天");
        holder.setText(R.id.freeamount_tv, (response.getFreeAmount() == null ? "0" : CommonUtil.conversionInt(response.getFreeAmount())) + "元");
        // Buyable products show the minimum amount truncated to whole yuan, e.g. 100.0 gives
        // "100元起投"; others show the server's reason, or sold-out when it is blank.
        if (response.isCanBuy()) {
            holder.setText(R.id.state_tv, CommonUtil.conversionInt(response.getMinBuyAmount()) + "元起投");
            holder.setTextColorRes(R.id.state_tv, R.color.main_color);
        } else {
            holder.setText(R.id.state_tv, isEmpty(response.getNotCanBuyReason()) ? "已售罄" : response.getNotCanBuyReason());
            holder.setTextColorRes(R.id.state_tv, R.color.gray4);
        }
    }

    /**
     * 交易类型名：1-7 见 TradeResponse.Type 的注释；其余按交易记录页的分组（Record3 充值 {1,18}、
     * Record4 购买 {5,6,7,14}、Record5 赎回 {3,11,12,13}）。
     */
    private static String tradeTypeName(int type) {
        // Codes 1 and 18 share recharge, 6 and 14 share purchase, and 11 to 13 share redeem; any
        // unlisted code, such as 8 to 10 or 15 to 17, falls to "其他".
        switch (type) {
            case 1:
            case 18:
                return "充值";
            case 2:
                return "提现";
            case 3:
                return "期末退款";
            case 4:
                return "提现奖励";
            case 5:
                return "推荐人奖励";
            case 6:
                return "购买";
            case 7:
                return "月盈币充值";
            case 14:
                return "购买";
            case 11:
            case 12:
            case 13:
                return "赎回";
            default:
                return "其他";
        }
    }

    /**
     * Codes other than 0 to 3 give an empty string.
     */
    private static String tradeStateName(int state) {
        switch (state) {
            case 0:
                return "待审核";
            case 1:
                return "成功";
            case 2:
                return "审核未通过";
            case 3:
                return "已取消";
            default:
                return "";
        }
    }

    private static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty, so "  " falls back exactly like null.
        return s == null || s.trim().length() == 0;
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static String plain(BigDecimal value) {
        // toPlainString after stripTrailingZeros avoids exponent form, e.g. 100.00 strips to 1E+2
        // but prints as "100".
        return value == null ? "0" : value.stripTrailingZeros().toPlainString();
    }

    private static String money(BigDecimal value) {
        // The value passes through double and d2 rounds it half-up to two places; null shows
        // "0.00".
        return value == null ? "0.00" : CommonUtil.d2(value.doubleValue());
    }

    /**
     * "2017-07-14T10:20:30" → "2017-07-14"
     */
    private static String date(String time) {
        if (time == null) return "";
        // Keeps the first 10 characters, the yyyy-MM-dd part; shorter strings pass through
        // unchanged.
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /**
     * "2017-07-14T10:20:30" → "2017-07-14 10:20"
     */
    private static String dateTime(String time) {
        if (time == null) return "";
        // Every 'T' becomes a space before the cut to 16 characters, which keeps minutes and drops
        // seconds.
        String t = time.replace('T', ' ');
        return t.length() > 16 ? t.substring(0, 16) : t;
    }
}
