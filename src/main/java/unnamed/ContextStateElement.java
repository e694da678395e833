package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A {@link CoroutineContext.Element} that keeps a state of type S for a coroutine context.
 */
public interface ContextStateElement<S> extends CoroutineContext.Element {

    /**
     * Updates the state for the given context and returns a state
     * that is later passed to {@link #restoreThreadContext}.
     */
    public S updateThreadContext(@NotNull CoroutineContext context);

    /**
     * Restores the given state for the given context.
     */
    public void restoreThreadContext(@NotNull CoroutineContext context, S oldState);

    /**
     * Static defaults that delegate fold, get, minusKey and plus to CoroutineContext.Element, so
     * Java implementations can forward to them.
     */
    final class DefaultImpls {
        public static <S, R> R fold(@NotNull ContextStateElement<S> element, R initial,
                @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            // The operation is applied once, with initial and this element.
            return CoroutineContext.Element.DefaultImpls.fold(element, initial, operation);
        }

        @Nullable
        public static <S, E extends CoroutineContext.Element> E get(@NotNull ContextStateElement<S> element,
                @NotNull CoroutineContext.Key<E> key) {
            // Returns this element when the key matches its own key, else null.
            return CoroutineContext.Element.DefaultImpls.get(element, key);
        }

        @NotNull
        public static <S> CoroutineContext minusKey(@NotNull ContextStateElement<S> element,
                @NotNull CoroutineContext.Key<?> key) {
            // Returns an empty context when the key matches, else this element unchanged.
            return CoroutineContext.Element.DefaultImpls.minusKey(element, key);
        }

        @NotNull
        public static <S> CoroutineContext plus(@NotNull ContextStateElement<S> element,
                @NotNull CoroutineContext context) {
            // Merges this element with the given context; on duplicate keys the entry from context
            // wins.
            return CoroutineContext.Element.DefaultImpls.plus(element, context);
        }
    }
}
