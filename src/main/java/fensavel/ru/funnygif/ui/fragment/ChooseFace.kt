/*
 * Lets the user pick a gallery image, runs face detection on it, and offers the faces for
 * selection. onCreateView must run first: it sets the binding and the Presenter that the other
 * methods use. The Presenter is scoped to the activity, so ChooseGif, which subclasses this, reads
 * and writes the same state. A pick goes from startIntent to onActivityResult, then getFaceImg on
 * a background thread, then addNewFaceBitmap. A busy flag on the Presenter is observed to swap the
 * progress bar and the list while work runs.
 */
package fensavel.ru.funnygif.ui.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import fensavel.ru.funnygif.R
import fensavel.ru.funnygif.databinding.ChooseImgFragmentBinding
import fensavel.ru.funnygif.domain.Presenter
import fensavel.ru.funnygif.getVisibl
import fensavel.ru.funnygif.ui.Ui
import fensavel.ru.funnygif.ui.adpter.FaceAdapter

open class ChooseFace : Fragment(), Ui.FaceUi {

    /**
     * Request code that matches the picker's result in onActivityResult.
     */
    private val PIC_IMG: Int = 111
    /**
     * Set in onCreateView; protected so that ChooseGif can reuse the binding and the presenter.
     */
    protected lateinit var mBind: ChooseImgFragmentBinding
    protected lateinit var mPresenter: Presenter
    /**
     * Handle to the running detection, kept so that onDestroyView can cancel it.
     */
    private var faceWork: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBind = DataBindingUtil
            .inflate(inflater, R.layout.choose_img_fragment, container, false)
        // Scoped to the activity, not the fragment, so values stored here outlive the navigation
        // to other screens.
        mPresenter = ViewModelProviders.of(activity!!).get(Presenter::class.java)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = LinearLayoutManager(activity)
        mBind.recyclerView.layoutManager = manager
        mBind.recyclerView.adapter = FaceAdapter(mPresenter.getFaceList(), activity!!, this)
        mBind.progressBar.visibility = View.GONE

        createObserverBackGroundWork()
    }

    private fun createObserverBackGroundWork() {
        val observer = Observer<Boolean> { visiblViewDependenseOfBackgraundWork(it) }
        // The observer is bound to the fragment's lifecycle rather than the view's.
        mPresenter.getBackgroundWork().observe(this, observer)
    }

    private fun visiblViewDependenseOfBackgraundWork(isWork: Boolean) {
        // The progress bar follows the busy flag and the list follows its negation, each mapped to
        // a visibility by getVisibl.
        mBind.progressBar.visibility  = isWork.getVisibl()
        mBind.recyclerView.visibility = (!isWork).getVisibl()
    }

    /**
     * Face detection runs on the io scheduler and the result is delivered on the main thread.
     * doFinally clears the busy flag after success, error, or onDestroyView disposing of the work.
     */
    private fun getFaceImg(bitmap: Bitmap) {
        faceWork = mPresenter.doFaceAsync(bitmap, context!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mPresenter.setBackgraundWork(true) }
            .doFinally { mPresenter.setBackgraundWork(false) }
            .subscribe({ bitmapFace -> addNewFaceBitmap(bitmapFace) },
                { Toast.makeText(context, R.string.face_failed, Toast.LENGTH_LONG).show() })
    }

    override fun onDestroyView() {
        // Disposing first stops a late result from touching the view or navigation once it is
        // gone; doFinally still clears the busy flag.
        faceWork?.dispose()
        super.onDestroyView()
    }

    private fun addNewFaceBitmap(faceBitmap: Bitmap) {
        // The detected bitmap is not used here. When the presenter holds lastUriFace, the self
        // action shows this screen again, and the list is rebuilt from getFaceList.
        if ( mPresenter.lastUriFace != null) findNavController().navigate(R.id.action_chooseFace_self)
    }

    override fun startIntent() {
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        // The chosen image comes back in onActivityResult under PIC_IMG.
        startActivityForResult(intent, PIC_IMG)
    }

    override fun nextFragment() =
        findNavController().navigate(R.id.action_chooseFace_to_chooseGif)

    /**
     * The label the adapter puts on GIF-row buttons.
     */
    override val gifBtnText: String
        get() = resources.getString(R.string.btn_rechoose_face3)

    override fun startGifCreate(): Unit = TODO("not implemented")

    /**
     * Stored on the activity-scoped presenter before nextFragment navigates away.
     */
    override fun setChooseFace(bitmapFace: Bitmap) {mPresenter.bitmapFace = bitmapFace}
    override fun setChooseGifName(gifNamePosition: Int): Unit = TODO("not implemented")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed picks are ignored. The busy flag is set before the bitmap is decoded
        // on the main thread, and a null data intent throws here.
        if (resultCode == RESULT_OK) {
            if (requestCode == PIC_IMG) {
                mPresenter.setBackgraundWork(true)
                val bitmap =
                    MediaStore.Images.Media.getBitmap(activity!!.contentResolver, data!!.data)
                getFaceImg(bitmap)
            }
        }
        // Called for every result, including ones that are not handled.
        super.onActivityResult(requestCode, resultCode, data)
    }

}
