package fensavel.ru.funnygif.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.SparseArray

import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.face.Face
import com.google.android.gms.vision.face.FaceDetector

/**
 * Built only through getDetectorFace. The first context passed is kept for the instance's
 * lifetime, and later contexts are ignored.
 */
class DetectFace private constructor(context: Context) {
    /**
     * Tracking is off because each call detects faces in one still bitmap, not a video stream.
     */
    private val faceDetect: FaceDetector =
            FaceDetector.Builder(context).setTrackingEnabled(false).build()


    /**
     * With no face, the input bitmap is returned as is. Otherwise only the first face is used, and
     * the result is its face.width x face.height box, cut to the photo's edges, with everything
     * outside the oval transparent.
     */
    fun getFace(bitmap: Bitmap): Bitmap {

        val frame: Frame = Frame.Builder().setBitmap(bitmap).build()

        val faces: SparseArray<Face> = faceDetect.detect(frame)

        if (faces.size() > 0) {
            val face = faces.valueAt(0)
            val x = face.position.x
            val y = face.position.y
            // keep only the oval around the first detected face, then crop to its bounds
            return cutRectangl(
                    makeRoundedBitmap(
                            bitmap, x, y,
                            x + face.width, y + face.height
                    ),
                    x.toInt(),
                    y.toInt(),
                    face.width.toInt(),
                    face.height.toInt()
            )

        } else return bitmap
    }

    /**
     * The oval uses source-bitmap coordinates. The result keeps the source size, with source
     * pixels only inside the oval.
     */
    fun makeRoundedBitmap(bitmap: Bitmap, x1: Float, y1: Float, x2: Float, y2: Float): Bitmap {
        val dst: Bitmap = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height,
                Bitmap.Config.ARGB_4444
        )

        val targetWidth = dst.width
        val targetHeight = dst.height

        val canvas = Canvas(dst)
        val paint = Paint()

        val rect = Rect(0, 0, targetWidth, targetHeight)
        paint.isAntiAlias = true
        // Clearing to fully transparent lets SRC_IN drop every source pixel outside the oval.
        canvas.drawARGB(0, 0, 0, 0)
        // Only this colour's full alpha matters. SRC_IN replaces its RGB with the source pixels.
        paint.color = 0xff424242.toInt()
        canvas.drawOval(x1, y1, x2, y2, paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return dst
    }

    /**
     * A face near the photo's edge can have a box that starts before it or runs past it, so the
     * rectangle is cut to the bitmap first: Bitmap.createBitmap throws for one that reaches outside.
     */
    private fun cutRectangl(bitmap: Bitmap, x: Int, y: Int, width: Int, height: Int): Bitmap {
        val left = maxOf(x, 0)
        val top = maxOf(y, 0)
        return Bitmap.createBitmap(bitmap, left, top,
                minOf(x + width, bitmap.width) - left, minOf(y + height, bitmap.height) - top)
    }

    companion object {
        private var instanse: DetectFace? = null
        fun getDetectorFace(context: Context): DetectFace {
            instanse?.let { return it }
            val currentInstance = DetectFace(context)
            instanse = currentInstance
            return currentInstance
        }
    }

}
