package binding;

/**
 * The name some dialogs give to {@link Action}; any BindingAction is an Action.
 */
public interface BindingAction extends Action {
}
