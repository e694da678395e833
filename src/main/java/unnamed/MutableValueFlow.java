/*
 * Flow holding a current value that can be read, replaced, or compared and set; implementing it
 * requires opting in to the inheritance marker.
 */
package unnamed;

import kotlin.SubclassOptInRequired;

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi;

@SubclassOptInRequired(markerClass = {ExperimentalForInheritanceCoroutinesApi.class})
public interface MutableValueFlow<T> extends StateFlowBase<T>, FlowBase<T> {

    boolean compareAndSet(T expect, T update);

    @Override
    T getValue();

    void setValue(T value);
}
