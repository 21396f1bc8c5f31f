/*
 * Maps a group number to the ordered raw resource ids of that group's frames. getGifListImgName
 * picks one of thirteen private builders with a when on 0 to 12, and any other number falls back
 * to the tenor group. Each builder creates and fills a new ArrayList on every call, so no list is
 * shared between calls and a caller may change the one it gets. Two groups list their frames
 * forward and then back again instead of once.
 */
package fensavel.ru.funnygif.data

import fensavel.ru.funnygif.R

class GifListBase {
    /**
     * Example: 6 gives the nine morgunov ids, while -1 or 13 take the else branch and give the
     * same eighteen ids as 0, so no number is rejected here.
     */
    fun getGifListImgName(gifNumber: Int) = when (gifNumber) {
        0 -> getTenorGifList()
        1 -> getLeaGifList()
        2 -> getKeybordGifList()
        3 -> getFatmanGifList()
        4 -> getTvistGifList()
        5 -> getDanceBalerinGifList()
        6 -> getMorgunovGifList()
        7 -> getTwoDanceGifList()
        8 -> getTrainGifList()
        9 -> getChackGifList()
        10 -> getBoyGifList()
        11 -> getWallDanceGifList()
        12 -> getMeryDanceGifList()
        else -> getTenorGifList()


    }

    /**
     * Eighteen ids, tenor1 to tenor18, in ascending order; the longest of the thirteen lists.
     */
    private fun getTenorGifList(): ArrayList<Int> {
        return ArrayList<Int>().apply {
            add(R.raw.tenor1)
            add(R.raw.tenor2)
            add(R.raw.tenor3)
            add(R.raw.tenor4)
            add(R.raw.tenor5)
            add(R.raw.tenor6)
            add(R.raw.tenor7)
            add(R.raw.tenor8)
            add(R.raw.tenor9)
            add(R.raw.tenor10)
            add(R.raw.tenor11)
            add(R.raw.tenor12)
            add(R.raw.tenor13)
            add(R.raw.tenor14)
            add(R.raw.tenor15)
            add(R.raw.tenor16)
            add(R.raw.tenor17)
            add(R.raw.tenor18)
        }
    }

    /**
     * Fourteen ids: le1 up to le8, then back down to le2. Stopping at le2 rather than le1 means
     * that if the list is played again from the start, le1 follows le2 and no frame appears twice
     * in a row at the seam.
     */
    private fun getLeaGifList(): ArrayList<Int> {
        return ArrayList<Int>().apply {
            add(R.raw.le1)
            add(R.raw.le2)
            add(R.raw.le3)
            add(R.raw.le4)
            add(R.raw.le5)
            add(R.raw.le6)
            add(R.raw.le7)
            add(R.raw.le8)
            // The way back starts here; le8 is not added a second time, so the top frame is shown
            // once per pass.
            add(R.raw.le7)
            add(R.raw.le6)
            add(R.raw.le5)
            add(R.raw.le4)
            add(R.raw.le3)
            add(R.raw.le2)

        }
    }

    /**
     * Four ids, the shortest of the thirteen lists.
     */
    private fun getKeybordGifList(): ArrayList<Int> {
        return ArrayList<Int>().apply {
            add(R.raw.keyboard1)
            add(R.raw.keyboard2)
            add(R.raw.keyboard3)
            add(R.raw.keyboard4)

        }
    }

    /**
     * Numbering starts at fatman0, so this list has eleven ids, fatman0 to fatman10.
     */
    private fun getFatmanGifList(): ArrayList<Int> {
        return ArrayList<Int>().apply {
            add(R.raw.fatman0)
            add(R.raw.fatman1)
            add(R.raw.fatman2)
            add(R.raw.fatman3)
            add(R.raw.fatman4)
            add(R.raw.fatman5)
            add(R.raw.fatman6)
            add(R.raw.fatman7)
            add(R.raw.fatman8)
            add(R.raw.fatman9)
            add(R.raw.fatman10)

        }
    }

    private fun getTvistGifList(): ArrayList<Int> {
        return ArrayList<Int>().apply {
            add(R.raw.tvist1)
            add(R.raw.tvist2)
            add(R.raw.tvist3)
            add(R.raw.tvist4)
            add(R.raw.tvist5)
            add(R.raw.tvist6)
            add(R.raw.tvist7)
            add(R.raw.tvist8)
        }
    }

    /**
     * Ten ids, dance_balerin1 to dance_balerin10.
     */
    private fun getDanceBalerinGifList(): ArrayList<Int> {
        return ArrayList<Int>().apply {
            add(R.raw.dance_balerin1)
            add(R.raw.dance_balerin2)
            add(R.raw.dance_balerin3)
            add(R.raw.dance_balerin4)
            add(R.raw.dance_balerin5)
            add(R.raw.dance_balerin6)
            add(R.raw.dance_balerin7)
            add(R.raw.dance_balerin8)
            add(R.raw.dance_balerin9)
            add(R.raw.dance_balerin10)

        }
    }

    /**
     * Nine ids from morgunov1; morgunov0 is not among them and is used only in GifSourceBase.
     */
    private fun getMorgunovGifList(): ArrayList<Int> {
        return ArrayList<Int>().apply {
            add(R.raw.morgunov1)
            add(R.raw.morgunov2)
            add(R.raw.morgunov3)
            add(R.raw.morgunov4)
            add(R.raw.morgunov5)
            add(R.raw.morgunov6)
            add(R.raw.morgunov7)
            add(R.raw.morgunov8)
            add(R.raw.morgunov9)
        }
    }

    private fun getTwoDanceGifList(): ArrayList<Int> {
        return ArrayList<Int>().apply {
            add(R.raw.two_dance1)
            add(R.raw.two_dance2)
            add(R.raw.two_dance3)
            add(R.raw.two_dance4)
            add(R.raw.two_dance5)
            add(R.raw.two_dance6)
            add(R.raw.two_dance7)
            add(R.raw.two_dance8)
        }
    }

    /**
     * Twelve ids, train1 to train12, the second longest list after tenor.
     */
    private fun getTrainGifList(): ArrayList<Int> {
        return ArrayList<Int>().apply {
            add(R.raw.train1)
            add(R.raw.train2)
            add(R.raw.train3)
            add(R.raw.train4)
            add(R.raw.train5)
            add(R.raw.train6)
            add(R.raw.train7)
            add(R.raw.train8)
            add(R.raw.train9)
            add(R.raw.train10)
            add(R.raw.train11)
            add(R.raw.train12)

        }
    }

    /**
     * Six ids, chack1 to chack6.
     */
    private fun getChackGifList(): ArrayList<Int> {
        return ArrayList<Int>().apply {
            add(R.raw.chack1)
            add(R.raw.chack2)
            add(R.raw.chack3)
            add(R.raw.chack4)
            add(R.raw.chack5)
            add(R.raw.chack6)

        }
    }

    /**
     * Ten ids: boy1 up to boy6, then back down to boy2, the same forward-and-back shape as the le
     * list, so boy6 and boy1 each appear once per pass.
     */
    private fun getBoyGifList(): ArrayList<Int> {
        return ArrayList<Int>().apply {
            add(R.raw.boy1)
            add(R.raw.boy2)
            add(R.raw.boy3)
            add(R.raw.boy4)
            add(R.raw.boy5)
            add(R.raw.boy6)
            add(R.raw.boy5)
            add(R.raw.boy4)
            add(R.raw.boy3)
            add(R.raw.boy2)
        }
    }

    /**
     * Eight ids in ascending order, the same length as the tvist, two_dance and mery_dance lists.
     */
    private fun getWallDanceGifList(): ArrayList<Int> {
        return ArrayList<Int>().apply {
            add(R.raw.wall_dance1)
            add(R.raw.wall_dance2)
            add(R.raw.wall_dance3)
            add(R.raw.wall_dance4)
            add(R.raw.wall_dance5)
            add(R.raw.wall_dance6)
            add(R.raw.wall_dance7)
            add(R.raw.wall_dance8)
        }
    }

    private fun getMeryDanceGifList(): ArrayList<Int> {
        return ArrayList<Int>().apply {
            add(R.raw.mery_dance1)
            add(R.raw.mery_dance2)
            add(R.raw.mery_dance3)
            add(R.raw.mery_dance4)
            add(R.raw.mery_dance5)
            add(R.raw.mery_dance6)
            add(R.raw.mery_dance7)
            add(R.raw.mery_dance8)
        }
    }
}
