/*
 * Builds the invite-friends screen from three independent requests started in initView. They fetch
 * the invite index (QR link, rules, share texts, campaign period), the invited-friend list with
 * total earnings, and the latest reward message. Only the index request shows and dismisses the
 * progress dialog; the other two update their own views whenever they return, in any order. Share
 * fields filled by the index request are read later by showShare, which the four share buttons
 * call with a platform name. A rule overlay, mask_ll, is shown and hidden with animations.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.recyclerview.CommonAdapter;
import com.solrodor.easyclientaa.adapter.base.recyclerview.ViewHolder;
import com.solrodor.easyclientaa.model.entry.InviteActivityEntry;
import com.solrodor.easyclientaa.model.entry.InviteFriendListEntry;
import com.solrodor.easyclientaa.model.entry.LatestRewardEntry;
import com.solrodor.easyclientaa.model.response.InviteFriendOutput;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.BitmapUtil;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.solrodor.easyclientaa.widget.CustomScrollView;
import com.solrodor.easyclientaa.widget.FullyLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 邀请好友
 */
@ContentView(R.layout.activity_invite)
public class InviteActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.rule_tv)
    private TextView rule_tv;// 活动规则
    @ViewInject(R.id.qrcode_iv)
    private ImageView qrcode_iv;// 二维码
    @ViewInject(R.id.scrollview)
    private CustomScrollView scrollview;// 滚动
    @ViewInject(R.id.mask_ll)
    private LinearLayout mask_ll;// 蒙层规则
    @ViewInject(R.id.total_red_tv)
    private TextView total_red_tv;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(R.id.foot_ll)
    private LinearLayout foot_ll;
    @ViewInject(R.id.headdesc_tv)
    private TextView headdesc_tv;
    @ViewInject(R.id.top_ll)
    private LinearLayout top_ll;
    @ViewInject(R.id.top_time_tv)
    private TextView top_time_tv;
    @ViewInject(R.id.nodata_ll)
    private LinearLayout nodata_ll;
    @ViewInject(R.id.latest_msg_tv)
    private TextView latest_msg_tv;
    /**
     * Invite link with the $device$ token already replaced; the same text is encoded into the QR
     * image.
     */
    private String HTML_INVITE = "";
    /**
     * The share texts stay empty strings until getInviteIndex returns a share config, so sharing
     * before that sends empty fields.
     */
    private String share_title = "";
    private String share_content = "";
    private String share_url = "";
    private String share_picurl = "";
    private CommonAdapter adapter;//适配器

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        scrollview.smoothScrollTo(0, 20);// 让scrollview滚动到顶部附近
        recycler_view.setLayoutManager(new FullyLinearLayoutManager(context));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // The three requests are fired back to back without waiting for each other.
        initData();
        initHistoryData();//初始化历史数据
        getlatestreward();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 初始化数据
     */
    private void initData() {
        showProgressDialog(null);
        http.getInviteIndex(new IResult<InviteActivityEntry>() {
            @Override
            public void result(InviteActivityEntry obj, Code code) {
                dismissProgressDialog();
                // Any non-OK transport code is shown through T(code), and the body is not read in
                // that case.
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            if (obj.getBody() != null) {
                                // An id of 0 hides the top block that holds the campaign period,
                                // while the rest of the body is still applied.
                                if (obj.getBody().getId() == 0) {
                                    GONE(top_ll);
                                }

                                // replaceAll takes a regex, so the dollar signs must be escaped. A
                                // link ending in ?from=$device$ becomes ?from=android.
                                // getQRCodeUrl must be non-null here.
                                HTML_INVITE = obj.getBody().getQRCodeUrl().replaceAll("\\$device\\$", "android");
                                // The QR image is generated locally from the link text, with 480
                                // passed as the size argument.
                                qrcode_iv.setImageBitmap(BitmapUtil.createImage(HTML_INVITE, 480));

                                rule_tv.setText(obj.getBody().getRule());

                                headdesc_tv.setText(obj.getBody().getHeadDescription());// 顶部活动描述

                                // Without a share config, the share fields keep their previous
                                // values.
                                if (obj.getBody().getShareConfig() != null) {
                                    share_title = obj.getBody().getShareConfig().getTitle();// 分享的标题
                                    share_content = obj.getBody().getShareConfig().getContent();// 分享的内容
                                    // The url gets the same $device$ substitution as the QR link;
                                    // title, content and picture are taken unchanged.
                                    share_url = obj.getBody().getShareConfig().getUrl().replaceAll("\\$device\\$", "android");// 分享的链接
                                    share_picurl = obj.getBody().getShareConfig().getPicUrl();// 分享的图片
                                }

                                // The period text is set only when both ends are non-empty, giving
                                // start + 至 + end; otherwise the layout's own text stays.
                                if (!isEmpty(obj.getBody().getStartTime()) && !isEmpty(obj.getBody().getEndTime())) {
                                    top_time_tv.setText(obj.getBody().getStartTime() + "至" + obj.getBody().getEndTime());
                                }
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
     * 初始化历史记录
     */
    private void initHistoryData() {
        http.getInviteFriends(new AbstractSuccess<InviteFriendListEntry>() {
            @Override
            public void onSuccess(InviteFriendListEntry obj) {
                // Requires a code of 0 and a non-null friend list. Otherwise nothing in this
                // section changes, including nodata_ll.
                if (obj.getCode() == 0 && obj.getBody().getInviteFriendList() != null) {
                    // The amount is turned into a string and parsed as a double before being
                    // passed to CommonUtil.conversionInt. Its toString must therefore be numeric,
                    // or parseDouble throws NumberFormatException.
                    total_red_tv.setText("已赚" + CommonUtil.conversionInt(Double.parseDouble(obj.getBody().getTotalRedpacketAmount().toString())) + "元");
                    // A non-empty list fills the recycler and shows foot_ll. An empty one hides
                    // foot_ll and shows nodata_ll instead.
                    if (obj.getBody().getInviteFriendList().size() > 0) {
                        initRecycler(obj.getBody().getInviteFriendList());
                        VISIBLE(foot_ll);
                    } else {
                        GONE(foot_ll);
                        VISIBLE(nodata_ll);
                    }
                }
            }
        });
    }

    /**
     * 获取最新的发放记录
     */
    private void getlatestreward() {
        http.getLatestreWard(new IResult<LatestRewardEntry>() {
            @Override
            public void result(LatestRewardEntry latestRewardEntry, Code code) {
                // Only OK with code 0 and a non-null body updates latest_msg_tv; any other outcome
                // is ignored without a message.
                switch (code) {
                    case OK:
                        if (latestRewardEntry.getCode() == 0) {
                            if (latestRewardEntry.getBody() != null) {
                                latest_msg_tv.setText(latestRewardEntry.getBody().getInviteUserPhone() + "获现金奖励" + latestRewardEntry.getBody().getRewardAmount().toString() + "元");
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * 初始化
     *
     * @param data
     */
    private void initRecycler(List<InviteFriendOutput> data) {
        adapter = new CommonAdapter<InviteFriendOutput>(context, R.layout.item_invite1, data) {
            @Override
            public void convert(ViewHolder holder, InviteFriendOutput invite) {
                holder.setText(R.id.tv1, invite.getRegisterUserPhone());
                // replaceAll replaces every T in the time, so a value shaped like
                // yyyy-MM-ddTHH:mm:ss shows a space instead of the T, followed by 注册.
                holder.setText(R.id.tv2, invite.getCreateTime().replaceAll("T", " ") + "注册");

                // State 0 and unknown states share the gray_no colour and an empty tv4. Only state
                // 1 shows the contribution text, in gray4.
                if (invite.getInvestState() == 0) {
                    holder.setText(R.id.tv3, "未投资");
                    holder.setTextColorRes(R.id.tv3, R.color.gray_no);
                    holder.setText(R.id.tv4, "");
                } else if (invite.getInvestState() == 1) {
                    holder.setText(R.id.tv3, "已投资");
                    holder.setTextColorRes(R.id.tv3, R.color.gray4);
                    holder.setText(R.id.tv4, invite.getContributeAmountDesc());
                } else {
                    holder.setText(R.id.tv3, "状态不明");
                    holder.setTextColorRes(R.id.tv3, R.color.gray_no);
                    holder.setText(R.id.tv4, "");
                }

            }
        };
        recycler_view.setAdapter(adapter);
    }

    @Event(R.id.show_rl)
    private void showClick(View v) {
        MobclickAgent.onEvent(context,"ShowInviteRule");// 显示活动规则
        ShowAnim(mask_ll);
    }

    @Event(R.id.close_tv)
    private void closeClick(View v) {
        HideAnim(mask_ll);
    }

    /**
     * Registering a click handler makes mask_ll consume taps, so touches on the open overlay do
     * not reach the views under it.
     */
    @Event(R.id.mask_ll)
    private void maskClick(View v) {
    }

    @Event(R.id.back_fl)
    private void backClick(View v) {
        finish();
    }

    /**
     * Visibility switches to GONE right after the a1 animation starts, without waiting for it to
     * finish. ShowAnim does the same with a2 and VISIBLE.
     */
    private void HideAnim(View ll) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.a1);
        ll.startAnimation(animation);
        GONE(ll);
    }

    private void ShowAnim(View ll) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.a2);
        ll.startAnimation(animation);
        VISIBLE(ll);
    }




    /**
     * 分享
     *
     * @param platform
     */
    private void showShare(String platform) {
        LogUtil.v(share_title + "__" + share_url + "__" + share_content + "__" + share_picurl);
        // ShareSDK is initialised on every share call, before the OnekeyShare is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(share_title);
        // 标题的超链接
        oks.setTitleUrl(share_url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(share_content);
        oks.setImageUrl(share_picurl);
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl(share_url);
        // comment是我对这条分享的评论，仅在人人网使用
        oks.setComment("");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(share_url);
        // With a null platform, no platform is set on OnekeyShare; shareClick always passes one.
        if (platform != null) {
            oks.setPlatform(platform);
        }

        // 启动分享GUI
        oks.show(this);
    }

    @Event({R.id.wechat_ll, R.id.zone_ll, R.id.qq_ll, R.id.wechatfrient_ll})
    private void shareClick(View v) {
        // Each of the four buttons maps to one ShareSDK platform: zone_ll goes to QZone and
        // wechatfrient_ll goes to WechatMoments.
        switch (v.getId()) {
            case R.id.wechat_ll:
                showShare(Wechat.NAME);
                break;
            case R.id.qq_ll:
                showShare(QQ.NAME);
                break;
            case R.id.zone_ll:
                showShare(QZone.NAME);
                break;
            case R.id.wechatfrient_ll:
                showShare(WechatMoments.NAME);
                break;
        }
    }
}
