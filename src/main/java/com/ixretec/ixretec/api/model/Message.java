/*
 * Holds one timeline message as read from JSON, each field mapped to its key by SerializedName,
 * with plain getters and setters. Identity and content are kept apart. equals, hashCode and
 * areIdsEqual look at id alone, while areContentsEqual compares the texts, counts, the user's
 * flags, attachments, latest replies and publish state. Every check uses instanceof Message, so a
 * subclass instance and a Message with the same id count as equal. toString prints only the type,
 * id, creation date, title and content.
 */
package com.ixretec.ixretec.api.model;

import util.BleConnection;

import com.ixretec.ixretec.api.utils.ContentComparable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A message on the timeline. Alert, Event, Question, DynamicSupply, Issue and IssueV2 extend it;
 * msg_type names the class (see MessageAdapter).
 */
public class Message implements Serializable, ContentComparable {

    /**
     * Stored and printed by toString only; no method here branches on it.
     */
    @SerializedName("msg_type")
    protected MsgTypeEnum msgType = null;

    /**
     * Fields are protected, so subclasses read and set them directly and bypass the setters.
     */
    @SerializedName("id")
    protected String id = null;

    @SerializedName("in_group_id")
    protected String inGroupId = null;

    @SerializedName("channel_id")
    protected String channelId = null;

    @SerializedName("channel")
    protected Channel channel = null;

    /**
     * inMyTimeline and isDeleted start false and isPrivate starts true. An explicit JSON null
     * still replaces a Boolean default with null.
     */
    @SerializedName("in_my_timeline")
    protected Boolean inMyTimeline = false;

    @SerializedName("score")
    protected Integer score = null;

    /**
     * createdAt and lastEdit are Dates. lastEdit takes part in areContentsEqual and createdAt does
     * not.
     */
    @SerializedName("created_at")
    protected Date createdAt = null;

    @SerializedName("last_edit")
    protected Date lastEdit = null;

    @SerializedName("title")
    protected String title = null;

    @SerializedName("content")
    protected String content = null;

    @SerializedName("company")
    protected Company company = null;

    @SerializedName("account")
    protected Account account = null;

    /**
     * isPrivate defaults to true, the opposite of the other flags here.
     */
    @SerializedName("is_private")
    protected Boolean isPrivate = true;

    @SerializedName("reply_count")
    protected Integer replyCount = null;

    @SerializedName("interest_count")
    protected Integer interestCount = null;

    /**
     * These per-user flags default to null rather than false, so unboxing them into a boolean
     * without a check throws NullPointerException.
     */
    @SerializedName("is_interested")
    protected Boolean isInterested = null;

    @SerializedName("is_following")
    protected Boolean isFollowing = null;

    @SerializedName("has_replied")
    protected Boolean hasReplied = null;

    /**
     * The lists start empty rather than null, so a message without these keys can be iterated at
     * once; the setters can still put null in.
     */
    @SerializedName("attachments")
    protected List<File> attachments = new ArrayList<File>();

    @SerializedName("embeds")
    protected List<EmbedItem> embeds = new ArrayList<>();

    @SerializedName("targets")
    protected QuickList targets = null;

    @SerializedName("latest_replies")
    protected List<Reply> latestReplies = new ArrayList<>();

    @SerializedName("latest_interested")
    protected List<Interest> latestInterested = new ArrayList<>();

    @SerializedName("is_deleted")
    protected Boolean isDeleted = false;

    /**
     * A primitive boolean, unlike the Boolean flags above, so it can never be null and reads false
     * when unset.
     */
    @SerializedName("is_replies_disabled")
    protected boolean repliesDisabled = false;

    /**
     * Messages without publish_status count as published.
     */
    @SerializedName("publish_status")
    protected PublishStatus publishStatus = PublishStatus.PUBLISHED;

    @SerializedName("scheduled_at")
    protected OffsetDateTime scheduledAt = null;

    /**
     * Starts null, unlike the lists above, so callers must tell a missing permissions key from an
     * empty list.
     */
    @SerializedName("permissions")
    protected List<String> permissions = null;

    /**
     * Gson calls this no-arg constructor, so every field initializer above holds for parsed
     * messages whose JSON lacks the key.
     */
    public Message() {
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgTypeEnum msgType) {
        this.msgType = msgType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInGroupId() {
        return inGroupId;
    }

    public void setInGroupId(String inGroupId) {
        this.inGroupId = inGroupId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public Boolean getInMyTimeline() {
        return inMyTimeline;
    }

    public void setInMyTimeline(Boolean inMyTimeline) {
        this.inMyTimeline = inMyTimeline;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getLastEdit() {
        return lastEdit;
    }

    public void setLastEdit(Date lastEdit) {
        this.lastEdit = lastEdit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Boolean getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(Boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public Integer getInterestCount() {
        return interestCount;
    }

    public void setInterestCount(Integer interestCount) {
        this.interestCount = interestCount;
    }

    public Boolean getIsInterested() {
        return isInterested;
    }

    public void setIsInterested(Boolean isInterested) {
        this.isInterested = isInterested;
    }

    public Boolean getIsFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(Boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public Boolean getHasReplied() {
        return hasReplied;
    }

    public void setHasReplied(Boolean hasReplied) {
        this.hasReplied = hasReplied;
    }

    /**
     * Returns the stored list itself, so changes made through it change this message and what
     * areContentsEqual compares.
     */
    public List<File> getAttachments() {
        return attachments;
    }

    /**
     * Stores the caller's list as is. Passing null makes getAttachments return null, and
     * areContentsEqual still works through Objects.equals.
     */
    public void setAttachments(List<File> attachments) {
        this.attachments = attachments;
    }

    public List<EmbedItem> getEmbeds() {
        return embeds;
    }

    public void setEmbeds(List<EmbedItem> embeds) {
        this.embeds = embeds;
    }

    public QuickList getTargets() {
        return targets;
    }

    public void setTargets(QuickList targets) {
        this.targets = targets;
    }

    public List<Reply> getLatestReplies() {
        return latestReplies;
    }

    public void setLatestReplies(List<Reply> latestReplies) {
        this.latestReplies = latestReplies;
    }

    public List<Interest> getLatestInterested() {
        return latestInterested;
    }

    public void setLatestInterested(List<Interest> latestInterested) {
        this.latestInterested = latestInterested;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public boolean getRepliesDisabled() {
        return repliesDisabled;
    }

    public void setRepliesDisabled(boolean repliesDisabled) {
        this.repliesDisabled = repliesDisabled;
    }

    public PublishStatus getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(PublishStatus publishStatus) {
        this.publishStatus = publishStatus;
    }

    public OffsetDateTime getScheduledAt() {
        return scheduledAt;
    }

    public void setScheduledAt(OffsetDateTime scheduledAt) {
        this.scheduledAt = scheduledAt;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    @Override
    public boolean areIdsEqual(ContentComparable other) {
        // Uses Objects.equals, so two messages that both lack an id count as the same item.
        return other instanceof Message && Objects.equals(id, ((Message) other).id);
    }

    /**
     * Compares what a list item shows: texts, counts, the user's flags, attachments and the
     * publish state.
     */
    @Override
    public boolean areContentsEqual(ContentComparable other) {
        // The same instance returns true at once. A non-Message, including null, is never
        // content-equal.
        if (this == other) return true;
        if (!(other instanceof Message)) return false;
        Message it = (Message) other;
        // Among the fields left out are isFollowing, embeds, latestInterested, isDeleted,
        // repliesDisabled, channel, company, account and permissions, so a change to only those
        // leaves the contents equal. Lists compare element by element through the elements' own
        // equals. For example, two copies where only isFollowing went from false to true still
        // compare equal here, while a new replyCount makes them differ.
        return Objects.equals(title, it.title)
            && Objects.equals(content, it.content)
            && Objects.equals(lastEdit, it.lastEdit)
            && Objects.equals(replyCount, it.replyCount)
            && Objects.equals(interestCount, it.interestCount)
            && Objects.equals(isInterested, it.isInterested)
            && Objects.equals(hasReplied, it.hasReplied)
            && Objects.equals(attachments, it.attachments)
            && Objects.equals(latestReplies, it.latestReplies)
            && Objects.equals(publishStatus, it.publishStatus)
            && Objects.equals(scheduledAt, it.scheduledAt);
    }

    @Override
    public boolean equals(Object o) {
        // Identity is by id alone: an Alert and a Message with equal ids are equal, and so are two
        // messages without an id.
        if (this == o) return true;
        if (!(o instanceof Message)) return false;
        Message that = (Message) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // Null ids hash to 0, which keeps hashCode in step with equals for messages without an id.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Lists only five fields, and each value passes through BleConnection.toIndentedString
        // before it is appended.
        StringBuilder sb = new StringBuilder();
        sb.append("class Message {\n");
        sb.append("    msgType: ").append(BleConnection.toIndentedString(msgType)).append("\n");
        sb.append("    id: ").append(BleConnection.toIndentedString(id)).append("\n");
        sb.append("    createdAt: ").append(BleConnection.toIndentedString(createdAt)).append("\n");
        sb.append("    title: ").append(BleConnection.toIndentedString(title)).append("\n");
        sb.append("    content: ").append(BleConnection.toIndentedString(content)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
