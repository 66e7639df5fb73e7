/*
 * Shows an anchor's own profile and lets the anchor edit it one field at a time, saving each
 * change to the server. lazyLoad requests the profile, refreshInfo and renderSkillTags draw the
 * anchorInfo model into the layout, and onActivityResult handles values returned by editor and
 * picker screens, keyed by the request codes. Height and weight are saved when their fields lose
 * focus, while avatar and cover images are uploaded first and then saved using the string the
 * upload callback returns. Every save goes through updateAnchorInfo2, which sends the shared
 * updateParams map, so each caller clears the map and puts exactly one field before calling it.
 */
package app.ui.misc

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callorder.KeyCallback
import app.callorder.MentionTopicHelper
import app.callorder.QiniuUploader
import app.callorder.UserInfoSyncCallback
import app.core.BaseLazyFragment
import app.rx.lifecycle.ext.RxLifecycle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltalin.blbl.R
import com.daltalin.blbl.adapter.TagAdapter
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.LoadingDialog
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.AnchorInfoModel
import com.daltalin.blbl.model.CityModel
import com.daltalin.blbl.model.DictModel
import com.daltalin.blbl.model.TagModel
import com.daltalin.blbl.other.loadUrl
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.setOnClickDelay
import com.daltalin.blbl.other.showBigNum
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.PreviewBackgroundActivity
import com.daltalin.blbl.ui.activity.SelectTagsActivity
import com.luck.picture.lib.PictureSelector
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService
import unnamed.AnchorInfoClickHandler

class AnchorEditFragment : BaseLazyFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_self_anchor_info
    }

    /**
     * Binds each editable row to its handler. Height and weight use FocusChangeListener with index
     * 0 and 1. The six layouts from skill tag to cover get AnchorInfoClickHandler with indexes 0
     * to 6 in the order written, so an index must stay paired with its layout.
     */
    override fun initViews() {
        // 修改身高、体重
        requireView().findViewById<EditText>(R.id.et_info_height)
            .onFocusChangeListener = FocusChangeListener(0, this@AnchorEditFragment)
        requireView().findViewById<EditText>(R.id.et_info_weight)
            .onFocusChangeListener = FocusChangeListener(1, this@AnchorEditFragment)

        requireView().findViewById<TextView>(R.id.tv_sel_constellation)
            .setOnClickDelay(OptionsPickerClickAction(this@AnchorEditFragment))
        requireView().findViewById<TextView>(R.id.tv_sel_city)
            .setOnClickDelay(SelectCityClick(this@AnchorEditFragment))

        requireView().findViewById<FrameLayout>(R.id.layout_skill_tag)
            .setOnClickDelay(AnchorInfoClickHandler(0, this@AnchorEditFragment))
        requireView().findViewById<FrameLayout>(R.id.layout_sign)
            .setOnClickDelay(AnchorInfoClickHandler(1, this@AnchorEditFragment))
        requireView().findViewById<FrameLayout>(R.id.layout_introduce)
            .setOnClickDelay(AnchorInfoClickHandler(2, this@AnchorEditFragment))

        requireView().findViewById<LinearLayout>(R.id.layout_nickname)
            .setOnClickDelay(AnchorInfoClickHandler(3, this@AnchorEditFragment))
        requireView().findViewById<FrameLayout>(R.id.layout_avatar)
            .setOnClickDelay(AnchorInfoClickHandler(4, this@AnchorEditFragment))
        requireView().findViewById<FrameLayout>(R.id.layout_background)
            .setOnClickDelay(AnchorInfoClickHandler(5, this@AnchorEditFragment))
        requireView().findViewById<LinearLayout>(R.id.layout_cover)
            .setOnClickDelay(AnchorInfoClickHandler(6, this@AnchorEditFragment))
    }

    override fun initData() {

    }

    /**
     * Requests the anchor's profile through the network scheduler and binds it to this fragment's
     * lifecycle. The result goes to AnchorInfoResponse, which is given the fragment and its host
     * activity.
     */
    override fun lazyLoad() {
        val result = NetClient.api.getAnchorUserInfo()
            .compose(NetworkScheduler.compose())
        // 获取主播资料
        RxLifecycle.bindLifecycle(result, this)
            .subscribe(AnchorInfoResponse(this@AnchorEditFragment, activity))
    }

    /**
     * Profile currently shown. It is null until something assigns it, and the result callbacks
     * below update its fields only after a successful save.
     */
    @JvmField var anchorInfo: AnchorInfoModel? = null
    /**
     * The cover load before the null check runs even when anchorInfo is null, and passes null to
     * loadUrl. The local copy lets the rest of the method use a non-null value.
     */
    fun refreshInfo() {
        requireView().findViewById<ImageView>(R.id.iv_cover).loadUrl(anchorInfo?.cover)
        val anchorInfo = this@AnchorEditFragment.anchorInfo
        if (anchorInfo != null) {
            requireView().findViewById<ImageView>(R.id.iv_cover).loadUrl(anchorInfo.cover)
            MentionTopicHelper.setStatusText(
                requireView().findViewById<TextView>(R.id.tv_online_status),
                anchorInfo.onlineStatus
            )
            requireView().findViewById<TextView>(R.id.tv_name).text = anchorInfo.nickName
            // The price shown follows the connect mode: for example, the code "audio" shows
            // audioPrice, and any other code shows videoPrice.
            if (anchorInfo.connectMode.code == "audio") {
                requireView().findViewById<TextView>(R.id.tv_live_money).text =
                    anchorInfo.audioPrice.toString()
            } else {
                requireView().findViewById<TextView>(R.id.tv_live_money).text =
                    anchorInfo.videoPrice.toString()
            }
            requireView().findViewById<TextView>(R.id.tv_live_fans).text =
                anchorInfo.beFollowNum.showBigNum()
            requireView().findViewById<TextView>(R.id.tv_is_follow)
                .setGone(true)
            // Called last, so the tag list is rebuilt every time the profile is redrawn.
            renderSkillTags()
        }
    }

    /**
     * With at least one tag, passes false to setGone on the tag label and true on rv_skill_tag,
     * the reverse of the empty branch. A null tag list counts as empty. Clicking any tag reopens
     * the tag selector with the current tags.
     */
    fun renderSkillTags() {
        if (anchorInfo?.tags?.isNotEmpty() == true) {
            requireView().findViewById<TextView>(R.id.tv_skill_tag).setGone(false)
            requireView().findViewById<RecyclerView>(R.id.rv_skill_tag).setGone(true)
            val adapter = TagAdapter(anchorInfo?.tags!!)
            adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, _: Int ->
                openTagSelector(this@AnchorEditFragment)
            }
            requireView().findViewById<RecyclerView>(R.id.rv_skill_tag).adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.rv_tags)
                .layoutManager = GridLayoutManager(context, 4)
            requireView().findViewById<RecyclerView>(R.id.rv_tags)
                .adapter = adapter
        } else {
            requireView().findViewById<TextView>(R.id.tv_skill_tag).setGone(true)
            requireView().findViewById<RecyclerView>(R.id.rv_skill_tag).setGone(false)
        }
    }

    /**
     * request编号
     * 用于activity回调
     * requestCity：选择城市
     * requestTags：选择技能标签
     * requestSignature：填写个性签名
     * requestSynopsis：填写个人简介
     * requestNickname：修改昵称
     */
    val requestCity = 1
    val requestTags = 2
    @JvmField val requestSignature = 3
    @JvmField val requestSynopsis = 4
    @JvmField val requestNickname = 5
    @JvmField val requestAvatar = 6
    @JvmField val requestBackground = 7
    @JvmField val requestCover = 8

    /**
     * Body of the next update request. Each caller clears it and adds one key, such as "height" or
     * "tagIds", so an earlier field is not sent again.
     */
    val updateParams: HashMap<String, Any> = HashMap()
    val optionNames = ArrayList<String>()
    val optionModels = ArrayList<DictModel>()

    /**
     * Sends updateParams and reports the outcome through result. On success it calls result(true)
     * first, then asks the IM user service to fetch this anchor's user info by userId so that
     * cached profile data is refreshed. A server-side rejection or a network failure calls
     * result(false) and toasts the message, so callers leave the model and views unchanged.
     */
    fun updateAnchorInfo2(result: (Boolean) -> Unit) {
        val observable = NetClient.api
            .updateAnchorInfo(updateParams)
            .compose(NetworkScheduler.compose())
        RxLifecycle.bindLifecycle(observable, this).subscribe(object : NetResponse<RestResult<*>>() {
            override fun success(`object`: RestResult<*>) {
                val restResult = `object`
                if (restResult.isSuccess) {
                    result(true)
                    //主动同步云信信息
                    NIMClient.getService(UserService::class.java).fetchUserInfo(
                        arrayListOf(
                            anchorInfo?.userId.toString()
                        )
                    )
                        .setCallback(UserInfoSyncCallback { })
                } else {
                    result(false)
                    restResult.message.toast()
                }
            }

            override fun failure(code: Int, errorModel: ErrorModel) {
                result(false)
                errorModel.message.toast()
            }
        }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results with no data are ignored. Every branch reads its value
        // from the "params" extra.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // 选择标签回调
                requestTags -> {
                    val tags = data.getSerializableExtra("params") as ArrayList<TagModel>?
                    if (tags != null) {
                        updateParams.clear()
                        val stringBuilder = StringBuilder()
                        for (tag in tags) {
                            stringBuilder.append(tag.id).append(",")
                        }
                        // Joins the tag ids and drops the trailing comma. For example, ids 3, 7
                        // and 9 build "3,7,9," and send "3,7,9". An empty list builds "" and sends
                        // it unchanged.
                        val temp = if (stringBuilder.toString().endsWith(",")) {
                            stringBuilder.substring(0, stringBuilder.length - 1)
                        } else {
                            stringBuilder.toString()
                        }
                        updateParams["tagIds"] = temp
                        updateAnchorInfo2 { value ->
                            if (value) {
                                // The model and both tag lists are updated only after the server
                                // accepts the new ids.
                                anchorInfo?.tags = tags
                                renderSkillTags()
                                refreshInfo()
                            }
                        }
                    }
                }
                // 选择城市回调
                requestCity -> {
                    val obj = data.getSerializableExtra("params")
                    if (obj != null) {
                        // A "params" value that is not a CityModel is ignored, and no request is
                        // sent.
                        if (obj is CityModel) {
                            updateParams.clear()
                            updateParams["cityId"] = obj.id
                            val city = obj
                            updateAnchorInfo2 { value ->
                                if (value) {
                                    anchorInfo?.city?.city = city.name
                                    anchorInfo?.city?.id = city.id
                                    requireView().findViewById<TextView>(R.id.tv_sel_city).text =
                                        city.name
                                }
                            }
                        }
                    }
                }
                // 选择个性签名回调
                requestSignature -> {
                    val signature: String? = data.getStringExtra("params")
                    updateParams.clear()
                    // A missing signature is saved as an empty string. The label, however, is set
                    // to the raw value.
                    updateParams["signature"] = signature ?: ""
                    updateAnchorInfo2 { value ->
                        if (value) {
                            anchorInfo?.signature = signature ?: ""
                            requireView().findViewById<TextView>(R.id.tv_sign).text = signature
                        }
                    }
                }
                // 选择个人简介回调
                requestSynopsis -> {
                    val synopsis: String? = data.getStringExtra("params")
                    updateParams.clear()
                    // Same rule as the signature: a null synopsis is sent and stored as an empty
                    // string.
                    updateParams["synopsis"] = synopsis ?: ""
                    updateAnchorInfo2 { value ->
                        if (value) {
                            anchorInfo?.synopsis = synopsis ?: ""
                            requireView().findViewById<TextView>(R.id.tv_introduction)
                                .text = synopsis
                        }
                    }
                }
                // 选择昵称回调
                requestNickname -> {
                    val nickname: String? = data.getStringExtra("params")
                    updateParams.clear()
                    // A null nickname is sent and stored as an empty string.
                    updateParams["nickName"] = nickname ?: ""
                    updateAnchorInfo2 { value ->
                        if (value) {
                            anchorInfo?.nickName = nickname ?: ""
                            requireView().findViewById<TextView>(R.id.tv_sel_nickname)
                                .text = nickname
                        }
                    }
                }
                // 选择头像回调
                requestAvatar -> {
                    val result =
                        PictureSelector.obtainMultipleResult(data)
                    // 依次取压缩路径、AndroidQ 路径、原图路径
                    val media = result[0]
                    val imgPath = media.compressPath
                        ?: media.androidQToPath
                        ?: media.path
                        ?: ""
                    LoadingDialog.show(requireContext())
                    QiniuUploader.uploadFile(
                        imgPath,
                        KeyCallback() { value: Boolean, error: String? ->
                            if (value && !error.isNullOrEmpty()) {
                                updateParams.clear()
                                updateParams["avatar"] = error
                                updateAnchorInfo2(AvatarLoadListener(this@AnchorEditFragment, error, imgPath))
                            }
                            LoadingDialog.cancel()
                        })
                }
                requestBackground -> {
                    // The background is not uploaded here. The selected item is handed to
                    // PreviewBackgroundActivity through a plain startActivity call, so no result
                    // comes back to this fragment.
                    val img = PictureSelector.obtainMultipleResult(data)[0]
                    val intent = Intent(requireContext(), PreviewBackgroundActivity::class.java)
                    intent.putExtra("params", img)
                    startActivity(intent)
                }
                // 选择封面回调
                requestCover -> {
                    val media = PictureSelector.obtainMultipleResult(data)[0]
                    val imgPath = media.compressPath
                        ?: media.androidQToPath
                        ?: media.path
                        ?: ""
                    LoadingDialog.show(requireContext())
                    QiniuUploader.uploadFile(
                        imgPath,
                        KeyCallback { value: Boolean, error: String? ->
                            LoadingDialog.cancel()
                            if (value) {
                                updateParams.clear()
                                updateParams["cover"] = error!!
                                updateAnchorInfo2(CoverLoadListener(this@AnchorEditFragment, error, imgPath))
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * index selects the field: 0 is height and 1 is weight, and any other index does nothing. A
     * value is saved only when the field loses focus and its text is non-empty. It is sent as the
     * raw text string, and the save's outcome is ignored.
     */
    class FocusChangeListener(private val index: Int, private val fragment: AnchorEditFragment) :
        View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            when (index) {
                0 -> run {
                    if (!hasFocus) {
                        val height =
                            fragment.requireView().findViewById<EditText>(R.id.et_info_height)
                        if (height.text.isNotEmpty()) {
                            fragment.updateParams.clear()
                            fragment.updateParams["height"] = height.text.toString()
                            fragment.updateAnchorInfo2 { }
                        }
                    }
                }
                1 -> run {
                    if (!hasFocus) {
                        val weight =
                            fragment.requireView().findViewById<EditText>(R.id.et_info_weight)
                        if (weight.text.isNotEmpty()) {
                            fragment.updateParams.clear()
                            fragment.updateParams["weight"] = weight.text.toString()
                            fragment.updateAnchorInfo2 { }
                        }
                    }
                }
            }
        }
    }

    companion object {
        // 打开技能标签选择页
        @JvmStatic
        fun openTagSelector(fragment: AnchorEditFragment) {
            val intent = Intent(fragment.context, SelectTagsActivity::class.java)
            intent.putExtra("params", fragment.anchorInfo?.tags)
            fragment.startActivityForResult(intent, fragment.requestTags)
            fragment.hideKeyboard()
        }
    }
}
