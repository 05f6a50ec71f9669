/*
 * Carries the data of one product: ids and object type, name and type, duration bounds, several
 * rates, amounts and totals, times kept as strings, purchase limits and availability, descriptive
 * text, a sub-rate list and header info. It is a mutable bean with no checks or derived values;
 * each field holds exactly what its setter was given. Wrapper fields start null, primitive ones
 * start at 0 or false, and two strings start empty. toString reports only some of the fields.
 */
package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProductResponse implements Serializable {
    private Integer ProductId;
    private Integer ProductObjId;
    private String ProductName;
    private Integer Type;
    private Integer MinDuration;
    private Integer Duration;
    /**
     * Lilv and the amount fields are Double, so they carry binary rounding (0.1 + 0.2 gives
     * 0.30000000000000004), unlike the exact BigDecimal rate fields next to them.
     */
    private Double Lilv;
    private BigDecimal BaseLilv;
    private BigDecimal MaxLilvIncrease;
    private BigDecimal MinLilv;
    private Double Amount;
    private Double FreeAmount;
    private Integer TotalPerson;
    private Double TotalFund;
    private Integer IndexNum;
    private String PublishTime;
    private String AllowBuyTime;
    /**
     * A primitive long, so an unset value reads 0; negative values are stored as given.
     */
    private long DiffSecond;
    /**
     * A primitive boolean that defaults to false, so a new instance reports it cannot be bought
     * until setCanBuy(true) runs. Bean tools expose it through isCanBuy as the property canBuy.
     */
    private boolean CanBuy;
    /**
     * Starts as an empty string rather than null, so a caller that never sets a reason still gets
     * "" from the getter; passing null to the setter makes the getter return null.
     */
    private String NotCanBuyReason = "";
    /**
     * Has the same empty-string default as NotCanBuyReason.
     */
    private String NextAllowBuyTime = "";
    /**
     * Defaults to 0, and no range of values is enforced.
     */
    private int State;//产品状态
    /**
     * MaxBuyAmount and MinBuyAmount are independent doubles defaulting to 0.0, and nothing checks
     * that the minimum is at most the maximum.
     */
    private double MaxBuyAmount;//最大购买金额
    private double MinBuyAmount;//最小购买金额
    private String LixiFormula;//利息计算说明
    private String LilvIncreaseDes;//活动产品加息说明
    private Integer IncreaseCycle;//活动产品加息周期
    private Integer OrderIndex;//活动产品排序号
    /**
     * The field keeps the Is prefix, but its accessors are isTransferAsset and setTransferAsset.
     * Bean tools therefore see the property transferAsset, while tools that read fields see
     * IsTransferAsset.
     */
    private boolean IsTransferAsset;//是否是转让资产
    private Integer ProductObjType;
    private String CompleteLixiFormula;//动态计算收益描述
    private List<SubLilvModel> SubLilv;//表单利率列表
    private HeaderInfoResponse HeaderInfo;

    public Integer getProductId() {
        return ProductId;
    }

    public void setProductId(Integer productId) {
        ProductId = productId;
    }

    public Integer getProductObjId() {
        return ProductObjId;
    }

    public void setProductObjId(Integer productObjId) {
        ProductObjId = productObjId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

    public Integer getMinDuration() {
        return MinDuration;
    }

    public void setMinDuration(Integer minDuration) {
        MinDuration = minDuration;
    }

    public Integer getDuration() {
        return Duration;
    }

    public void setDuration(Integer duration) {
        Duration = duration;
    }

    public Double getLilv() {
        return Lilv;
    }

    public void setLilv(Double lilv) {
        Lilv = lilv;
    }

    public BigDecimal getBaseLilv() {
        return BaseLilv;
    }

    public void setBaseLilv(BigDecimal baseLilv) {
        BaseLilv = baseLilv;
    }

    public BigDecimal getMaxLilvIncrease() {
        return MaxLilvIncrease;
    }

    public void setMaxLilvIncrease(BigDecimal maxLilvIncrease) {
        MaxLilvIncrease = maxLilvIncrease;
    }

    public Double getAmount() {
        return Amount;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }

    public Double getFreeAmount() {
        return FreeAmount;
    }

    public void setFreeAmount(Double freeAmount) {
        FreeAmount = freeAmount;
    }

    public Integer getTotalPerson() {
        return TotalPerson;
    }

    public void setTotalPerson(Integer totalPerson) {
        TotalPerson = totalPerson;
    }

    public Double getTotalFund() {
        return TotalFund;
    }

    public void setTotalFund(Double totalFund) {
        TotalFund = totalFund;
    }

    public Integer getIndexNum() {
        return IndexNum;
    }

    public void setIndexNum(Integer indexNum) {
        IndexNum = indexNum;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public long getDiffSecond() {
        return DiffSecond;
    }

    public void setDiffSecond(long diffSecond) {
        DiffSecond = diffSecond;
    }

    public boolean isCanBuy() {
        return CanBuy;
    }

    public void setCanBuy(boolean canBuy) {
        CanBuy = canBuy;
    }

    public String getNotCanBuyReason() {
        return NotCanBuyReason;
    }

    public void setNotCanBuyReason(String notCanBuyReason) {
        NotCanBuyReason = notCanBuyReason;
    }

    public HeaderInfoResponse getHeaderInfo() {
        return HeaderInfo;
    }

    public void setHeaderInfo(HeaderInfoResponse headerInfo) {
        HeaderInfo = headerInfo;
    }

    public String getAllowBuyTime() {
        return AllowBuyTime;
    }

    public void setAllowBuyTime(String allowBuyTime) {
        AllowBuyTime = allowBuyTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public double getMaxBuyAmount() {
        return MaxBuyAmount;
    }

    public void setMaxBuyAmount(double maxBuyAmount) {
        MaxBuyAmount = maxBuyAmount;
    }

    public double getMinBuyAmount() {
        return MinBuyAmount;
    }

    public void setMinBuyAmount(double minBuyAmount) {
        MinBuyAmount = minBuyAmount;
    }

    public String getLixiFormula() {
        return LixiFormula;
    }

    public void setLixiFormula(String lixiFormula) {
        LixiFormula = lixiFormula;
    }

    public String getNextAllowBuyTime() {
        return NextAllowBuyTime;
    }

    public void setNextAllowBuyTime(String nextAllowBuyTime) {
        NextAllowBuyTime = nextAllowBuyTime;
    }

    public String getLilvIncreaseDes() {
        return LilvIncreaseDes;
    }

    public void setLilvIncreaseDes(String lilvIncreaseDes) {
        LilvIncreaseDes = lilvIncreaseDes;
    }

    public BigDecimal getMinLilv() {
        return MinLilv;
    }

    public void setMinLilv(BigDecimal minLilv) {
        MinLilv = minLilv;
    }

    public Integer getIncreaseCycle() {
        return IncreaseCycle;
    }

    public void setIncreaseCycle(Integer increaseCycle) {
        IncreaseCycle = increaseCycle;
    }

    public Integer getOrderIndex() {
        return OrderIndex;
    }

    public void setOrderIndex(Integer orderIndex) {
        OrderIndex = orderIndex;
    }

    public boolean isTransferAsset() {
        return IsTransferAsset;
    }

    public void setTransferAsset(boolean transferAsset) {
        IsTransferAsset = transferAsset;
    }

    public Integer getProductObjType() {
        return ProductObjType;
    }

    public void setProductObjType(Integer productObjType) {
        ProductObjType = productObjType;
    }

    public String getCompleteLixiFormula() {
        return CompleteLixiFormula;
    }

    public void setCompleteLixiFormula(String completeLixiFormula) {
        CompleteLixiFormula = completeLixiFormula;
    }

    public List<SubLilvModel> getSubLilv() {
        return SubLilv;
    }

    public void setSubLilv(List<SubLilvModel> subLilv) {
        SubLilv = subLilv;
    }

    /**
     * Prints only eleven fields, ProductId, ProductObjId, ProductName, Type, Duration, Lilv,
     * Amount, FreeAmount, TotalPerson, TotalFund and IndexNum, so values such as CanBuy, State or
     * BaseLilv never appear in its output. With ProductId 5, name A and the rest unset, it begins
     * ProductResponse{ProductId=5, ProductObjId=null, ProductName='A', Type=null.
     */
    @Override
    public String toString() {
        return "ProductResponse{" +
                "ProductId=" + ProductId +
                ", ProductObjId=" + ProductObjId +
                ", ProductName='" + ProductName + '\'' +
                ", Type=" + Type +
                ", Duration=" + Duration +
                ", Lilv=" + Lilv +
                ", Amount=" + Amount +
                ", FreeAmount=" + FreeAmount +
                ", TotalPerson=" + TotalPerson +
                ", TotalFund=" + TotalFund +
                ", IndexNum=" + IndexNum +
                '}';
    }
}
