package com.draririo.app.binding.viewadapter.view;

/**
 * Another name some layouts give to {@link ViewBindingAdapter2}.
 */
public class ViewBindingAdapter extends ViewBindingAdapter2 {
}
