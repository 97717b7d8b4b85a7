/*
 * Holds one lazily created TextToSpeech engine per application context, reached through the
 * synchronized getInstance; startSpeaking creates the engine on its first call only.
 */
package com.norlevik.platform.activity;

import android.content.Context;
import android.speech.tts.TextToSpeech;

//语音模块，整个应用一个实例
public class TTSController implements TextToSpeech.OnInitListener
{
	private static TTSController ttsManager;
	private final Context mContext;
	private TextToSpeech mTts;

	private TTSController(Context context) {
		mContext = context;
	}

	public static synchronized TTSController getInstance(Context context) {
		Context app = context.getApplicationContext();
		// A holder made for a different application context is replaced by a new one that has no
		// engine yet.
		if (ttsManager == null || ttsManager.mContext != app) {
			ttsManager = new TTSController(app);
		}
		return ttsManager;
	}

	//开启语音引擎
	public void startSpeaking() {
		if (mTts == null) {
			mTts = new TextToSpeech(mContext, this);
		}
	}

	@Override
	public void onInit(int status) {
		
	}
}
