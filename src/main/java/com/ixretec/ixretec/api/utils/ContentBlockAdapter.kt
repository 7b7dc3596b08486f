/*
 * Deserializes ContentBlock by using content_type as the model class name, and falls back to
 * FallbackContentBlock otherwise.
 */
package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.ContentBlock
import com.ixretec.ixretec.api.model.FallbackContentBlock

class ContentBlockAdapter : PolyTypeAdapter<ContentBlock>("content_type", FallbackContentBlock::class.java) {
}
