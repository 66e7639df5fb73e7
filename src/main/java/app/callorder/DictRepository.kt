/*
 * Caches dictionary lists fetched from the server by code. Connect modes and constellation names
 * are kept in shared lists that are filled on first load and served from memory afterwards. Both
 * loaders go through loadDict, whose callback runs only when the request succeeds with a non-empty
 * list.
 */
package app.callorder

import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.DictModel

object DictRepository {


    //common lists
    @JvmField
    public val constellationNames = ArrayList<String>()
    /**
     * Filled by loadConnectModes; callers receive the cached list itself, not a copy.
     */
    @JvmField
    public val connectModes = ArrayList<DictModel>()

    /**
     * 加载在线模式
     */
    @JvmStatic
    fun loadConnectModes(complete: (List<DictModel>) -> Unit) {
        // An empty cache triggers a fetch; an empty server list or a failure never reaches the
        // callback, so complete is not called then.
        if (connectModes.isNotEmpty()) {
            complete(connectModes)
        } else {
            loadDict("connect_mode") { connectModes1 ->
                connectModes.clear()
                connectModes.addAll(connectModes1)
                complete(connectModes)
            }

        }
    }

    /**
     * 加载星座
     *
     */
    @JvmStatic
    public fun loadConstellationNames(complete: (List<String>) -> Unit) {
        if (constellationNames.isNotEmpty()) {
            complete(constellationNames)
        } else {
            loadDict("constellation") { connectModes1 ->
                constellationNames.clear()
                // Only the showName of each entry is kept.
                connectModes1.forEach {
                    constellationNames.add(it.showName)
                }
                complete(constellationNames)
            }

        }
    }


    /**
     * 加载字典数据
     */
    @JvmStatic
    fun loadDict(code: String, complete: (List<DictModel>) -> Unit) {
        NetClient.api.getDictInfo(code)
                .compose(NetworkScheduler.compose())
                .subscribe(object : NetResponse<RestResult<List<DictModel>>>() {

                    override fun success(result: RestResult<List<DictModel>>) {
                        if (result.isSuccess) {
                            val data = result.data
                            // A null or empty list is dropped silently, as is a failed result.
                            if (data != null && (data as Collection<*>).isNotEmpty()) {
                                complete.invoke(result.data as List<DictModel>)
                            }
                        }
                    }

                    override fun failure(httpCode: Int, errorModel: ErrorModel) {
                    }

                })
    }
}
