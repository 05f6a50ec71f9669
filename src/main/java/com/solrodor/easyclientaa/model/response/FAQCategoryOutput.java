/*
 * Groups FAQOutput items under one category with its code, sort index and display name;
 * FAQLsitOutput holds a list of these groups.
 */
package com.solrodor.easyclientaa.model.response;

import java.util.List;

public class FAQCategoryOutput {
    private Integer Category ; //问题分类(0=>通用问题, 1=>充值相关，2=》提现相关,3=》金币相关，4=》页面使用)
    /**
     * Ascending order by this index is not applied here; whoever shows the groups has to sort
     * them.
     */
    private Integer CategoryIndex ; //问题分类排序 升序
    private String CategoryName ; //问题分类名称
    private List<FAQOutput> FAQList ;//问题列表

    public Integer getCategory() {
        return Category;
    }

    public void setCategory(Integer category) {
        Category = category;
    }

    public Integer getCategoryIndex() {
        return CategoryIndex;
    }

    public void setCategoryIndex(Integer categoryIndex) {
        CategoryIndex = categoryIndex;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public List<FAQOutput> getFAQList() {
        return FAQList;
    }

    public void setFAQList(List<FAQOutput> FAQList) {
        // this. is needed because the parameter shares the field's name; without it the parameter
        // would be assigned to itself.
        this.FAQList = FAQList;
    }
}
