/*
 * Top of the FAQ tree: a list of FAQCategoryOutput groups, stored and returned as the same
 * reference.
 */
package com.solrodor.easyclientaa.model.response;

import java.util.List;

public class FAQLsitOutput {
    private List<FAQCategoryOutput> FAQList ; //问题列表

    public List<FAQCategoryOutput> getFAQList() {
        return FAQList;
    }

    public void setFAQList(List<FAQCategoryOutput> FAQList) {
        this.FAQList = FAQList;
    }
}
