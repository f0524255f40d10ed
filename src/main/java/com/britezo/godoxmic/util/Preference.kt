/*
 * A property delegate that keeps one value per key in a single private SharedPreferences file.
 * Reads pick the storage type from the runtime type of the default value, and writes pick it from
 * the value being stored. Long, String, Int, Boolean and Float map to native preference types. Any
 * other type is Java-serialized into a URL-encoded string. The companion lazily opens the shared
 * file from MyApp's context on first use, and every instance shares it.
 */
package com.britezo.godoxmic.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.britezo.godoxmic.MyApp
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.reflect.KProperty

class Preference<T>(val name: String, private val defaultValue: T) {

    companion object {
        /**
         * Renaming this file abandons every value already stored.
         */
        private const val file_name = "kotlin_mvp_file"

        /**
         * SharedPreferences数据存储类
         */
        private val prefs: SharedPreferences by lazy {
            MyApp.getAppContext().getSharedPreferences(file_name, Context.MODE_PRIVATE)
        }

        /**
         * This wipes the values of every Preference instance, because they all share one file.
         */
        @SuppressLint("CommitPrefEdits")
        fun clearPreference() {
            prefs.edit().clear().apply()
        }

        @SuppressLint("CommitPrefEdits")
        fun clearPreference(key: String) {
            prefs.edit().remove(key).apply()
        }
    }

    /**
     * 取值是自动调用
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return getSharedPreferences(name, defaultValue)
    }

    /**
     * 设置值是自动调用
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putSharedPreferences(name, value)
    }

    /**
     * 设置SharedPreferences
     */
    @SuppressLint("CommitPrefEdits")
    private fun putSharedPreferences(name: String, value: T) {
        prefs.edit().run {
            // Reads dispatch on the default's type, so the stored value and the default must be
            // the same kind to round-trip.
            when (value) {
                is Long -> putLong(name, value)
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Boolean -> putBoolean(name, value)
                is Float -> putFloat(name, value)
                else -> putString(name, serialize(value))//Any为所有类型，泛型等的基类
            }
        }.apply()
    }

    /**
     * 获取SharedPreferences
     */
    @Suppress("UNCHECKED_CAST")
    private fun getSharedPreferences(name: String, o: T): T {
        // The !! turns a null result into a NullPointerException.
        val result: Any = prefs.let {
            when (o) {
                is Long -> it.getLong(name, o)
                is String -> it.getString(name, o)
                is Int -> it.getInt(name, o)
                is Boolean -> it.getBoolean(name, o)
                is Float -> it.getFloat(name, o)
                else -> {
                    // The default is serialized as the fallback, so a missing key deserializes
                    // into a fresh copy of the default.
                    val serialized = it.getString(name, serialize(o))
                    if (serialized == null) null else deSerialization(serialized)
                }
            }
        }!!
        return result as T
    }

    @Throws(IOException::class)
    private fun <A> serialize(`object`: A): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val objectOutput = ObjectOutputStream(byteArrayOutputStream)
        objectOutput.writeObject(`object`)
        // ISO-8859-1 maps each byte to exactly one char, so the binary stream survives as a
        // String. URL-encoding then keeps it as plain text.
        val serialized = URLEncoder.encode(byteArrayOutputStream.toString("ISO-8859-1"), "UTF-8")
        objectOutput.close()
        byteArrayOutputStream.close()
        return serialized
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun <A> deSerialization(str: String): A {
        val decoded = URLDecoder.decode(str, "UTF-8")
        // Reverses serialize step by step: URL-decode, then recover the original bytes through the
        // same one-to-one charset.
        val byteArrayInputStream = ByteArrayInputStream(decoded.toByteArray(charset("ISO-8859-1")))
        val objectInputStream = ObjectInputStream(byteArrayInputStream)
        // Throws if the stored class is missing or its serialized form has changed since it was
        // written.
        val res = objectInputStream.readObject()
        objectInputStream.close()
        byteArrayInputStream.close()
        return res as A
    }

    /**
     * Checks any key in the shared file, not just this delegate's name.
     */
    fun contains(key: String): Boolean {
        return prefs.contains(key)
    }

    /**
     * Returns the entries of every key in the shared file.
     */
    fun getAll(): Map<String, *> {
        return prefs.all
    }
}
