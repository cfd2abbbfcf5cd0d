package com.ralvadex.dm.lib.app.utils.common

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder

/**
 * Draws a loyalty card's number as the code its program scans, at the given size in pixels.
 * Data the format can't hold (EAN-13 takes 12 or 13 digits) throws WriterException.
 */
object BarcodeGenerator {

    fun qr(data: String, width: Int, height: Int): Bitmap = encode(data, BarcodeFormat.QR_CODE, width, height)

    fun ean13(data: String, width: Int, height: Int): Bitmap = encode(data, BarcodeFormat.EAN_13, width, height)

    fun code128(data: String, width: Int, height: Int): Bitmap = encode(data, BarcodeFormat.CODE_128, width, height)

    private fun encode(data: String, format: BarcodeFormat, width: Int, height: Int): Bitmap =
        BarcodeEncoder().createBitmap(MultiFormatWriter().encode(data, format, width, height))
}
