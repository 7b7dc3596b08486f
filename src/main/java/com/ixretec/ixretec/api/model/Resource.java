/*
 * Base of the file and directory models, read from JSON and told apart by resourceType. It offers
 * three levels of comparison. areIdsEqual matches on id. areContentsEqual matches on name,
 * creation time and type. equals adds id and parent, and hashCode hashes the same five fields. The
 * nested enum doubles as a comparable entry, so a type can sit in the same list as resources.
 */
package com.ixretec.ixretec.api.model;

import util.BleConnection;

import com.ixretec.ixretec.api.utils.ContentComparable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A file or directory of the community's files. resource_type names the subclass (see
 * ResourceAdapter); parent is set by the app to the id of the directory it was listed in.
 */
public abstract class Resource implements Serializable, ContentComparable {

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
   * Has no SerializedName, unlike the other fields, yet equals and hashCode include it. The same
   * resource listed under two different parents is therefore not equal.
   */
  protected String parent = null;

  @SerializedName("resource_type")
  protected ResourceTypeEnum resourceType = null;

  /**
   * Each SerializedName is the name of the model class it stands for.
   */
  public enum ResourceTypeEnum implements ContentComparable {
    @SerializedName("Directory")
    DIRECTORY("Directory"),

    @SerializedName("File")
    FILE("File");

    /**
     * Returned by toString as the wire value, for example FILE gives "File".
     */
    private final String value;

    ResourceTypeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return value;
    }

    // A type entry heads its section in a file list; entries of one type are the same row.
    @Override
    public boolean areIdsEqual(ContentComparable o) {
      return this == o;
    }

    @Override
    public boolean areContentsEqual(ContentComparable o) {
      return this == o;
    }
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Date getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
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

  public String getParent() {
    return parent;
  }

  public void setParent(String parent) {
    this.parent = parent;
  }

  public ResourceTypeEnum getResourceType() {
    return resourceType;
  }

  public void setResourceType(ResourceTypeEnum resourceType) {
    this.resourceType = resourceType;
  }

  @Override
  public boolean areIdsEqual(ContentComparable other) {
    // Ids are compared with Objects.equals, so two resources that both have a null id count as the
    // same item.
    return other instanceof Resource && Objects.equals(id, ((Resource) other).id);
  }

  @Override
  public boolean areContentsEqual(ContentComparable other) {
    if (this == other) return true;
    if (!(other instanceof Resource)) return false;
    Resource it = (Resource) other;
    // Neither the id nor the parent, company or account is compared here. A rename or a change of
    // type gives false, while a new owner alone gives true.
    return Objects.equals(name, it.name)
        && Objects.equals(createdAt, it.createdAt)
        && resourceType == it.resourceType;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Resource)) return false;
    Resource it = (Resource) o;
    // company and account are left out, so two objects that differ only in owner are equal.
    return Objects.equals(id, it.id)
        && Objects.equals(name, it.name)
        && Objects.equals(createdAt, it.createdAt)
        && Objects.equals(parent, it.parent)
        && resourceType == it.resourceType;
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal resources always get equal hash
    // codes.
    return Objects.hash(id, name, createdAt, parent, resourceType);
  }

  @Override
  public String toString() {
    // Only id, name and resourceType are printed, one per line, between the class header and the
    // closing brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class Resource {\n");
    sb.append("    id: ").append(BleConnection.toIndentedString(id)).append("\n");
    sb.append("    name: ").append(BleConnection.toIndentedString(name)).append("\n");
    sb.append("    resourceType: ").append(BleConnection.toIndentedString(resourceType)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
