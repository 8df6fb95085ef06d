/*
 * Provides a smaller base fragment for wizard steps, paired with its own IPrevOrNextListener.
 * After inflating a layout, subclasses call bindSlots4StepPrevNext to route the prev and next
 * buttons to the empty onClickPrev and onClickNext overrides. In fullscreen mode the same call
 * runs LinkDeviceAddActivity.translateHeaderMenu once after layout. The other helpers look up the
 * buttons and title by id on each call to set text or visibility, and each assumes that view is
 * present in contentView.
 */
package com.galsaza.view.pagesmsccontent.easylink.new_easylink;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavorio.bar.app.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class FragEasyNewLinkBackBase extends Fragment implements IPrevOrNextListener
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
    	// getClass() gives the runtime subclass, so each page logs under its own name.
    	LogsUtil.i("UI", "page="+this.getClass().getSimpleName()+":onCreate");
	}
	
	/**
	 * contentView must contain the prev button, and for setNextTitle the next button, or a
	 * NullPointerException is thrown.
	 */
	public void setPrevTitle(View contentView, String prevTitle)
	{
		Button btnPrev = (Button)contentView.findViewById(R.id.veasy_link_prev);
		btnPrev.setText(prevTitle);
	}

	public void setNextTitle(View contentView, String nextTitle)
	{
	    Button btnNext = (Button)contentView.findViewById(R.id.veasy_link_next);
	    btnNext.setText(nextTitle);
	}

	public void setHeaderTitle(View contentView, String headerTitle)
	{
		// Only the text is set and the typeface is left as it is; the title view must exist.
		TextView container = (TextView) contentView.findViewById(R.id.vtxt_title);
		container.setText(headerTitle);
	}

	public void bindSlots4StepPrevNext(final View cview)
	{
        if(isTranslateHeaderMenuEnabled())
        {
            cview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Removed on the first callback, so the header translation runs once after
                    // layout.
                    cview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    LinkDeviceAddActivity.translateHeaderMenu(cview);
                }
            });
        }
		cview.findViewById(com.galsaza.R.id.easy_link_step_btm);
		// A missing button is skipped, so a layout may omit either one.
		View btnPrev = cview.findViewById(R.id.veasy_link_prev);
		if(btnPrev!=null)
		{
		    btnPrev.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) 
                {
                    onClickPrev();
                }
		        
		    });
		}
		
		View btnNext = cview.findViewById(R.id.veasy_link_next);
		if(btnNext!=null)
		{
            btnNext.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) 
                {
                    onClickNext();
                }
                
            });
		}
		
		
	}

	/**
	 * Empty defaults for subclasses to override.
	 */
	@Override
   public void onClickPrev() {
       
   }

	@Override
   public void onClickNext() {
       
   }
	
    /**
     * The Gone helpers free the view's layout space, while the InVisible helpers keep it. The view
     * must exist, because showView and showInVisibleView dereference it without a null check.
     */
    public void showPrevViewGone(View contentView, boolean isShow)
    {
        View btnPrev = contentView.findViewById(R.id.veasy_link_prev);
        showView(btnPrev, isShow);
    }
    
    public void showNextViewGone(View contentView, boolean isShow)
    {
        View btnNext = contentView.findViewById(R.id.veasy_link_next);
        showView(btnNext, isShow);
    }
    
    public void showHeaderTitleView(View contentView, boolean isShow)
    {
        View btnNext = contentView.findViewById(R.id.vtxt_title);
        showView(btnNext, isShow);
    }
    
    public void showPrevViewInVisible(View contentView, boolean isShow)
    {
        View btnPrev = contentView.findViewById(R.id.veasy_link_prev);
        showInVisibleView(btnPrev, isShow);
    }
    
    public void showNextViewInVisible(View contentView, boolean isShow)
    {
        View btnNext = contentView.findViewById(R.id.veasy_link_next);
        showInVisibleView(btnNext, isShow);
    }
    
    private void showInVisibleView(View view, boolean isShow)
    {
        if(isShow)
        {
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.INVISIBLE);
        }
        
    }
    
    private void showView(View view, boolean isShow)
    {
        if(isShow)
        {
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.GONE);
        }
        
    }
    
    /**
     * True only in LinkDeviceAddActivity fullscreen mode; subclasses may override it per step.
     */
    protected boolean isTranslateHeaderMenuEnabled()
    {
        if(!LinkDeviceAddActivity.isFullscreen())
        {
            return false;
        }else
        {
            return true;
        }

    }
    
    /**
     * Returns the simple runtime class name plus one space; an anonymous subclass yields a single
     * space.
     */
    public String getClassName()
    {
        if(getClass() == null)
        {
            return " ";
        }
        
        if(getClass().getSimpleName() == null)
        {
            return " ";
        }else
        {
            return getClass().getSimpleName() +" " ;
        }
        
    }
}
