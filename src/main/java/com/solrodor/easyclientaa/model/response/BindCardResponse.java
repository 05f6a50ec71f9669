/*
 * Reports the result of a card binding: whether it succeeded, the returned message, the pay
 * channel and bank codes, the order number, channel product name and description, and reward
 * messages to show on success. It implements Serializable and only stores and returns values.
 */
package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;
import java.util.List;

public class BindCardResponse implements Serializable {
    /**
     * Primitive boolean, so a response that never sets it reports the binding as failed.
     */
    private boolean BindSucced ; //是否绑卡成功
    private String BindMsg ; //绑卡返回
    private String PayChannCode ; //支付渠道
    private String PayBankCode ; //支付银行
    private String OrderNo ; //订单号
    private String ProductName ; //产品名称（通道名称）
    private String ProductDesc ; //产品描述
    private String ChannPayStr ; //渠道充值通道
/**
 * 绑卡成功领取奖励成功 弹框提示
 * **/
    private List<String> BindSuccessRewardMsg;


    public boolean isBindSucced() {
        return BindSucced;
    }

    public void setBindSucced(boolean bindSucced) {
        BindSucced = bindSucced;
    }

    public String getBindMsg() {
        return BindMsg;
    }

    public void setBindMsg(String bindMsg) {
        BindMsg = bindMsg;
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

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductDesc() {
        return ProductDesc;
    }

    public void setProductDesc(String productDesc) {
        ProductDesc = productDesc;
    }

    public String getChannPayStr() {
        return ChannPayStr;
    }

    public void setChannPayStr(String channPayStr) {
        ChannPayStr = channPayStr;
    }

    /**
     * The field is declared as List, so Java serialization succeeds only when the list object
     * actually stored is itself serializable, as an ArrayList is; it is also null until set.
     */
    public List<String> getBindSuccessRewardMsg() {
        return BindSuccessRewardMsg;
    }

    public void setBindSuccessRewardMsg(List<String> bindSuccessRewardMsg) {
        BindSuccessRewardMsg = bindSuccessRewardMsg;
    }
}
