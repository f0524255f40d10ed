/*
 * Null-or-empty test for byte arrays. Its contract lets the compiler treat the receiver as
 * non-null after a false result.
 */
package com.britezo.godoxmic.activity.wes.firmware

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * True when the bytes are missing or empty; false proves them present.
 */
@OptIn(ExperimentalContracts::class)
fun ByteArray?.isNullOrEmpty(): Boolean {
    // With this, the code inside if (!bytes.isNullOrEmpty()) can use bytes without a null check.
    contract { returns(false) implies (this@isNullOrEmpty != null) }
    return this == null || isEmpty()
}
