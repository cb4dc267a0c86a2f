/*
 * Edits the tracker account details and two interval choices, keeping them in a private preference
 * file that LocationNow reads from as well. The username and password fields commit their full
 * text on every keystroke, so there is no save step. Tapping either interval label opens a
 * single-choice dialog that stores the picked value under "re" or "hr" at once. Each onCreate also
 * writes a fixed server host under "ver", which LocationNow uses as the host of its request URL.
 * onResume then flags the first empty credential field.
 */
package com.cylefen.herego6;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapEditText;

public class SettingActivity extends Activity{
	/**
	 * LocationNow uses the same file name, so keys written here ("name", "pwd", "ver") are the
	 * ones it reads.
	 */
	private static final String PREFRENCES_NAME = "myprefrences";
	BootstrapEditText etUsername;
	BootstrapEditText etPassword;
	TextView txtRe;
	TextView txtBase;
	ImageView btninfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
		// On releases after Gingerbread this installs a permit-all thread policy, which turns off
		// StrictMode checks for the calling (main) thread.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
	      StrictMode.ThreadPolicy policy =
	      new StrictMode.ThreadPolicy.Builder().permitAll().build();
	      StrictMode.setThreadPolicy(policy); 
		}
		
		etUsername = (BootstrapEditText)findViewById(R.id.etusername);  
		etPassword = (BootstrapEditText)findViewById(R.id.etpass);
		
		txtRe = (TextView) findViewById(R.id.sumRe);
		txtBase = (TextView) findViewById(R.id.sumBase);
		btninfo = (ImageView) findViewById(R.id.info);
		
		TextView txt1 = (TextView) findViewById(R.id.textView5);
		TextView txt2 = (TextView) findViewById(R.id.textView0);
		TextView txt3 = (TextView) findViewById(R.id.textView1);
		
		// Keys that were never written come back as empty strings, so a first run shows blank
		// fields.
		SharedPreferences settings = getSharedPreferences(PREFRENCES_NAME, MODE_PRIVATE);  
		String name = settings.getString("name", "");
		String password = settings.getString("pwd", "");
		String timere = settings.getString("re", "");
		String timehr = settings.getString("hr", "");

		Typeface Font = Typeface.createFromAsset(getAssets(),"RSU_BOLD.ttf");
		etUsername.setTypeface(Font);
		etPassword.setTypeface(Font);
		txtRe.setTypeface(Font);
		txtBase.setTypeface(Font);
		txt1.setTypeface(Font);
		txt2.setTypeface(Font);
		txt3.setTypeface(Font);
		
		etUsername.setText(name);
		etPassword.setText(password);
		
		// An empty value means no interval was ever picked, and the label then shows the literal
		// text "null".
		if(timere.equals("")){
			txtRe.setText("null");
		}else{
			txtRe.setText(timere+"");
		}
		if(timehr.equals("")){
			txtBase.setText("null");
		}else{
			txtBase.setText(timehr+"");
		}
		
		etUsername.requestFocus();
		// Each change commits the whole current text under "name". Clearing the field stores ""
		// rather than removing the key.
		etUsername.addTextChangedListener(new TextWatcher(){     
			 public void onTextChanged(CharSequence s, int start, int before, int count) {
		        String strName = s.toString();
		        SharedPreferences settings = getSharedPreferences(PREFRENCES_NAME, MODE_PRIVATE);
		        settings.edit().putString("name", strName).commit();
		     }
			 public void afterTextChanged(Editable s) {}     
		     public void beforeTextChanged(CharSequence s, int start, 
		         int count, int after) {}
		});
		
		// The password is stored exactly as typed. It is only transformed by LocationNow when it
		// builds a request.
		etPassword.addTextChangedListener(new TextWatcher(){     
			 public void onTextChanged(CharSequence s, int start, int before, int count) {
		        String strPass = s.toString();
		        SharedPreferences settings = getSharedPreferences(PREFRENCES_NAME, MODE_PRIVATE); 
		        settings.edit().putString("pwd", strPass).commit();
		     }
			 public void afterTextChanged(Editable s) {}     
		     public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		});
		
		// These locals shadow the fields but look up the same view ids, so the click listeners end
		// up on the same labels that onCreate filled in.
		TextView txtRe = (TextView)findViewById(R.id.sumRe);
		txtRe.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {
	           AlertDialogRel();
	         }
		});
		
		TextView txtBase = (TextView)findViewById(R.id.sumBase);
		txtBase.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {
	           AlertDialogBase();
	         }
		});
		
		// Opens a fixed help page in whatever app handles ACTION_VIEW for the URI.
		btninfo.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {
	        	Uri uriUrl = Uri.parse("http://www.tracker-help.example/help");
	        	Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
           	 	startActivity(launchBrowser);
	         }
		});
	
		SharedPreferences settings1 = getSharedPreferences(PREFRENCES_NAME, MODE_PRIVATE);
		settings1.edit().putString("ver", "demo.tracking-server.example/gg3my").commit();	
	}
	
	 private void AlertDialogRel() {
		 	// The values are seconds, and they are stored as the strings shown.
		 	final CharSequence[] items = {"5", "10", "15", "20", "30"};
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setTitle("RealTime/Sec.");
		    builder.setIcon(R.drawable.time1);
		    
		    // The checked index is -1, so no item starts selected even if a value was saved
		    // earlier.
		    builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
		        // Tapping an item updates the label and commits at once. For example, item index 2
		        // stores "15" under "re", so closing the dialog without pressing Done still keeps
		        // the choice.
		        public void onClick(DialogInterface dialog, int item) {
		                TextView txtRe = (TextView) findViewById(R.id.sumRe);
				    	txtRe.setText(items[item]);
				    	
				    	String strRe = items[item].toString();
				        SharedPreferences settings = getSharedPreferences(PREFRENCES_NAME, MODE_PRIVATE);
				        settings.edit().putString("re", strRe).commit();
		        }
		    });
		    // The Done handler is empty. The button only dismisses the dialog.
		    builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		           }
		    }); 
		    
		    AlertDialog alert = builder.create();
		    alert.show();
		}
	 
	 private void AlertDialogBase() {
		 	// The values are hours, handled the same way as in AlertDialogRel but stored under
		 	// "hr".
		 	final CharSequence[] items = {"1", "3", "5", "7", "9", "12", "15", "20", "24"};
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setTitle("TimeBase/Hour.");
		    builder.setIcon(R.drawable.time1);
		    
		    builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
		        // For example, item index 5 shows and stores "12". The earlier value is simply
		        // overwritten.
		        public void onClick(DialogInterface dialog, int item) {
		                TextView txtBase = (TextView) findViewById(R.id.sumBase);
		                txtBase.setText(items[item]);
		                
		                String strHr = items[item].toString();
		                SharedPreferences settings = getSharedPreferences(PREFRENCES_NAME, MODE_PRIVATE);
		                settings.edit().putString("hr", strHr).commit();
		        }
		        
		    });
		    builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		           }
		    }); 
		    
		    AlertDialog alert = builder.create();
		    alert.show();
		}
	 
	 /**
	  * Only one error is shown at a time. The password is checked only when the username is
	  * non-empty.
	  */
	 @Override
		public void onResume() {
			super.onResume();
			
			String strUs = etUsername.getText().toString();
			String strPa = etPassword.getText().toString();
			
			// trim() makes a whitespace-only entry count as empty, so "   " still raises the
			// error.
			if(strUs == null || strUs.trim().length() == 0 ){
				etUsername.setError(Html.fromHtml("<font color='red'>Enter Your Username</font>"));
		    	etUsername.requestFocus();
			}else {
				// The error and focus move to the password only when it is the first empty field.
				if(strPa == null || strPa.trim().length() == 0 ){
					etPassword.setError(Html.fromHtml("<font color='red'>Enter Your Password</font>"));
			    	etPassword.requestFocus();
				}		    	
			}			
		}
	
}
