/*
 * Pairs an account with one company entity.
 */
package com.ixretec.ixretec.api.model

data class AccountEntity(
    val account: Account,
    val entity: Company
)
