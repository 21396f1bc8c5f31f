package fensavel.ru.funnygif.domain

import android.graphics.Bitmap
import android.graphics.Canvas

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

import com.bumptech.glide.gifencoder.AnimatedGifEncoder

import fensavel.ru.funnygif.model.FactorModel

class GifCreator() {

    /**
     * Every frame gets the same delay. The GIF is built in memory and then written to path. The
     * presenter gets the File before the write. A failed write throws, so no path is returned.
     */
    fun createGif(
        delay: Int,
        path: String,
        bitmapList: ArrayList<Bitmap>,
        presenter: Presenter
    ): String {
        val bos = ByteArrayOutputStream()
        val animatedGifEncoder = AnimatedGifEncoder().apply {
            setDelay(delay)
            start(bos)
        }
        for (bitmap in bitmapList) {
            animatedGifEncoder.addFrame(bitmap)
        }
        animatedGifEncoder.finish()
        val file: File = File(path).also { presenter.finishGifFile = it }
        FileOutputStream(file).use { fos -> fos.write(bos.toByteArray()) }
        val currentNumber = InnerData.loadInt("gifNumber")
        // The counter is incremented only after a successful write.
        InnerData.saveInt("gifNumber", currentNumber + 1)

        return file.absolutePath
    }

    /**
     * The result is the size of bitmapRez. bitmapIn is scaled and placed by fractions of that size
     * and then covered by bitmapRez, so it shows only where bitmapRez is transparent. Example:
     * 400x300, left 0.25, scaleWidth 0.5 gives a 200-wide image at x = 100.
     */
    fun doOneFoto(bitmapRez: Bitmap, bitmapIn: Bitmap, factor: FactorModel): Bitmap {

        val temBitmap = Bitmap.createBitmap(
            bitmapRez.width,
            bitmapRez.height,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(temBitmap)
        val offsetX = bitmapRez.width * factor.left
        val offsetY = bitmapRez.height * factor.top
        val etalonX = bitmapRez.width * factor.scaleWidth
        val etalonY = bitmapRez.height * factor.scaleHeight
        // White fills the areas neither bitmap covers. RGB_565 has no alpha.
        canvas.drawARGB(255, 255, 255, 255)
        canvas.drawBitmap(scaleBitmap(bitmapIn, etalonX, etalonY), offsetX, offsetY ,null)
        canvas.drawBitmap(bitmapRez, 0f, 0f, null)
        return temBitmap
    }

    /**
     * The factors cancel out, so the size is the target size truncated: 199.7 becomes 199.
     */
    private fun scaleBitmap(bitmapIn: Bitmap, etalonSizeX: Float, etalonSizeY: Float): Bitmap {
        val factorX: Float = etalonSizeX / bitmapIn.width
        val factorY: Float = etalonSizeY / bitmapIn.height

        return Bitmap.createScaledBitmap(
            bitmapIn,
            (bitmapIn.width * factorX).toInt(),
            (bitmapIn.height * factorY).toInt(),
            false
        )
    }

}
