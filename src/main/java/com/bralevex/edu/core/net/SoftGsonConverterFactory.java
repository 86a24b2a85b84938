/*
 * Turns Retrofit response bodies into objects with a lenient Gson in which every adapter is
 * wrapped, so a value that fails to convert becomes null instead of an exception. Gson also looks
 * up field and element adapters through this factory, so a mismatch deep inside a response nulls
 * only that part and the rest still converts. Request bodies are the value serialized by the same
 * Gson and sent as UTF-8 JSON.
 */
package com.bralevex.edu.core.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson response converter that forgives the backend's loose typing: a value that does not fit its
 * field (e.g. "" for a number, [] for an object) leaves the field empty instead of failing the call.
 * Request parts (e.g. an upload's name) are written as JSON, as Retrofit's Gson converter does.
 */
public class SoftGsonConverterFactory extends Converter.Factory {
    private final Gson gson = new GsonBuilder().setLenient().registerTypeAdapterFactory(new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // This is the adapter Gson would have used without this factory; getDelegateAdapter
            // skips this factory, so the wrapper does not wrap itself.
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // The whole value is parsed to a tree first, so the reader always moves past
                    // it even when conversion then fails. Converting straight from the stream
                    // could leave the reader in the middle of the value and break reading of the
                    // enclosing object.
                    JsonElement element = JsonParser.parseReader(in);
                    try {
                        return delegate.fromJsonTree(element);
                    } catch (RuntimeException e) {
                        return null;
                    }
                }
            };
        }
    }).create();

    public static SoftGsonConverterFactory create() {
        return new SoftGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once per converter. Each body is read as characters and closed
        // in finally, whether or not parsing succeeds.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return body -> {
            try {
                return adapter.read(gson.newJsonReader(body.charStream()));
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return value -> RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), gson.toJson(value));
    }
}
