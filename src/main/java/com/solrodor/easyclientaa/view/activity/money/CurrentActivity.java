/*
 * Purchase screen for one product. The user enters an amount, pays from the account balance or the
 * bound bank card, can pick an interest coupon through SelAddLilvActivity, and submits with
 * http.buy. The product comes from extra "0". Account state (card binding, balance, trade
 * password) is read from App.userDao each time it is needed. onResume calls setStatus and
 * refreshes the radio labels and bank limit on every return to the screen. The text watcher
 * recomputes the projected gains as the amount changes. The chosen coupon comes back through
 * onActivityResult under request code 100 and is stored in InterestCoupon, which both the gain
 * calculation and the buy request read.
 */
package com.solrodor.easyclientaa.view.activity.money;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.entry.BankLimitEntry;
import com.solrodor.easyclientaa.model.entry.OrderInitialEntry;
import com.solrodor.easyclientaa.model.entry.RechargeEntry;
import com.solrodor.easyclientaa.model.response.InterestCouponForOrderOutput;
import com.solrodor.easyclientaa.model.response.ProductResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.Calculator;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.view.activity.my.BindCardActivity;
import com.solrodor.easyclientaa.view.activity.my.RechargeActivity;
import com.solrodor.easyclientaa.view.activity.my.SetPayPwdActivity;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_current)
public class CurrentActivity extends BaseActivity {

	@ViewInject(R.id.toolbar)
	private Toolbar toolbar;

	@ViewInject(R.id.title_tv)
	private TextView title_tv;

	@ViewInject(R.id.freeamount_tv)
	private TextView freeamount_tv;

	@ViewInject(R.id.money_et)
	private EditText money_et;

	@ViewInject(R.id.plan_gian_tv)
	private TextView plan_gian_tv;

	@ViewInject(R.id.balance_rb)
	private RadioButton balance_rb;

	@ViewInject(R.id.bank_rb)
	private RadioButton bank_rb;

	@ViewInject(R.id.banklimit_tv)
	private TextView banklimit_tv;

	@ViewInject(R.id.buy_bt)
	private Button buy_bt;

	@ViewInject(R.id.bindcard_ll)
	private LinearLayout bindcard_ll;

	@ViewInject(R.id.gorecharge_ll)
	private LinearLayout gorecharge_ll;

	@ViewInject(R.id.addlilv_plan_gain_tv)
	private TextView addlilv_plan_gain_tv;

	@ViewInject(R.id.addlilv_desc_tv)
	private TextView addlilv_desc_tv;

	@ViewInject(R.id.addlilv_title_tv)
	private TextView addlilv_title_tv;

	private ProductResponse productResponse;
	private Intent intent;

	/**
	 * Set together with PayChannelType in buyClick: balance payment gives true and 0, card payment
	 * gives false and 1. The buy callback reads it to pick the next dialog.
	 */
	private boolean UseBalance = false;
	private InterestCouponForOrderOutput InterestCoupon = null;
	/**
	 * Stays -1 until getOrderInfo returns code 0. After that, 0 shows "no coupons at all", 1 "no
	 * usable coupon" and 2 "please choose a coupon"; onActivityResult uses it to restore the title
	 * when a coupon is cleared.
	 */
	private Integer InterestCouponExistState = -1;

	private int PayChannelType;

	@Override
	protected void initView() {
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		intent = getIntent();
		productResponse = (ProductResponse) intent.getSerializableExtra("0");
		// The remaining amount is wrapped in a font tag so that Html.fromHtml shows it in a
		// highlight colour.
		freeamount_tv.setText(
				Html.fromHtml("剩余可购买额度<font color=\"#3bc5e4\">￥" + CommonUtil.conversionInt(productResponse.getFreeAmount().doubleValue()) + "</font>"));
		title_tv.setText(productResponse.getProductName());
		// Coupon availability is loaded only when a card is already bound at creation.
		if (App.userDao.getUserInfoMsg().isBindedCard()) {
			getOrderInfo();
		}
	}

	@Override
	protected void initListener() {
		money_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() >= 1) {
					// An amount above the balance disables the balance option and moves the choice
					// to the card. For example, with a balance of 500, typing 600 forces card
					// payment. Dropping back below the balance re-enables the option but leaves
					// the card checked.
					if (Double.parseDouble(s.toString()) > App.userDao.getUserInfoMsg().getBalance()) {
						balance_rb.setEnabled(false);
						bank_rb.setChecked(true);
					} else {
						balance_rb.setEnabled(true);
					}
					plan_gian_tv.setText("预计到期收益" + getPlanGain(s.toString()) + "元");
					VISIBLE(plan_gian_tv);
					// A null gain means no coupon is selected, so the extra-gain line is hidden.
					if (getAddLilvPlanGain(s.toString()) != null) {
						addlilv_plan_gain_tv.setText("加息再增收" + getAddLilvPlanGain(s.toString()) + "元");
						VISIBLE(addlilv_plan_gain_tv);
					} else {
						INVISIBLE(addlilv_plan_gain_tv);
					}
				} else {
					INVISIBLE(plan_gian_tv);
					INVISIBLE(addlilv_plan_gain_tv);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Event(R.id.buy_bt)
	private void buyClick(View view) {
		// The checks run in order: empty, below 100, not a multiple of 100, then balance payment
		// without a trade password. For example, 250 fails because 250 % 100 = 50, while 300
		// passes.
		if (isEmpty(getViewValue(money_et))) {
			T(getResources().getString(R.string.isneed));
		} else if (Double.parseDouble(getViewValue(money_et)) < 100) {
			T(getResources().getString(R.string.scarcity_money));
		} else if (Double.parseDouble(getViewValue(money_et)) % 100 != 0) {
			T(getResources().getString(R.string.moneynosure));
		} else if (balance_rb.isChecked() && !App.userDao.getUserInfoMsg().isHasTradePassword()) {
			T("请先设置交易密码");
			goTo(SetPayPwdActivity.class);
		} else {
			if (balance_rb.isChecked()) {
				UseBalance = true;
				PayChannelType = 0;
			} else {
				UseBalance = false;
				PayChannelType = 1;
			}
			// Stays null when no coupon has been chosen, so the request carries no coupon id.
			Integer InterestCouponId = null;
			if (InterestCoupon != null) {
				InterestCouponId = InterestCoupon.getId();
			}
			showProgressDialog(null);
			http.buy(productResponse.getProductObjId(), Double.parseDouble(getViewValue(money_et)), UseBalance,
					PayChannelType, productResponse.getProductName(), InterestCouponId, new AbstractSuccess<RechargeEntry>() {
						@Override
						public void onSuccess(RechargeEntry obj) {
							if (obj.getCode() == 0) {
								if (UseBalance) {
									// The entered amount, the response body and the product are
									// handed on, and the dialog depends on the payment source
									// chosen above.
									goTo(DialogUseBalanceBuyActivity.class, getViewValue(money_et), obj.getBody(), productResponse);
								} else {
									goTo(DialogBuyActivity.class, getViewValue(money_et), obj.getBody(), productResponse);
								}
							} else {
								T(obj.getMsg());
							}
						}
					});
		}
	}

	@Event(R.id.back)
	private void backClick(View view) {
		finish();
	}

	@Event(R.id.gobindcard)
	private void goBindCardClick(View view) {
		goTo(BindCardActivity.class);
	}

	@Event(R.id.gorecharge)
	private void goRechargeClick(View view) {
		goTo(RechargeActivity.class);
	}

	@Event(R.id.addlilv_ll)
	private void addLilvClick(View view) {
		// The coupon picker opens only for users with a bound card. It receives the product id as
		// "0" and the current coupon as "1" so that it can show the current selection.
		if (App.userDao.getUserInfoMsg().isBindedCard()) {
			Intent intent = new Intent(context, SelAddLilvActivity.class);
			intent.putExtra("0", productResponse.getProductObjId());
			if (InterestCoupon != null) {
				intent.putExtra("1", InterestCoupon);
			}
			startActivityForResult(intent, 100);
		}
	}

	/**
	 * Re-applies input and payment availability from the stored user state. Without a bound card,
	 * every input is disabled and the bind-card row replaces the buy button. With a card and an
	 * empty amount, the balance option is preselected unless the balance is under 100, the minimum
	 * accepted by buyClick. An amount already above the balance forces card payment, as the text
	 * watcher does.
	 */
	private void setStatus() {
		if (App.userDao.getUserInfoMsg().isBindedCard()) {
			money_et.setEnabled(true);
			bank_rb.setEnabled(true);

			if (isEmpty(getViewValue(money_et))) {
				if (App.userDao.getUserInfoMsg().getBalance() < 100) {
					balance_rb.setEnabled(false);
					bank_rb.setChecked(true);
				} else {
					balance_rb.setEnabled(true);
					balance_rb.setChecked(true);
				}
			} else if (Double.parseDouble(getViewValue(money_et)) > App.userDao.getUserInfoMsg().getBalance()) {
				balance_rb.setEnabled(false);
				bank_rb.setChecked(true);
			}
			VISIBLE(buy_bt);
			GONE(bindcard_ll);
		} else {
			money_et.setEnabled(false);
			bank_rb.setEnabled(false);
			balance_rb.setEnabled(false);
			GONE(buy_bt);
			VISIBLE(bindcard_ll);
		}
	}

	/**
	 * Runs on every resume, so returning from binding a card or recharging re-reads the balance
	 * and card details before the screen is used again.
	 */
	@Override
	protected void onResume() {
		setStatus();
		balance_rb.setText("账户支付(余额：" + CommonUtil.d2(App.userDao.getUserInfoMsg().getBalance()) + "元)");
		if (App.userDao.getUserInfoMsg().isBindedCard()) {
			VISIBLE(gorecharge_ll);
			bank_rb.setText("尾号" + App.userDao.getUserInfoMsg().getEndBankCard()
					+ CommonUtil.conversionBankName(App.userDao.getUserInfoMsg().getBankName()) + "支付");
			getBankLimit();
		} else {
			GONE(gorecharge_ll);
		}
		super.onResume();
	}

	private void getBankLimit() {
		http.getBankLimitByCode(App.userDao.getUserInfoMsg().getBankName(), new AbstractSuccess<BankLimitEntry>() {
			@Override
			public void onSuccess(BankLimitEntry obj) {
				// On a non-zero code the limit label stays as it was and the keyboard is not
				// opened.
				if (obj.getCode() == 0) {
					banklimit_tv.setText("单笔限额" + obj.getBody().getMaxAmountStr() + "，单日限额"
							+ obj.getBody().getDailyAmountStr());
					VISIBLE(banklimit_tv);
					showInputMethod(money_et);
				}
			}
		});
	}

	private void getOrderInfo() {
		showProgressDialog(null);
		http.getOrderInitialInfo(productResponse.getProductObjId(), new IResult<OrderInitialEntry>() {
			@Override
			public void result(OrderInitialEntry obj, Code code) {
				// The dialog is dismissed before the code is examined, so it closes on both
				// success and failure.
				dismissProgressDialog();
				switch (code) {
				case OK:
					if (obj.getCode() == 0) {
						InterestCouponExistState = obj.getBody().getInterestCouponExistState();
						if (obj.getBody().getInterestCouponExistState() == 0) {
							addlilv_title_tv.setText("您没有任何加息券");
						} else if (obj.getBody().getInterestCouponExistState() == 1) {
							addlilv_title_tv.setText("无可用加息券");
						} else if (obj.getBody().getInterestCouponExistState() == 2) {
							addlilv_title_tv.setText("请选择加息券");
						}
					} else {
						T(obj.getMsg());
					}

					break;

				default:
					T(code);
					break;
				}
			}
		});
	}

	/**
	 * Substitutes the entered text for each $amount$ in the product's interest formula and
	 * evaluates it with Calculator.conversion. The dollar signs are escaped because $ is special
	 * in a regex; the result goes through CommonUtil.d2.
	 */
	private String getPlanGain(String money) {
		String formula = productResponse.getLixiFormula();
		formula = formula.replaceAll("\\$amount\\$", money);
		LogUtil.v(formula);
		double amount = Calculator.conversion(formula);
		return CommonUtil.d2(amount);
	}

	/**
	 * Evaluates the product's complete formula with $amount$ set to the entered text, $yearlyLilv$
	 * set to the coupon rate as a fraction (a rate of 1.5 becomes 0.015), and $days$ set to the
	 * product duration. Returns null when no coupon is chosen, which callers use to hide the
	 * extra-gain line.
	 */
	private String getAddLilvPlanGain(String money) {
		String gain = null;
		double amount = 0;
		if (InterestCoupon != null) {
			String formula = productResponse.getCompleteLixiFormula();

			formula = formula.replaceAll("\\$amount\\$", money);
			formula = formula.replaceAll("\\$yearlyLilv\\$",
					(Double.parseDouble(InterestCoupon.getRate().toString()) / 100) + "");
			formula = formula.replaceAll("\\$days\\$", productResponse.getDuration().toString());
			LogUtil.v(formula);
			amount = Calculator.conversion(formula);
			gain = CommonUtil.d2(amount);
		}
		return gain;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for request 100 is handled, so cancelling the picker keeps the previous
		// coupon.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == 100) {
				InterestCoupon = (InterestCouponForOrderOutput) data.getSerializableExtra("coupon");
				// A null "coupon" extra means the selection was cleared, so the title falls back
				// to the availability message.
				if (InterestCoupon != null) {
					addlilv_title_tv
							.setText(Html.fromHtml("<font color=\"#ff4400\">加息+" + InterestCoupon.getRate() + "%</font>"));
					// The activation condition is shown only when the coupon has a minimum amount
					// above 0.
					if (Double.parseDouble(InterestCoupon.getMinAmount().toString()) > 0) {
						VISIBLE(addlilv_desc_tv);
						addlilv_desc_tv.setText(InterestCoupon.getActivateCondition());
					} else {
						GONE(addlilv_desc_tv);
					}
				} else {
					if (InterestCouponExistState == 0) {
						addlilv_title_tv.setText("您没有任何加息券");
					} else if (InterestCouponExistState == 1) {
						addlilv_title_tv.setText("无可用加息券");
					} else if (InterestCouponExistState == 2) {
						addlilv_title_tv.setText("请选择加息券");
					}
					GONE(addlilv_desc_tv);
				}

				// Recomputes the extra gain for the new coupon. If no amount is entered, that line
				// is left unchanged.
				if (getViewValue(money_et).length() > 0) {
					if (getAddLilvPlanGain(getViewValue(money_et)) != null) {
						addlilv_plan_gain_tv.setText("加息再增收" + getAddLilvPlanGain(getViewValue(money_et)) + "元");
						VISIBLE(addlilv_plan_gain_tv);
					} else {
						INVISIBLE(addlilv_plan_gain_tv);
					}
				}

			}
			break;
		default:
			break;
		}
	}
}
