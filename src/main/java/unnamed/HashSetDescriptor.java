/*
 * Describes a HashSet collection over one element descriptor and passes null as the adapter's
 * second constructor argument.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class HashSetDescriptor extends CollectionTypeAdapter {
   public HashSetDescriptor(@NotNull i73 elementDescriptor) {
      super(elementDescriptor, null);
   }

   @Override
   @NotNull
   public String typeName() {
      return "kotlin.collections.HashSet";
   }
}
