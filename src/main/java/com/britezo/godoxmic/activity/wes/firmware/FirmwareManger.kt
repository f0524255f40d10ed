/*
 * Provides a single shared instance that manages firmware files and the last requested firmware
 * info. It stores the last FirmwareBean as Gson JSON in SpUtils under one key, builds download
 * file names and records the latest TX and RX names, and loads firmware bytes from a path, a File,
 * the download directory or app assets. Every loader hands the bytes to
 * CoverFirmwareUtil.splitAndPrependByteArray with 0x41 and 64 - 1 as arguments.
 */
package com.britezo.godoxmic.activity.wes.firmware

import android.content.Context
import com.google.gson.Gson
import com.britezo.godoxmic.activity.wes.util.CoverFirmwareUtil
import com.britezo.godoxmic.bean.FirmwareBean
import com.britezo.godoxmic.util.DownLoadMyManager
import com.britezo.godoxmic.util.SpUtils
import java.io.File

class FirmwareManger {
    companion object {
        /**
         * SYNCHRONIZED lazy initialization makes concurrent first accesses still create only one
         * instance.
         */
        val instance: FirmwareManger by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FirmwareManger()
        }
    }

    private val versionKey="firmwareVersion"
    val TX_Category = "TX"
    val RX_Category = "RX"

    val TxAssetFileName = "OTA-TEST-XYD30A07_RD23091_TX_git-c693cba_240723.bin"
    /**
     * Stays "none" until createDownLoadName sees a TX bean; only the setter is private, so other
     * code can read it.
     */
    var TxDownFileName = "none"
        private set

    val RxAssetFileName = "OTA-TEST-XYD30A07_RD23091_RX_TYPEC_git-c693cba_240723.bin"
    var RxDownFileName = "none"
        private set

   fun saveLastReqFirmwareVersion(bean: FirmwareBean){
       val json = Gson().toJson(bean)
       // Overwrites any earlier value under the same key.
       SpUtils.encode(versionKey, json)
   }

    fun getLastReqFirmwareVersion():FirmwareBean?{
        val json: String? = SpUtils.decodeString(versionKey)
        // Null or blank stored JSON, such as when nothing has been saved yet, returns null instead
        // of parsing.
        if (json.isNullOrBlank()) return null
        return Gson().fromJson(json, FirmwareBean::class.java)
    }

     fun createDownLoadName(bean: FirmwareBean.DataBean):String{
        // Example: category TX, equipmentName M1, versionCode 5, firmwareName fw.bin gives
        // "TX_M1_5_fw.bin", which is also stored in TxDownFileName.
        val name ="${bean.category}_${bean.equipmentName}_${bean.versionCode}_${bean.firmwareName}"
        // Categories other than exactly "TX" or "RX" still get a name but update neither field.
        if(bean.category ==TX_Category) TxDownFileName =name
        else if(bean.category ==RX_Category) RxDownFileName =name
        return name
    }

    //解析,分割固件字节数据并且每64位首位加0x41
    fun onAnalysisFirmwareSplitAddFirst0x41Each64Bit(file: File): ArrayList<ByteArray>? {
        val file2byteArray = CoverFirmwareUtil.file2byteArray(file)
        // A null or empty byte result returns null instead of an empty list.
        if (file2byteArray.isNullOrEmpty()) return null
        return CoverFirmwareUtil.splitAndPrependByteArray(file2byteArray, 0x41, 64 - 1)
    }

    //解析,分割固件字节数据并且每64位首位加0x41
    fun onAnalysisFirmwareSplitAddFirst0x41Each64Bit(fileFullPath: String): ArrayList<ByteArray>? {
        val file = File(fileFullPath)
        // Unlike the File overload, this one checks that the file exists before reading.
        if (file.exists().not()) return null
        val file2byteArray = CoverFirmwareUtil.file2byteArray(file)
        if (file2byteArray.isNullOrEmpty()) return null
        return CoverFirmwareUtil.splitAndPrependByteArray(file2byteArray, 0x41, 64 - 1)
    }

    //解析,分割固件字节数据并且每64位首位加0x41
    fun onAnalysisFirmwareSplitAddFirst0x41Each64Bit(mContext: Context,fileName: String): ArrayList<ByteArray>? {
        // Looks for fileName inside the download directory, such as a name built by
        // createDownLoadName.
        val downDirPath = DownLoadMyManager.getDownDirPath(mContext)
        val file = File(downDirPath, fileName)
        if (file.exists().not()) return null
        val file2byteArray = CoverFirmwareUtil.file2byteArray(file)
        if (file2byteArray.isNullOrEmpty()) return null
        return CoverFirmwareUtil.splitAndPrependByteArray(file2byteArray, 0x41, 64 - 1)
    }

    //解析,分割固件字节数据并且每64位首位加0x41
    fun onAnalysisFirmwareSplitAddFirst0x41Each64BitFromAsset(
        context: Context,
        fileNameInAsset: String
    ): ArrayList<ByteArray>? {
        val file2byteArray = CoverFirmwareUtil.readAssetFile(context, fileNameInAsset)
        // Unlike the other loaders, this one does not check the asset bytes for null or emptiness
        // before splitting.
        return CoverFirmwareUtil.splitAndPrependByteArray(file2byteArray, 0x41, 64 - 1)
    }

}
