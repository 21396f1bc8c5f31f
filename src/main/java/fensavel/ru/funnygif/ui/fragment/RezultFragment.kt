/*
 * Shows the GIF built by the shared Presenter, starts building it on an IO thread and lets the
 * user share it or go back to the start. onCreateView fetches the Presenter, then onViewCreated
 * wires the busy-flag observer, shows any GIF already stored, starts creation and binds both
 * buttons. The busy flag switches between the progress bar and the result views, and gifWork holds
 * the running work until onDestroyView disposes of it.
 */
package fensavel.ru.funnygif.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import fensavel.ru.funnygif.R
import fensavel.ru.funnygif.getVisibl
import fensavel.ru.funnygif.domain.Presenter

class RezultFragment : Fragment() {

    private lateinit var mPresenter: Presenter
    private var gifWork: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoping to the activity gives this fragment the same Presenter instance as the
        // activity's other fragments, so values set there, such as rezultGif, are visible here.
        mPresenter = ViewModelProviders.of(activity!!).get(Presenter::class.java)
        return inflater.inflate(R.layout.rezult_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createObserverBackGroundWork()
        // Runs before createGif so a GIF the Presenter already holds appears at once; when
        // rezultGif is null it does nothing.
        gifDone()
        createGif()
        view.findViewById<Button>(R.id.button_open).setOnClickListener { openGif() }
        view.findViewById<Button>(R.id.buttonInBegin).setOnClickListener {
            findNavController().navigate(R.id.action_rezultFragment_to_chooseFace)
        }
    }

    private fun createObserverBackGroundWork(){
        mPresenter.getBackgroundWork().observe(this, Observer {
            visiblViewDependenseOfBackgraundWork(it)
        })
    }

    private fun visiblViewDependenseOfBackgraundWork(isWork:Boolean){
        // With isWork true only the progress bar gets the visible value, and the image and both
        // buttons get the opposite one.
        this.view!!.findViewById<ProgressBar>(R.id.progressBar2).visibility = isWork.getVisibl()
        this.view!!.findViewById<ImageView>(R.id.imageViewRezult).visibility = (!isWork).getVisibl()
        this.view!!.findViewById<Button>(R.id.button_open).visibility = (!isWork).getVisibl()
        this.view!!.findViewById<Button>(R.id.buttonInBegin).visibility = (!isWork).getVisibl()

    }

    private fun createGif(){
        // doFinally also clears the busy flag when onDestroyView disposes of the work.
        gifWork = mPresenter.createGifRezult(context!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mPresenter.setBackgraundWork(true) }
                .doFinally{mPresenter.setBackgraundWork(false)}
                .subscribe({
            // gifDone reads rezultGif again, so what is shown and scanned is whatever path the
            // Presenter holds when the work finishes.
            gifDone()
        }, { Toast.makeText(context, R.string.gif_failed, Toast.LENGTH_LONG).show() })
    }

    override fun onDestroyView() {
        // Disposing keeps results from reaching a view that no longer exists.
        gifWork?.dispose()
        super.onDestroyView()
    }

    // Asks the media scanner to add the file to the gallery
    private fun saveInGalerei(path:String){
        val file = File(path)
        val contentUri = Uri.fromFile(file)
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri)
        context!!.sendBroadcast(mediaScanIntent)
    }

    private fun gifDone(){
        if(mPresenter.rezultGif!=null) {
            // Each call of gifDone broadcasts a scan, so the early call and the success call can
            // both scan the same file.
            saveInGalerei(mPresenter.rezultGif!!)
            Glide.with(activity!!)
                    .asGif()
                    .load(mPresenter.rezultGif)
                    .into(view!!.findViewById(R.id.imageViewRezult))
        }
    }

    private fun openGif() {
        // Allows sharing a file:// URI on API 24+
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            try {
                // Looked up by reflection, and any failure is only printed, so sharing goes on
                // either way.
                val m = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                m.invoke(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // Shares finishGifFile, a different Presenter field from the rezultGif path that is
        // displayed.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(mPresenter.finishGifFile))
        shareIntent.type = "image/gif"
        startActivity(Intent.createChooser(shareIntent, "Поделиться"))
    }

}
