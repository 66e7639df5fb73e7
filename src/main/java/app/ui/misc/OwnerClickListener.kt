/*
 * On click, has the fragment copy the user id, then calls openVideoPicker with null, the fragment
 * and 0.
 */
package app.ui.misc

import android.view.View
import app.callorder.PictureSelectorHelper

class OwnerClickListener(val owner: UserInfoFragment) : View.OnClickListener {
  override fun onClick(view: View) {
    owner.copyUserId()
    PictureSelectorHelper.instance.openVideoPicker(null, owner, 0)
  }
}
