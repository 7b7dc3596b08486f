/*
 * Extends the company model with nested about, contact and address objects and a list of
 * permission strings, each bound to a JSON key through Gson's SerializedName. The nested fields
 * start as empty objects and the list as an empty list, so a freshly built instance returns
 * non-null values until a setter replaces them. toString writes the parent's text followed by
 * inherited and local fields, one labelled line each.
 */
package com.ixretec.ixretec.api.model;

import util.BleConnection;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Company with some additional information
 */
public class FullCompany extends Company {

    @SerializedName("about")
    private About about = new About();

    @SerializedName("contact")
    private Contact contact = new Contact();

    @SerializedName("address")
    private Address address = new Address();

    /**
     * Starts empty rather than null, and setPermissions stores the caller's list itself, so later
     * changes to that list show through getPermissions.
     */
    @SerializedName("permissions")
    private List<String> permissions = new ArrayList<>();

    /**
     * The Company's description
     **/
    public About getAbout() {
        return about;
    }

    /**
     * The Company's address
     **/
    public Address getAddress() {
        return address;
    }

    /**
     * The Company's contact information
     **/
    public Contact getContact() {
        return contact;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    /**
     * The Company's description
     **/
    public void setAbout(About about) {
        this.about = about;
    }

    /**
     * The Company's address
     **/
    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * The Company's contact information
     **/
    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class FullCompany {\n");

        // Each value passes through BleConnection.toIndentedString before it is appended after its
        // label and followed by a newline, and the parent's own toString output goes first.
        sb.append("    ").append(BleConnection.toIndentedString(super.toString())).append("\n");
        sb.append("    sector: ").append(BleConnection.toIndentedString(sector)).append("\n");
        // The labels differ from the field names here: logoResourceSquare is printed as
        // logoThumbnail and logoResource as logo.
        sb.append("    logoThumbnail: ").append(BleConnection.toIndentedString(logoResourceSquare)).append("\n");
        sb.append("    logo: ").append(BleConnection.toIndentedString(logoResource)).append("\n");
        sb.append("    about: ").append(BleConnection.toIndentedString(about)).append("\n");
        sb.append("    branche: ").append(BleConnection.toIndentedString(branche)).append("\n");
        sb.append("    contact: ").append(BleConnection.toIndentedString(contact)).append("\n");
        sb.append("    id: ").append(BleConnection.toIndentedString(id)).append("\n");
        sb.append("    covers: ").append(BleConnection.toIndentedString(covers)).append("\n");
        sb.append("    customFields: ").append(BleConnection.toIndentedString(customFields)).append("\n");
        sb.append("    address: ").append(BleConnection.toIndentedString(address)).append("\n");
        sb.append("    name: ").append(BleConnection.toIndentedString(name)).append("\n");
        sb.append("    group: ").append(BleConnection.toIndentedString(group)).append("\n");
        sb.append("    retail: ").append(BleConnection.toIndentedString(retail)).append("\n");
        sb.append("    permissions: ").append(BleConnection.toIndentedString(permissions)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
