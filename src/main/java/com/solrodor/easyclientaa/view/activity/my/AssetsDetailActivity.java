/*
 * Asset breakdown screen filled from two Serializable intent extras: the asset summary under "0"
 * and the withdrawal list under "1". Rows link to the fixed-term list, pending withdrawals and the
 * record screen.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.model.response.MyAssetsResponse;
import com.solrodor.easyclientaa.model.response.WithdrawListResponse;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_assets_detail)
public class AssetsDetailActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.totalassets_tv)
    private TextView totalassets_tv;
    @ViewInject(R.id.balance_tv)
    private TextView balance_tv;
    @ViewInject(R.id.fixedamount_tv)
    private TextView fixedamount_tv;
    @ViewInject(R.id.withdrawalamount_tv)
    private TextView withdrawalamount_tv;
    private MyAssetsResponse myAssets;
    private WithdrawListResponse withdrawList;
    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Precondition: both extras must be present, because the values are read below without
        // checks.
        myAssets = (MyAssetsResponse) getIntent().getSerializableExtra("0");
        withdrawList = (WithdrawListResponse) getIntent().getSerializableExtra("1");
        // Concatenating with an empty string turns the numeric total into text before setText.
        totalassets_tv.setText(""+myAssets.getTotalAssets());
        balance_tv.setText(myAssets.getBalance()+"元");
        fixedamount_tv.setText(myAssets.getFixedAmount() + "元 >");
        // With pending withdrawals the row gets a ">" and the main colour to mark it as tappable,
        // matching the guard in goWithdrawClick; with none it is plain text.
        if(withdrawList.getCount()>0) {
            withdrawalamount_tv.setText(myAssets.getWithdrawalAmount() + "元 >");
            withdrawalamount_tv.setTextColor(getResources().getColor(R.color.main_color));
        }
        else withdrawalamount_tv.setText(myAssets.getWithdrawalAmount() + "元");
    }

    @Override
    protected void initListener() {

    }
    @Event(R.id.regular_ll)
    private void goRegularClick(View view) {
        goTo(RegularListActivity.class);
    }
    @Event(R.id.withdraw_ll)
    private void goWithdrawClick(View view) {
        // A null list or a count of 0 or less makes the row do nothing.
        if (null == withdrawList || withdrawList.getCount()<=0) {
            return;
        }
        goTo(WithdrawingActivity.class);
    }
    @Event(R.id.record_ll)
    private void goRecordClick(View view) {
        goTo(RecordActivity.class);
    }
    @Event(R.id.more_back_iv)
    private void backClick(View view) {
        finish();
    }
}
