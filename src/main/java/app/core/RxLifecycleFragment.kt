package app.core

import android.content.Context
import android.os.Bundle
import android.view.View

open class RxLifecycleFragment : d0.o.a.c(), d.s.a.b<d.s.a.g.b> {

    @JvmField
    val lifecycleSubject = g0.a.t.a_2<d.s.a.g.b>()

    /**
     * Setup events are emitted after super and teardown events before super, so bound streams see
     * teardown while the fragment is still intact.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycleSubject.onNext(d.s.a.g.b.ATTACH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(d.s.a.g.b.CREATE)
    }

    override fun <T> bindToLifecycle(): d.s.a.c<T> {
        return d.r.b.d.f.J(lifecycleSubject, d.s.a.g.c.b_4)
    }

    override fun <T> bindUntilEvent(event: d.s.a.g.b): d.s.a.c<T> {
        return d.r.b.d.f.L(lifecycleSubject, event)
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(d.s.a.g.b.RESUME)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(d.s.a.g.b.START)
    }

    override fun onPause() {
        lifecycleSubject.onNext(d.s.a.g.b.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleSubject.onNext(d.s.a.g.b.STOP)
        super.onStop()
    }

    override fun onDestroyView() {
        lifecycleSubject.onNext(d.s.a.g.b.DESTROY_VIEW)
        super.onDestroyView()
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(d.s.a.g.b.DESTROY)
        super.onDestroy()
    }

    override fun onDetach() {
        lifecycleSubject.onNext(d.s.a.g.b.DETACH)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleSubject.onNext(d.s.a.g.b.CREATE_VIEW)
    }
}
