/*
 * Serializable holder for two lists of AssetPortfolioModel, one named for the asset portfolio and
 * one for other information. Both lists are kept by reference and are null until set.
 */
package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;
import java.util.List;

public class ProductAdditionalInfoResponse implements Serializable {
    private List<AssetPortfolioModel> AssetPortfolio;
    private List<AssetPortfolioModel> OtherInfo;

    public List<AssetPortfolioModel> getAssetPortfolio() {
        return AssetPortfolio;
    }

    public void setAssetPortfolio(List<AssetPortfolioModel> assetPortfolio) {
        AssetPortfolio = assetPortfolio;
    }

    public List<AssetPortfolioModel> getOtherInfo() {
        return OtherInfo;
    }

    public void setOtherInfo(List<AssetPortfolioModel> otherInfo) {
        OtherInfo = otherInfo;
    }
}
