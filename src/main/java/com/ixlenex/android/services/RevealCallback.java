package com.ixlenex.android.services;

public interface RevealCallback {
//	implement the following methods to receive the start and
//	end events of the scratch-off control
	void startScratch();
	void endScratch();
}
