/*
 * Drives one RecyclerView in two modes, picked on each bind by whether the list's first element is
 * a Uri. In face mode row 0 is a pick-image entry and the other rows show face images. In GIF mode
 * every row plays a GIF through Glide. Clicks go back through Ui.FaceUi: the pick entry calls
 * startIntent, a face row hands over its bitmap and then calls nextFragment, and a GIF row reports
 * its list index and then calls startGifCreate.
 */
package fensavel.ru.funnygif.ui.adpter

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import fensavel.ru.funnygif.R
import fensavel.ru.funnygif.ui.Ui
import android.view.View

class FaceAdapter<T>(val listImage: ArrayList<T>, val context: Context, val faceFragment: Ui.FaceUi) : RecyclerView.Adapter<FaceAdapter.ViewHolder>() {

    /**
     * Inserts at index 0 and redraws every row; GIF mode reads the list back to front, so the new
     * item shows as the last row.
     */
    fun addImage(img: T) {
        listImage.add(0, img)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.img_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = listImage.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Face-mode mapping from row to index: with 4 items, rows 1, 2 and 3 show indices 3, 2 and
        // 1.
        val faceUri =
            if (position == 0) Uri.parse("fff")
            else listImage[listImage.size - position]

        if (listImage[0] is Uri) {
            // Face list: the first item is the "pick a new image" entry
            if (position == 0) {
                holder.btnYes.visibility = View.GONE
                holder.hint.visibility = View.VISIBLE
                holder.imageView.setImageResource(R.drawable.plus_box_multiple_outline)
                holder.constr.setOnClickListener { faceFragment.startIntent() }
            } else {
                // A holder reused from the pick entry gets the face entry's views and click back.
                holder.btnYes.visibility = View.VISIBLE
                holder.hint.visibility = View.GONE
                holder.constr.setOnClickListener(null)
                holder.imageView.setImageURI(faceUri as Uri)
                holder.btnYes.setOnClickListener {
                    // The bitmap is taken from what the ImageView currently shows, so the cast
                    // relies on setImageURI having produced a BitmapDrawable.
                    faceFragment.setChooseFace((holder.imageView.drawable as BitmapDrawable).bitmap)
                    faceFragment.nextFragment()
                }
            }
        } else {
            // GIF mode reads back to front: with 3 items, row 0 shows index 2 and row 2 shows
            // index 0, and that same index is passed to setChooseGifName.
            val gif = listImage[listImage.size - 1 - position]
            Glide.with(context).asGif().load(gif).into(holder.imageView)
            holder.btnYes.text = faceFragment.gifBtnText
            holder.btnYes.setOnClickListener {
                faceFragment.setChooseGifName(listImage.size - 1 - position)
                faceFragment.startGifCreate() }
            holder.btnYes.visibility = View.VISIBLE
            holder.hint.visibility = View.GONE
        }
    }

    /**
     * Looks up the row's views once per holder, so rebinding reuses them.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        val btnYes = view.findViewById<Button>(R.id.buttonYes)
        val constr = view.findViewById<ConstraintLayout>(R.id.constr)
        val hint = view.findViewById<TextView>(R.id.textViewHint)
    }

}
