/*
 * Follows a face through to the finished GIF: makeGif chooses the newest face and the top
 * animation, waits while the result screen shows its progress bar, and returns the file the
 * Presenter names. The tests check the GIF's frame count and size against GifListBase, the face
 * colour where FactorBase places it, the media-scanner broadcast, the share intent and the name of
 * the next GIF. They also check that a failed write, or a back press during the work, hands no
 * error to RxJava. Two tests need no running app: one checks every FactorBase place against its
 * frame, the other calls doOneFoto on a hand-made frame.
 */
package fensavel.ru.funnygif

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.gifdecoder.GifHeaderParser
import fensavel.ru.funnygif.data.FactorBase
import fensavel.ru.funnygif.data.GifListBase
import fensavel.ru.funnygif.data.GifSourceBase
import fensavel.ru.funnygif.domain.GifCreator
import fensavel.ru.funnygif.model.FactorModel
import fensavel.ru.funnygif.ui.fragment.ChooseFace
import fensavel.ru.funnygif.ui.fragment.ChooseGif
import fensavel.ru.funnygif.ui.fragment.RezultFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * NATIVE graphics is needed for the real frame pixels, the GIF encoding and the getPixel checks.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GifTest {

    /** The animation at the top of the gif list: the list shows GifSourceBase from its end. */
    private val topAnimation = 12

    /** From the face list: chooses the newest face and the top animation, and opens the result. */
    private fun FragmentActivity.startGif() {
        // Entry 0 is the pick entry, so entry 1 is the newest face.
        entry(1).findViewById<Button>(R.id.buttonYes).performClick()
        idleUntil { screen is ChooseGif }
        // Entry 0 of the gif list is GifSourceBase number 12, topAnimation.
        entry(0).findViewById<Button>(R.id.buttonYes).performClick()
        idleUntil { screen is RezultFragment }
    }

    /** As startGif, then waits for the GIF. */
    private fun FragmentActivity.makeGif(): File {
        startGif()
        // While the GIF is being made, the progress bar is shown and the result image is hidden;
        // the bar going away marks the end of the work.
        val progress = screen.requireView().findViewById<View>(R.id.progressBar2)
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.imageViewRezult).visibility)
        idleUntil { progress.visibility == View.GONE }
        return File(presenter.rezultGif!!)
    }

    /** The pixel at the centre of the place where the face goes in a frame of this size. */
    private fun Bitmap.pixelAtFace(place: FactorModel) =
        getPixel(((place.left + place.scaleWidth / 2) * width).toInt(), ((place.top + place.scaleHeight / 2) * height).toInt())

    @Test
    fun gifHoldsEveryFrameWithTheFaceAndIsShownAndScanned() {
        val app = startApp()
        app.pickPhoto(Color.RED, 40)
        val gif = app.makeGif()
        // The first GIF is numbered 1; the back test expects 2 for the next one.
        assertEquals("funnyFace1.gif", gif.name)
        // Glide's GifHeaderParser reads the frame count and the screen size from the bytes without
        // decoding any frame.
        val header = GifHeaderParser().setData(gif.readBytes()).parseHeader()
        assertEquals(GifListBase().getGifListImgName(topAnimation).size, header.numFrames)
        val frame = BitmapFactory.decodeResource(app.resources, GifListBase().getGifListImgName(topAnimation)[0])
        assertEquals(frame.width, header.width)
        assertEquals(frame.height, header.height)
        // The first frame shows the face at the place FactorBase gives, white where nothing covers.
        val first = BitmapFactory.decodeFile(gif.path)
        val place = FactorBase().getFactorsList(getNameForNumber(topAnimation))[0]
        val face = first.pixelAtFace(place)
        // A colour range rather than exact red, because GIF encoding maps colours to a palette and
        // the face may come back slightly off.
        assertTrue(Color.red(face) > 200 && Color.green(face) < 60 && Color.blue(face) < 60)
        assertEquals(Color.WHITE, first.getPixel(0, 0))

        // The app announces the new file to the media scanner by broadcast, with the file's own
        // URI as data.
        assertTrue(shadowOf(app.application).broadcastIntents.any {
            it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE && it.data == Uri.fromFile(gif)
        })
        val shown = app.screen.requireView().findViewById<ImageView>(R.id.imageViewRezult)
        // The image is loaded into the view after the work ends, so this waits for a drawable to
        // appear.
        idleUntil { shown.drawable != null }
    }

    @Test
    fun shareSendsTheGifFileAsImageGif() {
        val app = startApp()
        app.pickPhoto(Color.RED, 40)
        val gif = app.makeGif()
        app.screen.requireView().findViewById<Button>(R.id.button_open).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/gif", send.type)
        assertEquals(Uri.fromFile(gif), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun backReturnsToTheFacesAndTheNextGifGetsTheNextName() {
        val app = startApp()
        app.pickPhoto(Color.RED, 40)
        app.makeGif()
        app.screen.requireView().findViewById<Button>(R.id.buttonInBegin).performClick()
        // The second check keeps a ChooseGif screen from passing as ChooseFace.
        idleUntil { app.screen is ChooseFace && app.screen !is ChooseGif }
        // Two entries: the pick entry and the one face. Making the GIF added no entry.
        assertEquals(2, app.list.adapter!!.itemCount)
        assertEquals("funnyFace2.gif", app.makeGif().name)
    }

    @Test
    fun aGifThatCannotBeWrittenIsReportedAndNotShown() {
        val app = startApp()
        app.pickPhoto(Color.RED, 40)
        // A folder holds the GIF's name, so writing it fails.
        saved("funnyFace1.gif").mkdirs()
        app.startGif()
        // The result screen never appears here, so the background flag is what shows the work has
        // ended.
        idleUntil { app.presenter.getBackgroundWork().value == false }
        assertEquals(listOf<Throwable>(), crashes)
        assertEquals(app.getString(R.string.gif_failed), ShadowToast.getTextOfLatestToast())
        // A failed write leaves no path in the Presenter.
        assertNull(app.presenter.rezultGif)
    }

    @Test
    fun goingBackWhileTheGifIsMadeEndsThatWork() {
        val app = startApp()
        app.pickPhoto(Color.RED, 40)
        app.startGif()
        // The result is queued but not yet delivered when back is pressed.
        awaitMainThreadWork()
        app.onBackPressedDispatcher.onBackPressed()
        // Runs the pop now, so the screen has already changed when the queued result arrives.
        app.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.executePendingTransactions()
        idleUntil { app.presenter.getBackgroundWork().value == false }
        assertEquals(listOf<Throwable>(), crashes)
        assertTrue(app.screen is ChooseGif)
    }

    @Test
    fun everyFrameIsOpenWhereFactorBasePutsTheFace() {
        val resources = RuntimeEnvironment.getApplication().resources
        // number is the list position and name is the R.raw id, the same pair that
        // getNameForNumber joins.
        for ((number, name) in GifSourceBase().getGifList().withIndex()) {
            val frames = GifListBase().getGifListImgName(number)
            val places = FactorBase().getFactorsList(name)
            // Places and frames must pair one to one.
            assertEquals(frames.size, places.size)
            for ((frameId, place) in frames.zip(places)) {
                // Alpha 0 means the frame is open at the face's centre. Otherwise the frame, which
                // is drawn over the face, would hide it, as the blue half does in the next test.
                assertEquals(0, Color.alpha(BitmapFactory.decodeResource(resources, frameId).pixelAtFace(place)))
            }
        }
    }

    @Test
    fun oneFotoShowsTheFaceThroughTheOpenPlaceOnWhite() {
        // A 40x40 frame whose lower half is blue; the face is red and lands on (10..29, 10..29).
        val frame = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        // Stride 40 starting at row 20 fills rows 20 to 39 with blue; rows 0 to 19 stay
        // transparent.
        frame.setPixels(IntArray(40 * 20) { Color.BLUE }, 0, 40, 0, 20, 40, 20)
        val face = Bitmap.createBitmap(IntArray(10 * 10) { Color.RED }, 10, 10, Bitmap.Config.ARGB_8888)
        // The 10-pixel face is scaled to 0.5 * 40 = 20 pixels and placed at 0.25 * 40 = 10.
        val foto = GifCreator().doOneFoto(frame, face, FactorModel(0.25f, 0.25f, 0.5f, 0.5f))
        assertEquals(40, foto.width)
        // (15, 15) is inside the face and under the transparent half of the frame, so the face
        // shows through.
        assertEquals(Color.RED, foto.getPixel(15, 15))
        // (15, 25) is also inside the face, but the opaque blue of the frame wins, so the frame is
        // drawn on top of the face.
        assertEquals(Color.BLUE, foto.getPixel(15, 25))
        // Where neither the face nor the frame paints, the background is white.
        assertEquals(Color.WHITE, foto.getPixel(5, 5))
        assertEquals(Color.WHITE, foto.getPixel(35, 15))
    }
}
