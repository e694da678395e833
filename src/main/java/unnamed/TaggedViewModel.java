/*
 * Adds a mutable, untyped tag to ViewModelBinding so callers can attach any object to a bound view
 * model and read it back.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.draririo.app.base.BaseViewModel;

public class TaggedViewModel<VM extends BaseViewModel> extends ViewModelBinding<VM> {
    public Object tag;

    public TaggedViewModel(@NonNull VM viewModel) {
        super(viewModel);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(@NonNull Object tag) {
        this.tag = tag;
    }
}
