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

    public MemberCompanyEntity(Company c) {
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
}
