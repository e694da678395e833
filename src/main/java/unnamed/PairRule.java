/*
 * Matcher that accepts exactly one ordered pair of ints. The two-value and array forms succeed
 * only for (first, second) in that order, and the one- and three-value forms always return false.
 */
package unnamed;

public final class PairRule extends NamedMatcher {
   public final int first;
   public final int second;

   @Override
   public boolean matchesOne(int value) {
      return false;
   }

   @Override
   public boolean matchesTwo(int firstValue, int secondValue) {
      boolean matches;
      if (firstValue == this.first && secondValue == this.second) {
         matches = true;
      } else {
         matches = false;
      }

      return matches;
   }

   @Override
   public boolean matchesThree(int firstValue, int secondValue, int thirdValue) {
      return false;
   }

   @Override
   public boolean matchesArray(int[] values, int count) {
      boolean matches;
      // count is checked first, so values is only indexed when exactly two entries are claimed;
      // slots beyond count are ignored.
      if (count == 2 && values[0] == this.first && values[1] == this.second) {
         matches = true;
      } else {
         matches = false;
      }

      return matches;
   }

   public PairRule(String name, int id, int first, int second) {
      super(name, id);
      this.first = first;
      this.second = second;
   }
}
