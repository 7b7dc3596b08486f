/*
 * Adds issue details to a message: a type, a textual and a geographic location, the time of the
 * issue and a status. areContentsEqual builds on the message's own content check and then compares
 * these five fields. Two issues therefore match in content only when both the message part and all
 * five issue fields agree. toString prints inherited message fields and issue fields, each passed
 * through a local indenting helper.
 */
package com.ixretec.ixretec.api.model;

import com.ixretec.ixretec.api.utils.ContentComparable;

import com.google.gson.annotations.SerializedName;

import java.time.OffsetDateTime;

/**
 * Content type returned for issues
 */
public class Issue extends Message {

    @SerializedName("issue_type")
    private IssueType type = null;

    @SerializedName("location_string")
    private String locationString = null;

    @SerializedName("location")
    private Point location = null;

    @SerializedName("issue_time")
    private OffsetDateTime issueTime = null;

    @SerializedName("status")
    private Status.StatusEnum status = null;

    /**
     * Turns null into the text null and indents every line after the first by four spaces, so a
     * nested object's multi-line toString stays nested under its label; for example, "a\nb"
     * becomes "a\n    b".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * @return whether the message contents and the issue specific fields are equal
     */
    @Override
    public boolean areContentsEqual(ContentComparable other) {
        // Order matters here. The identity shortcut and the type check come before the cast so it
        // cannot throw ClassCastException, and the message-level comparison runs first so a
        // mismatch there ends the check early.
        if (this == other) return true;
        if (!(other instanceof Issue)) return false;
        if (!super.areContentsEqual(other)) return false;

        Issue issue = (Issue) other;

        // Each field is compared null-safely: two nulls match, a null against a value does not,
        // and otherwise equals decides. The type comparison therefore relies on IssueType.equals,
        // which compares id, category, name and both flags.
        if (type != null ? !type.equals(issue.type) : issue.type != null) return false;
        if (locationString != null ? !locationString.equals(issue.locationString) : issue.locationString != null)
            return false;
        if (location != null ? !location.equals(issue.location) : issue.location != null) return false;
        if (issueTime != null ? !issueTime.equals(issue.issueTime) : issue.issueTime != null) return false;
        // status is compared with == rather than equals, so it matches only when both refer to the
        // same instance or both are null.
        return status == issue.status;

    }

    /**
     * The issue time
     *
     * @return issueTime
     **/
    public OffsetDateTime getIssueTime() {
        return issueTime;
    }

    /**
     * Geospatial coordinates of this issue
     *
     * @return location
     **/
    public Point getLocation() {
        return location;
    }

    /**
     * A textual location for this issue
     *
     * @return locationString
     **/
    public String getLocationString() {
        return locationString;
    }


    public Status.StatusEnum getStatus() {
        return status;
    }

    public IssueType getType() {
        return type;
    }

    /**
     * The issue time
     *
     * @param issueTime The issue time
     **/
    public void setIssueTime(OffsetDateTime issueTime) {
        this.issueTime = issueTime;
    }

    /**
     * Geospatial coordinates of this issue
     *
     * @param location Geospatial coordinates of this issue
     **/
    public void setLocation(Point location) {
        this.location = location;
    }

    /**
     * A textual location for this issue
     *
     * @param locationString A textual location for this issue
     **/
    public void setLocationString(String locationString) {
        this.locationString = locationString;
    }

    public void setStatus(Status.StatusEnum status) {
        this.status = status;
    }

    public void setType(IssueType type) {
        this.type = type;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Issue {\n");

        // The message's own toString output comes first, indented, and then inherited and issue
        // fields follow one per line; type prints through IssueType.toString, which gives only its
        // name.
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");
        sb.append("    isPrivate: ").append(toIndentedString(isPrivate)).append("\n");
        sb.append("    attachments: ").append(toIndentedString(attachments)).append("\n");
        sb.append("    isInterested: ").append(toIndentedString(isInterested)).append("\n");
        sb.append("    createdAt: ").append(toIndentedString(createdAt)).append("\n");
        sb.append("    lastEdit: ").append(toIndentedString(lastEdit)).append("\n");
        sb.append("    title: ").append(toIndentedString(title)).append("\n");
        sb.append("    replyCount: ").append(toIndentedString(replyCount)).append("\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    targets: ").append(toIndentedString(targets)).append("\n");
        sb.append("    content: ").append(toIndentedString(content)).append("\n");
        sb.append("    hasReplied: ").append(toIndentedString(hasReplied)).append("\n");
        sb.append("    locationString: ").append(toIndentedString(locationString)).append("\n");
        sb.append("    interestCount: ").append(toIndentedString(interestCount)).append("\n");
        sb.append("    company: ").append(toIndentedString(company)).append("\n");
        sb.append("    location: ").append(toIndentedString(location)).append("\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    issueTime: ").append(toIndentedString(issueTime)).append("\n");
        sb.append("    account: ").append(toIndentedString(account)).append("\n");
        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
