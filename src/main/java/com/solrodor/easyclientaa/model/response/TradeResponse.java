/*
 * Holds one account flow record: identifiers, type and state codes, amounts split by payment
 * source, fee, product and payment-channel details, timestamps as strings, and display hints. Each
 * field has a plain getter and setter with no validation or derivation, so codes such as Type,
 * State and ProductType accept any int, and the amounts are not checked against one another.
 * Primitive fields read as 0, 0.0 or false when unset, except LayoutType, which starts at 1.
 */
package com.solrodor.easyclientaa.model.response;

public class TradeResponse {
    private String Id; //  流水号 string
    private String FlowId; // 简单流水号 string
    private int UserId; //  用户Id  int
    /**
     * Stored as an unchecked int: a value outside the listed codes, or 0 when never set, is kept
     * and returned as it is.
     */
    private int Type; //  流水类型： 1充值，2提现，3购买精英标期末退款，4提现奖励，5推荐人奖励，6购买精英标，7月盈币充值 int
    /**
     * Amount, PlatformAmount and BankAmount are independent doubles; nothing here keeps Amount
     * equal to the other two added together, and binary doubles round, for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double Amount; //  流水金额  double
    private double PlatformAmount; //  平台支付金额  double
    private double BankAmount; //  银行卡支付金额  double
    private double Fee; //  流水手续费 double
    private int ProductObjId; //  推介标共用表Id int
    /**
     * Defaults to 0 when unset, which is the first listed state, so this field alone can't tell an
     * unset record from one in that state.
     */
    private int State; //  流水状态：0待审核，1审核通过，2审核未通过，3已取消 int
    private String StateReason; //   流水状态原因 string
    /**
     * Times are raw strings, with no parsing and no check that UpdateTime is not earlier than
     * CreateTime.
     */
    private String CreateTime; // 创建时间  date
    private String UpdateTime; //  更新时间 date
    private String Phone; //  手机号 string
    private int ProductObjIndex;   //  第几期	int
    private double Lilv; //  年利率	double
    private String ProductName; //  商品名	string
    private int ProductDuration; //  投资周期数：天/月/年/期	string
    private String PayChannCode; //  支付渠道代码	string
    private String PayBankCode; //  支付银行代码	string
    private int CardId; //  银行卡Id	int
    private int ProductType; //   商品类型：1隔天计息，2当天计息，3月月盈 int
    /**
     * Set separately from State and StateReason; no code here derives the description from the
     * state code.
     */
    private String StateDescription; //  状态描述 string
    private boolean UsedInterestCoupon; //   是否使用加息券  bool
    /**
     * The only field with an initializer: a new instance reads 1 here while every other int field
     * reads 0, until setLayoutType replaces it.
     */
    private int LayoutType = 1; //  前端布局类型（默认为1） 1 小投资 2月月盈 int

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getFlowId() {
        return FlowId;
    }

    public void setFlowId(String flowId) {
        FlowId = flowId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public double getBankAmount() {
        return BankAmount;
    }

    public void setBankAmount(double bankAmount) {
        BankAmount = bankAmount;
    }

    public double getPlatformAmount() {
        return PlatformAmount;
    }

    public void setPlatformAmount(double platformAmount) {
        PlatformAmount = platformAmount;
    }

    public double getFee() {
        return Fee;
    }

    public void setFee(double fee) {
        Fee = fee;
    }

    public int getProductObjId() {
        return ProductObjId;
    }

    public void setProductObjId(int productObjId) {
        ProductObjId = productObjId;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getStateReason() {
        return StateReason;
    }

    public void setStateReason(String stateReason) {
        StateReason = stateReason;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getProductObjIndex() {
        return ProductObjIndex;
    }

    public void setProductObjIndex(int productObjIndex) {
        ProductObjIndex = productObjIndex;
    }

    public double getLilv() {
        return Lilv;
    }

    public void setLilv(double lilv) {
        Lilv = lilv;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public int getProductDuration() {
        return ProductDuration;
    }

    public void setProductDuration(int productDuration) {
        ProductDuration = productDuration;
    }

    public String getPayChannCode() {
        return PayChannCode;
    }

    public void setPayChannCode(String payChannCode) {
        PayChannCode = payChannCode;
    }

    public String getPayBankCode() {
        return PayBankCode;
    }

    public void setPayBankCode(String payBankCode) {
        PayBankCode = payBankCode;
    }

    public int getCardId() {
        return CardId;
    }

    public void setCardId(int cardId) {
        CardId = cardId;
    }

    public int getProductType() {
        return ProductType;
    }

    public void setProductType(int productType) {
        ProductType = productType;
    }

    public String getStateDescription() {
        return StateDescription;
    }

    public void setStateDescription(String stateDescription) {
        StateDescription = stateDescription;
    }

    public boolean isUsedInterestCoupon() {
        return UsedInterestCoupon;
    }

    public void setUsedInterestCoupon(boolean usedInterestCoupon) {
        UsedInterestCoupon = usedInterestCoupon;
    }

    public int getLayoutType() {
        return LayoutType;
    }

    public void setLayoutType(int layoutType) {
        LayoutType = layoutType;
    }
}
