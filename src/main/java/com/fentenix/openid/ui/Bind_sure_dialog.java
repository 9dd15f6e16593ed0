/*
 * Builds the content of a confirmation dialog. A full-screen `FrameLayout` holds a 280 dp wide
 * vertical panel drawn with a dialog background. The panel contains a `TitleBarView` header, a
 * username `EditText` with a label drawn over its left side, and a row in which cancel and next
 * buttons share the width equally. The public IDs (21777–21779) let a controller read the username
 * and handle both buttons. Unlike the other two screens, the header here comes from `TitleBarView`
 * and the frame gets no background color.
 */
package com.fentenix.openid.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.ButtonBackgrounds;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.ButtonDrawables;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.view.TitleBarView;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DisplayUtils;

/**
 *绑定确认界面包装类
 */
public class Bind_sure_dialog {
	public static final int ID_USER_NAME_EIDT = 21777;
	public static final int ID_SURE_BTN = 21778;
	public static final int ID_CANCEL_BTN = 21779;
	
	public static View getView(Activity activity){
		FrameLayout main_layout=new FrameLayout(activity);
		main_layout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		LinearLayout dialog_layout = new LinearLayout(activity);
		main_layout.addView(dialog_layout);
		// Both values are 280 dp. `width` fixes the panel width, while `height` is used only as
		// the minimum width, so the panel's height still wraps its content.
		int width=DisplayUtils.dipToPx(280, activity);
		int height=DisplayUtils.dipToPx(280, activity);
		dialog_layout.setLayoutParams(new FrameLayout.LayoutParams(width,LayoutParams.WRAP_CONTENT));
		dialog_layout.setOrientation(LinearLayout.VERTICAL);
		dialog_layout.setBackgroundDrawable(ButtonDrawables.getDialogBackground(activity));
		dialog_layout.setMinimumWidth(height);
		//titlbar
		FrameLayout titleBarLayout = new FrameLayout(activity);
		ResourceLookup.getInstance(activity);
		// The header wrapper gets the shared "titlebar" id through the same lookup order used by
		// the other screens.
		titleBarLayout.setId(ResourceLookup.getId("titlebar"));
		titleBarLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		View titleBar = TitleBarView.getView(activity);
		titleBarLayout.addView(titleBar);
		dialog_layout.addView(titleBarLayout);
		//dailog tip
		TextView subject = new TextView(activity);
		ResourceLookup.getInstance(activity);
		subject.setId(ResourceLookup.getId("dlg_tv"));	
		final int RATIO=DisplayUtils.dipToPx(5, activity);	
		final int MARGINB=DisplayUtils.dipToPx(70, activity);	
		final int MARGIN=DisplayUtils.dipToPx(50, activity);	
		final int PADDING=DisplayUtils.dipToPx(10, activity);	
		final int MARGINFIR=DisplayUtils.dipToPx(12, activity);	
		final int PADDINGmin=DisplayUtils.dipToPx(15, activity);	
		
		RelativeLayout userNameEdit=new RelativeLayout(activity);
		RelativeLayout.LayoutParams layoutParamsEdit=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		userNameEdit.setLayoutParams(layoutParamsEdit);
		// The username row is a `RelativeLayout` so the label can overlay the field.
		dialog_layout.addView(userNameEdit);
		
		EditText user_name_edit= new EditText(activity);
		user_name_edit.setId(ID_USER_NAME_EIDT);	
		user_name_edit.setSingleLine();
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// Margins of 10 dp at the sides and 50 dp above and below leave the field with wide
		// vertical space inside the panel.
		layoutParams.setMargins(PADDING,MARGIN,PADDING,MARGIN);
		final int EDITLEFT_PADDING=DisplayUtils.dipToPx(72, activity);
		// The 72 dp left padding keeps typed text to the right of the "用户名：" label drawn over it.
		user_name_edit.setPadding(EDITLEFT_PADDING,0,0,0); 
		user_name_edit.setHint("1-39位字符 ");
		user_name_edit.setBackgroundDrawable(ButtonDrawables.getEditBackground(activity));
		user_name_edit.setHeight(DisplayUtils.dipToPx(38, activity));
		// The params are passed to `addView` instead of being set on the view beforehand;
		// `addView` applies them to the child.
		userNameEdit.addView(user_name_edit,layoutParams);
		
		TextView userNameText=new TextView(activity);
		userNameText.setText("用户名：");
		userNameText.setTextColor(Color.parseColor("#444444"));
		userNameText.setTextSize(16);
		RelativeLayout.LayoutParams userNameTextParams=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The label is added after the field so it draws on top. Centering it vertically aligns it
		// with the field, which is centered the same way between its 50 dp margins.
		userNameTextParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		userNameTextParams.setMargins(MARGINFIR,0,RATIO,0);
		userNameEdit.addView(userNameText,userNameTextParams);
		
		LinearLayout next_step_layout=new LinearLayout(activity);
		android.widget.LinearLayout.LayoutParams next_step_layout_params = new android.widget.LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		// The row's bottom padding is 15 dp, against 10 dp on the other sides, leaving a little
		// more room above the panel's lower edge.
		next_step_layout.setPadding(PADDING, PADDING, PADDING, PADDINGmin);
		next_step_layout.setLayoutParams(next_step_layout_params);
		next_step_layout.setOrientation(LinearLayout.HORIZONTAL);
		dialog_layout.addView(next_step_layout);
		final int BUTTONPADDING=DisplayUtils.dipToPx(7, activity);
		
		final int BUTTON_HEIGTH=DisplayUtils.dipToPx(40, activity);
		Button cancleButton=new Button(activity);
		cancleButton.setId(ID_CANCEL_BTN);
		// Zero width with weight 1 on each button splits the row equally. For example, 280 dp of
		// panel minus 10 dp padding on each side leaves 260 dp; the 5 dp inner margins on each
		// button leave a 10 dp gap, so each button gets 125 dp.
		LinearLayout.LayoutParams cancleparams=new LinearLayout.LayoutParams(0, BUTTON_HEIGTH);
		cancleparams.weight=1;
		cancleparams.setMargins(0, 0, RATIO, 0);
		cancleButton.setLayoutParams(cancleparams);
		cancleButton.setText("取消");
		cancleButton.setBackgroundDrawable(ButtonBackgrounds.getCancelBackground(activity));
		cancleButton.setTextColor(Color.parseColor("#808080"));
		cancleButton.setPadding(BUTTONPADDING, BUTTONPADDING, BUTTONPADDING, BUTTONPADDING);
		// Text size comes from `DisplayUtils.getTextSize` rather than the fixed 20 used on the
		// other screens.
		cancleButton.setTextSize(DisplayUtils.getTextSize(activity));
		next_step_layout.addView(cancleButton);
		
		Button giveButton=new Button(activity);
		giveButton.setId(ID_SURE_BTN);
		LinearLayout.LayoutParams givebparams=new LinearLayout.LayoutParams(0,BUTTON_HEIGTH);
		givebparams.weight=1;
		givebparams.setMargins(RATIO, 0, 0, 0);
		giveButton.setLayoutParams(givebparams);
		giveButton.setText("下一步");
		giveButton.setBackgroundDrawable(ButtonBackgrounds.getHighlightBackground(activity));
		giveButton.setTextColor(Color.parseColor("#cc6600"));
		giveButton.setPadding(BUTTONPADDING, BUTTONPADDING, BUTTONPADDING, BUTTONPADDING);
		giveButton.setTextSize(DisplayUtils.getTextSize(activity));
		next_step_layout.addView(giveButton);
		return main_layout;
		
	}
}
