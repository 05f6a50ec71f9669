/*
 * Shows the outcome of a finished purchase. initView reads the product, amount and order number
 * from intent extras "0", "1" and "2" and shows the product name. getData then requests the
 * payment details for that order number and fills the amount, date, rate, gain, experience-money
 * and coupon labels. The back key and the back, lookuser and lookproduct buttons all call
 * UtilActivity.onlyFirst; lookuser first sets Constant.isChangeTab and Constant.tabPosition to 1.
 */
package com.solrodor.easyclientaa.view.activity.money;

import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.SuccPayEntry;
import com.solrodor.easyclientaa.model.response.ProductResponse;
import com.solrodor.easyclientaa.utils.UtilActivity;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_buy_success)
public class BuySuccessActivity extends BaseActivity {

	@ViewInject(R.id.toolbar)
	private Toolbar toolbar;

	@ViewInject(R.id.title_tv)
	private TextView title_tv;

	@ViewInject(R.id.money_tv)
	private TextView money_tv;

	@ViewInject(R.id.starttime_tv)
	private TextView starttime_tv;

	@ViewInject(R.id.endtime_tv)
	private TextView endtime_tv;

	@ViewInject(R.id.cycle_tv)
	private TextView cycle_tv;

	@ViewInject(R.id.lilv_tv)
	private TextView lilv_tv;

	@ViewInject(R.id.gain_tv)
	private TextView gain_tv;
	@ViewInject(R.id.tag_ll)
	private LinearLayout tag_ll;
	@ViewInject(R.id.tag_tv)
	private TextView tag_tv;

	@ViewInject(R.id.add_lilv_tv)
	private TextView add_lilv_tv;

	@ViewInject(R.id.add_gains_tv)
	private TextView add_gains_tv;

	private ProductResponse productResponse;
	private String OrderNo;
	private String money;

	@Override
	protected void initView() {
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		// The next lines dereference productResponse straight away, so the caller must put a
		// ProductResponse under extra "0".
		productResponse = (ProductResponse) getIntent().getSerializableExtra("0");
		money = getIntent().getStringExtra("1");
		OrderNo = getIntent().getStringExtra("2");
		title_tv.setText(productResponse.getProductName());
		// This must run after OrderNo is read, because the request is keyed on that order number.
		getData();
	}

	@Override
	protected void initListener() {
	}

	@Event(R.id.lookuser)
	private void lookUserClick(View view) {
		Constant.isChangeTab = true;
		Constant.tabPosition = 1;
		UtilActivity.onlyFirst();
	}

	@Event(R.id.lookproduct)
	private void lookProductClick(View view) {
		UtilActivity.onlyFirst();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default back handling is skipped and only
		// onlyFirst runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			UtilActivity.onlyFirst();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Event(R.id.back)
	private void backClick(View view) {
		UtilActivity.onlyFirst();
	}

	private void getData() {
		showProgressDialog(null);
		http.SuccPay(OrderNo, new AbstractSuccess<SuccPayEntry>() {
			@Override
			public void onSuccess(SuccPayEntry obj) {
				// A code of 0 means the body is filled in; any other code shows the server message
				// and leaves the labels unfilled.
				if (obj.getCode() == 0) {
					money_tv.setText("购买金额：" + obj.getBody().getAmount() + "元");
					starttime_tv.setText("购买起息：" + obj.getBody().getStartTime());
					endtime_tv.setText("到期兑付：" + obj.getBody().getEndTime());
					cycle_tv.setText("灵活赎回：" + obj.getBody().getProductDesc());
					// Equal bounds show one rate, for example min 6 and max 6 gives "6%", while
					// min 5 and max 8 gives the range "5~8%".
					if (obj.getBody().getMinLilv().compareTo(obj.getBody().getMaxLilv()) == 0) {
						lilv_tv.setText("年化利率：" + obj.getBody().getMinLilv() + "%");
					} else {
						lilv_tv.setText(
								"年化利率：" + obj.getBody().getMinLilv() + "~" + obj.getBody().getMaxLilv() + "%");
					}
					gain_tv.setText("到期收益：" + obj.getBody().getMaxLixi() + "元");
					// The experience-money tag row and the two coupon labels are made visible only
					// when the matching flag is set; otherwise they keep their layout visibility.
					if(obj.getBody().isUseExpMoney()){
						tag_tv.setText(obj.getBody().getNewExpMoneyUsedDesc());
						VISIBLE(tag_ll);
					}
					if (obj.getBody().isUseInterestCoupon()) {
						add_lilv_tv.setText("+" + obj.getBody().getInterestCouponLilv() + "%");
						add_gains_tv.setText("+" + obj.getBody().getInterestCouponLixi() + "元");
						VISIBLE(add_lilv_tv);
						VISIBLE(add_gains_tv);
					}
				} else {
					T(obj.getMsg());
				}
			}
		});
	}

}
