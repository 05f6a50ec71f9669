/*
 * Bottom popup shown before redeeming a fixed-term holding, urging the user to keep it by showing
 * how many more days and how much more interest a later holding point would give. The constructor
 * only wires views, dimming and the continue button; setMonty must be called afterwards to fill
 * the texts and enable the redeem button. The extra interest comes from evaluating the same
 * formula template once per gain model and subtracting the results. Redeeming either sends the
 * user to set a trade password or opens the redemption screen with the amount and asset id.
 */
package com.solrodor.easyclientaa.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.response.FixedAssetsV2Response;
import com.solrodor.easyclientaa.model.response.GainsGrowthDetailModel;
import com.solrodor.easyclientaa.utils.Calculator;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.utils.ToastUtil;
import com.solrodor.easyclientaa.view.activity.my.DialogRedeemActivity;
import com.solrodor.easyclientaa.view.activity.my.SetPayPwdActivity;

import org.xutils.common.util.LogUtil;

/**
 * 赎回的弹出框
 */
public class RedeemBottomPW extends PopupWindow {
    private View mMenuView;
    private Button redeem_bt,carryon_bt;
    private TextView tv,num_tv;
    private FixedAssetsV2Response response;
    private GainsGrowthDetailModel oldGainModel;
    /**
     * Interest formula template with $amount$, $yearlyLilv$ and $days$ placeholders, filled in by
     * getAddLilvPlanGain.
     */
    private String CompleteLixiFormula;
    private GainsGrowthDetailModel newGainModel;
    private Activity context;

    @SuppressLint("ClickableViewAccessibility")
    public RedeemBottomPW(final Activity context, FixedAssetsV2Response response, GainsGrowthDetailModel oldGainModel, GainsGrowthDetailModel newGainModel, String CompleteLixiFormula) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_isredeem, null);
        redeem_bt = mMenuView.findViewById(R.id.redeem_bt);
        carryon_bt = mMenuView.findViewById(R.id.carryon_bt);
        tv = mMenuView.findViewById(R.id.tv);
        num_tv = mMenuView.findViewById(R.id.num_tv);
        this.CompleteLixiFormula = CompleteLixiFormula;
        this.oldGainModel = oldGainModel;
        this.newGainModel = newGainModel;
        this.setContentView(mMenuView);
        // 设置PopupWindow的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow的弹入弹出动画
        this.setAnimationStyle(R.style.AnimBottom);
        //设置焦点
        this.setFocusable(true);

        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //解决PopupWindow弹出后，背景变暗问题
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // Dims the activity as soon as the popup is built; the dismiss listener restores full
        // opacity.
        final WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);

        //点击弹出框上方区域关闭popwindow
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release above the top of pop_layout dismisses; every touch on the content is
                // consumed either way.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // 在dismiss中恢复透明度
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = context
                        .getWindow().getAttributes();
                params.alpha = 1f;
                context.getWindow().setAttributes(params);
            }
        });
        this.context = context;
        this.response = response;
        carryon_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Shows the amount and the retention message, then wires the redeem button. The day figure is
     * newGainModel's buy days minus oldGainModel's, for example 90 - 30 = 60. redeemMoney must
     * parse as a double, because both getGain and the redeem handler parse it.
     */
    public void setMonty(final String redeemMoney){
        num_tv.setText("赎回金额:" + redeemMoney);
        tv.setText(Html.fromHtml("小金强烈挽留，再持有" + "<font color=\"#ff4400\">" + (newGainModel.getBuyDays()-oldGainModel.getBuyDays())  + "</font>" + "天，利息多" + "<font color=\"#ff4400\">" + getGain(redeemMoney) + "</font>" + "元"));

        redeem_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed first, so the popup is closed whichever screen opens next.
                dismiss();
                if(!App.userDao.getUserInfoMsg().isHasTradePassword()){
                    ToastUtil.show("请先设置交易密码");
                    Intent intent=new Intent(context, SetPayPwdActivity.class);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, DialogRedeemActivity.class);
                    // The amount goes under extra key "0" as a double, and the fixed asset id goes
                    // under "1".
                    intent.putExtra("0", Double.parseDouble(redeemMoney));
                    intent.putExtra("1", response.getFixedAssetId());
                    context.startActivity(intent);
                }
            }
        });
    }

    private String getGain(String redeemMoney) {
        //旧的预期收益
        String oldGain = getAddLilvPlanGain(redeemMoney, oldGainModel.getRate().add(oldGainModel.getInterestCouponRate()).toString(), oldGainModel.getBuyDays() + "");
        //新的预期收益
        String newGain = getAddLilvPlanGain(redeemMoney, newGainModel.getRate().add(newGainModel.getInterestCouponRate()).toString(), newGainModel.getBuyDays() + "");
        return CommonUtil.d2(Double.parseDouble(newGain) - Double.parseDouble(oldGain));
    }

    private String getAddLilvPlanGain(String redeemMoney, String lilv, String day) {
        // Uses the same substitution as the calculator popup. The percent rate is divided by 100,
        // so "6.0" becomes 0.06, and the filled expression is evaluated by Calculator.conversion
        // and rounded to two decimals.
        String s = CompleteLixiFormula;
        s = s.replaceAll("\\$amount\\$", redeemMoney);
        s = s.replaceAll("\\$yearlyLilv\\$", (Double.parseDouble(lilv) / 100.0) + "");
        s = s.replaceAll("\\$days\\$", day);
        LogUtil.v(s);
        double result = Calculator.conversion(s);
        //保留两位小数
        return CommonUtil.d2(result);
    }
}
