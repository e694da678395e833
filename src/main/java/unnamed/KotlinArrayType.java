/*
 * Collection type adapter reporting the fully qualified name kotlin.Array; passes null as its
 * second parent argument.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class KotlinArrayType extends CollectionTypeAdapter {
   @Override
   @NotNull
   public String getFqName() {
      return "kotlin.Array";
   }

   public KotlinArrayType(@NotNull i73 elementDescriptor) {
      super(elementDescriptor, null);
   }
}
