package com.ixretec.ixretec.api.model;

import util.BleConnection;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Interest implements Serializable {

    private String id = null;

    @SerializedName("created_at")
    private Date createdAt = null;

    @SerializedName("company")
    private Company company = null;

    @SerializedName("account")
    private Account account = null;

    /**
     * If this interest was from an account.
     *
     * @return account
     **/
    public Account getAccount() {
        return account;
    }

    /**
     * If this interest was from a company.
     *
     * @return company
     **/
    public Company getCompany() {
        return company;
    }

    /**
     * The interest created time
     *
     * @return createdAt
     **/
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * The interest id.
     *
     * @return id
     **/
    public String getId() {
        return id;
    }

    /**
     * If this interest was from an account.
     *
     * @param account If this interest was from an account.
     **/
    public void setAccount(Account account) {
        this.account = account;
    }


    /**
     * If this interest was from a company.
     *
     * @param company If this interest was from a company.
     **/
    public void setCompany(Company company) {
        this.company = company;
    }


    /**
     * The interest created time
     *
     * @param createdAt The interest created time
     **/
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }


    /**
     * The interest id.
     *
     * @param id The interest id.
     **/
    public void setId(String id) {
        this.id = id;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Reply {\n");

        sb.append("    id: ").append(BleConnection.toIndentedString(id)).append("\n");
        sb.append("    createdAt: ").append(BleConnection.toIndentedString(createdAt)).append("\n");
        sb.append("    company: ").append(BleConnection.toIndentedString(company)).append("\n");
        sb.append("    account: ").append(BleConnection.toIndentedString(account)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
