/*
 * Holds conversions between raw PCM bytes, shorts, doubles and floats. It also holds a level
 * estimate that first smooths each incoming sample buffer against the previous one and then
 * computes a decibel-style value. The smoothing keeps its history in one buffer shared by every
 * calculateDecibel caller. The first call fixes that buffer's length.
 */
package com.britezo.godoxmic.activity.wes.audio

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import kotlin.math.log10
import kotlin.math.pow

/**
 * 　CoverAudioUtil
 * 　　Description:音频工具类
 */
object CoverAudioUtil {
    /**
     * Running smoothed history, created on the first smoothSpectrum call with length readSize and
     * reused afterwards; later spectra must not be longer than that first readSize.
     */
    private var spectrumBuffer: ShortArray? = null
    /**
     * Weight kept from the previous value; the new sample contributes the remaining 0.2.
     */
    private val SMOOTHING_FACTOR = 0.8

    /**
     * 如果近期音频的强度值与过去的值相比没有发生太大的变化，
     * 那么音频视觉化显示就会出现平滑滤波 低通。
     * @param spectrum 频谱
     */
    private fun smoothSpectrum(
        spectrum: ShortArray,
        readSize: Int
    ): ShortArray {
        // On the first call the buffer is seeded with the input, so the first average equals the
        // input itself.
        if (spectrumBuffer == null) {
            spectrumBuffer = ShortArray(readSize)
            for (i in spectrum.indices) {
                spectrumBuffer!![i] = spectrum[i]
            }
        }
        for (i in 0 until spectrum.size) {
            // Exponential moving average truncated toward zero, e.g. previous 1000 and new 0 give
            // 800; the divisor is the sum of the weights, about 1.0.
            spectrumBuffer!![i] = ((spectrumBuffer!![i] * SMOOTHING_FACTOR + spectrum[i] * (1 - SMOOTHING_FACTOR)) / (SMOOTHING_FACTOR + (1 - SMOOTHING_FACTOR))).toInt().toShort()
        }
        return spectrumBuffer!!
    }

    /**
     * 计算频谱的精确值
     * @param shortBuffer 频谱值（数组）
     * @param readSize 频谱值的长度 （数组长度应与此相等）
     * @return 分贝值
     */
    fun calculateDecibel(shortBuffer: ShortArray, readSize: Int): Double {
        val smoothed = smoothSpectrum(shortBuffer, readSize)
        var valSum = 0.0
        for (c in 0 until readSize) {
            // Scales each 16-bit sample to roughly -1..1 before squaring.
            val value = smoothed[c] / 32768.0
            valSum += value.pow(2.0)
        }
        // Mean square halved; an all-zero buffer gives 0 here, and log10 then returns negative
        // infinity.
        val numerator = valSum / readSize / 2.0
        // Adds a fixed 150 offset, e.g. full-scale samples give mean square 1, halved 0.5, so
        // 20*log10(0.5)+150 ≈ 144.
        return 20 * log10(numerator) + 150
    }

    /**
     * 将double数组转换为Float列表
     * @param bandsData 原始音频数据
     * @return 转换后的数据
     */
    fun onDoubleArray2FloatList(bandsData: DoubleArray): List<Float> {
        val rc = ArrayList<Float>(bandsData.size)

        for (i in bandsData.indices) {
            rc.add(bandsData[i].toFloat())
        }

        return rc
    }

    /**
     * 二进制转short数组
     * @param src
     * @return
     */
    fun toShortArray(src: ByteArray): ShortArray {
        // Two bytes per short; an odd trailing byte is dropped.
        val count = src.size shr 1
        val dest = ShortArray(count)
        for (i in 0 until count) {
            // Low byte first (little-endian), each byte masked to stay unsigned, e.g. 0x34, 0x12
            // gives 0x1234.
            dest[i] = (src[i * 2].toInt() and 0xff
                    or (src[2 * i + 1].toInt() and 0xff shl 8)).toShort()
        }
        return dest
    }

    /**
     * short 数转二进制数组
     * @param src
     * @return
     */
    fun toByteArray(src: ShortArray): ByteArray {

        val count = src.size
        val dest = ByteArray(count shl 1)
        for (i in 0 until count) {

            // Writes the high byte first, the opposite order from how toShortArray reads, so
            // 0x1234 becomes 0x12, 0x34.
            dest[i * 2] = (src[i].toInt() shr 8 and 0xff).toByte()
            dest[i * 2 + 1] = (src[i].toInt() and 0xff).toByte()
        }

        return dest
    }

    /**
     * byte转换成double：(bytes[i] - 128) / 128
     * @param bytes
     * @return
     */
    fun byteArray2doubleArray(bytes: ByteArray): DoubleArray {
        // The result has half as many entries as there are bytes and is filled from the first half
        // of the array; a byte of 0 maps to -1.0.
        val result = DoubleArray(bytes.size / 2)
        for (i in 0 until bytes.size / 2) {
            result[i] = (bytes[i] - 128).toDouble() / 128.0
        }
        return result
    }

    /**
     * 将byte[]转换成inputStream
     * @param bytes
     * @return
     */
    fun byte2InputStream(bytes: ByteArray?): InputStream = ByteArrayInputStream(bytes)

    /**
     * 将inputStream转换成byte[]
     * @param inputStream
     * @return
     */
    @Throws(IOException::class)
    fun inputStream2byte(inputStream: InputStream): ByteArray {
        var byOut = ByteArrayOutputStream()
        var ch = 0
        val buffer = ByteArray(100)
        // Reads in 100-byte chunks until read returns -1 at the end of the stream, or returns 0.
        do {
            ch = inputStream.read(buffer, 0, buffer.size)
            if(ch>0)
                byOut.write(buffer, 0, ch)
        } while(ch!=0&&ch!=-1)
        return byOut.toByteArray()
    }

    /**
     * 将原始音频数据转化为short[]
     * @param bytes
     * @param size
     * @return
     */
    fun shortArrayFromBytes(bytes: ByteArray,size:Int): ShortArray {
        val shortArray = ShortArray(size / 2)
        var i = 0
        while (i < size) {
            // High byte first: the first byte is shifted left and the second masked to stay
            // unsigned, e.g. 0x12, 0x34 gives 0x1234; size must be even and no larger than
            // bytes.size.
            shortArray[i / 2] = ((bytes[i].toInt() shl 8) or (bytes[i + 1].toInt() and 0xff)).toShort()
            i += 2
        }
        return shortArray
    }

    /**
     * 将double数组转换为float数组
     * @param arr 原始音频数据
     * @return 转换后的数据
     */
    fun onDoubleArray2FloatArray(arr: DoubleArray) = FloatArray(arr.size) {
        arr[it].toFloat()
    }

    /**
     * Byte转换成Double
     * @param byteArray
     * @return
     */
    fun byteArray2DoubleArray(byteArray: ByteArray): DoubleArray {

        val sizeOfDouble = 8
        val sizeOfByte = 1
        // Counts only whole 8-byte doubles and ignores leftover bytes; ByteBuffer reads big-endian
        // by default.
        val size = byteArray.size / sizeOfDouble * sizeOfByte //计算倍数关系
        val bfArray = DoubleArray(size)
        val bbuf = ByteBuffer.wrap(byteArray)
        for (i in 0 until size) {
            bfArray[i] = bbuf.double
        }
        return bfArray
    }

    /**
     * Byte转换成Float
     * @param byteArray
     * @return
     */
    fun byteArray2FloatArray(byteArray: ByteArray): FloatArray {
        val sizeOfFloat = 4
        val sizeOfByte = 1
        // Counts only whole 4-byte floats and ignores leftover bytes; read big-endian as
        // ByteBuffer's default.
        val size = byteArray.size / sizeOfFloat * sizeOfByte
        val bfArray = FloatArray(size)
        val bbuf = ByteBuffer.wrap(byteArray)
        for (i in 0 until size) {
            bfArray[i] = bbuf.float
        }

        return bfArray
    }

    /**
     * 取小数点后第三位数字
     */
    fun getNumberAfterPointOne(number: Double): Int {
        // Moves the third decimal digit into the units place, e.g. 1.2345 becomes 1234.5 and mod
        // 10 gives 4; negative input gives a negative digit.
        val decimal = number * 1000
        return (decimal % 10).toInt()
    }

    /**
     * 根据音量等级返回系数
     */
    fun getVoiceLevelFactor(level: Int, db: Int): Float {
        // Levels 1 to 5 map to fixed factors; any other level, including 0 or negatives, gives 0.8
        // below 80 dB and 1.0 from 80 up.
        return when (level) {
            1 -> 0.65f
            2 -> 0.7f
            3 -> 0.75f
            4 -> 0.8f
            5 -> 0.9f
            else -> if (db < 80) {
                0.8f
            } else {
                1.0f
            }
        }
    }


}
