/*
 * Sentinel head of a circular lock-free linked list. It always reports itself active and returns
 * itself as its own self. formatNodes renders every RemovableNode into a string such as
 * "List{label}[a, b]" by walking the list's nodes until the walk arrives back at this head.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

import org.jetbrains.annotations.NotNull;

public final class ListHead extends ListNodeBase implements ActiveState {
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    @NotNull
    public ListHead getSelf() {
        return this;
    }

    @Override
    @NotNull
    public String toString() {
        return super.toString();
    }

    @NotNull
    public final String formatNodes(@NotNull String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("List{");
        sb.append(str);
        sb.append("}");
        sb.append("[");
        // Walk the circular list until it comes back to this head
        LockFreeLinkedListNode node = (LockFreeLinkedListNode) j();
        boolean first = true;
        // The loop ends when the walk returns to the head, so an empty list yields
        // "List{label}[]".
        while (!NodeUtilsKt.areEqual(node, this)) {
            // Nodes of other types are passed over without printing; first tracks whether a
            // separator is due, so no leading comma appears.
            if (node instanceof RemovableNode) {
                if (first) {
                    first = false;
                } else {
                    sb.append(", ");
                }
                sb.append(node);
            }
            node = node.k();
        }
        sb.append("]");
        String sb2 = sb.toString();
        return sb2;
    }
}
