/*
 * Turns the stored "faceNumber" count into Uris of face PNGs under public Pictures/FunnyGif, built
 * from file names alone without checking that the files exist.
 */
package fensavel.ru.funnygif.domain.ImgUtil

import android.net.Uri
import android.os.Environment

import java.io.File

import fensavel.ru.funnygif.domain.InnerData

class ImageLoader {

    fun getFaceList():ArrayList<Uri>{

        val imgCount=InnerData.loadInt("faceNumber")
        val list:ArrayList<Uri> = ArrayList()
        if(imgCount >=0){
            // The range is inclusive: a count of 2 yields funnyFace0 to funnyFace2, and a negative
            // count returns an empty list.
            for(i in 0..imgCount){
                list.add(getUriImg(getPath(i)))
            }
        }
        return list
    }

    private fun getUriImg(path:String):Uri
    {
        return Uri.parse(File(path).toString())
    }

    private fun getPath(imgTag:Int):String{
        return Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES).toString()+ "/FunnyGif/funnyFace"+imgTag+".png"
    }
}
