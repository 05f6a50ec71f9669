/*
 * Holds a total gains sum alongside the list of FinancialCapitalResponse items; the total is set
 * separately and nothing here checks it against the items' gains.
 */
package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;
import java.util.List;

public class FinancialCapitalListResponse {
    private BigDecimal TotalGains;
    private List<FinancialCapitalResponse> ExpMoneyList;

    public BigDecimal getTotalGains() {
        return TotalGains;
    }

    public void setTotalGains(BigDecimal totalGains) {
        TotalGains = totalGains;
    }

    public List<FinancialCapitalResponse> getExpMoneyList() {
        return ExpMoneyList;
    }

    public void setExpMoneyList(List<FinancialCapitalResponse> expMoneyList) {
        ExpMoneyList = expMoneyList;
    }
}
