/*
 * Asks the user for a name and, when the device is online and the name is not blank, saves the
 * trimmed name under "name" and moves on to ChatActivity. Otherwise it shows one of two toast
 * messages, one for a missing name and one for no connection.
 */
package com.welratec.logzandklm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class LoginActivity extends Activity{


	    private EditText txtUsername;

	    private SharedPreferences data;

	    private SharedPreferences.Editor edit;
	    private static String SOAP_ACTION = "http://chat-service.example/Chat/meLogin";
		private static String NAMESPACE = "http://chat-service.example/Chat";
		private static String METHOD_NAME = "meLogin";
		private static String URL = "http://chat-service.example/Service/Chat.asmx?WSDL";

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_login);
	        txtUsername = (EditText) findViewById(R.id.txtusername);
	    }

	    /**
	     * Returns true when there is an active network that is connected or still connecting; no
	     * active network gives false.
	     */
	    public boolean isOnline() {


	    	ConnectivityManager
	    	cm
	    	=
	    	(ConnectivityManager)
	    	getSystemService(Context.CONNECTIVITY_SERVICE);
	    	NetworkInfo
	    	netInfo
	    	=
	    	cm.getActiveNetworkInfo();
	    	if
	    	(netInfo
	    	!=
	    	null
	    	&&
	    	netInfo.isConnectedOrConnecting())
	    	{
	    	return
	    	true;
	    	}
	    	return
	    	false;
	    	
	     }
	    
	    /**
	     * The connection is checked first, so an offline user sees the connection toast even when
	     * the name is blank.
	     */
	    public void meLogin(View v) {
	    	
	    	String n= txtUsername.getText().toString();
	    	   
	    	if (isOnline()){
	    		// Whatever else this checks, the trim test alone rejects empty and whitespace-only
	    		// input; a name such as "  Sam " passes and is stored as "Sam".
	    		if (     (!n.equals(""))      &&          (!n.equals(" "))           &&       (!n.equals("  "))        &&         !n.equals("   ")             &&          !n.equals("    ")        &&      !n.equals("      ")          &&        !n.equals("       ")        &&        !n.equals("        ")       &&     !n.equals("         ")      &&        !n.equals("          ")       &&           !n.equals("           ")  &&     !txtUsername.getText().toString().trim().equals("")       &&       !txtUsername.getText().toString().trim().equals(" "))
	    	{
	    					    data=getSharedPreferences("name",MODE_PRIVATE);
	    					    edit=data.edit();
	    					    edit.putString("name", txtUsername.getText().toString().trim());
	    						edit.commit();
	    						// Finishing before starting ChatActivity means back from the chat
	    						// does not return to this form.
	    						finish();
	    						Intent i=new Intent(this, ChatActivity.class);
								startActivity(i);
	    		    
	
	    	}else{
	    		
	    		Toast.makeText(getApplicationContext(), "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062f\u062e\u0627\u0644 \u0627\u0633\u0645\u0643", Toast.LENGTH_LONG).show();
	    	    
	    	}
	    		
	    	}else{
	    		
	    		Toast.makeText(getApplicationContext(), "\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a \u063a\u064a\u0631 \u0645\u062a\u0635\u0644", Toast.LENGTH_LONG).show();

	    	}

	    }
}
