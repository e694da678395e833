/*
 * Validator for the NotNull constraint that accepts any non-null value and builds its failure
 * message once.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.validation.constrains.NotNull;

public class NotNullValidator implements AnnotationValidator<NotNull, Object> {

  public String message;

  @Override
  public boolean isValid(Object value) {
    if (value == null) {
      return false;
    }
    return true;
  }

  @Override
  public void initialize(String fieldName, NotNull annotation) {
    // initialize must run before getMessage, which otherwise returns null.
    message = MessageFormatter.orDefault(annotation.message(), fieldName + " can't be null");
  }

  @Override
  public String getMessage() {
    return message;
  }
}
