/*
 * A single-method factory whose createInstance returns a T.
 */
package unnamed;

public interface InstanceFactory<T> {
    T createInstance();
}
