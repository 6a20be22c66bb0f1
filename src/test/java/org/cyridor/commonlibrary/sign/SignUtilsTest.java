/*
 * Checks the signature helpers against fixed digests. The keys are sorted, and each key is
 * followed by its value. The secret is added under the key secret and sorted along with the rest,
 * and the joined text is hashed into upper-case hex. The second test signs through CommonRequest,
 * whose sign covers the header and form fields together.
 */
package org.cyridor.commonlibrary.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.cyridor.commonlibrary.net.CommonRequest;
import org.junit.Test;

/** Request signing: SHA-1 (or SHA-256) in upper-case hex over the sorted keys and values with the secret. */
public class SignUtilsTest {

    @Test
    public void signsSortedKeysAndValuesWithTheSecret() {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        // "a1b2secrets"
        assertEquals("1542B306743F520D2B70A512D0F5785F1105573D", SignUtils.genSign(params, "s"));
        assertEquals("E5687559B1E28D49143B9E45491DDBDD5D2A7A2062FCCAD236647428C7E04B45",
                SignUtils.gen256Sign(params, "s"));
        // Signing must not leave the secret in the caller's map, since the same map is passed to
        // the SHA-256 call.
        assertFalse(params.containsKey("secret"));
        // encodeHex gives lower-case hex, unlike the upper-case signs above.
        assertEquals("900150983cd24fb0d6963f7d28e17f72",
                new String(SignUtils.encodeHex(DigestUtils.md5("abc".getBytes()))));
    }

    @Test
    public void signedPostCarriesTheSignOfHeaderAndBody() {
        Map<String, String> header = new HashMap<>();
        header.put("timestamp", "100");
        header.put("nonce", "9");
        Map<String, Object> form = new HashMap<>();
        form.put("uid", 42);
        Request request = CommonRequest.signAndCreatePostRequest("https://car.backend.example/x", header, form, 7, "sk");
        // "nonce9secretsktimestamp100uid42"
        assertEquals("10B19176CDB553432D87B7B174696AF86FD2ABC2", request.header("sign"));
        // The tag passed to signAndCreatePostRequest is kept on the built request.
        assertEquals(7, request.tag());
    }
}
