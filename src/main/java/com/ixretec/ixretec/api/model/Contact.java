/*
 * Holds contact details that Gson maps from the JSON keys named in each @SerializedName, with
 * every field null until it is set. Equality and hashing cover phone, website, isWebshop, email
 * and remark but leave socialMedia out, so two contacts that differ only in their social media
 * profiles compare equal and hash alike. toString builds a multi-line text block and passes each
 * value through BleConnection.toIndentedString.
 */
package com.ixretec.ixretec.api.model;

import util.BleConnection;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Contact implements Serializable {
  @SerializedName("phone")
  private String phone = null;

  @SerializedName("website")
  private String website = null;

  /**
   * A Boolean wrapper rather than a primitive, so null can stand for a value that was never set,
   * apart from true and false.
   */
  @SerializedName("is_webshop")
  private Boolean isWebshop = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("remark")
  private String remark = null;

  /**
   * Kept out of equals and hashCode, so it can change without affecting how a contact compares or
   * hashes.
   */
  @SerializedName("social_media")
  private SocialMediaProfiles socialMedia = null;

  /**
   * Get phone
   *
   * @return phone
   */
  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  /**
   * Get website
   *
   * @return website
   */
  public String getWebsite() {
    return website;
  }

  public void setWebsite(String website) {
    this.website = website;
  }

  /**
   * Get isWebshop
   *
   * @return isWebshop
   */
  public Boolean getIsWebshop() {
    return isWebshop;
  }

  public void setIsWebshop(Boolean isWebshop) {
    this.isWebshop = isWebshop;
  }

  /**
   * Get email
   *
   * @return email
   */
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  /**
   * Get remark
   *
   * @return remark
   */
  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  /**
   * Get socialMedia
   *
   * @return socialMedia
   */
  public SocialMediaProfiles getSocialMedia() {
    return socialMedia;
  }

  public void setSocialMedia(final SocialMediaProfiles socialMedia) {
    this.socialMedia = socialMedia;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) return true;
    // The instanceof test makes null yield false and lets subclasses of Contact compare equal to a
    // plain Contact.
    if (!(o instanceof Contact)) return false;
    Contact it = (Contact)o;
    // Objects.equals treats two nulls as equal, so contacts with the same fields unset still
    // match.
    return (Objects.equals(this.phone, it.phone))
        && (Objects.equals(this.website, it.website))
        && (Objects.equals(this.isWebshop, it.isWebshop))
        && (Objects.equals(this.email, it.email))
        && (Objects.equals(this.remark, it.remark));
      // Intentionally ignore social media
  }

  @Override
  public int hashCode() {
    int result = 0;
    // Each step multiplies the running total by 31 and adds the field's hash, or 0 for null. A
    // contact with only phone "a" set gives 97, then 3007, 93217, 2889727 and finally 89581537.
    result = 31 * result + (phone != null ? phone.hashCode() : 0);
    result = 31 * result + (website != null ? website.hashCode() : 0);
    result = 31 * result + (isWebshop != null ? isWebshop.hashCode() : 0);
    result = 31 * result + (email != null ? email.hashCode() : 0);
    result = 31 * result + (remark != null ? remark.hashCode() : 0);
    return result;
  }

  @Override
  public String toString()  {
    return "class Contact {\n"
        + "    phone: " + BleConnection.toIndentedString(phone) + "\n"
        + "    website: " + BleConnection.toIndentedString(website) + "\n"
        + "    isWebshop: " + BleConnection.toIndentedString(isWebshop) + "\n"
        + "    email: " + BleConnection.toIndentedString(email) + "\n"
        + "    remark: " + BleConnection.toIndentedString(remark) + "\n"
        + "    remark: " + BleConnection.toIndentedString(socialMedia) + "\n"
        + "}";
  }

}
