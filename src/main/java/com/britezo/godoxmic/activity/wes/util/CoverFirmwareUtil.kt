/*
 * Firmware helpers: finding a file by name fragment, turning a reported version into a display
 * number, loading asset or file bytes, and cutting bytes into 64-byte packets that each start with
 * a prefix byte. A failed read gives an empty array for assets and null for files.
 */
package com.britezo.godoxmic.activity.wes.util

import android.content.Context
import android.os.Build
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths
import kotlin.math.abs
import kotlin.math.round

object CoverFirmwareUtil {


    /**
     * Returns the first file in list order whose name contains matchStr, or null.
     */
    fun findAppointFileInList(files: List<File>, matchStr: String): File? {
        for (f in files) {
            if (f.name.contains(matchStr)) {
                return f
            }
        }
        return null
    }


    //将当前连接升级版本返回值转为显示版本
    fun coverVersion(version: Int, isByteFormatInt: Boolean): Float {
        // For byte-format input, 0xff means no version and shows 0 instead of 25.5.
        if (isByteFormatInt && version==0xff){
            return 0f
        }
        // Divides by ten, drops the sign and rounds to one decimal: 23 gives 2.3 and -15 gives
        // 1.5.
        return round(abs(version * 0.1f) * 10.0f) / 10.0f
    }

    //读资产文件
    fun readAssetFile(context: Context, fileName: String): ByteArray {
        return try {
            val inStream = context.assets.open(fileName)
            val buffer = ByteArray(inStream.available())
            inStream.read(buffer)
            inStream.close()
            buffer
        } catch (e: IOException) {
            e.printStackTrace()
            ByteArray(0)
        }
    }

    fun file2byteArray(file: File): ByteArray? {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val fileInputStream = FileInputStream(file)
                val outputStream = ByteArrayOutputStream()
                fileInputStream.use {
                    // The buffer is at least one byte, because with a zero-length buffer read
                    // returns 0 and never -1, so the loop would never end.
                    val buffer = ByteArray(maxOf(fileInputStream.available(), 1))
                    var len: Int
                    while (fileInputStream.read(buffer).also { len = it } != -1) {
                        outputStream.write(buffer, 0, len)
                    }
                }
                return outputStream.toByteArray()
            } else {
                return Files.readAllBytes(Paths.get(file.absolutePath))
            }
        } catch (e: IOException) {
            return null
        }
    }

    fun splitAndPrependByteArray(byteArray: ByteArray, prefixByte: Byte = (0x41.toByte()), chunkSize: Int = 63): ArrayList<ByteArray> {
        val result = ArrayList<ByteArray>()

        // Each packet holds prefixByte and then up to chunkSize data bytes. For example, 130 bytes
        // give packets at offsets 0, 63 and 126, and the last one carries 4 bytes followed by 59
        // zeros. Empty input gives an empty list.
        for (i in byteArray.indices step chunkSize) {
            val endIndex = i + chunkSize
            val chunk = byteArray.copyOfRange(i, minOf(endIndex, byteArray.size))
            val newArray = ByteArray(64) // 创建新数组

            newArray[0] = prefixByte // 在数组开头添加字节
            System.arraycopy(chunk, 0, newArray, 1, chunk.size) // 将原数据复制到新数组中

            result.add(newArray) // 将新数组添加到结果中
        }

        return result
    }


}
