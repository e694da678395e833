package unnamed;

import androidx.annotation.NonNull;

import com.draririo.app.base.BaseItemViewModel;
import com.draririo.app.base.BaseViewModel;

/**
 * A list item's view model as some rows name it: the screen's view model is their {@code model}.
 */
public class ViewModelBinding<VM extends BaseViewModel> extends BaseItemViewModel<VM> {
    public VM model;

    public ViewModelBinding(@NonNull VM viewModel) {
        super(viewModel);
        this.model = viewModel;
    }
}
