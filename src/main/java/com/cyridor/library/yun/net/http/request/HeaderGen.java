/*
 * Builds HTTP header maps, most of them signed, for each integer request type. Every header holds
 * appKey and a timestamp in seconds. gen adds either nothing more, the accountID, or the accountID
 * with a tokenCode or accessToken, depending on the type. These maps are then passed through
 * SignUtils.genAndPutSign with the app secret. Login headers are built the same way but returned
 * unsigned. The device-status header is signed and also carries the status value. Unknown request
 * types get null.
 */
package com.cyridor.library.yun.net.http.request;

import com.cyridor.library.profile.MtNetUtil;

import java.util.HashMap;
import java.util.Map;

import org.cyridor.commonlibrary.sign.SignUtils;
import org.cyridor.hello.JMLogin;

public final class HeaderGen {

    /**
     * Internal selectors for getComplexHeader. They are not header values.
     */
    private static final int ACCESS_TOKEN = 0;
    private static final int TOKEN_CODE = 1;


    /**
     * For example, gen(350) gives appKey, timestamp, accountID and tokenCode; gen(10001) swaps
     * tokenCode for accessToken; gen(302) gives only appKey and timestamp; gen(349) adds accountID
     * without a token. A type in none of the lists returns null.
     */
    public static Map<String, String> gen(int type) {
        switch (type) {
            case 11:
            case 301:
            case 303:
            case 304:
            case 308:
            case 309:
            case 310:
            case 311:
            case 312:
            case 313:
            case 314:
            case 315:
            case 316:
            case 317:
            case 318:
            case 319:
            case 320:
            case 321:
            case 322:
            case 323:
            case 324:
            case 325:
            case 326:
            case 327:
            case 328:
            case 329:
            case 330:
            case 331:
            case 332:
            case 333:
            case 334:
            case 335:
            case 336:
            case 337:
            case 338:
            case 339:
            case 340:
            case 341:
            case 343:
            case 344:
            case 346:
            case 347:
            case 348:
            case 350:
            case 352:
            case 353:
            case 354:
            case 355:
            case 356:
            case 357:
            case 358:
            case 361:
            case 362:
            case 363:
            case 364:
            case 365:
            case 366:
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
            case 407:
            case 408:
            case 409:
            case 412:
            case 413:
            case 414:
            case 415:
            case 416:
            case 417:
            case 418:
            case 419:
            case 420:
            case 421:
            case 422:
            case 423:
            case 424:
            case 425:
            case 426:
            case 427:
            case 428:
            case 429:
            case 430:
            case 431:
            case 432:
            case 433:
            case 434:
            case 435:
            case 436:
            case 437:
            case 438:
            case 439:
            case 440:
            case 441:
            case 442:
            case 443:
            case 444:
            case 445:
            case 446:
            case 447:
            case 448:
            case 449:
            case 450:
            case 501:
            case 502:
            case 503:
            case 604:
            case 605:
            case 606:
            case 607:
            case 608:
            case 609:
            case 610:
            case 612:
            case 613:
            case 614:
            case 615:
            case 621:
            case 622:
            case 623:
            case 700:
                return getComplexHeader(TOKEN_CODE);

            case 349:
            case 351:
                return getSimpleHealer();
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 120:
            case 124:
            case 302:
            case 345:
                return getCommonHeader();
            case 101:
            case 119:
            case 121:
            case 201:
            case 202:
            case 203:
            case 204:
            case 205:
            case 206:
            case 207:
            case 208:
            case 209:
            case 210:
            case 211:
            case 10001:
                return getComplexHeader(ACCESS_TOKEN);
            default:
                return null;
        }
    }

    /**
     * 获取最普通的签名。
     */
    private static Map<String, String> getCommonHeader() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("appKey", JMLogin.getInstance().getAppkey());
        // Milliseconds divided by 1000 with integer division, so 123456789 ms becomes "123456".
        headerMap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The map goes to SignUtils only after every entry is in place, and it is SignUtils'
        // return value that callers receive.
        return SignUtils.genAndPutSign(headerMap, JMLogin.getInstance().getSecret());
    }


    /**
     * 以appKey、accountID和timestamp为签名成分
     */
    private static Map<String, String> getSimpleHealer() {
        // Adds the account id but no token, unlike getComplexHeader.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("appKey", JMLogin.getInstance().getAppkey());
        headerMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        headerMap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return SignUtils.genAndPutSign(headerMap, JMLogin.getInstance().getSecret());
    }


    /**
     * gen passes only ACCESS_TOKEN or TOKEN_CODE, so the default branch that clears the map and
     * returns null is not reached from this file.
     */
    private static Map<String, String> getComplexHeader(int type) {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("appKey", JMLogin.getInstance().getAppkey());
        headerMap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        headerMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        switch (type) {
            case ACCESS_TOKEN:
                headerMap.put("accessToken", MtNetUtil.getInstance().getAccessToken());
                break;
            case TOKEN_CODE:
                headerMap.put("tokenCode", MtNetUtil.getInstance().getTokenCode());
                break;

            default:
                headerMap.clear();
                return null;
        }
        return SignUtils.genAndPutSign(headerMap, JMLogin.getInstance().getSecret());
    }

    /**
     * 获取无账号登录头
     */
    public static HashMap<String, String> getAnonymousLoginHeader() {
        return getLoginHeader(false);
    }

    /**
     * 获取正常登录头
     */
    public static HashMap<String, String> getLoginHeader() {
        return getLoginHeader(true);
    }

    /**
     * Returns the map without a signature. The anonymous variant omits both accountID and
     * accessToken.
     */
    private static HashMap<String, String> getLoginHeader(boolean accountId) {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("appKey", JMLogin.getInstance().getAppkey());
        headerMap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

        if (accountId) {
            headerMap.put("accountID", MtNetUtil.getInstance().getAccountID());
            headerMap.put("accessToken", MtNetUtil.getInstance().getAccessToken());
        }
        return headerMap;
    }

    /**
     * The parameter is the status value itself, sent as a string in the "status" header and
     * covered by the signature along with tokenCode.
     */
    public static Map<String, String> getModifiyDeviceStatusHeader(int type) {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        headerMap.put("appKey", JMLogin.getInstance().getAppkey());
        headerMap.put("tokenCode", MtNetUtil.getInstance().getTokenCode());
        headerMap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        headerMap.put("status", String.valueOf(type));
        return SignUtils.genAndPutSign(headerMap, JMLogin.getInstance().getSecret());
    }

}
