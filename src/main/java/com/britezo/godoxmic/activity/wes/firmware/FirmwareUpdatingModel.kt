/*
 * Flags marking which of TX2, TX1 and RX need a firmware update.
 */
package com.britezo.godoxmic.activity.wes.firmware

data class FirmwareUpdatingModel(
    var isTX2NeedOTA : Boolean = false,
    var isTX1NeedOTA : Boolean = false,
    var isRXNeedOTA : Boolean = false
)
