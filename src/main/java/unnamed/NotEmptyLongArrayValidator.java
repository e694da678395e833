/*
 * Validates the NotEmpty constraint on long arrays: null counts as valid and an empty array fails.
 * The error message is built once in initialize and returned by getMessage.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.validation.constrains.NotEmpty;

public class NotEmptyLongArrayValidator implements ConstraintValidator<NotEmpty, long[]> {
    public String message;

    @Override
    public void initialize(String fieldName, NotEmpty constraintAnnotation) {
        this.message = MessageFormatter.format(constraintAnnotation, fieldName);
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public boolean isValid(long[] attr) {
        return attr == null ? true : attr.length > 0;
    }

}
