package androidx.databinding;

/**
 * The component interface that the data-binding build plugin generates for the app module. It has a
 * getter for each class holding non-static binding adapters; all of this app's adapters are static,
 * so it has none.
 */
public interface DataBindingComponent {
}
