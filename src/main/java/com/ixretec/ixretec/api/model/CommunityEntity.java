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
     * Copies the company's fields, and the FullCompany ones when company is a FullCompany.
     */
    public CommunityEntity(Company company) {
        super();
        this.id = company.getId();
        this.name = company.getName();
        this.addressLine = company.getAddressLine();
        this.sector = company.getSector();
        this.branche = company.getBranche();
        this.retail = company.getRetail();
        this.companyType = company.getCompanyType();
        this.group = company.getGroup();
        this.logoResource = company.getLogoResource();
        this.logoResourceSquare = company.getLogoResourceSquare();
        this.appUsers = company.getAppUsers();
        this.entityType = company.getEntityType();
        this.isDwelling = company.getDwelling();
        this.setCovers(company.getCovers());

        if (company instanceof FullCompany) {
            FullCompany fullCompany = (FullCompany) company;

            this.setAbout(fullCompany.getAbout());
            this.setContact(fullCompany.getContact());
            this.setAddress(fullCompany.getAddress());
            this.setPermissions(fullCompany.getPermissions());
            this.setCustomFields(company.getCustomFields());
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
