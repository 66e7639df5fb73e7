/*
 * Dialog fragment that republishes its own lifecycle callbacks as FragmentEvent values on a
 * BehaviorSubject, so RxLifecycle can end Rx streams at set stages. Setup events are emitted after
 * the super call and teardown events before it. As a result, subscribers see a stage only once it
 * is reached and are told of teardown while the fragment is still intact. bindToLifecycle ends a
 * stream at the event that pairs with the current stage, and bindUntilEvent ends it at a chosen
 * event.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

open class RxLifecycleFragment : DialogFragment(), LifecycleProvider<FragmentEvent> {

    @JvmField
    val lifecycleSubject = BehaviorSubject.create<FragmentEvent>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycleSubject.onNext(FragmentEvent.ATTACH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
    }

    override fun lifecycle(): Observable<FragmentEvent> {
        // hide() exposes the events as a plain Observable, so callers cannot push events into the
        // subject.
        return lifecycleSubject.hide()
    }

    override fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        // Example: a stream bound right after RESUME ends at PAUSE, one bound after CREATE_VIEW
        // ends at DESTROY_VIEW, and one bound after CREATE ends at DESTROY.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject)
    }

    override fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event)
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    override fun onPause() {
        // Emitting before super disposes bound streams while the fragment is still in its resumed
        // state.
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
    }

    override fun onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // CREATE_VIEW is sent after onViewCreated, so streams bound on it can rely on the view
        // existing.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
    }
}
