/*
 * Keeps the logged-in user on the device and builds the requests that log in and change the phone.
 * A user counts as logged in exactly when an encrypted JSON record is found in shared preferences
 * and then decrypts and parses; saveUser writes that record and getCurrentUser reads it back,
 * using the same constant key and storage names. login and changePhone assemble JSON parameters
 * and hand them to LoginTask or ChangePhoneTask, which do the network work asynchronously, so
 * nothing here blocks or returns a result directly.
 */
package com.billing.sdkplus.account;

import android.content.Context;

import com.billing.sdkplus.storage.SharedPrefsHelper;
import com.billing.sdkplus.callback.ChangeCallback;
import com.billing.sdkplus.callback.LoginCallback;
import com.billing.sdkplus.util.CipherUtil;
import com.billing.sdkplus.util.DeviceUtils;
import com.billing.sdkplus.util.GameConfig;
import com.billing.sdkplus.util.HashUtil;
import com.billing.sdkplus.util.JsonUtil;
import com.billing.sdkplus.util.Logger;
import com.billing.sdkplus.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalUserStore
{
  /**
   * ChangePhoneTask posts to this endpoint, which is why the field is package-visible.
   */
  static String updateUserUrl = "http://gamesdk.example/?ct=pc_charts&ac=update_user";
  static String indexUrl = "http://gamesdk.example/?ct=pc_charts&ac=index";
  
  private static final String logTag = LocalUserStore.class.getName();

  /**
   * Rebuilds a KWUser field by field from the decrypted JSON; a JSONException from JsonUtil passes
   * up to getCurrentUser.
   */
  private static KWUser parseUser(String paramString)
    throws JSONException
  {
    KWUser localKWUser = new KWUser();
    localKWUser.setChannelId(JsonUtil.getString(paramString, "channelId"));
    localKWUser.setGameId(JsonUtil.getString(paramString, "gameId"));
    localKWUser.setGameVersion(JsonUtil.getString(paramString, "gameVersion"));  
    localKWUser.setMobileCode(JsonUtil.getString(paramString, "mobileCode"));
    localKWUser.setOperate(JsonUtil.getString(paramString, "operate"));
    localKWUser.setUserId(JsonUtil.getString(paramString, "userId"));
    localKWUser.setUserName(JsonUtil.getString(paramString, "userName"));
    localKWUser.setPhone(JsonUtil.getString(paramString, "phone"));
    localKWUser.setPwd(JsonUtil.getString(paramString, "pwd"));

    Logger.debug(logTag, "LocalUser:" + localKWUser.toString());
    return localKWUser;
  }
  public static void saveUser(Context paramContext, KWUser paramKWUser)
  {
    Logger.debug(logTag, "保存用户信息!");
    //加密后保存登录用户信息
    SharedPrefsHelper localSharedPrefsHelper = new SharedPrefsHelper();             
    // The encryption key must equal the one in getCurrentUser, or a saved user can no longer be
    // read back.
    String encryptedUser = new CipherUtil().encrypt(JsonUtil.toJson(paramKWUser), "PLACEHOLDER_KEY_");
    
    // Uses the same key and store name that getCurrentUser reads from.
    localSharedPrefsHelper.putString(paramContext, "userInfo", encryptedUser, "active_type");
  }
  
  public static void changePhone(Context paramContext, KWUser paramUser, String newPhone, ChangeCallback paramChangeCallback)
  {
	    // If building the JSON fails, params stays null and the task is still started with it.
	    String params = null;
	    JSONObject localJSONObject = new JSONObject();
	    try
	    {
	      localJSONObject.put("user_id", paramUser.getUserId());
	      localJSONObject.put("phone", newPhone);
	      params = localJSONObject.toString();
	      Logger.debug(logTag, "生成登录参数:" + params);
	    }
	    catch (JSONException localJSONException)
	    {
	      localJSONException.printStackTrace();
	      Logger.debug(logTag, "生成参数json格式错误!");
	    }
	    
	    Logger.debug(logTag, "开始进行登录操作!");  
	    new ChangePhoneTask(paramContext, params, paramUser, newPhone, paramChangeCallback).execute();
  }
  
  /**
   * Each field sent in the request is also copied into localKWUser, which LoginTask receives along
   * with the serialised params.
   */
  public static void login(Context paramContext, String accountName, String phone, LoginCallback paramLoginCallback)
  {
	  String params = null;
	  KWUser localKWUser = new KWUser();
	  GameConfig localGameParams = new GameConfig(paramContext);

    
    JSONObject localJSONObject = new JSONObject();
	
    try
    {
      localJSONObject.put("uname", accountName);
      localKWUser.setUserName(accountName);
      
      // The password is a hash of the device code plus the current timestamp, so each login
      // produces a new one.
      String pwd = HashUtil.hash(DeviceUtils.getMobileCode(paramContext) + TimeUtil.timestamp());
      localJSONObject.put("password", pwd);
      localKWUser.setPwd(pwd);
      localJSONObject.put("phone", phone);
      localKWUser.setPhone(phone);
      
      String channelId = localGameParams.getChannelId();
      localJSONObject.put("channel_id", channelId);
      localKWUser.setChannelId(channelId);
      
      String gameId = localGameParams.getGameId();
      localJSONObject.put("game_id", gameId);
      localKWUser.setGameId(gameId);
      
      String version = DeviceUtils.getVersionName(paramContext);
      localJSONObject.put("version", version);
      localKWUser.setGameVersion(version);
      
      String operate = DeviceUtils.getOperator(paramContext);
      localJSONObject.put("operator", operate);
      localKWUser.setOperate(operate);
      
      String mobileCode = DeviceUtils.getMobileCode(paramContext);
      localJSONObject.put("mobile", mobileCode);
      localKWUser.setMobileCode(mobileCode);
      
      params = localJSONObject.toString();
      // the parameters carry the password, so they are not written to the log
      Logger.debug(logTag, "生成登录参数完成");
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      Logger.debug(logTag, "生成参数json格式错误!");
    }
    catch (Exception exc)
    {
      exc.printStackTrace();
      Logger.debug(logTag, "获取应用版本错误!");
    }
    
    // Reached even after a failure above, so LoginTask may get null params and a partly filled
    // user.
    Logger.debug(logTag, "开始进行登录操作!");  
	new LoginTask(paramContext, params, localKWUser, paramLoginCallback).execute();
  }

  /**
   * Each call reads and decrypts the stored record again; there is no cached login state.
   */
  public static boolean isLoggedIn(Context paramContext)
  {
    if (getCurrentUser(paramContext) != null)
    {
      Logger.debug(logTag, "用户已登录!");
      return true;
    }
    Logger.debug(logTag, "用户未登录!");
    return false;
  }
  
  /**
   * Returns null when nothing is stored, when the stored text is empty, or when parsing throws
   * JSONException.
   */
  public static KWUser getCurrentUser(Context paramContext)
  {
    KWUser localKWUser = null;   
    
    try
    {
	    String encryptedUser = null;
	    
	    SharedPrefsHelper localSharedPrefsHelper = new SharedPrefsHelper();
	    encryptedUser = localSharedPrefsHelper.getString(paramContext, "userInfo", "active_type");
	    
	    if( (encryptedUser != null) && (!encryptedUser.equals("")) )
	    {
	        String decryptedUser = new CipherUtil().decrypt(encryptedUser, "PLACEHOLDER_KEY_");
	        
	        localKWUser = parseUser(decryptedUser);
	    }	    
      
    }    
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    
    return localKWUser;
  }
}
