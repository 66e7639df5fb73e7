/*
 * ShareInstall registration-report listener whose success and error callbacks both do nothing.
 */
package app.core

import com.sh.sdk.shareinstall.listener.OnReportRegisterListener

class NoopRegisterListener : OnReportRegisterListener {


    override fun onError() {
    }

    override fun onSuccess() {
    }
}
