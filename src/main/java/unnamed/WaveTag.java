/*
 * An Atom fixed to the name "wave", which also exposes that name as WAVE_NAME.
 */
package unnamed;

public final class WaveTag extends Atom {

	public final static String WAVE_NAME = "wave";

	public WaveTag() {
		super("wave");
	}
}
