/*
 * Keeps a nested List<List<String>> in a single ObjectBox string property as JSON, written with
 * Gson.toJson and read back with Gson.
 */
package com.draririo.app.entity;

import android.text.TextUtils;

import io.objectbox.converter.PropertyConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StringConverter2 implements PropertyConverter<List<List<String>>, String> {

    @Override
    public String convertToDatabaseValue(List<List<String>> entityProperty) {
        if(entityProperty == null){
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }

    @Override
    public List<List<String>> convertToEntityProperty(String databaseValue) {
        List<List<String>> listFromDb = new ArrayList<>();
        if(!TextUtils.isEmpty(databaseValue)){
            // The TypeToken keeps both generic levels, so [["x"],["y","z"]] parses into two inner
            // string lists, and empty or null text returns an empty outer list.
            TypeToken<List<List<String>>> typeToken = new TypeToken<List<List<String>>>(){};
            Gson gson = new Gson();
            listFromDb.addAll((Collection) gson.fromJson(databaseValue, typeToken.getType()));
        }
        return listFromDb;
    }
}
