package fensavel.ru.funnygif.ui

import androidx.fragment.app.FragmentActivity
import fensavel.ru.funnygif.R

/**
 * The launcher: its layout holds the NavHostFragment that starts on the face list.
 */
class MainActivity : FragmentActivity(R.layout.activity_main)
