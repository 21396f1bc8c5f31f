package fensavel.ru.funnygif.domain

import android.content.SharedPreferences

/**
 * The app's counters, kept in the preferences that MyApplication hands over at start. A key
 * never saved reads 0.
 */
object InnerData {

    private lateinit var pref: SharedPreferences

    fun createPref(sharedPreferences: SharedPreferences) {
        pref = sharedPreferences
    }

    fun loadInt(key: String): Int = pref.getInt(key, 0)

    fun saveInt(key: String, value: Int) = pref.edit().putInt(key, value).apply()
}
