/*
 * Describes a lock member tied to a class. It is built either from a string or directly from a
 * Class. When no Class was given, the type is resolved through parseClass and kept for later
 * calls.
 */
package unnamed;

public class LockExpression extends MemberDescriptor implements Lockable {
   public Class type;

   public LockExpression(String primary) {
      super(primary);
   }

   public LockExpression(Class type) {
      super(8, "lock", type);
      this.type = type;
   }

   public Class getType() {
      if(this.type == null) {
         this.type = this.parseClass(3);
      }

      return this.type;
   }

   @Override
   public String buildString(Formatter2 formatter) {
      if(this.type == null) {
         this.type = this.parseClass(3);
      }

      // Renders as lock(...) around the formatter's name for the class.
      StringBuffer b = (new StringBuffer("lock(")).append(formatter.className(this.type)).append(")");
      return b.toString();
   }
}
