/*
 * Lists the three device kinds whose enum names identify firmware update targets.
 */
package com.britezo.godoxmic.activity.wes.firmware

enum class DeviceType {//枚举类定义
    TX2,
    TX1,
    RX
}
