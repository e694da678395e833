/*
 * Stores a List<String> as one JSON string property for ObjectBox and reads it back through Gson,
 * in the same way as the invite-user converter.
 */
package com.draririo.app.entity;

import android.text.TextUtils;

import io.objectbox.converter.PropertyConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StringConverter implements PropertyConverter<List<String>, String> {
    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        if(entityProperty == null){
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        List<String> listFromDb = new ArrayList<>();
        if(!TextUtils.isEmpty(databaseValue)){
            TypeToken<List<String>> typeToken = new TypeToken<List<String>>(){};
            Gson gson = new Gson();
            // Example: the stored text ["a","b"] becomes a new ArrayList holding a and b, while
            // empty or null text skips parsing and yields an empty list.
            listFromDb.addAll((Collection) gson.fromJson(databaseValue, typeToken.getType()));
        }
        return listFromDb;
    }
}
