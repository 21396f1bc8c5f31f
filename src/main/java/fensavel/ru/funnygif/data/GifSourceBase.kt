/*
 * Builds a new list of thirteen raw resource ids, one per group, in the same group order as
 * numbers 0 to 12 of GifListBase.getGifListImgName.
 */
package fensavel.ru.funnygif.data

import fensavel.ru.funnygif.R

class GifSourceBase {
    fun getGifList() = ArrayList<Int>().apply {
        add(R.raw.tenor)
        add(R.raw.lea)
        add(R.raw.keyboar)
        add(R.raw.fatman)
        add(R.raw.tvist)
        add(R.raw.dance_balerin)
        add(R.raw.morgunov0)
        add(R.raw.two_dance)
        add(R.raw.train)
        add(R.raw.chack)
        add(R.raw.boy)
        add(R.raw.wall_dance)
        add(R.raw.mery_dance)
    }
}
