/*
 * Holds, for each of the thirteen animation ids it names, where the face goes in every frame:
 * getFactorsList picks a hard-coded list by the animation's R.raw id, and each private builder
 * returns a fresh ArrayList of FactorModel. Within a list the first two values of an entry change
 * from frame to frame and the last two stay fixed. GifTest's doOneFoto case, 0.25, 0.25, 0.5, 0.5
 * on a 40-pixel frame, puts the face on pixels 10 to 29, so the first pair places the face and the
 * second sizes it, all as fractions of the frame. GifTest also ties each list to GifListBase: it
 * must have as many entries as that animation has frames, and each place's centre must fall on a
 * fully transparent pixel of its frame.
 */
package fensavel.ru.funnygif.data

import fensavel.ru.funnygif.R
import fensavel.ru.funnygif.model.FactorModel

/**
 * Has no fields, so making a new FactorBase() for each lookup, as GifTest does, costs only the
 * list that the lookup builds.
 */
class FactorBase {
    /**
     * Maps a gif name, its R.raw id in GifSourceBase, to one FactorModel per frame of its
     * GifListBase list, in the same order. Any other name falls back to the tenor factors, as
     * GifListBase falls back to the tenor frames. Each call builds a new list.
     */
    fun getFactorsList(gifName: Int) = when (gifName) {
        // Keys are resource ids compared by value. An id that no branch names falls to the else
        // branch and gets tenor's 18 places, which fails GifTest's length check unless that
        // animation also has 18 frames.
        R.raw.tenor -> getTenorFactorList()
        R.raw.lea -> getLeaFactorList()
        R.raw.keyboar -> getKeybordFactorList()
        R.raw.fatman -> getFatmanFactorList()
        R.raw.tvist -> getTvistFactorList()
        R.raw.dance_balerin -> getDanceBalerinFactorList()
        R.raw.morgunov0 -> getMorgunovFactorList()
        R.raw.two_dance -> getTwoDanceFactorList()
        R.raw.train -> getTrainFactorList()
        R.raw.chack -> getChackFactorList()
        R.raw.boy -> getBoyFactorList()
        R.raw.wall_dance -> getWallDanceFactorList()
        R.raw.mery_dance -> getMeryDanceFactorList()
        else -> getTenorFactorList()
    }

    /**
     * 18 places in a closed loop: the first value goes from 0.3 up to 0.4, down to 0.2 and back to
     * 0.27, while the second goes from 0.12 down to 0.04 and back up. The last entry therefore
     * sits next to the first. The size is 0.4 by 0.3 throughout.
     */
    private fun getTenorFactorList(): ArrayList<FactorModel> {
        return ArrayList<FactorModel>().apply {
            // Entry i belongs to frame i of GifListBase's list for the same animation, so
            // inserting or removing a line shifts every later face by one frame and changes the
            // count that GifTest checks.
            add(FactorModel(0.3f, 0.12f, 0.4f, 0.3f))
            add(FactorModel(0.33f, 0.12f, 0.4f, 0.3f))
            add(FactorModel(0.36f, 0.11f, 0.4f, 0.3f))
            add(FactorModel(0.39f, 0.1f, 0.4f, 0.3f))
            add(FactorModel(0.4f, 0.09f, 0.4f, 0.3f))
            add(FactorModel(0.4f, 0.07f, 0.4f, 0.3f))
            add(FactorModel(0.39f, 0.06f, 0.4f, 0.3f))
            add(FactorModel(0.36f, 0.05f, 0.4f, 0.3f))
            add(FactorModel(0.33f, 0.04f, 0.4f, 0.3f))
            add(FactorModel(0.3f, 0.04f, 0.4f, 0.3f))
            add(FactorModel(0.27f, 0.04f, 0.4f, 0.3f))
            add(FactorModel(0.24f, 0.05f, 0.4f, 0.3f))
            add(FactorModel(0.21f, 0.06f, 0.4f, 0.3f))
            add(FactorModel(0.2f, 0.07f, 0.4f, 0.3f))
            add(FactorModel(0.2f, 0.09f, 0.4f, 0.3f))
            add(FactorModel(0.21f, 0.1f, 0.4f, 0.3f))
            add(FactorModel(0.24f, 0.11f, 0.4f, 0.3f))
            add(FactorModel(0.27f, 0.12f, 0.4f, 0.3f))
        }
    }

    /**
     * 14 places: eight going round, then six retracing them in reverse without repeating either
     * end entry, so the face runs back and forth. The count must stay equal to this animation's
     * frame count.
     */
    private fun getLeaFactorList(): ArrayList<FactorModel> {
        return ArrayList<FactorModel>().apply {
            add(FactorModel(0.35f, 0.12f, 0.38f, 0.28f))
            add(FactorModel(0.4f, 0.09f, 0.38f, 0.28f))
            add(FactorModel(0.39f, 0.06f, 0.38f, 0.28f))
            add(FactorModel(0.33f, 0.04f, 0.38f, 0.28f))
            add(FactorModel(0.25f, 0.04f, 0.38f, 0.28f))
            add(FactorModel(0.2f, 0.07f, 0.38f, 0.28f))
            add(FactorModel(0.21f, 0.1f, 0.38f, 0.28f))
            add(FactorModel(0.27f, 0.12f, 0.38f, 0.28f))
            // Return leg: the same frames as above, so the same places.
            add(FactorModel(0.21f, 0.1f, 0.38f, 0.28f))
            add(FactorModel(0.2f, 0.07f, 0.38f, 0.28f))
            add(FactorModel(0.25f, 0.04f, 0.38f, 0.28f))
            add(FactorModel(0.33f, 0.04f, 0.38f, 0.28f))
            add(FactorModel(0.39f, 0.06f, 0.38f, 0.28f))
            add(FactorModel(0.4f, 0.09f, 0.38f, 0.28f))
        }
    }

    /**
     * Only four places, one per frame, with steps of 0.03 and then 0.13 in the first value (0.38,
     * 0.35, 0.22, 0.25), so the face jumps rather than glides.
     */
    private fun getKeybordFactorList(): ArrayList<FactorModel> {
        return ArrayList<FactorModel>().apply {
            add(FactorModel(0.38f, 0.1f, 0.42f, 0.3f))
            add(FactorModel(0.35f, 0.05f, 0.42f, 0.3f))
            add(FactorModel(0.22f, 0.06f, 0.42f, 0.3f))
            add(FactorModel(0.25f, 0.11f, 0.42f, 0.3f))
        }
    }

    /**
     * Eleven places at a smaller size, 0.36 by 0.26. The loop starts at 0.4, 0.08 rather than at
     * its 0.12 side.
     */
    private fun getFatmanFactorList(): ArrayList<FactorModel> {
        return ArrayList<FactorModel>().apply {
            add(FactorModel(0.4f, 0.08f, 0.36f, 0.26f))
            add(FactorModel(0.39f, 0.06f, 0.36f, 0.26f))
            add(FactorModel(0.35f, 0.04f, 0.36f, 0.26f))
            add(FactorModel(0.29f, 0.04f, 0.36f, 0.26f))
            add(FactorModel(0.24f, 0.05f, 0.36f, 0.26f))
            add(FactorModel(0.21f, 0.07f, 0.36f, 0.26f))
            add(FactorModel(0.2f, 0.09f, 0.36f, 0.26f))
            add(FactorModel(0.23f, 0.11f, 0.36f, 0.26f))
            add(FactorModel(0.28f, 0.12f, 0.36f, 0.26f))
            add(FactorModel(0.34f, 0.12f, 0.36f, 0.26f))
            add(FactorModel(0.38f, 0.1f, 0.36f, 0.26f))
        }
    }

    /**
     * Eight places, starting at 0.39, 0.06, at a size of 0.4 by 0.3.
     */
    private fun getTvistFactorList(): ArrayList<FactorModel> {
        return ArrayList<FactorModel>().apply {
            add(FactorModel(0.39f, 0.06f, 0.4f, 0.3f))
            add(FactorModel(0.33f, 0.04f, 0.4f, 0.3f))
            add(FactorModel(0.26f, 0.04f, 0.4f, 0.3f))
            add(FactorModel(0.21f, 0.07f, 0.4f, 0.3f))
            add(FactorModel(0.21f, 0.1f, 0.4f, 0.3f))
            add(FactorModel(0.27f, 0.12f, 0.4f, 0.3f))
            add(FactorModel(0.34f, 0.12f, 0.4f, 0.3f))
            add(FactorModel(0.39f, 0.09f, 0.4f, 0.3f))
        }
    }

    /**
     * Ten places at the smallest size in this class, 0.34 by 0.26.
     */
    private fun getDanceBalerinFactorList(): ArrayList<FactorModel> {
        return ArrayList<FactorModel>().apply {
            add(FactorModel(0.36f, 0.05f, 0.34f, 0.26f))
            add(FactorModel(0.3f, 0.04f, 0.34f, 0.26f))
            add(FactorModel(0.24f, 0.05f, 0.34f, 0.26f))
            add(FactorModel(0.21f, 0.07f, 0.34f, 0.26f))
            add(FactorModel(0.2f, 0.09f, 0.34f, 0.26f))
            add(FactorModel(0.24f, 0.11f, 0.34f, 0.26f))
            add(FactorModel(0.3f, 0.12f, 0.34f, 0.26f))
            add(FactorModel(0.36f, 0.11f, 0.34f, 0.26f))
            add(FactorModel(0.39f, 0.09f, 0.34f, 0.26f))
            add(FactorModel(0.4f, 0.07f, 0.34f, 0.26f))
        }
    }

    /**
     * Nine places. The loop closes from 0.37, 0.05 back to the first entry, 0.31, 0.04.
     */
    private fun getMorgunovFactorList(): ArrayList<FactorModel> {
        return ArrayList<FactorModel>().apply {
            add(FactorModel(0.31f, 0.04f, 0.4f, 0.3f))
            add(FactorModel(0.25f, 0.05f, 0.4f, 0.3f))
            add(FactorModel(0.2f, 0.07f, 0.4f, 0.3f))
            add(FactorModel(0.21f, 0.09f, 0.4f, 0.3f))
            add(FactorModel(0.25f, 0.12f, 0.4f, 0.3f))
            add(FactorModel(0.32f, 0.12f, 0.4f, 0.3f))
            add(FactorModel(0.38f, 0.1f, 0.4f, 0.3f))
            add(FactorModel(0.4f, 0.08f, 0.4f, 0.3f))
            add(FactorModel(0.37f, 0.05f, 0.4f, 0.3f))
        }
    }

    /**
     * Eight places at 0.38 by 0.28, the same size the lea list uses.
     */
    private fun getTwoDanceFactorList(): ArrayList<FactorModel> {
        return ArrayList<FactorModel>().apply {
            add(FactorModel(0.26f, 0.04f, 0.38f, 0.28f))
            add(FactorModel(0.21f, 0.06f, 0.38f, 0.28f))
            add(FactorModel(0.21f, 0.09f, 0.38f, 0.28f))
            add(FactorModel(0.26f, 0.12f, 0.38f, 0.28f))
            add(FactorModel(0.34f, 0.12f, 0.38f, 0.28f))
            add(FactorModel(0.39f, 0.1f, 0.38f, 0.28f))
            add(FactorModel(0.39f, 0.07f, 0.38f, 0.28f))
            add(FactorModel(0.34f, 0.04f, 0.38f, 0.28f))
        }
    }

    /**
     * Twelve places in small steps of about 0.02 to 0.05, at a size of 0.36 by 0.28.
     */
    private fun getTrainFactorList(): ArrayList<FactorModel> {
        return ArrayList<FactorModel>().apply {
            add(FactorModel(0.22f, 0.05f, 0.36f, 0.28f))
            add(FactorModel(0.2f, 0.07f, 0.36f, 0.28f))
            add(FactorModel(0.21f, 0.09f, 0.36f, 0.28f))
            add(FactorModel(0.23f, 0.11f, 0.36f, 0.28f))
            add(FactorModel(0.28f, 0.12f, 0.36f, 0.28f))
            add(FactorModel(0.33f, 0.12f, 0.36f, 0.28f))
            add(FactorModel(0.38f, 0.11f, 0.36f, 0.28f))
            add(FactorModel(0.4f, 0.09f, 0.36f, 0.28f))
            add(FactorModel(0.39f, 0.07f, 0.36f, 0.28f))
            add(FactorModel(0.37f, 0.05f, 0.36f, 0.28f))
            add(FactorModel(0.32f, 0.04f, 0.36f, 0.28f))
            add(FactorModel(0.27f, 0.04f, 0.36f, 0.28f))
        }
    }

    /**
     * Six places at the largest size in this class, 0.42 by 0.32, with steps of up to 0.1 between
     * frames.
     */
    private fun getChackFactorList(): ArrayList<FactorModel> {
        return ArrayList<FactorModel>().apply {
            add(FactorModel(0.2f, 0.07f, 0.42f, 0.32f))
            add(FactorModel(0.23f, 0.11f, 0.42f, 0.32f))
            add(FactorModel(0.33f, 0.12f, 0.42f, 0.32f))
            add(FactorModel(0.4f, 0.09f, 0.42f, 0.32f))
            add(FactorModel(0.37f, 0.05f, 0.42f, 0.32f))
            add(FactorModel(0.27f, 0.04f, 0.42f, 0.32f))
        }
    }

    /**
     * Ten places: six going round, then four back in reverse, without repeating the two end
     * entries.
     */
    private fun getBoyFactorList(): ArrayList<FactorModel> {
        return ArrayList<FactorModel>().apply {
            add(FactorModel(0.2f, 0.09f, 0.4f, 0.3f))
            add(FactorModel(0.28f, 0.12f, 0.4f, 0.3f))
            add(FactorModel(0.37f, 0.11f, 0.4f, 0.3f))
            add(FactorModel(0.4f, 0.07f, 0.4f, 0.3f))
            add(FactorModel(0.32f, 0.04f, 0.4f, 0.3f))
            add(FactorModel(0.23f, 0.05f, 0.4f, 0.3f))
            // Return leg: the same frames as above, so the same places.
            add(FactorModel(0.32f, 0.04f, 0.4f, 0.3f))
            add(FactorModel(0.4f, 0.07f, 0.4f, 0.3f))
            add(FactorModel(0.37f, 0.11f, 0.4f, 0.3f))
            add(FactorModel(0.28f, 0.12f, 0.4f, 0.3f))
        }
    }

    /**
     * Eight places at a size of 0.38 by 0.3.
     */
    private fun getWallDanceFactorList(): ArrayList<FactorModel> {
        return ArrayList<FactorModel>().apply {
            add(FactorModel(0.23f, 0.11f, 0.38f, 0.3f))
            add(FactorModel(0.3f, 0.12f, 0.38f, 0.3f))
            add(FactorModel(0.37f, 0.11f, 0.38f, 0.3f))
            add(FactorModel(0.4f, 0.08f, 0.38f, 0.3f))
            add(FactorModel(0.37f, 0.05f, 0.38f, 0.3f))
            add(FactorModel(0.3f, 0.04f, 0.38f, 0.3f))
            add(FactorModel(0.23f, 0.05f, 0.38f, 0.3f))
            add(FactorModel(0.2f, 0.08f, 0.38f, 0.3f))
        }
    }

    /**
     * Eight places at 0.4 by 0.28, starting on the loop's 0.12 side.
     */
    private fun getMeryDanceFactorList(): ArrayList<FactorModel> {
        return ArrayList<FactorModel>().apply {
            add(FactorModel(0.27f, 0.12f, 0.4f, 0.28f))
            add(FactorModel(0.35f, 0.12f, 0.4f, 0.28f))
            add(FactorModel(0.4f, 0.09f, 0.4f, 0.28f))
            add(FactorModel(0.39f, 0.06f, 0.4f, 0.28f))
            add(FactorModel(0.33f, 0.04f, 0.4f, 0.28f))
            add(FactorModel(0.25f, 0.04f, 0.4f, 0.28f))
            add(FactorModel(0.2f, 0.07f, 0.4f, 0.28f))
            add(FactorModel(0.21f, 0.1f, 0.4f, 0.28f))
        }
    }
}
