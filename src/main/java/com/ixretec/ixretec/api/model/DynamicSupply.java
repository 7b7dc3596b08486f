/*
 * Represents a Message subtype with a start date, an end date and a list of tags, which Gson fills
 * from snake_case keys. It declares no equals or hashCode of its own. It extends the content
 * comparison instead: areContentsEqual needs the Message-level check to pass and then matches
 * endDate and tags. toString prints the superclass text first, then the inherited fields and its
 * own, each routed through BleConnection.toIndentedString.
 */
package com.ixretec.ixretec.api.model;

import util.BleConnection;

import com.ixretec.ixretec.api.utils.ContentComparable;

import com.google.gson.annotations.SerializedName;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DynamicSupply extends Message {

  @SerializedName("start_date")
  private OffsetDateTime startDate = null;

  @SerializedName("end_date")
  private OffsetDateTime endDate = null;

  /**
   * Starts as an empty list, so a new instance exposes a list rather than null.
   */
  @SerializedName("tags")
  private List<String> tags = new ArrayList<>();

  public DynamicSupply() {
  }

  /**
   * Get startDate
   *
   * @return startDate
   */
  public OffsetDateTime getStartDate() {
    return startDate;
  }

  public void setStartDate(OffsetDateTime startDate) {
    this.startDate = startDate;
  }

  /**
   * Get endDate
   *
   * @return endDate
   */
  public OffsetDateTime getEndDate() {
    return endDate;
  }

  public void setEndDate(OffsetDateTime endDate) {
    this.endDate = endDate;
  }

  /**
   * Get tags
   *
   * @return tags
   */
  public List<String> getTags() {
    return tags;
  }

  public void setTags(List<String> tags) {
    this.tags = tags;
  }

  @Override
  public String toString()  {

    StringBuilder sb = new StringBuilder();
    sb.append("class DynamicSupply {\n");
    // The Message text comes first and goes through the same BleConnection.toIndentedString helper
    // as each field.
    sb.append("    ").append(BleConnection.toIndentedString(super.toString())).append("\n");
    sb.append("    replyCount: ").append(BleConnection.toIndentedString(replyCount)).append("\n");
    sb.append("    lastEdit: ").append(BleConnection.toIndentedString(lastEdit)).append("\n");
    sb.append("    content: ").append(BleConnection.toIndentedString(content)).append("\n");
    sb.append("    id: ").append(BleConnection.toIndentedString(id)).append("\n");
    sb.append("    endDate: ").append(BleConnection.toIndentedString(endDate)).append("\n");
    sb.append("    title: ").append(BleConnection.toIndentedString(title)).append("\n");
    sb.append("    isInterested: ").append(BleConnection.toIndentedString(isInterested)).append("\n");
    sb.append("    interestCount: ").append(BleConnection.toIndentedString(interestCount)).append("\n");
    sb.append("    company: ").append(BleConnection.toIndentedString(company)).append("\n");
    sb.append("    isPrivate: ").append(BleConnection.toIndentedString(isPrivate)).append("\n");
    sb.append("    account: ").append(BleConnection.toIndentedString(account)).append("\n");
    sb.append("    createdAt: ").append(BleConnection.toIndentedString(createdAt)).append("\n");
    sb.append("    attachments: ").append(BleConnection.toIndentedString(attachments)).append("\n");
    sb.append("    targets: ").append(BleConnection.toIndentedString(targets)).append("\n");
    sb.append("    tags: ").append(BleConnection.toIndentedString(tags)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  @Override
  public boolean areContentsEqual(final ContentComparable other) {
    // The identity check returns true at once. The instanceof test then makes null and other
    // ContentComparable types return false.
    if (this == other) return true;
    if (!(other instanceof DynamicSupply)) return false;
    if (!super.areContentsEqual(other)) return false;
    DynamicSupply it = (DynamicSupply)other;
    // startDate takes no part here. List equality is order-sensitive, so tags [a, b] and [b, a]
    // differ. OffsetDateTime equality also requires the same offset, so one instant written with
    // two different offsets does not match.
    return (Objects.equals(this.endDate, it.endDate))
        && (Objects.equals(this.tags, it.tags));
  }
}
