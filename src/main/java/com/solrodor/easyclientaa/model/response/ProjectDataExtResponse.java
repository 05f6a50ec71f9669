/*
 * Holds a project name and one extra project data string, each read and written through a plain
 * getter and setter pair with no checks; both stay null until set.
 */
package com.solrodor.easyclientaa.model.response;

public class ProjectDataExtResponse {
    private String ProjectDataExt1; // 客户协议
    private String ProjectName;

    public String getProjectDataExt1() {
        return ProjectDataExt1;
    }

    public void setProjectDataExt1(String projectDataExt1) {
        ProjectDataExt1 = projectDataExt1;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }
}
