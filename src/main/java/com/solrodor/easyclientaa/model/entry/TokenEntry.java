package com.solrodor.easyclientaa.model.entry;

/**
 * OAuth2 token reply of /token, stored as JSON by UserSession. expires_in is in seconds.
 * is_really is set only on the client: true for a user (password grant) token, false for the
 * client token or a token demoted after expiry. The server never sends it.
 */
public class TokenEntry {
    private String access_token;
    private String token_type;
    private long expires_in;
    private String refresh_token;
    private boolean is_really;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public boolean is_really() {
        return is_really;
    }

    public void setIs_really(boolean is_really) {
        this.is_really = is_really;
    }
}
