/*
 * Keeps one pending feedback item (subject, email, description) in a private preferences file so
 * it survives restarts. Callers reach it through the single eagerly built instance from getMe,
 * whose four methods forward straight to the static FeedbackHeap helpers. setHeap and IsHeap are
 * synchronized on that instance, while clearHeap and getHeap are not. getHeap does not look at the
 * stored flag, so callers check IsHeap first to tell a saved item from an empty one.
 */
package com.galsaza.action.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.ZentaliaApplication;

public class FeedbackSharePref {
    /**
     * Created when the class loads; the private constructor below keeps this the only instance.
     */
    private static final FeedbackSharePref me = new FeedbackSharePref();
    
    private FeedbackSharePref(){}

    public synchronized void setHeap(LogInfoItem item){
        FeedbackHeap.setHeap(item);
    }

    public synchronized boolean IsHeap(){
        return FeedbackHeap.isHeap();
    }

    public void clearHeap(){
        FeedbackHeap.clearHeap();
    }

    public LogInfoItem getHeap(){
        return FeedbackHeap.getHeap();
    }

    public static FeedbackSharePref getMe(){
        return me;
    }

    /**
     * Holds at most one pending feedback item in the "heap name" preferences file. Every call
     * fetches the preferences again through ZentaliaApplication.me, so the application must
     * already exist.
     */
    public static class FeedbackHeap{
        /**
         * Reassigned on every call, so it only holds the handle from the most recent call.
         */
        private static SharedPreferences spref;
        private static final String Feedback_Name = "heap name";
        private static final String exist = "exist_heep";
        private static final String subject = "subject";
        private static final String email = "email";
        private static final String desc = "desc";

        public static void setHeap(LogInfoItem item){
            spref = ZentaliaApplication.me.getSharedPreferences(Feedback_Name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spref.edit();
            // Wiping the file first means a new item fully replaces any earlier one, so at most
            // one is stored.
            editor.clear();
            editor.putBoolean(exist, true);
            editor.putString(subject, item.subject);
            editor.putString(email, item.email);
            editor.putString(desc, item.desc);
            // commit writes synchronously; its boolean result is not checked.
            editor.commit();
        }

        public static boolean isHeap(){
            spref = ZentaliaApplication.me.getSharedPreferences(Feedback_Name, Context.MODE_PRIVATE);
            return spref.getBoolean(exist, false);
        }

        public static void clearHeap(){
            spref = ZentaliaApplication.me.getSharedPreferences(Feedback_Name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spref.edit();
            // Resets the flag and blanks the strings instead of removing the keys, so a later
            // getHeap returns three empty strings.
            editor.putBoolean(exist, false);
            editor.putString(subject, "");
            editor.putString(email, "");
            editor.putString(desc, "");
            editor.commit();
        }

        public static LogInfoItem getHeap(){
            spref = ZentaliaApplication.me.getSharedPreferences(Feedback_Name, Context.MODE_PRIVATE);
            // Only subject, email and desc are filled in; each falls back to an empty string when
            // its key is absent.
            LogInfoItem item = new LogInfoItem();
            item.subject = spref.getString(subject, "");
            item.email = spref.getString(email, "");
            item.desc = spref.getString(desc, "");
            return item;
        }
    }
}
