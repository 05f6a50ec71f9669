/*
 * Holds a user's profile and account summary: identity and contact text, bound card details,
 * security settings, balances and asset totals, level, and invitation and redemption fields.
 * Fields are plain holders with getters and setters and no logic, apart from toString, which
 * builds a text from a subset of them. Most amounts are doubles, while TotalAssetAndGainsAmount
 * and InviterMaxReword are BigDecimal and stay null until set. InviteeTotal and
 * RedeemCalendarDotTotal are boxed and can be null, and the remaining primitives default to 0, 0.0
 * or false.
 */
package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;

public class UserInfoResponse {
    private int Id;// 用户Id  int
    private String NickName;// 昵称 string
    private String Phone;// 手机号  string
    private String BankName;// 绑定银行卡银行名称  string
    private String EndBankCard;// 绑定银行卡尾号  string
    private String BankPhone;// 绑定银行卡手机号 string
    private String RealName;// 真实姓名 string
    private String UserIdentity;// 用户身份 string
    /**
     * A plain int with no range check; it reads 0 when never set.
     */
    private int GestureSetting;//用户绑定的手势密码
    private boolean IsBindedCard;//  是否绑定银行卡  bool
    private boolean HasTradePassword;//  是否设置支付密码	bool
    private double Balance;//  可用余额	double
    private double AssetCurrent;//  活期总资产	double
    private double AssetFixed;//  定期总资产	double
    private double FrozenAmount;//  冻结金额	double
    /**
     * Set on its own; this class never computes it from Balance, AssetCurrent, AssetFixed or
     * FrozenAmount.
     */
    private double TotalAssetAmount;//  总资产	double
    /**
     * Unlike the double totals above, this is a BigDecimal, so comparing it with TotalAssetAmount
     * needs a conversion such as BigDecimal.valueOf(double), and it is null until set.
     */
    private BigDecimal TotalAssetAndGainsAmount;//  总资产+总收益	double
    private double CanBuyNewerSevenDays;//	是否可以购买七日标	double
    private int LevelId;//	等级ID	int
    private String LevelName;//	等级名称	string

    /**
     * Boxed Integer fields return null when unset, so unboxing getInviteeTotal() or
     * getRedeemCalendarDotTotal() into int throws a NullPointerException.
     */
    private Integer InviteeTotal;
    private boolean RedeemRemind;
    private BigDecimal InviterMaxReword;
    private Integer RedeemCalendarDotTotal;


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getEndBankCard() {
        return EndBankCard;
    }

    public void setEndBankCard(String endBankCard) {
        EndBankCard = endBankCard;
    }

    public String getBankPhone() {
        return BankPhone;
    }

    public void setBankPhone(String bankPhone) {
        BankPhone = bankPhone;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getUserIdentity() {
        return UserIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        UserIdentity = userIdentity;
    }

    /**
     * By JavaBeans naming this pair exposes a property called bindedCard, not IsBindedCard as the
     * field is named, so tools that map through accessors and tools that read fields see different
     * names.
     */
    public boolean isBindedCard() {
        return IsBindedCard;
    }

    public void setBindedCard(boolean bindedCard) {
        IsBindedCard = bindedCard;
    }

    public boolean isHasTradePassword() {
        return HasTradePassword;
    }

    public void setHasTradePassword(boolean hasTradePassword) {
        HasTradePassword = hasTradePassword;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public double getAssetCurrent() {
        return AssetCurrent;
    }

    public void setAssetCurrent(double assetCurrent) {
        AssetCurrent = assetCurrent;
    }

    public double getAssetFixed() {
        return AssetFixed;
    }

    public void setAssetFixed(double assetFixed) {
        AssetFixed = assetFixed;
    }

    public double getFrozenAmount() {
        return FrozenAmount;
    }

    public void setFrozenAmount(double frozenAmount) {
        FrozenAmount = frozenAmount;
    }

    public double getTotalAssetAmount() {
        return TotalAssetAmount;
    }

    public void setTotalAssetAmount(double totalAssetAmount) {
        TotalAssetAmount = totalAssetAmount;
    }

    public double getCanBuyNewerSevenDays() {
        return CanBuyNewerSevenDays;
    }

    public void setCanBuyNewerSevenDays(double canBuyNewerSevenDays) {
        CanBuyNewerSevenDays = canBuyNewerSevenDays;
    }


    public int getLevelId() {
        return LevelId;
    }

    public void setLevelId(int levelId) {
        LevelId = levelId;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public BigDecimal getTotalAssetAndGainsAmount() {
        return TotalAssetAndGainsAmount;
    }

    public void setTotalAssetAndGainsAmount(BigDecimal totalAssetAndGainsAmount) {
        TotalAssetAndGainsAmount = totalAssetAndGainsAmount;
    }

    public Integer getInviteeTotal() {
        return InviteeTotal;
    }

    public void setInviteeTotal(Integer inviteeTotal) {
        InviteeTotal = inviteeTotal;
    }

    public boolean isRedeemRemind() {
        return RedeemRemind;
    }

    public void setRedeemRemind(boolean redeemRemind) {
        RedeemRemind = redeemRemind;
    }

    public BigDecimal getInviterMaxReword() {
        return InviterMaxReword;
    }

    public void setInviterMaxReword(BigDecimal inviterMaxReword) {
        InviterMaxReword = inviterMaxReword;
    }

    public Integer getRedeemCalendarDotTotal() {
        return RedeemCalendarDotTotal;
    }

    public void setRedeemCalendarDotTotal(Integer redeemCalendarDotTotal) {
        RedeemCalendarDotTotal = redeemCalendarDotTotal;
    }

    public int getGestureSetting() {
        return GestureSetting;
    }

    public void setGestureSetting(int gestureSetting) {
        GestureSetting = gestureSetting;
    }

    /**
     * Builds text from fourteen fields in declaration order and wraps string values in single
     * quotes, so a null string prints as 'null'; for example, Id 7 with every other field unset
     * starts as UserInfoResponse{Id=7, NickName='null', and shows Balance=0.0 further on.
     * GestureSetting, AssetFixed, FrozenAmount, TotalAssetAmount, TotalAssetAndGainsAmount,
     * CanBuyNewerSevenDays and the four invitation and redemption fields are left out of the text.
     */
    @Override
    public String toString() {
        return "UserInfoResponse{" +
                "Id=" + Id +
                ", NickName='" + NickName + '\'' +
                ", Phone='" + Phone + '\'' +
                ", BankName='" + BankName + '\'' +
                ", EndBankCard='" + EndBankCard + '\'' +
                ", BankPhone='" + BankPhone + '\'' +
                ", RealName='" + RealName + '\'' +
                ", UserIdentity='" + UserIdentity + '\'' +
                ", IsBindedCard=" + IsBindedCard +
                ", HasTradePassword=" + HasTradePassword +
                ", Balance=" + Balance +
                ", AssetCurrent=" + AssetCurrent +
                ", LevelId=" + LevelId +
                ", LevelName='" + LevelName + '\'' +
                '}';
    }
}
