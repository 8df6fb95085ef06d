/*
 * Builds custom-view Toasts from the dlg_toast_view layout, each created from the application
 * context in ZentaliaApplication.me whatever context is passed. show reuses one shared plain
 * Toast, so repeated calls replace its text rather than stacking new toasts.
 */
package com.galsaza.view.dlg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;

public class DlgToast 
{
	/**
	 * Created lazily by show and reused by every later show call.
	 */
	private static Toast mToast;
	
	private static View makeToastView(Context context)
	{
		return LayoutInflater.from(context).inflate(R.layout.dlg_toast_view, null);
	}
	
    /**
     * Returns a long-duration toast that the caller must show. An icon id of 0 hides the icon, and
     * a null title keeps the layout's own text.
     */
    public static Toast makeToast(Context activity, int toastIconID, String toastTitle)
	{
    	
		View dview = makeToastView(ZentaliaApplication.me);
		TextView vtitle = (TextView) dview.findViewById(R.id.vtitle);
		ImageView vicon = (ImageView) dview.findViewById(R.id.vicon);
		Toast toast = new Toast(ZentaliaApplication.me);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(dview);
		if (toastIconID == 0)
		{
			vicon.setVisibility(View.GONE);
		}
		else 
		{
			vicon.setBackgroundResource(toastIconID);
		}
		if(toastTitle != null) vtitle.setText(toastTitle);
		return toast;
	}
	
    /**
     * Short-duration variant with the black background shape, placed at the given gravity with
     * zero x and y offsets.
     */
    public static Toast makeToast(Context activity,int toastIconID,String toastTitle,int gravity){
    	View dview = makeToastView(ZentaliaApplication.me);
    	dview.setBackgroundResource(R.drawable.dlg_toast_bgshape_balck);
		TextView vtitle = (TextView) dview.findViewById(R.id.vtitle);
		ImageView vicon = (ImageView) dview.findViewById(R.id.vicon);
		Toast toast = new Toast(ZentaliaApplication.me);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(dview);
		toast.setGravity(gravity, 0, 0);
		if (toastIconID == 0)
		{
			vicon.setVisibility(View.GONE);
		}
		else
		{
			vicon.setBackgroundResource(toastIconID);
		}
		if(toastTitle != null) vtitle.setText(toastTitle);
		return toast;
	}
    
	/**
	 * Wraps a view the caller has already built; the activity argument is not read.
	 */
	public static Toast makeToast(Activity activity, View cview)
	{
		Toast toast = new Toast(ZentaliaApplication.me);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(cview);
		return toast;
	}

    /**
     * Each call sets the text and shows the same toast again, so a quick second call updates the
     * visible message.
     */
    @SuppressLint("ShowToast")
    public static Toast show(String msg)
	{
	    if(mToast==null){
	        mToast = Toast.makeText(ZentaliaApplication.me, "", Toast.LENGTH_SHORT);
        }
        mToast.setText(msg);
	    mToast.show();
	    return mToast;


	}
}
