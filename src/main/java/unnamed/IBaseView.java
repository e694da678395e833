package unnamed;

import android.os.Bundle;

/**
 * The steps BaseActivity and BaseFragment run, in this order, when a screen is created.
 */
public interface IBaseView {
    void initParam();

    void initView(Bundle savedInstanceState);

    void initData();

    void initViewObservable();
}
