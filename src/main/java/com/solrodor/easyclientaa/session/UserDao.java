/*
 * Declares the user-state store used through App.userDao: a token with expiry, profile objects, a
 * location, string flags, a username, and three message lists. Most setters pair with a getter of
 * the same type. setErrorMsg, setRedPackage and setAddLilv each take one item, while their getters
 * return lists. logout, clearPersonMessage, clearRed and clearAddLilv each remove one stored
 * entry. isExpire reports on the time recorded with the token.
 */
package com.solrodor.easyclientaa.session;

import com.solrodor.easyclientaa.model.entry.TokenEntry;
import com.solrodor.easyclientaa.model.response.AddLilvGeTuiResponse;
import com.solrodor.easyclientaa.model.response.ErrorMsg;
import com.solrodor.easyclientaa.model.response.RedGeTuiResponse;
import com.solrodor.easyclientaa.model.response.UserBaseResponse;
import com.solrodor.easyclientaa.model.response.UserInfoResponse;

import java.util.List;

public interface UserDao {
    void setToken(TokenEntry token);

    TokenEntry getToken();

    void setUserBase(UserBaseResponse baseMessage);

    UserBaseResponse getUserBase();

    void setLongitude(double Longitude);

    double getLongitude();

    void setLatitude(double Latitude);

    double getLatitude();

    void setAppUrl(String url);

    String getAppUrl();

    /**
     * These flags are strings rather than booleans, and the values they hold are set by callers.
     */
    void setIsShowDialog(String isShowDialog);

    String getIsShowDialog();

    void setIsShowRegistDialog(String isShowRegistDialog);

    String getIsShowRegistDialog();

    //提示是否获得体验金
    void setIsGetExpMoneyMsg(String isGetExpMoneyMsg);

    String getIsGetExpMoneyMsg();

    void setIsShowScrollBar(String isShowScrollBar);

    String getIsShowScrollBar();

    void setLock(String lock);

    String getLock();

    void setUserInfoMsg(UserInfoResponse user);

    UserInfoResponse getUserInfoMsg();

    void setUsername(String username);

    String getUsername();

    void setErrorMsg(ErrorMsg errorMsg);

    /**
     * Returns a list although setErrorMsg takes a single item.
     */
    List<ErrorMsg> getErrorMsg();

    void setRedPackage(RedGeTuiResponse response);

    List<RedGeTuiResponse> getRedPackage();

    void setAddLilv(AddLilvGeTuiResponse response);

    List<AddLilvGeTuiResponse> getAddLilv();

    void clearPersonMessage();

    void clearRed();

    void clearAddLilv();

    void logout();

    /**
     * In UserSession, this is true once the expiry time recorded by setToken has passed, and also
     * when no token was ever set.
     */
    boolean isExpire();
}
