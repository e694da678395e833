/*
 * Checks short arrays for NotEmpty: null passes, a zero-length array fails, and any other array
 * passes; the message is formatted once in initialize.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.validation.constrains.NotEmpty;

public class NotEmptyShortArrayValidator implements ConstraintValidator<NotEmpty, short[]> {

    public String message;

    @Override
    public void initialize(String literal, NotEmpty constraintAnnotation) {
        message = MessageFormatter.format(constraintAnnotation, literal);
    }

    @Override
    public boolean isValid(short[] value) {
        if (value == null) {
            return true;
        }
        return value.length > 0;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
