/*
 * Posts one account request on a background thread and reports the result on the UI thread.
 * TaskParams carries the URL, request, response object, activity and listener between the two
 * threads. requestInBackground fills or replaces params.response, and onPostExecute shows a toast
 * for error codes and then always calls the listener's dismissPD and onPostExeute with that
 * response. getMsg turns a server error code into the text the user sees.
 */
package com.fentenix.openid.http;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fentenix.openid.http.event.iActListener;
import com.fentenix.openid.http.protocol.request.BaseRequest;
import com.fentenix.openid.http.protocol.resp.BaseResponse;
import com.fentenix.openid.utils.LogUtil;

import java.util.List;

public class AccountHttpTask extends AsyncTask
{

    private TaskParams params;



    public AccountHttpTask(TaskParams params)
    {
	this.params = params;
    }


    @Override
    protected Object doInBackground(Object... params)
    {
	// Always returns null; onPostExecute reads params.response instead.
	return requestInBackground();
    }


    private Void requestInBackground()
    {
	Log.e("IAccountManager", "doInBackground.....");
	try
	{
	    HttpWrapper wrapper = new HttpWrapper();
	    List list = params.request.toHttpPostParams();
	    LogUtil.e("req: " + params.request.toString());
	    // Blocks this worker thread; the form fields come from the request's toHttpPostParams.
	    String httpsresp = wrapper.postByHttpClient(params.url, list);

	    if (!TextUtils.isEmpty(httpsresp))
	    {
		LogUtil.e("resp=" + httpsresp);
		params.response.parseJson(httpsresp);
	    }
	    else
	    {
		// An empty reply is treated as a timeout, and the caller's response object is replaced, so
		// the listener must use the response it is handed.
		params.response = new BaseResponse();
		params.response.setError_code(BaseResponse.CONNECT_TIMEOUT);
	    }
	}
	catch (Exception e)
	{
	    // Any exception, including a parse failure, is also reported as CONNECT_TIMEOUT.
	    params.response = new BaseResponse();
	    params.response.setError_code(BaseResponse.CONNECT_TIMEOUT);
	    LogUtil.e(e.toString());
	}
	return null;
    }


    /**
     * Shared between the background and UI steps; response is public and is reassigned by
     * requestInBackground.
     */
    public static final class TaskParams
    {
	public iActListener listener;
	public Activity	activity;
	public String	url;
	public BaseResponse	response;
	public BaseRequest	request;

	public TaskParams(Activity acty, String url, BaseRequest req, BaseResponse resp, iActListener mlistener)
	{
	    activity = acty;
	    this.url = url;
	    this.request = req;
	    this.response = resp;
	    this.listener = mlistener;
	}
    }

    public String getMsg(String errorCode)
    {
	LogUtil.e("errorCode:" + errorCode);
	// Each line overrides the default only when its code matches; the codes are distinct, so at
	// most one applies. An unknown code such as "42" yields the default with "[42]" appended. A
	// null code would throw, but onPostExecute only calls this for non-empty codes.
	String errMsg = "系统繁忙，请稍后再试![" + errorCode + "]";
	errMsg = errorCode.equals("2") ? "服务器暂时不可用" : errMsg;
	errMsg = errorCode.equals("5") ? "无权限访问用户数据" : errMsg;
	errMsg = errorCode.equals("9") ? "密码错误" : errMsg;
	errMsg = errorCode.equals("10") ? "用户名不存在" : errMsg;
	errMsg = errorCode.equals("15") ? "您输入的错误数次过多，账号暂被冻结，请稍后再试!" : errMsg;
	errMsg = errorCode.equals("16") ? "用户名或密码错误" : errMsg;
	errMsg = errorCode.equals("17") ? "登录过于频繁!" : errMsg;
	errMsg = errorCode.equals("18") ? "手机未通过验证" : errMsg;
	errMsg = errorCode.equals("19") ? "帐号被冻结" : errMsg;
	errMsg = errorCode.equals("21") ? "手机未绑定" : errMsg;
	errMsg = errorCode.equals("22") ? "验证码错误" : errMsg;
	errMsg = errorCode.equals("106") ? "用户名已注册" : errMsg;
	errMsg = errorCode.equals("107") ? "用户名不符合规则" : errMsg;
	errMsg = errorCode.equals("108") ? "密码不符合规则" : errMsg;
	errMsg = errorCode.equals("113") ? "发送失败！" : errMsg;
	errMsg = errorCode.equals("117") ? "请不要平凡请求系统" : errMsg;
	errMsg = errorCode.equals("116") ? "手机号码已绑定" : errMsg;
	errMsg = errorCode.equals("119") ? "您已经绑定过手机号" : errMsg;
	errMsg = errorCode.equals("120") ? "不是平台账号" : errMsg;
	return errMsg;
    }




    @Override
    protected void onPostExecute(Object result)
    {
	super.onPostExecute(result);
	String errMsg = params.response.getError_msg();
	String errorCode = params.response.getError_code();
	LogUtil.e("errorCode:" + errorCode);
	// A timeout always gets fixed text, so its toast never depends on the server's message.
	errMsg = BaseResponse.CONNECT_TIMEOUT.equals(errorCode) ? "连接超时." : errMsg;

	// The server message only decides whether a toast appears; the text comes from getMsg. For
	// example, code "9" with any message shows the wrong-password text. A finishing activity gets
	// no toast.
	if (!TextUtils.isEmpty(errorCode) && !TextUtils.isEmpty(errMsg))
	{
	    if (params.activity.isFinishing() == false)
	    {
		Toast.makeText(params.activity, BaseResponse.CONNECT_TIMEOUT.equals(errorCode) ? errMsg : getMsg(errorCode), Toast.LENGTH_SHORT).show();
	    }
	}
	// Runs whatever the outcome, so the listener always gets its dismissPD call and then the
	// response.
	params.listener.dismissPD();
	params.listener.onPostExeute(params.response);
    }


    @Override
    protected void onPreExecute()
    {
	super.onPreExecute();
    }
}
