/*
 * Describes a type for adapter lookup: its class descriptor, its nullability, an extends flag, its
 * type arguments and the TypeAdapter to use.
 */
package unnamed;

import java.lang.reflect.Type;

public interface TypeInfo {
    ClassDescriptor getClassDescriptor();
    boolean isNullable();
    boolean isExtends();
    Type[] getTypeArguments() throws ClassNotFoundException;
    TypeAdapter getTypeAdapter();
}
