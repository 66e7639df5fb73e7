/*
 * Orders city items by their pinyin, with null pinyin sorting first; non-CityModel items throw.
 */
package app.ui.callback

import com.daltalin.blbl.model.CityModel

class CityPinyinComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as CityModel).pinyin, (o2 as CityModel).pinyin)
    }
}
