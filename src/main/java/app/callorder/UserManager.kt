/*
 * Keeps the signed-in user's token and profile in the "sp_user" preferences and mirrors the
 * profile into App.user. login2 posts credentials and stores the returned token, then
 * fetchUserInfo loads the profile, caches it as JSON and syncs it with the NIM IM service. logout
 * empties both stored values, and the other members read this state to gate actions or call the
 * block endpoints.
 */
package app.callorder

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.gift.dialog.BindPhoneDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.TokenModel
import com.daltalin.blbl.model.UserInfoModel
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.toast
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.uinfo.UserService
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus

/**
 *  功能说明：用户信息管理器
 */
object UserManager {
    /** The form that the callers write: UserManager.instance. */
    val instance: UserManager get() = this

    /**
     * Created on first use and shared by every token and profile read or write below.
     */
    val spUtils by lazy { SPUtils.getInstance("sp_user") }

    /** 拉黑或取消拉黑用户，成功后回调 */
    fun updateBlackList(userId: String,block:Boolean,complete:(Boolean)->Unit){
        val result = if(block){
            NetClient.api.addBlackList(userId)
        }else{
            NetClient.api.removeBlackList(userId)
        }
        result.compose(NetworkScheduler.compose())
            .subscribe(object :NetResponse<RestResult<*>>(){
                override fun success(result: RestResult<*>) {
                    // complete is called only with true. A rejected request shows the server
                    // message and a network failure is ignored, so callers get no callback in
                    // either case.
                    if(result.isSuccess){
                        complete.invoke(true)
                    }else{
                        toast(result.message)
                    }
                }

                override fun failure(code: Int, errorModel: ErrorModel) {
                }
            })
    }

    /** 检查是否已绑定手机号，未绑定则弹出绑定弹窗 */
    fun checkBindPhone(hasBind:(Boolean)->Unit){
        // With no App.user this comparison is false, so the callback receives true and no dialog
        // is shown.
        if(App.user?.phone?.isEmpty()==true){
            val topActivity = ActivityUtils.getTopActivity() as AppCompatActivity
            BindPhoneDialog().show(topActivity.supportFragmentManager, null)
            hasBind.invoke(false)
        }else{
            hasBind.invoke(true)
        }
    }
    /** 检查登录状态,未登录则跳转到登录页面 */
    fun checkLogin(context: Context?): Boolean {
        // Only an empty token with a non-null context redirects to login, so a null token or null
        // context returns true.
        if (token?.isEmpty() == true && context!=null) {
            ActivityBuilder.startLoginActivity(context)
            return false
        }
        return true
    }

    /** 退出登录，清除token和用户信息 */
    fun logout() {
        // Clears the stored token, the cached JSON and App.user.
        UserManager.saveToken("")
        UserManager.saveUserInfo(null)
    }

    /**
     * 获取脱敏处理后的手机号码
     * @return 中间4位用*号代替的手机号
     */
    val maskedPhone get() = (App.user?.phone?:"").let {
        var phone:String
        try {
            // Keeps the first 3 characters and everything from index 7, so 12345678901 becomes
            // 123****8901. A phone shorter than 7 characters, or no phone at all, throws here and
            // gives "****".
            val before = it.substring(0,3)
            val after = it.substring(7,it.length)
            phone = before+"****"+after
        }catch (e:Exception){
            phone = "****"
        }

        phone
    }

    /** 获取当前登录用户ID */
    val userId get() = App.user?.id ?: -1

    /** 登录（第三方或普通登录），成功后保存token并登录云信 */
    fun login2(activity:Activity?,isThirdLogin:Boolean,map: HashMap<String, Any>,complete:(Boolean)->Unit) {
        (if(isThirdLogin){
            NetClient.api.loginByThird(map)
        }else{
            NetClient.api.login(map)
        }).compose(NetworkScheduler.compose()).let {
            it.subscribe(object : NetResponse<RestResult<*>>(activity) {
                override fun success(result: RestResult<*>) {
                    if (result.isSuccess && result.data!=null) {
                        //保存token
                        val token = (result.data as TokenModel).token
                        // The token is stored before fetchUserInfo, which saves it again because
                        // it is passed as newToken.
                        saveToken(token)
                        UserManager.fetchUserInfo(token) { userInfo ->
                            userInfo?.let { userinfo ->
                                val accid = "${userinfo.id}"
                                // The IM account is the user id and the IM token is the last 128
                                // characters of the server token.
                                val nimToken = token.substring(token.length-128)
                                if(accid.isNotEmpty()&&nimToken.isNotEmpty()){
                                    NimUIKit.login(LoginInfo(accid,nimToken),ImLoginCallback(accid,nimToken))
                                }
                            }
                        }
                        // This event and complete(true) do not wait for fetchUserInfo's callback
                        // or the IM login.
                        EventBus.getDefault().post(MessageEvent("user_login"))
                        complete.invoke(true)
                        // uploadDau is sent only when a token is stored.
                        if(!UserManager.token.isNullOrEmpty()){
                            NetClient.api.uploadDau().compose(NetworkScheduler.compose())
                                .subscribe(NoopResponse())
                        }
                        // New registrations are reported to Umeng analytics as the "__register"
                        // event with the user id.
                        if ((result.data as TokenModel).isRegister) {
                            val umengMap = HashMap<String, String>()
                            umengMap["userid"] = (result.data as TokenModel).userId
                            MobclickAgent.onEvent(App.context, "__register", umengMap)
                        }
                    } else {
                        complete.invoke(false)
                        toast(result.message)
                    }
                }

                override fun failure(code: Int, errorModel: ErrorModel) {
                    complete.invoke(false)
                    toast(errorModel.message)
                }
            })
        }
    }

    /** 获取当前登录用户token */
    val token get() = spUtils.getString("sp_user_token")

    /** 手机号码是否已绑定 */
    val isPhoneBound get() : Boolean {
        // False when there is no user, as well as when the phone is null or empty.
        return !App.user?.phone.isNullOrEmpty()
    }

    /**
     * 从服务器获取用户信息，并保存到本地存储
     * @param newToken 新的token值，如果提供则会替换当前token
     * @param complete 获取完成回调，返回用户信息对象或null
     */
    fun fetchUserInfo(newToken: String? = null, complete: (userInfo: UserInfoModel?) -> Unit = EmptyUserInfoAction) {

        // A non-empty newToken is saved before the request is made, and otherwise the stored token
        // is used.
        var tmpToken = if (newToken.isNullOrEmpty()) {
            token
        } else {
            saveToken(newToken!!)
            newToken
        }
        // With no token at all the call ends at once with null and nothing is requested.
        if (tmpToken.isNullOrEmpty()) {
            complete.invoke(null)
            return
        }

        NetClient.api.getUserInfo().compose(NetworkScheduler.compose())
            .subscribe(object : NetResponse<RestResult<*>>() {
                override fun success(result: RestResult<*>) {
                    if (result.isSuccess) {
                        // A successful reply with no data clears the cached profile and App.user,
                        // since saveUserInfo treats null as logout.
                        val userInfo = result.data as UserInfoModel?
                        saveUserInfo(userInfo)
                        App.user = userInfo
                        EventBus.getDefault().post(MessageEvent("refresh_userinfo", userInfo))
                        // 同步云信中的用户资料
                        NIMClient.getService(UserService::class.java)
                            .fetchUserInfo(arrayListOf(userInfo?.id.toString())).setCallback(UserInfoSyncCallback(EmptyAction))
                        complete.invoke(userInfo)
                    } else {
                        complete.invoke(null)
                    }
                }

                // Network errors and rejected replies both yield null, so callers cannot tell them
                // apart.
                override fun failure(code: Int, errorModel: ErrorModel) {
                    complete.invoke(null)
                }
            })
    }

    /** 从本地存储获取缓存的用户信息 */
    fun getCachedUserInfo(): UserInfoModel? {
        val userInfoStr = spUtils.getString("sp_user_info")
        // An empty value, as written by logout, means no cached user.
        if (userInfoStr.isNullOrEmpty()) return null
        return Gson().fromJson(userInfoStr, UserInfoModel::class.java)
    }

    /** 保存用户信息到本地及内存 */
    fun saveUserInfo(userInfo: UserInfoModel?) {
        // Writes the JSON that getCachedUserInfo reads back, and null writes an empty string that
        // it reads as no user.
        if (userInfo != null) {
            App.user = userInfo
            val userInfoStr = Gson().toJson(userInfo)
            spUtils.put("sp_user_info", userInfoStr)
        } else {
            spUtils.put("sp_user_info", "")
            App.user = null
        }
    }

    /** 保存token到本地存储 */
    fun saveToken(value: String?) {
        // Null is stored as empty, and the true flag makes SPUtils commit synchronously instead of
        // applying in the background.
        spUtils.put("sp_user_token", value ?: "", true)
    }
}
