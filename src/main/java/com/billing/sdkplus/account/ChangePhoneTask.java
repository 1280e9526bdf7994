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

  public ChangePhoneTask(Context paramContext, String paramString1, KWUser paramKWUser, String paramString2, ChangeCallback paramChangeCallback)
  {
    this.context = paramContext;
    this.userId = paramString1;
    this.user = paramKWUser;
    this.callback = paramChangeCallback;
    this.newPhone = paramString2;
  }

  private String requestChange()
  {
	  Logger.debug(logTag, "进行异步修改信息操作!");
	    String str1 = null;
	    try
	    {
	      String str2 = TimeUtil.timestamp();
	      
	      String str3 = HashUtil.hash(str2);
	      String str4 = KeyUtil.toKey(str3);

	      String str5 = new CipherUtil().encrypt(this.userId, str4);
	      Map localMap = new HashMap();	      
	      localMap.put("u", str5);
	      localMap.put("s", str2);
	      
	      Logger.debug(logTag, "服务器修改信息请求!");
	      str1 = HttpUtil.post("http://gamesdk.example/?ct=pc_charts&ac=update_user", localMap, null);

	      Logger.debug(logTag, "修改信息返回信息:" + str1);
	    }
	    catch (Exception localException)
	    {
	      localException.printStackTrace();
	    }
	    
	    return str1;
  }

  private void handleResponse(String paramString)
  {
	  try
	    {
	      super.onPostExecute(paramString);
	      if (paramString == null)
	      {
	        Logger.debug(logTag, "返回信息为空,修改信息失败!");
	        this.callback.onChangeResult("20", null, "返回信息为空,修改信息失败!");
	      }      
	      else
	      {
	        String str1 = HttpUtil.getCode(paramString);
	        String str2 = JsonUtil.getString(paramString, "data");
	        String str3 = JsonUtil.getString(str2, "message");
	        
	        if ("0".equals(str1))
	        {
	          Logger.debug(logTag, "获取信息成功,返回码为0,修改信息成功!");
	          this.user.setPhone(this.newPhone);
	          LocalUserStore.saveUser(this.context, this.user);
	          this.callback.onChangeResult("19", this.user, str3);
	        }	        
	        else //修改失败
	        {
	          Logger.debug(logTag, "获取信息成功,修改信息失败!");
	          this.callback.onChangeResult("20", null, str3);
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
	    String paramString = (String)result;
	  
	    handleResponse(paramString);
  }

  private KWUser user;
  private ChangeCallback callback;
  private Context context;
  private String userId;
  private String newPhone;
}
