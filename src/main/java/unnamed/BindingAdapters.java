package unnamed;

import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter2;

/**
 * Another name some layouts give to {@link ViewBindingAdapter2}.
 */
public class BindingAdapters extends ViewBindingAdapter2 {
}
