/*
 * Singleton that relays calls to the installed IAgent. Exit, more-game and order calls are posted
 * to the UI thread of Unity's current activity, while the music and config queries run on the
 * caller's thread. One shared OrderResult reports every order outcome back to Unity. SetAgent must
 * be called before any other method, or the agent calls throw NullPointerException.
 */
package com.dorsaren.launch;

import com.unity3d.player.UnityPlayer;

public class Bridge {
    static Bridge s_instance = null;

    public static Bridge Instance() {
        if (s_instance == null)
            s_instance = new Bridge();
        return s_instance;
    }

    IAgent mAgent;

    OrderResult mOrderResult = new OrderResult();

    public void SetAgent(IAgent agent) {
        mAgent = agent;
    }

    public void Exit() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAgent.Exit();
            }
        });
    }

    public void ExitWithUI() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAgent.ExitWithUI();
            }
        });
    }

    public void ViewMoreGame() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAgent.MoreGame();
            }
        });
    }

    public void Order(final String paycode) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAgent.Order(paycode, mOrderResult);
            }
        });
    }

    /**
     * Converts the agent's Boolean to 1 for true and 0 for false.
     */
    public int IsMusicEnable() {
        return mAgent.IsMusicEnable() ? 1 : 0;
    }

    public String GetConfig() {
        return mAgent.GetConfig().ToJsonStr();
    }
}
