/*
 * Shared holder for the last sent gift, read by SendGiftResponse.
 */
package app.callorder

import com.daltalin.blbl.model.GiftModel

object GiftHolder {
    // 上次送出的礼物，用于计算连击
    @JvmField
    var lastGift: GiftModel? = null
}
