/*
 * Shows a list of cities with a search box and a header holding the city of the current location.
 * initView wires a text filter that rebuilds cities from allCities, builds the adapter over cities
 * with a letter label at each group boundary, and adds the header. initData requests the city list
 * and hands the result to CityListCallback. cities is what the adapter shows, and allCities is the
 * source the filter copies from.
 */
package com.daltalin.blbl.ui.activity

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.CityModel
import com.daltalin.blbl.simple.SimpleTextWatcher
import app.core.TitleBarActivity
import app.ui.callback.CityListCallback
import app.ui.callback.CitySelectListener
import app.ui.callback.CityTextFillClickListener
import app.rx.lifecycle.ext.RxLifecycle
import kotlinx.android.synthetic.main.activity_city_select.*

class SelectCityActivity : TitleBarActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_city_select
    }

    // The list the adapter shows. The filter clears and refills it in place, so it must stay the
    // same instance that was passed to the adapter.
    val cities = ArrayList<CityModel>()

    // Unfiltered source list. An empty input copies all of it back into cities.
    val allCities = ArrayList<CityModel>()

    lateinit var mAdapter: BaseQuickAdapter<CityModel, BaseViewHolder>

    override fun initView() {
        et_content.addTextChangedListener(object : SimpleTextWatcher() {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val edit = s.toString()
                cities.clear()
                if (edit.isEmpty()) {
                    cities.addAll(allCities)
                } else {
                    allCities.forEach {
                        // Matching is a case-sensitive substring search on name, because
                        // ignoreCase is false.
                        if (it.name.contains(edit, false)) {
                            cities.add(it)
                        }
                    }
                }
                mAdapter.notifyDataSetChanged()
            }
        })

        mAdapter = object : BaseQuickAdapter<CityModel, BaseViewHolder>(R.layout.item_city_select, cities) {

            override fun convert(helper: BaseViewHolder, item: CityModel?) {
                // Adapter positions count the header views, so num is subtracted to get an index
                // into cities.
                val num = mAdapter.headerLayoutCount
                helper.setText(R.id.tv_name, item!!.name)
                helper.setText(R.id.tv_label, item.pinyin[0].toString())
                val pos = helper.adapterPosition
                // the letter label shows on the first item and wherever the pinyin initial changes
                if (pos <= num) {
                    helper.setGone(R.id.tv_label, true)
                } else {
                    // Example: with one header, the item at adapter position 3 is cities[2], and
                    // its predecessor is cities[3 - 1 - 1] = cities[1]. If both pinyin values
                    // start with 'b', the label is hidden.
                    val lastItem = cities[pos - 1 - num]
                    val lastChar = lastItem.pinyin[0]
                    val firstChar = item.pinyin[0]
                    helper.setGone(R.id.tv_label, lastChar != firstChar)
                }
            }
        }
        val headerView = layoutInflater.inflate(R.layout.layout_city_header, null)
        val tvLocationCity = headerView.findViewById<TextView>(R.id.tv_name)
        // Without a location the header shows an empty name, and the click listener receives an
        // empty string.
        val currentCityName = App.location?.city ?: ""
        tvLocationCity.text = currentCityName
        tvLocationCity.setOnClickListener(CityTextFillClickListener(this, currentCityName))
        mAdapter.addHeaderView(headerView)
        mAdapter.onItemClickListener = CitySelectListener(this)
        rv.adapter = mAdapter
    }

    override fun initData() {
        val upFlow = NetClient.api
                .getCities()
                .compose(NetworkScheduler.compose())
        RxLifecycle.bindLifecycle(upFlow, this)
                .subscribe(CityListCallback(this, this))
    }
}
