/*
 * Edit-profile form for the user. initViews wires each field to a wheel picker, the tag-selection
 * activity or a city click handler, and initData asks DictRepository to fill the picker choices
 * and connect-mode radio buttons through callback objects. Picked tags and city come back through
 * onActivityResult, matched by the two request codes, and are kept in fields. Confirm combines
 * those fields with the displayed sex and constellation text and the checked radio button, and
 * posts them in one request whose reply goes to ApiResponseCallback.
 */
package app.ui.misc

import android.app.Activity
import android.content.Intent
import android.view.View
import com.daltalin.blbl.R
import com.daltalin.blbl.adapter.TagAdapter
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.CityModel
import com.daltalin.blbl.model.DictModel
import com.daltalin.blbl.model.TagModel
import com.daltalin.blbl.other.getResColor
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.setOnClickDelay
import com.daltalin.blbl.ui.activity.SelectTagsActivity
import app.callorder.DictRepository
import app.rx.lifecycle.ext.bindLifecycle
import d.a.a.a.fragments.BaseLifecycleFragment
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import kotlinx.android.synthetic.main.fragment_edit_profile.*

class EditProfileFragment : BaseLifecycleFragment() {
    // Public, unlike skillRequestCode; onActivityResult matches it to accept a CityModel from the
    // "params" extra.
    val cityRequestCode = 0x01

    private val skillRequestCode = 0x02

    var sex: String = ""
    var constellation: String = ""
    private var city: CityModel? = null
    // Null until the tag activity first returns; passed back to that activity as its starting
    // selection.
    private var skillTags: ArrayList<TagModel>? = null
    var extraInfo: String = ""

    // Backing list for every wheel picker, since showOptionPicker always shows this list whichever
    // listener it is given.
    val options = arrayListOf<String>()
    val dictOptions = arrayListOf<DictModel>()

    // Starts as a no-op, so invoking it before setOnPicked does nothing.
    var resultCallback: (Boolean) -> Unit = NoopBooleanCallback

    fun setOnPicked(callback: (Boolean) -> Unit) {
        resultCallback = callback
    }

    override fun getLayoutId(): Int = R.layout.fragment_edit_profile


    override fun initViews() {
        tv_sel_sex.setOnClickDelay {
            // 性别
            showOptionPicker()
        }
        tv_sel_constellation.setOnClickDelay {
            // 星座
            showOptionPicker(ConstellationSelectListener(this))
        }
        layout_skill_tag.setOnClickDelay {
            // 标签
            startSkillTagPicker()
        }
        // 城市
        tv_sel_city.setOnClickDelay(OwnerClickHandler(this))
        btn_confirm.setOnClickDelay {
            // 保存用户信息
            val mode = rg_callway.findViewById<View>(rg_callway.checkedRadioButtonId)?.tag as DictModel?
            val params = mapOf("sex" to tv_sel_sex.text.toString(), "constellation" to tv_sel_constellation.text.toString(),
                "tagIds" to skillTags.orEmpty().joinToString(",") { it.id }, "cityId" to (city?.id ?: ""), "connectModeDictCode" to mode?.code.orEmpty())
            NetClient.api.setAnchorInfoBehind(params).compose(NetworkScheduler.compose()).bindLifecycle(this)
                .subscribe(ApiResponseCallback(this, requireActivity()))
        }

    }

    fun startSkillTagPicker() {
        val bundle = Intent(context, SelectTagsActivity::class.java)
        // The same "params" key is read back in onActivityResult.
        bundle.putExtra("params", skillTags)
        startActivityForResult(bundle, skillRequestCode)
        hideKeyboard()
    }


    // Called with no argument, the picker uses SexSelectListener over the shared options list.
    fun showOptionPicker(listener: OnOptionsSelectListener = SexSelectListener(this, options)) {
        val pickerOptions = PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS)
        pickerOptions.context = context
        pickerOptions.optionsSelectListener = listener
        pickerOptions.textColorCancel = getResColor(com.daltalin.blbl.R.color.grey)
        pickerOptions.textColorConfirm = getResColor(R.color.colorPrimary)
        val pvOptions = OptionsPickerView<Any>(pickerOptions)
        pvOptions.setPicker(options)
        pvOptions.show()
        hideKeyboard()
    }

    override fun initData() {
        DictRepository.loadConstellationNames(ListUpdater(this, false))
        DictRepository.loadConnectModes(DictRadioFiller(this))
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or data-less results are ignored, so the previous tags and city stay.
        if(resultCode == Activity.RESULT_OK && data != null){
            if(requestCode == skillRequestCode){
                val tags = data.getSerializableExtra("params")
                tags?.let {skillTags = it as ArrayList<TagModel>?
                    if(skillTags != null){
                        tv_skill_tag.setGone(false)
                        rv_skill_tag.setGone(true)
                        // Rebuilds the tag list from the returned selection each time; item clicks
                        // go to ItemClickListener.
                        val skillAdapter = TagAdapter(skillTags!!)
                        // 重新选项
                        skillAdapter.setOnItemClickListener(ItemClickListener(this))
                        rv_skill_tag.adapter = skillAdapter
                    }else{
                        tv_skill_tag.setGone(true)
                        rv_skill_tag.setGone(false)
                    }
                }
            }else if(requestCode == cityRequestCode){
                val cityData = data.getSerializableExtra("params")
                // The type check keeps an extra that is not a CityModel from replacing the current
                // city.
                if(cityData != null && cityData is CityModel){
                    city = cityData
                    tv_sel_city.text = city!!.name
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
