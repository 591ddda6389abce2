/*
 * Lets the user pick one of seven themes from a window that spans the full width, wraps its
 * content height, and closes on an outside touch. Each button click maps to a theme number from 1
 * to 7. The number is saved under "theme" in private preferences named after the app name, and
 * then the window closes. Utility reads the same preferences and key, defaulting to 1, to set
 * backgrounds and button tints on screens that apply it later.
 */
package com.dorraro.socialapps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;

public class ThemePage extends Activity implements View.OnClickListener{

	Button btntheme1=null;
	Button btntheme2=null;	
	Button btntheme3=null;
	Button btntheme4=null;
	Button btntheme5=null;
	Button btntheme6=null;
	Button btntheme7=null;
	
	
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.theme_page);	          
	    // Called after setContentView so the window size overrides the layout's own.
	    getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	  
	    btntheme1=(Button) findViewById(R.id.theme_button1);
	    btntheme2=(Button) findViewById(R.id.theme_button2);
	    btntheme3=(Button) findViewById(R.id.theme_button3);
	    btntheme4=(Button) findViewById(R.id.theme_button4);
	    btntheme5=(Button) findViewById(R.id.theme_button5);
	    btntheme6=(Button) findViewById(R.id.theme_button6);
	    btntheme7=(Button) findViewById(R.id.theme_button7);
	    
	    btntheme1.setOnClickListener(this);
	    btntheme2.setOnClickListener(this);
	    btntheme3.setOnClickListener(this);
	    btntheme4.setOnClickListener(this);
	    btntheme5.setOnClickListener(this);
	    btntheme6.setOnClickListener(this);
	    btntheme7.setOnClickListener(this);
	    	    
	    // An outside touch closes the window without saving anything.
	    setFinishOnTouchOutside(true);
	}

	@Override
	public void onClick(View v) {
		// IDs that match no theme button fall through and change nothing.
		switch (v.getId()) {
		case R.id.theme_button1:{
			SetThemeOnClick(1);
			break;
		}
		case R.id.theme_button2:{
			SetThemeOnClick(2);
			break;
		}
		case R.id.theme_button3:{
			SetThemeOnClick(3);
			break;
		}
		case R.id.theme_button4:{
			SetThemeOnClick(4);
			break;
		}
		case R.id.theme_button5:{
			SetThemeOnClick(5);
			break;
		}
		case R.id.theme_button6:{
			SetThemeOnClick(6);
			break;
		}
		case R.id.theme_button7:{
			SetThemeOnClick(7);
			break;
		}
		}
		
	}
	
	public void SetThemeOnClick(int val){
		// The file name and key must match Utility.getPrefData, or the choice is never read back.
		SharedPreferences sp = getSharedPreferences(getString(R.string.app_name),Context.MODE_PRIVATE);
		SharedPreferences.Editor Ed=sp.edit();
		
		Ed.putInt("theme", val);
		// commit writes synchronously, so the saved value is already stored when the activity
		// finishes.
		Ed.commit();
		finish();
	}

}
