/*
 * At process start, opens a private SharedPreferences file and passes it to InnerData, before any
 * activity is created.
 */
package fensavel.ru.funnygif.ui.fragment

import android.app.Application
import android.content.Context
import fensavel.ru.funnygif.domain.InnerData

class MyApplication : Application() {

    private val MY_SHARED_PREF_NAME: String = "FunnyGifMy"

    override fun onCreate() {
        super.onCreate()
        val sharedPreferences = getSharedPreferences(MY_SHARED_PREF_NAME, Context.MODE_PRIVATE)
        InnerData.createPref(sharedPreferences)
    }
}
