/*
 * Maps one notification both to a Room row in the "notifications" table and to its JSON via the
 * Gson names on each field. The id is the primary key and is initialised non-null, so a new
 * instance has a key before setId is called. Two checks compare notifications: areIdsEqual matches
 * on id alone, and areContentsEqual also compares the read flag and the text.
 */
package com.ixretec.ixretec.api.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import com.ixretec.ixretec.api.utils.ContentComparable;

import java.io.Serializable;
import java.util.Date;

/**
 * A notification of the account, from the server or from a push message. contentKey names its
 * kind (e.g. "reply.new", "turnover.reminder"); messageId points at what it is about.
 */
@Entity(tableName = "notifications")
public class Notification implements Serializable, ContentComparable {

  @PrimaryKey
  @NonNull
  @SerializedName("id")
  private String id = "";

  @SerializedName("created_at")
  private Date createdAt = null;

  @SerializedName("content")
  private String content = null;

  @SerializedName("content_key")
  private String contentKey = null;

  /**
   * Boxed so that a missing "is_read" stays null rather than turning into false; Objects.equals
   * later treats two nulls as equal.
   */
  @SerializedName("is_read")
  private Boolean isRead = null;

  @SerializedName("company")
  private Company company = null;

  @SerializedName("community")
  private CommunityEntity community = null;

  @SerializedName("message_id")
  private String messageId = null;

  public Notification() {
  }

  @NonNull
  public String getId() {
    return id;
  }

  public void setId(@NonNull String id) {
    this.id = id;
  }

  public Date getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getContentKey() {
    return contentKey;
  }

  public void setContentKey(String contentKey) {
    this.contentKey = contentKey;
  }

  public Boolean getIsRead() {
    return isRead;
  }

  public void setIsRead(Boolean isRead) {
    this.isRead = isRead;
  }

  public Company getCompany() {
    return company;
  }

  public void setCompany(Company company) {
    this.company = company;
  }

  public CommunityEntity getCommunity() {
    return community;
  }

  public void setCommunity(CommunityEntity community) {
    this.community = community;
  }

  public String getMessageId() {
    return messageId;
  }

  public void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  @Override
  public String toString() {
    // Only the identifying fields are printed; content and the nested company and community are
    // left out.
    return "Notification{id=" + id + ", contentKey=" + contentKey + ", messageId=" + messageId + "}";
  }

  @Override
  public boolean areIdsEqual(@NonNull ContentComparable o) {
    // A ContentComparable of another type never matches, even if it carries the same id string.
    return o instanceof Notification && id.equals(((Notification) o).id);
  }

  @Override
  public boolean areContentsEqual(@NonNull ContentComparable o) {
    // The casts are reached only after areIdsEqual has checked that o is a Notification, because
    // && stops at the first false. createdAt, contentKey, company, community and messageId are not
    // compared. So, for one id, isRead going from false to true gives false here, while a changed
    // messageId alone still gives true.
    return areIdsEqual(o) && java.util.Objects.equals(isRead, ((Notification) o).isRead)
        && java.util.Objects.equals(content, ((Notification) o).content);
  }
}
