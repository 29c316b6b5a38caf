/*
 * Login types, each carrying the type value sent in domain requests.
 */
package app.bridge

enum class LoginType(val value: String) {
    TOKEN("token"),
    LOGIN("login"),
    WECHAT("wechat"),
    ONEKEY("onekey"),
    CAPTCHA("captcha"),
    SEND_MSG("send_msg");
}
