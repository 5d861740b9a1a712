/*
 * Wraps one private preferences file with a getter and a setter per string setting. Each getter
 * returns the stored value, or an empty string when the key is absent, so callers treat empty as
 * "not set"; AdFullScreen does this with the ad counter. Each setter opens its own editor, writes
 * one key and commits before returning. Every instance opens the same file by name, so a value
 * written through one instance is read by any other.
 */
package com.cyrilix.crypto.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {

    /**
     * Shared Preference Is Application Maintain Config and Save Information
     */

        // Define Object
        private SharedPreferences preferences;
        private SharedPreferences.Editor editor;
        private Context context;

        // Store Name
        private String dialogRateKey="dialog_rate";
        /**
         * These strings and the literal keys below are the names stored in the file; renaming one
         * leaves values saved under the old name unreachable.
         */
        private String countryKey="country";

        private String countryFullKey="country_full";
        private String countryCurrentRateKey="country_current_rate";
        private String countryCurrentRateSelectKey="country_current_rate_select";

        /**
         * MODE_PRIVATE limits the file to this app; the context is used only to open it.
         */
        public SharedPreference(Context context){
            this.context = context;
            preferences = this.context.getSharedPreferences("kashhcoin",Context.MODE_PRIVATE);
            editor = preferences.edit();
        }

        //Start Set Data

        public String getDIALOG_RATE(){
            return preferences.getString(dialogRateKey,"");
        }
        public void setDIALOG_RATE(String dialograte){
            // commit() writes to disk synchronously on the calling thread, so a call from the UI
            // thread waits for the write; its boolean result is not returned to the caller.
            preferences.edit().putString(dialogRateKey,dialograte).commit();
        }

        public String getCOUNTRY(){
            return preferences.getString(countryKey,"");
        }
        public void setCOUNTRY(String country){
            preferences.edit().putString(countryKey,country).commit();
        }

        public String getCOUNTRY_FULL(){
            return preferences.getString(countryFullKey,"");
        }
        public void setCOUNTRY_FULL(String country){
            preferences.edit().putString(countryFullKey,country).commit();
        }

        public String getCOUNTRY_CURRENT_RATE(){
            return preferences.getString(countryCurrentRateKey,"");
        }
        public void setCOUNTRY_CURRENT_RATE(String rate){
            preferences.edit().putString(countryCurrentRateKey,rate).commit();
        }

        public String getCOUNTRY_CURRENT_RATE_SELECT(){
            return preferences.getString(countryCurrentRateSelectKey,"");
        }
        public void setCOUNTRY_CURRENT_RATE_SELECT(String rate){
            preferences.edit().putString(countryCurrentRateSelectKey,rate).commit();
        }


        //Start Set Data

        public String getUserLoginSuccess(){
            // Kept as text rather than a boolean, so callers compare strings, and empty means it
            // was never set.
            return preferences.getString("user_login_success","");
        }
        public void setUserLoginSuccess(String Failor){
            preferences.edit().putString("user_login_success",Failor).commit();
        }

        public String getUserID(){
            return preferences.getString("user_id","");
        }
        public void setUserID(String UserID){
            preferences.edit().putString("user_id",UserID).commit();
        }

        public String getUserCode(){
            return preferences.getString("user_code","");
        }
        public void setUserCode(String UserCode){
            preferences.edit().putString("user_code",UserCode).commit();
        }

        public String getUserName(){
            return preferences.getString("user_name","");
        }
        public void setUserName(String UserName){
            preferences.edit().putString("user_name",UserName).commit();
        }

        public String getUserEmail(){
            return preferences.getString("user_email","");
        }
        public void setUserEmail(String UserEmail){
            preferences.edit().putString("user_email",UserEmail).commit();
        }

        public String getUserImage(){
            return preferences.getString("user_image","");
        }
        public void setUserImage(String UserImage){
            preferences.edit().putString("user_image",UserImage).commit();
        }

        /**
         * The key is spelled "user_install_reffer", and reads and writes must use exactly that
         * spelling to reach the same value.
         */
        public String getReferCodeInstall(){
            return preferences.getString("user_install_reffer","");
        }
        public void setReferCodeInstall(String Code){
            preferences.edit().putString("user_install_reffer",Code).commit();

        }

        /**
         * AdFullScreen.interstitialAdd parses any non-empty value with Integer.parseInt and uses
         * it as the number of calls between interstitials. A value like "3" gives an ad on every
         * fourth counted call. A non-numeric string would throw NumberFormatException there.
         */
        public String getAddCounter(){
            return preferences.getString("add_counter","");
        }
        public void setAddCounter(String counter){
            preferences.edit().putString("add_counter",counter).commit();
        }

        public String getReferCoin(){
            return preferences.getString("refer_coin","");
        }
        public void setReferCoin(String refer_coin){
            preferences.edit().putString("refer_coin",refer_coin).commit();
        }

        /**
         * Returns empty until setVersion has stored a value under app_version_live.
         */
        public String getVersion(){
            return preferences.getString("app_version_live","");
        }
        public void setVersion(String version){
            preferences.edit().putString("app_version_live",version).commit();
        }

}
