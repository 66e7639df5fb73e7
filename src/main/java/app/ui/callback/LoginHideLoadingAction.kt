/*
 * Lets LoginActivity run switchFragment(false) as a no-argument callback.
 */
package app.ui.callback

import com.daltalin.blbl.ui.activity.LoginActivity

/**
 * LoginActivity 回调：以 false 调用 switchFragment。
 */
class LoginHideLoadingAction(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        activity.switchFragment(false)
    }
}
