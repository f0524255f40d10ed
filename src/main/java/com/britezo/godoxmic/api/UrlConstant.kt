/*
 * Keeps the production base address and two local test server addresses.
 */
package com.britezo.godoxmic.api

object UrlConstant{
    val BASE_URL = "https://www.vendor.example/"
    val TEST_BASE_URL = "http://192.168.88.84:1080"
    val TEST_BASE_AVATAR_URL = "http://192.168.85.62:8083"
}
