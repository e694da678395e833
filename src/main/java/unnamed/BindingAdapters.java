package unnamed;

import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;

/**
 * Another name some layouts give to {@link ViewBindingAdapter}.
 */
public class BindingAdapters extends ViewBindingAdapter {
}
