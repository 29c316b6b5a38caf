/*
 * One mutable string; the token stays null until a parser or the setter fills it.
 */
package com.melvania.velrerex.bean.http.login;

/**
 * The data of a successful one-key login (result code 1000): the operator's token that the server
 * exchanges for the phone number.
 */
public class OnekeyLoginResult {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
