package com.ixretec.ixretec.api.model;

import ble.BleConnection;

import j9.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Company with some additional information
 */
public class FullCompany extends Company {

    @c_2("about")
    private About about = new About();

    @c_2("contact")
    private Contact contact = new Contact();

    @c_2("address")
    private Address address = new Address();

    @c_2("permissions")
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

        sb.append("    ").append(BleConnection.describe(super.toString())).append("\n");
        sb.append("    sector: ").append(BleConnection.describe(sector)).append("\n");
        sb.append("    logoThumbnail: ").append(BleConnection.describe(logoResourceSquare)).append("\n");
        sb.append("    logo: ").append(BleConnection.describe(logoResource)).append("\n");
        sb.append("    about: ").append(BleConnection.describe(about)).append("\n");
        sb.append("    branche: ").append(BleConnection.describe(branche)).append("\n");
        sb.append("    contact: ").append(BleConnection.describe(contact)).append("\n");
        sb.append("    id: ").append(BleConnection.describe(id)).append("\n");
        sb.append("    covers: ").append(BleConnection.describe(covers)).append("\n");
        sb.append("    customFields: ").append(BleConnection.describe(customFields)).append("\n");
        sb.append("    address: ").append(BleConnection.describe(address)).append("\n");
        sb.append("    name: ").append(BleConnection.describe(name)).append("\n");
        sb.append("    group: ").append(BleConnection.describe(group)).append("\n");
        sb.append("    retail: ").append(BleConnection.describe(retail)).append("\n");
        sb.append("    permissions: ").append(BleConnection.describe(permissions)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
