/*
 * A ViewModel that holds the state shared by face extraction and GIF building. doFaceAsync detects
 * a face in a bitmap, saves it through ImageSaver and records its Uri in lastUriFace.
 * createGifRezult combines each frame resource in gifList with bitmapFace, using factors chosen by
 * gifName, and writes a GIF. Both defer their work into a Single, and gifList and bitmapFace must
 * be set before the GIF is built. A LiveData flag lets the UI observe background work.
 */
package fensavel.ru.funnygif.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Single

import java.io.File

import fensavel.ru.funnygif.data.FactorBase
import fensavel.ru.funnygif.data.GifListBase
import fensavel.ru.funnygif.data.GifSourceBase
import fensavel.ru.funnygif.domain.ImgUtil.ImageLoader
import fensavel.ru.funnygif.domain.ImgUtil.ImageSaver

class Presenter : ViewModel() {


    var lastUriFace:Uri? = null
    var bitmapFace:Bitmap? = null
    var rezultGif: String? = null
    var gifList:ArrayList<Int>? = null
    var gifName:Int=0
    var gifNumber:Int? =null

    val isBackGraungWork:MutableLiveData<Boolean> = MutableLiveData()
    lateinit var finishGifFile: File

    fun doFaceAsync(inputBitmap: Bitmap, context: Context): Single<Bitmap> {
        // fromCallable runs nothing until subscription, and exceptions from detection or saving
        // reach the subscriber's onError.
        return Single.fromCallable { doFace(inputBitmap,context) }
    }

    private fun doFace(inputBitmap: Bitmap,context: Context): Bitmap {
        val detector =DetectFace.getDetectorFace(context)
        val saver = ImageSaver()
        val outputBitmap: Bitmap = detector.getFace(inputBitmap)
        lastUriFace=saver.saveFace(outputBitmap)
        return outputBitmap
    }


    /**
     * LiveData.setValue must be called on the main thread.
     */
    fun setBackgraundWork(isWork:Boolean){ isBackGraungWork.value=isWork }

    fun getBackgroundWork():LiveData<Boolean>{
       return isBackGraungWork
    }

    fun createGifRezult(context: Context):Single<String>{
        return Single.fromCallable { doGif(context) }
    }

    private fun doGif(context: Context):String {
        val gifCreator = GifCreator()
        val listFace=FactorBase().getFactorsList(gifName)
        val frameList: ArrayList<Bitmap> = ArrayList<Bitmap>()
        var num=0
        // listFace needs at least as many entries as gifList, because num indexes it once per
        // frame.
        for(i in this.gifList!!) {
            frameList.add(
                gifCreator
                .doOneFoto(
                    BitmapFactory.decodeResource(context.resources,i),
                    bitmapFace!!,listFace[num]
                )
            )
            num++
        }
        rezultGif=gifCreator.createGif(1, getPath(), frameList, this)
        return rezultGif!!
    }

    private fun getPath(): String {
        // A stored gifNumber of 3 gives Pictures/FunnyGif/funnyFace4.gif, and this method does not
        // change the counter.
        val numGif=InnerData.loadInt("gifNumber")+1
        return Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        ).toString() + "/FunnyGif/funnyFace"+numGif+".gif"
    }

    fun getFaceList():ArrayList<Uri>{
        return ImageLoader().getFaceList()
    }

    fun getGifListImgName(gifNumber: Int): ArrayList<Int> {
        return GifListBase().getGifListImgName(gifNumber)
    }

    fun getAllGifList(): ArrayList<Int> {
        return GifSourceBase().getGifList()
    }
}
