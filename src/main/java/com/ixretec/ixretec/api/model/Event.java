package com.ixretec.ixretec.api.model;

import util.BleConnection;

import com.ixretec.ixretec.api.utils.ContentComparable;

import com.google.gson.annotations.SerializedName;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An event
 */
public class Event extends Message {
  /**
   * Fields missing from the response stay null. Only latestRegistered (an empty list) and
   * myRegistrationsCount (0) have defaults.
   */
  @SerializedName("present_count")
  private Integer presentCount = null;

  @SerializedName("presence_id")
  private String presenceId = null;

  @SerializedName("is_present")
  private Boolean isPresent = null;

  @SerializedName("calendar_only")
  private Boolean calendarOnly = null;

  @SerializedName("place")
  private String place = null;

  @SerializedName("video_url")
  private String videoUrl = null;

  @SerializedName("can_register")
  private Boolean canRegister = null;

  /**
   * The getter hands out this live list, so callers that add to it change this event. The setter
   * replaces the list as a whole.
   */
  @SerializedName("latest_registered")
  private List<Presence> latestRegistered = new ArrayList<>();

  @SerializedName("is_full_day_event")
  private Boolean isFullDayEvent = null;

  @SerializedName("close_date")
  private OffsetDateTime closeDate = null;

  @SerializedName("max_attendees")
  private Integer maxAttendees = null;

  @SerializedName("start_date_time")
  private OffsetDateTime startDateTime = null;

  @SerializedName("end_date_time")
  private OffsetDateTime endDateTime = null;

  @SerializedName("pricing")
  private Pricing pricing = null;

  /**
   * The current user's registration.
   *
   */
  @SerializedName("my_registration")
  private EventRegistration myRegistration = null;

  /**
   * The number of registrations the current user has. Defaults to 0.
   *
   */
  @SerializedName("my_registrations_count")
  private Integer myRegistrationsCount = 0;

  public Event() {
  }

  /**
   * Get presentCount
   *
   * @return presentCount
   */
  public Integer getPresentCount() {
    return presentCount;
  }

  public void setPresentCount(Integer presentCount) {
    this.presentCount = presentCount;
  }

  public String getPresenceId() {
    return presenceId;
  }

  public void setPresenceId(final String presenceId) {
    this.presenceId = presenceId;
  }

  /**
   * If the user is present on this event
   *
   * @return isPresent
   */
  public Boolean getIsPresent() {
    return isPresent;
  }

  public void setIsPresent(Boolean isPresent) {
    this.isPresent = isPresent;
  }

  /**
   * If the event is calendar-only and no other fields apply
   *
   * @return calendarOnly
   */
  public Boolean getCalendarOnly() {
    return calendarOnly;
  }

  public void setCalendarOnly(Boolean calendarOnly) {
    this.calendarOnly = calendarOnly;
  }

  /**
   * Where the event is taking place
   *
   * @return place
   */
  public String getPlace() {
    return place;
  }

  public void setPlace(String place) {
    this.place = place;
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  public void setVideoUrl(final String videoUrl) {
    this.videoUrl = videoUrl;
  }

  /**
   * True if the user can register
   *
   * @return canRegister
   */
  public Boolean getCanRegister() {
    return canRegister;
  }

  public void setCanRegister(Boolean canRegister) {
    this.canRegister = canRegister;
  }

  /**
   * A list of presences
   *
   * @return latestRegistered
   */
  public List<Presence> getLatestRegistered() {
    return latestRegistered;
  }

  public void setLatestRegistered(List<Presence> latestRegistered) {
    this.latestRegistered = latestRegistered;
  }

  /**
   * Get isFullDayEvent
   *
   * @return isFullDayEvent
   */
  public Boolean getIsFullDayEvent() {
    return isFullDayEvent;
  }

  public void setIsFullDayEvent(Boolean isFullDayEvent) {
    this.isFullDayEvent = isFullDayEvent;
  }

  /**
   * Get closeDate
   *
   * @return closeDate
   */
  public OffsetDateTime getCloseDate() {
    return closeDate;
  }

  public void setCloseDate(OffsetDateTime closeDate) {
    this.closeDate = closeDate;
  }

  /**
   * Get maxAttendees
   *
   * @return maxAttendees
   */
  public Integer getMaxAttendees() {
    return maxAttendees;
  }

  public void setMaxAttendees(Integer maxAttendees) {
    this.maxAttendees = maxAttendees;
  }

  /**
   * When the event is scheduled to start
   *
   * @return startDateTime
   */
  public OffsetDateTime getStartDateTime() {
    return startDateTime;
  }

  public void setStartDateTime(OffsetDateTime startDateTime) {
    this.startDateTime = startDateTime;
  }

  /**
   * When the event is scheduled to end
   *
   * @return endDateTime
   */
  public OffsetDateTime getEndDateTime() {
    return endDateTime;
  }

  public void setEndDateTime(OffsetDateTime endDateTime) {
    this.endDateTime = endDateTime;
  }

  public Pricing getPricing() {
    return pricing;
  }

  public void setPricing(Pricing pricing) {
    this.pricing = pricing;
  }

  public EventRegistration getMyRegistration() {
    return myRegistration;
  }

  public void setMyRegistration(final EventRegistration myRegistration) {
    this.myRegistration = myRegistration;
  }

  /**
   * @see Event#myRegistrationsCount
   * @return myRegistrationsCount
   */
  public Integer getMyRegistrationsCount() {
    return myRegistrationsCount;
  }

  public void setMyRegistrationsCount(final Integer myRegistrationsCount) {
    this.myRegistrationsCount = myRegistrationsCount;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public void setTitle(final String title) {
    this.title = title;
  }

  /**
   * Only null is tested, so any non-null price per unit makes the event paid.
   */
  public boolean isPaid() {
    // Null-safe check for a price
    return pricing != null && pricing.getPricePerUnit() != null;
  }

  /**
   * Defined as the complement of the other two checks. Upcoming needs now before the start and
   * ongoing needs now at or after it, so exactly one of the three is true for any instant. startDateTime
   * must be non-null, and endDateTime too when now is at or past the start.
   */
  public boolean isInpast(final Instant now) {
    return !isOngoing(now) && !isUpcoming(now);
  }

  /**
   * The start bound is inclusive and the end bound exclusive. endDateTime is only read when now is
   * at or past the start. Example: with
   * start 10:00 and end 12:00, now 11:00 gives true and now 12:30 gives false.
   */
  public boolean isOngoing(final Instant now) {
    return !now.isBefore(startDateTime.toInstant())
        && now.isBefore(endDateTime.toInstant());
  }

  /**
   * Throws NullPointerException when startDateTime is null, because toInstant is called on it
   * directly.
   */
  public boolean isUpcoming(final Instant now) {
    return now.isBefore(startDateTime.toInstant());
  }

  /**
   * Prints the parent's output, then the inherited and own fields. presenceId, videoUrl,
   * latestRegistered, myRegistration and myRegistrationsCount are not printed.
   */
  @Override
  public String toString()  {

    StringBuilder sb = new StringBuilder();
    sb.append("class Event {\n");
    sb.append("    ").append(BleConnection.toIndentedString(super.toString())).append("\n");
    sb.append("    replyCount: ").append(BleConnection.toIndentedString(replyCount)).append("\n");
    sb.append("    presentCount: ").append(BleConnection.toIndentedString(presentCount)).append("\n");
    sb.append("    lastEdit: ").append(BleConnection.toIndentedString(lastEdit)).append("\n");
    sb.append("    content: ").append(BleConnection.toIndentedString(content)).append("\n");
    sb.append("    id: ").append(BleConnection.toIndentedString(id)).append("\n");
    sb.append("    title: ").append(BleConnection.toIndentedString(title)).append("\n");
    sb.append("    isInterested: ").append(BleConnection.toIndentedString(isInterested)).append("\n");
    sb.append("    interestCount: ").append(BleConnection.toIndentedString(interestCount)).append("\n");
    sb.append("    company: ").append(BleConnection.toIndentedString(company)).append("\n");
    sb.append("    isPrivate: ").append(BleConnection.toIndentedString(isPrivate)).append("\n");
    sb.append("    account: ").append(BleConnection.toIndentedString(account)).append("\n");
    sb.append("    createdAt: ").append(BleConnection.toIndentedString(createdAt)).append("\n");
    sb.append("    attachments: ").append(BleConnection.toIndentedString(attachments)).append("\n");
    sb.append("    isPresent: ").append(BleConnection.toIndentedString(isPresent)).append("\n");
    sb.append("    calendarOnly: ").append(BleConnection.toIndentedString(calendarOnly)).append("\n");
    sb.append("    place: ").append(BleConnection.toIndentedString(place)).append("\n");
    sb.append("    canRegister: ").append(BleConnection.toIndentedString(canRegister)).append("\n");
    sb.append("    targets: ").append(BleConnection.toIndentedString(targets)).append("\n");
    sb.append("    isFullyDayEvent: ").append(BleConnection.toIndentedString(isFullDayEvent)).append("\n");
    sb.append("    closeDate: ").append(BleConnection.toIndentedString(closeDate)).append("\n");
    sb.append("    maxAttendees: ").append(BleConnection.toIndentedString(maxAttendees)).append("\n");
    sb.append("    startDateTime: ").append(BleConnection.toIndentedString(startDateTime)).append("\n");
    sb.append("    endDateTime: ").append(BleConnection.toIndentedString(endDateTime)).append("\n");
    sb.append("    pricing: ").append(BleConnection.toIndentedString(pricing)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Content equality on top of the Message check covers schedule, capacity, place, video URL,
   * pricing and the user's presence flags. presenceId, myRegistration and myRegistrationsCount are
   * also left out, so a change confined to them counts as unchanged content. Pricing is compared
   * through Pricing.equals.
   */
  @Override
  public boolean areContentsEqual(final ContentComparable other) {
    if (this == other) return true;
    if (!(other instanceof Event)) return false;
    if (!super.areContentsEqual(other)) return false;
    Event it = (Event)other;
    return (Objects.equals(this.presentCount, it.presentCount))
        && (Objects.equals(this.isFullDayEvent, it.isFullDayEvent))
        && (Objects.equals(this.closeDate, it.closeDate))
        && (Objects.equals(this.maxAttendees, it.maxAttendees))
        && (Objects.equals(this.startDateTime, it.startDateTime))
        && (Objects.equals(this.endDateTime, it.endDateTime))
        && (Objects.equals(this.isPresent, it.isPresent))
        && (Objects.equals(this.calendarOnly, it.calendarOnly))
        && (Objects.equals(this.place, it.place))
        && (Objects.equals(this.canRegister, it.canRegister))
        && (Objects.equals(this.videoUrl, it.videoUrl))
        && (Objects.equals(this.pricing, it.pricing));
        // Ignore latestRegistered
  }
}
