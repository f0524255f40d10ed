/*
 * Holds the supported USB device name prefixes and builds the home banner list and the
 * other-device list. The type getters read supportPool by position, so reordering the list changes
 * what each getter returns.
 */
package com.britezo.godoxmic.activity.wes.util

import android.content.Context
import com.britezo.godoxmic.MyApp
import com.britezo.godoxmic.R
import com.britezo.godoxmic.bean.BannerBean
import com.britezo.godoxmic.bean.OtherDeviceBean

object SupportPool {
    private val supportPool = listOf("WES","Cube","WEC","Alink","C01")

    fun findSupCheck(name:String):Boolean{
        // The match is a case-sensitive prefix check: "Cube2" passes and "cube2" does not.
        return supportPool.any { name.startsWith(it) }
    }

    val WESType: String get() = supportPool[0]
    val cubeType: String get() = supportPool[1]
    val WECType: String get() = supportPool[2]
    val alinkType: String get() = supportPool[3]
    val c01Type: String get() = supportPool[4]

    fun getBannerList() :List<BannerBean>{
        // Each banner picks the Chinese image or the default image based on the app's current
        // language.
        val isChinese = MyApp.getInstance().isChineseLanguage()
        val bannerList = ArrayList<BannerBean>()
        bannerList.add(BannerBean(imageUri = if (isChinese) R.mipmap.bg_wes_main_cn else R.mipmap.bg_wes_main))
        bannerList.add(BannerBean(imageUri = if (isChinese) R.mipmap.bg_cube_main_cn else R.mipmap.bg_cube_main))
        bannerList.add(BannerBean(imageUri = if (isChinese) R.mipmap.bg_alink_main_cn else R.mipmap.bg_alink_main))
        return bannerList
    }

    fun getOtherDeviceList(context: Context):List<OtherDeviceBean>{
        val deviceList = ArrayList<OtherDeviceBean>()
        // The list has a single entry: a large mic image with a title from a string resource.
        deviceList.add(OtherDeviceBean(context.getString(R.string.mic_new_word2), imageUri = R.mipmap.device_large_mic))
        return deviceList
    }



}
