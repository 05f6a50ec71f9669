/*
 * Wraps a list of SubProductInfoResponse rate entries together with a flag for whether rates are
 * shown. The setter stores the list reference it is given, so later edits to that list show
 * through the getter; showLilv is false until set.
 */
package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;
import java.util.List;

public class SubProductInfoResponseV2 implements Serializable {
    private List<SubProductInfoResponse> lilvList;
    private boolean showLilv;

    public List<SubProductInfoResponse> getLilvList() {
        return lilvList;
    }

    public void setLilvList(List<SubProductInfoResponse> lilvList) {
        this.lilvList = lilvList;
    }

    public boolean isShowLilv() {
        return showLilv;
    }

    public void setShowLilv(boolean showLilv) {
        this.showLilv = showLilv;
    }
}
