// Stand-in for ViewDataBindingKtx of androidx.databinding's runtime (databinding-ktx), which is
// not served here.
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object ViewDataBindingKtx {
    /**
     * Watches the flow at localFieldId of the binding in place of what was watched there (null
     * stops watching); each value it sends while the lifecycle owner is started goes to the
     * binding's onFieldChange. True when the watched flow changed.
     */
    @JvmStatic
    fun updateStateFlowRegistration(viewDataBinding: ViewDataBinding, localFieldId: Int, observable: Flow<*>?): Boolean =
        viewDataBinding.register(localFieldId, observable) { binding, id, target ->
            FlowObserver(binding, id, target as Flow<*>)
        }
}

private class FlowObserver(binding: ViewDataBinding, localFieldId: Int, private val flow: Flow<*>) :
    ViewDataBinding.FieldObserver(binding, localFieldId, flow) {
    private var job: Job? = null

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        stop()
        if (owner != null) {
            job = owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { changed() }
                }
            }
        }
    }

    override fun stop() {
        job?.cancel()
        job = null
    }
}
