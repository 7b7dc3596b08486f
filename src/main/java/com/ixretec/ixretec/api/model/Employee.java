/*
 * Holds an employee record that Gson deserializes: an id, a full name, a function, a gender,
 * nested Contact details and an image string, all null until set. The nested GenderEnum ties each
 * constant to its lowercase JSON spelling for both reading and printing. No equality is defined
 * here, so employees compare by identity. toString renders each field, including the nested
 * Contact, through BleConnection.toIndentedString.
 */
package com.ixretec.ixretec.api.model;

import util.BleConnection;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Employee implements Serializable {
  @SerializedName("id")
  private String id = null;

  @SerializedName("full_name")
  private String fullName = null;

  @SerializedName("function")
  private String function = null;

  public enum GenderEnum {
    @SerializedName("male")
    MALE("male"),
    @SerializedName("female")
    FEMALE("female");

    private String value;

    GenderEnum(String value) {
      this.value = value;
    }

    /**
     * Returns the stored spelling rather than the constant name, so MALE prints as male.
     */
    @Override
    public String toString() {
      return this.value;
    }
  }

  @SerializedName("gender")
  private GenderEnum gender = null;

  /**
   * Nested Contact details, null when absent. They are printed within this class's toString.
   */
  @SerializedName("contact")
  private Contact contact = null;

  @SerializedName("image")
  private String image = null;

  /**
   * Get id
   *
   * @return id
   */
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * Get fullName
   *
   * @return fullName
   */
  public String getFullName() {
    return fullName;
  }

  public void setFullName(String fullName) {
    this.fullName = fullName;
  }

  /**
   * Get function
   *
   * @return function
   */
  public String getFunction() {
    return function;
  }

  public void setFunction(String function) {
    this.function = function;
  }

  /**
   * The gender of the person: male, female
   *
   * @return gender
   */
  public GenderEnum getGender() {
    return gender;
  }

  public void setGender(GenderEnum gender) {
    this.gender = gender;
  }

  /**
   * Get contact
   *
   * @return contact
   */
  public Contact getContact() {
    return contact;
  }

  public void setContact(Contact contact) {
    this.contact = contact;
  }

  /**
   * Get image
   *
   * @return image
   */
  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }


  @Override
  public String toString()  {
    return "class Employee {\n"
        + "    id: " + BleConnection.toIndentedString(id) + "\n"
        + "    fullName: " + BleConnection.toIndentedString(fullName) + "\n"
        + "    function: " + BleConnection.toIndentedString(function) + "\n"
        + "    gender: " + BleConnection.toIndentedString(gender) + "\n"
        + "    contact: " + BleConnection.toIndentedString(contact) + "\n"
        + "    image: " + BleConnection.toIndentedString(image) + "\n"
        + "}";
  }

}
