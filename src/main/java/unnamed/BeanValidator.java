/*
 * Checks an object's fields against constraint annotations by reflection: for each field declared
 * directly on the runtime class, inherited ones not included, every annotation whose own type
 * carries KfsConstraint names a validator class, which is created, initialized with that
 * annotation and asked about the field's value. The first failing check throws ParamException
 * naming the field and the validator's message; a null argument passes with no checks.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.ParamException;
import com.huawei.wisesecurity.kfs.validator.annotations.KfsConstraint;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public class BeanValidator {

   public static <T> void validate(T param) throws ParamException {
      if (param != null) {
         for (Field filed : param.getClass().getDeclaredFields()) {
            try {
               filed.setAccessible(true);
               Object value = filed.get(param);
               Annotation[] annotations = filed.getDeclaredAnnotations();
               for (Annotation annotation : annotations) {
                  KfsConstraint kfsConstraint = annotation.annotationType().getAnnotation(KfsConstraint.class);
                  if (kfsConstraint != null) {
                     Class<?> aClass = kfsConstraint.validatedBy();
                     // Class.newInstance needs an accessible no-argument constructor; its access
                     // and instantiation failures are rethrown below as ParamException.
                     ConstraintValidator validator = (ConstraintValidator) aClass.newInstance();
                     validator.initialize(annotation);
                     if (!validator.isValid(value)) {
                        throw new ParamException("parameter [" + filed.getName() + "] check error: " + validator.getMessage());
                     }
                  }
               }
            } catch (IllegalAccessException e) {
               throw new ParamException("KfsValidator check with exception: " + e.getMessage());
            } catch (InstantiationException e) {
               throw new ParamException("KfsValidator check with exception: " + e.getMessage());
            }
         }
      }
   }
}
