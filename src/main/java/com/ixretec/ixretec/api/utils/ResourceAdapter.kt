package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Resource

/**
 * Picks the Resource subclass from "resource_type" ("Directory" or "File"). A missing or unknown
 * value gives File.
 */
class ResourceAdapter : PolyTypeAdapter<Resource>("resource_type", File::class.java)
