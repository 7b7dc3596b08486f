/*
 * Holds a company record whose fields Gson maps to and from the JSON keys in the SerializedName
 * annotations, and offers two kinds of equality to ContentComparable callers. equals and
 * areIdsEqual match on id alone, while areContentsEqual checks ten fields in turn and returns
 * false at the first that differs. The nested objects sector, branche, retail and appUsers, and
 * the covers and customFields lists, start non-null. The scalar fields start null, so callers must
 * null-check them. toString prints a fixed subset of fields through
 * BleConnection.toIndentedString.
 */
package com.ixretec.ixretec.api.model;

import util.BleConnection;

import com.ixretec.ixretec.api.utils.ContentComparable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Company
 */
public class Company implements Serializable, ContentComparable {

    /**
     * Each field is bound to the JSON key named in its SerializedName annotation; id and name start as
     * null until set.
     */
    @SerializedName("id")
    protected String id = null;

    @SerializedName("name")
    protected String name = null;

    /**
     * sector, branche and retail start as fresh empty instances, so their getters return an object
     * until a setter or deserialization stores null. Because they are non-null, areContentsEqual
     * compares them with the nested type's own equals rather than through the null branch.
     */
    @SerializedName("sector")
    protected Industry sector = new Industry();

    @SerializedName("branche")
    protected SubIndustry branche = new SubIndustry();

    @SerializedName("retail")
    protected RetailType retail = new RetailType();

    /**
     * Each constant's SerializedName and constructor value are the same string, and toString returns
     * that value, so changing one without the other makes toString disagree with the JSON key.
     */
    public enum CompanyTypeEnum {

        @SerializedName("other") OTHER("other"),

        @SerializedName("entrepeneur") ENTREPENEUR("entrepeneur"),

        @SerializedName("franchise") FRANCHISE("franchise"),

        @SerializedName("chainstore") CHAINSTORE("chainstore");


        private String value;

        CompanyTypeEnum(String v) {
            value = v;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    @SerializedName("company_type")
    protected CompanyTypeEnum companyType = null;

    @SerializedName("entity_type")
    protected EntityType entityType = null;

    @SerializedName("group")
    protected Boolean group = null;

    @SerializedName("is_dwelling")
    protected Boolean isDwelling = null;

    @SerializedName("logo_resource")
    protected File logoResource = null;

    @SerializedName("logo_resource_square")
    protected File logoResourceSquare = null;

    /**
     * appUsers also starts as an empty instance, so it follows the same non-null default and
     * comparison path in areContentsEqual as sector, branche and retail.
     */
    @SerializedName("app_users")
    protected AppUsers appUsers = new AppUsers();

    /**
     * covers and customFields start as empty lists, so callers can iterate them without a null
     * check unless a setter or deserialization replaces them with null.
     */
    @SerializedName("covers")
    protected List<File> covers = new ArrayList<File>();

    @SerializedName("address_line")
    protected String addressLine = null;

    @SerializedName("custom_fields")
    protected List<CustomFieldEntry> customFields = new ArrayList<>();

    /**
     *
     * @param aObj an object with which this class compares if they have the same content.
     * @return True if both have the same content. (entityType, isDwelling, covers, addressLine and customFields are not compared)
     */
    @Override
    public boolean areContentsEqual(ContentComparable aObj) {
        if(this == aObj) {
            return true;
        }

        if(!(aObj instanceof Company)) {
            return false;
        }

        Company lComp = (Company) aObj;

        // Null-safe comparison used for each field below. If both ids are null, the check passes
        // and the next field is tested. If only one is null, or both are set but differ (for
        // example "a" against "b"), the method returns false at once.
        if(id != null ? !id.equals(lComp.id) : lComp.id != null) {
            return false;
        }
        if(name != null ? !name.equals(lComp.name) : lComp.name != null) {
            return false;
        }
        if(sector != null ? !sector.equals(lComp.sector) : lComp.sector != null) {
            return false;
        }
        if(branche != null ? !branche.equals(lComp.branche) : lComp.branche != null) {
            return false;
        }
        if(retail != null ? !retail.equals(lComp.retail) : lComp.retail != null) {
            return false;
        }
        // Enum constants are single instances, so comparing references with != is enough here, and
        // it also handles either side being null without a separate branch.
        if(companyType != lComp.companyType) {
            return false;
        }
        if(group != null ? !group.equals(lComp.group) : lComp.group != null) {
            return false;
        }
        if(logoResource != null ? !logoResource.equals(lComp.logoResource) : lComp.logoResource != null) {
            return false;
        }
        if(logoResourceSquare != null ? !logoResourceSquare.equals(lComp.logoResourceSquare) : lComp.logoResourceSquare != null) {
            return false;
        }
        if(appUsers != null ? !appUsers.equals(lComp.appUsers) : lComp.appUsers != null) {
            return false;
        }

        // Reached only when all ten compared fields matched. Differences in the fields named in
        // the javadoc as not compared cannot make this method return false.
        return true;
    }

    /**
     * Compare if two objects are having the same id.
     *
     * @param aObj an Object with which this class compares to get equality/
     * @return true if both are equal.
     */
    @Override
    public boolean areIdsEqual(ContentComparable aObj) {
        // Delegates to equals, so a Company whose id is null is never id-equal to anything, even
        // to the same object, and a non-Company argument always gives false.
        return equals(aObj);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Company) {
            // A null id on either company yields false.
            return getId() != null && getId().equals(((Company) o).getId());
        }
        return false;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public AppUsers getAppUsers() {
        return appUsers;
    }

    public SubIndustry getBranche() {
        return branche;
    }

    public CompanyTypeEnum getCompanyType() {
        return companyType;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through it
     * changes this Company. getCustomFields behaves the same way.
     */
    public List<File> getCovers() {
        return covers;
    }

    public List<CustomFieldEntry> getCustomFields() {
        return customFields;
    }

    public Boolean getDwelling() {
        return isDwelling;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public Boolean getGroup() {
        return group;
    }

    public String getId() {
        return id;
    }

    public File getLogoResource() {
        return logoResource;
    }

    public File getLogoResourceSquare() {
        return logoResourceSquare;
    }

    public String getName() {
        return name;
    }

    public RetailType getRetail() {
        return retail;
    }

    public Industry getSector() {
        return sector;
    }

    public Boolean isHousehold() {
        // entityType starts as null; an unset entityType answers false.
        return EntityType.HOUSEHOLD.equals(getEntityType());
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public void setAppUsers(AppUsers appUsers) {
        this.appUsers = appUsers;
    }

    public void setBranche(SubIndustry branche) {
        this.branche = branche;
    }

    public void setCompanyType(CompanyTypeEnum companyType) {
        this.companyType = companyType;
    }

    /**
     * Stores the given list reference as is. Passing null makes getCovers return null afterwards,
     * dropping the empty-list default. setCustomFields behaves the same way.
     */
    public void setCovers(List<File> covers) {
        this.covers = covers;
    }

    public void setCustomFields(List<CustomFieldEntry> customFields) {
        this.customFields = customFields;
    }

    public void setDwelling(Boolean isDwelling) {
        this.isDwelling = isDwelling;
    }

    public void setEntityType(EntityType entityType) {
        this.entityType = entityType;
    }

    public void setGroup(Boolean group) {
        this.group = group;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogoResource(File logoResource) {
        this.logoResource = logoResource;
    }

    public void setLogoResourceSquare(File logoResourceSquare) {
        this.logoResourceSquare = logoResourceSquare;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRetail(RetailType retail) {
        this.retail = retail;
    }

    public void setSector(Industry sector) {
        this.sector = sector;
    }

    @Override
    public String toString() {
        // Prints only id through logoResourceSquare, without entityType, isDwelling, appUsers,
        // covers, addressLine or customFields. The logo fields appear under the labels "logo" and
        // "logoThumbnail" rather than their field names.
        StringBuilder sb = new StringBuilder();
        sb.append("class Company {\n");

        sb.append("    id: ").append(BleConnection.toIndentedString(id)).append("\n");
        sb.append("    name: ").append(BleConnection.toIndentedString(name)).append("\n");
        sb.append("    sector: ").append(BleConnection.toIndentedString(sector)).append("\n");
        sb.append("    branche: ").append(BleConnection.toIndentedString(branche)).append("\n");
        sb.append("    retail: ").append(BleConnection.toIndentedString(retail)).append("\n");
        sb.append("    companyType: ").append(BleConnection.toIndentedString(companyType)).append("\n");
        sb.append("    group: ").append(BleConnection.toIndentedString(group)).append("\n");
        sb.append("    logo: ").append(BleConnection.toIndentedString(logoResource)).append("\n");
        sb.append("    logoThumbnail: ").append(BleConnection.toIndentedString(logoResourceSquare)).append("\n");
        sb.append("}");
        return sb.toString();
    }

}
