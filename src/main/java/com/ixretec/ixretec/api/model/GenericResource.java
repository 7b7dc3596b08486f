/*
 * Holds a resource record as read from JSON: its identity, owner company or account, parent link,
 * child resources and file details such as size, MIME type and the URLs of resized copies. Every
 * field has a plain getter and setter. The three media checks share one step. When no MIME type
 * was supplied, they guess one from the resource name and keep it in mimeType, so after the first
 * check getMimeType also returns the guessed value.
 */
package com.ixretec.ixretec.api.model;

import com.google.gson.annotations.SerializedName;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GenericResource {

    @SerializedName("id")
    protected String id = null;

    @SerializedName("name")
    protected String name = null;

    @SerializedName("created_at")
    protected Date createdAt = null;

    @SerializedName("company")
    protected Company company = null;

    @SerializedName("account")
    protected Account account = null;

    /**
     * Carries no SerializedName, so under Gson's default naming it maps to the JSON key parent.
     */
    protected String parent = null;

    @SerializedName("child_count")
    private Integer childCount = null;

    /**
     * Defaults to an empty list, unlike most other fields, which default to null; setChildren
     * stores the given list itself.
     */
    @SerializedName("children")
    private List<Resource> children = new ArrayList<>();

    @SerializedName("targets")
    protected QuickList targets = null;

    @SerializedName("size")
    private Long size = null;

    @SerializedName("mime_type")
    private String mimeType = null;

    @SerializedName("url")
    private String url = null;

    @SerializedName("resized_url")
    private String resizedUrl = null;

    @SerializedName("resized_url_small")
    private String resizedUrlSmall = null;

    @SerializedName("resized_url_large")
    private String resizedUrlLarge = null;

    @SerializedName("resource_type")
    private Resource.ResourceTypeEnum resourceType = null;

    public Account getAccount() {
        return account;
    }

    public Integer getChildCount() {
        return childCount;
    }

    public List<Resource> getChildren() {
        return children;
    }

    public Company getCompany() {
        return company;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    public String getParent() {
        return parent;
    }

    public String getResizedUrl() {
        return resizedUrl;
    }

    public String getResizedUrlLarge() {
        return resizedUrlLarge;
    }

    public String getResizedUrlSmall() {
        return resizedUrlSmall;
    }

    public Resource.ResourceTypeEnum getResourceType() {
        return resourceType;
    }

    public Long getSize() {
        return size;
    }

    public QuickList getTargets() {
        return targets;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A null mimeType is first replaced by a guess from the name's extension, which changes the
     * object's state. If no guess is found, it stays null, the method returns false, and the next
     * call guesses again.
     */
    public boolean isAudio() {
        if (mimeType == null) {
            mimeType = URLConnection.guessContentTypeFromName(getName());
        }
        return mimeType != null && mimeType.startsWith("audio");
    }

    /**
     * Uses the same guessing as isAudio. For a name like photo.png the guess is image/png, which
     * starts with image, so this returns true and later calls reuse the stored type.
     */
    public boolean isImage() {
        if (mimeType == null) {
            mimeType = URLConnection.guessContentTypeFromName(getName());
        }
        return mimeType != null && mimeType.startsWith("image");
    }

    public boolean isVideo() {
        if (mimeType == null) {
            mimeType = URLConnection.guessContentTypeFromName(getName());
        }
        // The prefix test is case-sensitive, so a supplied type spelled in capitals, such as
        // VIDEO/mp4, does not count as video.
        return mimeType != null && mimeType.startsWith("video");
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setChildCount(Integer childCount) {
        this.childCount = childCount;
    }

    public void setChildren(List<Resource> children) {
        this.children = children;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setResizedUrl(String resizedUrl) {
        this.resizedUrl = resizedUrl;
    }

    public void setResizedUrlLarge(String resizedUrlLarge) {
        this.resizedUrlLarge = resizedUrlLarge;
    }

    public void setResizedUrlSmall(String resizedUrlSmall) {
        this.resizedUrlSmall = resizedUrlSmall;
    }

    public void setResourceType(Resource.ResourceTypeEnum resourceType) {
        this.resourceType = resourceType;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setTargets(QuickList targets) {
        this.targets = targets;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
