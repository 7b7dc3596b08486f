package com.ixretec.ixretec.api.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * How a member company is linked to the community (a row of members).
 */
@Entity(tableName = "members")
data class ChainMeta(
    @PrimaryKey
    val id: String,
    val chainType: Chain.ChainTypeEnum?
)
