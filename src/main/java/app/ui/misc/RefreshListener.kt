package app.ui.misc

import d.p.a.b.d.b.f
import d.p.a.b.d.d.h

class RefreshListener(val owner: UserPicVideoFragment) : h {
  override fun a(refreshLayout: f) {
    // a resets to the first page before reloading; c reloads with the current pageNum.
    owner.pageNum = 1
    owner.reloadPage()
  }
  override fun c(refreshLayout: f) {
    owner.reloadPage()
  }
}
