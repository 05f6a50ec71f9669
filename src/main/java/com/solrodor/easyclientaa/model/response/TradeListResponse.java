/*
 * Pairs one page of TradeResponse entries with a total item count. ItemCount is set on its own and
 * is not the size of TradeList, so it can be larger than the page it comes with.
 */
package com.solrodor.easyclientaa.model.response;

import java.util.List;

public class TradeListResponse {
    private int ItemCount; //总条数 int
    private List<TradeResponse> TradeList;//分页数据

    public List<TradeResponse> getTradeList() {
        return TradeList;
    }

    public void setTradeList(List<TradeResponse> tradeList) {
        TradeList = tradeList;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }
}
