package cn.fenvonor.uv.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.MessageDigest;

public class DataUtils {

    /**
     * Null for null or bad JSON.
     */
    public static <T> T jsonToObject(String json, Type type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Indented JSON for the log; anything that is not JSON comes back as it was.
     */
    public static String jsonFormatter(String json) {
        try {
            return new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json));
        } catch (Exception e) {
            return json;
        }
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String text) {
        try {
            // Signum 1 keeps the digest positive. %032x restores the leading zeros BigInteger
            // drops, so the result is always 32 hex digits.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Splits a telephone field holding one or more numbers; null stays null.
     */
    public static String[] getNumberArray(String numbers) {
        // Runs of whitespace, ASCII or full-width commas and semicolons, '/' or '、' count as one
        // separator. "123, 456；789" gives three numbers; an empty string gives one empty item.
        return numbers == null ? null : numbers.trim().split("[\\s,，;；/、]+");
    }
}
