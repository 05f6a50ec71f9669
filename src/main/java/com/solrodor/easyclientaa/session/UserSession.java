/*
 * Implements UserDao on one private SharedPreferences file. It stores each value as a string,
 * except the token expiry, which is a long. Objects and lists go through Gson to JSON and back, so
 * getters return newly built objects, or null when the key is absent. The three list setters read
 * the stored list, add one item and write the whole list back. setToken also records an absolute
 * expiry time that isExpire compares with the clock.
 */
package com.solrodor.easyclientaa.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrodor.easyclientaa.model.entry.TokenEntry;
import com.solrodor.easyclientaa.model.response.AddLilvGeTuiResponse;
import com.solrodor.easyclientaa.model.response.ErrorMsg;
import com.solrodor.easyclientaa.model.response.RedGeTuiResponse;
import com.solrodor.easyclientaa.model.response.UserBaseResponse;
import com.solrodor.easyclientaa.model.response.UserInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class UserSession implements UserDao {
    private static final String NAME = "sharedprefenences_user";
    private static final String TOKEN = "token";
    private static final String USERBASE = "UserBase";
    private static final String EXPIRE_TIME = "expire_time";
    private static final String LONGITUDE = "Longitude";
    private static final String LATITUDE = "Latitude";
    private static final String APPURL = "AppUrl";
    private static final String ISSHOWDIALOG = "isShowDialog";
    private static final String ISSHOWREGISTDIALOG = "isShowRegistDialog";
    private static final String ISGETEXPMONEYMSG = "isGetExpMoneyMsg";
    private static final String ISSHOWSCROLLBAR = "isShowScrollBar";
    private static final String LOCK = "lock";
    private static final String USERMESSAGE = "UserMessage";
    private static final String USERNAME = "UserName";
    private static final String ERROR = "error";
    private static final String REDPACKAGE = "redPackage";
    private static final String ADDLILV = "addLilv";
    /**
     * Static and set by the constructor, so getInstance must have run once before the static set
     * and get helpers are used.
     */
    private static SharedPreferences sp;
    private Gson gson = new Gson();
    private static UserSession session;
    /**
     * Empty array used only as the monitor for double-checked creation in getInstance.
     */
    private static final byte[] lock = new byte[0];


    private UserSession(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static UserSession getInstance(Context context) {
        if (session == null) {
            synchronized (lock) {
                if (session == null) {
                    session = new UserSession(context);
                }
            }
        }
        return session;
    }

    @Override
    public void setUserInfoMsg(UserInfoResponse user) {
        // A null user is ignored and leaves any stored profile in place; clearPersonMessage is the
        // way to remove it.
        if (user != null) {
            String userMsg = gson.toJson(user);
            set(USERMESSAGE, userMsg);
        }
    }

    @Override
    public UserInfoResponse getUserInfoMsg() {
        UserInfoResponse user = null;
        String userMsg = get(USERMESSAGE);
        if (userMsg != null) {
            user = gson.fromJson(userMsg, UserInfoResponse.class);
        }
        return user;
    }

    public static void set(String key, String value) {
        // commit writes synchronously, so each setter blocks its thread until the value is saved.
        sp.edit().putString(key, value).commit();
    }

    public static String get(String key) {
        // The null default lets each getter tell an absent key apart from a stored value.
        return sp.getString(key, null);
    }

    @Override
    public void clearPersonMessage() {
        sp.edit().remove(USERMESSAGE).commit();
    }

    @Override
    public void logout() {
        // Only the token JSON is removed. EXPIRE_TIME, USERBASE and USERMESSAGE stay stored.
        sp.edit().remove(TOKEN).commit();
    }

    @Override
    public void setToken(TokenEntry token) {
        if (token != null) {
            String tokenMessage = gson.toJson(token);
            set(TOKEN, tokenMessage);

            long curTime = System.currentTimeMillis();
            // Example: expires_in 7200 gives the current time plus 7,200,000 ms. The token JSON
            // and the expiry are written by two separate commits.
            long expireTime = curTime + token.getExpires_in() * 1000;
            sp.edit().putLong(EXPIRE_TIME, expireTime).commit();
        }
    }

    @Override
    public TokenEntry getToken() {
        TokenEntry token = null;
        String tokenMessage = get(TOKEN);
        if (tokenMessage != null) {
            token = gson.fromJson(tokenMessage, TokenEntry.class);
        }
        return token;
    }

    @Override
    public void setUserBase(UserBaseResponse user) {
        if (user != null) {
            String userBase = gson.toJson(user);
            set(USERBASE, userBase);
        }
    }

    @Override
    public UserBaseResponse getUserBase() {
        UserBaseResponse user = null;
        String userBase = get(USERBASE);
        if (userBase != null) {
            user = gson.fromJson(userBase, UserBaseResponse.class);
        }
        return user;
    }

    @Override
    public void setLongitude(double Longitude) {
        set(LONGITUDE, String.valueOf(Longitude));
    }

    @Override
    public double getLongitude() {
        // A missing key gives 0. Example: setLongitude(116.4) stores "116.4", which parses back to
        // 116.4.
        return get(LONGITUDE) != null ? Double.parseDouble(get(LONGITUDE)) : 0;
    }

    @Override
    public void setLatitude(double Latitude) {
        set(LATITUDE, String.valueOf(Latitude));
    }

    @Override
    public double getLatitude() {
        // Uses the same rule as getLongitude: a missing key gives 0.
        return get(LATITUDE) != null ? Double.parseDouble(get(LATITUDE)) : 0;
    }

    @Override
    public void setAppUrl(String url) {
        set(APPURL, url);
    }

    @Override
    public String getAppUrl() {
        return get(APPURL);
    }

    @Override
    public void setIsShowDialog(String isShowDialog) {
        set(ISSHOWDIALOG, isShowDialog);
    }

    @Override
    public String getIsShowDialog() {
        return get(ISSHOWDIALOG);
    }

    @Override
    public void setIsShowRegistDialog(String isShowRegistDialog) {
        set(ISSHOWREGISTDIALOG, isShowRegistDialog);
    }

    @Override
    public String getIsShowRegistDialog() {
        return get(ISSHOWREGISTDIALOG);
    }

    @Override
    public void setIsGetExpMoneyMsg(String isGetExpMoneyMsg) {
        set(ISGETEXPMONEYMSG, isGetExpMoneyMsg);
    }

    @Override
    public String getIsGetExpMoneyMsg() {
        return get(ISGETEXPMONEYMSG);
    }

    @Override
    public void setIsShowScrollBar(String isShowScrollBar) {
        set(ISSHOWSCROLLBAR, isShowScrollBar);
    }

    @Override
    public String getIsShowScrollBar() {
        return get(ISSHOWSCROLLBAR);
    }

    @Override
    public void setLock(String lock) {
        set(LOCK, lock);
    }

    @Override
    public String getLock() {
        return get(LOCK);
    }

    @Override
    public void setUsername(String username) {
        set(USERNAME, username);
    }

    @Override
    public String getUsername() {
        return get(USERNAME);
    }

    @Override
    public void setErrorMsg(ErrorMsg error) {
        if (error != null) {
            // Read, add and write back: the whole stored list is rebuilt from JSON, changed and
            // saved again for each new error.
            List<ErrorMsg> errors = getErrorMsg();
            if (errors == null) errors = new ArrayList<>();

            // keep at most the 10 latest errors
            if (errors.size() < 10) {
                errors.add(error);
            } else {
                errors.remove(0);
                errors.add(error);
            }

            String errorsMsg = gson.toJson(errors);
            set(ERROR, errorsMsg);
        }
    }

    @Override
    public List<ErrorMsg> getErrorMsg() {
        List<ErrorMsg> errors = null;
        String errorsMsg = get(ERROR);
        // The TypeToken carries the generic List type, which erasure would otherwise lose, so Gson
        // builds ErrorMsg items rather than maps.
        if (errorsMsg != null)
            errors = gson.fromJson(errorsMsg, new TypeToken<List<ErrorMsg>>() {
            }.getType());
        return errors;
    }

    @Override
    public void setRedPackage(RedGeTuiResponse response) {
        if (response != null) {
            // Unlike the error list, this list has no size limit and grows until clearRed removes
            // it.
            List<RedGeTuiResponse> reds = getRedPackage();
            if (reds == null) reds = new ArrayList<>();
            reds.add(response);

            String redMsg = gson.toJson(reds);
            set(REDPACKAGE, redMsg);
        }
    }

    @Override
    public List<RedGeTuiResponse> getRedPackage() {
        List<RedGeTuiResponse> reds = null;
        String redMsg = get(REDPACKAGE);
        if (redMsg != null)
            reds = gson.fromJson(redMsg, new TypeToken<List<RedGeTuiResponse>>() {
            }.getType());
        return reds;
    }

    @Override
    public void setAddLilv(AddLilvGeTuiResponse response) {
        if (response != null) {
            // Also has no size limit and grows until clearAddLilv removes it.
            List<AddLilvGeTuiResponse> addLilvs = getAddLilv();
            if (addLilvs == null) addLilvs = new ArrayList<>();
            addLilvs.add(response);

            String addLilvMsg = gson.toJson(addLilvs);
            set(ADDLILV, addLilvMsg);
        }
    }

    @Override
    public List<AddLilvGeTuiResponse> getAddLilv() {
        List<AddLilvGeTuiResponse> addLilvs = null;
        String addLilvMsg = get(ADDLILV);
        if (addLilvMsg != null)
            addLilvs = gson.fromJson(addLilvMsg, new TypeToken<List<AddLilvGeTuiResponse>>() {
            }.getType());
        return addLilvs;
    }

    @Override
    public void clearRed() {
        sp.edit().remove(REDPACKAGE).commit();
    }

    @Override
    public void clearAddLilv() {
        sp.edit().remove(ADDLILV).commit();
    }

    @Override
    public boolean isExpire() {
        // A missing expiry reads as 0, so the check returns true when no token was ever set.
        // Example: an expiry 1,000 ms ahead returns false now and true once the clock reaches it.
        Long expireTime = sp.getLong(EXPIRE_TIME, 0);
        return System.currentTimeMillis() >= expireTime;
    }
}
