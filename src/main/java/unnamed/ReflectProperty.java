/*
 * Describes a reflected property by name, descriptor type and Java reflection Type.
 */
package unnamed;

import java.lang.reflect.Type;

public interface ReflectProperty extends MemberInfo2 {
   String getName();

   ClassDescriptor<?> getType();

   Type getJavaType();
}
