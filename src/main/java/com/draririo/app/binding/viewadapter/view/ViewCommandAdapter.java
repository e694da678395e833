package com.draririo.app.binding.viewadapter.view;

/**
 * Another name some layouts give to {@link ViewBindingAdapter}.
 */
public class ViewCommandAdapter extends ViewBindingAdapter {
}
