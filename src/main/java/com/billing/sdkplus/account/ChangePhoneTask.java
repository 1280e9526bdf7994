/*
 * Sends a phone-number change to the server on a background thread and reports the outcome on the
 * main thread. doInBackground encrypts the prepared parameters with a key derived from the current
 * timestamp and posts them. onPostExecute reads the reply code. On success it updates the user's
 * phone, saves the user locally and calls back with 19; otherwise it calls back with 20. A missing
 * reply and a reply that fails JSON parsing both reach the callback as 20.
 */
package com.billing.sdkplus.account;

import android.content.Context;
import android.os.AsyncTask;

import com.billing.sdkplus.callback.ChangeCallback;
import com.billing.sdkplus.util.CipherUtil;
import com.billing.sdkplus.util.HashUtil;
import com.billing.sdkplus.util.HttpUtil;
import com.billing.sdkplus.util.JsonUtil;
import com.billing.sdkplus.util.KeyUtil;
import com.billing.sdkplus.util.Logger;
import com.billing.sdkplus.util.TimeUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ChangePhoneTask extends AsyncTask
{
  private static final String logTag = ChangePhoneTask.class.getName();

  public ChangePhoneTask(Context paramContext, String params, KWUser paramKWUser, String newPhone, ChangeCallback paramChangeCallback)
  {
    this.context = paramContext;
    this.params = params;
    this.user = paramKWUser;
    this.callback = paramChangeCallback;
    this.newPhone = newPhone;
  }

  /**
   * Returns the raw reply body, or null when any step throws, because the exception is caught and
   * only printed.
   */
  private String requestChange()
  {
	  Logger.debug(logTag, "进行异步修改信息操作!");
	    String response = null;
	    try
	    {
	      String timestamp = TimeUtil.timestamp();
	      
	      // The key is derived only from this timestamp, which is also posted in clear as s.
	      String hash = HashUtil.hash(timestamp);
	      String key = KeyUtil.toKey(hash);

	      String encryptedParams = new CipherUtil().encrypt(this.params, key);
	      Map<String, String> localMap = new HashMap<String, String>();	      
	      localMap.put("u", encryptedParams);
	      localMap.put("s", timestamp);
	      
	      Logger.debug(logTag, "服务器修改信息请求!");
	      response = HttpUtil.post(LocalUserStore.updateUserUrl, localMap, null);

	      Logger.debug(logTag, "修改信息返回信息:" + response);
	    }
	    catch (Exception localException)
	    {
	      localException.printStackTrace();
	    }
	    
	    return response;
  }

  /**
   * A null response means requestChange failed; the user and local storage are changed only on the
   * success path.
   */
  private void handleResponse(String response)
  {
	  try
	    {
	      super.onPostExecute(response);
	      if (response == null)
	      {
	        Logger.debug(logTag, "返回信息为空,修改信息失败!");
	        this.callback.onChangeResult("20", null, "返回信息为空,修改信息失败!");
	      }      
	      else
	      {
	        String code = HttpUtil.getCode(response);
	        String data = JsonUtil.getString(response, "data");
	        // message is taken from the nested data object, not from the top level of the reply.
	        String message = JsonUtil.getString(data, "message");
	        
	        if ("0".equals(code))
	        {
	          Logger.debug(logTag, "获取信息成功,返回码为0,修改信息成功!");
	          // The phone is updated and persisted before the callback fires, so the callback
	          // already sees the saved user.
	          this.user.setPhone(this.newPhone);
	          LocalUserStore.saveUser(this.context, this.user);
	          this.callback.onChangeResult("19", this.user, message);
	        }	        
	        else //修改失败
	        {
	          Logger.debug(logTag, "获取信息成功,修改信息失败!");
	          this.callback.onChangeResult("20", null, message);
	        }
	      }
	    }
	    catch (JSONException localJSONException)
	    {
	      localJSONException.printStackTrace();
	      Logger.debug(logTag, "返回信息解析错误!");
	      this.callback.onChangeResult("20", null, "返回信息解析错误!");
	    }
  }
  
  @Override
  protected Object doInBackground(Object[] paramArrayOfParams)
  {
    return requestChange();
  }
  
  protected void onPostExecute(Object result)
  {
	    handleResponse((String)result);
  }

  private KWUser user;
  private ChangeCallback callback;
  private Context context;
  private String params;
  private String newPhone;
}
