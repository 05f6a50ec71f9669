/*
 * Shows the bind-card success screen from a BindCardResponse (extra "0") and an int flag (extra
 * "1") passed in the intent. The response's reward message list fills up to six views in order,
 * and the cached user info from App.userDao supplies the name, identity, bank icon and card tail.
 * The back button calls UtilActivity.onlyFirst() when flag is 1 and otherwise just finishes. The
 * buy button sets the shared Constant tab fields to request tab 0, then calls onlyFirst().
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.response.BindCardResponse;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.utils.UtilActivity;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 绑卡成功
 */
@ContentView(R.layout.activity_bind_succ)
public class BindSuccActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title1_tv)
    private TextView title1_tv;
    @ViewInject(R.id.desc1_tv)
    private TextView desc1_tv;
    @ViewInject(R.id.title2_tv)
    private TextView title2_tv;
    @ViewInject(R.id.desc2_tv)
    private TextView desc2_tv;
    @ViewInject(R.id.desc3_tv)
    private TextView desc3_tv;
    @ViewInject(R.id.bt)
    private Button bt;
    @ViewInject(R.id.name_tv)
    private TextView name_tv;
    @ViewInject(R.id.userid_tv)
    private TextView userid_tv;
    @ViewInject(R.id.bank_iv)
    private ImageView bank_iv;
    @ViewInject(R.id.bankid_tv)
    private TextView bankid_tv;

    private BindCardResponse data;
    /**
     * Defaults to -1 when the extra is absent, so the back button then only finishes this screen.
     */
    private int flag;

    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        data = (BindCardResponse) getIntent().getSerializableExtra("0");
        flag = getIntent().getIntExtra("1",-1);
        //title1_tv,desc1_tv,title2_tv,desc2_tv,desc3_tv,bt
        for(int i=0;i<data.getBindSuccessRewardMsg().size();i++){
            // Index 0 to 5 fill title1, desc1, title2, desc2, desc3 and the button in that order.
            // Entries past index 5 are ignored, and a shorter list leaves the remaining views with
            // their layout text.
            if(i==0){
                title1_tv.setText(data.getBindSuccessRewardMsg().get(i));
            }else if(i==1){
                desc1_tv.setText(data.getBindSuccessRewardMsg().get(i));
            }else if(i==2){
                title2_tv.setText(data.getBindSuccessRewardMsg().get(i));
            }else if(i==3){
                desc2_tv.setText(data.getBindSuccessRewardMsg().get(i));
            }else if(i==4){
                desc3_tv.setText(data.getBindSuccessRewardMsg().get(i));
            }else if(i==5){
                // The button keeps its layout label when the sixth entry is null or empty.
                if(data.getBindSuccessRewardMsg().get(i)!=null && !data.getBindSuccessRewardMsg().get(i).equals("")){
                    bt.setText(data.getBindSuccessRewardMsg().get(i));
                }
            }
        }
        name_tv.setText("欢迎"+App.userDao.getUserInfoMsg().getRealName());
        userid_tv.setText(App.userDao.getUserInfoMsg().getUserIdentity());
        bank_iv.setImageResource(CommonUtil.conversionBankIcon(App.userDao.getUserInfoMsg().getBankName()));
        // Shows the bank's display name followed by the card tail in parentheses, such as a name
        // then "(1234)" for a tail of 1234.
        bankid_tv.setText(CommonUtil.conversionBankName(App.userDao.getUserInfoMsg().getBankName())+"("+App.userDao.getUserInfoMsg().getEndBankCard()+")");
    }

    @Override
    protected void initListener() {

    }

    @Event(R.id.back)
    private void backClick(View v){
        if(flag==1){
            UtilActivity.onlyFirst();
        }else{
            finish();
        }
    }

    @Event(R.id.go_buy)
    private void goBuyClick(View v){
        // The shared static fields are written before onlyFirst() is called, so they are already
        // set when it runs.
        Constant.isChangeTab=true;
        Constant.tabPosition=0;
        UtilActivity.onlyFirst();
    }
}
