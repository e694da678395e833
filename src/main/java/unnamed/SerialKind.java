/*
 * Base for serial kind markers whose identity is the simple class name: toString returns it and
 * hashCode hashes it, so all instances of one subclass hash alike. The two nested singletons go
 * through the marker constructor, passing null.
 */
package unnamed;

import kotlinx.serialization.ExperimentalSerializationApi;

import org.jetbrains.annotations.NotNull;

@ExperimentalSerializationApi
public abstract class SerialKind {

  public SerialKind() {
  }

  public SerialKind(ConstructorMarker marker) {
    this();
  }

  @NotNull
  public String toString() {
    return ClassReflection.classOf(this.getClass()).getSimpleName();
  }

  public int hashCode() {
    return this.toString().hashCode();
  }

  @ExperimentalSerializationApi
  public static final class ContextualKind extends SerialKind {

    @NotNull
    public static final ContextualKind INSTANCE = new ContextualKind();

    public ContextualKind() {
      super(null);
    }
  }

  @ExperimentalSerializationApi
  public static final class EnumKind extends SerialKind {

    @NotNull
    public static final EnumKind INSTANCE = new EnumKind();

    public EnumKind() {
      super(null);
    }
  }
}
