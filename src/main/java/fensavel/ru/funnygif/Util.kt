package fensavel.ru.funnygif

import android.view.View
import fensavel.ru.funnygif.data.GifSourceBase

fun Boolean.getVisibl(): Int = if (this) View.VISIBLE else View.GONE

/**
 * The gif's name is the R.raw id that GifSourceBase holds at that list number.
 */
fun getNameForNumber(number: Int): Int = GifSourceBase().getGifList()[number]
