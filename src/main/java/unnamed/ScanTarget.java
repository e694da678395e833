/*
 * Declares a node that links to a parent and carries a Class, TargetParameter array and resolved
 * flag.
 */
package unnamed;

public interface ScanTarget {
    public ScanTarget getParent();

    public Class<?> getTargetClass();

    public TargetParameter[] getParameters();

    public boolean isResolved();
}
