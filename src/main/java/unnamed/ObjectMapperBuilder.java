package unnamed;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.Base64Variant;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.StreamReadFeature;
import com.fasterxml.jackson.core.StreamWriteFeature;
import com.fasterxml.jackson.core.TokenStreamFactory;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.InjectableValues;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.cfg.ConstructorDetector;
import com.fasterxml.jackson.databind.cfg.ContextAttributes;
import com.fasterxml.jackson.databind.cfg.MutableCoercionConfig;
import com.fasterxml.jackson.databind.cfg.MutableConfigOverride;
import com.fasterxml.jackson.databind.introspect.AccessorNamingStrategy;
import com.fasterxml.jackson.databind.introspect.DefaultAccessorNamingStrategy;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;
import com.fasterxml.jackson.databind.jsontype.NamedType;
import com.fasterxml.jackson.databind.jsontype.PolymorphicTypeValidator;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.type.LogicalType;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.ServiceLoader;
import java.util.TimeZone;
import java.util.function.Consumer;

/**
 * Fluent wrapper used for configuring an {@link ObjectMapper} instance.
 */
abstract public class ObjectMapperBuilder<M extends ObjectMapper, B extends ObjectMapperBuilder<M,B>>
{
    /**
     * The builder mutates this mapper in place rather than copying it.
     */
    public final M _mapper;

    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */

    public ObjectMapperBuilder(M mapper) {
        // The mapper's existing configuration is the starting point. Every builder call applies to
        // this instance immediately, not when build is called.
        _mapper = mapper;
    }

    /*
    /**********************************************************************
    /* Build methods
    /**********************************************************************
     */

    /**
     * Returns the configured mapper.
     *
     * @return Mapper configured by this builder
     */
    public M build() {
        // Returns the same instance the builder was created with. Builder calls made after build
        // still change the returned mapper.
        return _mapper;
    }

    /*
    /**********************************************************************
    /* Module configuration
    /**********************************************************************
     */

    /**
     * Registers all modules found through {@link ServiceLoader}.
     *
     * @return This builder instance to allow call chaining
     */
    public B addModules() {
        // Registers the modules in the order ServiceLoader discovers them, using the default class
        // loader.
        return modules(findModules());
    }

    /**
     * Locates available modules using {@link ServiceLoader}.
     *
     * @return List of Jackson Modules found
     */
    public static List<Module> findModules() {
        return findModules(null);
    }
    
    /**
     * Locates available modules using {@link ServiceLoader}.
     *
     * @param classLoader Class loader to use for locating Modules; {@code null} for default
     * 
     * @return List of Jackson Modules found
     */
    public static List<Module> findModules(ClassLoader classLoader)
    {
        // Iterating the loader instantiates each provider lazily. A provider that cannot be loaded
        // throws ServiceConfigurationError out of this loop, and no modules are returned.
        ArrayList<Module> modules = new ArrayList<>();        
        ServiceLoader<Module> loader = loadServices(Module.class, classLoader);
        for (Module module : loader) {
            modules.add(module);
        }
        return modules;
    }
    
    /**
     * Loads services, inside a privileged block when a security manager is installed.
     */
    public static <T> ServiceLoader<T> loadServices(Class<T> serviceType, ClassLoader classLoader) {
        // With no security manager the loader is created directly. A null class loader selects
        // ServiceLoader.load(type), which uses the thread context class loader.
        if (System.getSecurityManager() == null) {
            return (classLoader == null) ? ServiceLoader.load(serviceType)
                    : ServiceLoader.load(serviceType, classLoader);
        }
        // With a security manager, only creation of the loader runs with this class's permissions.
        // The iteration in findModules runs with the caller's permissions.
        PrivilegedAction<ServiceLoader<T>> pa = new PrivilegedAction<ServiceLoader<T>>() {
            @Override
            public ServiceLoader<T> run() {
                return (classLoader == null) ? ServiceLoader.load(serviceType)
                        : ServiceLoader.load(serviceType, classLoader);
            }
        };
        return AccessController.doPrivileged(pa);
    }
    
    /**
     * Registers given module with the mapper.
     *
     * @param module Module to register
     * 
     * @return This builder instance to allow call chaining
     */
    public B module(Module module) {
        // Jackson skips a second registration of a module with the same type id while
        // IGNORE_DUPLICATE_MODULE_REGISTRATIONS is enabled, which is its default. Modules can add
        // handlers, serializers, subtypes and annotation introspectors to the mapper.
        _mapper.registerModule(module);
        return _this();
    }

    /**
     * Registers given modules in order.
     *
     * @param modules Modules to register
     * 
     * @return This builder instance to allow call chaining
     */
    public B modules(Iterable<? extends Module> modules) {
        // Registration order matters when modules configure the same thing, because later modules
        // act on the mapper as earlier ones left it.
        for (Module module : modules) {
            module(module);
        }
        return _this();
    }

    /**
     * Registers given modules in order.
     *
     * @param modules Modules to register
     *
     * @return This builder instance to allow call chaining
     */
    public B modules(Module... modules) {
        for (Module module : modules) {
            module(module);
        }
        return _this();
    }

    /*
    /**********************************************************************
    /* Config: configuring general features (MapperFeature)
    /**********************************************************************
     */

    /**
     * Enables or disables given mapper feature.
     *
     * @param f Feature to enable/disable
     * @param state Whether to enable feature ({@code true}) or disable ({@code false})
     * 
     * @return This builder instance to allow call chaining
     */
    public B configureMapper(MapperFeature f, boolean state) {
        _mapper.configure(f, state);
        return _this();
    }

    /**
     * Disables given mapper features.
     *
     * @param features Features to disable
     * 
     * @return This builder instance to allow call chaining
     */
    public B disableMapperFeatures(MapperFeature... features) {
        _mapper.disable(features);
        return _this();
    }

    /**
     * Enables given mapper features.
     *
     * @param features Features to enable
     * 
     * @return This builder instance to allow call chaining
     */
    public B enableMapperFeatures(MapperFeature... features) {
        _mapper.enable(features);
        return _this();
    }

    /**
     * Checks whether given mapper feature is enabled.
     *
     * @param feature Feature to check
     *
     * @return True if feature is enabled; false if not
     */
    public boolean isMapperFeatureEnabled(MapperFeature feature) {
        return _mapper.isEnabled(feature);
    }
    
    /*
    /**********************************************************************
    /* Config: configuring serialization features
    /**********************************************************************
     */

    /**
     * Enables or disables given serialization feature.
     *
     * @param f Feature to enable/disable
     * @param state Whether to enable feature ({@code true}) or disable ({@code false})
     * 
     * @return This builder instance to allow call chaining
     */
    public B configureSerialization(SerializationFeature f, boolean state) {
        _mapper.configure(f, state);
        return _this();
    }

    /**
     * Disables given serialization features.
     *
     * @param features Features to disable
     * 
     * @return This builder instance to allow call chaining
     */
    public B disableSerializationFeatures(SerializationFeature... features) {
        // ObjectMapper accepts SerializationFeature varargs only after a required first argument,
        // so features are disabled one at a time. An empty array leaves the mapper unchanged.
        for (SerializationFeature f : features) {
            _mapper.disable(f);
        }
        return _this();
    }

    /**
     * Enables given serialization features.
     *
     * @param features Features to enable
     * 
     * @return This builder instance to allow call chaining
     */
    public B enableSerializationFeatures(SerializationFeature... features) {
        // Same one-at-a-time form as disableSerializationFeatures; an empty array is a no-op.
        for (SerializationFeature f : features) {
            _mapper.enable(f);
        }
        return _this();
    }

    /**
     * Checks whether given serialization feature is enabled.
     *
     * @param feature Feature to check
     *
     * @return True if feature is enabled; false if not
     */
    public boolean isSerializationFeatureEnabled(SerializationFeature feature) {
        return _mapper.isEnabled(feature);
    }

    /*
    /**********************************************************************
    /* Config: configuring deserialization features
    /**********************************************************************
     */

    /**
     * Enables or disables given deserialization feature.
     *
     * @param f Feature to enable/disable
     * @param state Whether to enable feature ({@code true}) or disable ({@code false})
     * 
     * @return This builder instance to allow call chaining
     */
    public B configureDeserialization(DeserializationFeature f, boolean state) {
        _mapper.configure(f, state);
        return _this();
    }
    
    /**
     * Disables given deserialization features.
     *
     * @param features Features to disable
     * 
     * @return This builder instance to allow call chaining
     */
    public B disableDeserializationFeatures(DeserializationFeature... features) {
        // Same one-at-a-time form as the serialization feature methods; an empty array is a no-op.
        for (DeserializationFeature f : features) {
            _mapper.disable(f);
        }
        return _this();
    }
    /**
     * Enables given deserialization features.
     *
     * @param features Features to enable
     * 
     * @return This builder instance to allow call chaining
     */
    public B enableDeserializationFeatures(DeserializationFeature... features) {
        // Same one-at-a-time form; an empty array is a no-op.
        for (DeserializationFeature f : features) {
            _mapper.enable(f);
        }
        return _this();
    }

    /**
     * Checks whether given deserialization feature is enabled.
     *
     * @param feature Feature to check
     *
     * @return True if feature is enabled; false if not
     */
    public boolean isDeserializationFeatureEnabled(DeserializationFeature feature) {
        return _mapper.isEnabled(feature);
    }

    /*
    /**********************************************************************
    /* Config: configuring generator and parser features
    /**********************************************************************
     */

    /**
     * Enables or disables given generator feature.
     *
     * @param f Feature to enable/disable
     * @param state Whether to enable feature ({@code true}) or disable ({@code false})
     *
     * @return This builder instance to allow call chaining
     */
    public B configureGenerator(JsonGenerator.Feature f, boolean state) {
        _mapper.configure(f, state);
        return _this();
    }

    /**
     * Disables given generator features.
     *
     * @param features Features to disable
     *
     * @return This builder instance to allow call chaining
     */
    public B disableGeneratorFeatures(JsonGenerator.Feature... features) {
        _mapper.disable(features);
        return _this();
    }

    /**
     * Enables given generator features.
     *
     * @param features Features to enable
     *
     * @return This builder instance to allow call chaining
     */
    public B enableGeneratorFeatures(JsonGenerator.Feature... features) {
        _mapper.enable(features);
        return _this();
    }

    /**
     * Checks whether given generator feature is enabled.
     *
     * @param feature Feature to check
     *
     * @return True if feature is enabled; false if not
     */
    public boolean isGeneratorFeatureEnabled(JsonGenerator.Feature feature) {
        return _mapper.isEnabled(feature);
    }

    /**
     * Enables or disables given parser feature.
     *
     * @param f Feature to enable/disable
     * @param state Whether to enable feature ({@code true}) or disable ({@code false})
     *
     * @return This builder instance to allow call chaining
     */
    public B configureParser(JsonParser.Feature f, boolean state) {
        _mapper.configure(f, state);
        return _this();
    }

    /**
     * Disables given parser features.
     *
     * @param features Features to disable
     *
     * @return This builder instance to allow call chaining
     */
    public B disableParserFeatures(JsonParser.Feature... features) {
        _mapper.disable(features);
        return _this();
    }

    /**
     * Enables given parser features.
     *
     * @param features Features to enable
     *
     * @return This builder instance to allow call chaining
     */
    public B enableParserFeatures(JsonParser.Feature... features) {
        _mapper.enable(features);
        return _this();
    }

    /**
     * Checks whether given parser feature is enabled.
     *
     * @param feature Feature to check
     *
     * @return True if feature is enabled; false if not
     */
    public boolean isParserFeatureEnabled(JsonParser.Feature feature) {
        return _mapper.isEnabled(feature);
    }

    /*
    /**********************************************************************
    /* Config: handler registration
    /**********************************************************************
     */
    
    /**
     * Adds a deserialization problem handler.
     *
     * @param h Handler to add
     * 
     * @return This builder instance to allow call chaining
     */
    public B handler(JsonProblemHandler h) {
        // The handler is added to the mapper's list alongside any handlers already registered.
        _mapper.addHandler(h);
        return _this();
    }

    /**
     * Removes all registered problem handlers.
     * 
     * @return This builder instance to allow call chaining
     */
    public B clearHandlers() {
        // This also removes handlers that modules registered earlier. Call it before registering
        // modules to keep their handlers.
        _mapper.clearProblemHandlers();
        return _this();
    }
    
    /*
    /**********************************************************************
    /* Config: other settings
    /**********************************************************************
     */

    /**
     * Adds a mix-in class whose annotations are applied to the target class.
     *
     * @param target Class that gets annotations from {@code mixinSource}
     * @param mixinSource Class that has the annotations
     * 
     * @return This builder instance to allow call chaining
     */
    public B mixIn(Class<?> target, Class<?> mixinSource) {
        _mapper.addMixIn(target, mixinSource);
        return _this();
    }

    /**
     * Removes the mix-in for given target class.
     * 
     * @return This builder instance to allow call chaining
     */
    public B removeMixIn(Class<?> target) {
        // Mapping the target to null leaves it with no mix-in, so its own annotations apply again.
        _mapper.addMixIn(target, null);
        return _this();
    }
    
    /**
     * Sets the {@link PropertyNamingStrategy} to use.
     *
     * @param strategy Naming strategy to use
     * 
     * @return This builder instance to allow call chaining
     */
    public B propertyNamingStrategy(PropertyNamingStrategy strategy) {
        _mapper.setPropertyNamingStrategy(strategy);
        return _this();
    }

    /**
     * Sets the {@link AccessorNamingStrategy} provider to use;
     * {@code null} selects {@link DefaultAccessorNamingStrategy}.
     *
     * @param accNaming Accessor naming strategy provider; {@code null} for default.
     * 
     * @return This builder instance to allow call chaining
     */
    public B accessorNaming(AccessorNamingStrategy.Provider accNaming) {
        // A null provider is replaced with the default here, so the mapper never receives null.
        if (accNaming == null) {
            accNaming = new DefaultAccessorNamingStrategy.Provider();
        }
        _mapper.setAccessorNaming(accNaming);
        return _this();
    }

    /**
     * Activates default typing with given validator.
     *
     * @param ptv Validator used for polymorphic type instantiations
     * 
     * @return This builder instance to allow call chaining
     */
    public B activateDefaultTyping(PolymorphicTypeValidator ptv) {
        // With only a validator, Jackson applies its default applicability for default typing. The
        // validator decides which classes may be created from type ids read from input.
        _mapper.activateDefaultTyping(ptv);
        return _this();
    }
    
    /**
     * Activates default typing with given validator and applicability.
     *
     * @param ptv Validator used for polymorphic type instantiations
     * @param applicability Types for which default typing is used
     * 
     * @return This builder instance to allow call chaining
     */
    public B activateDefaultTypingWith(PolymorphicTypeValidator ptv, ObjectMapper.DefaultTyping applicability) {
        _mapper.activateDefaultTyping(ptv, applicability);
        return _this();
    }

    /**
     * Activates default typing with given validator, applicability and inclusion mechanism.
     *
     * @param ptv Validator used for polymorphic type instantiations
     * @param applicability Types for which default typing is used
     * @param includeAs Mechanism to use for including type information
     * 
     * @return This builder instance to allow call chaining
     */
    public B activateDefaultTypingAs(PolymorphicTypeValidator ptv,
            ObjectMapper.DefaultTyping applicability, JsonTypeInfo.As includeAs) {
        _mapper.activateDefaultTyping(ptv, applicability, includeAs);
        return _this();
    }
    
    /**
     * Activates default typing with type information included as a property.
     *
     * @param ptv Validator used for polymorphic type instantiations
     * @param applicability Types for which default typing is used
     * @param propertyName Name of property holding type information
     * 
     * @return This builder instance to allow call chaining
     */
    public B activateDefaultTypingAsProperty(PolymorphicTypeValidator ptv,
            ObjectMapper.DefaultTyping applicability, String propertyName) {
        // The type id is always written as a property; propertyName is used as that property's
        // name.
        _mapper.activateDefaultTypingAsProperty(ptv, applicability, propertyName);
        return _this();
    }

    /**
     * Deactivates default typing.
     * 
     * @return This builder instance to allow call chaining
     */
    public B noDefaultTyping() {
        // Turns off default typing. Polymorphic handling declared with @JsonTypeInfo annotations
        // is not affected.
        _mapper.deactivateDefaultTyping();
        return _this();
    }

    /**
     * Sets the type resolver builder used for default typing.
     *
     * @param typer Type resolver builder to use
     *
     * @return This builder instance to allow call chaining
     */
    public B defaultTyping(JsonTypeResolverBuilder<?> typer) {
        _mapper.setDefaultTyping(typer);
        return _this();
    }

    /**
     * Sets the validator for polymorphic sub-types.
     *
     * @param ptv Validator to use for determining permissible sub-types
     * 
     * @return This builder instance to allow call chaining
     */
    public B polymorphicTypeValidator(PolymorphicTypeValidator ptv) {
        // This validator is used for polymorphic types declared with annotations. Default typing
        // uses the validator passed to the activateDefaultTyping methods.
        _mapper.setPolymorphicTypeValidator(ptv);
        return _this();
    }

    /*
    /**********************************************************************
    /* Locale, Timezone, DateFormat configuration
    /**********************************************************************
     */

    /**
     * Sets the {@link DateFormat} used by the mapper.
     *
     * @param dateFormat DateFormat to use
     * 
     * @return This builder instance to allow call chaining
     */
    public B dateFormat(DateFormat dateFormat) {
        // Setting a non-null format also disables WRITE_DATES_AS_TIMESTAMPS, so dates are written
        // as text. Enabling that feature afterwards brings timestamps back.
        _mapper.setDateFormat(dateFormat);
        return _this();
    }

    /**
     * Sets the {@link Locale} used by the mapper.
     * 
     * @param locale Default locale to use
     * 
     * @return This builder instance to allow call chaining
     */
    public B locale(Locale locale) {
        _mapper.setLocale(locale);
        return _this();
    }

    /**
     * Sets the {@link TimeZone} used by the mapper.
     *
     * @param tz Default timezone to use
     *   
     * @return This builder instance to allow call chaining
     */
    public B timeZone(TimeZone tz) {
        _mapper.setTimeZone(tz);
        return _this();
    }
    
    /*
    /**********************************************************************
    /* Config: Visibility
    /**********************************************************************
     */

    /**
     * Sets the {@link VisibilityChecker} to use.
     *
     * @param vc Visibility checker to use
     * 
     * @return This builder instance to allow call chaining
     */
    public B visibilityChecker(VisibilityChecker<?> vc) {
        // Replaces the whole visibility checker. Calls to visibility() made afterwards adjust this
        // new checker.
        _mapper.setVisibility(vc);
        return _this();
    }

    /**
     * Sets the visibility level for given accessor type.
     *
     * @param forMethod Accessor type to configure visibility for
     * @param visibility Visibility to set
     * 
     * @return This builder instance to allow call chaining
     */
    public B visibility(PropertyAccessor forMethod, JsonAutoDetect.Visibility visibility) {
        // Affects only the given accessor kind. PropertyAccessor.ALL sets every kind at once.
        _mapper.setVisibility(forMethod, visibility);
        return _this();
    }
    
    /*
    /**********************************************************************
    /* Config: Simple functionality
    /**********************************************************************
     */

    /**
     * Sets the default {@link ContextAttributes}.
     *
     * @param contextAttrs Default context attributes
     * 
     * @return This builder instance to allow call chaining
     */
    public B defaultAttributes(ContextAttributes contextAttrs) {
        _mapper.setDefaultAttributes(contextAttrs);
        return _this();
    }
    
    /**
     * Sets the {@link TypeFactory} to use.
     *
     * @param tf TypeFactory instance to use.
     * 
     * @return This builder instance to allow call chaining
     */
    public B typeFactory(TypeFactory tf) {
        _mapper.setTypeFactory(tf);
        return _this();
    }

    /**
     * Sets the resolver used for locating subtypes.
     *
     * @param r Resolver to use
     * 
     * @return This builder instance to allow call chaining
     */
    public B subtypeResolver(JsonSubtypeResolver r) {
        // Replaces the resolver, including subtypes that modules or earlier subtypes() calls
        // registered on it. Set it before those calls.
        _mapper.setSubtypeResolver(r);
        return _this();
    }

    /**
     * Registers given sub types.
     *
     * @param classes Subtypes to register
     * 
     * @return This builder instance to allow call chaining
     */
    public B subtypes(Class<?>... classes) {
        // Adds to the subtypes already registered on the current resolver; nothing is removed.
        _mapper.registerSubtypes(classes);
        return _this();
    }

    /**
     * Registers given sub types.
     *
     * @param subtypes Subtypes to register
     * 
     * @return This builder instance to allow call chaining
     */
    public B subtypes(Collection<Class<?>> subtypes) {
        _mapper.registerSubtypes(subtypes);
        return _this();
    }
    
    /**
     * Registers given named sub types.
     *
     * @param types Subtypes to register
     *
     * @return This builder instance to allow call chaining
     */
    public B subtypes(NamedType... types) {
        _mapper.registerSubtypes(types);
        return _this();
    }

    /**
     * Sets the {@link Base64Variant} used for binary data.
     *
     * @param v Base64 variant to use
     *
     * @return This builder instance to allow call chaining
     */
    public B base64Variant(Base64Variant v) {
        // Controls how byte[] values are encoded when writing and decoded when reading.
        _mapper.setBase64Variant(v);
        return _this();
    }

    /*
    /**********************************************************************
    /* Config: Introspection, AnnotationIntrospector
    /**********************************************************************
     */

    /**
     * Sets the {@link AnnotationIntrospector} used by the mapper.
     *
     * @param annotationIntrospector Annotation introspector to assign
     * 
     * @return This builder instance to allow call chaining
     */
    public B annotationIntrospector(AnnotationIntrospector annotationIntrospector) {
        // Replaces the introspector instead of adding to it. Introspectors that modules inserted
        // are lost if this is called after module registration. Use AnnotationIntrospectorPair to
        // combine introspectors.
        _mapper.setAnnotationIntrospector(annotationIntrospector);
        return _this();
    }

    /**
     * Sets the handler instantiator used by the mapper.
     *
     * @param hi Handler instantiator to register
     * 
     * @return This builder instance to allow call chaining
     */
    public B handlerInstantiator(JsonHandlerInstantiator hi) {
        // Used to create handlers named in annotations, such as custom serializers and
        // deserializers, instead of calling their no-argument constructors.
        _mapper.setHandlerInstantiator(hi);
        return _this();
    }

    /**
     * Sets the {@link ConstructorDetector} to use.
     *
     * @param cd Constructor detector to use
     *
     * @return This builder instance to allow call chaining
     */
    public B constructorDetector(ConstructorDetector cd) {
        _mapper.setConstructorDetector(cd);
        return _this();
    }

    /*
    /**********************************************************************
    /* Config: Feature configuration with stream factories
    /**********************************************************************
     */

    /**
     * Returns the {@link TokenStreamFactory} of the mapper.
     */
    public TokenStreamFactory tokenStreamFactory() {
        return _mapper.tokenStreamFactory();
    }
    
    /**
     * Enables or disables given {@link StreamReadFeature}.
     *
     * @param feature Feature to enable/disable
     * @param state Whether to enable feature ({@code true}) or disable ({@code false})
     * 
     * @return This builder instance to allow call chaining
     */
    public B configureStreamRead(StreamReadFeature feature, boolean state) {
        // Stream read features are applied through their equivalent parser feature. This is the
        // same as calling configureParser with feature.mappedFeature().
        _mapper.configure(feature.mappedFeature(), state);
        return _this();
    }

    /**
     * Disables given {@link StreamReadFeature}s.
     *
     * @param features Features to disable
     * 
     * @return This builder instance to allow call chaining
     */
    public B disableStreamReadFeatures(StreamReadFeature... features) {
        for (StreamReadFeature f : features) {
            _mapper.disable(f.mappedFeature());
        }
        return _this();
    }

    /**
     * Enables given {@link StreamReadFeature}s.
     *
     * @param features Features to enable
     * 
     * @return This builder instance to allow call chaining
     */
    public B enableStreamReadFeatures(StreamReadFeature... features) {
        for (StreamReadFeature f : features) {
            _mapper.enable(f.mappedFeature());
        }
        return _this();
    }

    /**
     * Enables or disables given {@link StreamWriteFeature}.
     *
     * @param feature Feature to enable/disable
     * @param state Whether to enable feature ({@code true}) or disable ({@code false})
     * 
     * @return This builder instance to allow call chaining
     */
    public B configureStreamWrite(StreamWriteFeature feature, boolean state) {
        // Stream write features are applied through their equivalent generator feature. This is
        // the same as calling configureGenerator with feature.mappedFeature().
        _mapper.configure(feature.mappedFeature(), state);
        return _this();
    }

    /**
     * Disables given {@link StreamWriteFeature}s.
     * 
     * @param features Features to disable
     * 
     * @return This builder instance to allow call chaining
     */
    public B disableStreamWriteFeatures(StreamWriteFeature... features) {
        for (StreamWriteFeature f : features) {
            _mapper.disable(f.mappedFeature());
        }
        return _this();
    }
    
    /**
     * Enables given {@link StreamWriteFeature}s.
     * 
     * @param features Features to enable
     * 
     * @return This builder instance to allow call chaining
     */
    public B enableStreamWriteFeatures(StreamWriteFeature... features) {
        for (StreamWriteFeature f : features) {
            _mapper.enable(f.mappedFeature());
        }
        return _this();
    }
    
    /*
    /**********************************************************************
    /* Config: other
    /**********************************************************************
     */

    /**
     * Sets the serializer factory to use.
     *
     * @param f Factory to use
     * 
     * @return This builder instance to allow call chaining
     */
    public B serializerFactory(JsonSerializerFactory f) {
        // Replaces the factory, dropping serializers that modules added to the previous one. Set
        // it before registering modules.
        _mapper.setSerializerFactory(f);
        return _this();
    }

    /**
     * Sets the {@link JsonNodeFactory} used for building JSON trees.
     *
     * @param nodeFactory Node factory to use
     * 
     * @return This builder instance to allow call chaining
     */
    public B nodeFactory(JsonNodeFactory nodeFactory) {
        // Used when the mapper builds trees, for example with readTree and createObjectNode.
        _mapper.setNodeFactory(nodeFactory);
        return _this();
    }

    /**
     * @param filters Id/Filter bindings to use for serialization, if any
     * 
     * @return This builder instance to allow call chaining
     */
    public B filterProvider(JsonFilterProvider filters) {
        // Classes annotated with @JsonFilter fail to serialize unless a provider is set that
        // resolves their filter ids.
        _mapper.setFilterProvider(filters);
        return _this();
    }

    /**
     * Sets the {@link InjectableValues} used for deserialization.
     *
     * @param iv Injectable values provider to use for deserialization
     * 
     * @return This builder instance to allow call chaining
     */
    public B injectableValues(InjectableValues iv) {
        // Supplies the values for members marked @JacksonInject during deserialization.
        _mapper.setInjectableValues(iv);
        return _this();
    }

    /**
     * Sets the serialization inclusion rule.
     *
     * @param incl Inclusion rule to use
     *
     * @return This builder instance to allow call chaining
     */
    public B serializationInclusion(JsonInclude.Include incl) {
        // Writes the mapper's default property inclusion, the same setting propertyInclusion
        // writes. Whichever of the two is called last wins.
        _mapper.setSerializationInclusion(incl);
        return _this();
    }

    /*
    /**********************************************************************
    /* Config overrides
    /**********************************************************************
     */

    /**
     * Passes the config override of given type to {@code mutator}.
     *
     * @param type Type to be configured
     * @param mutator {@link Consumer} that may modify the settings
     *
     * @return This builder instance to allow call chaining
     */
    public B configOverride(Class<?> type, Consumer<MutableConfigOverride> mutator)
    {
        // The mutator receives the mapper's live override for the type, so its changes take effect
        // immediately. A null mutator throws NullPointerException.
        mutator.accept(_mapper.configOverride(type));
        return _this();
    }

    /**
     * Passes the coercion config of given {@link LogicalType} to {@code mutator}.
     *
     * @param logicalType Logical type to be configured
     * @param mutator {@link Consumer} that may modify the settings
     *
     * @return This builder instance to allow call chaining
     */
    public B coercionConfigForLogicalType(LogicalType logicalType, Consumer<MutableCoercionConfig> mutator)
    {
        // The mutator edits the live coercion config for the logical type. Class-specific configs
        // set through coercionConfigForClass override it for their class.
        mutator.accept(_mapper.coercionConfigFor(logicalType));
        return _this();
    }

    /**
     * Passes the coercion config of given class to {@code mutator}.
     *
     * @param forType Type for which to change coercion settings
     * @param mutator {@link Consumer} that may modify the settings
     *
     * @return This builder instance to allow call chaining
     */
    public B coercionConfigForClass(Class<?> forType, Consumer<MutableCoercionConfig> mutator)
    {
        // The mutator edits the live coercion config for this exact class only.
        mutator.accept(_mapper.coercionConfigFor(forType));
        return _this();
    }

    /**
     * Passes the default coercion config to {@code mutator}.
     *
     * @param mutator {@link Consumer} that may modify the settings
     *
     * @return This builder instance to allow call chaining
     */
    public B coercionConfigDefaults(Consumer<MutableCoercionConfig> mutator)
    {
        // The mutator edits the defaults used where neither a class-specific nor a logical-type
        // config applies.
        mutator.accept(_mapper.coercionConfigDefaults());
        return _this();
    }

    /*
    /**********************************************************************
    /* Overrides
    /**********************************************************************
     */

    /**
     * Sets the default leniency.
     *
     * @param b Leniency setting; {@code null} for no override
     * 
     * @return This builder instance to allow call chaining
     */
    public B leniency(Boolean b) {
        _mapper.setDefaultLeniency(b);
        return _this();
    }

    /**
     * Sets the default mergeability.
     *
     * @param mergeable Mergeability setting; {@code null} for no override
     * 
     * @return This builder instance to allow call chaining
     */
    public B mergeable(Boolean mergeable) {
        _mapper.setDefaultMergeable(mergeable);
        return _this();
    }

    /**
     * Sets the default pretty printer.
     *
     * @param pp PrettyPrinter to use as the default
     * 
     * @return This builder instance to allow call chaining
     */
    public B prettyPrinter(JsonPrettyPrinter pp) {
        _mapper.setDefaultPrettyPrinter(pp);
        return _this();
    }

    /**
     * Sets the default property inclusion rules for serialization.
     *
     * @param incl Value inclusion settings to use
     * 
     * @return This builder instance to allow call chaining
     */
    public B propertyInclusion(JsonInclude.Value incl) {
        _mapper.setDefaultPropertyInclusion(incl);
        return _this();
    }

    /**
     * Sets the default setter info.
     *
     * @param setterInfo Setter settings to use
     * 
     * @return This builder instance to allow call chaining
     */
    public B setterInfo(JsonSetter.Value setterInfo) {
        _mapper.setDefaultSetterInfo(setterInfo);
        return _this();
    }

    /*
    /**********************************************************************
    /* Internal methods
    /**********************************************************************
     */

    @SuppressWarnings("unchecked")
    public final B _this() {
        // This cast is valid only when a subclass passes itself as B, as in Foo extends
        // ObjectMapperBuilder<M, Foo>. Otherwise the returned builder has the wrong type and a
        // chained call fails with ClassCastException.
        return (B) this;
    }
    
}
