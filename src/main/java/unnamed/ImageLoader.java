package unnamed;

import image.ImageBindingAdapter;

/**
 * Another name some layouts give to {@link ImageBindingAdapter}.
 */
public class ImageLoader extends ImageBindingAdapter {
}
