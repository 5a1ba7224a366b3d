/*
 * Hands Retrofit fastjson's converter factory, a new one per call, for reading and writing API
 * bodies.
 */
package converter;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import retrofit2.Converter;

/**
 * The cloud API's bodies as JSON, through fastjson.
 */
public class JsonConverterFactory {

    public static Converter.Factory create() {
        return Retrofit2ConverterFactory.create();
    }
}
