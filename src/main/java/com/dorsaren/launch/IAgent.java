/*
 * Operations an agent implements for Bridge to forward calls to.
 */
package com.dorsaren.launch;

public interface IAgent {
    void Exit();
    void ExitWithUI();
    void MoreGame();
    void Order(String paycode, OrderResult result);
    Boolean IsMusicEnable();
    Config GetConfig();
}
