/*
 * Describes an industry with a key, a name and nested subindustries, read from JSON by Gson and
 * usable with Java serialization. Equality and hashing look only at key and name. As a result, two
 * instances with different subindustry lists still compare equal and land in the same hash bucket.
 */
package com.ixretec.ixretec.api.model;

import util.BleConnection;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Industry implements Serializable {

    @SerializedName("key")
    private String key = null;

    @SerializedName("name")
    private String name = null;

    /**
     * Serializing an Industry also serializes this list, so its elements must themselves be
     * Serializable or writing fails with NotSerializableException.
     */
    @SerializedName("subindustries")
    private List<SubIndustry> subindustries = new ArrayList<>();


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using instanceof rather than a class check lets a subclass instance equal an Industry
        // when key and name match.
        if (!(o instanceof Industry)) return false;

        Industry industry = (Industry) o;

        if (key != null ? !key.equals(industry.key) : industry.key != null) return false;
        if (name != null ? !name.equals(industry.name) : industry.name != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals by hashing only key and name, with null counting as 0; for example, a
        // null key and a null name give 31 * 0 + 0 = 0.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    /**
     * The industries unique key.
     *
     * @return key
     **/
    public String getKey() {
        return key;
    }

    /**
     * The industries name
     *
     * @return name
     **/
    public String getName() {
        return name;
    }

    /**
     * A list of subindustries
     *
     * @return subindustries
     **/
    public List<SubIndustry> getSubindustries() {
        return subindustries;
    }

    /**
     * The industries unique key.
     *
     * @param key The industries unique key.
     **/
    public void setKey(String key) {
        this.key = key;
    }


    /**
     * The industries name
     *
     * @param name The industries name
     **/
    public void setName(String name) {
        this.name = name;
    }


    /**
     * A list of subindustries
     *
     * @param subindustries A list of subindustries
     **/
    public void setSubindustries(List<SubIndustry> subindustries) {
        this.subindustries = subindustries;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Industry {\n");

        sb.append("    key: ").append(BleConnection.toIndentedString(key)).append("\n");
        sb.append("    name: ").append(BleConnection.toIndentedString(name)).append("\n");
        sb.append("    subindustries: ").append(BleConnection.toIndentedString(subindustries)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
