/*
 * Bottom popup that estimates the interest on a product. The user types an amount on a digit
 * keypad and steps the holding days by the product's increase cycle, and each change re-evaluates
 * the product's interest formula. The constructor binds views through initCalculatorData, seeds
 * the days with the product duration and the amount with 10000, then calls setLilv before
 * getPlanGain, because getPlanGain reads the rate that setLilv leaves in nowlilv. Every keypad,
 * step and clear handler ends by calling getPlanGain, so the shown gain follows the current
 * amount, days and rate.
 */
package com.solrodor.easyclientaa.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.model.response.ProductResponse;
import com.solrodor.easyclientaa.model.response.SubLilvModel;
import com.solrodor.easyclientaa.utils.Calculator;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.utils.ToastUtil;

import org.xutils.common.util.LogUtil;

/**
 * 收益计算器PopupWindow
 */

public class CalculatorBottomPW extends PopupWindow implements View.OnClickListener{
    private View mMenuView;
    private TextView amount_tv,lilv_tv,
            add_tv,reduce_tv,
            calculator1,calculator2,calculator3,calculator4,
            calculator5, calculator6, calculator7,calculator8,
            calculator9, calculator00, calculator0;
    private TextView days_tv;
    private TextView num_tv;

    private RelativeLayout calculator_del;
    private ImageView del_iv;
    private ProductResponse response;
    /**
     * Annual rate in percent, chosen by setLilv for the current day count; getPlanGain divides it
     * by 100 before substitution.
     */
    private double nowlilv;
    /**
     * Upper bound on the typed amount. For example, "9999999" followed by "00" would give
     * 999999900, so setNum refuses it.
     */
    private double max=99999999;
    @SuppressLint("ClickableViewAccessibility")
    public CalculatorBottomPW(final Activity context, final ProductResponse obj) {
        super(context);
        response=obj;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_calculator, null);
        // Must run before the day and amount texts are set below, because it is what assigns
        // days_tv, num_tv and the other view fields.
        initCalculatorData();
        this.setContentView(mMenuView);
        // 设置PopupWindow的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow的弹入弹出动画
        this.setAnimationStyle(R.style.AnimBottom);
        //设置焦点
        this.setFocusable(true);

        // Lets the popup work alongside the soft keyboard, resizing the content instead of being
        // covered by it.
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //解决PopupWindow弹出后，背景变暗问题
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // Dims the whole activity window to 70% opacity as soon as the popup is constructed, not
        // when it is shown; the dismiss listener below puts it back to 1.
        final WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);

        //点击弹出框上方区域关闭popwindow
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top edge of pop_layout inside the content view marks where the visible panel
                // starts, so a release above it counts as a tap on the empty area.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consumes every touch on the content view, including those that do not dismiss.
                return true;
            }
        });
        this.setOnDismissListener(new OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = context
                        .getWindow().getAttributes();
                params.alpha = 1f;
                context.getWindow().setAttributes(params);
            }
        });

        //截取最大投资天数
        days_tv.setText(obj.getDuration()+"");
        // Default amount shown each time the calculator is built.
        num_tv.setText("10000");
        //拿到利率
        setLilv(obj);
        //计算预期收益
        getPlanGain();

        del_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the amount to "0" rather than empty, because setNum treats "0" as the
                // empty state and the formula needs a number.
                num_tv.setText("0");
                //计算预期收益
                getPlanGain();
            }
        });
        add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps up one increase cycle only while the days are below the product duration,
                // so starting from the duration, add does nothing until reduce has been used. The
                // rate is refreshed before the gain because getPlanGain uses nowlilv.
                if (Integer.parseInt(days_tv.getText().toString()) < obj.getDuration()) {
                    Integer days = Integer.parseInt(days_tv.getText().toString()) + obj.getIncreaseCycle();
                    days_tv.setText(days+"");
                    setLilv(obj);
                    getPlanGain();
                }
            }
        });
        reduce_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps down only while at least two cycles remain, so the day count never drops
                // below one increase cycle.
                if (Integer.parseInt(days_tv.getText().toString()) >= 2 * obj.getIncreaseCycle()) {
                    Integer days = Integer.parseInt(days_tv.getText().toString()) - obj.getIncreaseCycle();
                    days_tv.setText(days+"");
                    setLilv(obj);
                    getPlanGain();
                }
            }
        });
    }

    /**
     * Appends a typed key to the amount. When the amount is "0", "00" is ignored and any other key
     * replaces the zero, so no leading zeros form. Otherwise the key is appended if the result
     * stays within max, and a toast is shown instead if it would not. The gain is recalculated in
     * either case.
     */
    private void setNum(String str) {
        if (num_tv.getText().toString().trim().equals("0")) {
            if (!str.equals("00")) {
                if(Double.parseDouble(str)>max){
                    ToastUtil.show("输入金额超过限制");
                }else {
                    num_tv.setText(str);
                }
            }
        } else {
            if(Double.parseDouble(num_tv.getText()+str)>max){
                ToastUtil.show("输入金额超过限制");
            }else {
                num_tv.setText(num_tv.getText() + str);
            }
        }
        getPlanGain();
    }

    private void setLilv(ProductResponse obj) {
        // Picks the rate tier as days / increaseCycle - 1; for example, 90 days with a 30-day
        // cycle gives index 2. A day count beyond the tier list uses the last tier, and each
        // tier's rate is its base plus its increase. Without tiers, the product's flat rate is
        // used. The cycle must be nonzero for the division.
        int position = Integer.parseInt(days_tv.getText().toString()) / obj.getIncreaseCycle() - 1;
        double lilv = 0;
        if(obj.getSubLilv()!=null&&obj.getSubLilv().size()>0) {
            if (obj.getSubLilv().size() < position + 1) {
                lilv = obj.getSubLilv().get(obj.getSubLilv().size() - 1).getBaseLilv() + obj.getSubLilv().get(obj.getSubLilv().size() - 1).getLilvIncrease();
            } else {
                lilv = obj.getSubLilv().get(position).getBaseLilv() + obj.getSubLilv().get(position).getLilvIncrease();
            }
        }else{
            lilv=obj.getLilv();
        }
        lilv_tv.setText("（年利率"+lilv+"%）");
        nowlilv=lilv;
    }
    //计算预期收益
    private void getPlanGain(){
        // Fills the product's formula template by replacing the $amount$, $yearlyLilv$ and $days$
        // placeholders, then evaluates it with Calculator.conversion; a 6% rate, for example, is
        // substituted as 0.06. The placeholders are regex patterns, so the dollar signs are
        // escaped.
        String s=response.getCompleteLixiFormula();
        s= s.replaceAll("\\$amount\\$", num_tv.getText().toString());
        s= s.replaceAll("\\$yearlyLilv\\$", (nowlilv/100.0)+"");
        s= s.replaceAll("\\$days\\$", days_tv.getText().toString());
        LogUtil.v(s);
        double result = Calculator.conversion(s);
        //保留两位小数
        amount_tv.setText(CommonUtil.d2(result)+"元");
    }
    @Override
    public void onClick(View view) {
        // All keypad views share this listener. The digit keys route through setNum, and the
        // delete key is handled here directly.
        switch (view.getId()) {
            case R.id.calculator1:
                setNum("1");
                break;
            case R.id.calculator2:
                setNum("2");
                break;
            case R.id.calculator3:
                setNum("3");
                break;
            case R.id.calculator4:
                setNum("4");
                break;
            case R.id.calculator5:
                setNum("5");
                break;
            case R.id.calculator6:
                setNum("6");
                break;
            case R.id.calculator7:
                setNum("7");
                break;
            case R.id.calculator8:
                setNum("8");
                break;
            case R.id.calculator9:
                setNum("9");
                break;
            case R.id.calculator00:
                setNum("00");
                break;
            case R.id.calculator0:
                setNum("0");
                break;
            case R.id.calculator_del:
                // Removes the last digit. When only one digit remains, the amount becomes "0"
                // instead of empty, so later keys and the formula still see a number.
                if (num_tv.getText().toString().trim().length() > 1) {
                    num_tv.setText(num_tv.getText().toString().substring(0, num_tv.getText().length() - 1));
                } else {
                    num_tv.setText("0");
                }
                //计算预期收益
               getPlanGain();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化key
     */
    private void initCalculatorData() {
        //控件赋值
        lilv_tv = (TextView) mMenuView.findViewById(R.id.lilv_tv);
        amount_tv = (TextView) mMenuView.findViewById(R.id.amount_tv);
        num_tv = (TextView) mMenuView.findViewById(R.id.num_tv);
        days_tv = (TextView) mMenuView.findViewById(R.id.days_tv);
        reduce_tv = (TextView) mMenuView.findViewById(R.id.reduce_tv);
        add_tv = (TextView) mMenuView.findViewById(R.id.add_tv);
        del_iv = (ImageView) mMenuView.findViewById(R.id.del_iv);
        calculator1 = (TextView) mMenuView.findViewById(R.id.calculator1);
        calculator2 = (TextView) mMenuView.findViewById(R.id.calculator2);
        calculator3 = (TextView) mMenuView.findViewById(R.id.calculator3);
        calculator4 = (TextView) mMenuView.findViewById(R.id.calculator4);
        calculator5 = (TextView) mMenuView.findViewById(R.id.calculator5);
        calculator6 = (TextView) mMenuView.findViewById(R.id.calculator6);
        calculator7 = (TextView) mMenuView.findViewById(R.id.calculator7);
        calculator8 = (TextView) mMenuView.findViewById(R.id.calculator8);
        calculator9 = (TextView) mMenuView.findViewById(R.id.calculator9);
        calculator00 = (TextView) mMenuView.findViewById(R.id.calculator00);
        calculator0 = (TextView) mMenuView.findViewById(R.id.calculator0);
        calculator_del = (RelativeLayout) mMenuView.findViewById(R.id.calculator_del);
        //点击监听
        calculator1.setOnClickListener(this);
        calculator2.setOnClickListener(this);
        calculator3.setOnClickListener(this);
        calculator4.setOnClickListener(this);
        calculator5.setOnClickListener(this);
        calculator6.setOnClickListener(this);
        calculator7.setOnClickListener(this);
        calculator8.setOnClickListener(this);
        calculator9.setOnClickListener(this);
        calculator00.setOnClickListener(this);
        calculator0.setOnClickListener(this);
        calculator_del.setOnClickListener(this);

    }
}
