/*
 * The callbacks a list screen gives FaceAdapter: start an image pick, take a chosen face or GIF,
 * navigate on, and label GIF buttons.
 */
package fensavel.ru.funnygif.ui

import android.graphics.Bitmap

interface Ui {
    interface FaceUi {
        val gifBtnText: String

        fun startIntent()
        fun nextFragment()
        fun setChooseFace(bitmapFace: Bitmap)
        fun startGifCreate()
        fun setChooseGifName(gifNamePosition: Int)
    }
}
