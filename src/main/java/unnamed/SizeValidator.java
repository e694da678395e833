/*
 * Checks an int array's length against the inclusive min and max read from a Size annotation,
 * formatting the failure message once in initialize.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;
import com.huawei.wisesecurity.kfs.validation.constrains.Size;

public class SizeValidator implements NamedConstraintValidator<Size, int[]> {

   public int min;
   public int max;
   public String message;

   @Override
   public void initialize(String parameter, Size kfsSize) throws KfsValidationException {
      ParamChecks.checkNotNull(kfsSize);
      this.min = kfsSize.min();
      this.max = kfsSize.max();
      this.message = ConstraintMessages.format(kfsSize, parameter);
   }

   @Override
   public boolean isValid(int[] value) {
      // A null array passes regardless of min, so even min 1 accepts null.
      if (value == null) {
         return true;
      }
      int length = value.length;
      // With min 2 and max 4, lengths 2 to 4 pass and length 5 fails.
      return length >= min && length <= max;
   }

   @Override
   public String getMessage() {
      return message;
   }
}
