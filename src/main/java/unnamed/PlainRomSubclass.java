/*
 * A final RomBase subclass that declares no members of its own.
 */
package unnamed;

public final class PlainRomSubclass extends RomBase {

}
