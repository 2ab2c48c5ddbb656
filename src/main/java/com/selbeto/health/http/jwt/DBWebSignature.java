/*
 * Builds an HS256 JSON Web Token string from JSON text supplied by the caller. getEncryption is
 * the entry point, and the other static methods are its steps. It Base64-encodes a fixed header
 * and the payload, then joins them with the shared delimiter. It signs that joined text with
 * HMAC-SHA256 and appends the signature as a third part. No state is kept between calls except the
 * delimiter field.
 */
package com.selbeto.health.http.jwt;

import android.support.annotation.NonNull;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class DBWebSignature {


    /**
     * Used both to build the signed input and to join the final token, so within one call the two
     * always match.
     */
    public static String delimiter = ".";


    /**
     * jsonparam is encoded exactly as given and is never parsed, so any text is accepted. The
     * checked exceptions come only from setting up the Mac in getsign.
     */
    public static String getEncryption(String jsonparam) throws InvalidKeyException,
            NoSuchAlgorithmException {
        String header = getheader(getHeader());
        String payload = getpoyload(jsonparam);
        // The signature covers the same header.payload text that is placed in the returned token.
        String sign = getsign(header + delimiter + payload);
        // base64url form of the signature
        sign=sign.replace("+","-").replace("/","_").replace("=","");
        // Only the signature is converted to base64url, so the header and payload keep any '+',
        // '/' or '=' produced by standard Base64.
        String token = header + delimiter + payload + delimiter + sign;
        return token;
    }

    /**
     * The catch only logs the error, so the header object is returned even if a put fails.
     */
    @NonNull
    private static JSONObject getHeader() {
        JSONObject jsonheader = new JSONObject();
        try {
            jsonheader.put("typ", "JWT");
            jsonheader.put("alg", "HS256");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonheader;
    }

    /**
     * 获取token第一部分
     *
     * @param jsonheader json格式的头部信息
     * @return 内容base64后的字符串
     */
    public static String getheader(JSONObject jsonheader) {
        // The encoded text is whatever JSONObject.toString() produces, including its key order.
        return base64str(jsonheader.toString());
    }

    /**
     * The payload string goes through base64str unchanged.
     */
    public static String getpoyload(String jsonparam) {
        return base64str(jsonparam);
    }

    /**
     * A new Mac is created and keyed on every call. The result is standard Base64 with NO_WRAP, so
     * it has no line breaks but may still contain '+', '/' or '='.
     */
    public static String getsign(String headerandpayload) throws NoSuchAlgorithmException,
            InvalidKeyException {
        final byte[] secret = "HMAC_SECRET_KEY_PLACEHOLDER".getBytes();
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret, "HmacSHA256"));
        return Base64.encodeToString(
                mac.doFinal(
                        headerandpayload.getBytes()), Base64.NO_WRAP);
    }

    /**
     * Converts the string with the platform default charset, and NO_WRAP keeps the output on one
     * line. For example, "{}" encodes to "e30=", padding included.
     */
    public static String base64str(String str) {
        return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
    }
}
