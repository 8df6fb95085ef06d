/*
 * Builds the command URLs sent to a speaker's extension interface, and holds the constants that
 * AmazonRequestAction uses to read and finish an Alexa setup. Each URL method takes the
 * device-specific prefix from HttpRequestUtils.getRequestPrefix and appends a command name, plus
 * any arguments joined with ':' separators. The product-id and URL pairs, the two failure strings
 * and the token endpoint are read by AmazonRequestAction when it parses a profile and exchanges an
 * authorization code. No state is kept; every method is a pure string concatenation.
 */
package com.galsaza.action.amazon;

import com.galsaza.model.DeviceItem;
import com.galsaza.utils.okhttp.HttpRequestUtils;

/*
* 该类接口请求地址均为设备扩展接口
*
* */
public class AmazonDataUtil {

    /**
     * Product names paired with the redirect URLs that configAlexaProfileInfoUrlDefault assigns;
     * EDGE_Url and Muzo_Url are the same address.
     */
    public static final String Muzo_ProductId = "zentalia_alexa_device";
    public static final String Muzo_Url = "https://a000.speaker-cloud.example/alexa.php";
    public static final String Jam_ProductId = "jam_hx_p590";
    public static final String Jam_Url = "https://a011.speaker-cloud.example/alexa.php";
    public static final String AudClick_ProductId = "AudClick";
    public static final String AudClick_Url = "https://a002.speaker-cloud.example/alexa.php";
    public static final String EDGE_ProductId = "Edge";
    public static final String EDGE_Url = "https://a000.speaker-cloud.example/alexa.php";
    public static final String OMAKER_ProductId = "PIKA";
    public static final String OMAKER_Url = "https://a004.speaker-cloud.example/alexa.php";
    public static final String FABRIQ_ProductId = "WB_22";
    public static final String FABRIQ_Url = "https://a003.speaker-cloud.example/alexa.php";

    /**
     * Bodies that parseAlexaProfile treats as "no profile": when the device answers with either
     * string, the profile object is returned without JSON parsing.
     */
    public static final String FAILDED = "Failed";
    public static final String UNKOWN = "unknown command";

    /**
     * Token endpoint that getAmazonTokenByCode POSTs its form-encoded authorization-code exchange
     * to.
     */
    public static final String getTokenUrl = "https://api.amazon.com/auth/o2/token";

    public static String GetAlexaProfileUrl(DeviceItem deviceItem) {
        String requestPrefix = HttpRequestUtils.getRequestPrefix(deviceItem);
        return requestPrefix + "getAlexaProfile";
    }

    /**
     * Same profile read as GetAlexaProfileUrl, but the device replies with an encrypted body,
     * which getAlexaProfileWithSafeWay decrypts before parsing.
     */
    public static String GetAlexaProfileUrlWithAES(DeviceItem deviceItem) {
        String requestPrefix = HttpRequestUtils.getRequestPrefix(deviceItem);
        return requestPrefix + "getAvsDevInfo";
    }

    /**
     * Arguments are appended as given, with no encoding: token "abc" and refresh "xyz" give prefix
     * + "setAmazonAccessToken:abc:xyz".
     */
    public static String setTokenUrl(DeviceItem deviceItem, String token, String refreshToken) {
        String requestPrefix = HttpRequestUtils.getRequestPrefix(deviceItem);
        return requestPrefix + "setAmazonAccessToken" + ":" + token + ":" + refreshToken;
    }

    public static String LogoutUrl(DeviceItem deviceItem) {
        String requestPrefix = HttpRequestUtils.getRequestPrefix(deviceItem);
        return requestPrefix + "alexaLogOut";
    }


    public static String getLanguageUrl(DeviceItem deviceItem) {
        String requestPrefix = HttpRequestUtils.getRequestPrefix(deviceItem);
        return requestPrefix + "alexaGetLanguage";
    }

    public static String setLanguageUrl(DeviceItem deviceItem, String language) {
        String requestPrefix = HttpRequestUtils.getRequestPrefix(deviceItem);
        return requestPrefix + "alexaSetLanguage" + ":" + language;
    }

    public static String getAsrStatusUrl(DeviceItem deviceItem) {
        String requestPrefix = HttpRequestUtils.getRequestPrefix(deviceItem);
        return requestPrefix + "getAsrStatus";
    }

    /**
     * The int is appended in decimal, so type 1 gives prefix + "talksetPrompt:1".
     */
    public static String setPromptUrl(DeviceItem deviceItem, int type) {
        String requestPrefix = HttpRequestUtils.getRequestPrefix(deviceItem);
        return requestPrefix + "talksetPrompt" + ":" + type;
    }

    /**
     * Arguments become key=value pairs: code "C1" and redirect "R" give prefix +
     * "setTokenParams:code=C1:redirect_uri=R".
     */
    public static String setCodeUrl(DeviceItem deviceItem, String code, String redirect_uri) {
        String requestPrefix = HttpRequestUtils.getRequestPrefix(deviceItem);
        return requestPrefix + "setTokenParams" + ":" + "code" + "=" + code + ":" + "redirect_uri" + "=" + redirect_uri;
    }

    /**
     * Same layout as setCodeUrl: hostId "H" and client "K" give prefix +
     * "getLPAuthCode:hostId=H:clientId=K".
     */
    public static String getAuthCode(DeviceItem deviceItem, String hostId, String client_id) {
        String requestPrefix = HttpRequestUtils.getRequestPrefix(deviceItem);
        return requestPrefix + "getLPAuthCode" + ":" + "hostId" + "=" + hostId + ":" + "clientId" + "=" + client_id;
    }

}
