package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.ser.std.MapSerializer;

import java.util.Map;

/**
 * Writes the entries of the Map returned by an "any getter" as properties of the bean.
 */
public class AnyGetterWriter {

    public final BeanProperty property;
    public final AnnotatedMember member;

    /**
     * Serializer used for the value returned by the any-getter.
     */
    public ValueSerializer<Object> serializer;

    /**
     * Set when the serializer happens to be a {@link MapSerializer}, so that
     * filtering can be done on the map entries directly.
     */
    public MapSerializer mapSerializer;

    /**
     * mapSerializer is set only when the given serializer is a MapSerializer. Otherwise it stays
     * null and both write methods fall back to the plain serializer.
     */
    public AnyGetterWriter(BeanProperty property, AnnotatedMember accessor,
            ValueSerializer<?> serializer) {
        member = accessor;
        this.property = property;
        this.serializer = (ValueSerializer<Object>) serializer;
        if (serializer instanceof MapSerializer) {
            mapSerializer = (MapSerializer) serializer;
        }
    }

    /**
     * Public members also get their access overridden only when
     * MapperFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS is enabled in the config.
     */
    public void fixAccess(SerializationConfig config) {
        member.fixAccess(config.isEnabled(MapperFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
    }

    /**
     * Calls the "any getter" and writes the entries of the returned Map.
     */
    public void serializeFields(Object bean, JsonGenerator generator,
            ProviderContext provider,
            TypeSerializerRef typeSer) throws Exception
    {
        // A null map from the any-getter adds no properties at all, not even an empty or null
        // field.
        final Object value = member.getValue(bean);// 返回map
        if (value == null) {
            return;
        }
        if (!(value instanceof Map<?,?>)) {
            provider.reportBadDefinition(property.getType(),
                    String.format("Value returned by 'any-getter' (%s()) not java.util.Map but %s",
                            member.getName(), value.getClass().getName()));
        }
        // Only the MapSerializer path filters entries and honours typeSer. The fallback writes the
        // whole value and ignores typeSer.
        if (mapSerializer != null) {
            mapSerializer.serializeFilteredAnyProperties(provider, generator, bean,
                    (Map<?,?>)value, typeSer, null);
            return;
        }
        // ... if not, we can still do our best...
        serializer.serialize(value, generator, provider);
    }

    public void serializeWithoutTypeInfo(Object bean, JsonGenerator generator,
            ProviderContext provider) throws Exception
    {
        final Object value = member.getValue(bean);
        if (value == null) {
            return;
        }
        if (!(value instanceof Map<?,?>)) {
            provider.reportBadDefinition(property.getType(),
                    String.format("Value returned by 'any-getter' %s() not java.util.Map but %s",
                            member.getName(), value.getClass().getName()));
        }
        if (mapSerializer != null) {
            // Unlike serializeFields, this path applies no entry filtering and writes no type
            // information.
            mapSerializer.serializeWithoutTypeInfo((Map<?,?>)value, generator, provider);
            return;
        }
        // ... if not, we can still do our best...
        serializer.serialize(value, generator, provider);
    }

    /**
     * Serializers that are not contextual are kept as built.
     */
    public void createContextual(ProviderContext provider)
            throws JsonMappingException
    {
        if (serializer instanceof ContextualSerializer) {
            ValueSerializer<?> ser = provider.handlePrimaryContextualization(serializer, property);
            serializer = (ValueSerializer<Object>) ser;
            // The result is cached again when it is a MapSerializer, so the filtered path uses the
            // contextual instance.
            if (ser instanceof MapSerializer) {
                mapSerializer = (MapSerializer) ser;
            }
        }
    }
}
