/*
 * Reuses ChooseFace's layout and presenter to list GIFs. Choosing one stores its index, name and
 * image list on the shared presenter and then opens the result screen.
 */
package fensavel.ru.funnygif.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import fensavel.ru.funnygif.R
import fensavel.ru.funnygif.getNameForNumber
import fensavel.ru.funnygif.ui.adpter.FaceAdapter

class ChooseGif : ChooseFace() {

    /**
     * Does not call super, so no busy-flag observer is attached, and the adapter is built on
     * getAllGifList.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val manager = LinearLayoutManager(activity)
        mBind.recyclerView.layoutManager = manager
        mBind.recyclerView.adapter = FaceAdapter(mPresenter.getAllGifList(), activity!!, this)
        mBind.progressBar.visibility = View.GONE
    }

    override fun startGifCreate() = findNavController().navigate(R.id.action_chooseGif_to_rezultFragment)

    /**
     * The position is the list index the adapter computed back to front, and the name and image
     * list are both derived from it.
     */
    override fun setChooseGifName(gifNamePosition: Int) {
        mPresenter.gifNumber = gifNamePosition
        mPresenter.gifName = getNameForNumber(gifNamePosition)
        mPresenter.gifList = mPresenter.getGifListImgName(gifNamePosition)
    }
}
