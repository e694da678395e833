/*
 * Describes a reflected method: its name, type parameters, declared exceptions, and raw and
 * generic return and parameter types, with raw types given as ClassDescriptor values.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public interface MethodInfo extends ReflectedMember {
    ClassDescriptor<?> getReturnType();

    TypeVariable<Method>[] getTypeParameters();

    ClassDescriptor<?>[] getParameterTypes();

    Type[] getGenericParameterTypes();

    ClassDescriptor<?>[] getExceptionTypes();

    Type getGenericReturnType();

    String getName();
}
