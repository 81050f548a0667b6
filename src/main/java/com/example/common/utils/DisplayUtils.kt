package com.example.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The application context, set by MyApplication before any screen runs.
 */
@SuppressLint("StaticFieldLeak")
@JvmField
var context: Context? = null

/**
 * The text a dialog or toast shows for a server or network message; null shows nothing.
 */
fun formatMessage(message: String?): String = message ?: ""

/**
 * A mainland mobile number: 11 digits starting with 13 to 19.
 */
fun isMobile(mobile: String): Boolean = Regex("^1[3-9]\\d{9}$").matches(mobile)

/**
 * Loads url into imageView with corners rounded by radius pixels.
 */
fun loadImage(context: Context?, radius: Int, url: String?, imageView: ImageView) {
    Glide.with(context ?: imageView.context).load(url)
        .apply(RequestOptions.bitmapTransform(RoundedCorners(radius))).into(imageView)
}

/**
 * number / divisor rounded half up to scale places, e.g. (12345, 100.0, 2) gives 123.45; null counts as 0.
 */
fun divideAndRound(number: Number?, divisor: Double, scale: Int): Double =
    BigDecimal((number ?: 0).toString()).divide(BigDecimal(divisor.toString()), scale, RoundingMode.HALF_UP).toDouble()

/**
 * A server time in seconds since the epoch as "yyyy-MM-dd HH:mm:ss"; null gives "".
 */
fun formatDate(seconds: Long?): String =
    if (seconds == null) "" else SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(seconds * 1000))
