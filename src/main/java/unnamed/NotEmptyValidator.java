/*
 * Validates Object arrays against a NotEmpty constraint. The failure message is formatted once in
 * initialize from the annotation and the field name.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.validation.constrains.NotEmpty;

public class NotEmptyValidator implements ConstraintValidator<NotEmpty, Object[]> {
    public String message;

    @Override
    public void initialize(String fieldName, NotEmpty constraintAnnotation) {
        message = MessageFormatter.format(constraintAnnotation, fieldName);
    }

    @Override
    public boolean isValid(Object[] value) {
        // A null array passes; only a non-null array of length zero fails.
        return value == null || 0 < value.length;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
