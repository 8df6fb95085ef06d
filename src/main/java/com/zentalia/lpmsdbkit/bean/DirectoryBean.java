/*
 * Holds one user list or folder record with ID, name, type, creation time and description; all
 * fields are stored exactly as given, with no normalisation. compareTo sorts records by createTime
 * in descending order, and toString renders every field for logging.
 */
package com.zentalia.lpmsdbkit.bean;

public class DirectoryBean implements Comparable<DirectoryBean> {
    /**
     * 目录ID
     */
    private Long listId;
    /**
     * 目录名称
     */
    private String listName;
    /**
     * 目录类型(folder、favorite等)
     */
    private String listType;
    /**
     * 目录创建时间
     */
    private String createTime;
    /**
     * 其他描述
     */
    private String listDescription;

    public DirectoryBean(Long listId, String listName, String listType, String createTime, String listDescription) {
        this.listId = listId;
        this.listName = listName;
        this.listType = listType;
        this.createTime = createTime;
        this.listDescription = listDescription;
    }

    /**
     * Leaves every field null, including createTime, which compareTo requires to be non-null.
     */
    public DirectoryBean() {
    }

    @Override
    public String toString() {
        // listId is printed without quotes while the string fields are quoted; null values print
        // as null.
        return "DirectoryBean{" +
                "listId=" + listId +
                ", listName='" + listName + '\'' +
                ", listType='" + listType + '\'' +
                ", createTime='" + createTime + '\'' +
                ", listDescription='" + listDescription + '\'' +
                '}';
    }

    @Override
    public int compareTo(DirectoryBean o) {
        // Compares o's createTime to this one's, reversing natural string order, so a larger
        // createTime sorts first; for example "b" comes before "a".
        return o.getCreateTime().compareTo(this.getCreateTime());
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getListDescription() {
        return listDescription;
    }

    public Long getListId() {
        return listId;
    }

    public String getListName() {
        return listName;
    }

    public String getListType() {
        return listType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setListDescription(String listDescription) {
        this.listDescription = listDescription;
    }

    public void setListId(Long listId) {
        this.listId = listId;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }
}
