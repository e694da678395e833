/*
 * Abstract serializer lookup: subclasses resolve contextual serializers by class and type
 * arguments, and polymorphic ones by base class plus either a value or a serialized class name.
 * Both contextual entry points lead into getContextualArgs and supply an empty type-argument list
 * when none is given.
 */
package unnamed;

import java.util.List;

import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;

import kotlinx.serialization.ExperimentalSerializationApi;
import kotlinx.serialization.InternalSerializationApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SerializersRegistry {
    public SerializersRegistry() {
    }

    public SerializersRegistry(ConstructorMarker marker) {
        this();
    }

    @ExperimentalSerializationApi
    public abstract void collectTo(@NotNull kotlinx.serialization.modules.d collector);

    public abstract boolean isEmpty();

    @Nullable
    @ExperimentalSerializationApi
    public abstract <T> TypeSerializer<T> getContextualArgs(@NotNull ClassReference<T> kclass, @NotNull List<? extends TypeSerializer<?>> typeArgs);

    @Nullable
    @ExperimentalSerializationApi
    public abstract <T> ValueSerializer<T> findPolymorphicSerializer(@NotNull ClassReference<? super T> baseClass, @NotNull T value);

    /**
     * Both the class name argument and the result may be null.
     */
    @Nullable
    @ExperimentalSerializationApi
    public abstract <T> TypeDeserializer<T> findPolymorphicDeserializer(@NotNull ClassReference<? super T> baseClass, @Nullable String serializedClassName);


    @InternalSerializationApi
    public static void noop() {
    }

    @kotlin.Deprecated(
            level = DeprecationLevel.HIDDEN,
            message = "Deprecated in favor of overload with default parameter",
            replaceWith = @ReplaceWith(
                    expression = "getContextual(kclass)",
                    imports = {}
            )
    )
    @ExperimentalSerializationApi
    public final TypeSerializer getContextual2(ClassReference kclass) {
        // Same as getContextualArgs with no type arguments.
        return this.getContextualArgs(kclass, ListHelper.emptyList());
    }

    // Fills in an empty type-argument list when bit 2 of the mask is set; super calls are rejected.
    public static TypeSerializer getContextualWithDefaults(
            SerializersRegistry registry,
            ClassReference kclass,
            List typeArgs,
            int mask,
            Object superMarker) {
        // A non-null superMarker means a super call, which is refused through
        // ErrorHelper.unsupported; the null return is reached only if that call returns.
        if (superMarker == null) {
            // Example: mask 2 or 3 replaces the caller's typeArgs with an empty list, while mask 0
            // or 1 passes it through unchanged, even if it is null.
            if ((mask & 2) != 0) {
                typeArgs = ListHelper.emptyList();
            }

            return registry.getContextualArgs(kclass, typeArgs);
        } else {
            ErrorHelper.unsupported("Super calls with default arguments not supported in this target, function: getContextual");
            return null;
        }
    }
}
