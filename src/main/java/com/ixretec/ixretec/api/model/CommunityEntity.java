package com.ixretec.ixretec.api.model;

import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

/**
 * A community: a company with the community's settings (status, brand, modules, ...).
 */
@Entity(tableName = "community_table")
public class CommunityEntity extends FullCompany {

    @SerializedName("community_meta_data")
    private CommunityMetaData communityMetaData = null;

    public CommunityEntity() {
    }

    /**
     * Copies the company's fields, and the FullCompany ones when c is a FullCompany.
     */
    public CommunityEntity(Company c) {
        super();
        this.id = c.getId();
        this.name = c.getName();
        this.addressLine = c.getAddressLine();
        this.sector = c.getSector();
        this.branche = c.getBranche();
        this.retail = c.getRetail();
        this.companyType = c.getCompanyType();
        this.group = c.getGroup();
        this.logoResource = c.getLogoResource();
        this.logoResourceSquare = c.getLogoResourceSquare();
        this.appUsers = c.getAppUsers();
        this.entityType = c.getEntityType();
        this.isDwelling = c.getDwelling();
        this.setCovers(c.getCovers());

        if (c instanceof FullCompany) {
            FullCompany fullCompany = (FullCompany) c;

            this.setAbout(fullCompany.getAbout());
            this.setContact(fullCompany.getContact());
            this.setAddress(fullCompany.getAddress());
            this.setPermissions(fullCompany.getPermissions());
            this.setCustomFields(c.getCustomFields());
        }
    }

    public CommunityMetaData getCommunityMetaData() {
        return communityMetaData;
    }

    public void setCommunityMetaData(CommunityMetaData communityMetaData) {
        this.communityMetaData = communityMetaData;
    }

    /**
     * A community that is not launched (in prelaunch or disabled) shows the prelaunch screen to
     * its users; managers get the community itself, so they can prepare it.
     */
    public boolean shouldShowPrelaunch(Account account) {
        return communityMetaData != null
            && communityMetaData.isInActive()
            && (account == null || account.getRights() != Account.RightsEnum.MANAGER);
    }
}
