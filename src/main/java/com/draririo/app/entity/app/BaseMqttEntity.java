/*
 * Wraps a generic payload with an id and a uri, and converts the wrapper to and from JSON with
 * Gson. Generics are erased at runtime, so fromJson and toJson hand Gson a built ParameterizedType
 * for BaseMqttEntity<clazz>, which lets the data field be read or written as the given class.
 */
package com.draririo.app.entity.app;

import com.google.gson.Gson;
import com.draririo.app.entity.BaseEntity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseMqttEntity<U> extends BaseEntity {
    private U data;
    private long id;
    private String uri;

    public static BaseMqttEntity fromJson(String json, Class clazz) {
        Gson gs = new Gson();
        // Example: fromJson(text, LocateEntity.class) parses as BaseMqttEntity<LocateEntity>, so
        // getData returns a LocateEntity rather than a Gson map.
        Type classType = type(BaseMqttEntity.class, clazz);
        return gs.fromJson(json, classType);
    }

    public String toJson(Class<U> clazz) {
        Gson gs = new Gson();
        Type classType = type(BaseMqttEntity.class, clazz);
        return gs.toJson(this, classType);
    }

    static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            @Override
            public Type getOwnerType() {
                // Null owner type, because BaseMqttEntity is a top-level class.
                return null;
            }

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }
        };
    }

    public U getData() {
        return data;
    }

    public long getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public void setData(U data) {
        this.data = data;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
