/*
 * A message dialog with a title, a message and either one button or a row of cancel and option
 * buttons. Its views and mResource are set only in onCreate, which runs on the first show, so
 * setters that touch views or resources must be called after show, as MessageDlgUtil does.
 * onCreate binds the buttons, lets setStyle adjust the stored style fields, and then customStyle
 * applies every stored color, size, bold flag and background at once. The buttons never dismiss
 * the dialog; clicks only reach the listener set for that layout.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.utils.StringUtils;

public class MessageDialog extends Dialog{
    
    /**
     * Public so callers can reach the views directly; they are null until onCreate.
     */
    public Button vBtn, vCancel, vOption;
    
    public TextView vTitle;
    
    public TextView vMessage;

    private LinearLayout vLinearLayout, layoutDouble;
    
    private View vLine1, vLine2, vLine3;
    
    /**
     * Taken from LPMSConfig.sResources in onCreate and used to resolve every color and dimen id
     * below.
     */
    private Resources mResource = null;
    
    /**
     * The fields from here to confirmBtnBg hold resource ids, not values, and customStyle resolves
     * and applies them together; changing one shows only after customStyle runs again.
     */
    private int dlgBg = R.drawable.dialog_message;
    
    private int titleColor = R.color.black;
    
    private int titleSize = R.dimen.font_20; 
    
    private boolean titleBold = true;
    
    private int messageColor = R.color.black;
    
    private int messageSize = R.dimen.font_16;
    
    private boolean messageBold = false;
    
    private int singleBtnTextColor = R.color.blue;
    
    private int singleBtnTextSize = R.dimen.font_20;
    
    private boolean singleBtnTextBold = true;
    
    private int singleBtnBg = R.drawable.iheart_button_5_select;
    
    
    private int cancelBtnTextColor = R.color.blue;
    
    private int cancelBtnTextSize = R.dimen.font_20;
    
    private boolean cancelBtnTextBold = true;
    
    private int cancelBtnBg = R.drawable.iheart_button_6_select;
    
    private int confirmBtnTextColor = R.color.blue;
    
    private int confirmBtnTextSize = R.dimen.font_20;
    
    private boolean confirmBtnTextBold = true;
    
    private int confirmBtnBg = R.drawable.iheart_button_7_select;
    
    /**
     * Set by the three-argument constructor; any value other than STYLE_TWO leaves the defaults
     * unchanged in setStyle.
     */
    private int style = STYLE_ONE;
    
    public static final int STYLE_ONE = 0x01;
    
    public static final int STYLE_TWO = 0x02;
    
    private View.OnClickListener onMessageDlgClickListener;
    
    public MessageDialog(Context context) {
        super(context);
        style = STYLE_ONE;
    }
    
    public MessageDialog(Context context, int theme) {
        super(context, theme);
        style = STYLE_ONE;
    }
    
    /**
     * menu becomes the style; for example, STYLE_TWO makes the message bold and the option text
     * plain once onCreate runs.
     */
    public MessageDialog(Context context, int menu, int theme) {
        super(context, theme);
        style = menu;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mResource = LPMSConfig.sResources;
        setContentView(getLayout());
        initView();
        bindSlot();
        // setStyle must run before customStyle, because it only edits the fields that customStyle
        // then applies.
        setStyle();
        customStyle();
    }

    private int getLayout() {
        return R.layout.message_dialog_layout;
    }


    private void initView() {
        vTitle = (TextView) findViewById(R.id.title);
        vMessage = (TextView) findViewById(R.id.message);
        vBtn = (Button) findViewById(R.id.btn_message_dlg);
        
        layoutDouble = (LinearLayout) findViewById(R.id.layout_two_btn);
        vCancel = (Button) findViewById(R.id.vcancel);
        vOption = (Button) findViewById(R.id.voption);
        
        vLine1 = findViewById(R.id.vline1);
        vLine2 = findViewById(R.id.vline2);
        vLine3 = findViewById(R.id.split);
        vLinearLayout = (LinearLayout) findViewById(R.id.linearLayout1);
        
        // Clears any text from the layout, so nothing shows until setTitle and setMessage are
        // called.
        vTitle.setText("");
        vMessage.setText("");
        
    }


    private void bindSlot() {
        vBtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The single button only forwards the click; without a listener nothing happens
                // and the dialog stays open.
                if (onMessageDlgClickListener != null) {
                    onMessageDlgClickListener.onClick(v);
                }
            }
        });
        
        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two-button row reports to MessageDlgClickListener, which is separate from
                // the single-button listener.
                if(onClickListener!=null)
                    onClickListener.clickCancel();
            }
        });
        
        vOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener!=null)
                    onClickListener.clickOption();
            }
        });
    }

    /**
     * Type 1 picks dlg_msg_bg for the window, the layout and both row buttons; any other value
     * picks dialog_message. Because it reruns customStyle, it needs onCreate to have run and
     * resets colors or sizes set directly on views.
     */
    public void setDlgBg(int type){
    	
    	if(type==1){
    		cancelBtnBg = R.drawable.dlg_msg_bg;
        	dlgBg = R.drawable.dlg_msg_bg;
        	confirmBtnBg = R.drawable.dlg_msg_bg;
    	}else{
    		cancelBtnBg = R.drawable.dialog_message;
        	dlgBg = R.drawable.dialog_message;
        	confirmBtnBg = R.drawable.dialog_message;
    	}
    	customStyle();
    }
    
    /**
     * Stores the id so a later customStyle keeps it, and applies it at once; vLinearLayout is null
     * before onCreate.
     */
    public void setCustomDlgBG( int custom_dlg_bg){
    	dlgBg = custom_dlg_bg;
    	getWindow().setBackgroundDrawableResource(dlgBg);
		vLinearLayout.setBackgroundResource(dlgBg);
    }
    
    /**
     * Both ids are stored even when not positive, but only positive ones are applied now; a later
     * customStyle applies whatever was stored.
     */
    public void setBtnBG( int btnCancelBG, int btnConfirmBG){
    	cancelBtnBg = btnCancelBG;
    	confirmBtnBg = btnConfirmBG;
    	if(btnCancelBG>0){
    		if(vCancel!=null){
	    		vCancel.setBackgroundResource(btnCancelBG);
    		}
    	}
    	if(btnConfirmBG>0){
    		if(vOption!=null){
    			vOption.setBackgroundResource(confirmBtnBg);
    		}
    	}
    }
    
    /**
     * Overwrites anything set directly on these views, such as setTextColor or setPrimeOptionText,
     * with the stored fields.
     */
    private void customStyle() {
    	//custom bg
		getWindow().setBackgroundDrawableResource(dlgBg);
		vLinearLayout.setBackgroundResource(dlgBg);
        //Title
		vTitle.setTextColor(mResource.getColor(titleColor));
        vTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,mResource.getDimensionPixelSize(titleSize));
        vTitle.getPaint().setFakeBoldText(titleBold);  
        //Message
        vMessage.setTextColor(mResource.getColor(messageColor));
        vMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX,mResource.getDimensionPixelSize(messageSize));
        vMessage.getPaint().setFakeBoldText(messageBold); 
        //SingleButton
        vBtn.setTextColor(mResource.getColor(singleBtnTextColor));
        vBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,mResource.getDimensionPixelSize(singleBtnTextSize));
        vBtn.getPaint().setFakeBoldText(singleBtnTextBold);  
        vBtn.setBackgroundResource(singleBtnBg);
        //DoubleButton
        vCancel.setTextColor(mResource.getColor(cancelBtnTextColor));
        vCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX,mResource.getDimensionPixelSize(cancelBtnTextSize));
        vCancel.getPaint().setFakeBoldText(cancelBtnTextBold);
        vCancel.setBackgroundResource(cancelBtnBg);
        vOption.setTextColor(mResource.getColor(confirmBtnTextColor));
        vOption.setTextSize(TypedValue.COMPLEX_UNIT_PX,mResource.getDimensionPixelSize(confirmBtnTextSize));
        vOption.getPaint().setFakeBoldText(confirmBtnTextBold);
        vOption.setBackgroundResource(confirmBtnBg);
    }

	/**
	 * An empty title uses GONE, so the layout closes the gap it leaves.
	 */
	public void setTitle(String title){
        if(!StringUtils.isEmpty(title)){
            vTitle.setVisibility(View.VISIBLE);
            vTitle.setText(title);
        }else{
            vTitle.setVisibility(View.GONE);
        }
    }
    /**
     * Only the title becomes multi-line; the message is untouched.
     */
    public void setTextLines(){
        vTitle.setSingleLine(false);
    }
    
    /**
     * Unlike setTitle, an empty message uses INVISIBLE, so its space stays in the layout.
     */
    public void setMessage(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            vMessage.setVisibility(View.VISIBLE);
        	vMessage.setText(msg);
        } else {
        	vMessage.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * The null check makes this a no-op before onCreate.
     */
    public void setMessageGravity(int gravity){
        if(vMessage!=null)vMessage.setGravity(gravity);
    }
    /**
     * Takes a color resource id resolved through mResource, whereas setContentTextColor takes a
     * color value.
     */
    public void setTextColor(int color){
    	vMessage.setTextColor(mResource.getColor(color));
    }
    
    public void setContentTextColor(int color){
    	vMessage.setTextColor(color);
    }
    
    /**
     * Empty text keeps the button's current text, and before onCreate the call does nothing.
     */
    public void setBtnText(String btnText) {
        if (vBtn == null) {
            return;
        }
        
        
        if (!StringUtils.isEmpty(btnText)) {
        	vBtn.setText(btnText);
        }
    }

    public void setBtnText(String btnText, int color) {
        if (vBtn == null) {
            return;
        }
        
        if (!StringUtils.isEmpty(btnText)) {
        	vBtn.setText(btnText);
        	vBtn.setTextColor(color);
        }
    }
    
    /**
     * Unlike the two-argument form, there is no empty check, so empty text shows an empty button.
     */
    public void setCancelText(String btnText) {
        vCancel.setText(btnText);
    }
    
    public void setCancelText(String btnText, int color) {
    	// Empty text hides the button with GONE, and nothing here makes it visible again if text
    	// comes later.
    	if (TextUtils.isEmpty(btnText)) {
    		vCancel.setVisibility(View.GONE);
		}else {
			vCancel.setText(btnText);
	        vCancel.setTextColor(color);
		}
    }
    
    public void setOptionText(String btnText) {
    	if (TextUtils.isEmpty(btnText)) {
    		vOption.setVisibility(View.GONE);
		}else {
			vOption.setText(btnText);
		}
    }
    
    public void setOptionText(String btnText, int color) {
    	if (TextUtils.isEmpty(btnText)) {
    		vOption.setVisibility(View.GONE);
		}else {
			vOption.setText(btnText);
			vOption.setTextColor(color);
		}
    }
    
    /**
     * txtsize is a dimen resource id, converted to pixels through mResource.
     */
    public void setPrimeCancelText(String btnText,int color,int txtsize){
        // Like setPrimeOptionText, this does not store the color, so a later customStyle
        // reapplies cancelBtnTextColor.
        vCancel.setText(btnText);
        vCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX,mResource.getDimensionPixelSize(txtsize));
        vCancel.setTextColor(color);
    }
    
    public void setPrimeOptionText(String btnText,int color,int txtsize){
        vOption.setText(btnText);
        vOption.setTextSize(TypedValue.COMPLEX_UNIT_PX,mResource.getDimensionPixelSize(txtsize));
        vOption.setTextColor(color);
    }
    
    /**
     * true shows the cancel/option row and hides the single button, false the reverse; the hidden
     * one is GONE, so only one takes space.
     */
    public void setDoubleVisible(boolean isVisible) {
        if (isVisible) {
            layoutDouble.setVisibility(View.VISIBLE);
            vBtn.setVisibility(View.GONE);
        }else {
            layoutDouble.setVisibility(View.GONE);
            vBtn.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Only STYLE_TWO changes anything: the option text loses bold and the message gains it.
     */
    private void setStyle() {
        switch (style) {
        case STYLE_ONE:
            break;
            
        case STYLE_TWO:
            confirmBtnTextBold = false;
            messageBold = true;
            break;
        default:
            break;
        }
    }
    
    
    /**
     * Listener for the cancel and option buttons; it can be set at any time, since the click
     * handlers read it only when clicked.
     */
    private MessageDlgClickListener onClickListener;
    public void setOnClickListener(MessageDlgClickListener l) {
        onClickListener = l;
    }
    
    public interface MessageDlgClickListener{
        public void clickCancel();
        public void clickOption();
    }
    
    public void setOnMessageDlgClickListener(View.OnClickListener onClickListener) {
        onMessageDlgClickListener = onClickListener;
    }
}
