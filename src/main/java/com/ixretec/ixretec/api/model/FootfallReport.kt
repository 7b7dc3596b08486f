/*
 * Report metadata linked to a community and a service, compared by id or by full content.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable

import java.util.Date

data class FootfallReport(val id: String,
                          val title: String,
                          val description: String,
                          val createdAt: Date,
                          val communityId: String,
                          val serviceId: String): ContentComparable {
    /**
     * Data-class equality, so all six fields, createdAt included, must match; other types give
     * false.
     */
    override fun areContentsEqual(o: ContentComparable): Boolean {
        return this == o
    }

    /**
     * True only for another FootfallReport with the same id, whatever its other fields.
     */
    override fun areIdsEqual(o: ContentComparable): Boolean {
        return o is FootfallReport && id == o.id
    }
}
