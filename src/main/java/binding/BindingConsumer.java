package binding;

/**
 * A command body that takes the value the view hands over, run by {@link BindingCommand#execute(Object)}.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
