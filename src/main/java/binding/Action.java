package binding;

/**
 * A command body without a parameter, run by {@link BindingCommand#execute()}.
 */
public interface Action {
    void call();
}
