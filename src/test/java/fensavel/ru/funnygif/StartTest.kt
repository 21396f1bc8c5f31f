/*
 * Launches the app fresh and checks that the first screen is ChooseFace, with a list holding only
 * the pick entry.
 */
package fensavel.ru.funnygif

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fensavel.ru.funnygif.ui.fragment.ChooseFace
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherOpensOnFaceListWithOnlyThePickEntry() {
        val screen = startApp().screen
        assertEquals(ChooseFace::class.java, screen.javaClass)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(1, list.adapter!!.itemCount)
        val pick = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The pick entry shows its hint and hides buttonYes, the reverse of a face entry in
        // FaceTest.
        assertEquals(View.VISIBLE, pick.findViewById<View>(R.id.textViewHint).visibility)
        assertEquals(View.GONE, pick.findViewById<View>(R.id.buttonYes).visibility)
        println("First screen: ${screen.javaClass.simpleName}, ${list.adapter!!.itemCount} entry")
    }
}
