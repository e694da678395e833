package binding;

/**
 * What a layout binds to a click, long click or other view callback: either a plain {@link Action}
 * or a {@link BindingConsumer} that receives a value from the view.
 */
public class BindingCommand<T> {
    private Action execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(Action execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        this.consumer = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    /** A command built from an Action runs it and ignores the value. */
    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        } else {
            execute();
        }
    }
}
