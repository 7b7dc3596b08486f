/*
 * Converts GenericResource to Resource and back, one at a time or as lists, by writing the source
 * to JSON and reading that JSON as the target type. The list methods pass a TypeToken so each
 * element comes back as the target class.
 */
package com.ixretec.ixretec.api.utils;

import com.ixretec.ixretec.api.model.GenericResource;
import com.ixretec.ixretec.api.model.Resource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import javax.inject.Inject;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The same JSON round trip, between GenericResource and Resource. Only Resource has a custom
 * adapter, and GsonBuilderConfigurator is not applied here.
 */
public class GenericResourceTransformer {

    /**
     * The date format applies to Date fields both when they are written and when they are read
     * back. ResourceAdapter runs whenever a Resource is serialized or parsed.
     */
    Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                    .registerTypeAdapter(Resource.class, new ResourceAdapter())
                    .create();

    @Inject
    public GenericResourceTransformer() {
    }

    /**
     * A null list is written as JSON null and read back as null.
     */
    public List<Resource> fromGenericResources(List<GenericResource> genericResource) {
        Type listType = new TypeToken<List<Resource>>() {}.getType();
        return gson.fromJson(gson.toJson(genericResource), listType);
    }

    public Resource fromGenericResource(GenericResource genericResource) {
        return gson.fromJson(gson.toJson(genericResource), Resource.class);
    }

    public List<GenericResource> toGenericResource(List<Resource> resources) {
        Type listType = new TypeToken<List<GenericResource>>() {}.getType();
        return gson.fromJson(gson.toJson(resources), listType);
    }

    public GenericResource toGenericResource(Resource resource) {
        return gson.fromJson(gson.toJson(resource), GenericResource.class);
    }

}
