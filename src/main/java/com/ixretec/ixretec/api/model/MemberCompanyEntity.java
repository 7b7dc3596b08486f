/*
 * Wraps a full company with an extra chain id, and can be built empty or copied from any Company.
 */
package com.ixretec.ixretec.api.model;

public class MemberCompanyEntity extends FullCompany {

    private String chainId;

    public MemberCompanyEntity() {
    }

    public String getChainId() {
        return chainId;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    /**
     * Copies each base company field through its getter. A null company fails with
     * NullPointerException on the first call, and chainId is left null.
     */
    public MemberCompanyEntity(Company company) {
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

        // Only a FullCompany source supplies about, contact, address, permissions and custom
        // fields. For a plain Company, the first four keep FullCompany's empty defaults and custom
        // fields are not copied.
        if (company instanceof FullCompany) {
            FullCompany fullCompany = (FullCompany) company;

            this.setAbout(fullCompany.getAbout());
            this.setContact(fullCompany.getContact());
            this.setAddress(fullCompany.getAddress());
            this.setPermissions(fullCompany.getPermissions());
            this.setCustomFields(company.getCustomFields());
        }
    }
}
