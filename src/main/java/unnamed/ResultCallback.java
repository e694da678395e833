/*
 * Receives the outcome of a ResultSource together with its result object.
 */
package unnamed;

public interface ResultCallback {
    public void onResult(ResultSource task, Object obj);
}
