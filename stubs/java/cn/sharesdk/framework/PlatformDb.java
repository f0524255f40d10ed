// Stand-in for the ShareSDK sign-in service: the account a platform holds after authorization.
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The signed-in account of one platform: user fields plus any extra fields the platform adds.
 * Empty (no token) until the platform authorizes, and again after removeAccount.
 */
public class PlatformDb {

    static final String KEY_USER_ID = "userID";
    static final String KEY_USER_NAME = "nickname";
    static final String KEY_GENDER = "gender";
    static final String KEY_ICON = "icon";
    static final String KEY_TOKEN = "token";

    private final Map<String, String> fields = new LinkedHashMap<>();

    /** Stores an extra field; it is part of {@link #exportData()}. */
    public void put(String key, String value) {
        fields.put(key, value);
    }

    public String getUserId() {
        return fields.get(KEY_USER_ID);
    }

    public String getUserName() {
        return fields.get(KEY_USER_NAME);
    }

    public String getUserGender() {
        return fields.get(KEY_GENDER);
    }

    public String getUserIcon() {
        return fields.get(KEY_ICON);
    }

    public String getToken() {
        return fields.get(KEY_TOKEN);
    }

    /** All fields as one JSON object. */
    public String exportData() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                json.put(field.getKey(), field.getValue());
            }
        } catch (JSONException e) {
            throw new IllegalStateException("Cannot export the platform account", e);
        }
        return json.toString();
    }

    boolean isValid() {
        String token = getToken();
        return token != null && !token.isEmpty();
    }

    void clear() {
        fields.clear();
    }
}
