/*
 * Builds a card-payment screen entirely in code, with no XML layout, and returns it as a
 * RelativeLayout root. The root has a 48 dp title bar pinned to the top and a submit button pinned
 * to the bottom. A ScrollView fills the space between them. Its one vertical LinearLayout stacks
 * the card-number row, a bank-info row, a panel of phone, SMS code, expiry and CVV2 fields, and a
 * protocol checkbox row. Every id comes from ResourceHelper by name, and RelativeLayout rules look
 * those names up again to point at other views, so other code finds the fields through the same
 * names. A hidden FrameLayout holding a WebView is added last, so it covers the whole form once it
 * is made visible.
 */
package com.lanmevia.sdk.activity.res2jar.payform;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanmevia.sdk.activity.res2jar.ResourceHelper;
import com.lanmevia.sdk.activity.res2jar.drawable.DrawableFactory;
import com.lanmevia.sdk.activity.res2jar.drawable.ShapeFactory;
import com.lanmevia.sdk.activity.utils.DimenUtils;

/**
 * Has no fields and keeps no state, so each call to createPayView builds a brand-new view tree
 * that no parent holds yet; the caller must attach it, for example as the activity's content view.
 */
public final class PayFormLayout
{
	
	/**
	 * 生成外壳
	 */
	public static View createPayView(Activity context)
	{
		// 根节点
		RelativeLayout root = new RelativeLayout(context);
		// The root is a RelativeLayout, so its direct children (title bar, scroll area, submit
		// button, result frame) are placed by rules that refer to sibling ids, not by the order
		// they are added in.
		root.setBackgroundDrawable(DrawableFactory.pageBackground(context));
		root.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// 头布局相对
		RelativeLayout titleLayout = new RelativeLayout(context);
		// The title bar's id must match the one looked up later for the scroll view's BELOW rule;
		// both calls use the name "title_ly".
		titleLayout.setId(ResourceHelper.getInstance(context).getId("title_ly"));
		titleLayout.setBackgroundDrawable(DrawableFactory
				.titleBackground(context));
		// A fixed 48 dp height is used here, while the rows below use WRAP_CONTENT and size to
		// their content.
		int titleHeight = DimenUtils.dip2px(context, 48);
		RelativeLayout.LayoutParams titleBarParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, titleHeight);
		titleBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		root.addView(titleLayout, titleBarParams);
		// logo
		ImageView image = new ImageView(context);
		image.setId(ResourceHelper.getInstance(context).getId("image"));
		image.setBackgroundDrawable(ResourceHelper.getInstance(context)
				.getDrawable("pay_onclieck_logo"));
		int logoHeight = DimenUtils.dip2px(context, 40);
		int logoWidth = DimenUtils.dip2px(context, 135);
		LayoutParams rlpImg = new RelativeLayout.LayoutParams(logoWidth,
				logoHeight);
		rlpImg.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		rlpImg.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);//添加此行，图标将在垂直方向占百分之50处
		// These two spacings, 10 dp and 5 dp in pixels, are reused as margins and padding all the
		// way down the method, so changing one value here shifts many views at once.
		int with_10 = DimenUtils.dip2px(context, 10);
		int with_5 = DimenUtils.dip2px(context, 5);
		// Only a left margin is set, which keeps the logo 10 dp in from the left edge of the title
		// bar.
		rlpImg.setMargins(with_10, 0, 0, 0);
		titleLayout.addView(image, rlpImg);
		// title
		TextView title = new TextView(context);
		title.setId(ResourceHelper.getInstance(context).getId("title"));
		title.setText(ResourceHelper.getInstance(context).getString("fastpay_title"));
		title.setTextColor(Color.parseColor("#4a74a3"));
		title.setTextSize(21);
		LayoutParams rlpTitle = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The RIGHT_OF rule needs the same id that was given to the logo, so both use the name
		// "image"; if the names differ, the rule falls back to no anchor and the title sits at the
		// left.
		rlpTitle.addRule(RelativeLayout.RIGHT_OF, ResourceHelper.getInstance(context).getId("image"));
		// With ALIGN_PARENT_BOTTOM and a 5 dp bottom margin, the title's baseline area sits near
		// the bar's lower edge rather than centred like the logo.
		rlpTitle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

		rlpTitle.setMargins(0, 0, with_10, with_5);
		titleLayout.addView(title, rlpTitle);

		// 支付选项item
		ScrollView selectScrollView = new ScrollView(context);
		int scrollId = ResourceHelper.getInstance(context).getId("select_sroll");
		selectScrollView.setId(scrollId);
		RelativeLayout.LayoutParams scrollParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		scrollParams.setMargins(with_10, 0, with_10, with_10);
		// The submit button is created near the end of the method, but RelativeLayout resolves
		// rules when it lays out, not when addView runs, so the ABOVE rule works here as long as
		// getId("sumbit") returns the same id that the button is later given.
		scrollParams.addRule(RelativeLayout.ABOVE, ResourceHelper.getInstance(context).getId("sumbit"));
		// With both ABOVE and BELOW set, RelativeLayout fixes the scroll view's top and bottom
		// edges, so its height comes from the gap between the title bar and the submit button
		// rather than from WRAP_CONTENT.
		scrollParams.addRule(RelativeLayout.BELOW, ResourceHelper.getInstance(context).getId("title_ly"));

		root.addView(selectScrollView, scrollParams);
		// A ScrollView accepts only one direct child, so every form row is added to this vertical
		// LinearLayout instead of to the scroll view itself.
		LinearLayout selectLayout = new LinearLayout(context);
		selectLayout.setOrientation(LinearLayout.VERTICAL);

		selectScrollView.addView(selectLayout, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// 卡号输入区域
		RelativeLayout overlayRelativeLayout = new RelativeLayout(context);
		// Being clickable lets the row enter the pressed state when touched, which is what a
		// state-dependent background from ShapeFactory.selector would react to.
		overlayRelativeLayout.setClickable(true);
		overlayRelativeLayout.setId(ResourceHelper.getInstance(context).getId("sp_fee"));
		LinearLayout.LayoutParams cardRowParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The 10 dp top margin separates the card row from the top of the scroll area; the same
		// top margin is repeated on the phone panel and the checkbox row.
		cardRowParams.setMargins(0, with_10, 0, 0);
		overlayRelativeLayout.setLayoutParams(cardRowParams);
		Drawable bgLayerDrawable = 
				DrawableFactory.panelBackground(context);
		// With three colours, GradientDrawable spreads them evenly from 0 through 0.5 to 1, so
		// repeating the first colour gives a flat top half that then fades to the last colour
		// toward the bottom.
		int[] gradientColors = new int[] {//渐变色值
		Color.parseColor("#fff5d3"), Color.parseColor("#fff5d3"),
				Color.parseColor("#fffef3") };
		GradientDrawable overlayDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
		overlayDrawable.setCornerRadius(DimenUtils.dip2px(context, 5));
		overlayDrawable.setShape(GradientDrawable.RECTANGLE);
		// The stroke width of 2 is raw pixels and is not converted, unlike the corner radius
		// above, so its visible thickness changes with screen density.
		overlayDrawable.setStroke(2, Color.parseColor("#f59c02"));
		// The two drawables are combined into one background by ShapeFactory.selector, so which
		// one shows depends on that helper and on the row's state.
		overlayRelativeLayout.setBackgroundDrawable(ShapeFactory.selector(
				bgLayerDrawable, overlayDrawable));
		selectLayout.addView(overlayRelativeLayout);
		// 卡号输入框
		EditText cardno = new EditText(context);
		cardno.setId(ResourceHelper.getInstance(context).getId("cardno"));
		cardno.setGravity(Gravity.CENTER_VERTICAL);
		cardno.setHintTextColor(Color.parseColor("#646464"));
		cardno.setSingleLine(true);
		cardno.setTextSize(16);
		cardno.setHint(ResourceHelper.getInstance(context).getString("fastpay_pay_input"));
		int with_3 = DimenUtils.dip2px(context, 3);
		// The 10 dp left padding lines up the typed text with the other inputs, which use the same
		// left padding; the right padding is zero.
		cardno.setPadding(with_10, with_10, 0, with_10);
		int w_80 = DimenUtils.dip2px(context, 80);
		cardno.setMinWidth(w_80);
		cardno.setBackgroundDrawable(ShapeFactory.cardInputBackground(context));
		// setFilters replaces any filter list the field already had, so LengthFilter(25) is the
		// only filter left; it stops typed or pasted text at 25 characters.
		cardno.setFilters(new InputFilter[] { new LengthFilter(25) });
		// The key listener is set after setSingleLine, and it decides which keys and characters
		// the field accepts.
		cardno.setKeyListener(new CardNumberKeyListener());
		// cardno
		LinearLayout.LayoutParams cardNoParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		cardNoParams.setMargins(0, 0, 0, 0);
		// The field is added to a RelativeLayout with LinearLayout.LayoutParams; RelativeLayout
		// converts foreign params through generateLayoutParams, which keeps the width and height
		// but not any RelativeLayout rules.
		overlayRelativeLayout.addView(cardno, cardNoParams);
		// 银行
		RelativeLayout rl_bank = new RelativeLayout(context);
		LinearLayout.LayoutParams bankLLP = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bankLLP.setMargins(0, 0, 0, 0);
		rl_bank.setLayoutParams(bankLLP);
		// 查看更多按钮
		TextView mButtonMore = new TextView(context);
		mButtonMore.setId(ResourceHelper.getInstance(context).getId("ButtonBankMore"));
		mButtonMore.setTextSize(12.0f);
		mButtonMore.setTextColor(Color.parseColor("#1864a4"));
		mButtonMore.setText("查看更多");
		
		RelativeLayout.LayoutParams tvMoreLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvMoreLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		tvMoreLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// This 10 is a raw pixel value, not passed through dip2px like most other margins in the
		// method.
		tvMoreLayoutParams.setMargins(0, 0, 10, 0);
		mButtonMore.setLayoutParams(tvMoreLayoutParams);
		rl_bank.addView(mButtonMore);
		// tv_bank
		TextView bankname = new TextView(context);
		bankname.setId(ResourceHelper.getInstance(context).getId("TextBank"));
		bankname.setTextSize(12);
		RelativeLayout.LayoutParams bankNameParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bankNameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bankNameParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// LEFT_OF the "ButtonBankMore" id keeps the bank text from running under the link at the
		// top right; with MATCH_PARENT width, the text takes whatever space is left to the link's
		// left.
		bankNameParams.addRule(RelativeLayout.LEFT_OF,
				ResourceHelper.getInstance(context).getId("ButtonBankMore"));
		bankNameParams.setMargins(0, 0, 0, 0);
		bankname.setLayoutParams(bankNameParams);
		bankname.setGravity(Gravity.LEFT);
		bankname.setText("支持银行：工行，中银，招行等银行");
		bankname.setTextColor(Color.parseColor("#646464"));
		bankname.setSingleLine(true);
		// MARQUEE with a single line cuts off long text, and the text only scrolls while the
		// TextView is selected or focused; otherwise it shows as a truncated line.
		bankname.setEllipsize(TruncateAt.MARQUEE);
		rl_bank.addView(bankname);
		// The bank row is added straight after the card row with no top margin, so it sits
		// directly under the card input.
		selectLayout.addView(rl_bank);
		// 支持几中银行
		TextView bankNameTV = new TextView(context);
		RelativeLayout.LayoutParams banklp10 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		banklp10.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		banklp10.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		banklp10.setMargins(0, 0, with_5, 0);
		bankNameTV.setLayoutParams(banklp10);
		bankNameTV.setId(ResourceHelper.getInstance(context).getId("text1"));
		bankNameTV.setGravity(Gravity.LEFT);
		bankNameTV.setSingleLine(true);
		int with_7 = DimenUtils.dip2px(context, 7);
		bankNameTV.setPadding(with_10, with_10, with_7, with_10);
		bankNameTV.setEllipsize(TruncateAt.MARQUEE);
		bankNameTV.setTextColor(Color.parseColor("#646464"));
		bankNameTV.setTextSize(16);
		// 箭头的ID
		ImageView hasThreeBankICON = new ImageView(context);
		hasThreeBankICON.setDuplicateParentStateEnabled(true);
		hasThreeBankICON.setId(ResourceHelper.getInstance(context).getId("icon1"));
		int arrowSize = DimenUtils.dip2px(context, 35);
		LayoutParams hasThreeBankiccon10 = new RelativeLayout.LayoutParams(arrowSize,arrowSize);
		hasThreeBankICON.setLayoutParams(hasThreeBankiccon10);
		hasThreeBankiccon10.setMargins(0, 0, with_5, 0);
		hasThreeBankiccon10.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		hasThreeBankiccon10.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		hasThreeBankICON.setScaleType(ScaleType.CENTER_INSIDE);
		hasThreeBankICON.setBackgroundDrawable(ShapeFactory.arrowDrawable(context));

		// 手机号输入LinearLayout
		LinearLayout phoneInputLayout = new LinearLayout(context);
		// This vertical panel stacks, in order, phone input, divider, SMS code row, divider,
		// expiry row, divider and CVV2 input, so the addView calls below set the on-screen order.
		phoneInputLayout.setOrientation(LinearLayout.VERTICAL);
		phoneInputLayout.setBackgroundDrawable(
				DrawableFactory.panelBackground(context));
		LinearLayout.LayoutParams phoneinput10 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		phoneinput10.setMargins(0, with_10, 0, 0);
		selectLayout.addView(phoneInputLayout, phoneinput10);

		// 手机号输入框
		EditText phoneInput = new EditText(context);
		phoneInput.setId(ResourceHelper.getInstance(context).getId("phone"));
		phoneInput.setGravity(Gravity.CENTER_VERTICAL);
		phoneInput.setHintTextColor(Color.parseColor("#646464"));
		phoneInput.setSingleLine(true);
		phoneInput.setTextSize(16);
		// LengthFilter(11) caps the phone number at 11 characters; PhoneKeyListener then limits
		// which keys the field accepts.
		phoneInput.setFilters(new InputFilter[] { new LengthFilter(11) });
		phoneInput.setKeyListener(new PhoneKeyListener());
		phoneInput.setHint(ResourceHelper.getInstance(context).getString("fastpay_pay_input_phone"));
		phoneInput.setPadding(with_10, with_10, 0, with_10);
		phoneInput.setMinWidth(w_80);
		phoneInput.setBackgroundDrawable(ShapeFactory.phoneInputBackground(context));

		LinearLayout.LayoutParams phoneInputP10 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		phoneInputP10.setMargins(0, 0, 0, 0);
		phoneInputLayout.addView(phoneInput, phoneInputP10);

		View view = new View(context);
		view.setBackgroundColor(Color.parseColor("#b0b0b0"));
		// The 2 here is a height in raw pixels, giving a thin divider whose thickness varies with
		// screen density; the other dividers use the same value.
		phoneInputLayout.addView(view, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 2));

		// 手机短信认证RelativeLayout
		RelativeLayout codeInputLayout = new RelativeLayout(context);
		// The code row is attached to the panel before its children exist; this works because
		// children added to it later still show inside it.
		phoneInputLayout.addView(codeInputLayout, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// 短信认证输入
		EditText phoneCodeInput = new EditText(context);
		phoneCodeInput.setId(ResourceHelper.getInstance(context).getId("code"));
		phoneCodeInput.setGravity(Gravity.CENTER_VERTICAL);
		phoneCodeInput.setHintTextColor(Color.parseColor("#646464"));
		phoneCodeInput.setSingleLine(true);
		phoneCodeInput.setTextSize(16);
		phoneCodeInput.setHint(ResourceHelper.getInstance(context).getString("fastpay_pay_input_code"));
		phoneCodeInput.setPadding(with_10, with_10, 0, with_10);
		phoneCodeInput.setMinWidth(w_80);
		phoneCodeInput.setBackgroundDrawable(ShapeFactory.codeInputBackground());
		// LengthFilter(4) caps the SMS code field at four characters.
		phoneCodeInput.setFilters(new InputFilter[] { new LengthFilter(4) });
		phoneCodeInput.setKeyListener(new CodeKeyListener());
		RelativeLayout.LayoutParams phoneCodeInputP10 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		phoneCodeInputP10.setMargins(0, 0, 0, 0);
		codeInputLayout.addView(phoneCodeInput, phoneCodeInputP10);

		// 获取短信将按钮
		Button getcodeButton = new Button(context);
		getcodeButton.setId(ResourceHelper.getInstance(context).getId("getcode"));
		getcodeButton.setTextSize(16);
		getcodeButton.setText(ResourceHelper.getInstance(context).getString("fastpay_pay_get_code"));
		getcodeButton.setTextColor(Color.WHITE);
		getcodeButton.setPadding(with_5, with_10, with_5, with_10);
		getcodeButton.setGravity(Gravity.CENTER);
		// The normal and pressed gradients run in opposite directions, light to dark and dark to
		// light, and both are handed to ShapeFactory.selector as the button's background.
		int[] normalColors = new int[] {  Color.parseColor("#a1e1ff"), Color.parseColor("#1884ca"), Color.parseColor("#1884ca") };
		GradientDrawable normalBackground = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, normalColors);
		normalBackground.setShape(GradientDrawable.RECTANGLE);
		normalBackground.setStroke(1, Color.parseColor("#addaff"));

		int[] pressedColors = new int[] {  Color.parseColor("#0f75b7"), Color.parseColor("#0f75b7"), Color.parseColor("#87c6e7") };
		GradientDrawable pressedBackground = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, pressedColors);
		pressedBackground.setShape(GradientDrawable.RECTANGLE);
		pressedBackground.setStroke(1, Color.parseColor("#addaff"));
		getcodeButton.setBackgroundDrawable(ShapeFactory.selector(normalBackground, pressedBackground));
		RelativeLayout.LayoutParams getcodeButtonP10 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The button's 10 dp bottom margin adds to the height of the WRAP_CONTENT code row, so the
		// row is at least the button's height plus 10 dp.
		getcodeButtonP10.setMargins(with_10, 0, 0, with_10);
		getcodeButtonP10.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		codeInputLayout.addView(getcodeButton, getcodeButtonP10);

		View lineView = new View(context);
		lineView.setBackgroundColor(Color.parseColor("#b0b0b0"));
		// This is the only divider that gets an id, so it is the only one other code can look up
		// by name.
		lineView.setId(ResourceHelper.getInstance(context).getId("LineID"));
		phoneInputLayout.addView(lineView, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 2));

		// 日期
		LinearLayout dttLinearLayout = new LinearLayout(context);
		// The horizontal row holds, left to right, the expiry label, the month box, the separator
		// text and the year box, in the order they are added below.
		dttLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		phoneInputLayout.addView(dttLinearLayout, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		TextView shixioTV = new TextView(context);
		shixioTV.setText(ResourceHelper.getInstance(context).getString("fastpay_pay_time"));
		shixioTV.setTextColor(Color.parseColor("#9c9c9c"));
		shixioTV.setTextSize(18);
		shixioTV.setGravity(Gravity.CENTER );
		int w_6 = DimenUtils.dip2px(context, 6);
		shixioTV.setPadding(w_6, 0, 0, 0);
		LinearLayout.LayoutParams dateLLP = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dateLLP.setMargins(0, with_5, 0, 0);
		dttLinearLayout.addView(shixioTV, dateLLP);

		// 有效期月
		RelativeLayout rl_month = new RelativeLayout(context);
		rl_month.setClickable(true);
		rl_month.setId(ResourceHelper.getInstance(context).getId("month"));
		// The month box is a fixed 80 dp wide, matching the year box and the minimum width of the
		// text inputs.
		LinearLayout.LayoutParams monthLLP = new LinearLayout.LayoutParams(w_80,
				LayoutParams.WRAP_CONTENT);
		monthLLP.setMargins(with_5, with_5, 0, 0);
		rl_month.setLayoutParams(monthLLP);

		rl_month.setBackgroundDrawable(ShapeFactory.dateBoxBackground(context));

		dttLinearLayout.addView(rl_month);

		// 有效期月文本
		TextView month_text = new TextView(context);
		RelativeLayout.LayoutParams monthlp10 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		monthlp10.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		monthlp10.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		monthlp10.setMargins(0, 0, with_5, 0);
		month_text.setLayoutParams(monthlp10);
		// No text is set on month_text in this method, so it starts empty until other code looks
		// it up by "month_text" and fills it.
		month_text.setId(ResourceHelper.getInstance(context).getId("month_text"));
		month_text.setGravity(Gravity.LEFT);
		month_text.setSingleLine(true);
		month_text.setPadding(with_5, with_5, with_5, with_5);
		month_text.setEllipsize(TruncateAt.MARQUEE);
		month_text.setTextColor(Color.parseColor("#646464"));
		month_text.setTextSize(16);
		rl_month.addView(month_text);

		// 月
		TextView month_ = new TextView(context);
		RelativeLayout.LayoutParams month_lp10 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		month_lp10.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		month_lp10.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		int w_20 = DimenUtils.dip2px(context, 20);
		// The 20 dp right margin pushes the month label left, away from the arrow, which sits 5 dp
		// in from the right edge and is 25 dp wide.
		month_lp10.setMargins(0, 0, w_20, 0);
		month_.setLayoutParams(month_lp10);
		month_.setGravity(Gravity.LEFT);
		month_.setSingleLine(true);
		month_.setText(ResourceHelper.getInstance(context).getString("fastpay_pay_month"));
		month_.setPadding(with_5, with_5, with_5, with_5);
		month_.setEllipsize(TruncateAt.MARQUEE);
		month_.setTextColor(Color.parseColor("#646464"));
		month_.setTextSize(16);
		rl_month.addView(month_);
		// 有效期月箭头
		ImageView monthArrow = new ImageView(context);
		// Duplicating the parent's state means that when the clickable month box is pressed, the
		// arrow's drawable gets the same pressed state.
		monthArrow.setDuplicateParentStateEnabled(true);
		int d_25 = DimenUtils.dip2px(context, 25);
		LayoutParams monthArrow10 = new RelativeLayout.LayoutParams(d_25,
				d_25);
		monthArrow.setLayoutParams(monthArrow10);
		// These rules and margins are set after setLayoutParams, and they still apply because the
		// view holds the same params object and reads it when it is added and laid out.
		monthArrow10.setMargins(0, 0, with_5, 0);
		monthArrow10.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		monthArrow10.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		monthArrow.setScaleType(ScaleType.CENTER_INSIDE);
		monthArrow.setBackgroundDrawable(ShapeFactory.arrowDrawable(context));
		rl_month.addView(monthArrow);
		// 分割
		TextView splitTv = new TextView(context);
		splitTv.setText(ResourceHelper.getInstance(context).getString("fastpay_pay_split"));
		splitTv.setTextColor(Color.parseColor("#646464"));
		splitTv.setTextSize(16);
		splitTv.setGravity(Gravity.CENTER );
		splitTv.setPadding(with_5, with_5, with_5, with_5);
		LinearLayout.LayoutParams splitlp10 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		splitlp10.setMargins(with_5, with_5, 0, 0);
		dttLinearLayout.addView(splitTv, splitlp10);
		// 年份选择
		RelativeLayout rl_year = new RelativeLayout(context);
		rl_year.setClickable(true);
		rl_year.setId(ResourceHelper.getInstance(context).getId("year"));
		LinearLayout.LayoutParams yearLLP = new LinearLayout.LayoutParams(w_80,
				LayoutParams.WRAP_CONTENT);
		// Unlike the month box, the year box also has a 5 dp bottom margin, which adds space below
		// the expiry row.
		yearLLP.setMargins(with_5, with_5, 0, with_5);
		rl_year.setLayoutParams(yearLLP);
		rl_year.setBackgroundDrawable(ShapeFactory.dateBoxBackground(context));
		dttLinearLayout.addView(rl_year);

		// 有效期年文本
		TextView year_text = new TextView(context);
		RelativeLayout.LayoutParams yearlp10 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		yearlp10.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		yearlp10.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		yearlp10.setMargins(0, 0, with_5, 0);
		year_text.setLayoutParams(yearlp10);
		// The year text, like the month text, starts empty here and is found by the name
		// "year_text".
		year_text.setId(ResourceHelper.getInstance(context).getId("year_text"));
		year_text.setGravity(Gravity.LEFT);
		year_text.setSingleLine(true);
		year_text.setPadding(with_5, with_5, with_5, with_5);
		year_text.setEllipsize(TruncateAt.MARQUEE);
		year_text.setTextColor(Color.parseColor("#646464"));
		year_text.setTextSize(16);
		rl_year.addView(year_text);
		// 年字
		TextView year_ = new TextView(context);
		RelativeLayout.LayoutParams year_lp10 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		year_lp10.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		year_lp10.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		year_lp10.setMargins(0, 0, w_20, 0);
		year_.setLayoutParams(year_lp10);
		year_.setGravity(Gravity.LEFT );
		year_.setSingleLine(true);
		year_.setText(ResourceHelper.getInstance(context).getString("fastpay_pay_year"));
		year_.setPadding(with_5, with_5, with_5, with_5);
		year_.setEllipsize(TruncateAt.MARQUEE);
		year_.setTextColor(Color.parseColor("#646464"));
		year_.setTextSize(16);
		rl_year.addView(year_);
		// 年箭头
		ImageView yearArrow = new ImageView(context);
		yearArrow.setDuplicateParentStateEnabled(true);
		RelativeLayout.LayoutParams yearArrow10 = new RelativeLayout.LayoutParams(
				d_25, d_25);
		// The arrow's params are set before their margins and rules, the same order as the month
		// arrow; changes to the object after it is attached still reach the view.
		yearArrow.setBackgroundDrawable(ShapeFactory.arrowDrawable(context));
		yearArrow.setLayoutParams(yearArrow10);
		yearArrow10.setMargins(0, 0, with_5, 0);
		yearArrow10.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		yearArrow10.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		yearArrow.setScaleType(ScaleType.CENTER_INSIDE);
		rl_year.addView(yearArrow);
		// 分隔线
		View cardSplitLine2 = new View(context);
		cardSplitLine2.setBackgroundColor(Color.parseColor("#b0b0b0"));
		phoneInputLayout.addView(cardSplitLine2, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 2));
		// cvv2
		EditText cvv2 = new EditText(context);
		cvv2.setId(ResourceHelper.getInstance(context).getId("cvv2"));
		cvv2.setGravity(Gravity.CENTER_VERTICAL);
		cvv2.setHintTextColor(Color.parseColor("#646464"));
		cvv2.setSingleLine(true);
		cvv2.setTextSize(16);
		cvv2.setHint(ResourceHelper.getInstance(context).getString("fastpay_pay_cvv2"));
		// CVV2 uses 3 dp left padding plus a 5 dp left margin, where the other inputs use 10 dp
		// padding and no margin.
		cvv2.setPadding(with_3, with_10, 0, with_10);
		cvv2.setMinWidth(w_80);
		// A transparent background lets the panel's background show through the CVV2 field, where
		// the other inputs get backgrounds from ShapeFactory.
		cvv2.setBackgroundColor(Color.TRANSPARENT);
		// LengthFilter(3) caps the CVV2 at three characters; unlike the other fields, no key
		// listener is set here.
		cvv2.setFilters(new InputFilter[] { new LengthFilter(3) });
		LinearLayout.LayoutParams linearLayout_cvv2 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearLayout_cvv2.setMargins(with_5, 0, 0, 0);
		phoneInputLayout.addView(cvv2, linearLayout_cvv2);

		// checkbox
		LinearLayout protocol_check_ly = new LinearLayout(context);
		protocol_check_ly.setOrientation(LinearLayout.HORIZONTAL);
		protocol_check_ly.setId(ResourceHelper.getInstance(context).getId("protocol_check_ly"));
		LinearLayout.LayoutParams protocol_check_lyLP = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		protocol_check_lyLP.setMargins(0, with_10, 0, 0);
		selectLayout.addView(protocol_check_ly, protocol_check_lyLP);

		CheckBox checkBox = new CheckBox(context);
		checkBox.setId(ResourceHelper.getInstance(context).getId("protocol_check"));
		// The checkbox starts checked, so the form opens with the protocol already accepted unless
		// other code clears it.
		checkBox.setChecked(true);
		int w_18 = DimenUtils.dip2px(context, 18);
		// The maximum height and width are both 18 dp, which limits the checkbox's size as laid
		// out in the row.
		checkBox.setMaxHeight(w_18);
		checkBox.setMaxWidth(w_18);
		checkBox.setGravity(Gravity.CENTER);
		checkBox.setBackgroundDrawable(ResourceHelper.getInstance(context)
				.getDrawable("pay_checkbox_checked"));
		// A transparent button drawable hides the platform's check mark, so the
		// "pay_checkbox_checked" background is the only thing drawn.
		checkBox.setButtonDrawable(android.R.color.transparent);

		LinearLayout.LayoutParams layoutParams_checkbox = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int with_2 = DimenUtils.dip2px(context, 2);
		// A 2 dp top margin moves the checkbox down slightly, relative to the 16 sp text beside
		// it.
		layoutParams_checkbox.setMargins(0, with_2, 0, 0);
		protocol_check_ly.addView(checkBox, layoutParams_checkbox);

		TextView textCenter = new TextView(context);
		textCenter.setText(ResourceHelper.getInstance(context).getString("fastpay_pay_text"));
		textCenter.setTextSize(16);
		textCenter.setGravity(Gravity.CENTER);
		textCenter.setTextColor(Color.parseColor("#9c9c9c"));
		LinearLayout.LayoutParams textcenterlp10 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textcenterlp10.setMargins(with_10, 0, 0, 0);
		protocol_check_ly.addView(textCenter, textcenterlp10);

		TextView textUrl = new TextView(context);
		// The "protocol_tv" id is what other code uses to find the protocol text and set it up.
		textUrl.setId(ResourceHelper.getInstance(context).getId("protocol_tv"));
		textUrl.setText(ResourceHelper.getInstance(context).getString("fastpay_pay_protocol"));
		textUrl.setTextSize(16);
		textUrl.setSingleLine(true);
		textUrl.setGravity(Gravity.CENTER);
		// setLinkTextColor only colours link spans in the text; plain text without spans keeps the
		// default text colour.
		textUrl.setLinkTextColor(Color.parseColor("#1864a4"));// 链接颜色
		protocol_check_ly.addView(textUrl,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// 支付按钮
		Button submit = new Button(context);
		// This id must stay the one the scroll view's ABOVE rule looked up; renaming either place
		// breaks the link between them.
		submit.setId(ResourceHelper.getInstance(context).getId("sumbit"));
		submit.setTextSize(20);
		submit.setText(ResourceHelper.getInstance(context).getString("fastpay_sumbit"));
		submit.setTextColor(Color.parseColor("#914020"));
		submit.setPadding(with_7, with_7, with_7, with_7);
		submit.setBackgroundDrawable(ShapeFactory.submitBackground(context));
		RelativeLayout.LayoutParams submitlp10 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		submitlp10.setMargins(with_10, 0, with_10, with_10);
		// ALIGN_PARENT_BOTTOM pins the button to the bottom of the root, so the scroll area above
		// it shrinks to make room, whatever the form's length.
		submitlp10.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		root.addView(submit, submitlp10);
		FrameLayout payResultLayout = new FrameLayout(context);
		// GONE means the frame takes no space and gets no touches until other code shows it;
		// because it is added after everything else, it is drawn over the whole form once visible.
		payResultLayout.setVisibility(View.GONE);
		payResultLayout.setId(ResourceHelper.getInstance(context).getId("frameLayout"));
		root.addView(payResultLayout, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		WebView webview = new WebView(context);
		webview.setId(ResourceHelper.getInstance(context).getId("webview"));
		// FrameLayout converts these RelativeLayout params through generateLayoutParams, keeping
		// the MATCH_PARENT size, so the WebView fills the frame.
		payResultLayout.addView(webview, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// The returned tree is not attached yet; views inside it are found by the ids set above,
		// through the same ResourceHelper names.
		return root;
	}
}
