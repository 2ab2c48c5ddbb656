/*
 * Checks that DBWebSignature.getEncryption returns a token of three dot-separated parts: a Base64
 * JSON header naming HS256, the request parameters unchanged as the Base64 payload, and an
 * HMAC-SHA256 signature over the header and payload joined by a dot.
 */
package com.selbeto.health.http.jwt;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DBWebSignatureTest {

    @Test
    public void tokenIsHeaderPayloadAndHs256SignatureOfBoth() throws Exception {
        String params = "{\"phone\":\"13800000000\",\"code\":\"1234\"}";

        // split takes a regular expression, so the dot has to be escaped.
        String[] parts = DBWebSignature.getEncryption(params).split("\\.");

        assertEquals(3, parts.length);
        JSONObject header = new JSONObject(new String(Base64.getDecoder().decode(parts[0]), StandardCharsets.UTF_8));
        assertEquals("HS256", header.getString("alg"));
        assertEquals(params, new String(Base64.getDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("HMAC_SECRET_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // The signature is recomputed with javax.crypto over the first two parts exactly as sent,
        // then encoded as URL-safe Base64 without padding; it must match part three character for
        // character.
        String expected = Base64.getUrlEncoder().withoutPadding()
                .encodeToString(mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8)));
        assertEquals(expected, parts[2]);
    }
}
