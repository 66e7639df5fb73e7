/*
 * Gathers values shared across the app: intent-extra keys used by ActivityBuilder and the screens
 * it opens, shared-preference file and field names, payment type strings, emoji definitions, and a
 * few mutable runtime values. The const vals are inlined at compile time. The other fields are set
 * when the object is first touched, which reads App.context, so that context must exist before the
 * first non-const access.
 */
package com.daltalin.blbl.other

import android.os.Environment
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.model.BlEmojiModel
import java.io.File

object Constants {


        /**
         * Starts empty; handlePicHttp treats empty as "prefix not yet fetched" and triggers a
         * fetch.
         */
        var IMG_PRE_URL = ""

        /**
         * getExternalFilesDir can return null when shared storage is unavailable, so users of this
         * path must allow for null.
         */
        var IMG_SAVE_PATH = App.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        /**
         * Like IMG_SAVE_PATH, externalCacheDir may be null when external storage is not mounted.
         */
        var CACHE_PATH = App.context.externalCacheDir

        /**
         * Ten emoji, each given as a text key, a display label and a mipmap drawable, kept in the
         * order they appear in the picker list.
         */
        val BL_EMOJI_LIST = arrayListOf(
                BlEmojiModel("baiyan", "白眼", R.mipmap.baiyan),
                BlEmojiModel("dai", "呆", R.mipmap.dai),
                BlEmojiModel("dianzan", "点赞", R.mipmap.dianzan),
                BlEmojiModel("gaoxing", "高兴", R.mipmap.gaoxing),
                BlEmojiModel("huaji", "滑稽", R.mipmap.huaji),
                BlEmojiModel("jingxia", "惊吓", R.mipmap.jingxia), BlEmojiModel("nanguo", "难过", R.mipmap.nanguo),
                BlEmojiModel("se", "色", R.mipmap.se),
                BlEmojiModel("shengqi", "生气", R.mipmap.shengqi), BlEmojiModel("weiqu", "委屈", R.mipmap.weiqu))

        const val TYPE = "type"


        const val ANCHOR_ID = "anchor_id"

        const val DATA = "data"

        const val CONNECT_VIDEO = "video"

        const val CONNECT_AUDIO = "audio"

        /**
         * 5000 ms of no clicks resets the combo count.
         */
        const val GIFT_COMBO_TIME = 5000L //多久没有点击显示连点礼物为0

        const val ID = "id"

        const val NAME = "name"

        const val PARAMS = "params"

        const val POSITION = "position"

        const val VIDEO_MAX_SIZE = 200000000

        /**
         * 30 * 1000 evaluates to 30000.
         */
        const val VIDEO_MAX_DURATION = 30 * 1000

        const val SP_LIVE_FILTER_CONNECT = "sp_live_filter_connect"
        const val SP_LIVE_FILTER_SEX = "sp_live_filter_sex"


        const val SP_FIELD_PROXY = "proxy_code"

        const val SP_FIELD_MUTE = "mute"

        const val SP_FIELD_SEARCH = "sp_field_search"

        const val SP_FIELD_IM_ACCOUNT = "im_account"

        const val SP_FIELD_IM_TOKEN = "im_token"

        const val SP_FIELD_INVITE_CODE = "invite_code"

        /**
         * SP_USER names the preference file; SP_USER_FIELD_INFO and SP_USER_FIELD_TOKEN are keys
         * inside it.
         */
        const val SP_USER = "sp_user"
        const val SP_USER_FIELD_INFO = "sp_user_info"

        const val SP_USER_FIELD_TOKEN = "sp_user_token"

        const val TITLE = "title"

        /**
         * Sex is stored as a string code, "0" or "1", not as a number.
         */
        const val SEX_MALE = "0"

        const val SEX_FEMALE = "1"

        const val TYPE_PAY_ALI = "recharge_type_alipay"

        const val TYPE_PAY_WECHAT = "recharge_type_weChat"

        const val TYPE_PAY_SYS = "recharge_type_system"

        const val TYPE_PAY_IOS = "recharge_type_ios"

        const val THIRD_QQ_APPID = "YOUR_QQ_APP_ID"

        const val THIRD_QQ_KEY = "YOUR_QQ_APP_KEY"

        const val THIRD_WECHAT_APPID = "YOUR_WECHAT_APP_ID"

        const val THIRD_WECHAT_KEY = "YOUR_WECHAT_APP_KEY"

        const val THIRD_UMENG_APPID = "YOUR_UMENG_APP_KEY"

        const val THIRD_UMENG_SECRET = "YOUR_UMENG_SECRET"


    }
