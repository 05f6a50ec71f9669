/*
 * Simple-interest calculator. initView takes the annual rate in percent from extra "0" and a type
 * from extra "1", where 1 relabels the screen as 定期. The compute button checks that both inputs
 * are filled in, then shows money × rate/100 × days / 365, formatted by CommonUtil.d2.
 */
package com.solrodor.easyclientaa.view.activity.money;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_calculator)
public class CalculatorActivity extends BaseActivity {

	@ViewInject(R.id.toolbar)
	private Toolbar toolbar;

	@ViewInject(R.id.type_tv)
	private TextView type_tv;

	@ViewInject(R.id.lilv_tv)
	private TextView lilv_tv;

	@ViewInject(R.id.money_et)
	private EditText money_et;

	@ViewInject(R.id.day_et)
	private EditText day_et;

	@ViewInject(R.id.money_tv)
	private TextView money_tv;

	private double lilv;
	private int type;

	@Override
	protected void initView() {
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		// If the extra is missing, the rate defaults to 0, so every result is 0.
		lilv = getIntent().getDoubleExtra("0", 0);
		type = getIntent().getIntExtra("1", 0);// 0为默认 1为定期
		if (type == 1) {
			type_tv.setText("定期");
		}
		lilv_tv.setText(CommonUtil.d2(lilv) + "%");
	}

	@Override
	protected void initListener() {
	}

	@Event(R.id.compute)
	private void computeClick(View view) {
		// Days is checked before money, so when both are empty only the day field shakes.
		if (isEmpty(getViewValue(day_et))) {
			day_et.startAnimation(shake);
			return;
		}

		if (isEmpty(getViewValue(money_et))) {
			money_et.startAnimation(shake);
			return;
		}

		// For example, 10000 at a rate of 5 over 30 days gives 10000 × 0.05 × 30 / 365 ≈ 41.096
		// before formatting; both fields are parsed as numbers, so their text must be numeric.
		double income = Double.parseDouble(getViewValue(money_et)) * (lilv / 100)
				* (Integer.parseInt(getViewValue(day_et))) / 365;
		money_tv.setText(CommonUtil.d2(income));
	}

	@Event(R.id.back)
	private void backClick(View view) {
		finish();
	}
}
