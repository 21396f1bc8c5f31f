package fensavel.ru.funnygif

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import fensavel.ru.funnygif.domain.Presenter
import io.reactivex.plugins.RxJavaPlugins
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implements

/** Errors that RxJava could hand to no one since the last start: on a phone each one ends the app. */
val crashes = mutableListOf<Throwable>()

/** Starts the app as Android does: the launcher intent that its manifest declares. */
fun startApp(): FragmentActivity {
    crashes.clear()
    RxJavaPlugins.setErrorHandler { crashes.add(it) }
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcher = Class.forName(launch.component!!.className) as Class<out Activity>
    return Robolectric.buildActivity(launcher, launch).setup().get() as FragmentActivity
}

/** The screen the navigation host shows now. */
val FragmentActivity.screen: Fragment
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

/** Lets the main looper run the work that comes back from background threads, for 30 s at most. */
fun idleUntil(done: () -> Boolean) {
    repeat(3000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out")
}

/** Waits, without running it, until a background thread has handed work to the main thread. */
fun awaitMainThreadWork() {
    repeat(3000) {
        if (!shadowOf(Looper.getMainLooper()).isIdle) return
        Thread.sleep(10)
    }
    fail("timed out")
}

/** The Presenter that the screens share. */
val FragmentActivity.presenter: Presenter get() = ViewModelProviders.of(this).get(Presenter::class.java)

/** Where the app saves a face or GIF of that name. */
fun saved(name: String) = File(
    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "FunnyGif/$name")

/** The list that the current screen shows. */
val FragmentActivity.list: RecyclerView
    get() = screen.requireView().findViewById(R.id.recyclerView)

/** The view of the list entry at that position. */
fun FragmentActivity.entry(position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

/**
 * Taps the pick entry and answers the picker as the gallery app would: with a photo of one colour
 * when resultCode is RESULT_OK. Unless told not to wait, waits until the face list has rebuilt itself.
 */
fun FragmentActivity.pickPhoto(color: Int, size: Int, resultCode: Int = Activity.RESULT_OK, wait: Boolean = true) {
    entry(0).performClick()
    val pick = shadowOf(this).nextStartedActivityForResult
    assertEquals(Intent.ACTION_PICK, pick.intent.action)
    assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.data)
    val photo = Uri.parse("content://media/external/images/media/$color")
    val png = ByteArrayOutputStream()
    Bitmap.createBitmap(IntArray(size * size) { color }, size, size, Bitmap.Config.ARGB_8888)
        .compress(Bitmap.CompressFormat.PNG, 100, png)
    shadowOf(contentResolver).registerInputStream(photo, ByteArrayInputStream(png.toByteArray()))
    val before = screen
    shadowOf(this).receiveResult(pick.intent, resultCode, Intent().setData(photo))
    if (resultCode != Activity.RESULT_OK) return
    assertEquals(View.VISIBLE, before.requireView().findViewById<View>(R.id.progressBar).visibility)
    if (wait) idleUntil { screen !== before && screen.view != null }
}

/**
 * Robolectric's own shadow of MediaStore.Images.Media answers getBitmap with a blank bitmap. This
 * one shadows nothing, so getBitmap decodes the picked photo as on a phone.
 */
@Implements(MediaStore.Images.Media::class)
class PhotoDecodingMediaStore
