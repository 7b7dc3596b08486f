/*
 * Abstract serializable base whose Gson reading and writing goes through ServiceConfigAdapter.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ServiceConfigAdapter
import com.google.gson.annotations.JsonAdapter
import java.io.Serializable

@JsonAdapter(ServiceConfigAdapter::class)
abstract class ServiceConfig : Serializable
