package com.ixretec.ixretec.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IssueType implements Serializable {

    @SerializedName("id")
    private String id = null;

    @SerializedName("category")
    private String category = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("status_enabled")
    private Boolean statusEnabled = true;

    @SerializedName("is_alert")
    private Boolean isAlert = false;

    @SerializedName("targets")
    private QuickList targets = null;


    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IssueType issueType = (IssueType) o;

        if (id != null ? !id.equals(issueType.id) : issueType.id != null) return false;
        if (category != null ? !category.equals(issueType.category) : issueType.category != null)
            return false;
        if (name != null ? !name.equals(issueType.name) : issueType.name != null) return false;
        if (statusEnabled != null ? !statusEnabled.equals(issueType.statusEnabled) : issueType.statusEnabled != null)
            return false;
        return isAlert != null ? isAlert.equals(issueType.isAlert) : issueType.isAlert == null;

    }

    /**
     * The issue type category
     *
     * @return category
     **/
    public String getCategory() {
        return category;
    }

    /**
     * Issue type id
     *
     * @return id
     **/
    public String getId() {
        return id;
    }

    /**
     * If this issue type is put through the alert system
     *
     * @return isAlert
     **/
    public Boolean getIsAlert() {
        return isAlert;
    }

    /**
     * The issue type name
     *
     * @return name
     **/
    public String getName() {
        return name;
    }

    /**
     * Whether or not status is enabled for this issue type
     *
     * @return statusEnabled
     **/
    public Boolean getStatusEnabled() {
        return statusEnabled;
    }

    /**
     * Gets the target disposition for issues of this type
     *
     * @return the target disposition for issues of this type
     **/
    public QuickList getTargets() {
        return targets;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (statusEnabled != null ? statusEnabled.hashCode() : 0);
        result = 31 * result + (isAlert != null ? isAlert.hashCode() : 0);
        return result;
    }

    /**
     * The issue type category
     *
     * @param category The issue type category
     **/
    public void setCategory(String category) {
        this.category = category;
    }


    /**
     * If this issue type is put through the alert system
     *
     * @param isAlert If this issue type is put through the alert system
     **/
    public void setIsAlert(Boolean isAlert) {
        this.isAlert = isAlert;
    }


    /**
     * The issue type name
     *
     * @param name The issue type name
     **/
    public void setName(String name) {
        this.name = name;
    }


    /**
     * Whether or not status is enabled for this issue type
     *
     * @param statusEnabled Whether or not status is enabled for this issue type
     **/
    public void setStatusEnabled(Boolean statusEnabled) {
        this.statusEnabled = statusEnabled;
    }


    /**
     * Sets the target disposition for issues of this type
     *
     * @param targets Sets the target disposition for issues of this type
     **/
    public void setTargets(QuickList targets) {
        this.targets = targets;
    }


    @Override
    public String toString() {
        return name;
    }
}
