/*
 * Screen that only inflates the user detail layout in onCreate and does nothing more.
 */
package com.daltalin.blbl.ui.activity

import android.os.Bundle
import app.core.BaseActivity
import com.daltalin.blbl.R

class UserDetailActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_detail)

    }
}
