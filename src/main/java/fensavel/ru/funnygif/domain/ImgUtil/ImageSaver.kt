/*
 * Compresses a bitmap to PNG bytes and writes it to public Pictures/FunnyGif under a name taken
 * from the "faceNumber" counter, then raises that counter. The file name and the counter update
 * are tied together: the name uses count+1, and the count is raised only after the bytes are
 * written, so the next save gets the next name.
 */
package fensavel.ru.funnygif.domain.ImgUtil

import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import fensavel.ru.funnygif.domain.InnerData

class ImageSaver {

    /**
     * Writes Pictures/FunnyGif/funnyFace<faceNumber+1>.png and returns that path. A failed write
     * throws, after the file is closed.
     */
    fun saveFace(bmp: Bitmap):Uri{
        var fout: FileOutputStream? = null
        val path = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

        val dir = File(path ,"FunnyGif")
        dir.mkdirs()

        // Example: a stored count of 4 gives funnyFace5.png.
        val file = File(dir, creatNameImagInGalerea())
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        try {
            fout  = FileOutputStream(file)
            fout.write(getByts(bmp))
            fout.close()
            // This step is skipped when the write throws, so a failed save leaves both the counter
            // and the next file name unchanged.
            InnerData.saveInt("faceNumber",
                InnerData.loadInt("faceNumber")+1)
        } finally {
            fout?.close()
        }

        return  Uri.parse(file.absolutePath)
    }

    private fun creatNameImagInGalerea():String{
        return "funnyFace" + (InnerData.loadInt("faceNumber")+1)+".png"
    }

    private fun getByts(bmp:Bitmap):ByteArray
    {
        val bos = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, bos)

        return bos.toByteArray()
    }
}
