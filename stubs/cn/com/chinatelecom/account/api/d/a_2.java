// Stand-in for China Telecom's account SDK log-uploader base (cn.com.chinatelecom.account.api.d): the app's uploader extends it.
package cn.com.chinatelecom.account.api.d;

public class a_2 {
}
