/*
 * Models a directory resource that Gson fills from JSON, adding a child count, a list of child
 * resources and a QuickList of targets to what Resource supplies. equals needs the superclass
 * check to pass and then compares the inherited id and name plus these three fields. hashCode
 * mixes the same five values. areContentsEqual is a looser comparison: it defers to Resource and
 * then looks only at childCount.
 */
package com.ixretec.ixretec.api.model;

import com.ixretec.ixretec.api.utils.ContentComparable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Directory extends Resource {

  @SerializedName("child_count")
  private Integer childCount = null;

  /**
   * Starts as an empty list, so a freshly constructed directory returns a list from getChildren.
   * setChildren can still replace it with null, which hashCode and toIndentedString both tolerate.
   */
  @SerializedName("children")
  private List<Resource> children = new ArrayList<>();

  @SerializedName("targets")
  protected QuickList targets = null;

  public Directory() {
  }

  /**
   * Get childCount
   *
   * @return childCount
   */
  public Integer getChildCount() {
    return childCount;
  }

  public void setChildCount(Integer childCount) {
    this.childCount = childCount;
  }

  /**
   * Get children
   *
   * @return children
   */
  public List<Resource> getChildren() {
    return children;
  }

  public void setChildren(List<Resource> children) {
    this.children = children;
  }

  public QuickList getTargets() {
    return targets;
  }

  public void setTargets(QuickList targets) {
    this.targets = targets;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) return true;
    if (!(o instanceof Directory)) return false;
    // The Resource check runs first, so a mismatch there ends the comparison before any field here
    // is read.
    if (!super.equals(o)) return false;
    Directory it = (Directory)o;
    return (Objects.equals(this.id, it.id))
        && (Objects.equals(this.name, it.name))
        && (Objects.equals(this.childCount, it.childCount))
        && (Objects.equals(this.children, it.children))
        && (Objects.equals(this.targets, it.targets));
  }

  @Override
  public int hashCode() {
    int result = 0;
    // Uses the same five fields that equals compares, with 0 for null, so directories that pass
    // equals get equal hashes. With every field null the result is 0.
    result = 31 * result + (childCount != null ? childCount.hashCode() : 0);
    result = 31 * result + (id != null ? id.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (children != null ? children.hashCode() : 0);
    result = 31 * result + (targets != null ? targets.hashCode() : 0);
    return result;
  }

  @Override
  public String toString()  {

    StringBuilder sb = new StringBuilder();
    sb.append("class Directory {\n");
    // Nests the superclass text as the first entry, with its inner lines indented like every other
    // value.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    childCount: ").append(toIndentedString(childCount)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    children: ").append(toIndentedString(children)).append("\n");
    sb.append("    createdAt: ").append(toIndentedString(createdAt)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Only the lines after the first gain indentation: "a\nb" becomes "a\n    b". Null prints as
    // the word null.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean areContentsEqual(final ContentComparable other) {
    if (this == other) return true;
    if (!(other instanceof Directory)) return false;
    if (!super.areContentsEqual(other)) return false;
    Directory it = (Directory)other;
    // Beyond the Resource-level check, childCount alone decides the result.
    return (Objects.equals(this.childCount, it.childCount));
        // Intentionally ignore children
  }
}
