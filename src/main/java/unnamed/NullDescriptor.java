/*
 * Abstract descriptor registered for tag 0x00, adding nothing to AbstractDescriptor.
 */
package unnamed;

import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.Descriptor;

@Descriptor(tags = {0x00})
public abstract class NullDescriptor extends AbstractDescriptor {
}
