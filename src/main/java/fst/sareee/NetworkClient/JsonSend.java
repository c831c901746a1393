/*
 * Turns a string-to-string map into a Gson JsonObject by serializing it to JSON text and parsing
 * that text back.
 */
package fst.sareee.NetworkClient;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

public class JsonSend {

    public static JsonObject getParam(Map<String,String> params){
        String json = new Gson().toJson(params);
        return new JsonParser().parse(json).getAsJsonObject();
    }

}
