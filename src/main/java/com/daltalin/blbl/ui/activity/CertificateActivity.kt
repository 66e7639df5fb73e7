/*
 * Runs a three-step flow inside one fragment container. The certificate fragment is shown first.
 * Its result callback swaps in the edit-profile fragment carrying the returned values, and that
 * fragment's pick callback swaps in the confirm fragment. Back presses go through a confirmation
 * dialog.
 */
package com.daltalin.blbl.ui.activity

import app.core.TitleBarActivity
import app.ui.misc.CertificateFragment
import app.ui.misc.ConfirmDialogFragment
import app.ui.misc.EditProfileFragment
import com.daltalin.blbl.R
import com.daltalin.blbl.utils.DialogUtil

class CertificateActivity : TitleBarActivity() {

    override fun getLayoutId(): Int =
        R.layout.activity_fragment_container

    override fun initView() {
        val certificateFragment = CertificateFragment()
        val editProfileFragment = EditProfileFragment()
        val confirmDialogFragment = ConfirmDialogFragment()
        // The three callback values are set on the edit fragment before it is swapped in, so they
        // are already there when it first builds its view.
        certificateFragment.setResultCallback { success, certifyId, name, idCard ->
            editProfileFragment.sex = certifyId
            editProfileFragment.extraInfo = name
            editProfileFragment.constellation = idCard
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, editProfileFragment)
            transaction.commit()
        }
        editProfileFragment.setOnPicked { result ->
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, confirmDialogFragment)
            transaction.commit()
        }
        // The first fragment is added because the container starts empty; each later step uses
        // replace so only one fragment shows at a time.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_container, certificateFragment)
        transaction.commit()
    }

    override fun initData() {

    }

    override fun onBackPressed() {
        val result = getString(R.string.notice)
        val msg = getString(R.string.exit_this_cer)
        val ok = getString(R.string.exit)
        val cancel = getString(R.string.cancel)
        // The activity finishes only when the dialog's flag is false. Super is not called here, so
        // the default back action never runs.
        DialogUtil.showDoubleTitleContentDialog(this, result, msg, ok, cancel) { cancel ->
            if (!cancel) {
                finish()
            }
        }
    }

}
