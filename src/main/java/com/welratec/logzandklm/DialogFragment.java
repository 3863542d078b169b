/*
 * Displays a frameless dialog on a transparent background whose main image comes from the caller's
 * "into" resource id argument; tapping either the close image or that main image dismisses it.
 */
package com.welratec.logzandklm;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

public class DialogFragment extends android.support.v4.app.DialogFragment{

	public DialogFragment() {
	}
	
	ImageView close,likeus;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {

	    View v= inflater.inflate(R.layout.fragment_dialog, container, false);

	    // Window features must be requested before content is attached, so the title is removed
	    // here before the view is returned.
	    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    setStyle(STYLE_NO_FRAME, android.R.style.Theme);
	    
        // Bundle.getInt yields 0 if "into" was not supplied.
        int imageResId = getArguments().getInt("into");
        close=(ImageView)v.findViewById(R.id.close);
        likeus=(ImageView)v.findViewById(R.id.like);
        likeus.setImageResource(imageResId);
	    close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	    likeus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	    return v;
	}
	
	
}
