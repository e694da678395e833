/*
 * Holds a static helper that always throws AssertionError when called.
 */
package unnamed;

public final class NonInstantiable
{
	public static void fail()
	{
		throw new AssertionError();
	}
}
