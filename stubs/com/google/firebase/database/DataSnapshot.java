/*
 * Part of the stand-in for the Firebase Realtime Database client: the value at one path of the
 * JSON tree. Children come in file order; getValue fills a String or a bean's fields by name.
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public DataSnapshot child(String path) {
        DataSnapshot node = this;
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            Object next = null;
            if (node.value instanceof JSONObject) {
                next = ((JSONObject) node.value).opt(part);
            } else if (node.value instanceof JSONArray && part.matches("\\d+")) {
                next = ((JSONArray) node.value).opt(Integer.parseInt(part));
            }
            node = new DataSnapshot(next);
        }
        return node;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            Iterator<String> keys = ((JSONObject) value).keys();
            while (keys.hasNext()) {
                String name = keys.next();
                children.add(new DataSnapshot(((JSONObject) value).opt(name)));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                children.add(new DataSnapshot(((JSONArray) value).opt(i)));
            }
        }
        return children;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        if (type == String.class) {
            // Any non-null value, a number included, becomes its text in this stub; Firebase
            // throws a DatabaseException when the stored value is not a string.
            return (T) value.toString();
        }
        if (!(value instanceof JSONObject)) {
            throw new IllegalArgumentException("cannot convert " + value + " to " + type.getName());
        }
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            JSONObject object = (JSONObject) value;
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Only String fields are filled and all others keep their defaults, whereas
                    // Firebase also maps numbers, booleans, lists and nested objects.
                    if (field.getType() == String.class && object.has(field.getName())) {
                        field.setAccessible(true);
                        field.set(bean, object.getString(field.getName()));
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new IllegalArgumentException("cannot convert to " + type.getName(), e);
        }
    }
}
