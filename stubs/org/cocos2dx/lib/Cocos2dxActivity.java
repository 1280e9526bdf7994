package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x game engine's activity, which is not rebuilt here: a plain Activity,
 * so that AppActivity runs without the engine and its native library.
 */
public class Cocos2dxActivity extends Activity {
}
