/*
 * Banner entry with an image URL and an Int image reference, with empty and zero defaults.
 */
package com.britezo.godoxmic.bean

data class BannerBean(var imageUrl:String = "",var imageUri:Int = 0)
