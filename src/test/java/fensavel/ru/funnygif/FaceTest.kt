/*
 * Drives the face screen through the real launcher, picking photos through a faked gallery answer.
 * It checks what is saved under Pictures/FunnyGif, what the list shows, and what happens after a
 * restart, a cancelled pick, a failed write and a turn of the phone. The AppRun helpers start the
 * app, answer the picker and run the main looper until background work has come back. crashes
 * collects every RxJava error that no subscriber handled, and the failure tests expect it to be
 * empty. The last test calls makeRoundedBitmap directly.
 */
package fensavel.ru.funnygif

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import fensavel.ru.funnygif.domain.DetectFace
import fensavel.ru.funnygif.ui.adpter.FaceAdapter
import fensavel.ru.funnygif.ui.fragment.ChooseGif
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * NATIVE graphics gives real bitmaps, so the compressed photos, the decoded files and getPixel all
 * carry actual colours.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceTest {

    /**
     * Each picked photo is a single colour, so pixel (0, 0) of an entry's image is enough to tell
     * which photo the entry shows.
     */
    private fun shownColor(app: FragmentActivity, position: Int) =
        (app.entry(position).findViewById<ImageView>(R.id.imageView).drawable as BitmapDrawable).bitmap.getPixel(0, 0)

    @Test
    fun pickedPhotosAreSavedAndListedNewestFirstAlsoAfterARestart() {
        val app = startApp()
        // The two photos have different sizes, 40 and 50, so the saved files can be told apart by
        // width.
        app.pickPhoto(Color.RED, 40)
        app.pickPhoto(Color.BLUE, 50)
        // No Play services here, so the detector finds no face and each photo is kept whole.
        assertEquals(40, BitmapFactory.decodeFile(saved("funnyFace1.png").path).width)
        assertEquals(50, BitmapFactory.decodeFile(saved("funnyFace2.png").path).width)
        // Three entries: the pick entry at position 0, then the two faces, newest first.
        assertEquals(3, app.list.adapter!!.itemCount)
        assertEquals(Color.BLUE, shownColor(app, 1))
        assertEquals(Color.RED, shownColor(app, 2))

        // A second launch builds a new activity with its own Presenter, so the faces must come
        // back from what the first run stored.
        val again = startApp()
        assertEquals(3, again.list.adapter!!.itemCount)
        assertEquals(Color.BLUE, shownColor(again, 1))
    }

    @Test
    fun cancelledPickChangesNothing() {
        val app = startApp()
        val before = app.screen
        app.pickPhoto(Color.RED, 40, Activity.RESULT_CANCELED)
        // Runs the main looper once, so that anything the cancelled result posted has happened
        // before the checks.
        idleUntil { true }
        assertSame(before, app.screen)
        assertEquals(1, app.list.adapter!!.itemCount)
        assertFalse(saved("funnyFace1.png").exists())
    }

    @Test
    fun aPhotoThatCannotBeSavedIsReportedAndNotListed() {
        val app = startApp()
        // A folder holds the name that the face would be saved under, so writing it fails.
        saved("funnyFace1.png").mkdirs()
        val before = app.screen
        app.pickPhoto(Color.RED, 40, wait = false)
        // With wait = false the helper returns at once. The screen never changes in this test, so
        // the end of the background work is the signal to check.
        idleUntil { app.presenter.getBackgroundWork().value == false }
        assertEquals(listOf<Throwable>(), crashes)
        assertEquals(app.getString(R.string.face_failed), ShadowToast.getTextOfLatestToast())
        assertSame(before, app.screen)
        assertEquals(View.VISIBLE, app.list.visibility)
        assertEquals(1, app.list.adapter!!.itemCount)
    }

    @Test
    fun turningThePhoneWhileTheFaceIsFoundEndsThatWork() {
        val app = startApp()
        val presenter = app.presenter
        app.pickPhoto(Color.RED, 40, wait = false)
        // Waits until the face work's result is queued for the main thread, so the recreate
        // happens before that result is delivered.
        awaitMainThreadWork()
        app.recreate()
        // The Presenter taken before recreate is still the one whose background flag is watched.
        idleUntil { presenter.getBackgroundWork().value == false }
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun aPickEntryReusedForAFaceLetsThatFaceBeChosen() {
        val app = startApp()
        app.pickPhoto(Color.RED, 40)
        // As the list does on scrolling: the pick entry's holder is bound again, to a face.
        val adapter = app.list.adapter as FaceAdapter<*>
        // One holder, bound first to the pick entry and then to face 1 as recycling would do. The
        // asserts check that the face binding undoes the pick entry's hidden button, its visible
        // hint and its click action.
        val holder = adapter.onCreateViewHolder(app.list, 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, holder.btnYes.visibility)
        assertEquals(View.GONE, holder.hint.visibility)
        holder.constr.performClick()
        // On a face entry, tapping the entry itself must not start the picker.
        assertNull(shadowOf(app).nextStartedActivityForResult)
        holder.btnYes.performClick()
        idleUntil { app.screen is ChooseGif }
    }

    @Test
    fun choosingAFaceOpensTheThirteenAnimations() {
        val app = startApp()
        app.pickPhoto(Color.RED, 40)
        app.entry(1).findViewById<Button>(R.id.buttonYes).performClick()
        idleUntil { app.screen is ChooseGif }
        // No face was detected, so the whole red photo is what reaches the Presenter.
        assertEquals(Color.RED, app.presenter.bitmapFace!!.getPixel(0, 0))
        // 13 entries, as many as the animation ids that FactorBase names.
        assertEquals(13, app.list.adapter!!.itemCount)
        assertEquals(app.getString(R.string.btn_rechoose_face3),
            app.entry(0).findViewById<Button>(R.id.buttonYes).text)
    }

    @Test
    fun roundedBitmapKeepsTheSourceInsideTheOvalOnly() {
        val photo = Bitmap.createBitmap(IntArray(100 * 80) { Color.GREEN }, 100, 80, Bitmap.Config.ARGB_8888)
        // The asserts treat the four numbers as the corners (10, 10) and (90, 70): centre (50,
        // 40), half-axes 40 and 30. Pixel (12, 12) gives (38/40)^2 + (28/30)^2, about 0.90 + 0.87
        // = 1.77 > 1, so it lies outside the oval though inside the box. Pixel (95, 40) lies right
        // of the box.
        val oval = DetectFace.getDetectorFace(RuntimeEnvironment.getApplication())
            .makeRoundedBitmap(photo, 10f, 10f, 90f, 70f)
        assertEquals(Color.GREEN, oval.getPixel(50, 40))
        assertEquals(Color.TRANSPARENT, oval.getPixel(12, 12))
        assertEquals(Color.TRANSPARENT, oval.getPixel(95, 40))
    }
}
