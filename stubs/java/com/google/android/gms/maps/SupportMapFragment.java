/*
 * Stand-in for the Google Maps SDK (a renderer that is not rebuilt here): a plain fragment whose
 * map keeps its state and draws nothing.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = new View(inflater.getContext());
		view.setBackgroundColor(Color.rgb(0xcc, 0xe6, 0xcc));
		return view;
	}

	/**
	 * Never null here; the SDK's can be.
	 */
	public GoogleMap getMap() {
		return map;
	}
}
