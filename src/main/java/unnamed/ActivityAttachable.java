/*
 * Declares an observable, disposable, tagged String sink that attaches to a FragmentActivity and
 * can be reset.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import lombok.NonNull;

public interface ActivityAttachable extends Observable, Disposable, Sink<String>, Tagged {
    void attach(@NonNull FragmentActivity activity);

    void reset();
}
