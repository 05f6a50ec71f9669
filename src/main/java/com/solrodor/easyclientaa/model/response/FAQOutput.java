/*
 * Describes one FAQ entry with its id, title and content, and repeats its category's code, sort
 * index and name so a flat list of entries can be grouped and ordered on its own. Nothing here
 * keeps those copies in step with the enclosing FAQCategoryOutput.
 */
package com.solrodor.easyclientaa.model.response;

public class FAQOutput {
    private Integer Id ;//问题ID
    private Integer Category ; //问题分类(0=>通用问题, 1=>充值相关，2=》提现相关,3=》金币相关，4=》页面使用)
    private Integer CategoryIndex ; //问题分类排序 升序
    private String CategoryName ; //问题分类名称
    /**
     * Orders entries within a category; a full sort compares CategoryIndex first, then Index, so
     * (1,2) comes before (2,1).
     */
    private Integer Index ; //问题列表下序号
    private String Title ; //问题标题
    private String Content ; //问题内容

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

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

    public Integer getIndex() {
        return Index;
    }

    public void setIndex(Integer index) {
        Index = index;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
