package unnamed;

import java.lang.reflect.Field;

/**
 * Interface for reflected field info.
 */
public interface ReflectedFieldInfo extends MemberInfo
{
	/**
	 * Member info that also exposes its class type and reflected Field.
	 */
	Class getClassType();

	Field getField();
}
