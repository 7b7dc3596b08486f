/*
 * Holds one message whose fields Gson maps to and from the JSON keys in the SerializedName
 * annotations. It carries fields for polls, surveys, issues, event dates, registrations and
 * pricing side by side, and which of them are set is not decided here. Apart from equals, hashCode
 * and toString, every method only stores or returns a field, with no checks or conversions. equals
 * and hashCode both depend on id alone, so messages with the same id count as one entry in sets
 * and maps whatever their other fields hold. toString prints a fixed subset of fields.
 */
package com.ixretec.ixretec.api.model;

import util.BleConnection;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CompleteMessage implements Serializable {

    /**
     * Fields map to JSON keys through SerializedName. Most start as null, so callers must null-check;
     * inMyTimeline, isPrivate, isDeleted, repliesDisabled, publishStatus, myRegistrationsCount and
     * all lists but permissions start with a value.
     */
    @SerializedName("msg_type")
    protected MsgTypeEnum msgType = null;

    @SerializedName("id")
    protected String id = null;

    @SerializedName("in_group_id")
    protected String inGroupId = null;

    @SerializedName("channel_id")
    protected String channelId = null;

    @SerializedName("channel")
    protected Channel channel = null;

    /**
     * Starts false rather than null, so getInMyTimeline returns false for a message built in code
     * without a call to setInMyTimeline.
     */
    @SerializedName("in_my_timeline")
    protected Boolean inMyTimeline = false;

    @SerializedName("score")
    protected Integer score = null;

    /**
     * createdAt and lastEdit use java.util.Date, while issueTime, scheduledAt, startDateTime,
     * endDateTime and closeDate use OffsetDateTime. Code comparing times across these fields must
     * convert between the two types.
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
     * Starts true, so a message built in code without setIsPrivate counts as private, unlike the
     * other Boolean flags here that start null.
     */
    @SerializedName("is_private")
    protected Boolean isPrivate = true;

    @SerializedName("reply_count")
    protected Integer replyCount = null;

    @SerializedName("interest_count")
    protected Integer interestCount = null;

    @SerializedName("is_interested")
    protected Boolean isInterested = null;

    @SerializedName("is_following")
    protected Boolean isFollowing = null;

    @SerializedName("has_replied")
    protected Boolean hasReplied = null;

    /**
     * attachments and embeds start as empty lists, and their getters return the stored list
     * itself, so changes made through a getter change this message.
     */
    @SerializedName("attachments")
    protected List<File> attachments = new ArrayList<File>();

    @SerializedName("embeds")
    protected List<EmbedItem> embeds = new ArrayList<>();

    /**
     * targets starts null, unlike the lists above, so callers must null-check getTargets before
     * using it.
     */
    @SerializedName("targets")
    protected QuickList targets = null;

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

    public List<File> getAttachments() {
        return attachments;
    }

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

    /**
     * presentCount is private, unlike the fields declared above it, so subclasses must read and
     * write it through getPresentCount and setPresentCount. The same holds for the other private
     * fields below.
     */
    @SerializedName("present_count")
    private Integer presentCount = null;

    public Integer getPresentCount() {
        return presentCount;
    }

    public void setPresentCount(Integer aPresentCount) {
        presentCount = aPresentCount;
    }

    @SerializedName("presence_id")
    private String presenceId = null;

    public String getPresenceId() {
        return presenceId;
    }

    public void setPresenceId(String presenceId) {
        this.presenceId = presenceId;
    }

    /**
     * date, startDate, endDate, startTime and endTime are kept as plain strings. Nothing in this
     * class parses them or keeps them in step with startDateTime, endDateTime or isFullDayEvent.
     */
    @SerializedName("date")
    private String date = null;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @SerializedName("end_date")
    private String endDate = null;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @SerializedName("start_date")
    private String startDate = null;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @SerializedName("end_time")
    private String endTime = null;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @SerializedName("start_time")
    private String startTime = null;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @SerializedName("is_present")
    private Boolean isPresent = null;

    public Boolean getIsPresent() {
        return isPresent;
    }

    public void setIsPresent(Boolean isPresent) {
        this.isPresent = isPresent;
    }

    @SerializedName("calendar_only")
    private Boolean calendarOnly = null;

    public Boolean getCalendarOnly() {
        return calendarOnly;
    }

    public void setCalendarOnly(Boolean calendarOnly) {
        this.calendarOnly = calendarOnly;
    }

    @SerializedName("place")
    private String place = null;

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    @SerializedName("can_register")
    private Boolean canRegister = null;

    public Boolean getCanRegister() {
        return canRegister;
    }

    public void setCanRegister(Boolean canRegister) {
        this.canRegister = canRegister;
    }

    /**
     * tags starts as an empty list. setTags stores the given reference, so passing null makes
     * getTags return null afterwards.
     */
    @SerializedName("tags")
    private List<String> tags = new ArrayList<>();

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @SerializedName("poll")
    private Poll poll = null;

    public Poll getPoll() {
        return poll;
    }

    public void setPoll(Poll poll) {
        this.poll = poll;
    }

    @SerializedName("survey")
    private Survey survey = null;

    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    /**
     * Bound to the JSON key issue_type but named type, and exposed through getType and setType, so
     * searches for the key name will not find the accessors.
     */
    @SerializedName("issue_type")
    private IssueType type = null;

    public IssueType getType() {
        return type;
    }

    public void setType(IssueType type) {
        this.type = type;
    }

    @SerializedName("location_string")
    private String locationString = null;

    public String getLocationString() {
        return locationString;
    }

    public void setLocationString(String locationString) {
        this.locationString = locationString;
    }

    /**
     * location holds a Point, while locationString holds a separate text form. Setting one does
     * not update the other.
     */
    @SerializedName("location")
    private Point location = null;

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    @SerializedName("issue_time")
    private OffsetDateTime issueTime = null;

    public OffsetDateTime getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(OffsetDateTime issueTime) {
        this.issueTime = issueTime;
    }

    /**
     * Typed as the nested Status.StatusEnum rather than as Status, so only the enum value is
     * stored here.
     */
    @SerializedName("status")
    private Status.StatusEnum status = null;

    public Status.StatusEnum getStatus() {
        return status;
    }

    public void setStatus(Status.StatusEnum status) {
        this.status = status;
    }

    /**
     * latestReplies, latestInterested and latestRegistered start as empty lists and are returned
     * by reference, so callers can iterate them without a null check unless a setter stores null.
     */
    @SerializedName("latest_replies")
    protected List<Reply> latestReplies = new ArrayList<>();

    @SerializedName("latest_interested")
    protected List<Interest> latestInterested = new ArrayList<>();

    @SerializedName("latest_registered")
    private List<Presence> latestRegistered = new ArrayList<>();

    @SerializedName("my_registration")
    private EventRegistration myRegistration = null;

    /**
     * A primitive boolean, so getRepliesDisabled never returns null and defaults to false. This
     * differs from the Boolean flags, whose getters can return null.
     */
    @SerializedName("is_replies_disabled")
    protected boolean repliesDisabled=false;

    @SerializedName("video_url")
    private String videoUrl = null;

    /**
     * Starts as PublishStatus.PUBLISHED, so a message built in code without setPublishStatus
     * reports itself as published even when scheduledAt is set.
     */
    @SerializedName("publish_status")
    protected PublishStatus publishStatus = PublishStatus.PUBLISHED;

    @SerializedName("scheduled_at")
    protected OffsetDateTime scheduledAt = null;

    /**
     * permissions is the only list field that starts null, so callers must null-check
     * getPermissions before iterating it.
     */
    @SerializedName("permissions")
    protected List<String> permissions = null;

    /**
     * Starts false rather than null, so getIsDeleted gives false for a message built in code
     * without a call to setIsDeleted.
     */
    @SerializedName("is_deleted")
    protected Boolean isDeleted = false;

    /**
     * maxAttendees starts null, so callers cannot tell an unlimited event from an unset value by
     * this field alone.
     */
    @SerializedName("max_attendees")
    protected Integer maxAttendees = null;

    @SerializedName("start_date_time")
    protected OffsetDateTime startDateTime = null;

    @SerializedName("end_date_time")
    protected OffsetDateTime endDateTime = null;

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

    public List<Presence> getLatestRegistered() {
        return latestRegistered;
    }

    public void setLatestRegistered(List<Presence> latestRegistered) {
        this.latestRegistered = latestRegistered;
    }

    public EventRegistration getMyRegistration() {
        return myRegistration;
    }

    public void setMyRegistration(EventRegistration myRegistration) {
        this.myRegistration = myRegistration;
    }

    public boolean getRepliesDisabled() {
        return repliesDisabled;
    }

    public void setRepliesDisabled(boolean repliesDisabled) {
        this.repliesDisabled = repliesDisabled;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getMaxAttendees() {
        return maxAttendees;
    }

    public void setMaxAttendees(Integer maxAttendees) {
        this.maxAttendees = maxAttendees;
    }

    public OffsetDateTime getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(OffsetDateTime startDateTime) {
        this.startDateTime = startDateTime;
    }

    public OffsetDateTime getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(OffsetDateTime endDateTime) {
        this.endDateTime = endDateTime;
    }

    @SerializedName("close_date")
    private OffsetDateTime closeDate = null;

    public OffsetDateTime getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(OffsetDateTime aCloseDate) {
        closeDate = aCloseDate;
    }

    @SerializedName("is_full_day_event")
    private Boolean isFullDayEvent = null;

    public Boolean getIsFullDayEvent() {
        return isFullDayEvent;
    }

    public void setIsFullDayEvent(Boolean isFullDayEvent) {
        this.isFullDayEvent = isFullDayEvent;
    }

    @SerializedName("pricing")
    private Pricing pricing = null;

    public Pricing getPricing() {
        return pricing;
    }

    public void setPricing(Pricing aPricing) {
        pricing = aPricing;
    }

    /**
     * Starts at 0 rather than null, so getMyRegistrationsCount can be unboxed without a null check
     * for a message built in code without setMyRegistrationsCount.
     */
    @SerializedName("my_registrations_count")
    private Integer myRegistrationsCount = 0;

    public Integer getMyRegistrationsCount() {
        return myRegistrationsCount;
    }

    public void setMyRegistrationsCount(Integer myRegistrationsCount) {
        this.myRegistrationsCount = myRegistrationsCount;
    }

    /**
     * Identity decides equality, and only the id field is compared. All other fields, such as
     * title or replyCount, are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompleteMessage)) {
            return false;
        }

        CompleteMessage that = (CompleteMessage) o;

        // Two messages whose ids are both null count as equal. For example, two fresh instances
        // with no id set compare equal, while ids "a" and "b" do not.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal messages give equal hash codes. Every
        // message without an id hashes to 0, which matches equals treating them as one.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString()  {
        // Prints only msgType through targets, under the heading "class Message". The event, poll,
        // survey, issue and registration fields are left out.
        StringBuilder sb = new StringBuilder();
        sb.append("class Message {\n");
        
        sb.append("    msgType: ").append(BleConnection.toIndentedString(msgType)).append("\n");
        sb.append("    id: ").append(BleConnection.toIndentedString(id)).append("\n");
        sb.append("    createdAt: ").append(BleConnection.toIndentedString(createdAt)).append("\n");
        sb.append("    lastEdit: ").append(BleConnection.toIndentedString(lastEdit)).append("\n");
        sb.append("    title: ").append(BleConnection.toIndentedString(title)).append("\n");
        sb.append("    content: ").append(BleConnection.toIndentedString(content)).append("\n");
        sb.append("    company: ").append(BleConnection.toIndentedString(company)).append("\n");
        sb.append("    account: ").append(BleConnection.toIndentedString(account)).append("\n");
        sb.append("    isPrivate: ").append(BleConnection.toIndentedString(isPrivate)).append("\n");
        sb.append("    replyCount: ").append(BleConnection.toIndentedString(replyCount)).append("\n");
        sb.append("    interestCount: ").append(BleConnection.toIndentedString(interestCount)).append("\n");
        sb.append("    isInterested: ").append(BleConnection.toIndentedString(isInterested)).append("\n");
        sb.append("    hasReplied: ").append(BleConnection.toIndentedString(hasReplied)).append("\n");
        sb.append("    attachments: ").append(BleConnection.toIndentedString(attachments)).append("\n");
        sb.append("    targets: ").append(BleConnection.toIndentedString(targets)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
