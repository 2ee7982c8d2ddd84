/*
 * Stores the app's settings, counters, balances, identifiers and text snippets in one Android
 * SharedPreferences file, with a typed setter and getter for each key. Each instance opens the
 * same named file in its constructor and keeps one Editor. Every setter puts a single value and
 * commits it at once. Every getter reads the value back with a fixed default: "" for Strings, 0
 * for ints and false for booleans. The public String constants are also the stored key names, so
 * other code may use them directly, but it must use the same value type the setters use for each
 * key.
 */
package com.pribenix.stickerimoji.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The suppression covers the constructor, which calls edit() and keeps the Editor without
 * committing or applying there; each setter commits later.
 */
@SuppressLint("CommitPrefEdits")
public class Preferences {
    /**
     * Each constant's value is spelled exactly like its identifier and is the key written to the
     * file. Changing a value makes data already saved under the old key unreachable, so getters
     * return their defaults. Renaming only the Java identifier changes nothing on disk.
     */
    public static final String Contact_us = "Contact_us";
    public static final String GameCount = "GameCount";
    public static final String IsAppUpdate = "IsAppUpdate";
    public static final String Login_Id = "Login_Id";
    public static final String Lucky_draw_hour = "Lucky_draw_hour";
    public static final String Privacy_Policy = "Privacy_Policy";
    public static final String SetTimer = "SetTimer";
    public static final String Terms = "Terms";
    /**
     * The banner, full-screen, video and native ad keys come in sets numbered 1 to 5, and each key
     * has its own method pair. No indexed accessor exists, so a sixth slot needs a new constant
     * plus a new setter and getter.
     */
    public static final String ad_mob_banner1 = "ad_mob_banner1";
    public static final String ad_mob_banner2 = "ad_mob_banner2";
    public static final String ad_mob_banner3 = "ad_mob_banner3";
    public static final String ad_mob_banner4 = "ad_mob_banner4";
    public static final String ad_mob_banner5 = "ad_mob_banner5";
    public static final String ad_mob_ful_screen1 = "ad_mob_ful_screen1";
    public static final String ad_mob_ful_screen2 = "ad_mob_ful_screen2";
    public static final String ad_mob_ful_screen3 = "ad_mob_ful_screen3";
    public static final String ad_mob_ful_screen4 = "ad_mob_ful_screen4";
    public static final String ad_mob_ful_screen5 = "ad_mob_ful_screen5";
    public static final String add_mob_video_id1 = "add_mob_video_id1";
    public static final String add_mob_video_id2 = "add_mob_video_id2";
    public static final String add_mob_video_id3 = "add_mob_video_id3";
    public static final String add_mob_video_id4 = "add_mob_video_id4";
    public static final String add_mob_video_id5 = "add_mob_video_id5";
    public static final String admob_native1 = "admob_native1";
    public static final String admob_native2 = "admob_native2";
    public static final String admob_native3 = "admob_native3";
    public static final String admob_native4 = "admob_native4";
    public static final String admob_native5 = "admob_native5";
    public static final String androidId = "androidId";
    public static final String app2_install_description = "app2_install_description";
    public static final String app_install_verify = "app_install_verify";
    public static final String app_maintainance = "app_maintainance";
    public static final String app_update = "app_update";
    public static final String app_update_link = "app_update_link";
    /**
     * Each card keeps an int limit, a String value and a String visibility flag under separate
     * keys, and card_1 and card_2 below are further int keys. Writing one of them never changes
     * the others.
     */
    public static final String card1_limit = "card1_limit";
    public static final String card1_value = "card1_value";
    public static final String card1_visible = "card1_visible";
    public static final String card2_limit = "card2_limit";
    public static final String card2_value = "card2_value";
    public static final String card2_visible = "card2_visible";
    public static final String card_1 = "card_1";
    public static final String card_2 = "card_2";
    public static final String daily_check_in = "daily_check_in";
    public static final String daily_checkin_point = "daily_checkin_point";
    public static final String deviceId = "deviceId";
    /**
     * finalPoint is stored as an int, so its range is that of a Java int, and no check happens
     * here.
     */
    public static final String finalPoint = "finalPoint";
    public static final String firstName = "firstName";
    public static final String install_app_point = "install_app_point";
    public static final String install_application_limit = "install_application_limit";
    public static final String install_application_visible = "install_application_visible";
    public static final String install_click = "install_click";
    public static final String install_count1 = "install_count1";
    public static final String install_count2 = "install_count2";
    public static final String install_count3 = "install_count3";
    public static final String install_limit = "install_limit";
    public static final String install_point_limit = "install_point_limit";
    public static final String invite_description = "invite_description";
    public static final String ipAdd = "ipAdd";
    public static final String isLikeCount = "isLikeCount";
    public static final String is_wifi_available = "is_wifi_available";
    public static final String isfirstRedeem = "isfirstRedeem";
    /**
     * The login state is kept as an int rather than a boolean, so callers compare numbers. An
     * unset key reads as 0.
     */
    public static final String isuSerLogin = "isuSerLogin";
    public static final String like_count = "like_count";
    public static final String like_limit = "like_limit";
    public static final String like_module_add = "like_module_add";
    public static final String like_point = "like_point";
    public static final String like_set = "like_set";
    /**
     * likeidList is one String. This class never splits or joins it, so any list format inside it
     * is defined entirely by the callers.
     */
    public static final String likeidList = "likeidList";
    public static final String maintanance_msg = "maintanance_msg";
    public static final String mobile_no_note = "mobile_no_note";
    public static final String new_task_visible = "new_task_visible";
    public static final String parent_Point_limit = "parent_Point_limit";
    public static final String parent_code_point_value = "parent_code_point_value";
    public static final String parent_code_verify = "parent_code_verify";
    public static final String parent_got_point = "parent_got_point";
    public static final String parent_point_visible = "parent_point_visible";
    public static final String profile_update = "profile_update";
    public static final String rateUs = "rateUs";
    public static final String refer_net_balance = "refer_net_balance";
    public static final String refer_redeem_balance = "refer_redeem_balance";
    public static final String refer_total_balance = "refer_total_balance";
    public static final String social_description = "social_description";
    public static final String spin = "spin";
    public static final String spin_counter = "spin_counter";
    public static final String spin_limit = "spin_limit";
    public static final String spin_value = "spin_value";
    public static final String spin_visible = "spin_visible";
    /**
     * The balance keys mix types: the net balances are written with putInt while the redeem and
     * total balances are written with putString. SharedPreferences throws ClassCastException if a
     * key stored as one type is read with the other type's getter.
     */
    public static final String task_net_balance = "task_net_balance";
    public static final String task_redeem_balance = "task_redeem_balance";
    public static final String task_total_balance = "task_total_balance";
    public static final String telegramlink = "telegramlink";
    public static final String tempInstall1 = "tempInstall1";
    public static final String todays_task = "todays_task";
    public static final String token = "token";
    public static final String unique_id = "unique_id";
    public static final String update_msg = "update_msg";
    public static final String upload_count = "upload_count";
    public static final String upload_limit = "upload_limit";
    public static final String userInvitationCode = "userInvitationCode";
    public static final String userParentCode = "userParentCode";
    public static final String verify_description = "verify_description";
    public static final String youtubelink = "youtubelink";

    /**
     * 0 is the value of Context.MODE_PRIVATE, so the file belongs to this app alone. This is an
     * ordinary instance field that is read only in the constructor, so changing it afterwards has
     * no effect.
     */
    int PRIVATE_MODE = 0;
    /**
     * The file name is the same for every instance. Android caches one SharedPreferences object
     * per name within a process, so a value committed through one Preferences instance is visible
     * to reads through any other.
     */
    private static final String PREF_NAME = "EarnBoss";

    /**
     * All getters read through pref. One editor is created per instance and reused by every
     * setter; this works because an Editor stays usable after commit. No change stays pending
     * between calls, since each setter commits right after its put.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * The context must be non-null. Opening the preferences can start loading the file from disk,
     * and the first getter may wait until that load has finished.
     */
    public Preferences(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * commit() writes to disk synchronously on the calling thread and returns whether the write
     * succeeded. This setter, like every setter in the class, ignores that result, so a failed
     * write goes unnoticed here.
     */
    public void setTimerInstall(boolean isShawedWelcome) {
        editor.putBoolean(TimerInstall, isShawedWelcome);
        editor.commit();
    }

    /**
     * Returns false until setTimerInstall(true) has run, which includes a fresh install or cleared
     * app data.
     */
    public boolean getTimerInstall() {
        return pref.getBoolean(TimerInstall, false);
    }

    /**
     * The constant is declared below the methods that use it. That compiles because it is a static
     * constant. It is a different key from SetTimer, which settimer and gettimer use.
     */
    public static final String TimerInstall = "TimerInstall";

    /**
     * The parameter shadows the constant of the same name, which is why the key is written as
     * Preferences.firstName. With the bare name, the caller's value would itself become the key.
     * Passing null to putString removes the key, after which the getter returns "".
     */
    public void setfirstName(String firstName) {
        editor.putString(Preferences.firstName, firstName);
        editor.commit();
    }

    /**
     * Returns "" both when the name was never set and when it was removed, so callers cannot tell
     * either case from a name stored as empty.
     */
    public String getfirstName() {
        return pref.getString(Preferences.firstName, "");
    }

    public void setrateUs(String rateUs) {
        editor.putString(Preferences.rateUs, rateUs);
        editor.commit();
    }

    public String getrateUs() {
        return pref.getString(Preferences.rateUs, "");
    }

    /**
     * Visibility flags like this one are Strings, not booleans. Whatever text the caller passes is
     * stored and returned unchanged, with no check on its content.
     */
    public void setspin_visible(String spin_visible) {
        editor.putString(Preferences.spin_visible, spin_visible);
        editor.commit();
    }

    public String getspin_visible() {
        return pref.getString(Preferences.spin_visible, "");
    }

    /**
     * Limits are ints with no range check, so negative values are kept as given. Example:
     * setspin_limit(5) makes getspin_limit() return 5, and on a fresh install it returns 0.
     */
    public void setspin_limit(int spin_limit) {
        editor.putInt(Preferences.spin_limit, spin_limit);
        editor.commit();
    }

    public int getspin_limit() {
        return pref.getInt(Preferences.spin_limit, 0);
    }

    public void setinstall_application_visible(String install_application_visible) {
        editor.putString(Preferences.install_application_visible, install_application_visible);
        editor.commit();
    }

    public String getinstall_application_visible() {
        return pref.getString(Preferences.install_application_visible, "");
    }

    public void setparent_point_visible(String parent_point_visible) {
        editor.putString(Preferences.parent_point_visible, parent_point_visible);
        editor.commit();
    }

    public String getparent_point_visible() {
        return pref.getString(Preferences.parent_point_visible, "");
    }

    /**
     * parent_Point_limit has a capital P in its stored key text, and key lookups are
     * case-sensitive, so code reading the key directly must match that spelling.
     */
    public void setparent_Point_limit(int parent_Point_limit) {
        editor.putInt(Preferences.parent_Point_limit, parent_Point_limit);
        editor.commit();
    }

    public int getparent_Point_limit() {
        return pref.getInt(Preferences.parent_Point_limit, 0);
    }

    public void setcard1_limit(int card1_limit) {
        editor.putInt(Preferences.card1_limit, card1_limit);
        editor.commit();
    }

    public int getcard1_limit() {
        return pref.getInt(Preferences.card1_limit, 0);
    }

    public void setcard1_visible(String card1_visible) {
        editor.putString(Preferences.card1_visible, card1_visible);
        editor.commit();
    }

    public String getcard1_visible() {
        return pref.getString(Preferences.card1_visible, "");
    }

    public void setcard2_limit(int card2_limit) {
        editor.putInt(Preferences.card2_limit, card2_limit);
        editor.commit();
    }

    public int getcard2_limit() {
        return pref.getInt(Preferences.card2_limit, 0);
    }

    public void setcard2_visible(String card2_visible) {
        editor.putString(Preferences.card2_visible, card2_visible);
        editor.commit();
    }

    public String getcard2_visible() {
        return pref.getString(Preferences.card2_visible, "");
    }

    /**
     * The parameter is named s here, but the key is still the deviceId constant. This pair and the
     * androidId pair below write two distinct keys.
     */
    public void setDeviceId(String s) {
        editor.putString(Preferences.deviceId, s);
        editor.commit();
    }

    public String getDeviceId() {
        return pref.getString(Preferences.deviceId, "");
    }

    public void setandroidId(String s) {
        editor.putString(Preferences.androidId, s);
        editor.commit();
    }

    public String getandroidId() {
        return pref.getString(Preferences.androidId, "");
    }

    /**
     * Login_Id, unique_id and token are plain Strings whose unset value is "". A caller that tests
     * for an empty String to decide whether a value exists relies on that default.
     */
    public void setLogin_Id(String Login_Id) {
        editor.putString(Preferences.Login_Id, Login_Id);
        editor.commit();
    }

    public String getLogin_Id() {
        return pref.getString(Preferences.Login_Id, "");
    }

    public void setunique_id(String unique_id) {
        editor.putString(Preferences.unique_id, unique_id);
        editor.commit();
    }

    public String getunique_id() {
        return pref.getString(Preferences.unique_id, "");
    }

    /**
     * The user's own code and the parent code are kept under separate keys. Setting one never
     * fills in the other.
     */
    public void setuserInvitationCode(String userInvitationCode) {
        editor.putString(Preferences.userInvitationCode, userInvitationCode);
        editor.commit();
    }

    public String getuserInvitationCode() {
        return pref.getString(Preferences.userInvitationCode, "");
    }


    public void setuserParentCode(String userParentCode) {
        editor.putString(Preferences.userParentCode, userParentCode);
        editor.commit();
    }

    public String getuserParentCode() {
        return pref.getString(Preferences.userParentCode, "");
    }

    public void setprofile_update(String profile_update) {
        editor.putString(Preferences.profile_update, profile_update);
        editor.commit();
    }

    public String getprofile_update() {
        return pref.getString(Preferences.profile_update, "");
    }

    public void settoken(String token) {
        editor.putString(Preferences.token, token);
        editor.commit();
    }

    public String gettoken() {
        return pref.getString(Preferences.token, "");
    }

    /**
     * This is the int member of the task balance trio. Setting it leaves the redeem and total keys
     * untouched, so keeping the three in step is up to the caller.
     */
    public void settask_net_balance(int task_net_balance) {
        editor.putInt(Preferences.task_net_balance, task_net_balance);
        editor.commit();
    }

    public int gettask_net_balance() {
        return pref.getInt(Preferences.task_net_balance, 0);
    }

    /**
     * This balance is a String, so arithmetic needs parsing first. An unset value reads as "",
     * which Integer.parseInt rejects with NumberFormatException.
     */
    public void settask_redeem_balance(String task_redeem_balance) {
        editor.putString(Preferences.task_redeem_balance, task_redeem_balance);
        editor.commit();
    }

    public String gettask_redeem_balance() {
        return pref.getString(Preferences.task_redeem_balance, "");
    }

    /**
     * The total balance is stored independently of the net and redeem balances. Nothing here
     * derives one from the others.
     */
    public void settask_total_balance(String task_total_balance) {
        editor.putString(Preferences.task_total_balance, task_total_balance);
        editor.commit();
    }

    public String gettask_total_balance() {
        return pref.getString(Preferences.task_total_balance, "");
    }

    /**
     * Mirrors the task balances: this net balance is an int with a default of 0, while its redeem
     * and total partners below are Strings with a default of "".
     */
    public void setrefer_net_balance(int refer_net_balance) {
        editor.putInt(Preferences.refer_net_balance, refer_net_balance);
        editor.commit();
    }

    public int getrefer_net_balance() {
        return pref.getInt(Preferences.refer_net_balance, 0);
    }

    public void setrefer_redeem_balance(String refer_redeem_balance) {
        editor.putString(Preferences.refer_redeem_balance, refer_redeem_balance);
        editor.commit();
    }

    public String getrefer_redeem_balance() {
        return pref.getString(Preferences.refer_redeem_balance, "");
    }

    /**
     * Like the task total, this String must be parsed before use in arithmetic, and "" means
     * unset.
     */
    public void setrefer_total_balance(String refer_total_balance) {
        editor.putString(Preferences.refer_total_balance, refer_total_balance);
        editor.commit();
    }

    public String getrefer_total_balance() {
        return pref.getString(Preferences.refer_total_balance, "");
    }

    /**
     * Each ad identifier getter returns "" until its setter has run, so code that reads one before
     * the identifiers are stored gets an empty String.
     */
    public void setad_mob_banner1(String ad_mob_banner1) {
        editor.putString(Preferences.ad_mob_banner1, ad_mob_banner1);
        editor.commit();
    }

    public String getad_mob_banner1() {
        return pref.getString(Preferences.ad_mob_banner1, "");
    }

    public void setad_mob_banner2(String ad_mob_banner2) {
        editor.putString(Preferences.ad_mob_banner2, ad_mob_banner2);
        editor.commit();
    }

    public String getad_mob_banner2() {
        return pref.getString(Preferences.ad_mob_banner2, "");
    }

    public void setad_mob_banner3(String ad_mob_banner3) {
        editor.putString(Preferences.ad_mob_banner3, ad_mob_banner3);
        editor.commit();
    }

    public String getad_mob_banner3() {
        return pref.getString(Preferences.ad_mob_banner3, "");
    }

    public void setad_mob_banner4(String ad_mob_banner4) {
        editor.putString(Preferences.ad_mob_banner4, ad_mob_banner4);
        editor.commit();
    }

    public String getad_mob_banner4() {
        return pref.getString(Preferences.ad_mob_banner4, "");
    }

    public void setad_mob_banner5(String ad_mob_banner5) {
        editor.putString(Preferences.ad_mob_banner5, ad_mob_banner5);
        editor.commit();
    }

    public String getad_mob_banner5() {
        return pref.getString(Preferences.ad_mob_banner5, "");
    }

    /**
     * The full-screen identifiers follow the same pattern as the banners: one key per slot, String
     * values, with "" when unset.
     */
    public void setad_mob_ful_screen1(String ad_mob_ful_screen1) {
        editor.putString(Preferences.ad_mob_ful_screen1, ad_mob_ful_screen1);
        editor.commit();
    }

    public String getad_mob_ful_screen1() {
        return pref.getString(Preferences.ad_mob_ful_screen1, "");
    }

    public void setad_mob_ful_screen2(String ad_mob_ful_screen2) {
        editor.putString(Preferences.ad_mob_ful_screen2, ad_mob_ful_screen2);
        editor.commit();
    }

    public String getad_mob_ful_screen2() {
        return pref.getString(Preferences.ad_mob_ful_screen2, "");
    }

    public void setad_mob_ful_screen3(String ad_mob_ful_screen3) {
        editor.putString(Preferences.ad_mob_ful_screen3, ad_mob_ful_screen3);
        editor.commit();
    }

    public String getad_mob_ful_screen3() {
        return pref.getString(Preferences.ad_mob_ful_screen3, "");
    }

    public void setad_mob_ful_screen4(String ad_mob_ful_screen4) {
        editor.putString(Preferences.ad_mob_ful_screen4, ad_mob_ful_screen4);
        editor.commit();
    }

    public String getad_mob_ful_screen4() {
        return pref.getString(Preferences.ad_mob_ful_screen4, "");
    }

    public void setad_mob_ful_screen5(String ad_mob_ful_screen5) {
        editor.putString(Preferences.ad_mob_ful_screen5, ad_mob_ful_screen5);
        editor.commit();
    }

    public String getad_mob_ful_screen5() {
        return pref.getString(Preferences.ad_mob_ful_screen5, "");
    }

    /**
     * The stored key text here starts with add_mob, unlike the ad_mob keys above. Code reading
     * these keys directly must use this exact spelling.
     */
    public void setadd_mob_video_id1(String add_mob_video_id1) {
        editor.putString(Preferences.add_mob_video_id1, add_mob_video_id1);
        editor.commit();
    }

    public String getadd_mob_video_id1() {
        return pref.getString(Preferences.add_mob_video_id1, "");
    }

    public void setadd_mob_video_id2(String add_mob_video_id2) {
        editor.putString(Preferences.add_mob_video_id2, add_mob_video_id2);
        editor.commit();
    }

    public String getadd_mob_video_id2() {
        return pref.getString(Preferences.add_mob_video_id2, "");
    }

    public void setadd_mob_video_id3(String add_mob_video_id3) {
        editor.putString(Preferences.add_mob_video_id3, add_mob_video_id3);
        editor.commit();
    }

    public String getadd_mob_video_id3() {
        return pref.getString(Preferences.add_mob_video_id3, "");
    }

    public void setadd_mob_video_id4(String add_mob_video_id4) {
        editor.putString(Preferences.add_mob_video_id4, add_mob_video_id4);
        editor.commit();
    }

    public String getadd_mob_video_id4() {
        return pref.getString(Preferences.add_mob_video_id4, "");
    }

    public void setadd_mob_video_id5(String add_mob_video_id5) {
        editor.putString(Preferences.add_mob_video_id5, add_mob_video_id5);
        editor.commit();
    }

    public String getadd_mob_video_id5() {
        return pref.getString(Preferences.add_mob_video_id5, "");
    }

    /**
     * The native ad keys use the admob prefix without an underscore, which is a third spelling
     * among the ad keys.
     */
    public void setadmob_native1(String admob_native1) {
        editor.putString(Preferences.admob_native1, admob_native1);
        editor.commit();
    }

    public String getadmob_native1() {
        return pref.getString(Preferences.admob_native1, "");
    }

    public void setadmob_native2(String admob_native2) {
        editor.putString(Preferences.admob_native2, admob_native2);
        editor.commit();
    }

    public String getadmob_native2() {
        return pref.getString(Preferences.admob_native2, "");
    }

    public void setadmob_native3(String admob_native3) {
        editor.putString(Preferences.admob_native3, admob_native3);
        editor.commit();
    }

    public String getadmob_native3() {
        return pref.getString(Preferences.admob_native3, "");
    }

    public void setadmob_native4(String admob_native4) {
        editor.putString(Preferences.admob_native4, admob_native4);
        editor.commit();
    }

    public String getadmob_native4() {
        return pref.getString(Preferences.admob_native4, "");
    }

    public void setadmob_native5(String admob_native5) {
        editor.putString(Preferences.admob_native5, admob_native5);
        editor.commit();
    }

    public String getadmob_native5() {
        return pref.getString(Preferences.admob_native5, "");
    }

    /**
     * Point amounts such as this one, the spin and card values, the install point and the daily
     * check-in point are Strings, while the related limits are ints. An amount must therefore be
     * parsed before it can be compared with a limit.
     */
    public void setparent_code_point_value(String parent_code_point_value) {
        editor.putString(Preferences.parent_code_point_value, parent_code_point_value);
        editor.commit();
    }

    public String getparent_code_point_value() {
        return pref.getString(Preferences.parent_code_point_value, "");
    }

    /**
     * spin_value is a separate key from spin, spin_limit and spin_counter. Each of those four is
     * written only by its own setter.
     */
    public void setspin_value(String spin_value) {
        editor.putString(Preferences.spin_value, spin_value);
        editor.commit();
    }

    public String getspin_value() {
        return pref.getString(Preferences.spin_value, "");
    }

    public void setcard1_value(String card1_value) {
        editor.putString(Preferences.card1_value, card1_value);
        editor.commit();
    }

    public String getcard1_value() {
        return pref.getString(Preferences.card1_value, "");
    }

    public void setcard2_value(String card2_value) {
        editor.putString(Preferences.card2_value, card2_value);
        editor.commit();
    }

    public String getcard2_value() {
        return pref.getString(Preferences.card2_value, "");
    }

    /**
     * The install point is a String, while install_point_limit, install_limit and install_click
     * below are ints under their own keys.
     */
    public void setinstall_app_point(String install_app_point) {
        editor.putString(Preferences.install_app_point, install_app_point);
        editor.commit();
    }

    public String getinstall_app_point() {
        return pref.getString(Preferences.install_app_point, "");
    }

    /**
     * daily_checkin_point is a String and daily_check_in below is an int. They are two unrelated
     * keys despite the similar names.
     */
    public void setdaily_checkin_point(String daily_checkin_point) {
        editor.putString(Preferences.daily_checkin_point, daily_checkin_point);
        editor.commit();
    }

    public String getdaily_checkin_point() {
        return pref.getString(Preferences.daily_checkin_point, "");
    }

    /**
     * Description and note texts are stored exactly as given, with no length or format check. Null
     * removes the key.
     */
    public void setmobile_no_note(String mobile_no_note) {
        editor.putString(Preferences.mobile_no_note, mobile_no_note);
        editor.commit();
    }

    public String getmobile_no_note() {
        return pref.getString(Preferences.mobile_no_note, "");
    }

    public void setinvite_description(String invite_description) {
        editor.putString(Preferences.invite_description, invite_description);
        editor.commit();
    }

    public String getinvite_description() {
        return pref.getString(Preferences.invite_description, "");
    }

    public void setverify_description(String verify_description) {
        editor.putString(Preferences.verify_description, verify_description);
        editor.commit();
    }

    public String getverify_description() {
        return pref.getString(Preferences.verify_description, "");
    }

    public void setapp2_install_description(String app2_install_description) {
        editor.putString(Preferences.app2_install_description, app2_install_description);
        editor.commit();
    }

    public String getapp2_install_description() {
        return pref.getString(Preferences.app2_install_description, "");
    }

    /**
     * Link values are plain Strings and are not checked here to be well-formed URLs.
     */
    public void setyoutubelink(String youtubelink) {
        editor.putString(Preferences.youtubelink, youtubelink);
        editor.commit();
    }

    public String getyoutubelink() {
        return pref.getString(Preferences.youtubelink, "");
    }

    public void settelegramlink(String telegramlink) {
        editor.putString(Preferences.telegramlink, telegramlink);
        editor.commit();
    }

    public String gettelegramlink() {
        return pref.getString(Preferences.telegramlink, "");
    }

    public void setsocial_description(String social_description) {
        editor.putString(Preferences.social_description, social_description);
        editor.commit();
    }

    public String getsocial_description() {
        return pref.getString(Preferences.social_description, "");
    }

    /**
     * like_set and like_limit are independent ints. Nothing here keeps one below the other.
     */
    public void setlike_set(int like_set) {
        editor.putInt(Preferences.like_set, like_set);
        editor.commit();
    }

    public int getlike_set() {
        return pref.getInt(Preferences.like_set, 0);
    }

    public void setlike_limit(int like_limit) {
        editor.putInt(Preferences.like_limit, like_limit);
        editor.commit();
    }

    public int getlike_limit() {
        return pref.getInt(Preferences.like_limit, 0);
    }

    /**
     * The update link is stored separately from the update flag and message, so each must be set
     * on its own.
     */
    public void setapp_update_link(String app_update_link) {
        editor.putString(Preferences.app_update_link, app_update_link);
        editor.commit();
    }

    public String getapp_update_link() {
        return pref.getString(Preferences.app_update_link, "");
    }

    /**
     * app_update is a String flag distinct from IsAppUpdate below. Writing either one leaves the
     * other unchanged.
     */
    public void setapp_update(String app_update) {
        editor.putString(Preferences.app_update, app_update);
        editor.commit();
    }

    public String getapp_update() {
        return pref.getString(Preferences.app_update, "");
    }

    /**
     * The maintenance flag and its message are two keys. Reading the flag tells nothing about
     * whether a message was ever stored.
     */
    public void setapp_maintainance(String app_maintainance) {
        editor.putString(Preferences.app_maintainance, app_maintainance);
        editor.commit();
    }

    public String getapp_maintainance() {
        return pref.getString(Preferences.app_maintainance, "");
    }

    /**
     * The maintanance_msg key text is spelled as shown, and any direct read must use that
     * spelling.
     */
    public void setmaintanance_msg(String maintanance_msg) {
        editor.putString(Preferences.maintanance_msg, maintanance_msg);
        editor.commit();
    }

    public String getmaintanance_msg() {
        return pref.getString(Preferences.maintanance_msg, "");
    }

    public void setupdate_msg(String update_msg) {
        editor.putString(Preferences.update_msg, update_msg);
        editor.commit();
    }

    public String getupdate_msg() {
        return pref.getString(Preferences.update_msg, "");
    }

    /**
     * The parameter shadows the constant, so the key is qualified with Preferences, as in the
     * other setters.
     */
    public void setIsAppUpdate(String IsAppUpdate) {
        editor.putString(Preferences.IsAppUpdate, IsAppUpdate);
        editor.commit();
    }

    public String getIsAppUpdate() {
        return pref.getString(Preferences.IsAppUpdate, "");
    }


    /**
     * An int key whose default is 0, so an unset value and a stored 0 read the same.
     */
    public void settempInstall1(int tempInstall1) {
        editor.putInt(Preferences.tempInstall1, tempInstall1);
        editor.commit();
    }

    public int gettempInstall1() {
        return pref.getInt(Preferences.tempInstall1, 0);
    }

    /**
     * The count is stored as given. The class has no increment, so a caller adds to it by reading
     * with getGameCount and writing back with setGameCount.
     */
    public void setGameCount(int GameCount) {
        editor.putInt(Preferences.GameCount, GameCount);
        editor.commit();
    }

    public int getGameCount() {
        return pref.getInt(Preferences.GameCount, 0);
    }

    /**
     * Example of read-modify-write: setfinalPoint(getfinalPoint() + 10) on a fresh install stores
     * 10. The read and the write are two separate calls, and int addition past Integer.MAX_VALUE
     * wraps to a negative number.
     */
    public void setfinalPoint(int finalPoint) {
        editor.putInt(Preferences.finalPoint, finalPoint);
        editor.commit();
    }

    public int getfinalPoint() {
        return pref.getInt(Preferences.finalPoint, 0);
    }

    /**
     * Despite the method name, this writes the SetTimer key, not TimerInstall.
     */
    public void settimer(boolean SetTimer) {
        editor.putBoolean(Preferences.SetTimer, SetTimer);
        editor.commit();
    }

    /**
     * Returns false until settimer(true) has been called.
     */
    public boolean gettimer() {
        return pref.getBoolean(Preferences.SetTimer, false);
    }

    /**
     * Unlike the String visibility flags above, this flag is an int, so callers compare it
     * numerically.
     */
    public void setnew_task_visible(int new_task_visible) {
        editor.putInt(Preferences.new_task_visible, new_task_visible);
        editor.commit();
    }

    public int getnew_task_visible() {
        return pref.getInt(Preferences.new_task_visible, 0);
    }

    /**
     * The install point limit is an int stored independently of the String install_app_point.
     */
    public void setinstall_point_limit(int install_point_limit) {
        editor.putInt(Preferences.install_point_limit, install_point_limit);
        editor.commit();
    }

    public int getinstall_point_limit() {
        return pref.getInt(Preferences.install_point_limit, 0);
    }

    /**
     * The upload limit and upload_count are separate ints. Nothing here stops the count from
     * passing the limit.
     */
    public void setupload_limit(int upload_limit) {
        editor.putInt(Preferences.upload_limit, upload_limit);
        editor.commit();
    }

    public int getupload_limit() {
        return pref.getInt(Preferences.upload_limit, 0);
    }

    /**
     * The parameter is named SetContact_us, but the key written is Contact_us.
     */
    public void setContact_us(String SetContact_us) {
        editor.putString(Preferences.Contact_us, SetContact_us);
        editor.commit();
    }

    public String getContact_us() {
        return pref.getString(Preferences.Contact_us, "");
    }

    /**
     * Privacy policy and terms texts are stored verbatim and return "" until set.
     */
    public void setPrivacy_Policy(String Privacy_Policy) {
        editor.putString(Preferences.Privacy_Policy, Privacy_Policy);
        editor.commit();
    }

    public String getPrivacy_Policy() {
        return pref.getString(Preferences.Privacy_Policy, "");
    }

    public void setTerms(String Terms) {
        editor.putString(Preferences.Terms, Terms);
        editor.commit();
    }

    public String getTerms() {
        return pref.getString(Preferences.Terms, "");
    }

    /**
     * The Wi-Fi flag is a String, not a boolean, and its content is not interpreted here.
     */
    public void setis_wifi_available(String is_wifi_available) {
        editor.putString(Preferences.is_wifi_available, is_wifi_available);
        editor.commit();
    }

    public String getis_wifi_available() {
        return pref.getString(Preferences.is_wifi_available, "");
    }

    /**
     * like_module_add and like_point are ints stored as given, with 0 when unset.
     */
    public void setlike_module_add(int like_module_add) {
        editor.putInt(Preferences.like_module_add, like_module_add);
        editor.commit();
    }

    public int getlike_module_add() {
        return pref.getInt(Preferences.like_module_add, 0);
    }

    public void setlike_point(int like_point) {
        editor.putInt(Preferences.like_point, like_point);
        editor.commit();
    }

    public int getlike_point() {
        return pref.getInt(Preferences.like_point, 0);
    }

    /**
     * The key's text starts with a capital L, Lucky_draw_hour, while the method names use
     * lowercase. Lookups are case-sensitive, so a direct read of "lucky_draw_hour" would find
     * nothing.
     */
    public void setlucky_draw_hour(String Lucky_draw_hour) {
        editor.putString(Preferences.Lucky_draw_hour, Lucky_draw_hour);
        editor.commit();
    }

    /**
     * The hour is returned as a String, so any time arithmetic must parse it first.
     */
    public String getlucky_draw_hour() {
        return pref.getString(Preferences.Lucky_draw_hour, "");
    }

    /**
     * Stores the login state as an int. Example: setisuSerLogin(1) makes getisuSerLogin() return
     * 1, and on a fresh install it returns 0.
     */
    public void setisuSerLogin(int isuSerLogin) {
        editor.putInt(Preferences.isuSerLogin, isuSerLogin);
        editor.commit();
    }

    public int getisuSerLogin() {
        return pref.getInt(Preferences.isuSerLogin, 0);
    }

    /**
     * app_install_verify is an int flag, and 0 is both its default and a storable value.
     */
    public void setapp_install_verify(int app_install_verify) {
        editor.putInt(Preferences.app_install_verify, app_install_verify);
        editor.commit();
    }

    public int getapp_install_verify() {
        return pref.getInt(Preferences.app_install_verify, 0);
    }

    /**
     * install_click is an int counter that is not linked to install_limit.
     */
    public void setinstall_click(int install_click) {
        editor.putInt(Preferences.install_click, install_click);
        editor.commit();
    }

    public int getinstall_click() {
        return pref.getInt(Preferences.install_click, 0);
    }

    /**
     * Although this method is named setinstall_limi, it writes the install_limit key that
     * getinstall_limit reads, so callers must use this exact method name.
     */
    public void setinstall_limi(int install_limit) {
        editor.putInt(Preferences.install_limit, install_limit);
        editor.commit();
    }

    public int getinstall_limit() {
        return pref.getInt(Preferences.install_limit, 0);
    }

    /**
     * daily_check_in is an int with 0 as its unset value.
     */
    public void setdaily_check_in(int daily_check_in) {
        editor.putInt(Preferences.daily_check_in, daily_check_in);
        editor.commit();
    }

    public int getdaily_check_in() {
        return pref.getInt(Preferences.daily_check_in, 0);
    }


    /**
     * parent_code_verify is an int separate from the String parent codes and point values above.
     */
    public void setparent_code_verify(int parent_code_verify) {
        editor.putInt(Preferences.parent_code_verify, parent_code_verify);
        editor.commit();
    }

    public int getparent_code_verify() {
        return pref.getInt(Preferences.parent_code_verify, 0);
    }


    /**
     * todays_task is stored as an int and read back unchanged. Resetting it is up to the callers.
     */
    public void settodays_task(int todays_task) {
        editor.putInt(Preferences.todays_task, todays_task);
        editor.commit();
    }

    public int gettodays_task() {
        return pref.getInt(Preferences.todays_task, 0);
    }

    /**
     * spin is an int key distinct from spin_counter, spin_limit and spin_value.
     */
    public void setspin(int spin) {
        editor.putInt(Preferences.spin, spin);
        editor.commit();
    }

    public int getspin() {
        return pref.getInt(Preferences.spin, 0);
    }

    /**
     * parent_got_point is an int with 0 as its default. It is not tied to parent_Point_limit.
     */
    public void setparent_got_point(int parent_got_point) {
        editor.putInt(Preferences.parent_got_point, parent_got_point);
        editor.commit();
    }

    public int getparent_got_point() {
        return pref.getInt(Preferences.parent_got_point, 0);
    }

    /**
     * card_1 and card_2 are int keys separate from the card1 and card2 limit, value and visibility
     * keys.
     */
    public void setcard_1(int card_1) {
        editor.putInt(Preferences.card_1, card_1);
        editor.commit();
    }

    public int getcard_1() {
        return pref.getInt(Preferences.card_1, 0);
    }

    public void setcard_2(int card_2) {
        editor.putInt(Preferences.card_2, card_2);
        editor.commit();
    }

    public int getcard_2() {
        return pref.getInt(Preferences.card_2, 0);
    }

    /**
     * like_count and isLikeCount are different int keys. Updating one never changes the other.
     */
    public void setlike_count(int like_count) {
        editor.putInt(Preferences.like_count, like_count);
        editor.commit();
    }

    public int getlike_count() {
        return pref.getInt(Preferences.like_count, 0);
    }

    /**
     * upload_count is an int. Compare it with getupload_limit to enforce a cap, since neither
     * setter checks the other.
     */
    public void setupload_count(int upload_count) {
        editor.putInt(Preferences.upload_count, upload_count);
        editor.commit();
    }

    public int getupload_count() {
        return pref.getInt(Preferences.upload_count, 0);
    }

    /**
     * isLikeCount is stored as an int with 0 as its default.
     */
    public void setisLikeCount(int isLikeCount) {
        editor.putInt(Preferences.isLikeCount, isLikeCount);
        editor.commit();
    }

    public int getisLikeCount() {
        return pref.getInt(Preferences.isLikeCount, 0);
    }

    /**
     * isfirstRedeem is persisted as an int, unlike the in-memory isREdeem field below.
     */
    public void setisfirstRedeem(int isfirstRedeem) {
        editor.putInt(Preferences.isfirstRedeem, isfirstRedeem);
        editor.commit();
    }

    public int getisfirstRedeem() {
        return pref.getInt(Preferences.isfirstRedeem, 0);
    }

    /**
     * This flag lives only in memory. It is never written to the preferences file, is shared by
     * every instance through the static field, and starts as false again whenever the process
     * restarts.
     */
    public static boolean isREdeem = false;

    /**
     * The whole list is replaced on each call, so adding one entry means reading the String,
     * changing it and writing it back.
     */
    public void setlikeidList(String likeidList) {
        editor.putString(Preferences.likeidList, likeidList);
        editor.commit();
    }

    /**
     * Returns "" when no list was stored, which callers must treat as an empty list.
     */
    public String getlikeidList() {
        return pref.getString(Preferences.likeidList, "");
    }

    /**
     * spin_counter is an int written as given. Example: setspin_counter(getspin_counter() + 1) on
     * a fresh install stores 1, as a read followed by a separate write.
     */
    public void setspin_counter(int spin_counter) {
        editor.putInt(Preferences.spin_counter, spin_counter);
        editor.commit();
    }

    /**
     * Returns 0 until a counter value has been stored.
     */
    public int getspin_counter() {
        return pref.getInt(Preferences.spin_counter, 0);
    }
}
